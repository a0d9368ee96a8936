/*
 * Checks the settings screen by clicking its views and reading what Robolectric recorded: the
 * intents each row starts, the invite dialog's four outcomes, Facebook sign-in and sign-out, and
 * the three web page activities. Sign-in is checked through the FACEBOOK_LOGIN preference and the
 * logout rows' visibility. The login screen is never run: signIn hands a chosen result straight to
 * the activity, and one test also feeds a result to its own FacebookHelper to read the profile it
 * requests.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.facebook.login.LoginManager;
import com.zenvovan.FacebookLogin.FacebookHelper;
import com.zenvovan.FacebookLogin.FacebookResponse;
import com.zenvovan.FacebookLogin.FacebookUser;

import com.zenvovan.Fragments.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings and its invite dialog, Facebook sign-in, and the web pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        Host.server();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the oldest intent not yet read, so a click that starts nothing
     * returns an earlier leftover or null.
     */
    private Intent opened(int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private Dialog invite() {
        settings.findViewById(R.id.tv_invite_friends).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theRowsOpenTheirScreensAndBackCloses() {
        // Parallel arrays: the row at each index must start the activity at the same index.
        int[] rows = {R.id.tv_contact_us, R.id.tv_give_us_feedback, R.id.tv_suggest_zenvovan, R.id.tv_brand_partner,
                R.id.tv_privacy_policy, R.id.tv_terms_of_use};
        Class<?>[] screens = {ContactUsActivity.class, FeedbackActivity.class, SuggestEmojiActivity.class,
                WantCustomMojiActivity.class, PrivacyPolicyActivity.class, TermsOfUseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), opened(rows[i]).getComponent().getClassName());
        }
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theInviteGoesByEmailOrSmsIsCopiedOrCancelled() {
        Dialog dialog = invite();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        invite().findViewById(R.id.tv_copy_invite_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(settings.playStoreLink, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite().findViewById(R.id.tv_invite_via_email).performClick();
        assertNull("no email app here, so nothing starts", shadowOf(settings).getNextStartedActivity());

        invite().findViewById(R.id.tv_invite_via_message).performClick();
        Intent sms = shadowOf(settings).getNextStartedActivity();
        // An smsto: URI with no number leaves the recipient open; the link travels in the sms_body
        // extra, and sending it also finishes the settings screen.
        assertEquals("smsto:", sms.getDataString());
        assertEquals(settings.playStoreLink, sms.getStringExtra("sms_body"));
        assertTrue(settings.isFinishing());
    }

    /**
     * Reads the app's preference file directly; values are the strings "true" and "false", and
     * null means the key was never written.
     */
    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zenvovan", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Exactly one of the two logout views shows: the black one when signed in, the gray one when
     * not.
     */
    private void assertLoggedIn(boolean in) {
        assertEquals(in ? View.VISIBLE : View.GONE, settings.findViewById(R.id.tv_logout_black).getVisibility());
        assertEquals(in ? View.GONE : View.VISIBLE, settings.findViewById(R.id.tv_log_out_gray).getVisibility());
    }

    /**
     * Signs in through the stand-in's login screen, which answers with the result.
     */
    private void signIn(int resultCode, Intent result) {
        settings.findViewById(R.id.tv_sync_with_fb).performClick();
        // The login activity is only recorded, never run, so the caller supplies its result
        // through receiveResult, which delivers it to the activity's onActivityResult.
        Intent login = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", login.getComponent().getClassName());
        shadowOf(settings).receiveResult(login, resultCode, result);
        Host.idleUntil(() -> true);
    }

    /**
     * Holds one field, hometown, outside the fields asked for below, and nests the picture and
     * cover URLs that the profile assertions read back.
     */
    private static final String ACCOUNT = "{\"id\":\"4242\",\"name\":\"Ann Lee\",\"email\":\"ann@example.org\","
            + "\"gender\":\"female\",\"birthday\":\"01/02/1990\",\"picture\":{\"data\":{\"url\":\"https://pics.example/ann.png\"}},"
            + "\"cover\":{\"source\":\"https://pics.example/cover.png\"},\"hometown\":\"Nowhere\"}";

    @Test
    public void facebookSignInStoresItReadsTheProfileAndSignOutUndoesIt() {
        assertLoggedIn(false);
        signIn(Activity.RESULT_OK, new Intent().putExtra("account", ACCOUNT));
        assertLoggedIn(true);
        assertEquals("true", stored("FACEBOOK_LOGIN"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("fb"));

        // the profile that Settings asks for, read into a FacebookUser
        FacebookUser[] profile = new FacebookUser[1];
        // A separate helper, not the one the activity holds; its callback stores the profile in a
        // one-element array because the anonymous class can only capture effectively final locals.
        FacebookHelper helper = new FacebookHelper(new FacebookResponse() {
            public void onFbSignInFail() {
            }

            public void onFbSignInSuccess() {
            }

            public void onFbProfileReceived(FacebookUser facebookUser) {
                profile[0] = facebookUser;
            }

            public void onFBSignOut() {
            }
        }, "id,name,email,gender,birthday,picture,cover", settings);
        helper.performSignIn(settings);
        // The result goes in under LoginManager.LOGIN_REQUEST_CODE because the CallbackManager
        // passes a result only to the callback registered for that request code.
        helper.onActivityResult(LoginManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("account", ACCOUNT));
        // The profile comes back through a callback, so the test waits for it rather than reading
        // it straight away.
        Host.idleUntil(() -> profile[0] != null);
        assertEquals("4242", profile[0].facebookID);
        assertEquals("Ann Lee", profile[0].name);
        assertEquals("ann@example.org", profile[0].email);
        assertEquals("female", profile[0].gender);
        assertEquals("https://pics.example/ann.png", profile[0].profilePic);
        assertEquals("https://pics.example/cover.png", profile[0].coverPicUrl);
        assertFalse("only the asked-for fields", profile[0].response.has("hometown"));

        // Signing out writes "false" rather than removing the key, which tells this case apart
        // from a sign-in that never succeeded.
        settings.findViewById(R.id.tv_logout_black).performClick();
        assertLoggedIn(false);
        assertEquals("false", stored("FACEBOOK_LOGIN"));
    }

    @Test
    public void aCancelledOrFailedFacebookSignInChangesNothing() {
        signIn(Activity.RESULT_CANCELED, null);
        assertEquals("login Failed", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion see only the toast from the second attempt.
        ShadowToast.reset();
        // RESULT_OK with an error extra still fails, since the login callback checks for the error
        // before the result code.
        signIn(Activity.RESULT_OK, new Intent().putExtra("error", "network"));
        assertEquals("login Failed", ShadowToast.getTextOfLatestToast());
        assertLoggedIn(false);
        // Null, not "false": a failed sign-in never writes the key.
        assertNull(stored("FACEBOOK_LOGIN"));
    }

    @Test
    public void theWebPagesLoadTheirPageWithJavaScriptAndBackCloses() {
        Class<?>[] pages = {WantCustomMojiActivity.class, PrivacyPolicyActivity.class, TermsOfUseActivity.class};
        String[] urls = {"https://orderform.example/to/form", "https://appsite.example/privacy-policy.html",
                "https://appsite.example/terms-of-service.html"};
        for (int i = 0; i < pages.length; i++) {
            // asSubclass turns Class<?> into the Activity type buildActivity needs, throwing
            // ClassCastException for a class that is not an Activity.
            android.app.Activity page = Robolectric.buildActivity(pages[i].asSubclass(android.app.Activity.class)).setup().get();
            WebView web = page.findViewById(R.id.webView);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            page.findViewById(R.id.iv_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void withoutNetworkAWebPageLoadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the page is built, the page's start-up check sees no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
