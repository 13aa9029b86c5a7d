/*
 * Builds a GET request for this app version's init settings; the version name goes into the URL
 * from ConfigUtil, and the class name is the request tag.
 */
package com.velnevik.renlemex.utils.net;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.PackageUtils;

import okhttp3.Request;

/**
 * 取本版本的初始化配置（getInitVerUrl 的地址中带本应用的版本号）
 */
public class GetInitVersion implements NetWorkRequest {

	private Request.Builder rqtBuilder;

	public GetInitVersion() {
		// With no Android context yet the version is empty, as it is when getVersionName fails.
		String version = ICContext.getInstance().getAndroidContext() == null ? ""
				: PackageUtils.getVersionName(ICContext.getInstance().getAndroidContext());
		rqtBuilder = new Request.Builder()
				.url(ConfigUtil.getInst().getInitVerUrl(version))
				.tag(GetInitVersion.class.getSimpleName())
				.get();
	}

	@Override
	public Request getRequest() {
		// Each call builds a new Request, so headers added later show up only in requests built
		// afterwards.
		return rqtBuilder.build();
	}

	@Override
	public void addHeader(String key, String value) {
		rqtBuilder.addHeader(key, value);
	}
}
