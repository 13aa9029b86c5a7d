/*
 * Has no screen of its own. On first creation it opens the contacts chooser. When the chooser
 * returns OK with a non-empty NAME_LIST, it collects each contact id and asks the discuss network
 * service to create a group chat with them. It finishes after any result, including a cancel.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起群聊：先选成员，再与选中的同事建立讨论组
 */
public class CreateGroupChatActivity extends BaseActivity {
    /**
     * 是否处于新建群聊流程（群资料页进入时清除）
     */
    public static boolean IS_CREATE;
    private static final int CHOOSE_MEMBER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the launching Intent on every creation and defaults to false, so a true value
        // from an earlier flow is overwritten.
        IS_CREATE = getIntent().getBooleanExtra("IS_CREATE", false);
        // The savedInstanceState check keeps the chooser from being launched again when the
        // activity is recreated, for example on rotation. With no contacts controller nothing is
        // launched and no result arrives.
        if (savedInstanceState == null && ICContext.getInstance().getMyContactsController() != null) {
            startActivityForResult(ICContext.getInstance().getMyContactsController().getChoiceContactsActivity(this), CHOOSE_MEMBER);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_MEMBER && resultCode == RESULT_OK && data != null) {
            // NAME_LIST must hold a serialized ArrayList. Any other type throws ClassCastException
            // here.
            ArrayList<ContactVo> members = (ArrayList<ContactVo>) data.getSerializableExtra("NAME_LIST");
            if (members != null && !members.isEmpty()) {
                List<String> ids = new ArrayList<String>();
                for (ContactVo member : members) {
                    ids.add(member.getContactId());
                }
                MessageBizControl.getInstance().getUiControlBizServiceContext().getDiscussControlBizService()
                        .getDiscussControlNetService().sendDiscussChatRequest(ids);
            }
        }
        // Runs for every result, including a cancel and any other request code.
        finish();
    }
}
