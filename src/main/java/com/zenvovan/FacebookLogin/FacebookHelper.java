/*
 * The constructor registers one login callback, so a single helper instance serves every sign-in.
 * The activity must route its results into onActivityResult, which feeds the CallbackManager that
 * fires that callback. On success the listener is notified first, then an asynchronous Graph "me"
 * request starts; its answer is flattened by parseResponse into a FacebookUser and delivered in a
 * second call. Cancel and error both report the same failure.
 */
package com.zenvovan.FacebookLogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Signs in and out with Facebook and reports to a FacebookResponse. After a sign-in it asks for
 * the profile fields given to the constructor and hands them on as a FacebookUser. The login
 * answers as an activity result, which the activity must pass to onActivityResult.
 */
public class FacebookHelper {

    private final FacebookResponse listener;
    private final String fields;
    private final CallbackManager callbackManager;

    public FacebookHelper(FacebookResponse responseListener, String fieldString, Activity context) {
        listener = responseListener;
        fields = fieldString;
        callbackManager = CallbackManager.Factory.create();
        // Binds the callback to this helper's CallbackManager, so it fires only for results passed
        // in through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Success is announced before the profile exists; onFbProfileReceived follows
                // later, once the Graph request returns.
                listener.onFbSignInSuccess();
                requestProfile(loginResult);
            }

            @Override
            public void onCancel() {
                // Cancel and error reach the listener as the same call, so it cannot tell them
                // apart.
                listener.onFbSignInFail();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFbSignInFail();
            }
        });
    }

    private void requestProfile(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        listener.onFbProfileReceived(parseResponse(object));
                    }
                });
        Bundle parameters = new Bundle();
        // The fields string is sent as given, as a comma-separated list such as id,name,email;
        // only keys requested here can come back non-null in the FacebookUser.
        parameters.putString("fields", fields);
        request.setParameters(parameters);
        // Returns at once; onCompleted runs when the answer arrives.
        request.executeAsync();
    }

    /**
     * Every read uses an opt accessor with a null fallback, so a missing key yields null instead
     * of throwing. The cover source and picture.data.url are nested, and if any level is missing
     * that field stays null.
     */
    private static FacebookUser parseResponse(JSONObject object) {
        FacebookUser user = new FacebookUser();
        user.response = object;
        user.facebookID = object.optString("id", null);
        user.name = object.optString("name", null);
        user.email = object.optString("email", null);
        user.gender = object.optString("gender", null);
        user.bio = object.optString("bio", null);
        user.about = object.optString("about", null);
        JSONObject cover = object.optJSONObject("cover");
        user.coverPicUrl = cover == null ? null : cover.optString("source", null);
        JSONObject picture = object.optJSONObject("picture");
        JSONObject pictureData = picture == null ? null : picture.optJSONObject("data");
        user.profilePic = pictureData == null ? null : pictureData.optString("url", null);
        return user;
    }

    public void performSignIn(Activity activity) {
        // Asks for public_profile and email; the outcome arrives later through the registered
        // callback, once the activity forwards its result.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void performSignOut() {
        LoginManager.getInstance().logOut();
        // The listener hears of the sign-out right away, since logOut does not go through the
        // login callback.
        listener.onFBSignOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the login callback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
