// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): JAXB binding of the 2023-09-06 card header, fields bound directly.
@XmlAccessorType(XmlAccessType.FIELD)
package pl.ixranix.niebieska_karta.v20230906;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
