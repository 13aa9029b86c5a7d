// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// The WebChromeClient of a CordovaWebView: passes page progress to its CordovaOnProgressChange and
// carries the page's plugin calls, which come as prompt("<args JSON>", "gap:[service, action,
// callbackId]"), to the view's PluginManager.
package org.apache.cordova;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaChromeClient extends WebChromeClient {

    /** Told of the loading progress of a page, 0 to 100. */
    public interface CordovaOnProgressChange {
        void onProgressChanged(WebView view, int newProgress);
    }

    protected final CordovaInterface cordova;
    protected final CordovaWebView appView;
    private CordovaOnProgressChange onProgressChange;

    public CordovaChromeClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }

    public void setCordovaOnProgressChange(CordovaOnProgressChange onProgressChange) {
        this.onProgressChange = onProgressChange;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (onProgressChange != null) {
            onProgressChange.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (defaultValue == null || !defaultValue.startsWith("gap:") || appView.pluginManager == null) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        try {
            JSONArray call = new JSONArray(defaultValue.substring(4));
            appView.pluginManager.exec(call.getString(0), call.getString(1), call.getString(2), message);
            result.confirm("");
        } catch (JSONException e) {
            result.cancel();
        }
        return true;
    }
}
