// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): JAXB binding of the v2 data types, fields bound directly.
@XmlAccessorType(XmlAccessType.FIELD)
package pl.ixranix.niebieska_karta.typydanych.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
