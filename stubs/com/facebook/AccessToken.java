// Stand-in for the Facebook SDK's com.facebook.AccessToken. Nobody is signed in (the current token
// is null) until the stand-in LoginManager, set by a test to succeed, signs someone in.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final Set<String> permissions;

    public AccessToken(Collection<String> permissions) {
        this.permissions = new HashSet<>(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
