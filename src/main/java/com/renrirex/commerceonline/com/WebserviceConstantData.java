/*
 * Holds web service settings as mutable static strings, plus nested Formal and Test classes that
 * group a namespace, method name and WSDL url for the data-package query; only Test's namespace is
 * static, so the other fields need an instance.
 */
package com.renrirex.commerceonline.com;

public class WebserviceConstantData {
	public static String flag = "";
	public static String khgz_url;
	public static String khgz_namespace;
	public static String khgz_method;

	public static class Formal {
		// 获取数据包信息
		String namespace_queryDataPackageInfo = "http://datapackage.example";
		String method_queryDataPackageInfo = "queryDataPackageInfo";
		String URL_queryDataPackageInfo = "http://m.portal.example/idr/services/Services?wsdl";
	}

	public static class Test {
		public static String namespace_queryDataPackageInfo = "http://datapackage.example";
		String method_queryDataPackageInfo = "queryDataPackageInfo";
		String URL = "http://10.60.17.84:9000/idr/services/Services?wsdl";
	}
	
}
