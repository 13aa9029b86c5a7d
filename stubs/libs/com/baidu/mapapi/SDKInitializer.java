// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// Nothing to set up: the stand-in map needs no native library or key.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
