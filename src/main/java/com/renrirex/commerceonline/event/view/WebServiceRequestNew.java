/*
 * Sends one SOAP 1.1 request to a .NET-style web service and returns the response as a string. It
 * builds a request named by namespace and method, adds each list entry as a name/value property,
 * and posts it to the url. It then converts the first response element to text. Network and XML
 * parse errors are logged and swallowed, so callers get an empty string instead of an exception.
 * Because the method is static and synchronized, calls from all threads run one at a time.
 */
package com.renrirex.commerceonline.event.view;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.WebHttpTransportSE;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 接口访问类
 */

public class WebServiceRequestNew {

    public static synchronized Object CallWebService(String methodName, String nameSpace, List<String[]> list, String url) {
        // No separator is inserted: namespace "ns/" and method "M" give the action "ns/M".
        String soapAction = nameSpace + methodName;
        SoapObject request = new SoapObject(nameSpace, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setAddAdornments(false);
        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        (envelope).setAddAdornments(false);

        // 添加请求参数
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Element 0 of each array is the property name and element 1 its value; any
                // further elements are ignored.
                request.addProperty(list.get(i)[0], list.get(i)[1]);
            }
        }
        // Request details are logged only when the TEST flag is set.
        if (ConstantData.TEST) {
            Log.e("print", "方法名--->methodName:" + methodName);
            Log.e("print", "命名空间--->nameSpace:" + nameSpace);
            Log.e("print", "地址--->url:" + url);
            Log.e("print", "请求参数--->request:" + request);
        }

        // 创建HttpTransportSE对象，参数为WebService服务端地址
        HttpTransportSE htppHttpTransportSE = new WebHttpTransportSE(url, 90000);
        htppHttpTransportSE.debug = true;
        // Starts empty so a failed call returns "" instead of a partial value.
        String result = "";
        try {
            htppHttpTransportSE.call(soapAction, envelope);

            // toString gives the text form of the first element of the response body.
            result = envelope.getResponse().toString();

            if (ConstantData.TEST) {
                Log.e("print", "result:" + result);
            }

        } catch (IOException e) {
            if (ConstantData.TEST) {
                Log.e("print", "NetConnection--->" + e.getMessage());
            }
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            if (ConstantData.TEST) {
                Log.e("print", "NetConnection--->XmlPullParserException:" + e.getMessage());
            }
            e.printStackTrace();
        }

        if (result == null) {
            result = "";
        }
        return result;
    }
}
