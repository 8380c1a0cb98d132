/*
 * Serializable transfer form of a print template, mirroring SzablonWydruku's scalar fields and
 * holding its blocks as BlokFtlDTO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

@Getter
@Setter
public class SzablonWydrukuDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private KategoriaSzablonu kategoria;
    private String nazwa;
    private String tresc;
    /**
     * Starts null, unlike blokiFtlSerialized, which starts as an empty list, so code reading this
     * list must handle null.
     */
    private List<BlokFtlDTO> blokiFtl;
    private List<BlokFtlDTO> blokiFtlSerialized = new ArrayList<>();
}
