/*
 * Wraps the Facebook SDK for login, link and video sharing, reading the current access token, and
 * listing the user's uploaded videos. A request that needs a login first records a PendingAction
 * and its arguments in fields. The login callback or the profile tracker then calls
 * handlePendingAction, which replays the recorded request. initialize must run before anything
 * else, and the activity must forward its results through handleActivityResult so that login and
 * share outcomes reach the callbacks.
 */
package generalUtils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.tienganh.tu.vung.hinh.anh.R;

import java.io.File;
import java.util.Arrays;

public class FacebookHelper {
    public Handler handler;
    /**
     * Receives onSuccess(null) after a share, and onFailure(null) on any cancel or error of a
     * login or share; it may be null, and every use checks for that.
     */
    public ResultCallback callback;
    /**
     * Kept so that a status post replayed after login uses the same dialog choice as the original
     * publishStatus call.
     */
    boolean preferShareDialog;

    /**
     * handlePendingAction acts only on POST_STATUS_UPDATE, POST_VIDEO_UPDATE, GET_MY_INFO and
     * GET_ALL_VIDEO; every other constant falls to its default branch and does nothing.
     */
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE,
        GET_COMMENT_ID,
        GET_LIST_COMMENT,
        GET_FRIENDS,
        GET_ALL_VIDEO,
        GET_MY_INFO,
        POST_VIDEO_UPDATE
    }

    private static final String PERMISSION = "publish_actions";

    /**
     * Bundle key that initialize reads to restore the pending action; its value is the name of a
     * PendingAction constant.
     */
    private final String pendingActionKey = "com.facebook.samples.hellofacebook:PendingAction";
    private PendingAction pendingAction = PendingAction.NONE;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private ProfileTracker profileTracker;

    /**
     * Arguments of the last publishStatus call, read back by handlePendingAction when the post is
     * replayed after a login.
     */
    private String statusTitle;
    private String statusDescription;
    private String statusLink;
    private String statusPicture;

    /**
     * Both are computed once in initialize; canShowLinkDialog also decides whether shareVideo
     * shows the dialog.
     */
    private boolean canShowLinkDialog;
    private boolean canShowPhotoDialog;
    private String videoPath;
    /**
     * Per-request callbacks held while a login is in progress; each is set back to null once it
     * has been answered.
     */
    private ResultCallback<AccessToken> accessTokenCallback;
    private ResultCallback<String> videoListCallback;
    private Activity activity;

    public FacebookHelper() {

    }

    private void showAlert(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    public void initialize(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;

        handler = new Handler();
        // A missing key gives NONE, and an unknown name makes valueOf throw, which is caught here
        // and also gives NONE.
        if (savedInstanceState != null) {
            try {
                String name = savedInstanceState.getString(pendingActionKey);
                if (name == null) {
                    pendingAction = PendingAction.NONE;
                } else {
                    pendingAction = PendingAction.valueOf(name);
                }
            } catch (Exception e) {
                e.printStackTrace();
                pendingAction = PendingAction.NONE;
            }
        }

        // The SDK is initialized before the CallbackManager, LoginManager and ShareDialog below
        // are created.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Logger.info("LoginManager login success");

                        // A successful login replays whatever request was waiting for it.
                        handlePendingAction();
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login reports onFailure(null), as a cancelled share does.
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                        // The user is told that permission was not granted only when a request was
                        // waiting; the state is then reset so nothing replays later.
                        if (pendingAction != PendingAction.NONE) {
                            showDialog();
                            // The request that asked for the login is answered as failed too.
                            if (pendingAction == PendingAction.GET_MY_INFO && accessTokenCallback != null) {
                                accessTokenCallback.onFailure(null);
                            } else if (pendingAction == PendingAction.GET_ALL_VIDEO && videoListCallback != null) {
                                videoListCallback.onFailure(null);
                            }
                            pendingAction = PendingAction.NONE;
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (callback != null) {
                            callback.onFailure(null);
                        }

                        if (exception != null) {
                            exception.printStackTrace();
                        }

                        // Only an authorization error during a pending request shows the dialog
                        // and drops the request. Other errors leave pendingAction set, so a later
                        // profile change can still replay it.
                        if (pendingAction != PendingAction.NONE
                                && exception instanceof FacebookAuthorizationException) {
                            showDialog();
                            pendingAction = PendingAction.NONE;
                        }
                    }

                    private void showDialog() {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.Cancelled)
                                .setMessage(R.string.permission_not_granted)
                                .setPositiveButton(R.string.OK, null)
                                .show();
                    }

                });

        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, shareCallback);

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            if (name != null) {
                pendingAction = PendingAction.valueOf(name);
            } else {
                pendingAction = PendingAction.NONE;
            }
        }

        // Any change of the current profile also replays the pending request. Because
        // handlePendingAction clears the state first, whichever of this and the login callback
        // runs first consumes the request. stopTracking ends this.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                handlePendingAction();
            }
        };

        canShowLinkDialog = ShareDialog.canShow(ShareLinkContent.class);
        canShowPhotoDialog = ShareDialog.canShow(SharePhotoContent.class);
    }

    public void activateApp() {
        AppEventsLogger.activateApp(activity);
    }

    public void deactivateApp() {
        AppEventsLogger.deactivateApp(activity);
    }

    /**
     * Must be called from the activity's onActivityResult, or the login and share callbacks
     * registered in initialize never fire.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void stopTracking() {
        profileTracker.stopTracking();
    }

    /**
     * Shared by the share dialog and by ShareApi, so results from both routes reach callback in
     * the same way.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            onShareSuccess(result);
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onFailure(null);
            }
            Log.d("FacebookCallback", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            if (callback != null) {
                callback.onFailure(null);
            }

            error.printStackTrace();
            Log.d("FacebookCallback", String.format("Error: %s", error.toString()));
            // Besides the failure callback, the user sees an alert carrying the SDK's error
            // message.
            String title = activity.getString(R.string.Error);
            String alertMessage = error.getMessage();
            showAlert(title, alertMessage);
        }

        public void onShareSuccess(Sharer.Result result) {
            if (callback != null) {
                callback.onSuccess(null);
            }

            Log.d("FacebookCallback", "Posted Success!");
        }
    };

    private void handlePendingAction() {
        // The action is read and cleared before it runs, so a second trigger finds NONE and does
        // nothing. For example, after a login the profile tracker may fire as well as the login
        // callback.
        PendingAction previousPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previousPendingAction) {
            case POST_STATUS_UPDATE:
                shareLink(statusTitle, statusDescription, statusLink, statusPicture, preferShareDialog);
                break;
            case POST_VIDEO_UPDATE:
                shareVideo(videoPath);
                break;
            case GET_MY_INFO:
                getMyInfo(accessTokenCallback);
                break;
            case GET_ALL_VIDEO:
                // The stored callback is passed back in, and getAllVideos recognises this replay
                // by identity with videoListCallback.
                getAllVideos(videoListCallback);
                break;
            default:
                break;
        }
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Only the current token is consulted; a missing token counts as no permission.
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION);
    }

    /**
     * With allowNoToken the action runs at once. Otherwise it runs at once only with a token
     * holding publish_actions; without one it logs in for that permission and leaves the action to
     * be replayed by the login callback.
     */
    private void startPendingAction(PendingAction pendingAction, boolean allowNoToken) {
        this.pendingAction = pendingAction;
        if (allowNoToken) {
            handlePendingAction();
        } else {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                if (hasPublishPermission()) {
                    // We can do the action right away.
                    handlePendingAction();
                } else {
                    // We need to get new permissions, then complete the action when we get called back.
                    LoginManager.getInstance().logInWithPublishPermissions(
                            activity,
                            Arrays.asList(PERMISSION));
                }
            } else if (accessToken == null) {
                LoginManager.getInstance().logInWithPublishPermissions(
                        activity,
                        Arrays.asList(PERMISSION));
            }
        }
    }

    ///////////////// SHARE /////////////////////////////////

    private void shareLink(String statusTitle, String statusDescription, String url, String picture, boolean preferNativeDialog) {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentTitle(statusTitle)
                .setContentDescription(statusDescription);

        if (url != null) {
            builder.setContentUrl(Uri.parse(url));
        }
        if (picture != null) {
            builder.setImageUrl(Uri.parse(picture));
        }

        ShareLinkContent content = builder.build();
        // The dialog is used when it can show and is preferred. Otherwise the post goes through
        // ShareApi, which needs a profile and publish_actions. Failing both, the post is marked
        // pending again so a later login or profile change replays it.
        if (canShowLinkDialog && preferNativeDialog) {
            shareDialog.show(content);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    public void publishStatus(String statusTitle, String statusDescription, String link, String picture, boolean preferNativeDialog) {
        this.statusTitle = statusTitle;
        this.statusDescription = statusDescription;
        this.statusLink = link;
        this.statusPicture = picture;
        // The fields are stored before startPendingAction because a replay reads them rather than
        // these parameters.
        this.preferShareDialog = preferNativeDialog;

        Logger.info("publishStatus: " + statusTitle + ", " + statusDescription + ", link: " + link + ", picture: " + picture);
        // For example, preferNativeDialog true with the link dialog available passes allowNoToken
        // true, so shareLink shows the dialog with no login step.
        startPendingAction(PendingAction.POST_STATUS_UPDATE, preferNativeDialog && canShowLinkDialog);
    }

    private void shareVideo(String videoPath) {
        // The local path becomes a file Uri that the SDK uploads from.
        Uri videoFileUri = Uri.fromFile(new File(videoPath));
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(videoFileUri)
                .build();
        ShareVideoContent videoContent = new ShareVideoContent.Builder()
                .setVideo(video)
                .build();

        Profile profile = Profile.getCurrentProfile();
        if (canShowLinkDialog) {
            shareDialog.show(videoContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(videoContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    ////////////////////// Get user info //////////////////

    public void getMyInfo(ResultCallback<AccessToken> callback) {
        // A null callback makes the call do nothing. With a token present, the callback is
        // answered at once. Otherwise a login for public_profile and email starts, and its replay
        // calls this method again with the stored callback, which then finds the token.
        if (callback != null) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                callback.onSuccess(token);
                // Clearing the stored callback stops a later cancel or replay from answering the
                // same request twice.
                accessTokenCallback = null;
            } else {
                accessTokenCallback = callback;
                pendingAction = PendingAction.GET_MY_INFO;
                LoginManager.getInstance().logInWithReadPermissions(
                        activity,
                        Arrays.asList("public_profile", "email"));
            }
        }
    }

    //////////////////// VIDEO //////////////////////////////////

    private boolean hasUserVideosPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("user_videos");
    }

    public void getAllVideos(final ResultCallback<String> listCallback) {
        GraphRequest.Callback cb = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // This runs when the async Graph request completes. It clears only a GET_ALL_VIDEO
                // state, so a different pending request is left in place.
                if (pendingAction == PendingAction.GET_ALL_VIDEO) {
                    pendingAction = PendingAction.NONE;
                }
                videoListCallback = null;
                // A null response, or one that carries an error, answers onFailure(null);
                // otherwise the raw response body string is passed on.
                if (response == null) {
                    AppUtils.logMessage("Has error");
                    listCallback.onFailure(null);
                } else if (response != null && response.getError() != null) {
                    AppUtils.logMessage("Has error");
                    listCallback.onFailure(null);
                } else {
                    listCallback.onSuccess(response.getRawResponse());
                }
            }
        };
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Both a token and the user_videos permission are needed before the Graph request is sent.
        if (token == null || !hasUserVideosPermission()) {
            // Replayed after a login that still did not grant it: answered as failed, not asked
            // again.
            if (token != null && listCallback == videoListCallback) {
                videoListCallback = null;
                listCallback.onFailure(null);
                return;
            }
            // On a first attempt the callback is stored and a login is started; its replay passes
            // this same callback back, which makes the identity check above true.
            pendingAction = PendingAction.GET_ALL_VIDEO;
            this.videoListCallback = listCallback;
            LoginManager.getInstance().logInWithReadPermissions(
                    activity,
                    Arrays.asList("user_videos"));
        } else {
            // Graph path for the current user's uploaded videos; the request is sent with no extra
            // parameters.
            String url = "me/videos/uploaded";
            GraphRequest request = new GraphRequest(
                    token,
                    url,
                    null,
                    HttpMethod.GET,
                    cb
            );
            request.executeAsync();
        }

    }
}
