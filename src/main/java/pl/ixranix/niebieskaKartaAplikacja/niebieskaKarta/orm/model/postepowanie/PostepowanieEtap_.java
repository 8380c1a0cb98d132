/*
 * JPA static metamodel for the proceeding-stage entity, so criteria queries can name its
 * attributes with type checks. The persistence provider assigns the volatile fields when the
 * persistence unit starts, and they are null before that. The constants repeat each attribute name
 * as a string for APIs that take names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import java.time.LocalDate;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@StaticMetamodel(PostepowanieEtap.class)
public abstract class PostepowanieEtap_ {
    public static volatile SingularAttribute<PostepowanieEtap, String> uwaga;
    public static volatile SingularAttribute<PostepowanieEtap, Monit> monit;
    public static volatile SingularAttribute<PostepowanieEtap, LocalDate> data;
    public static volatile SingularAttribute<PostepowanieEtap, PostepowanieEtap.Czynnosc> czynnosc;
    /**
     * Holds plain Long values rather than an entity association, so criteria queries reach the
     * elements through a join on the collection.
     */
    public static volatile SetAttribute<PostepowanieEtap, Long> pracownicyId;
    public static volatile SingularAttribute<PostepowanieEtap, Long> id;
    public static volatile SingularAttribute<PostepowanieEtap, Postepowanie> postepowanie;

    public static final String UWAGA = "uwaga";
    public static final String MONIT = "monit";
    public static final String DATA = "data";
    public static final String CZYNNOSC = "czynnosc";
    public static final String PRACOWNICY_ID = "pracownicyId";
    public static final String ID = "id";
    public static final String POSTEPOWANIE = "postepowanie";
}
