/*
 * Robolectric tests that start the access-code screen, type into its code field and click send.
 * Each case tells the refusals apart by the latest toast text. Each case also checks that no next
 * activity was started, so no code gets past the screen in these runs. setUp calls Host.server()
 * before every test.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's access-code gate stays in force.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessCodeTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    /**
     * Builds AccessCodeActivity with the package's own launch intent, then runs it through setup
     * (create, start, resume) before returning it.
     */
    private AccessCodeActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvovan");
        return Robolectric.buildActivity(AccessCodeActivity.class, launcher).setup().get();
    }

    private void send(AccessCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_access_code)).setText(code);
        activity.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void aTypedCodeIsRefusedBecauseTheServiceHandsOutNone() {
        AccessCodeActivity activity = launch();
        TextView send = activity.findViewById(R.id.tv_send);
        assertEquals("Send", send.getText().toString());
        // Waits until the latest dialog has closed, so that the send click comes after whatever
        // the screen shows on launch.
        Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        send(activity, "open-sesame");

        assertEquals("Please enter valid code.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyCodeOrNoNetworkIsToldApart() {
        AccessCodeActivity activity = launch();
        // Two spaces count as no code at all, so the test expects the empty-code toast rather than
        // the invalid-code one.
        send(activity, "  ");
        assertEquals("Please enter your access code", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next non-empty send reports the lost connection instead of
        // checking the code.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(activity, "open-sesame");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
