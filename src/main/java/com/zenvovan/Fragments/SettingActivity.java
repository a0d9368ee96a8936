/*
 * Settings screen that sends each tapped row to another screen, to Facebook sign-in or sign-out,
 * or to an invite dialog. InitInstances binds the views and registers this activity as their
 * shared click handler. It then shows either the active or the gray logout row according to the
 * stored FACEBOOK_LOGIN flag. The FacebookResponse callbacks swap those two rows and rewrite the
 * flag, so the choice survives the next visit. onActivityResult passes each result on to the
 * helper. showDialog builds a one-off dialog that shares the invite text by email, SMS or
 * clipboard.
 */
package com.zenvovan.Fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovan.ContactUsActivity;
import com.zenvovan.FacebookLogin.FacebookHelper;
import com.zenvovan.FacebookLogin.FacebookResponse;
import com.zenvovan.FacebookLogin.FacebookUser;
import com.zenvovan.FeedbackActivity;
import com.zenvovan.PrivacyPolicyActivity;
import com.zenvovan.R;
import com.zenvovan.SuggestEmojiActivity;
import com.zenvovan.TermsOfUseActivity;
import com.zenvovan.Utils.ZenvovanPreferences;
import com.zenvovan.WantCustomMojiActivity;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, FacebookResponse {

    /**
     * mTvLogout and mTvLogoutGray take the same place on screen; every path here that changes them
     * makes one VISIBLE and the other GONE.
     */
    private TextView mTvSyncWithFb, mTvInviteFriends, mTvContactUs, mTvFeedback,
            mTvSuggestZenvoVan, mTvBrandPartner, mTvPrivacyPolicy, mTvTerms, mTvLogout, mTvLogoutGray;

    private ImageView mIvBack;

    private FacebookHelper mFbHelper;
    private ZenvovanPreferences zenvovanPreferences;

    /**
     * Obtained once in InitInstances and used only by the copy-link option of the invite dialog.
     */
    ClipboardManager myClipboard;
    /**
     * subject is used only by the email option, while playStoreLink is the body for email, SMS and
     * the clipboard alike.
     */
    public String subject = "Zenvovan invite link ";
    public String playStoreLink = "Hey! Check out Zenvovan, this new cannabis emoji" +
            "app: https://play.google.com/store/apps/details?id=com.zenvovan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must run after setContentView, since every findViewById in it searches the layout set
        // there.
        InitInstances();

    }

    private void InitInstances() {

        mFbHelper = new FacebookHelper(this, "id,name,email,gender,birthday,picture,cover", this);
        zenvovanPreferences = new ZenvovanPreferences(this);

        mIvBack = findViewById(R.id.iv_back);
        mTvSyncWithFb = findViewById(R.id.tv_sync_with_fb);
        mTvInviteFriends = findViewById(R.id.tv_invite_friends);
        mTvContactUs = findViewById(R.id.tv_contact_us);
        mTvFeedback = findViewById(R.id.tv_give_us_feedback);
        mTvSuggestZenvoVan = findViewById(R.id.tv_suggest_zenvovan);
        mTvBrandPartner = findViewById(R.id.tv_brand_partner);
        mTvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        mTvTerms = findViewById(R.id.tv_terms_of_use);
        mTvLogout = findViewById(R.id.tv_logout_black);
        mTvLogoutGray = findViewById(R.id.tv_log_out_gray);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        mIvBack.setOnClickListener(this);
        mTvSyncWithFb.setOnClickListener(this);
        mTvInviteFriends.setOnClickListener(this);
        mTvContactUs.setOnClickListener(this);
        mTvFeedback.setOnClickListener(this);
        mTvSuggestZenvoVan.setOnClickListener(this);
        mTvBrandPartner.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mTvTerms.setOnClickListener(this);
        // mTvLogoutGray is the only bound view that gets no listener, so sign-out can be started
        // only from the black row.
        mTvLogout.setOnClickListener(this);

        // The flag is stored as the text "true" or "false"; a missing key reads as "" and, like
        // any text other than "true", counts as signed out.
        if (zenvovanPreferences.getString("FACEBOOK_LOGIN"
                , "").equals("true")) {
            mTvLogout.setVisibility(View.VISIBLE);
            mTvLogoutGray.setVisibility(View.GONE);
        } else {
            mTvLogout.setVisibility(View.GONE);
            mTvLogoutGray.setVisibility(View.VISIBLE);
        }


    }

    public void launchContactUsScreen() {
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; an id not listed here matches no case and nothing
        // happens.
        switch (view.getId()) {
            case R.id.tv_invite_friends:
                showDialog();
                break;

            case R.id.tv_sync_with_fb:
                mFbHelper.performSignIn(SettingActivity.this);
                break;

            case R.id.tv_contact_us:
                launchContactUsScreen();
                break;

            case R.id.tv_give_us_feedback:
                Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;

            case R.id.tv_suggest_zenvovan:
                Intent suggestIntent = new Intent(this, SuggestEmojiActivity.class);
                startActivity(suggestIntent);
                break;

            case R.id.tv_brand_partner:
                Intent intent = new Intent(this, WantCustomMojiActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_privacy_policy:
                Intent privacyPolicyIntent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(privacyPolicyIntent);
                break;

            case R.id.tv_terms_of_use:
                Intent termsIntent = new Intent(this, TermsOfUseActivity.class);
                startActivity(termsIntent);
                break;

            case R.id.tv_logout_black:
                mFbHelper.performSignOut();
                break;

            case R.id.iv_back:
                // Closes this screen and returns to the one beneath it.
                finish();
                break;
        }

    }


    @Override
    public void onFbSignInFail() {
        Toast.makeText(this, "login Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFbSignInSuccess() {
        // Shows the active logout row at once; the flag saved below makes InitInstances pick the
        // same row next time.
        mTvLogout.setVisibility(View.VISIBLE);
        mTvLogoutGray.setVisibility(View.GONE);
        Toast.makeText(this, "login Success", Toast.LENGTH_SHORT).show();

        zenvovanPreferences.setString("FACEBOOK_LOGIN", "true");

    }

    @Override
    public void onFbProfileReceived(FacebookUser facebookUser) {
        // The toast shows "fb" followed by the user object's toString output.
        Toast.makeText(this, "fb" + facebookUser.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFBSignOut() {
        // Counterpart of onFbSignInSuccess: the gray row comes back and the flag becomes "false",
        // which InitInstances reads as signed out.
        mTvLogout.setVisibility(View.GONE);
        mTvLogoutGray.setVisibility(View.VISIBLE);

        Toast.makeText(this, "SignOut", Toast.LENGTH_SHORT).show();
        zenvovanPreferences.setString("FACEBOOK_LOGIN", "false");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The framework handles the result first; then every result, whatever its request code, is
        // also handed to the Facebook helper.
        super.onActivityResult(requestCode, resultCode, data);
        mFbHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void showDialog() {
        //defining dialog box
        final Dialog dialog = new Dialog(this);
        // The title feature has to be requested before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_dialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.copyFrom(window.getAttributes());
        // The dialog spans the full screen width; its height is left as it was.
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        // The bitwise AND clears every other window flag and keeps FLAG_DIM_BEHIND only if it was
        // already set.
        wlp.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The edited attributes take effect only once they are handed back through setAttributes.
        window.setAttributes(wlp);

        //binding widgets
        TextView viaEmail = dialog.findViewById(R.id.tv_invite_via_email);
        TextView viaMessage = dialog.findViewById(R.id.tv_invite_via_message);
        TextView copyInviteLink = dialog.findViewById(R.id.tv_copy_invite_link);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);

        //called on clicking of 'via Email' in alert dialog box
        viaEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option dismisses the dialog first, so it is gone whether or not a target
                // app opens.
                dialog.dismiss();
                Log.i("Send email", "");

                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the
                // empty address array leaves the recipient field blank.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[0]);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, playStoreLink);
                // With no app able to take the intent the tap does nothing further, which avoids
                // the exception startActivity would throw.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        //called on clicking of 'via Messages' in alert dialog box
        viaMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_VIEW on smsto: opens a messaging app with the invite text prefilled and
                // no recipient.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.putExtra("address", "");
                smsIntent.putExtra("sms_body", playStoreLink);
                smsIntent.setData(Uri.parse("smsto:"));
                try {
                    startActivity(smsIntent);
                    // Closes the settings screen as well, so leaving the messaging app returns to
                    // the screen before it.
                    finish();
                    Log.i("Finished sending SMS...", "");
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SettingActivity.this, "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //called on clicking of 'copy invite link' in alert dialog box
        copyInviteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Copies the whole invite sentence, not only the link, under the clip label
                // "text".
                ClipData myClip = ClipData.newPlainText("text", playStoreLink);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(SettingActivity.this, "Invite link copied...", Toast.LENGTH_SHORT).show();
            }
        });
        //called on clicking of 'Cancel' in alert dialog box
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A new dialog is built on every tap of the invite row, and each one is closed by
        // whichever of its options is chosen.
        dialog.show();
    }
}
