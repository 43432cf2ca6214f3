// Stand-in for the Facebook SDK's com.facebook.login.LoginManager. A sign-in answers, on the main
// thread, as a user who cancels (onCancel), unless a test has called setLoginSucceeds(true): then
// the asked permissions are granted, the token becomes current and onSuccess is called.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static boolean loginSucceeds;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** For tests only: whether the next sign-ins succeed (false, the default, means cancel). */
    public static void setLoginSucceeds(boolean succeeds) {
        loginSucceeds = succeeds;
    }

    /** Only the last registered callback is answered. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        answer(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        answer(permissions);
    }

    private void answer(final Collection<String> permissions) {
        final FacebookCallback<LoginResult> cb = callback;
        final boolean succeeds = loginSucceeds;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) return;
                if (succeeds) {
                    AccessToken token = new AccessToken(permissions);
                    AccessToken.setCurrentAccessToken(token);
                    cb.onSuccess(new LoginResult(token));
                } else {
                    cb.onCancel();
                }
            }
        });
    }
}
