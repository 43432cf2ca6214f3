// Stand-in for the Facebook SDK's com.facebook.share.Sharer.
package com.facebook.share;

public interface Sharer {
    /** What a successful share hands back. */
    final class Result {
        public Result() {
        }
    }
}
