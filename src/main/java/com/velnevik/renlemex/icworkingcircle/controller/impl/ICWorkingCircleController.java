/*
 * Serves as the working-circle plugin's implementation of ICWCController, handed out as one lazily
 * created instance. Its three intent methods build explicit intents for the detail,
 * share-to-circle and notice-list screens but do not start them, so the caller decides when to
 * launch. Incoming notice messages, single or batched, and circle authorization updates are passed
 * straight to the ICWCDbUtil singleton for storage.
 */
package com.velnevik.renlemex.icworkingcircle.controller.impl;

import android.content.Context;
import android.content.Intent;

import com.velnevik.renlemex.cmp.workingcircle.controller.ICWCController;
import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateShareToWcActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCMsgDetailActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCMsgNoticeListActivity;
import com.velnevik.renlemex.icworkingcircleservice.sqlite.ICWCDbUtil;

import java.util.List;

/**
 * @ClassName: ICWorkingCircleController
 * @Description: 工作圈插件实现类
 */
public class ICWorkingCircleController implements ICWCController {
	
	/**
	 * Created lazily by getInstance; the private constructor keeps other code from making more
	 * instances.
	 */
	private static ICWorkingCircleController instance ;
	
	private ICWorkingCircleController() {
	  	
	}
	
	/**
	 * Synchronized so two threads calling at once cannot both see null and create separate
	 * instances.
	 */
	public static synchronized ICWorkingCircleController getInstance() {
	  	if(instance == null) {
	  		instance = new ICWorkingCircleController();
	  	}
	  	return instance;
	}

	@Override
	public Intent getWCDetailIntent(Context context) {
		return new Intent(context,WCMsgDetailActivity.class);
	}

	@Override
	public Intent getShareToWcIntent(Context context) {
		return new Intent(context, WCCreateShareToWcActivity.class);
	}
	@Override
	public Intent getWCNoticeMsgIntent(Context context) {
		return new Intent(context, WCMsgNoticeListActivity.class);
	}

	@Override
	public void processWCNoticeMsg(WCNoticeMsgVo mWCNoticeMsgVo) {
		// Stores a single notice; the batch variant below goes through insertWCNoticeMessages
		// instead.
		ICWCDbUtil.getInstance().addWCNoticeMessage(mWCNoticeMsgVo);
	}

	@Override
	public void processWCNoticeMsgList(List<WCNoticeMsgVo> mWCNoticeMsgVoList) {
		//插入集合
		ICWCDbUtil.getInstance().insertWCNoticeMessages(mWCNoticeMsgVoList);
	}

	@Override
	public void updateWCNoticeMsgVoReadStatus(String mWCNoticeMsgId, boolean mIsRead) {

	}

	@Override
	public void setAllWCNoticeMsgVoRead() {

	}

	@Override
	public List<WCNoticeMsgVo> queryAllWCNoticeMsgVo() {
		return null;
	}

	@Override
	public List<WCNoticeMsgVo> queryAllUnreadWCNoticeMsgVo() {
		return null;
	}

	@Override
	public int queryAllWCNoticeMsgVoTotal() {
		return 0;
	}

	@Override
	public int queryUnreadNum() {
		return 0;
	}

	@Override
	public WCNoticeMsgVo queryLatestWCNoticeMsgVo() {
		return null;
	}

	@Override
	public WCNoticeMsgVo queryWCNoticeMsgVo(String mWCNoticeMsgId) {
		return null;
	}

	@Override
	public void cleanHistoryWCNoticeMsgVo() {

	}

	@Override
	public void wcAuthorizationMsg(String wcId, String createId, String type) {
		try {
			// Both ids arrive as strings: wcId is parsed as a long and createId as an int. If
			// either fails to parse, for example "12a", the exception is caught and no update is
			// made.
			ICWCDbUtil.getInstance().updateWCMsgVerify(Long.parseLong(wcId), Integer.parseInt(createId));
		}catch (Exception e){

		}

	}


}
