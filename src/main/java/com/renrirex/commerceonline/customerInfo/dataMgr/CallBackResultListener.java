/*
 * Callback contract that delivers a result string together with a Handler and a message code.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import android.os.Handler;

public interface CallBackResultListener {
    public void showData(Handler handler, int what, String result);
}
