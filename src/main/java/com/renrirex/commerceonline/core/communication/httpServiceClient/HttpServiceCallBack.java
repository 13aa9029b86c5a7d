package com.renrirex.commerceonline.core.communication.httpServiceClient;

/**
 * Both methods are called on the request's worker thread, pre before post.
 */
public abstract class HttpServiceCallBack {
	//服务器端URL
	protected String URL="";
	
	/**
	 * 送信前事件
	 */
	public abstract void onPreExecute();

	/**
	 * 送信后事件
	 * @param returnObj 返回的内容
	 * @param callSuccess 是否成功
	 * @param errMsg 错误提示
	 */
	public abstract void onPostExecute(String returnObj,boolean callSuccess,String errMsg);
}
