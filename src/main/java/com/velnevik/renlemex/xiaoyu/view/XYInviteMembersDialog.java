/*
 * Each getInstance call returns a new object. setContent must come before onShow, which reads the
 * title from the data object inside the invitation JSON. onShow then shows an alert with an ignore
 * button and a join button.
 */
package com.velnevik.renlemex.xiaoyu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.xiaoyu.utils.ICXiaoYuUtils;

/**
 * 收到视频会议邀请时的提示框：显示会议名称，可选择加入
 */
public class XYInviteMembersDialog {
    private final Context context;
    private String content;

    private XYInviteMembersDialog(Context context) {
        this.context = context;
    }

    public static XYInviteMembersDialog getInstance(Context context) {
        return new XYInviteMembersDialog(context);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void onShow() {
        // The title is nested: the content's "data" field is itself read as JSON for its "title".
        String data = MessageUtil.getStringFromJson(content, "data");
        String title = MessageUtil.getStringFromJson(data, "title");
        new AlertDialog.Builder(context).setTitle("视频会议邀请").setMessage(title)
                .setNegativeButton("忽略", null)
                .setPositiveButton("加入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Join passes the whole invitation text, not only the title, to the
                        // meeting client entry.
                        ICXiaoYuUtils.getInstance(context).onCallMeetingByNoLogin(content);
                    }
                }).show();
    }
}
