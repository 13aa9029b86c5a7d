/*
 * Lists the chat rooms of the type in contactType, taken from the message controller, sorted by
 * the first letter of each title, with a letter index bar. Titles that start with a digit are
 * grouped under "#", and the others take the first character of PinyinUtil's spelling of the
 * title. Data is loaded 300 ms after the view is created, and loaded again when the fragment
 * becomes current, after returning from a chat opened with request 1111, and 100 ms after an
 * update-list or close-chat broadcast while it is current. The broadcast receiver is registered in
 * onCreate and unregistered in onDestroy.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.mycontacts.activity.TransmitContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.GroupAdapter;
import com.velnevik.renlemex.cmp.mycontacts.bean.IndexItem;
import com.velnevik.renlemex.cmp.mycontacts.view.IndexListView;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.PinyinUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** 讨论组列表：参数 CONTACT_TYPE 所指类型的会话（同事群的 GroupFragment 同此）
 *
 */
public class DiscussionFragment extends BaseContactFragment implements AdapterView.OnItemClickListener {
    /**
     * Floating header label showing the key of the first visible row.
     */
    private TextView indexTv;
    private TextView hint;
    private ListView contactListview;
    private IndexListView indexListView;
    /** 当前页面的activity */
    private Context activity;
    /** 是否已经跳转到聊天页面 */
    private boolean hasShowChatActivity;
    /** 讨论组适配器 */
    private GroupAdapter adapter;
    /** 索引key */
    private List<IndexItem> indexItemList;
    /** 列表数据 */
    private List<ChatRoomVo> catalogueData;
    /** 监听更新数据 */
    private UpdateChatListReceiver updateChatListReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so the receiver lives as long as the
        // fragment and pairs with the unregister call in onDestroy.
        updateChatListReceiver = new UpdateChatListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.getCloseChatReceiverAction(getActivity()));
        intentFilter.addAction(Constants.getUpdateChatlistReceiverAction(getActivity()));
        // From API 33 the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps from
        // reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(updateChatListReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(updateChatListReceiver, intentFilter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_grop, container, false);
        findViews(view);
        // Loading and listener setup wait 300 ms after the view is created; clicks and scrolls are
        // not handled until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
                initListener();
            }
        }, 300);
        return view;
    }

    private void findViews(View view) {
        hint = (TextView) view.findViewById(R.id.gorp_hint);
        // The choose-mode flag is read here, while the views are being found, with a default of
        // false.
        isChoose = getArguments().getBoolean("IS_CHOOSE", false);
        contactListview = (ListView) view.findViewById(R.id.contact_listview);
        indexTv = (TextView) view.findViewById(R.id.contact_index);
        indexListView = (IndexListView) view.findViewById(R.id.index_listview);
        indexListView.setSourceListView(contactListview);
    }

    private void initListener() {
        contactListview.setOnItemClickListener(this);
        contactListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 滑动停止
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸式滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://惯性滚动
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (view.getFirstVisiblePosition() == 0) {
                    indexTv.setVisibility(View.GONE);
                }
                if (catalogueData == null || catalogueData.size() <= 0) {
                    return;
                }
                // firstVisibleItem is used as an index into catalogueData, whose order matches the
                // adapter rows because the adapter wraps the same list.
                indexTv.setText(catalogueData.get(firstVisibleItem).sortKey);
            }
        });
    }


    @Override
    public void getData() {
        // Any exception here, such as a missing controller or list, is swallowed silently and the
        // previous adapter stays in place.
        try {
            // Each call replaces the list with a fresh copy for the type in contactType, which is
            // inherited from the base fragment.
            catalogueData = ICContext.getInstance().getMessageController().getChatListByType(contactType);
            initSortData();
            if (catalogueData.size() >= 0) {
                // A new adapter is built over the freshly sorted list on each load.
                adapter = new GroupAdapter(activity, catalogueData);
                contactListview.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    private void initSortData() {
        try {
            // With no rooms, a help hint explains how to create a discussion group, and the index
            // bar is not rebuilt.
            if (catalogueData.size() <= 0) {
                hint.setText("在沟通模块中点击右上角的创建，选择创建讨论组，勾选你想要添加的好友，确定后就会出现在你的讨论组里啦");
                hint.setVisibility(View.VISIBLE);
            } else {
                hint.setVisibility(View.GONE);
                for (int i = 0; i < catalogueData.size(); i++) {
                    String pingyin = null;
                    //获取标题首字符，判断是否是数字
                    char ch = catalogueData.get(i).getTitle().charAt(0);
                    // Example: a title "3rd floor" starts with a digit and gets the key "#"
                    // without any pinyin conversion.
                    if (ch >= '0' && ch <= '9') {
                        catalogueData.get(i).sortKey = "#";
                        continue;
                    }
                    PinyinUtil.spellNoneTone("English");
                    // For other titles, the first character of PinyinUtil.spellWithTone's result,
                    // upper-cased, becomes the key.
                    char getFirstLetter = PinyinUtil.spellWithTone(catalogueData.get(i).getTitle()).charAt(0);
                    pingyin = String.valueOf(getFirstLetter).toUpperCase();
                    catalogueData.get(i).sortKey = pingyin;

                }
                // After sorting, each group's first row is flagged with showIndex and an index
                // item is added for it, as in the department list.
                Collections.sort(catalogueData, new sortByAlpha());
                indexItemList = new ArrayList<>();
                String charactor = "";
                String tmpPinhyin = "";
                for (int i = 0; i < catalogueData.size(); i++) {
                    tmpPinhyin = catalogueData.get(i).sortKey.toUpperCase(Locale.getDefault());
                    // The comparison ignores case, so keys that differ only in case share one
                    // group.
                    if (!tmpPinhyin.equalsIgnoreCase(charactor)) {
                        charactor = tmpPinhyin;
                        catalogueData.get(i).showIndex=true;
                        indexItemList.add(new IndexItem(i, charactor));
                    }
                }
                indexListView.setIndexItemList(indexItemList);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps are ignored while there is no data.
        if (catalogueData == null || catalogueData.size() <= 0) {
            return;
        }
        ChatRoomVo vo = catalogueData.get(position);
        // 非选择模式时打开聊天页面
        if (!isChoose) {
            // hasShowChatActivity blocks repeated taps from opening several chat screens; it is
            // cleared only in onActivityResult for request 1111.
            if (ICContext.getInstance().getMessageController() != null && !hasShowChatActivity) {
                hasShowChatActivity = true;
                Intent intent = ICContext.getInstance().getMessageController().getChatIntent(activity);
                intent.putExtra("isChatRoomExist", true);
                intent.putExtra("chatId", vo.getChatId());
                // Request code 1111 is matched in onActivityResult to reopen taps and reload the
                // list.
                startActivityForResult(intent, 1111);
            }
        } else {
            ((TransmitContactsActivity) activity).addItem(vo.getChatId(), vo.getSenderName(), ContactType.GROUP.getVal());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1111:
                // The list is reloaded on return, since the chat screen can change the rooms or
                // their titles.
                hasShowChatActivity = false;
                getData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // The receiver is unregistered only while an activity is still attached, balancing the
            // registration in onCreate.
            getActivity().unregisterReceiver(updateChatListReceiver);
            updateChatListReceiver = null;
        }
    }

    /**
     * 讨论组排序
     */
    private class sortByAlpha implements Comparator<ChatRoomVo> {
        /**
         * Keys are compared with an English-locale Collator; rooms with equal keys keep their
         * relative order because Collections.sort is stable.
         */
        private Comparator<Object> cpt = Collator.getInstance(Locale.ENGLISH);

        @Override
        public int compare(ChatRoomVo lhs, ChatRoomVo rhs) {
            return cpt.compare(lhs.sortKey, rhs.sortKey);
        }
    }

    @Override
    public void setIsCurrentFragment(boolean isCurrent) {
        // A tab that becomes current reloads at once, which picks up broadcasts it ignored while
        // it was not current.
        this.isCurrentFragment = isCurrent;
        if (isCurrentFragment) {
            getData();
        }
    }

    private class UpdateChatListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both the update-list and the close-chat broadcasts lead to the same delayed reload.
            if (TextUtils.equals(Constants.getUpdateChatlistReceiverAction(context), action)//
                    || TextUtils.equals(Constants.getCloseChatReceiverAction(context), action)) {
                // Only the current tab reloads here; the others catch up through
                // setIsCurrentFragment.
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
