/*
 * Base screen for entering a rejection comment: the text field starts with a default opinion, and
 * the confirm button calls the subclass's doConfirm. doHandler turns result message codes into
 * progress dialogs, toasts and closing screens. On the reject outcomes 1003, 1004, 2018 and 2020
 * it finishes every activity in the shared static listActivity and then itself. Leaving by the
 * back button, goBack, onBackPressed or code 2024 clears the static dataList.
 */
package com.renrirex.commerceonline.business.act;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApprovalCommentActivity extends  ComBaseActivity {
	
	/**
	 * Shared by all instances; this class only reads it, finishing each entry after a reject
	 * outcome.
	 */
	public static List<Activity> listActivity = new ArrayList<Activity>();
	protected Button btn_back;
	protected Button btn_comment_confirm;
	protected Button btn_right;
	protected EditText et_message;
	/**
	 * Static, so its items outlive this screen until one of the exit paths clears it.
	 */
	public static List<BusinessBaseInfo> dataList = new ArrayList<BusinessBaseInfo>();	
	// 定义handler后台消息处理
	public Handler doHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			// Codes 1100 and 2023 only open a progress dialog; 1006 and 103 show a toast without
			// closing this screen, and 103 takes its text from the message bundle's "failmsg"
			// entry.
			switch (msg.what) {
			case 1003:
				// 拒绝审批成功
				closeProgressDlg();
				MyToast.showToast(BaseApprovalCommentActivity.this, getResources().getString(R.string.reject_ok));
				for (int i = 0; i < listActivity.size(); i++) {
					listActivity.get(i).finish();					
				}
				BaseApprovalCommentActivity.this.finish();
				break;
			case 1004:
				closeProgressDlg();
				// 拒绝审批失败
				MyToast.showToast(BaseApprovalCommentActivity.this, getResources().getString(R.string.reject_faile));
				for (int i = 0; i < listActivity.size(); i++) {
					listActivity.get(i).finish();					
				}
				BaseApprovalCommentActivity.this.finish();
				break;
			case 1006:
				// 拒绝群审批成功
				MyToast.showToast(BaseApprovalCommentActivity.this, getResources().getString(R.string.reject_ok_mass));
				break;
			case 103:
				// 审批失败
				String failmsg = (String) msg.getData().get("failmsg");
				MyToast.showToast(BaseApprovalCommentActivity.this, failmsg);
				closeProgressDlg();
				break;
			case 1100:
				showProgressDlg(getResources().getString(R.string.shenhe_reject));
				break;
			case 2018:
				// 拒绝审批失败(网络连接失败)
				closeProgressDlg();
				MyToast.showToast(BaseApprovalCommentActivity.this, getResources().getString(R.string.web_rejected));
				for (int i = 0; i < listActivity.size(); i++) {
					listActivity.get(i).finish();					
				}
				BaseApprovalCommentActivity.this.finish();
				break;
			case 2020:
				// 拒绝审批失败
				closeProgressDlg();
				MyToast.showToast(BaseApprovalCommentActivity.this, getResources().getString(R.string.error_reject));
				for (int i = 0; i < listActivity.size(); i++) {
					listActivity.get(i).finish();					
				}
				BaseApprovalCommentActivity.this.finish();
				break;
			case 2023:
				showProgressDlg(getResources().getString(R.string.loading));
				break;
			case 2024:
				closeProgressDlg();
				// The shared list is cleared here too, as on every other exit path.
				dataList.clear();
				BaseApprovalCommentActivity.this.finish();
				break;
			}
		}
	};
	
	public abstract void doConfirm();

	@Override
	protected void findViews() {
		btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
		et_message = (EditText) findViewById(R.id.et_message);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_back = (Button) findViewById(R.id.btn_back);
		// INVISIBLE hides the button but keeps its layout space.
		btn_right.setVisibility(View.INVISIBLE);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.layout_comment;
	}
	
	protected void setViews() {
		// Prefills the default opinion, so if the user confirms without typing, this text is what
		// et_message holds.
		et_message.setText("不同意");
		if (btn_comment_confirm!=null) {
			btn_comment_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doConfirm();
				}
			});
		}
		if (btn_back!=null) {
			btn_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					BaseApprovalCommentActivity.this.finish();
					dataList.clear();
				}
			});
		}
	}

	@Override
	protected void setViewsShow() {}
	
	public void goBack(View v) {
		BaseApprovalCommentActivity.this.finish();
		dataList.clear();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed normally finishes the activity already; the explicit finish repeats
		// it before the shared list is cleared.
		super.onBackPressed();
		BaseApprovalCommentActivity.this.finish();
		dataList.clear();
	}
}
