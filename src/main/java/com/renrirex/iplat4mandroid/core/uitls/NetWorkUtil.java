/*
 * Reports network connectivity and type through Android's ConnectivityManager, fetching the system
 * service afresh on each call and keeping no state. The availability checks use different tests:
 * the active network's isAvailable, any network in CONNECTED state, or the active network's
 * isConnected.
 */
package com.renrirex.iplat4mandroid.core.uitls;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

	/**
	 * check network connection
	 * @param activity
	 * @return
	 */
	public static boolean chkConnection(Activity activity){
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService( Context.CONNECTIVITY_SERVICE );
		// getActiveNetworkInfo is called twice, so the second call reads the state again. The
		// method returns false when there is no active network.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			return connectivityManager.getActiveNetworkInfo().isAvailable();
		}
		else {
			return false;
		}
	}

	public static boolean isNetWorkAvailable(Activity activity) {
		boolean result =  false;
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService( Context.CONNECTIVITY_SERVICE );
		if (connectivityManager != null) {
			// Returns true as soon as any known network, active or not, reports CONNECTED.
			NetworkInfo[] netWorkInfo = connectivityManager.getAllNetworkInfo();
			if (netWorkInfo != null) {
				for (int i = 0; i < netWorkInfo.length; i++) {
					if (netWorkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return result;
	}
	
	public static boolean createCMNETAPN(Activity activity){
		return true;
	}
	public static String getNetworkType(Activity activity){
		ConnectivityManager conn = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService( Context.CONNECTIVITY_SERVICE );
		// Returns the active network's type name, such as "WIFI" or "MOBILE", or an empty string
		// when there is none. StartUpHelper stores this value in Constants.NETWORK_TYPE.
		if(conn!=null&&conn.getActiveNetworkInfo()!=null){
			return conn.getActiveNetworkInfo().getTypeName();
		}
		return "";
	}
	public static String getNetworkType(Context context){
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		 
		if(conn!=null&&conn.getActiveNetworkInfo()!=null){
			return conn.getActiveNetworkInfo().getTypeName();
		}
		return "";
	}
	 /** 
     * 判断网络是否可用 
     * @param ctx, 上下文 
     * @return true 可用， false 不可用 
     */  
    public static boolean isNetworkAvailable(Context ctx) {  
        boolean result = false;  
        // Any exception, including a failed service lookup, is printed and treated as not
        // available.
        try {  
            ConnectivityManager cm = (ConnectivityManager)  
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo info = cm.getActiveNetworkInfo();  
            if (info != null && info.isConnected()) {  
                result = true;  
            }  
        } catch (Exception ex) {  
            ex.printStackTrace();  
        }  
        return result;  
    }  
}
