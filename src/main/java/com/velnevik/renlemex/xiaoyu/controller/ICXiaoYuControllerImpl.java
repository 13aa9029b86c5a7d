/*
 * Singleton that connects the shared XiaoYu controller interface to this module. It reports
 * whether XiaoYu configuration is loaded and starts ICXiaoYuUtils. It shows the invite dialog for
 * notices whose type is "xiaoyu" and forwards meeting creation and no-login calls to
 * ICXiaoYuUtils. It also builds the intent for the invite-members screen. Apart from the singleton
 * it keeps no state; configuration, SDK work and dialogs live in XiaoYuConfigUtil, ICXiaoYuUtils
 * and XYInviteMembersDialog.
 */
package com.velnevik.renlemex.xiaoyu.controller;

import android.content.Context;
import android.content.Intent;

import com.velnevik.renlemex.cmp.xiaoyu.controller.ICXiaoYuController;
import com.velnevik.renlemex.xiaoyu.activity.XiaoYuInviteMmembersActivity;
import com.velnevik.renlemex.xiaoyu.utils.ICXiaoYuUtils;
import com.velnevik.renlemex.xiaoyu.utils.XiaoYuConfigUtil;
import com.velnevik.renlemex.xiaoyu.view.XYInviteMembersDialog;

import org.json.JSONObject;

public class ICXiaoYuControllerImpl implements ICXiaoYuController {
    private static ICXiaoYuControllerImpl instance;

    private ICXiaoYuControllerImpl() {
    }

    /**
     * Creates the single instance lazily. The method is synchronized so that two concurrent first
     * calls cannot each build one.
     */
    public static synchronized ICXiaoYuControllerImpl getInstance() {
        if (null == instance) {
            instance = new ICXiaoYuControllerImpl();
        }
        return instance;
    }

    @Override
    public boolean hasConfigXiaoYuService() {
        // Configured means the config utility holds a data bean. XiaoYuBroadcastReceiver uses the
        // same test before registering this controller.
        return XiaoYuConfigUtil.getInst().getmXiaoYuDataBean() != null;
    }

    @Override
    public void initXiaoYuSDK(Context context) {
        // Only the side effect of getInstance is wanted here; the returned object is dropped.
        ICXiaoYuUtils.getInstance(context);
    }

    @Override
    public void onShowMeetingNoticeDialog(Context context,String content) {


        try {
            // content must be a JSON object with a string "type". Malformed JSON or a missing type
            // throws, is only logged, and no dialog appears. Any other type value is ignored
            // silently.
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.getString("type");
            if("xiaoyu".equals(type)){
                // The dialog receives the whole original JSON text, not just the parsed type.
                XYInviteMembersDialog dialog = XYInviteMembersDialog.getInstance(context);
                dialog.setContent(content);
                dialog.onShow();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateMeeting(Context context, String chatId, String meetingName, boolean requirePassword){
        ICXiaoYuUtils.getInstance(context).onCreateMeeting(chatId, meetingName, requirePassword);
    }

    @Override
    public void onCallMeetingByNoLogin(Context context, String content) {
        ICXiaoYuUtils.getInstance(context).onCallMeetingByNoLogin(content);
    }

    @Override
    public Intent getXiaoYuInviteMmembersIntent(Context context) {
        return new Intent(context, XiaoYuInviteMmembersActivity.class);
    }
}
