/*
 * Splits a pushed message's JSON content into a type string and the data part kept as JSON text,
 * so callers parse data only after choosing by type.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import org.json.JSONObject;

/**
 * 第三方（应用、工作圈）推送消息：type 为消息种类，data 为其 JSON 内容
 */
public class ThirdPartyMessageBean {
    public String type;
    public String data;

    /**
     * 解析消息内容 {"type": ..., "data": ...}；不是这种格式时返回 null
     */
    public static ThirdPartyMessageBean analysisJsonContent(String content) {
        try {
            JSONObject object = new JSONObject(content);
            ThirdPartyMessageBean bean = new ThirdPartyMessageBean();
            // A missing type becomes "", not null.
            bean.type = object.optString("type", "");
            // data of any JSON kind is turned back into text, e.g. {"type":"app","data":{"a":1}}
            // gives type "app" and data "{\"a\":1}". Invalid JSON or a non-object throws and ends
            // in the null return.
            bean.data = object.has("data") ? object.get("data").toString() : "";
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
