/*
 * Shows a web page in a full-screen WebView, with a horizontal progress dialog that follows
 * loading progress and closes when the page finishes. onCreate shows the dialog before
 * loadPolicyPage sets up the WebView, so the progress and finish callbacks find it already
 * showing. The pause, resume and destroy lifecycle calls are forwarded to the WebView kept in the
 * webView field.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.compass.locale.LocaleHelper;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressDialog progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; calling it after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_privacy_policy);
        // If building or showing the dialog fails, the exception is swallowed and the page still
        // loads. The WebView callbacks check the dialog for null and isShowing before using it.
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        loadPolicyPage();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadPolicyPage() {
        try {

            WebView webView2 = (WebView) findViewById(R.id.webView);
            this.webView = webView2;
            try {
                webView2.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                this.webView.getSettings().setUseWideViewPort(true);
                this.webView.getSettings().setLoadWithOverviewMode(true);
                this.webView.getSettings().setSupportMultipleWindows(true);
                this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            } catch (Exception e) {
            }
            this.webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    try {
                        // WebView reports progress from 0 to 100, which matches ProgressDialog's
                        // default maximum of 100, so the value is passed through unchanged.
                        if (PrivacyPolicyActivity.this.progressDialog != null && PrivacyPolicyActivity.this.progressDialog.isShowing()) {
                            PrivacyPolicyActivity.this.progressDialog.setProgress(progress);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            this.webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // The first finished page closes the dialog. Later navigations show no
                        // dialog because isShowing is then false.
                        if (PrivacyPolicyActivity.this.progressDialog != null && PrivacyPolicyActivity.this.progressDialog.isShowing()) {
                            PrivacyPolicyActivity.this.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                // Both overloads defer to the default, so links load inside this WebView.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            this.webView.loadUrl("https://policy.example/home");
        } catch (Exception e) {
        }
    }

    /**
     * Destroys the WebView and closes any dialog still showing, for example when the page never
     * finished loading.
     */
    public void onDestroy() {
        super.onDestroy();
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.destroy();
        }
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resumes the WebView together with the activity; onPause pauses it the same way.
     */
    public void onResume() {
        super.onResume();
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.onResume();
        }
    }

    public void onPause() {
        super.onPause();
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.onPause();
        }
    }
}
