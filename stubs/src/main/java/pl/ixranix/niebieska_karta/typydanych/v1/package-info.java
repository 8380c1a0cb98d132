// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): XML namespace of data types shared by the 2015-01-20 cards; JAXB binds the fields.
@XmlSchema(namespace = "urn:niebieska_karta:typydanych:v1", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package pl.ixranix.niebieska_karta.typydanych.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
