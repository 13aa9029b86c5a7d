/*
 * Shows an activity's sign-up results in a centred popup. The results are three horizontal user
 * lists: join, not join and not sure. When the activity is not closed, it also lets the current
 * user pick one of the three. The constructor builds the whole view at once and show() only
 * displays it. Tapping a choice sends an ApplyActivityRequest with this object as the network
 * callback. On a "1000" reply, success() moves the user into the chosen list and passes the
 * per-list count changes to the registered WCAdapterItemOperate. Every successful reply closes the
 * popup.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCUserAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgActiveResultBean;
import com.velnevik.renlemex.icworkingcircleservice.request.ApplyActivityRequest;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own NetWorkCallback, so every request it sends reports back to success() or fail()
 * on this instance.
 */
public class WCActiveApplyPopuwindow implements NetWorkCallback {

	private Context mContext;
	private PopupWindow mPopupWindow;
	private TextView mTitleTv, mJoinTv, mUnJoinTv, mNotsureJoinTv;
	private HorizontalListView mJoinListView, mUnJoinListView, mNotsureJoinListView;
	private WCUserAdapter mJoinAdapter, mUnJoinAdapter, mNotsureJoinAdapter;
	/**
	 * These lists are the bean's own lists when non-null, so the edits in success() change the
	 * bean in place.
	 */
	private List<UserBean> mJoinlist, mUnJoinlist, mNotsureJoinlist;
	/**
	 * Choice code, the same one sent to the server: 1 join, 2 not join, 3 not sure; any other
	 * value leaves every checkbox unchecked.
	 */
	private int isJoin;
	private LinearLayout mOperateLayout;
	private WCMsgActiveResultBean wcMsgActiveResultBean;
	private WCAdapterItemOperate wcAdapterItemOperate;
	/**
	 * Row index handed back unchanged to the item-operate callback.
	 */
	private int position;
	private long msgId;
	private boolean isClose;

	
	/**
	 * Optional; without it, a successful choice still edits the lists and bean but nobody else is
	 * notified.
	 */
	public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
		this.wcAdapterItemOperate = wcAdapterItemOperate;
	}

	public WCActiveApplyPopuwindow(Context context, int position, long msgId, WCMsgActiveResultBean wcMsgActiveResultBean, int isJoin, boolean isClose) {
		this.mContext = context;
		this.wcMsgActiveResultBean = wcMsgActiveResultBean;
		this.mJoinlist = wcMsgActiveResultBean.join;
		this.mNotsureJoinlist = wcMsgActiveResultBean.notsurejoin;
		this.mUnJoinlist = wcMsgActiveResultBean.notjoin;
		this.isJoin = isJoin;
		this.msgId = msgId;
		this.isClose = isClose;
		this.position = position;
		// Null lists from the bean are replaced with empty ones, so the adapters and the removal
		// loops never see null.
		if (mJoinlist == null) {
			mJoinlist = new ArrayList<UserBean>();
		}
		if (mUnJoinlist == null) {
			mUnJoinlist = new ArrayList<UserBean>();
		}
		if (mNotsureJoinlist == null) {
			mNotsureJoinlist = new ArrayList<UserBean>();
		}
		initPopuwindow();
	}

	public void initPopuwindow() {
		View mView = LayoutInflater.from(mContext).inflate(R.layout.wc_active_apply_dialog, null);
		mTitleTv = (TextView) mView.findViewById(R.id.wc_active_apply_title_tv);
		mJoinTv = (TextView) mView.findViewById(R.id.wc_active_join_tv);
		mUnJoinTv = (TextView) mView.findViewById(R.id.wc_active_unjoin_tv);
		mNotsureJoinTv = (TextView) mView.findViewById(R.id.wc_active_notsure_join_tv);
		mOperateLayout = (LinearLayout) mView.findViewById(R.id.wc_active_apply_layout);
		// A closed activity hides the choice controls and shows the result title, so the popup is
		// read-only.
		if (isClose) {
			mOperateLayout.setVisibility(View.GONE);
			mTitleTv.setText(R.string.wc_active_apply_result_title_tv);
		} else {
			mTitleTv.setText(R.string.wc_active_apply_title_tv);
			mOperateLayout.setVisibility(View.VISIBLE);
		}
		mView.findViewById(R.id.bgTagView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
			}
		});
		// A no-op listener makes the content area clickable, so taps on it are consumed and do
		// nothing.
		mView.findViewById(R.id.wc_active_content_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		CheckBox joinCB = (CheckBox) mView.findViewById(R.id.wc_active_join_cb);
		CheckBox unJoinCB = (CheckBox) mView.findViewById(R.id.wc_active_unjoin_cb);
		CheckBox notsureJoinCB = (CheckBox) mView.findViewById(R.id.wc_active_notsure_join_cb);
		switch (isJoin) {
		case 1:
			joinCB.setChecked(true);
			break;
		case 2:
			unJoinCB.setChecked(true);
			break;
		case 3:
			notsureJoinCB.setChecked(true);
			break;
		}
		// Each checkbox passes its choice code twice: once in the request and once as the extra
		// sendRequest argument, which success() reads back as args[0].
		joinCB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogUtil.getInstance().showProgressDialog(mContext);
				NetWork.getInstance().sendRequest(new ApplyActivityRequest(msgId, 1), WCActiveApplyPopuwindow.this, 1);
			}
		});
		notsureJoinCB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogUtil.getInstance().showProgressDialog(mContext);
				NetWork.getInstance().sendRequest(new ApplyActivityRequest(msgId, 3), WCActiveApplyPopuwindow.this, 3);
			}
		});
		unJoinCB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogUtil.getInstance().showProgressDialog(mContext);
				NetWork.getInstance().sendRequest(new ApplyActivityRequest(msgId, 2), WCActiveApplyPopuwindow.this, 2);
			}
		});
		// The three header listeners work as an accordion. Opening one list hides the other two,
		// tapping an open header closes it, and a header whose list is empty does nothing. They
		// use adapters created further down, which works because clicks only arrive after
		// construction ends.
		mView.findViewById(R.id.wc_active_apply_join_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mJoinAdapter.getCount() > 0) {
					mNotsureJoinListView.setVisibility(View.GONE);
					mUnJoinListView.setVisibility(View.GONE);
					if (mJoinListView.getVisibility() == View.VISIBLE) {
						mJoinListView.setVisibility(View.GONE);
					} else {
						mJoinListView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		mView.findViewById(R.id.wc_active_apply_notsure_join_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mNotsureJoinAdapter.getCount() > 0) {
					mJoinListView.setVisibility(View.GONE);
					mUnJoinListView.setVisibility(View.GONE);
					if (mNotsureJoinListView.getVisibility() == View.VISIBLE) {
						mNotsureJoinListView.setVisibility(View.GONE);
					} else {
						mNotsureJoinListView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		mView.findViewById(R.id.wc_active_apply_unjoin_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mUnJoinAdapter.getCount() > 0) {
					mNotsureJoinListView.setVisibility(View.GONE);
					mJoinListView.setVisibility(View.GONE);
					if (mUnJoinListView.getVisibility() == View.VISIBLE) {
						mUnJoinListView.setVisibility(View.GONE);
					} else {
						mUnJoinListView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mJoinListView = (HorizontalListView) mView.findViewById(R.id.wc_active_join_list);
		mNotsureJoinListView = (HorizontalListView) mView.findViewById(R.id.wc_active_notsure_join_list);
		mUnJoinListView = (HorizontalListView) mView.findViewById(R.id.wc_active_unjoin_list);

		mJoinAdapter = new WCUserAdapter(mContext, mJoinlist);
		mNotsureJoinAdapter = new WCUserAdapter(mContext, mNotsureJoinlist);
		mUnJoinAdapter = new WCUserAdapter(mContext, mUnJoinlist);
		mJoinListView.setAdapter(mJoinAdapter);
		mNotsureJoinListView.setAdapter(mNotsureJoinAdapter);
		mUnJoinListView.setAdapter(mUnJoinAdapter);
		// At most one list is opened here, checked in order: join, then not join, then not sure.
		if (mJoinAdapter.getCount() > 0) {
			mJoinListView.setVisibility(View.VISIBLE);
		} else if (mUnJoinAdapter.getCount() > 0) {
			mUnJoinListView.setVisibility(View.VISIBLE);
		} else if (mNotsureJoinAdapter.getCount() > 0) {
			mNotsureJoinListView.setVisibility(View.VISIBLE);
		}
		// Counts are fixed at build time; for example, three joined users gives the label followed
		// by " (3)". They are not refreshed later, because a successful choice closes the popup.
		mJoinTv.setText(mContext.getResources().getString(R.string.wc_active_result_join_tv) + " (" + mJoinAdapter.getCount() + ")");
		mUnJoinTv.setText(mContext.getResources().getString(R.string.wc_active_result_unjoin_tv) + " (" + mUnJoinAdapter.getCount() + ")");
		mNotsureJoinTv.setText(mContext.getResources().getString(R.string.wc_active_result_notsure_join_tv) + " (" + mNotsureJoinAdapter.getCount() + ")");
		// Full width and content height. The transparent background, outside-touchable and
		// focusable settings let touches outside and the back key dismiss the popup.
		mPopupWindow = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setAnimationStyle(R.style.popwin_anim_fade_style);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
	}

	public void show() {
		// The context must be an Activity, or this cast throws. The popup is centred on that
		// activity's window.
		mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void success(final String responseString, final Response response, final Object... args) {
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
				try {
					Request tag = response.request();
					// Only the "ApplyActivityRequest" tag is handled. Any other tag skips straight
					// to the dismiss below.
					switch (tag.tag().toString()) {
					case "ApplyActivityRequest":
						// Only code "1000" means the choice was saved; any other code toasts the
						// server's message and leaves the lists as they were.
						JSONObject result = new JSONObject(responseString);
						if (!TextUtils.equals(result.optString("code"), "1000")) {
							Toast.makeText(mContext, TextUtils.isEmpty(result.optString("message")) ? "操作失败" : result.optString("message"), Toast.LENGTH_SHORT).show();
						} else if (args != null) {
							int isjoinType = (Integer) args[0];
							// The three counters become per-list deltas. For example, a user who
							// was "not sure" and now picks join ends with join +1, not join 0 and
							// not sure -1. A first-time choice gives +1 only on the chosen list.
							int joinChangeCount = 0;
							int unJoinChangeCount = 0;
							int notsureJoinChangeCount = 0;
							// drop the current user's previous choice from every list
							for (int i = 0; i < mJoinlist.size(); i++) {
								if (mJoinlist.get(i).userId == WCCacheUtil.getInstance().getWcUserId()) {
									mJoinlist.remove(i);
									joinChangeCount--;
								}
							}
							for (int i = 0; i < mUnJoinlist.size(); i++) {
								if (mUnJoinlist.get(i).userId == WCCacheUtil.getInstance().getWcUserId()) {
									mUnJoinlist.remove(i);
									unJoinChangeCount--;
								}
							}
							for (int i = 0; i < mNotsureJoinlist.size(); i++) {
								if (mNotsureJoinlist.get(i).userId == WCCacheUtil.getInstance().getWcUserId()) {
									mNotsureJoinlist.remove(i);
									notsureJoinChangeCount--;
								}
							}
							// A fresh entry for the current user is appended at the end of the
							// chosen list. A choice code outside 1 to 3 adds nothing, so the user
							// only disappears from the lists.
							UserBean userBean = new UserBean();
							userBean.userId = WCCacheUtil.getInstance().getWcUserId();
							userBean.userName = CacheUtil.getInstance().getChineseName();
							switch (isjoinType) {
							case 1:// 有空参加
								joinChangeCount++;
								mJoinlist.add(userBean);
								break;
							case 2:// 没空参加
								unJoinChangeCount++;
								mUnJoinlist.add(userBean);
								break; 
							case 3:// 不一定参加
								notsureJoinChangeCount++;
								mNotsureJoinlist.add(userBean);
								break;
							}
							// Writing the lists back matters when the constructor replaced a null
							// list with a new one. Otherwise, the bean would not hold the edits.
							wcMsgActiveResultBean.join = mJoinlist;
							wcMsgActiveResultBean.notjoin = mUnJoinlist;
							wcMsgActiveResultBean.notsurejoin = mNotsureJoinlist;
							if(wcAdapterItemOperate !=null){
								// Hands over the row position, the fixed code 15, the three
								// deltas, the updated bean, the choice and the message id in one
								// call.
								wcAdapterItemOperate.operate(position, 15,
										joinChangeCount,unJoinChangeCount,notsureJoinChangeCount,wcMsgActiveResultBean,isjoinType,msgId);
							}

						}
						break;

					}

				} catch (Exception e) {
					// A bad reply body or tag is only logged. The popup is still dismissed below.
					e.printStackTrace();
				}
				// Runs after any reply that reaches success(), including a rejected code or an
				// exception, so the popup closes on every successful response.
				mPopupWindow.dismiss();
			}
		});
	}

	@Override
	public void fail(int errorCode, String msg, Object... args) {
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
				DialogUtil.getInstance().cancelProgressDialog();
			}
		});
	}

}
