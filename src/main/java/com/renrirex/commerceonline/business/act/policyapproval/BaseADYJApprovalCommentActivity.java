/*
 * Base screen for approval comments: it binds a comment box, a confirm button and a back button,
 * leaves doConfirm to subclasses, and reacts to result codes that arrive on doHandler. Two static
 * lists carry state across screens: dataList holds items for a batch action, and listActivity
 * holds other screens that are closed when an outcome arrives. Leaving through the back button,
 * goBack or the system back clears dataList. The four outcome handlers doApprovesOk,
 * errorApproves, webApproved and errorApprove each close the progress dialog, show a toast, finish
 * every screen in listActivity and then this one.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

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

public abstract class BaseADYJApprovalCommentActivity extends ComBaseActivity {
    // 全局数据
    public static List<Activity> listActivity = new ArrayList<Activity>();
    /**
     * Static, so it outlives any one screen and is shared by every subclass; a non-empty list
     * sends the subclasses' doConfirm down the batch branch, so each exit clears it.
     */
    public static List<BusinessBaseInfo> dataList = new ArrayList<BusinessBaseInfo>();
    // view
    protected Button btn_comment_confirm;
    protected EditText et_message;
    protected Button btn_right;
    protected Button btn_back;

    @Override
    protected void findViews() {
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
        et_message = (EditText) findViewById(R.id.et_message);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_back = (Button) findViewById(R.id.btn_back);
        // This call has no null check, unlike the listener setup below, so the layout must contain
        // btn_right; INVISIBLE keeps its space in the title bar.
        btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setViews() {
        // Prefilled so that tapping confirm without typing still sends this text as the comment.
        et_message.setText("同意");

        // The null checks let a layout without these buttons still load.
        if (btn_comment_confirm != null) {
            btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doConfirm();
                }
            });
        }

		if (btn_back != null) {
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
					// Without this clear, leftover items would make the next comment screen take
					// the batch branch.
					dataList.clear();
				}
			});
		}
    }

    /**
     * Called on each confirm tap; the implementations in this package read et_message and dataList
     * and pass doHandler to their data manager, so results come back through the codes below.
     */
    public abstract void doConfirm();

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comment;
    }

    /**
     * @param v
     */
    public void goBack(View v) {
        finish();
        dataList.clear();
    }

    /**
     * Created while the activity is built, so it is bound to the main thread's Looper and every
     * handler below may touch views; unknown what codes are ignored, and no handler reads msg
     * itself.
     */
    public Handler doHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    doApprovesOk(msg);
                    break;
                case 102:
                    errorApproves(msg);
                    break;
                case 1005:
                    doApprovesMass(msg);
                    break;
                case 1100:
                    doApprovesResult(msg);
                    break;
                case 2017:
                    webApproved(msg);
                    break;
                case 2019:
                    errorApprove(msg);
                    break;
                case 2023:
                    showLoading(msg);
                    break;
                case 2024:
                    getBusinessInfoOk(msg);
                    break;
                default:
                    break;
            }
        }

        /**
         * 获取结果成功
         *
         * @param msg
         */
        private void getBusinessInfoOk(Message msg) {
            closeProgressDlg();
            // Unlike the outcome handlers, this one closes only this screen and leaves the ones in
            // listActivity open.
            dataList.clear();
            finish();
        }

        /**
         * 请求结果
         *
         * @param msg
         */
        private void doApprovesResult(Message msg) {
            // Only opens the progress dialog; the outcome handlers are what close it.
            showProgressDlg(getResources().getString(R.string.shenhe_approve));
        }

        /**
         * 审批失败
         *
         * @param msg
         */
        private void errorApproves(Message msg) {
            closeProgressDlg();
            MyToast.showToast(BaseADYJApprovalCommentActivity.this, getResources().getString(R.string.approve_faile));
            // Every screen registered in listActivity is finished before this one, so the user is
            // taken back past the whole chain at once.
            for (int i = 0; i < listActivity.size(); i++) {
                listActivity.get(i).finish();
            }
            finish();
        }

        /**
         *					
         * 请求成功
         *
         * @param msg
         */
        private void doApprovesOk(Message msg) {
            closeProgressDlg();
            MyToast.showToast(BaseADYJApprovalCommentActivity.this, getResources().getString(R.string.approve_ok));
            for (int i = 0; i < listActivity.size(); i++) {
                listActivity.get(i).finish();
            }
            finish();
        }

        /**
         * 处理审批中
         *
         * @param msg
         */
        private void doApprovesMass(Message msg) {
            // Only a toast: the dialog and the screen both stay open, unlike the other outcomes.
            MyToast.showToast(BaseADYJApprovalCommentActivity.this, getResources().getString(R.string.approve_ok_mass));
        }

        /**
         * 已在网页端审批
         *
         * @param msg
         */
        private void webApproved(Message msg) {
            closeProgressDlg();
            MyToast.showToast(BaseADYJApprovalCommentActivity.this, getResources().getString(R.string.web_approved));
            for (int i = 0; i < listActivity.size(); i++) {
                listActivity.get(i).finish();
            }
            finish();
        }

        /**
         * 审批出错
         *
         * @param msg
         */
        private void errorApprove(Message msg) {
            closeProgressDlg();
            MyToast.showToast(BaseADYJApprovalCommentActivity.this, getResources().getString(R.string.error_approve));
            for (int i = 0; i < listActivity.size(); i++) {
                listActivity.get(i).finish();
            }
            finish();
        }

        /**
         * 显示加载中
         *
         * @param msg
         */
        private void showLoading(Message msg) {
            showProgressDlg(getResources().getString(R.string.loading));
        }

    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Cleared for the same reason as on the back button.
        dataList.clear();
    }

}
