/*
 * Holds a namespace and two endpoint addresses, and getUrl chooses between them by the special
 * flag.
 */
package com.renrirex.commerceonline.core.entity;

public class BaseWebserviceCallInfo {
	
	private String url_offical;			//正式地址
	private String url_test;			//测试地址（test地址仅指仅提供测试环境）
	private String namespace;
	private String special;				//  1：返回正式   其他：返回测试
	
	public String getNamespace() {
		return namespace;
	}
	public void setNamespace(String strNameSpace) {
		this.namespace = strNameSpace;
	}
	
	public void setUrl_test(String url) {
		this.url_test = url;
	}
	
	public void setUrl_offical(String url) {
		this.url_offical = url;
	}
	
	public String getUrl() {
		// Only the exact string "1" selects the official URL; null, the default and every other
		// value return the test URL.
		if ("1".equals(special) ) {
			return this.url_offical;
		} 
		return this.url_test;
	}

	public void setSpecial(String special) {
		this.special = special;
	}
}
