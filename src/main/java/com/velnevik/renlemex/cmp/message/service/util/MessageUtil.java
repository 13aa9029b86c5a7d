/*
 * Pulls one string field out of message content stored as JSON text, either from an object or from
 * the first object of an array. Every failure path, including text that is not JSON, ends in an
 * empty string, so callers never see an exception.
 */
package com.velnevik.renlemex.cmp.message.service.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取消息内容（JSON）中的字段
 */
public class MessageUtil {

    /**
     * JSON 对象中 key 的文字值；内容不是 JSON 或没有该字段时为 ""
     */
    public static String getStringFromJson(String jsonStr, String key) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            return object.has(key) ? object.getString(key) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * JSON 数组第一个元素中 key 的文字值；取不到时为 ""
     */
    public static String getStringFromJsonArray(String jsonStr, String key) {
        try {
            JSONArray array = new JSONArray(jsonStr);
            // An empty array falls through to the final return of "", and elements after the first
            // are never read.
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                return object.has(key) ? object.getString(key) : "";
            }
        } catch (Exception e) {
            // not a JSON array
        }
        return "";
    }
}
