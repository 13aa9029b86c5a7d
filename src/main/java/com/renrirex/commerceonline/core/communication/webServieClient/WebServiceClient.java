package com.renrirex.commerceonline.core.communication.webServieClient;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Forwards the callbacks by reflection to methods named at call time on callObj. Each request
 * keeps its own target, so a new call leaves the target of a request still running as it is.
 */
public class WebServiceClient extends WebServiceCallBack {
    Object callObj;
    String callPreExemethod;
    String callPostExemethod;
    Object lock = new Object();

    private WebServiceClient() {
    }

    public WebServiceClient(String url, String nameSpace) {
        this.URL = url;
        this.NAME_SPACE = nameSpace;
    }

    public synchronized void callWebService(Object obj, String preMethod, String postMethod, String wsMetohName, ArrayList<PropertyInfo> propertyList, String soapAction) {
        Log.i("WebServiceClient", "preMethod : " + preMethod + "  postMethod:"+ postMethod);
        // The lock is released once the thread is started, not when the request ends.
        synchronized(lock) {
            // this request's target, held by a client of its own that the request calls back
            WebServiceClient call = new WebServiceClient();
            call.callObj = obj;
            call.callPreExemethod = preMethod;
            call.callPostExemethod = postMethod;
            // 设置需要调用WebService接口需要传入的参数
            // WebMethod
            SoapObject request = new SoapObject(this.NAME_SPACE, wsMetohName);
            // 设置参数
            for (int i = 0; propertyList != null && i < propertyList.size(); i++) {
                request.addProperty(propertyList.get(i));
            }

            // 生成调用WebService方法的Soap请求信息,参数指定了WebService的版本
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // 不添加id/root等修饰属性
            envelope.setAddAdornments(false);

            // 将Soap请求信息设置到envelope中
            envelope.bodyOut = request;

            // 对HttpTransportSE中的call函数的第二个参数设置一样的envelop.dotNet，指请求是面向DOTNET设计（目前可以结束调用.NET平台开发的webservice了）；
            envelope.dotNet = true;
            // 不添加id/root等修饰属性
            envelope.setAddAdornments(false);

            // 设置输出的SOAP对象
            envelope.setOutputSoapObject(request);
            // Unlike the base class, no SOAP header is set here, so userID and passWord are not
            // sent.
            WebServiceCBRunnable task = new WebServiceCBRunnable(URL, call, soapAction, envelope);
            task.execute();
        }
    }

    /**
     * Called on the request's own client, whose target is set before the request starts.
     */
    @Override
    public synchronized void onPreExecute() {
        if(this.callObj != null && this.callPreExemethod != null && this.callPreExemethod.length()>0){
            try {
                // The pre method must be public and take no arguments. Lookup or call failures are
                // only printed.
                Method exceuteMethod = this.callObj.getClass().getMethod(this.callPreExemethod);
                exceuteMethod.invoke(this.callObj);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void onPostExecute(SoapSerializationEnvelope envelope, boolean actRet, String errMsg) {
        if(this.callObj != null && this.callPostExemethod != null && this.callPostExemethod.length()>0){
            try {
                // The post method must be public with parameters (SoapSerializationEnvelope,
                // Boolean, String). A primitive boolean parameter does not match this lookup.
                // actRet is boxed when invoked.
                Method exceuteMethod = this.callObj.getClass().getMethod(this.callPostExemethod, new Class[] {SoapSerializationEnvelope.class, Boolean.class,String.class});
                exceuteMethod.invoke(this.callObj, envelope, actRet, errMsg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
