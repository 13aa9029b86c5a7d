/*
 * Runs one prepared SOAP call on a new thread and reports to a WebServiceCallBack around it. A
 * constructor stores the endpoint, action and envelope and builds the transport. execute starts a
 * thread whose run calls the callback's onPreExecute, then sends the envelope, then passes the
 * envelope, a success flag and an error text to the callback's onPostExecute. The flag and message
 * are written by the send and read only afterwards on that same worker thread.
 */
package com.renrirex.commerceonline.core.communication.webServieClient;

import android.util.Log;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * 功能：在独立线程中执行SOAP请求并回调结果
 */
public class WebServiceCBRunnable implements Runnable {
    /**
     * 打印LOG的标识
     */
    private String LOG_TAG = "WebServiceCBRunnable";
    /**
     * 回调处理
     */
    private WebServiceCallBack callBack = null;
    /**
     * SOAP处理实务
     */
    private AndroidHttpTransport androidHttpTransport = null;
    /**
     * SOAP超时时间(秒)
     */
    private int timeout = 60;

    /**
     * URL
     */
    private String url = "";

    /**
     * Starts true and becomes false only when the send throws; errMsg keeps its empty default
     * after a successful send.
     */
    private boolean sendResult = true;

    private String errMsg = "";

    String soapAction = null;

    SoapSerializationEnvelope envelope = null;

    /**
     * 构造器
     *
     * @param url      URL
     * @param callBack 回调
     */
    public WebServiceCBRunnable(String url, WebServiceCallBack callBack, String agrSoapAction,
                                SoapSerializationEnvelope agrSoapSerializationEnvelope) {
        // 初始化WS请求参数
        this.androidHttpTransport = new AndroidHttpTransport(url, this.timeout * 1000);
        // The transport above already sees timeout as 60, because field initializers run before
        // the constructor body, so it gets 60 * 1000 = 60000 ms.
        this.url = url;
        this.callBack = callBack;
        this.soapAction = agrSoapAction;
        this.envelope = agrSoapSerializationEnvelope;
    }

    /**
     * 构造器（用户名和密码未被使用）
     *
     * @param url           URL
     * @param userId        用户名
     * @param passWord      密码
     * @param callBack      回调
     * @param agrSoapAction SOAP Action
     * @param envelope      SOAP请求信息
     */
    public WebServiceCBRunnable(String url, String userId, String passWord, WebServiceCallBack callBack, String agrSoapAction, SoapSerializationEnvelope envelope) {
        this.androidHttpTransport = new AndroidHttpTransport(url, timeout * 1000);
        this.url = url;
        this.callBack= callBack;
        this.soapAction = agrSoapAction;
        this.envelope = envelope;
    }

    /**
     * 送信
     */
    private void doInBackground() {
        try {
            Log.i(LOG_TAG, "SOAP 送信开始");
            Log.i(LOG_TAG, "URL:"+url);
            Log.i(LOG_TAG, "送信内容："+this.envelope.bodyOut);
            // call sends envelope.bodyOut and, on success, leaves the parsed reply in
            // envelope.bodyIn, which onPostExecute logs and the callback reads.
            this.androidHttpTransport.call(this.soapAction, this.envelope);

            this.sendResult = true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "送信失败");
            e.printStackTrace();
            sendResult = false;
            errMsg = e.toString();
        }
    }

    /**
     * 执行结束处理
     */
    private void onPostExecute() {
        Log.i(LOG_TAG, "SOAP送信结果处理");
        // Exceptions thrown by the callback's own onPostExecute are caught and logged here, so
        // they end the worker thread without escaping run.
        try {
            Log.i(LOG_TAG, "SOAP送信结果:" + sendResult);
            // After a failed send bodyIn can be null; string concatenation then prints "null"
            // instead of throwing.
            Log.i(LOG_TAG, "SOAP送信结果:" + envelope.bodyIn);
            //调用回调函数
            this.callBack.onPostExecute(this.envelope, this.sendResult, this.errMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, "返回处理异常");
        }
    }

    @Override
    public void run() {
        // The order is fixed: onPreExecute, then the blocking send, then onPostExecute, all on the
        // worker thread and not the caller's. An exception from onPreExecute is not caught and
        // would stop the send.
        this.callBack.onPreExecute();
        this.doInBackground();
        this.onPostExecute();
    }

    /**
     * 执行线程
     */
    public void execute() {
        // Each call starts a new thread, so calling execute twice on one instance sends the same
        // envelope twice and both runs write the same result fields.
        Thread thread = new Thread(this);
        thread.start();
    }
}
