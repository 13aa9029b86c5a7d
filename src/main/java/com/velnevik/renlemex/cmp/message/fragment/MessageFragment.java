/*
 * Shows the user's chat room list and keeps it current, and adds optional top items taken from a
 * configured server endpoint. loadChatListData reads the list from the local chat-room service
 * into chatRoomList. It then posts REFRESH_VIEW to MyHandler, which hands that list to the
 * adapter. Reloads come from protocol message indications delivered through MessageSubject, from a
 * broadcast receiver that is registered only between onResume and onPause, from returning
 * activities and from the fragment being shown again. When topDataUrl is set, getTopList fetches
 * and decrypts name/value pairs into topMap; a 404 reply carrying code "4003" triggers an SSO
 * request, and that request fetches the list again on code "1000".
 */
package com.velnevik.renlemex.cmp.message.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaoBaseFragment;
import com.velnevik.renlemex.base.BaseMainFragmentActivity;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.activity.SearchActivity;
import com.velnevik.renlemex.cmp.message.activity.SysInfoListActivity;
import com.velnevik.renlemex.cmp.message.adapter.MessageAdapter;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.IMessageNetObserver;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.bean.MessageBean;
import com.velnevik.renlemex.cmp.message.service.bean.ThirdPartyMessageBean;
import com.velnevik.renlemex.cmp.message.service.bean.TopItemBean;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.net.BaseRequest;
import com.velnevik.renlemex.net.NetSubject;
import com.velnevik.renlemex.net.XmasRequest;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.JQEncrypt;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.initdata.ServerConfig;
import com.velnevik.renlemex.utils.net.GetSsoRequst;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.SsoCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaoBaseFragment implements IMessageObserver, IMessageNetObserver {

    /**
     * Set on the top-list request through setRequestCode; the reply itself is handled by the
     * OkHttp callback in getTopList.
     */
    private final int XMAS_HTTP_REQUEST = 112;
    /**
     * Request code for every activity opened from a list item; onActivityResult ignores it and
     * reloads for any result.
     */
    private final int ACTIVITY_REQUEST = 113;
    /**
     * The handler's "what" value for adapter refreshes. Indications from receive(Message) keep the
     * default what of 0, so they never match it.
     */
    private static final int REFRESH_VIEW = 9090;

    private SwipeMenuListView messageListView;
    private TextView netSetTv;
    private EditText searchEt;
    private ImageButton imageButton;
    /**
     * Assigned in initView; the header buttons, network checks and SSO dialog all use it.
     */
    private BaseMainFragmentActivity activity;

    /**
     * Replaced as a whole by each loadChatListData call; the adapter only sees the new list once
     * REFRESH_VIEW is handled.
     */
    private List<ChatRoomUiVo> chatRoomList = new ArrayList<ChatRoomUiVo>();
    private MessageAdapter messageAdapter;

    private UpdateChatListReceiver updateChatListReceiver;
    private MyHandler myHandler;

    /**
     * Filled from top-list responses. Entries are only added or overwritten, never removed, so
     * names from earlier responses stay in it.
     */
    private Map<String, String> topMap = new HashMap();//用来应用消息管控

    /**
     * The cast assumes the host is a BaseMainFragmentActivity; any other host throws
     * ClassCastException during onCreateView.
     */
    private void initView(View view) {
        iniHeadView(view);
        messageListView = (SwipeMenuListView) view.findViewById(R.id.fragment_message_swipe_listview);
        netSetTv = (TextView) view.findViewById(R.id.fragement_message_txt_netset);
        searchEt = (EditText) view.findViewById(R.id.search_et);
        activity = (BaseMainFragmentActivity) getActivity();
    }

    /**
     * The click listeners read the activity field when clicked, not when set, so assigning it
     * later in initView is enough.
     */
    private void iniHeadView(View view) {
        TextView title = (TextView) view.findViewById(R.id.header_bar_tv_titles);
        title.setText(R.string.message_main_title);
        imageButton = (ImageButton) view.findViewById(R.id.header_bar_btn_more);
        imageButton = (ImageButton) view.findViewById(R.id.header_bar_btn_more);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showRightMenu();
            }
        });
        // The header's left entry (我的) opens the left slide menu, the mine page.
        view.findViewById(R.id.header_bar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showLeftMenu();
            }
        });
    }

    /**
     * Runs from onActivityCreated. Creating the adapter here is what turns on loadChatListData,
     * which does nothing while messageAdapter is null. The network-state text view is registered
     * as an observer of NetSubject.
     */
    private void initData() {
        messageAdapter = new MessageAdapter(getActivity(), chatRoomList);
        messageListView.setAdapter(messageAdapter);
        // The adapter starts with the empty list; the loaded list reaches it through the
        // REFRESH_VIEW message.
        loadChatListData();
        initSwipeMenu();
        NetSubject.getInstance().addObserver(netSetTv);
    }

    /**
     * Item clicks are dispatched by comparing the chat type's value against SYS, APP, TOP and WC
     * in that order; any other type is treated as an ordinary chat.
     */
    private void initListeners() {
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatRoomUiVo chatRoomUiVo = (ChatRoomUiVo) messageAdapter.getItem(position);
                if (chatRoomUiVo.getChatType().getVlaue() == ChatType.SYS.getVlaue()) {
                    Intent intent = new Intent(getActivity(), SysInfoListActivity.class);
                    startActivityForResult(intent, ACTIVITY_REQUEST);
                } else if (chatRoomUiVo.getChatType().getVlaue() == ChatType.APP.getVlaue()) {
                    // The app-message red dot in the cache is cleared before the app message list
                    // opens.
                    CacheUtil.getInstance().setAppMsgChatRoomRedDot(false);
                    Intent intent = ICContext.getInstance().getAppStoreController().openAppMsgListActivity(getActivity(), 100);
                    startActivityForResult(intent, ACTIVITY_REQUEST);
                } else if (chatRoomUiVo.getChatType().getVlaue() == ChatType.TOP.getVlaue()) {//应用消息管控
                    // TOP items open a web page only when their open type is "open-browser"; any
                    // other open type makes the click do nothing.
                    if (TextUtils.equals(chatRoomList.get(position).getOpenType(), "open-browser")) {
                        Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity(getActivity(), chatRoomList.get(position).getOpenUrl(), chatRoomList.get(position).getTitle());
                        startActivityForResult(intent, ACTIVITY_REQUEST);
                    }
                } else if (chatRoomUiVo.getChatType().getVlaue() == ChatType.WC.getVlaue()) {// 微信消息
                    // Without a WC controller the click does nothing. Otherwise the "wc" badge is
                    // cleared before the notice screen opens.
                    if (ICContext.getInstance().getWCController() != null) {
                        ICContext.getInstance().getMessageController().clearChatRoomBadgeNum("wc");
                        Intent intent = ICContext.getInstance().getWCController().getWCNoticeMsgIntent(getActivity());
                        startActivityForResult(intent, ACTIVITY_REQUEST);
                    }
                } else {
                    // Ordinary chats open ChatActivity with the chat id and isChatRoomExist set to
                    // true; the slide transition is applied right after the start.
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chatId", chatRoomUiVo.getChatId());
                    intent.putExtra("isChatRoomExist", true);
                    startActivityForResult(intent, ACTIVITY_REQUEST);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
        // The search field works as a button. Gaining focus opens SearchActivity, and clearing
        // focus lets a later tap fire again.
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    getActivity().startActivity(intent);
                    searchEt.clearFocus();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        updateChatListReceiver = new UpdateChatListReceiver();
        initView(view);
        myHandler = new MyHandler(getActivity(), MessageFragment.this);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Message_Indication);
        // An empty topDataUrl turns off the top-item feature here, in onHiddenChanged and in
        // onActivityResult.
        if (!TextUtils.isEmpty(InitConfig.getInstance().topDataUrl)) {
            getTopList();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        addObservers();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeObservers();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadChatListData();
            if (!TextUtils.isEmpty(InitConfig.getInstance().topDataUrl)) {
                getTopList();
            }
        }
    }

    /**
     * Called from the OkHttp callback thread, so the work is posted to the UI thread; a detached
     * fragment skips it. For example, a dataList of [{name "a", value "1"}] makes topMap map a to
     * 1, passes the map to the adapter and reloads the list. An empty dataList changes nothing.
     * Bad JSON or a missing list throws, and the catch block below prints it.
     */
    private void refreshTopItemData(final String responseString) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        TopItemBean bean = new Gson().fromJson(responseString, TopItemBean.class);
                        int len = bean.getDataList().size();
                        if (len > 0) {
                            for (int i = 0; i < len; i++) {
                                TopItemBean.DataListBean item = bean.getDataList().get(i);
                                topMap.put(item.getName(), item.getValue());
                            }
                            messageAdapter.setTopMap(topMap);
                            loadChatListData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //应用消息管控
    private void getTopList() {
        if (NetWorkUtil.isNetworkConnected(activity)) {
            String url = ServerConfig.getInstance().xmasNetType + "://" + ServerConfig.getInstance().xmasHost + ":" + ServerConfig.getInstance().xmasPort + "/";
            BaseRequest baseRequest = new BaseRequest(url, InitConfig.getInstance().topDataUrl);
            baseRequest.addBizParam("xmas-biz-para", InitConfig.getInstance().xmasBizPara);
            String session = CacheUtil.getInstance().getSession();
            // The session header is sent only when a cached session exists.
            if (!TextUtils.isEmpty(session)) {
                baseRequest.addCustomsHeader("xmas-session", session);
            }
            baseRequest.setRequestCode(XMAS_HTTP_REQUEST);
            try {
                XmasRequest request = new XmasRequest(baseRequest);
                // The call is asynchronous. A failure only cancels the call and is not retried; a
                // response is read on OkHttp's thread by paraseOkHttpResponse.
                ICHttpClient.getInstance().getClient().newCall(request.getOkHttpRequest()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            call.cancel();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        paraseOkHttpResponse(response);
                    }
                });
            } catch (Exception e) {
                // An exception while building the request is printed, and no request is sent.
                e.printStackTrace();
            }
        } else {
            // When offline, no request is made and a toast is shown on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "网络连接有问题", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public void receive(String s, Request request) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity reloads both the chat list and the header top items.
        super.onActivityResult(requestCode, resultCode, data);
        loadChatListData();
        //刷新头部应用消息
        if (!TextUtils.isEmpty(InitConfig.getInstance().topDataUrl)) {
            getTopList();
        }
    }

    /**
     * Each row gets one swipe item, so index 0 is the delete action. Its width is 90dp converted
     * to pixels with dip2px.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                deleteItem.setIcon(R.drawable.ic_swipe_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        messageListView.setMenuCreator(creator);

        messageListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        ChatRoomUiVo chatRoomUiVo = (ChatRoomUiVo) messageAdapter.getItem(position);
                        String chatId = chatRoomUiVo.getChatId();
                        // Deleting marks the room disabled in the database and then reloads.
                        // Whether disabled rooms leave the list depends on
                        // getFragmentChatRoomList.
                        ChatDBUtil.getInstance().updateChatRoomDisabled(chatId);
                        loadChatListData();
                        break;
                }
            }
        });

        // Swipe start and end need no handling; the listener is empty.
        messageListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }

    private void addObservers() {
        try {
            // Registers for the action from Constants, the same action the receiver checks again.
            // A registration error is printed, not thrown.
            getActivity().registerReceiver(updateChatListReceiver, new IntentFilter(
                    Constants.getUpdateChatlistReceiverAction(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeObservers() {
        try {
            // unregisterReceiver throws if the receiver is not registered; the catch block keeps
            // onPause from failing.
            if (updateChatListReceiver != null)
                getActivity().unregisterReceiver(updateChatListReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the observer that onCreateView added, so no indications reach this fragment
        // after destruction.
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Message_Indication);
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void unLazyLoad() {
    }

    @Override
    protected void onResumesX() {
    }

    @Override
    public void receive(IcolleagueProtocol.Message message) {
        Message msgs = new Message();
        msgs.obj = message;
        myHandler.sendMessage(msgs);
    }

    /**
     * Parses the record content as a MessageBean and deletes the room with that chat id. Empty
     * content is skipped, and parse or database errors are printed.
     */
    private void deletedDBChatRoom(IcolleagueProtocol.MessageRecord messageRecord) {
        String content = messageRecord.getContent();
        try {
            if (!TextUtils.isEmpty(content)) {
                MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                ChatDBUtil.getInstance().deleteChatRoom(messageBean.getChatId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class UpdateChatListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            // Compared again with the Constants action, so only the matching broadcast reloads the
            // list.
            if (TextUtils.equals(Constants.getUpdateChatlistReceiverAction(ctx), action)) {
                loadChatListData();
            }
        }
    }

    /**
     * Keeps only a weak reference to the activity, so messages are dropped once the activity has
     * been collected. The fragment itself is held directly.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;
        private final MessageFragment fragment;

        public MyHandler(Activity activity, MessageFragment fragment) {
            mActivity = new WeakReference<Activity>(activity);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == REFRESH_VIEW) {
                // Applies the most recently loaded list to the adapter on the handler's thread.
                fragment.messageAdapter.setChatRoomList(fragment.chatRoomList);
                return;
            }
            IcolleagueProtocol.Message message = (IcolleagueProtocol.Message) msg.obj;
            // Only the first record of an indication is examined. An empty or null record list
            // causes no reload.
            List<IcolleagueProtocol.MessageRecord> messageRecordList = message.getIndication().getMsg().getMessageRecordList();
            if (messageRecordList == null || messageRecordList.isEmpty()) {
                return;
            } else {
                IcolleagueProtocol.MessageRecord messageRecord = messageRecordList.get(0);
                // The listed type numbers reload the list, and 101 and 103 delete the room first.
                // 201 calls shakeScreen, whose body is empty. Types not listed are ignored.
                switch (messageRecord.getType().getNumber()) {
                    case 1:
                        fragment.loadChatListData();
                        break;
                    case 100:
                        fragment.loadChatListData();
                        break;
                    case 101: //删除聊天室
                        fragment.deletedDBChatRoom(messageRecord);
                        fragment.loadChatListData();
                        break;
                    case 103: //删除聊天室
                        fragment.deletedDBChatRoom(messageRecord);
                        fragment.loadChatListData();
                        break;
                    case 112:
                        fragment.loadChatListData();
                        break;
                    case 200:
                        fragment.loadChatListData();
                        break;
                    case 201: //震屏
                        fragment.shakeScreen();
                        break;
                    case 210:
                        fragment.loadChatListData();
                        break;
                    case 211:
                        fragment.loadChatListData();
                        break;
                    case 301:
                        fragment.loadChatListData();
                        break;
                    case 302:
                        fragment.loadChatListData();
                        break;
                    case 310:
                        fragment.loadChatListData();
                        break;
                    case 399:
                    	// For type 399 the content is parsed into a ThirdPartyMessageBean. The
                    	// list reloads only for the "APP_MESSAGE" and "APP_BADGE_CLEAR_INDICATION"
                    	// types; a null bean changes nothing.
                    	ThirdPartyMessageBean thirdPartyMessageBean = ThirdPartyMessageBean.analysisJsonContent(messageRecord.getContent());
                    	if (thirdPartyMessageBean != null 
                    	&& (thirdPartyMessageBean.type.equals("APP_MESSAGE")
                    	|| thirdPartyMessageBean.type.equals("APP_BADGE_CLEAR_INDICATION"))) {
                    		fragment.loadChatListData();
						}                      
                        break;
                }
            }

        }
    }

    /**
     * 加载聊天室列表的数据
     */
    private synchronized void loadChatListData() {
        // This is called from the handler, the receiver, click and result callbacks, and the
        // top-item refresh. Until initData creates the adapter, it neither loads nor posts
        // anything.
        if (messageAdapter != null) {
            // Takes a fresh list from the local chat-room service and stores it in the field; the
            // adapter gets it later through REFRESH_VIEW.
            chatRoomList = MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService().getChatRoomControlLocalService().getFragmentChatRoomList();
            Message message = new Message();
            message.what = REFRESH_VIEW;
            myHandler.sendMessage(message);
        }
    }

    private void shakeScreen() {
    }

    //应用消息管控解析
    private void paraseOkHttpResponse(Response response) {
        // A successful reply body is read, closed, decrypted with JQEncrypt and passed to
        // refreshTopItemData. A 404 body is decrypted and parsed as JSON, and a code of "4003"
        // starts getSSO. Other statuses are ignored.
        try {
            String responseString;
            if (response.isSuccessful()) {
                try {
                    responseString = response.body().string();
                    response.body().close();
                    responseString = JQEncrypt.decrypt(responseString);
                    refreshTopItemData(responseString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (response.code() == 404) {
                try {
                    responseString = response.body().string();
                    response.body().close();
                    responseString = JQEncrypt.decrypt(responseString);
                    JSONObject object = new JSONObject(responseString);
                    String code = object.getString("code");
                    if (TextUtils.equals(code, "4003")) {
                        //重新获取sso
                        getSSO();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取sso
    private void getSSO() {
        // Shows a progress dialog and sends the SSO request. Both callbacks dismiss the dialog,
        // and a detached fragment stops there.
        if (NetWorkUtil.isNetworkConnected(activity)) {
            DialogUtil.getInstance().showProgressDialog(activity);
            NetWork.getInstance().sendSSORequest(new GetSsoRequst(), new SsoCallback() {
                @Override
                public void success(final String responseString, Response respond, Object... obj) {
                    if (getActivity() == null) {
                        DialogUtil.getInstance().cancelProgressDialog();
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().cancelProgressDialog();
                            if (!TextUtils.isEmpty(responseString)) {
                                String code = "";
                                try {
                                    JSONObject object = new JSONObject(responseString);
                                    // If the JSON cannot be parsed, code stays "" and neither
                                    // branch below runs.
                                    code = (String) object.get("code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Code "1000" repeats the top-list fetch. "7002", "1010" and
                                // "1011" log the user out through the message controller, but only
                                // while connected. Any other code does nothing more.
                                if (code.equals("1000")) {//重新获取应用消息管控
                                    getTopList();
                                } else if (code.equals("7002") || TextUtils.equals(code, "1010") || TextUtils.equals(code, "1011")) {
                                    if (NetWorkUtil.isNetworkConnected(activity))
                                        ICContext.getInstance().getMessageController().logoutIC_SSO(activity);
                                }
                            }
                        }
                    });
                }

                @Override
                public void fail() {
                    // On failure the dialog is dismissed and the event is logged; the top list is
                    // not fetched again.
                    if (getActivity() == null) {
                        DialogUtil.getInstance().cancelProgressDialog();
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().cancelProgressDialog();
                        }
                    });
                    Log.i("info", "request Plugin getSSO fail ");
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "网络连接有问题", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
