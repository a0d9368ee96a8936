/*
 * Asks the user to confirm their age with a switch and stores the answer in preferences under
 * AGE_VERIFICATION. Turning the switch on opens MainActivity, closes this screen and stores
 * "true". Turning it off stores "false".
 */
package com.zenvovan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.zenvovan.Utils.ZenvovanPreferences;

public class WelcomeActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private RelativeLayout rlParent;
    private ZenvovanPreferences zenvovanPreferences;
    private SwitchCompat swt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because the framework only accepts window
        // feature requests at that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        zenvovanPreferences = new ZenvovanPreferences(this);
        rlParent = (RelativeLayout) findViewById(R.id.activity_welcome);

        swt = (SwitchCompat) findViewById(R.id.Switch);
        swt.setOnCheckedChangeListener(this);
        // This fires the listener only if the layout left the switch checked, in which case
        // "false" is stored; otherwise no callback runs.
        swt.setChecked(false);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.Switch:
                if (isChecked) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // finish does not end this method, so the preference below is still written.
                    finish();
                    zenvovanPreferences.setString("AGE_VERIFICATION", "true");
                } else {
                    zenvovanPreferences.setString("AGE_VERIFICATION", "false");
                }
                break;
        }
    }
}
