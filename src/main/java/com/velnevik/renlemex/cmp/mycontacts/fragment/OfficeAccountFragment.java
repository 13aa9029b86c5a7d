/*
 * Shows the current user's subscribe-type chat rooms, sorted by order number and then creator id.
 * Tapping a room either opens a chat screen or, when the IS_CHOOSE argument is true, hands the
 * room to the forwarding activity as a group contact. onCreate registers a receiver for the
 * close-chat and update-chat-list actions, and onDestroy removes it. The first load runs 300 ms
 * after the view is built. Later reloads come from broadcasts while this fragment is current, from
 * becoming current, and from returning with request code 1111.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.mycontacts.activity.OfficeAccountUnAttentionActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.TransmitContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.GroupAdapter;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.PinyinUtil;
import com.velnevik.renlemex.view.CustomListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Description: 功能描述 公众号的Fragment
 */
public class OfficeAccountFragment extends BaseContactFragment implements AdapterView.OnItemClickListener {

	/**
	 * Set when a chat screen is launched and cleared in onActivityResult for request 1111, so
	 * repeated fast taps start only one chat screen.
	 */
	private boolean hasShowChatActivity;
	/** 公众号更新聊天列表广播接收者 */
	private UpdateChatListReceiver updateChatListReceiver;

