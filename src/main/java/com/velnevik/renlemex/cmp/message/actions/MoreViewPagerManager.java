/*
 * Builds the paged grid of extra chat actions in the chat screen's more panel and sends each
 * tapped entry to its action. init finds the JazzyViewPager in the Activity, fills it with one
 * four-column GridView page, binds the circle indicator, and hides the panel. showMoreViewPager
 * later shows the panel after 100 ms through this Handler. A tap reads the ChatMoreItem at that
 * position and switches on its id string to open camera, picker, video, meeting, contact or
 * browser screens, most of them through startActivityForResult with request codes from Constants.
 */
package com.velnevik.renlemex.cmp.message.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.activity.FileManagerActivity;
import com.velnevik.renlemex.cmp.message.activity.VideoActivity;
import com.velnevik.renlemex.cmp.message.adapter.MoreAdapter;
import com.velnevik.renlemex.cmp.message.adapter.MorePageAdeapter;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.entity.MimeEntityType;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.ChatMoreItem;
import com.velnevik.renlemex.utils.initdata.EMMConfigItem;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.view.JazzyViewPager;
import com.velnevik.renlemex.view.indicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MoreViewPagerManager extends Handler {
	public static final String TAG = "MoreViewPagerManager";
	private Context context;
	/**
	 * This field is reassigned on every tap. The camera case launches it, while the image, file,
	 * meeting and browser cases reassign it or shadow it with a local intent.
	 */
	private Intent intent;
	private LinearLayout moreLinearLayout;
	private JazzyViewPager moreViewPager;

	/**
	 * File name of the last photo requested, also saved through CacheUtil.
	 */
	private String picName;

	/**
	 * Index of the page last selected through the indicator, applied as the current item when the
	 * adapter is set.
	 */
	private int CURRENT_MORE_PAGE = 0;

	public MoreViewPagerManager(Context context, LinearLayout moreLinearLayout) {
		this.context = context;
		this.moreLinearLayout = moreLinearLayout;
	}

	public void init() {
		initView((Activity) context);
		initMorePage();
	}

	private void initView(Activity activity) {
		moreViewPager = (JazzyViewPager) activity.findViewById(R.id.more_pager);
	}

	private void initMorePage() {
		List<View> lv = new ArrayList<View>();
		// Builds exactly one page, index 0, and that index is passed to MoreAdapter.
		for (int i = 0; i < 1; i++) {
			lv.add(getMoreGridView(i));
		}
		final MorePageAdeapter adapter = new MorePageAdeapter(lv, moreViewPager);
		moreViewPager.setAdapter(adapter);
		moreViewPager.setCurrentItem(CURRENT_MORE_PAGE);

		CirclePageIndicator indicator = (CirclePageIndicator) ((Activity) context)
				.findViewById(R.id.more_indicator);
		indicator.setViewPager(moreViewPager);
		adapter.notifyDataSetChanged();
		// The panel starts hidden, and only showMoreViewPager makes it visible again.
		moreLinearLayout.setVisibility(View.GONE);

		// The listener is set on the indicator, not on the pager, and only page selection is
		// recorded.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				CURRENT_MORE_PAGE = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private GridView getMoreGridView(int i) {
		GridView gv = new GridView(context);
		// Four columns per page, with a transparent selector and cache hint so pressed or scrolled
		// items show no coloured highlight.
		gv.setNumColumns(4);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(Color.TRANSPARENT);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		gv.setLayoutParams(params);
		gv.setGravity(Gravity.CENTER);
		final MoreAdapter adapter = new MoreAdapter(context, i);
		gv.setAdapter(new MoreAdapter(context, i));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item comes from the adapter built above, and its id string picks the branch
				// below.
				ChatMoreItem info = adapter.getItem(position);
				intent = new Intent();
				switch (info.id) {
					case "chat_red_packate":
						// 红包
						break;
					case "chat_take_photo":
						// 拍照
						picName = System.currentTimeMillis() + ".jpg";
						CacheUtil.getInstance().savePicName(picName);
						intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
						// resolveActivity returns null when no app handles image capture. In that
						// case a centred toast is shown and no camera is started.
						if (intent.resolveActivity(context.getPackageManager()) != null) {
							// The camera writes the photo under picName in the image temp
							// directory, and the result comes back with REQUEST_TAKE_PHOTO.
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(FilePathUtil.getInstance()
											.getImageTempPath(), picName)));
							((Activity) context).startActivityForResult(intent, Constants.REQUEST_TAKE_PHOTO);
						} else {
							DialogUtil.showCustomToast(context, "系统摄像头被禁用!", Gravity.CENTER);
						}
						break;
					case "chat_image":
						// 选择已有图片
						intent = new Intent(context, MultiImageSelectorActivity.class);
						// 是否显示拍摄图片
						intent.putExtra("show_camera", true);
						// 最大可选择图片数量
						intent.putExtra("max_select_count", 9);
						// 选择模式
						intent.putExtra("select_count_mode", 1);
						((Activity) context).startActivityForResult(intent, Constants.REQUEST_CHOOSE_IMAGE);
						break;

					case "chat_location":
						// 位置
						Toast.makeText(context, "暂未开发", Toast.LENGTH_SHORT).show();
						break;

					case "chat_file":
						// 选择文件
						intent = new Intent(context, FileManagerActivity.class);
						((Activity) context).startActivityForResult(intent, Constants.REQUEST_CHOOSE_FILE);

						break;
					case "chat_vedio":
						// 视频通话
						Intent video = new Intent(context, VideoActivity.class);
						((Activity) context).startActivityForResult(video, Constants.REQUEST_RECORD_VIDEO);
						break;

					// Nothing happens when ICContext has no meeting controller. Otherwise the
					// branch needs API level JELLY_BEAN or higher and a network connection, and
					// each failing check shows its own toast.
					case "chat_meetting":
						// 会议
						if (ICContext.getInstance().getICXiaoYuController() != null) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								// Any exception during the lookup or launch is printed, and the
								// tap has no further effect.
								try {
									if (NetWorkUtil.isNetworkConnected(context)) {
										// 查询数据库是否有最新的会议信息
										MessageDBUtil messageDBUtil = MessageDBUtil.getInstance();
										// Looks up an expanded-text message for this chat that
										// matches the keyword xiaoyu. If one is found, its content
										// goes to the invite screen; otherwise a new meeting is
										// created.
										MessageUiVo vo = messageDBUtil
												.queryExpandMessageUiVoByChatIdAndKeyword(
														((ChatActivity) context).getChatId(),
														MimeEntityType.EXPANDTEXT.getValue(),
														"xiaoyu");
										if (vo != null) {
											// 跳转小鱼界面
											Intent intent = ICContext.getInstance()
													.getICXiaoYuController()
													.getXiaoYuInviteMmembersIntent(context);
											intent.putExtra("chatId", ((ChatActivity) context)
													.getChatId());
											intent.putExtra("content", vo.getContent());
											context.startActivity(intent);
										} else {
											// In a private chat the title becomes the chat title,
											// a comma and the current user's name, for example
											// Ann,Bob.
											String title = ((ChatActivity) context).getChatTitle();
											int chatType = ((ChatActivity) context).getChatType();
											if (chatType == ChatType.PRIVATE.getVlaue()) {
												// 为一人时
												title = title
														+ ","
														+ CacheUtil.getInstance().getChineseName();
											}
											// 创建会议出来
											ICContext
													.getInstance()
													.getICXiaoYuController()
													.onCreateMeeting(
															context,
															((ChatActivity) context).getChatId(),
															title, false);
										}
									} else {
										Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(context, "Android系统版本过低", Toast.LENGTH_SHORT)
										.show();
							}
						}

						break;

					case "chat_card":

						// Skipped when ICContext has no contacts controller.
						if (ICContext.getInstance().getMyContactsController() != null) {
							Intent contact = ICContext.getInstance().getMyContactsController()
									.getLocalContactsIntent(context);
							// The contact picker is limited to 5 contacts and uses request code
							// REQUEST_RECORD_CARD.
							contact.putExtra("MAX_NUM", 5);
							((Activity) context).startActivityForResult(contact, Constants.REQUEST_RECORD_CARD);
						}
						break;

					case "open_browser": // emm浏览器
						EMMConfigItem emmItem = InitConfig.getInstance().emmConfig;
						// The EMM browser is used only when emmConfig.open is exactly "1".
						// Otherwise the app store web activity is used; both use REQUEST_RECORD_APPSTORE.
						if (emmItem != null && "1".equals(emmItem.open)) {
							// 但开放了EMM功能
							if (ICContext.getInstance().getEMMICAppStoreController() != null) {
								// Nothing is launched when the EMM app store controller is absent.
								intent = ICContext.getInstance().getEMMICAppStoreController()
										.getEMMBrowserIntent((Activity) context,
												info.optionalPara, info.title, info.appCode);
								((Activity) context).startActivityForResult(intent, Constants.REQUEST_RECORD_APPSTORE);
							}
						} else {
							// 走之前的流程
							if (!ICContext.getInstance().isAppStoreControllerEmpty()) {
								// Opens the web screen with the item's optionalPara and title, but
								// only when an app store controller is registered.
								Intent webIntent = ICContext
										.getInstance()
										.getAppStoreController()
										.openWebActivity((Activity) context, info.optionalPara,
												info.title);
								((Activity) context).startActivityForResult(webIntent, Constants.REQUEST_RECORD_APPSTORE);
							}
						}
						break;
					case "chat_collect":// 我的收藏
						Toast.makeText(context, "暂未开发", Toast.LENGTH_SHORT).show();
						break;
					// Ids not listed above are ignored. The red packet case also launches nothing.
					default:
						break;
				}
			}
		});

		return gv;
	}

	/**
	 * Shows the panel after a 100 ms delay on this Handler, and each call posts its own runnable.
	 */
	public void showMoreViewPager() {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				moreLinearLayout.setVisibility(View.VISIBLE);

			}
		}, 100);
	}

}
