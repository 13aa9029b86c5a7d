/*
 * Base for SOAP callers. Subclasses set URL, NAME_SPACE and the credentials. callWebServiceApi
 * then builds a SOAP 1.1 request for a named method, attaches a header carrying userID and
 * passWord, and hands it to a WebServiceCBRunnable that sends it on its own thread. That runnable
 * calls back into this object's onPreExecute and onPostExecute, which subclasses implement, so
 * both run on the worker thread rather than the caller's.
 */
package com.renrirex.commerceonline.core.communication.webServieClient;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public abstract class WebServiceCallBack {
    /**
     * Read each time a request is built, so a change here affects only later calls.
     */
    protected String URL = "";
    protected String NAME_SPACE = "";
    /**
     * Both credentials are written into every request header by getSoapHeader.
     */
    protected String userID = "";
    protected String passWord = "";

    /**
     * 调用webservice接口
     * @param metohName    WEBSERVICE上方法名
     * @param propertyList 参数列表
     * @param soapAction   SOAP Action
     */
    public void callWebServiceApi(String metohName, ArrayList<PropertyInfo> propertyList, String soapAction) {
        // 设置需要调用WebService接口需要传入的参数
        // WebMethod
        SoapObject request = new SoapObject(NAME_SPACE, metohName);
        // 设置参数
        for (int i = 0; propertyList != null && i < propertyList.size(); i++) {
            // Properties are added in list order; a null list gives a request with no parameters.
            request.addProperty(propertyList.get(i));
        }

        // 生成调用WebService方法的Soap请求信息,参数指定了WebService的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //实现SOAPHEADER传递用户名密码
        envelope.headerOut = this.getSoapHeader();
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
        // The runnable gets this object as its callback, so concurrent calls through one instance
        // share the same onPreExecute and onPostExecute and can only be told apart by the envelope
        // passed back.
        WebServiceCBRunnable task = new WebServiceCBRunnable(URL, this, soapAction, envelope);
        // Returns at once; the outcome arrives only through onPostExecute.
        task.execute();
    }
    /**
     *  定制SoapHeader
     * @return Element[]定制SoapHeader
     */
    protected Element[] getSoapHeader()
    {
        //构建SOAPHEADER
        Element[] header = new Element[1];
        //跟Java中的命名空间类似。命名的super type
        header[0] = new Element().createElement(NAME_SPACE, "SoapHeader");
        //添加userId子节点
        Element userId= new Element().createElement(NAME_SPACE, "userId");
        //添加字符串的用户名
        userId.addChild(Node.TEXT, this.userID);
        //把userId添加到soapheader中
        header[0].addChild(Node.ELEMENT, userId);
        //添加passWord子节点
        Element passWord = new Element().createElement(NAME_SPACE, "passWord");
        //添加字符串密码
        passWord.addChild(Node.TEXT, this.passWord);
        //添加节点到header
        header[0].addChild(Node.ELEMENT, passWord);
        // The header is one SoapHeader element in NAME_SPACE with a userId child and then a
        // passWord child, each holding the current field text.
        return header;
    }
    /**
     * 执行前处理
     */
    public abstract void onPreExecute();
    /**
     * 执行后处理
     *
     * @param envelope SOAP请求及返回信息
     * @param actRet   送信是否成功
     * @param errMsg   错误信息
     */
    public abstract void onPostExecute(SoapSerializationEnvelope envelope, boolean actRet, String errMsg);
}
