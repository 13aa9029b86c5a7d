package com.renrirex.commerceonline.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;

/**
 * Maps JSON text onto beans: each key onto the bean's field of the same name.
 */
public class JsonUtils {

	/**
	 * the bean of the given class filled from the JSON object text, or null when the text is no JSON
	 * object; a bean without a no-argument constructor is filled field by field (Gson)
	 */
	public static <T> T String2Object(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
		} catch (Exception e) {
			try {
				return new Gson().fromJson(json, clazz);
			} catch (Exception notJson) {
				notJson.printStackTrace();
				return null;
			}
		}
	}
}
