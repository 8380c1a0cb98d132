// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): three-valued answer.
package pl.ixranix.niebieska_karta.typydanych.v2;

public enum OpcjaTakNieNieUstalonoType {
    TAK, NIE, NIE_USTALONO
}
