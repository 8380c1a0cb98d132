// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): two-valued answer.
package pl.ixranix.niebieska_karta.typydanych.v2;

public enum OpcjaTakNieType {
    TAK, NIE
}
