/*
 * Gates entry to the welcome screen behind a code fetched from the server. onCreate requests the
 * code once when a network is available, and GetAccessCodeApi stores the reply in accessCode from
 * its asynchronous callback. The send button compares the trimmed input with whatever accessCode
 * holds at that moment. It records the outcome as "true" or "false" under the ACCESS_CODE
 * preference.
 */
package com.zenvovan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvovan.Beans.BeanAccessCode;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.ZenvovanPreferences;
import com.zenvovan.Utils.NetworkConnectionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessCodeActivity extends AppCompatActivity {

    private TextView mTvSend;
    private EditText mEtAccessCode;

    private BeanAccessCode beanAccessCode;

    /**
     * Starts empty and is replaced only when a fetch gets a reply; because blank input is rejected
     * before the comparison, this empty start value can never match.
     */
    public String accessCode = "";

    private ProgressDialog dialog;
    private ZenvovanPreferences zenvovanPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_code);

        beanAccessCode = new BeanAccessCode();

        dialog = new ProgressDialog(this);
        zenvovanPreferences = new ZenvovanPreferences(this);

        mEtAccessCode = (EditText) findViewById(R.id.et_access_code);

        mTvSend = (TextView) findViewById(R.id.tv_send);

        // Without a network no fetch happens here, so accessCode stays empty until a later click
        // starts one.
        if (NetworkConnectionHandler.checkNetwork(this)) {
            GetAccessCodeApi();
        }
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkConnectionHandler.checkNetwork(AccessCodeActivity.this)) {
                    Toast.makeText(AccessCodeActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                } else if (!mEtAccessCode.getText().toString().trim().equals("")) {
                    // The fetch is asynchronous, so the comparison below sees the code from an
                    // earlier reply, not the one this call will bring.
                    GetAccessCodeApi();
                    if (mEtAccessCode.getText().toString().trim().equals(accessCode)) {
                        Intent intent = new Intent(com.zenvovan.AccessCodeActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                        finish();
                        // finish() only schedules the teardown, so this preference write still
                        // runs.
                        zenvovanPreferences.setString("ACCESS_CODE", "true");
                    } else {
                        zenvovanPreferences.setString("ACCESS_CODE", "false");
                        Toast.makeText(AccessCodeActivity.this, "Please enter valid code.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AccessCodeActivity.this, "Please enter your access code", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Shows a non-cancelable progress dialog and enqueues the request on Retrofit's background
     * thread. The reply is handled on the main thread, where accessCode is overwritten with the
     * data field of the parsed body.
     */
    private void GetAccessCodeApi() {

        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        dialog.setCancelable(false);
        BaseApiService apiService = Connection.getBaseApiServiceInstance();
        Call<JsonObject> call = apiService.getAccessCode();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("tag", "onResponse GetAccessCodeApi");

                // Skips the dismiss when the activity is finishing, as it is right after a
                // matching code opens the welcome screen.
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                beanAccessCode = gson.fromJson(response.body().toString(), BeanAccessCode.class);

                accessCode = beanAccessCode.getData();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure accessCode keeps its previous value.
                dialog.dismiss();
            }
        });
    }
}
