// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// Decides where a link goes: web and file pages load in the view; any other scheme (tel:,
// mailto:, geo: ...) is handed to the app that handles it.
package org.apache.cordova;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public class CordovaUriHelper {

    private final CordovaInterface cordova;

    public CordovaUriHelper(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")
                || url.startsWith("data:") || url.startsWith("about:") || url.startsWith("javascript:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            cordova.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("CordovaUriHelper", "no app opens " + url);
        }
        return true;
    }
}
