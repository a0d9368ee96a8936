/*
 * Shows a web page inside the app's WebView, or a toast if the device reports no network
 * connection. onCreate binds the views, adds a progress bar beside the WebView, configures the
 * WebView and installs MyBrowser. MyBrowser's constructor makes the bar visible and its
 * onPageFinished hides it. Links tapped in the page load in the same WebView, and the back icon
 * closes the screen.
 */
package com.zenvovan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvovan.Utils.NetworkConnectionHandler;

public class PrivacyPolicyActivity extends AppCompatActivity {
    private ImageView mIvBack;

    public WebView mWebView;
    public ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        // Built in code rather than taken from the layout, so it has to be put into the view tree
        // by hand below.
        mProgressBar = new ProgressBar(this);

        mWebView = (WebView) findViewById(R.id.webView);
        // shown above the page while it loads
        ((ViewGroup) mWebView.getParent()).addView(mProgressBar, 1);
        setUpWebView();
        mWebView.setWebViewClient(new MyBrowser(mProgressBar));
        // Without a connection nothing loads, so onPageFinished never runs and the bar added above
        // stays visible.
        if (!NetworkConnectionHandler.checkNetwork(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
        } else {
            openInWebView();
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setUpWebView() {

        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

    }

    private void openInWebView() {
        mWebView.loadUrl("https://appsite.example/privacy-policy.html");

    }
    /**
     * As an inner class, its constructor writes the activity's own mProgressBar field, and
     * onPageFinished reads that same field.
     */
    public class MyBrowser extends WebViewClient {
        @SuppressLint("NewApi")
        public MyBrowser(ProgressBar pb) {
            mProgressBar = pb;

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setBackgroundColor(pb.getSolidColor());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            // Nothing here shows the bar again, so pages reached through later links load without
            // it.
            mProgressBar.setVisibility(View.GONE);
        }

    }
}
