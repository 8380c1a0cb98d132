/*
 * Sets the version attribute and the profile list of the root ServerProfiles. The list is stored
 * as given, without a copy, and build returns the same instance on every call, so later changes
 * show in what was built.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

import java.util.List;

public class ServerProfilesBuilder {

    private final ServerProfiles serverProfiles = new ServerProfiles();

    public ServerProfilesBuilder withVersion(String version) {
        serverProfiles.version = version;
        return this;
    }

    public ServerProfilesBuilder withProfiles(List<Profile> profiles) {
        serverProfiles.profiles = profiles;
        return this;
    }

    public ServerProfiles build() {
        return serverProfiles;
    }
}
