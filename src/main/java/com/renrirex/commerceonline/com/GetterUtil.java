package com.renrirex.commerceonline.com;

/**
 * Bean accessor names of a field: "name" gives getName and setName.
 */
public class GetterUtil {

	public static String toGetter(String field) {
		return "get" + capitalize(field);
	}

	public static String toSetter(String field) {
		return "set" + capitalize(field);
	}

	private static String capitalize(String field) {
		return field == null || field.length() == 0 ? "" : Character.toUpperCase(field.charAt(0)) + field.substring(1);
	}
}
