/*
 * Supplies one shared cloud-disk network client that puts the cached session cookie on each
 * request it sends and inspects response text for an expired session. When the server reports one,
 * the client logs the user out.
 */
package com.velnevik.renlemex.icclouddiskservice.core;

import android.text.TextUtils;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icclouddiskservice.util.CacheUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import org.json.JSONObject;

/**
 * 网络访问
 */
public class CloudDiskNetWork extends NetWork{

	private static CloudDiskNetWork instance;
	private CloudDiskNetWork(){}
	/**
	 * 获取单例
	 * @return
	 */
	public static synchronized CloudDiskNetWork getInstance(){
        // Synchronized so that concurrent first calls create only one instance; init runs once,
        // right after construction.
        if(instance == null){
        	instance = new CloudDiskNetWork();
        	instance.init();
        }
        return instance;
    }
	
	/**
	 * 发送请求
	 * @param baseRequest
	 * @param baseCallback
	 * @param tags
	 */
	@Override
	public void sendRequest(final NetWorkRequest baseRequest , NetWorkCallback baseCallback, Object... tags) {

		// The session is read from the cache on every send, so a session stored later is used by
		// the next request.
		baseRequest.addHeader("cookie", "JSESSIONID=" + CacheUtilCloudDisk.getInstance().getCloudDiskSession());
		sendRequest2(baseRequest , baseCallback , tags);
	}
	
	/**
	 * 判断session是否过期，如果过期退出工作圈
	 * @param baseResponse
	 */
	@Override
	public boolean checkedSessionTimeOut(String baseResponse){
		boolean isInvalid = false;
		try {
			JSONObject root = new JSONObject(baseResponse);
			// Text that is not JSON, or JSON without a status key (where get throws), lands in the
			// catch and yields false.
			if (null != root && null != root.get("status")) {
				//status:"INVALID"
				String status = root.getString("status");
				// Logout needs the message controller; if it is null, an INVALID status still
				// returns false.
				if (TextUtils.equals(status, "INVALID") && ICContext.getInstance().getMessageController() != null) {
					ICContext.getInstance().getMessageController().logoutIC(ICContext.getInstance().getAndroidContext(), 0);
					isInvalid = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isInvalid;
	}
}
