package com.renrirex.commerceonline.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * Maps JSON text onto beans: each key onto the bean's field of the same name.
 */
public class JsonUtils {

	/** the bean of the given class filled from the JSON object text, or null when the text is no JSON object */
	public static <T> T String2Object(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
