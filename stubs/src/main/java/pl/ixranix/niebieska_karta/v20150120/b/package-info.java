// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): XML namespace of card B (2015-01-20); JAXB binds the fields.
@XmlSchema(namespace = "urn:niebieska_karta:v20150120:b", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package pl.ixranix.niebieska_karta.v20150120.b;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
