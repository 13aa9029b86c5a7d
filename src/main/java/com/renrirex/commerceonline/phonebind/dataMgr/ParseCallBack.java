/*
 * Adds to the NetCallBack contract an onParse method receiving one Object.
 */
package com.renrirex.commerceonline.phonebind.dataMgr;

import com.renrirex.commerceonline.com.NetCallBack;

public interface ParseCallBack extends NetCallBack {
    public void onParse(Object json);
}
