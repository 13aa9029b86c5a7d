package com.renrirex.commerceonline.util;

import android.content.Context;

import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdConstants;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;

/**
 * The user's stored settings: the gesture password kept for a user, and the remembered login name.
 */
public class PreferenceUtils {

	/** the user's gesture password, or "" when none is set (or the local database and its table are not there yet) */
	public static String getGesturePwd(Context context, String userId) {
		Location_DBHelper db = Location_DBHelper.getDBHelper();
		if (db == null || userId == null || db.lct_Database == null || !db.lct_Database.isOpen()
				|| !db.tabIsExist(GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD)) {
			return "";
		}
		String pwd = GesturePwdDBService.getGesturePwd(db, userId);
		return pwd == null ? "" : pwd;
	}

	/** forgets the remembered login name, so that the login screen asks for it again */
	public static void resetLoginName(Context context) {
		context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().remove("username").commit();
	}
}
