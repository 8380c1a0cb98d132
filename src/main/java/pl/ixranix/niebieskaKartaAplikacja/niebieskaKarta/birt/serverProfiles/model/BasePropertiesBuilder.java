/*
 * Fills one BaseProperties instance. build returns that same instance each time, so a later
 * withProperties call also changes an object that was already built. The list is stored as given.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

import java.util.List;

public class BasePropertiesBuilder {

    private final BaseProperties baseProperties = new BaseProperties();

    public BasePropertiesBuilder withProperties(List<Property> properties) {
        baseProperties.properties = properties;
        return this;
    }

    public BaseProperties build() {
        return baseProperties;
    }
}