	private Context activity;
	private CustomListView contactListview;
	private List<ChatRoomVo> catalogueData;
	private GroupAdapter adapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播
		updateChatListReceiver = new UpdateChatListReceiver();
		IntentFilter updateChatListFilter = new IntentFilter();
		updateChatListFilter.addAction(Constants.getCloseChatReceiverAction(getActivity()));
		updateChatListFilter.addAction(Constants.getUpdateChatlistReceiverAction(getActivity()));
		// From Android 13 a runtime-registered receiver must declare whether other apps may reach
		// it; these actions are registered as not exported, so only this app's broadcasts are
		// delivered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(updateChatListReceiver, updateChatListFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(updateChatListReceiver, updateChatListFilter);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.activity = getActivity();
		final View view = inflater.inflate(R.layout.fragment_public_account, container, false);
		findViews(view);
		// The "more" entry stays hidden and the list stays empty until this runnable fires 300 ms
		// later; it uses the view captured from this call.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.findViewById(R.id.contacts_public_more).setVisibility(View.VISIBLE);
				getData();
			}
		}, 300);
		return view;
	}

	private void findViews(View view) {
		// getArguments() must not be null, so the fragment has to be created with an arguments
		// bundle.
		isChoose = getArguments().getBoolean("IS_CHOOSE", false);
		contactListview = (CustomListView) view.findViewById(R.id.contact_listview);
		view.findViewById(R.id.contacts_public_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), OfficeAccountUnAttentionActivity.class);
				// Uses the same request code as the chat launch, so returning from either screen
				// clears the launch guard and reloads the list.
				startActivityForResult(intent, 1111);
			}
		});
		contactListview.setOnItemClickListener(this);
	}

	@Override
	public void getData() {
		try {
			// Each call queries again and builds a new adapter. If anything throws, such as a
			// missing controller, the exception is printed and the list already on screen stays as
			// it was.
			catalogueData = ICContext.getInstance().getMessageController().queryListByChatTypeLikeManager(ChatType.SUBSCRIBE.getVlaue(), CacheUtil.getInstance().getUserId());
			if (catalogueData.size() > 0) {
				Collections.sort(catalogueData, new sortByAlpha());
			}
			adapter = new GroupAdapter(activity, catalogueData);
			contactListview.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSortData() {
		try {
			for (int i = 0; i < catalogueData.size(); i++) {
				char headerChar = catalogueData.get(i).getTitle().charAt(0);
				if (headerChar >= '0' && headerChar <= '9') {
					//是数字
					catalogueData.get(i).sortKey = "#";
				} else {
					PinyinUtil.spellNoneTone("English");
					//把汉字转换成拼音
					char c = PinyinUtil.spellWithTone(catalogueData.get(i).getTitle()).charAt(0);
					String pinyinStr = String.valueOf(c).toUpperCase();
					catalogueData.get(i).sortKey = pinyinStr;
				}
			}
			Collections.sort(catalogueData, new sortByAlpha());

			String tmpCharactor = "";
			for (int i = 0; i < catalogueData.size(); i++) {
				String tmpPinhyin = catalogueData.get(i).sortKey.toUpperCase(Locale.getDefault());
				if (!tmpPinhyin.equalsIgnoreCase(tmpCharactor)) {
					tmpCharactor = tmpPinhyin;
					catalogueData.get(i).showIndex = true;
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores taps before the first load or when the query returned nothing.
		if (catalogueData == null || catalogueData.size() <= 0) {
			return;
		}
		ChatRoomVo roomVo = catalogueData.get(position);
		// In choose mode the host activity must be a TransmitContactsActivity, because the cast
		// below fails otherwise; the room is added as a GROUP contact and no chat is opened.
		if (!isChoose) {
			if (ICContext.getInstance().getMessageController() == null) {
				return;
			}
			if (!hasShowChatActivity) {
				hasShowChatActivity = true;
				Intent intent = ICContext.getInstance().getMessageController().getChatIntent(activity);
				intent.putExtra("isChatRoomExist", true);
				intent.putExtra("chatId", roomVo.getChatId());
				startActivityForResult(intent, 1111);
			}
		} else { // 判断是不是点击了转发按钮来的
			((TransmitContactsActivity) activity).addItem(roomVo.getChatId(), roomVo.getSenderName(), ContactType.GROUP.getVal());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chat screen or the unfollowed-accounts screen has closed: allow a new chat launch and
		// refresh, since follows or messages may have changed.
		if (requestCode == 1111) {
			hasShowChatActivity = false;
			//返回后刷新列表
			getData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播
		getActivity().unregisterReceiver(updateChatListReceiver);
		updateChatListReceiver = null;
	}

	@Override
	public void setIsCurrentFragment(boolean isCurrentFragment) {
		this.isCurrentFragment = isCurrentFragment;
		// The same flag gates the broadcast-driven reloads in UpdateChatListReceiver.
		if (isCurrentFragment) {
			getData();
		}
	}

	/**
	 * 先按排序号，再按创建者ID排序
	 */
	private class sortByAlpha implements Comparator<ChatRoomVo> {
		/**
		 * Orders ascending by order number, then ascending by creator id parsed as int; only the
		 * sign of the result matters. Example: order numbers 3 and 5 give orderDiff -2, so the
		 * result is -1 and the first entry sorts earlier. If the creator ids are equal, or either
		 * fails to parse, the result stays 0 and the stable sort keeps the two entries in their
		 * incoming order.
		 */
		@Override
		public int compare(ChatRoomVo entity1, ChatRoomVo entity2) {
			int result = 0;
			int orderDiff = entity1.getOrderNumber() - entity2.getOrderNumber();
			if (orderDiff != 0) {
				if (orderDiff > 0) {
					result = 2;
				} else {
					result = -1;
				}
			} else {
				try {
					int creatorId1 = Integer.parseInt(entity1.getCreaterId());
					int creatorId2 = Integer.parseInt(entity2.getCreaterId());
					int creatorDiff = creatorId1 - creatorId2;
					if (creatorDiff != 0) {
						if (creatorDiff > 0) {
							result = 1;
						} else {
							result = -2;
						}
					}


				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}
	}

	/**
	 * 公众号 更新聊天列表监听器
	 */
	private class UpdateChatListReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.equals(Constants.getUpdateChatlistReceiverAction(context), action)
					|| TextUtils.equals(Constants.getCloseChatReceiverAction(context), action)) {
				// Broadcasts that arrive while another tab is shown are dropped; the list
				// refreshes when setIsCurrentFragment(true) is called. When current, the reload
				// runs 100 ms after the broadcast.
				if (isCurrentFragment) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							getData();
						}
					}, 100);
				}
			}
		}
	}
}
