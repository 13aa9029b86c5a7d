/*
 * Side-menu fragment with two entries. One opens the group-creation screen. The other opens a
 * contact picker for a discussion. When the picker returns one contact, a private chat starts at
 * once. When it returns several, their ids are sent as a create-chat request, and the fragment
 * subscribes to CreateChat_Response on the shared MessageSubject. The first response removes that
 * subscription, closes the progress dialog and, on success, opens ChatActivity for the returned
 * chat id; onDestroy also drops the subscription and dialog.
 */
package com.velnevik.renlemex.cmp.message.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseMainFragmentActivity;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.activity.CreateGroupChatActivity;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;

import java.util.ArrayList;

/**
 * @Package_name com.velnevik.renlemex.cmp.message.fragment
 * @Description 侧滑菜单
 */
public class SlideMenuFragment extends Fragment implements IMessageObserver {
	private TextView createGroup;
	private TextView createDiscussGroup;
	/**
	 * Host Activity captured in onCreateView before the listeners are set, so the click handlers
	 * and onActivityResult can use it.
	 */
	private Activity context;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slidemenu, container, false);
		context = getActivity();
		findViews(view);
		initListener();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 寻找到组件
	 *
	 * @param view 布局view
	 */
	private void findViews(View view) {
		createGroup = (TextView) view.findViewById(R.id.create_group);
		createDiscussGroup = (TextView) view.findViewById(R.id.create_discuss_group);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		createGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu closes 300 ms later while the new screen is being started.
				toggleSlideMenu();
				Intent intent = new Intent(getActivity(), CreateGroupChatActivity.class);
				intent.putExtra("IS_CREATE", true);
				startActivity(intent);
			}
		});

		createDiscussGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSlideMenu();
				Intent intent = ICContext.getInstance().getMyContactsController()
						.getChoiceContactsActivity(context);
				intent.putExtra("Mode", Constants.CHOSEMEMBERMODE);
				intent.putExtra("CREATE_DISCUSS", true);
				// Request code FLAG_CHOOSE_MEMBER must match the case in onActivityResult.
				startActivityForResult(intent, Constants.FLAG_CHOOSE_MEMBER);
			}
		});
	}

	private void toggleSlideMenu() {
		// Posted through a view so it runs on the UI thread after the delay; the host must be a
		// BaseMainFragmentActivity or the cast fails.
		createGroup.postDelayed(new Runnable() {
			@Override
			public void run() {
				((BaseMainFragmentActivity) getActivity()).toggleSlideMenu();
			}
		}, 300);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker does nothing; a RESULT_OK result is expected to carry the selected
		// contacts under "NAME_LIST".
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Constants.FLAG_CHOOSE_MEMBER:
				ArrayList<ContactVo> contactList = (ArrayList<ContactVo>)data.getSerializableExtra("NAME_LIST");
				// Exactly one contact skips the server round-trip and opens a private chat; an
				// empty list falls through without action.
				if (contactList.size() == 1) {
					ContactVo vo = contactList.get(0);

					ICContext.getInstance().getMessageController().sendPrivateChat(vo.getContactId(), vo.getContactName(), context);

				} else if (contactList.size() > 1) {
					ArrayList<String> idlist = new ArrayList<>();
					if (contactList != null) {
						for (ContactVo vo : contactList) {
							idlist.add(vo.getContactId());
						}

						if(NetWorkUtil.isNetworkConnected(getActivity())) {
							DialogUtil.getInstance().showProgressDialog(getActivity());
							// The observer is registered before the request is sent, so a fast
							// response cannot arrive unobserved.
							MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
							MessageBizControl.getInstance().getUiControlBizServiceContext().getDiscussControlBizService().getDiscussControlNetService().sendDiscussChatRequest(idlist);
						}else{
							// Without a network, only a toast is shown: no dialog is opened and no
							// observer is registered.
							Toast.makeText(getActivity(), "请检查当前网络", Toast.LENGTH_SHORT).show();
						}
					}

				}
			}
		}
	}

	@Override public void receive(IcolleagueProtocol.Message message) {
		// The subscription is one-shot: it is removed on any delivery, even one whose type number
		// is not handled below.
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
		switch (message.getType().getNumber()) {
		case 10: {
			IcolleagueProtocol.Response resp = message.getResponse();
			DialogUtil.getInstance().cancelProgressDialog();
			// On a failed result the dialog is still closed, but no chat screen opens.
			if (resp.getResultFlag()) {
				Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
				// The chat id assigned in the response is what ChatActivity receives.
				String chatId = resp.getCreateChat().getChat().getChatId();
				chatIntent.putExtra("chatId", chatId );
				chatIntent.putExtra("isChatRoomExist", true);
				startActivity(chatIntent);
			}
			break;
		}
		}
	}

	@Override public void onDestroy() {
		// Clearing here keeps the singleton subject from delivering to a destroyed fragment and
		// leaves no dialog open if the response never came.
		DialogUtil.getInstance().cancelProgressDialog();
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
		super.onDestroy();
	}
}
