// Stand-in for the Facebook SDK's com.facebook.Profile: no profile is ever loaded.
package com.facebook;

public final class Profile {
    private Profile() {
    }

    public static Profile getCurrentProfile() {
        return null;
    }
}
