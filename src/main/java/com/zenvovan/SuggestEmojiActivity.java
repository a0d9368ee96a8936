/*
 * Sends the text typed in the suggestion box to the server and shows the server's reply message in
 * a toast. Tapping submit first checks the network, then suggestEmojiApi shows a progress dialog
 * and enqueues the request. Both callbacks dismiss that dialog. The screen closes only when the
 * response says success is true.
 */
package com.zenvovan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class SuggestEmojiActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTvSubmit;
    private EditText mEtSuggetion;

    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_emoji);
        InitInstance();
    }

    private void InitInstance() {
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mEtSuggetion = (EditText) findViewById(R.id.et_suggestion);
        dialog = new ProgressDialog(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(!NetworkConnectionHandler.checkNetwork(this)){
                    Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
                }else {
                    suggestEmojiApi();
                }
                break;
        }
    }


    public void suggestEmojiApi() {


            dialog.setMessage(getString(R.string.please_wait));
            dialog.show();
        // The dialog can't be cancelled, so the user waits until one of the callbacks dismisses
        // it.
        dialog.setCancelable(false);
        BaseApiService apiService = Connection.getBaseApiServiceInstance();
        // The text is trimmed but not checked, so an empty box still sends a request with an empty
        // string.
        Call<JsonObject> call = apiService.suggestEmoji(mEtSuggetion.getText().toString().trim());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("tag", "onResponse");
                Log.d("tag", "onResponse");
                dialog.dismiss();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                try {

                    // The Gson body is turned back into a string and parsed again with org.json to
                    // read its fields.
                    JSONObject messageObj = new JSONObject(response.body().toString());
                    String msg = messageObj.getString("message");
                    Toast.makeText(SuggestEmojiActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    // getString coerces the value, so a JSON boolean true and the string "true"
                    // both match here.
                    if (messageObj.getString("success").equals("true")) {

                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed call only removes the dialog; no message is shown and the screen stays
                // open.
                dialog.dismiss();

            }
        });
    }

}
