// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): XML namespace of card A (2015-01-20); JAXB binds the fields.
@XmlSchema(namespace = "urn:niebieska_karta:v20150120:a", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package pl.ixranix.niebieska_karta.v20150120.a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
