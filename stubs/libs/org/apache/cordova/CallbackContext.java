// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// Sends a plugin's result back to the page's callback of one call, as
// cordova.callbackFromNative(callbackId, success, status, [message], keepCallback); status is 1
// for a result and 9 for an error.
package org.apache.cordova;

import org.json.JSONObject;

public class CallbackContext {

    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void success(String message) {
        send(true, JSONObject.quote(message));
    }

    public void success(JSONObject message) {
        send(true, message.toString());
    }

    public void error(String message) {
        send(false, JSONObject.quote(message));
    }

    private synchronized void send(boolean success, String messageJson) {
        if (finished) {
            return;
        }
        finished = true;
        final String script = "javascript:cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + success + "," + (success ? 1 : 9) + ",[" + messageJson + "],false);";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
