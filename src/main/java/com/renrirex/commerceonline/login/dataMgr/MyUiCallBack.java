/*
 * Receives a finished MyBaseBusi task from its onPostExecute on the main thread.
 */
package com.renrirex.commerceonline.login.dataMgr;

/**
 * 业务执行后的回调 接口
 *
 */
public interface MyUiCallBack {

    public abstract void uiCallBack(MyBaseBusi busi);
}
