// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError.
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
