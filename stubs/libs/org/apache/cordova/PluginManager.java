// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// The plugins of a CordovaWebView, named in the app's res/xml/config.xml as
// <feature name="Service"><param name="android-package" value="class name"/></feature>; each is
// made and initialised on its first call.
package org.apache.cordova;

import android.content.res.XmlResourceParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {

    private final CordovaWebView webView;
    private final CordovaInterface cordova;
    private final Map<String, String> classNames = new HashMap<String, String>();
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<String, CordovaPlugin>();

    public PluginManager(CordovaWebView webView, CordovaInterface cordova) {
        this.webView = webView;
        this.cordova = cordova;
        readConfig();
    }

    private void readConfig() {
        int id = cordova.getActivity().getResources().getIdentifier("config", "xml",
                cordova.getActivity().getPackageName());
        if (id == 0) {
            return;
        }
        XmlResourceParser parser = cordova.getActivity().getResources().getXml(id);
        try {
            String feature = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only each feature's android-package param is kept. cordova-android also reads an
                // onload param and makes that plugin when the view starts; this stub ignores it,
                // so each plugin waits for its first call.
                if (event == XmlPullParser.START_TAG && "feature".equals(parser.getName())) {
                    feature = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.START_TAG && "param".equals(parser.getName()) && feature != null
                        && "android-package".equals(parser.getAttributeValue(null, "name"))) {
                    classNames.put(feature, parser.getAttributeValue(null, "value"));
                } else if (event == XmlPullParser.END_TAG && "feature".equals(parser.getName())) {
                    feature = null;
                }
            }
        } catch (Exception e) {
            android.util.Log.e("PluginManager", "config.xml does not read", e);
        } finally {
            parser.close();
        }
    }

    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null && classNames.containsKey(service)) {
            try {
                plugin = (CordovaPlugin) Class.forName(classNames.get(service)).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                android.util.Log.e("PluginManager", "plugin " + service + " cannot be made", e);
                return null;
            }
            plugin.initialize(cordova, webView);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /** Runs a call of the page: service and action by name, its arguments as a JSON array. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        CordovaPlugin plugin = getPlugin(service);
        // Unknown service, unknown action and bad arguments all reach the page as error status 9,
        // while cordova-android sends each its own status: class not found, invalid action or JSON
        // exception.
        if (plugin == null) {
            callbackContext.error("Class not found: " + service);
            return;
        }
        try {
            if (!plugin.execute(action, new JSONArray(rawArgs == null ? "[]" : rawArgs), callbackContext)) {
                callbackContext.error("Invalid action: " + action);
            }
        } catch (JSONException e) {
            callbackContext.error("JSON error: " + e.getMessage());
        }
    }

    public void onDestroy() {
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }
}
