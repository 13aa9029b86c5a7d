/*
 * Base for objects that hold view data for a BaseActivity and report to it. They post Message
 * objects to the handler returned by parentAct.getHandler(). The sendMsgToParentAct overloads
 * differ only in which Message fields they fill, and each needs parentAct set first. Subclasses
 * rebind the activity through reSetParentAct.
 */
package com.renrirex.commerceonline.core.dataMgr;

import android.content.Context;
import android.os.Message;

import com.renrirex.commerceonline.core.BaseActivity;

public abstract class BaseViewDataMgr {

    //业务类型
    public String businessType;

    //IF BACKEND DATA MANAGE SHOULD CONNECT TO GMBASEDATA
    protected boolean directGMServer = false;

    //父Activity
    public BaseActivity parentAct;

    public Context context;



    /**
     * 通过handler通知parentActivity处理
     */
    protected void sendMsgToParentAct(int msg_what) {
        Message msg = new Message();
        msg.what = msg_what;
        // sendMessage only queues the message, so the activity handles it later on the handler's
        // thread, not inside this call; a null parentAct throws here.
        parentAct.getHandler().sendMessage(msg);
    }

    /**
     * 通过handler通知parentActivity处理
     */
    protected void sendMsgToParentAct(int msg_what, Object msg_obj) {
        Message msg = new Message();
        msg.what = msg_what;
        msg.obj = msg_obj;
        parentAct.getHandler().sendMessage(msg);
    }

    /**
     * 通过handler通知parentActivity处理
     */
    protected void sendMsgToParentAct(Message msg) {
        // The caller's Message is sent as it is; Android allows a Message to be sent only once, so
        // the caller must not send it again.
        parentAct.getHandler().sendMessage(msg);
    }

    /**
     * 通过handler通知parentActivity处理
     */
    protected void sendMsgToParentAct(int msg_what,int arg1,int arg2, Object msg_obj) {
        Message msg = new Message();
        msg.what = msg_what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = msg_obj;
        parentAct.getHandler().sendMessage(msg);
    }

    /**
     * Does nothing here; subclasses may override it to release what they hold.
     */
    protected void onDestroy(){

    }

    /**
     * 重新设置parentAct
     */
    public abstract void reSetParentAct(BaseActivity parentAct);

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * SET IF BACKEND DATA MANAGE SHOULD CONNECT TO GMBASEDATA
     * @param directGMServer YES OR NO
     */
    public void setDirectGMServer(boolean directGMServer) {
        // Only stored here; subclasses read the protected field.
        this.directGMServer = directGMServer;
    }
}
