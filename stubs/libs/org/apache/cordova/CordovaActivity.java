// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// An activity that hosts a CordovaWebView: init() sets the view's Cordova clients and loads its
// plugins; the user can close it by dragging from the left edge (SwipeBackActivity).
package org.apache.cordova;

import android.app.Activity;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class CordovaActivity extends SwipeBackActivity implements CordovaInterface {

    protected CordovaWebView appView;

    public Activity getActivity() {
        return this;
    }

    public void init(CordovaWebView webView, CordovaWebViewClient webViewClient, CordovaChromeClient webChromeClient) {
        appView = webView;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.pluginManager = new PluginManager(webView, this);
    }

    protected CordovaWebViewClient makeWebViewClient(CordovaWebView webView) {
        return new CordovaWebViewClient(this, webView);
    }

    protected CordovaChromeClient makeChromeClient(CordovaWebView webView,
            CordovaChromeClient.CordovaOnProgressChange onProgressChange) {
        CordovaChromeClient client = new CordovaChromeClient(this, webView);
        client.setCordovaOnProgressChange(onProgressChange);
        return client;
    }
}
