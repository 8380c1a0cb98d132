// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): JAXB binding of card A (2023-09-06), fields bound directly.
@XmlAccessorType(XmlAccessType.FIELD)
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
