/*
 * Holds the parts of one request, which XmasRequest reads to build the HTTP call. The maps keep
 * insertion order, so form fields, file parts and headers go out in the order they were added, and
 * adding a key again replaces its value in its first place.
 */
package com.velnevik.renlemex.net;

import com.velnevik.base.network.JqRequest;

import org.apache.cordova.CallbackContext;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发往积分（xmas）服务的请求：地址、业务参数、自定义请求头、上传的文件，以及网页插件的回调
 */
public class BaseRequest implements JqRequest {
    private final String baseUrl;
    private final String method;
    private final Map<String, String> bizParams = new LinkedHashMap<String, String>();
    private final Map<String, String> customsHeaders = new LinkedHashMap<String, String>();
    private final Map<String, File[]> customsEntities = new LinkedHashMap<String, File[]>();
    /**
     * Defaults to 0; XmasRequest puts it as text into the HTTP request's tag, so a reply can be
     * matched to its request.
     */
    private int requestCode;
    private boolean needUrlEncode = true;
    private CallbackContext webCallBack;

    public BaseRequest(String baseUrl, String method) {
        this.baseUrl = baseUrl;
        this.method = method;
    }

    /**
     * 服务地址与方法路径
     */
    @Override
    public String getRequestUrl() {
        if (method == null) {
            return baseUrl;
        }
        return baseUrl.endsWith("/") && method.startsWith("/") ? baseUrl + method.substring(1) : baseUrl + method;
    }

    public void addBizParam(String key, String value) {
        bizParams.put(key, value);
    }

    public String getBizParam(String key) {
        return bizParams.get(key);
    }

    /**
     * The live map is returned, so changes made through it change this request.
     */
    public Map<String, String> getBizParams() {
        return bizParams;
    }

    public void addCustomsHeader(String name, String value) {
        customsHeaders.put(name, value);
    }

    public Map<String, String> getCustomsHeaders() {
        return customsHeaders;
    }

    public void addCustomsEntity(String name, File[] files) {
        customsEntities.put(name, files);
    }

    public Map<String, File[]> getCustomsEntities() {
        return customsEntities;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isNeedUrlEncode() {
        return needUrlEncode;
    }

    public void setNeedUrlEncode(boolean needUrlEncode) {
        this.needUrlEncode = needUrlEncode;
    }

    public CallbackContext getWebCallBack() {
        return webCallBack;
    }

    public void setWebCallBack(CallbackContext webCallBack) {
        this.webCallBack = webCallBack;
    }
}
