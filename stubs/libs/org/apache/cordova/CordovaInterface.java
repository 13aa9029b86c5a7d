// Stand-in for the customised Apache Cordova framework (org.apache.cordova) that the app was written
// against; no registry serves it (the served cordova-android releases have another API).
// What a plugin is given of its host activity.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {

    Activity getActivity();
}
