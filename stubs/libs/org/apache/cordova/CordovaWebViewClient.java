// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// The WebViewClient of a CordovaWebView: tells the view's WebClientOption when a page has loaded,
// its CordovaOnLoadFail when one fails, and hands links on through CordovaUriHelper.
package org.apache.cordova;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebViewClient extends WebViewClient {

    /** Told when a page fails to load. */
    public interface CordovaOnLoadFail {
        void onFail();
    }

    protected final CordovaInterface cordova;
    protected final CordovaWebView appView;
    private final CordovaUriHelper helper;
    private CordovaOnLoadFail onLoadFail;

    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
        this.helper = new CordovaUriHelper(cordova, view);
    }

    public void setCordovaOnLoadFail(CordovaOnLoadFail onLoadFail) {
        this.onLoadFail = onLoadFail;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return helper.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (appView.webClientOption != null) {
            appView.webClientOption.onPageFinish();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (onLoadFail != null) {
            onLoadFail.onFail();
        }
    }
}
