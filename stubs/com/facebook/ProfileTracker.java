// Stand-in for the Facebook SDK's com.facebook.ProfileTracker. The stand-in never loads a profile,
// so onCurrentProfileChanged is never called.
package com.facebook;

public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
    }
}
