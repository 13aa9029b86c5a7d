/*
 * Supplies the contacts module's navigation as a lazily created singleton. Each getter builds an
 * explicit Intent for one module activity from the caller's Context or Activity and adds no
 * extras, so callers attach their own extras and start it. A private helper maps a chat room onto
 * a SearchBean tagged with search type 3.
 */
package com.velnevik.renlemex.cmp.mycontacts.controller.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.mycontacts.activity.AddColleagueActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.ChoseMemberActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.ContactsDetailActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.LocalContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.TransmitContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.bean.SearchBean;
import com.velnevik.renlemex.cmp.mycontacts.controller.IMyContactsController;

public class ICMyContactsController implements IMyContactsController {

	private static ICMyContactsController instance;
	private ICMyContactsController() {

	}

	/**
	 * Synchronized so two threads making the first call cannot create two instances. Every later
	 * call returns that same object.
	 */
	public synchronized static ICMyContactsController getInstance() {
		if (instance == null) {
			instance = new ICMyContactsController();
		}

		return instance;
	}

    @Override
    public Intent getLocalContactsIntent(Context context) {
        // The Context only resolves the target component. The Intent carries no data until the
        // caller adds some.
        Intent intent = new Intent(context,LocalContactsActivity.class);
        return intent;
    }

    @Override
    public void openDepartmentActivity(Intent intent) {

	}

    @Override
    public Intent getChoiceContactsActivity(Activity activity) {
        return new Intent(activity, ChoseMemberActivity.class);
    }

    @Override
    public Intent getTransmitActivity(Activity activity) {
        return new Intent(activity, TransmitContactsActivity.class);
    }

    @Override
    public Intent getContactActivity(Activity activity) {
        return new Intent(activity, ContactsDetailActivity.class);
    }

    @Override
    public Intent getAddFriendActivity(Activity activity) {
        return new Intent(activity, AddColleagueActivity.class);
    }

    /**
     * Copies the chat id and title into userId and userName, sets the phone and department fields
     * to empty strings, and stores the frist flag as passed.
     */
    private SearchBean convertDataByChatVo(ChatRoomVo obj, Boolean frist){
        SearchBean data = new SearchBean();
        data.userId = obj.getChatId();
        data.cellphone = "";
        data.userName = obj.getTitle();
        data.deptName = "";
        data.deptId = "";
        data.searchType = 3;
        data.isfrist = frist;
        return  data;
    }
}
