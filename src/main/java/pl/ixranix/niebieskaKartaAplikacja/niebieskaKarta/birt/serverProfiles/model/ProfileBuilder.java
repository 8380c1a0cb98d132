/*
 * Sets the id, name, description and connection properties of a single Profile. autoconnect and
 * providerID keep the defaults from Profile's field initialisers. A field that is never set stays
 * null, and JAXB then omits that attribute. build returns the same instance on every call.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

public class ProfileBuilder {

    private final Profile profile = new Profile();

    public ProfileBuilder withDesc(String desc) {
        profile.desc = desc;
        return this;
    }

    public ProfileBuilder withId(String id) {
        profile.id = id;
        return this;
    }

    public ProfileBuilder withName(String name) {
        profile.name = name;
        return this;
    }

    public ProfileBuilder withBaseproperties(BaseProperties baseproperties) {
        profile.baseproperties = baseproperties;
        return this;
    }

    public Profile build() {
        return profile;
    }
}
