// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// A WebView with JavaScript on, that keeps its Cordova clients and its plugins.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebView extends WebView {

    /** Told when a page has finished loading. */
    public interface WebClientOption {
        void onPageFinish();
    }

    public PluginManager pluginManager;
    private CordovaWebViewClient viewClient;
    private CordovaChromeClient chromeClient;
    WebClientOption webClientOption;

    @SuppressLint("SetJavaScriptEnabled")
    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebClientOption(WebClientOption option) {
        webClientOption = option;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client instanceof CordovaWebViewClient) {
            viewClient = (CordovaWebViewClient) client;
        }
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof CordovaChromeClient) {
            chromeClient = (CordovaChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    public CordovaWebViewClient getViewClient() {
        return viewClient;
    }

    public CordovaChromeClient getWebChromeClient_2() {
        return chromeClient;
    }
}
