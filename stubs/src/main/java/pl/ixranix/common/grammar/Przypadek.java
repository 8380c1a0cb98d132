// Stand-in for the maker's library pl.ixranix.common: the Polish grammatical cases, in their
// usual order (callers index seven-form tables by ordinal()).
package pl.ixranix.common.grammar;

public enum Przypadek {
    MIANOWNIK,
    DOPEŁNIACZ,
    CELOWNIK,
    BIERNIK,
    NARZĘDNIK,
    MIEJSCOWNIK,
    WOŁACZ
}
