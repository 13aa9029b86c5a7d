/*
 * Holds eleven process-wide mutable flags as strings, each starting as "false", which any code can
 * read or overwrite directly because the fields are public static.
 */
package com.renrirex.commerceonline.navigation.homepage;

public class ShouYeBean {
	public static String tjyl = "false";
	public static String dcwj = "false";
	public static String jstp = "false";
	public static String jfsc = "false";
	public static String chhqd = "false";
	public static String bfjyfx = "false";
	public static String checkQuality = "false";
	public static String shequ = "false";
	public static String HolidayManagement = "false";
	public static String CarBooking = "false";
	public static String Cgqg = "false";

}
