package com.renrirex.commerceonline.business.service;

import com.renrirex.commerceonline.com.AppErr;

/**
 * 网络连接响应处理接口
 */
public interface IWebConnection {
	/**
	 * 加载数据，用于弹出加载框处理
	 */
	void onLoading();

	/**
	 * 成功获取数据，用于处理获取的数据
	 * @param data
	 */
	void onSuccess(Object data);

	/**
	 * 数据提交失败处理
	 */
	void onFailure(AppErr appErr);
}
