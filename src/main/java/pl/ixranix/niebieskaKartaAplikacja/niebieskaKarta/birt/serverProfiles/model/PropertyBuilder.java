/*
 * Fills a single Property instance. Each with call overwrites its field, and build returns that
 * same instance rather than a copy.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

public class PropertyBuilder {

    private final Property property = new Property();

    public PropertyBuilder withName(String name) {
        property.name = name;
        return this;
    }

    public PropertyBuilder withValue(String value) {
        property.value = value;
        return this;
    }

    public Property build() {
        return property;
    }
}
