/*
 * Empty Spring component in the card B package, declaring no members.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b;

import org.springframework.stereotype.Component;

@Component
class GeneratorBV20150120 {

}
