/*
 * Stand-in for the Facebook login SDK (sign-in service, not rebuilt): its login screen. No
 * Facebook account can be reached here, so it answers every login as cancelled. An answer with
 * RESULT_OK carries the account as JSON in the extra "account"; one with the extra "error" failed.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
