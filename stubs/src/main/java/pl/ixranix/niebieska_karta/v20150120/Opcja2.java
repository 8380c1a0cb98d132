// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): yes/no answer.
package pl.ixranix.niebieska_karta.v20150120;

public enum Opcja2 {
    TAK, NIE
}
