/*
 * Shows a public account's detail page and lets the user follow it, unfollow it or switch its
 * message alerts on and off. Each server call goes through NetWork with this activity as the
 * callback, and success() picks a handler by the request's tag after moving to the UI thread. The
 * detail response fills mPublicAccountBean. showData() then renders it and wires the follow,
 * unfollow and alert buttons, whose handlers read that bean. Following saves the returned chat
 * room and members locally and opens the chat. Unfollowing dismisses the local subscription chat
 * and broadcasts a close action. finish() reports the refresh flag back to the caller.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.PublicAccountBean;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.bean.OfficeAccountAttentionResponse;
import com.velnevik.renlemex.cmp.message.service.bean.PublicAccountDetailResponse;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.request.SetPublicAccountCancel;
import com.velnevik.renlemex.cmp.message.service.request.SetPublicAccountDetail;
import com.velnevik.renlemex.cmp.message.service.request.SetPublicAccountOrder;
import com.velnevik.renlemex.cmp.message.service.request.SetPublicAccountReceiveMsg;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatFactory;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberFactory;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 放于message 模块中
 */
public class OfficeAccountChatInfoActivity extends BaseActivity implements
		NetWorkCallback {
	/**
	 * 公众号对象
	 */
	private PublicAccountBean mPublicAccountBean;
	private TextView mTitleTv, mBackTv;
	private DisplayImageOptions options;
	/**
	 * 公众号头像 名称 描述
	 */
	private ImageView mPublicAccountPicIv;
	private TextView mPublicAccountNameTv, mPublicAccountDesTv,
			mAttentionTv, mDesOporateTv;
	private LinearLayout mCancelLayout;
	private ImageView receiveMsgIv;
	/**
	 * Line count of the description, measured after layout; used as the max line count when the
	 * description is expanded.
	 */
	private int mLineNum;
	/**
	 * 关注或取消后是否需要刷新
	 */
	private boolean refresh;

	/**
	 * initView must run before initData, because initData and showData use the views it looks up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_account_info);
		initView();
		initData();
	}

	/**
	 * 方法描述：初始化控件
	 */
	private void initView() {
		mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
		mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitleTv.setText(R.string.message_more_public_title);
		mBackTv.setVisibility(View.VISIBLE);
		mPublicAccountPicIv = (ImageView) findViewById(R.id.pubilc_account_pic_iv);
		mPublicAccountNameTv = (TextView) findViewById(R.id.public_account_name_tv);
		mPublicAccountDesTv = (TextView) findViewById(R.id.public_account_des_tv);
		mAttentionTv = (TextView) findViewById(R.id.public_account_attention_btn);
		mDesOporateTv = (TextView) findViewById(R.id.contact_operate_tv);
		mCancelLayout = (LinearLayout) findViewById(R.id.public_account_attention_layout);
		receiveMsgIv = (ImageView) findViewById(R.id.public_account_receive_msg_iv);
	}

	/**
	 * 方法描述：初始化数据
	 */
	private void initData() {
		mBackTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes through the overridden finish(), so the caller still receives the refresh
				// flag.
				finish();
			}
		});
		// The default avatar is shown both while loading and on failure, and images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mine_default_man)
				.showImageOnFail(R.drawable.mine_default_man).cacheInMemory(true)
				.cacheOnDisk(true).build();
		// The account id comes from the launching intent's "id" extra. It keys the avatar URL, the
		// history page and the detail request.
		mPublicAccountId = getIntent().getStringExtra("id");
		ImageLoader.getInstance().displayImage(
				ConfigUtil.getInst().getDownloadPublicNumHeadUrl(mPublicAccountId),
				mPublicAccountPicIv, options);
		findViewById(R.id.public_account_history_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(OfficeAccountChatInfoActivity.this, OfficeAccountHistoryMsgListActivity.class);
				intent.putExtra("id", mPublicAccountId);
				startActivity(intent);
			}
		});
		// mPublicAccountBean is only assigned in the detail branch of success(), so on a fresh
		// start this falls through to the detail request.
		if (mPublicAccountBean != null) {
			showData();
		} else {
			getData();
		}
	}

	/**
	 * 方法描述：获取数据
	 */
	private void getData() {
		// Without a network only a toast is shown and the page stays unfilled. The progress dialog
		// opens only when a request is sent, and success() or fail() closes it.
		if (NetWorkUtil.isNetworkConnected(this)) {
			DialogUtil.getInstance().showProgressDialog(this);
			NetWork.getInstance().sendRequest(
					new SetPublicAccountDetail(mPublicAccountId), this);
		} else {
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 方法描述：显示数据
	 */
	private void showData() {
		if (mPublicAccountBean != null) {
			mTitleTv.setText(mPublicAccountBean.name);
			// Kept hidden until the post() below has measured the lines, so a long description is
			// not shown at full length before it folds.
			mPublicAccountDesTv.setVisibility(View.INVISIBLE);
			mPublicAccountNameTv.setText(mPublicAccountBean.name);
			mPublicAccountDesTv.setText(mPublicAccountBean.des);
			// isOrder "1" means followed: the unfollow area is shown and the follow button hidden.
			// Any other value, null included, shows the follow button instead.
			if (TextUtils.equals(mPublicAccountBean.isOrder, "1")) {
				mCancelLayout.setVisibility(View.VISIBLE);
				mAttentionTv.setVisibility(View.GONE);
			} else {
				mCancelLayout.setVisibility(View.GONE);
				mAttentionTv.setVisibility(View.VISIBLE);
			}

			// Only isReceiveMsg 1 shows the ring as on; any other value shows it as off.
			if (mPublicAccountBean.isReceiveMsg == 1) {
				receiveMsgIv.setBackgroundResource(R.drawable.push_ring_on);
			} else {
				receiveMsgIv.setBackgroundResource(R.drawable.push_ring_off);
			}
			// Only orderType "1" changes the view, by hiding the unfollow text; "2", "3" and other
			// values leave it visible.
			switch (mPublicAccountBean.orderType) {
			case "1":
				findViewById(R.id.public_account_cancel_tv).setVisibility(View.GONE);
				break;
			case "2":
				break;
			case "3":
				break;
			default:
				break;
			}
			// The listeners are attached here, not in initData, because their requests read
			// mPublicAccountBean.id.
			findViewById(R.id.public_account_attention_btn).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							setAttentionRequest();
						}
					});
			receiveMsgIv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Sends the opposite of the current state: 0 sends "1", any other value sends
					// "0". The bean and icon change only after the server accepts the request.
					String status = "0";
					if (mPublicAccountBean.isReceiveMsg == 0) {
						status = "1";
					}
					setPublicAccountReceiveMsgRequest(status);
				}
			});
			findViewById(R.id.public_account_detail).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Closes the page only when a message controller is registered;
							// otherwise the tap does nothing.
							if (ICContext.getInstance().getMessageController() != null) {
									finish();
							} 
						}
					});
			findViewById(R.id.public_account_cancel_tv).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancelAttentionRequest();
				}
			});
			// 描述超过5行时折叠为3行并显示展开按钮
			mPublicAccountDesTv.post(new Runnable() {

				@Override
				public void run() {
					// Runs after layout, when getLineCount() gives a real count. For example, 7
					// lines is more than 5, so the text folds to 3 lines and the expand label
					// appears; 4 lines hides the label.
					mLineNum = mPublicAccountDesTv.getLineCount();
					if (mLineNum > 5) {
						mDesOporateTv.setText(R.string.message_all_tv);
						mDesOporateTv.setVisibility(View.VISIBLE);
						mPublicAccountDesTv.setMaxLines(3);
					} else {
						mDesOporateTv.setVisibility(View.GONE);
					}
					mPublicAccountDesTv.setVisibility(View.VISIBLE);
				}
			});
			mDesOporateTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The label text doubles as the fold state. If it shows the expand text, the
					// tap expands to mLineNum lines and switches to the collapse text; otherwise
					// the tap folds back to 3 lines.
					if (TextUtils.equals(mDesOporateTv.getText().toString(),
							OfficeAccountChatInfoActivity.this.getString(R.string.message_all_tv))) {
						mDesOporateTv.setText(R.string.message_pack_up_tv);
						mPublicAccountDesTv.setMaxLines(mLineNum);
					} else {
						mPublicAccountDesTv.setMaxLines(3);
						mDesOporateTv.setText(R.string.message_all_tv);
					}
				}
			});
		}
	}

	/**
	 * 方法描述：设置公众号为关注状态的请求
	 */
	private void setAttentionRequest() {
		// The dialog is closed by success() or fail().
		DialogUtil.getInstance().showProgressDialog(this);
		NetWork.getInstance().sendRequest(
				new SetPublicAccountOrder(mPublicAccountBean.id), this);
	}

	/**
	 * 方法描述：取消关注请求
	 */
	private void cancelAttentionRequest() {
		DialogUtil.getInstance().showProgressDialog(this);
		NetWork.getInstance().sendRequest(
				new SetPublicAccountCancel(mPublicAccountBean.id), this);
	}

	/**
	 * 方法描述：公众号设置是否接受消息提醒
	 */
	private void setPublicAccountReceiveMsgRequest(String status) {
		DialogUtil.getInstance().showProgressDialog(this);
		// status is also passed as the callback args, so success() knows which state the server
		// accepted.
		NetWork.getInstance().sendRequest(
				new SetPublicAccountReceiveMsg(mPublicAccountBean.id, status),
				this, new Object[] { status });
	}

	@Override
	public void success(final String responseString, final Response response, final Object... args) {
		try {
			// Parsing and view updates are posted to the UI thread because they touch views and
			// the progress dialog.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogUtil.getInstance().cancelProgressDialog();
					Request request = response.request();
					// The dialog is closed first. An empty body or a request without a tag is then
					// ignored, and otherwise the tag string selects the handler.
					if (!TextUtils.isEmpty(responseString) && request != null
							&& request.tag() != null) {
						switch (request.tag().toString()) {
						case "SetPublicAccountDetail":
							try {
								PublicAccountDetailResponse mDetailResponse = new Gson()
										.fromJson(
												responseString,
												PublicAccountDetailResponse.class);
								// Code "1000" counts as success; any other code shows the server's
								// message in a toast.
								if (mDetailResponse != null
										&& TextUtils.equals(mDetailResponse.code, "1000")) {
									mPublicAccountBean = mDetailResponse.data;
									showData();
								} else {
									Toast.makeText(
											OfficeAccountChatInfoActivity.this,
											mDetailResponse.message,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								// Parse errors are only printed, so the page stays unfilled.
								e.printStackTrace();
							}
							break;
						case "SetPublicAccountOrder":
							try {
								OfficeAccountAttentionResponse mBaseResponse = new Gson()
										.fromJson(responseString,
												OfficeAccountAttentionResponse.class);
								if (mBaseResponse != null
										&& TextUtils.equals(mBaseResponse.code, "1000")
										&& mBaseResponse.data != null) {
									ChatDBUtil.getInstance().queryChatRoomUiVoById(
											mBaseResponse.data.chatId);
									List<ChatMemberEntity> chatMemberEntityList = new ArrayList<>();
									// Members are converted only for a non-empty list; otherwise
									// an empty list is passed to the batch save.
									if (mBaseResponse.data.chatMembers != null && mBaseResponse.data.chatMembers.size() > 0) {
										chatMemberEntityList.addAll(ChatMemberFactory.getInstance().buildOfficeAccountChatMemberEntityList(mBaseResponse.data.chatMembers));
									}
									ChatRoomEntity chatRoomEntity = ChatFactory.getInstance().buildChatRoomEntity(mBaseResponse.data);
									LogUtil.getInstance().info(LogLevel.WARN,"OfficeAccountChatInfoActivity chatRoomEntity =  "+chatRoomEntity.getChatId()+" ; "+chatRoomEntity.getCreaterId()+" ; "+chatRoomEntity.getTitle()+" ; "+chatRoomEntity.getContent());
									// The room and its members are written to the local database
									// before the chat screen starts with the returned chatId.
									ChatDBUtil.getInstance().addOrUpdateChatRoom(chatRoomEntity);
									ChatMemberDBUtil.getInstance().batchAllChatMembers(chatMemberEntityList);
									Intent intent = ICContext.getInstance().getMessageController().getChatIntent(OfficeAccountChatInfoActivity.this);
									intent.putExtra("chatId", mBaseResponse.data.chatId);
									intent.putExtra("isChatRoomExist",true);
									startActivity(intent);
									// refresh is set before finish() so the result intent carries
									// true.
									refresh = true;
									finish();
								} else {
									Toast.makeText(
											OfficeAccountChatInfoActivity.this,
											mBaseResponse.message,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case "SetPublicAccountCancel":
							try {
								BaseResponse mBaseResponse = new Gson()
										.fromJson(responseString,
												BaseResponse.class);
								if (mBaseResponse != null
										&& TextUtils.equals(mBaseResponse.code, "1000")) {
									if (ICContext.getInstance().getMessageController() != null) {
										// Looks up the local subscription chat whose creator is
										// this account and dismisses it when a chat id is found.
										ChatRoomVo vo = ICContext.getInstance().getMessageController().getCharRoomByCreateId(mPublicAccountBean.id, ChatType.SUBSCRIBE.getVlaue());
										if (vo != null && !TextUtils.isEmpty(vo.getChatId())) {
											ICContext.getInstance().getMessageController().dismissChatRoom(vo.getChatId());
										}
									}
									// Broadcasts the close-chat action built from this context.
									Intent intent = new Intent(Constants.getCloseChatReceiverAction(OfficeAccountChatInfoActivity.this));
									sendBroadcast(intent);
									refresh = true;
									finish();
								} else {
									Toast.makeText(
											OfficeAccountChatInfoActivity.this,
											mBaseResponse.message,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
							case "SetPublicAccountReceiveMsg":
								try {
									BaseResponse mBaseResponse = new Gson()
											.fromJson(responseString,
													BaseResponse.class);
									if (mBaseResponse != null
											&& TextUtils.equals(mBaseResponse.code, "1000")) {
										// The bean and ring icon are set from the status sent with
										// the request, not from the response: "1" turns it on,
										// anything else off.
										if (args != null && args.length > 0) {
											if (TextUtils.equals((String) args[0], "1")) {
												mPublicAccountBean.isReceiveMsg = 1;
												receiveMsgIv
														.setBackgroundResource(R.drawable.push_ring_on);
											} else {
												mPublicAccountBean.isReceiveMsg = 0;
												receiveMsgIv
														.setBackgroundResource(R.drawable.push_ring_off);
											}
										}
									} else {
										Toast.makeText(
												OfficeAccountChatInfoActivity.this,
												mBaseResponse.message,
												Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
						default:
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void fail(int code, String message, Object... args) {
		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// On failure only the progress dialog is closed; no message is shown and the
					// page state stays as it was.
					DialogUtil.getInstance().cancelProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set from the intent in initData and read by the avatar, history and detail calls.
	 */
	private String mPublicAccountId;

	@Override
	public void finish() {
		Intent intent = new Intent();
		// Every exit through finish() returns RESULT_OK; refresh is true only after a successful
		// follow or unfollow.
		intent.putExtra("refresh", refresh);
		setResult(RESULT_OK, intent);
		super.finish();
	}
}
