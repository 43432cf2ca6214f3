// Stand-in for the Facebook SDK's com.facebook.GraphResponse.
package com.facebook;

/**
 * Unlike the SDK's GraphResponse, this one offers no parsed JSON.
 */
public class GraphResponse {
    private final String rawResponse;
    private final FacebookRequestError error;

    public GraphResponse(String rawResponse, FacebookRequestError error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
