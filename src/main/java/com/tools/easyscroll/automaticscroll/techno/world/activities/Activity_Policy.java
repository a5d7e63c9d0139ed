/*
 * Shows the privacy policy page in a WebView when a network connection is available; otherwise it
 * only shows a toast and leaves the page empty. The URL is read once from
 * Splash.stringToolsPrivacy() when the class loads.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.Splash;

public class Activity_Policy extends Activity {

  public static final String privacyUrl = Splash.stringToolsPrivacy();
  public WebView webView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_privacy);
    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
    // All four connection checks must pass, and a null active network short-circuits before the
    // others run.
    if (netInfo == null
        || !netInfo.isConnectedOrConnecting()
        || !conMgr.getActiveNetworkInfo().isAvailable()
        || !conMgr.getActiveNetworkInfo().isConnected()) {
      Toast.makeText(getApplicationContext(),
          "Please Check Your Network Connection", Toast.LENGTH_SHORT)
          .show();
    } else {
      webView = findViewById(R.id.webView);
      // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
      // browser.
      webView.setWebViewClient(new WebViewClient());
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setSupportZoom(true);
      webView.getSettings().setBuiltInZoomControls(true);
      refreshWebView(webView);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  /**
   * Loads privacyUrl into the webView field, ignoring the passed view, so the online branch of
   * onCreate must have set that field first.
   */
  public void refreshWebView(View view) {
    webView.loadUrl(privacyUrl);
  }
}
