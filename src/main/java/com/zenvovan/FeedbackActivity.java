/*
 * Collects a name, email and feedback text, checks the email format and the network, then sends
 * the three trimmed values through the shared API service and reacts to the JSON reply.
 * InitInstances must run after setContentView because it looks up views in that layout and routes
 * both clickable views to onClick. feedback shows a non-cancelable progress dialog that both
 * Retrofit callbacks dismiss. A parsed reply always shows the server's message, and the screen
 * closes only when its success flag reads "true".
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvSubmit;
    private EditText mEtName, mEtEmail, mEtFeedback;

    /**
     * Created once in InitInstances and reused for every submission; feedback shows it and the
     * callbacks dismiss it.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        InitInstances();
    }

    private void InitInstances() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtFeedback = (EditText) findViewById(R.id.et_feedback);

        dialog = new ProgressDialog(this);
        mTvSubmit.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_submit:
                if (isValidEmail(mEtEmail.getText().toString().trim())) {
                    if (NetworkConnectionHandler.checkNetwork(this)) {
                        feedback();
                    } else {
                        Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Please enter valid Email", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * A null address returns false without reaching the matcher; an empty string is handed to the
     * pattern like any other text.
     */
    public boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    public void feedback() {

        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        // Not cancelable, so the user cannot dismiss the wait while the request is pending; only
        // onResponse or onFailure clear it.
        dialog.setCancelable(false);

        BaseApiService mApiService;
        mApiService = Connection.getBaseApiServiceInstance();

        // Call api
        Call<JsonObject> call =
                mApiService.sendFeedback(mEtName.getText().toString().trim(),
                        mEtEmail.getText().toString().trim(), mEtFeedback.getText().toString().trim()
                );
        // enqueue returns at once and runs the request in the background; Retrofit on Android
        // delivers these callbacks on the main thread, which lets them touch the dialog and show
        // toasts.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("tag", "onResponse");

                // Dismissed before the body check so the dialog also closes on error replies.
                dialog.dismiss();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                try {
                    // The Gson object is re-parsed as org.json; getString throws JSONException
                    // when "message" or "success" is absent, and the catch only prints it, so the
                    // screen stays open.
                    JSONObject messageObj = new JSONObject(response.body().toString());
                    String msg = messageObj.getString("message");

                    // The server's message is shown either way. The flag is compared as a string;
                    // any value other than "true" leaves the screen open.
                    Toast.makeText(FeedbackActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    if (messageObj.getString("success").equals("true")) {
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a transport failure only the dialog closes; the inputs stay filled and the
                // user can submit again.
                dialog.dismiss();
            }
        });
    }
}
