/*
 * Thin facade over PhoneBindNetEngineAgent: each request method forwards its arguments straight to
 * the matching static agent method, so results and errors reach the caller only through the
 * callback it passed. The class keeps no state of its own.
 */
package com.renrirex.commerceonline.phonebind.dataMgr;

import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;

public class PhoneBindDataMgr extends BaseViewDataMgr {

    private PhoneBindDataMgr() {
    }

    /**
     * Creates a fresh instance on every call; since the manager holds no fields, instances are
     * interchangeable.
     */
    public static PhoneBindDataMgr getInstance() {
        return new PhoneBindDataMgr();
    }

    public void sendVerificationCode(NetCallBack callBack, String phoneNumber) {
        PhoneBindNetEngineAgent.sendVerificationCode(callBack, phoneNumber);
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {

    }

    public void bingUserDeviceInfo(NetCallBack callBack) {
        PhoneBindNetEngineAgent.bingUserDeviceInfo(callBack);
    }


    public void getAllUserBingDeviceInfo(NetCallBack netCallBack) {
        PhoneBindNetEngineAgent.getAllUserBingDeviceInfo(netCallBack);
    }


    /**
     * pi supplies the deviceId of the already bound device that this device is to replace.
     */
    public void replaceUserDeviceInfo(NetCallBack listener, PhoneInfo pi) {
        PhoneBindNetEngineAgent.replaceUserDeviceInfo(listener, pi);

    }

    public void saveDeviceApply(NetCallBack listener) {
        PhoneBindNetEngineAgent.saveDeviceApply(listener);

    }
}
