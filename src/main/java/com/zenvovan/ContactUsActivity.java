/*
 * Sends a contact form to the server. The submit button checks only the email format and network
 * availability before contact() reads the four fields and enqueues the request. The reply's
 * message is shown to the user, and the screen closes only when the reply reports success; the
 * back icon simply closes it.
 */
package com.zenvovan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvBack;

    private TextView mTvSubmit;
    private ProgressDialog dialog;

    private EditText mEtName;
    private EditText mEtNumber;
    private EditText mEtEmail;
    private EditText mEtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        InitInstances();

    }

    /**
     * Looks up the views and routes both clickable views to this activity's onClick, which tells
     * them apart by view id.
     */
    private void InitInstances() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);

        mTvSubmit = (TextView) findViewById(R.id.tv_submit);

        mEtName = (EditText) findViewById(R.id.et_name);
        mEtNumber = (EditText) findViewById(R.id.et_number);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtMessage = (EditText) findViewById(R.id.et_message);

        dialog = new ProgressDialog(this);

        mTvSubmit.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

    }

    public boolean isValidEmail(final String strEmail)
    {
        if (strEmail == null) return false;

        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        return emailPattern.matcher(strEmail).matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit:

                // Name, number and message are not checked, so they may be sent empty.
                if(isValidEmail(mEtEmail.getText().toString().trim())) {
                    if (!NetworkConnectionHandler.checkNetwork(ContactUsActivity.this)) {
                        Toast.makeText(ContactUsActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        contact();
                    }
                } else {
                    Toast.makeText(ContactUsActivity.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The dialog is made non-cancelable so it stays up until one of the callbacks dismisses it.
     */
    public void contact() {

        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        dialog.setCancelable(false);
        BaseApiService apiService = Connection.getBaseApiServiceInstance();
        // Arguments go in the order name, email, message, number, which has to line up with the
        // parameter order of contactUs in the service interface.
        Call<JsonObject> call = apiService.contactUs(mEtName.getText().toString().trim(),mEtEmail.getText().toString().trim(),mEtMessage.getText().toString().trim(),mEtNumber.getText().toString().trim());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("tag", "onResponse contact");

                dialog.dismiss();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                try {
                    // The body is re-parsed with org.json from its text form. A missing "message"
                    // or "success" key throws JSONException, which is only logged and leaves the
                    // screen open.
                    JSONObject jsonObjectCode = new JSONObject(response.body().toString());
                    String msg = jsonObjectCode.getString("message");


                    // the server's word either way: thanks, or why it was not sent
                    Toast.makeText(ContactUsActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    // Any other value of "success" keeps the form open so the user can try again.
                    if (jsonObjectCode.getString("success").equals("true")) {

                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only removes the dialog; the user gets no message.
                dialog.dismiss();
            }
        });
    }
}
