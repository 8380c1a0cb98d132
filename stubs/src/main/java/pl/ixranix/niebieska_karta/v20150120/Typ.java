// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card type written into the card XML.
package pl.ixranix.niebieska_karta.v20150120;

public enum Typ {
    A, B, C, D
}
