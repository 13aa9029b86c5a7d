/*
 * Shows the department's contacts, fetched over the network, as a list sorted by each user's
 * sortKey, with a letter index bar beside it. onCreateView finds the views, attaches the listeners
 * and sends the request. On success the JSON is parsed with Gson on the UI thread and stored in
 * dataEntity, and initSortData sorts and groups the users and installs the adapter. The scroll
 * listener keeps a floating label set to the key of the first visible row. A tap either adds the
 * user to ChoseMemberActivity, adds it to TransmitContactsActivity in choose mode, or opens the
 * contact's detail screen.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.mycontacts.activity.ChoseMemberActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.ContactsDetailActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.TransmitContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.DepsAdapter;
import com.velnevik.renlemex.cmp.mycontacts.bean.IndexItem;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.cmp.mycontacts.service.bean.DepsContactBean;
import com.velnevik.renlemex.cmp.mycontacts.service.request.DepsListRequst;
import com.velnevik.renlemex.cmp.mycontacts.view.IndexListView;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

/** 部门联系人页面
 *
 */
public class DeptlistFragment extends BaseContactFragment implements AdapterView.OnItemClickListener {
    /**
     * Floating header label; it is hidden whenever the list is scrolled back to its first row.
     */
    private TextView indexTv;
    private TextView hint;
    private ListView contactListview;
    private IndexListView indexListView;
    private DepsAdapter commonAdapter;
    private List<IndexItem> indexItemList;
    /**
     * 悬浮框
     */
    private TextView indexDialogTv;
    /**
     * Stays null until the first successful response; its userList is sorted in place, so list
     * positions in the scroll and click handlers match adapter rows.
     */
    private DepsContactBean.DataEntity dataEntity;
    // 当前滚动到下标
    private int currentScrollIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments come from the fragment's arguments bundle, which must be set; IS_CHOOSE
        // defaults to false and decides in onItemClick whether a tap picks the user or opens the
        // detail screen.
        contactType = getArguments().getInt("CONTACT_TYPE");
        isChoose = getArguments().getBoolean("IS_CHOOSE", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_deps_contact, container, false);
        findViews(view);
        initListener();
        // The request starts before the view is returned, but findViews has already run, so the
        // callback finds every view set.
        getData();
        return view;
    }

    @Override
    public void getData() {
        getDepsData(true);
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
                // At the top the label is hidden and the remembered index is reset to -1, so the
                // key is written again when scrolling resumes.
                if (view.getFirstVisiblePosition() == 0) {
                    currentScrollIndex = -1;
                    indexTv.setVisibility(View.GONE);
                }
                //判断索引是否变化
                if (firstVisibleItem < -1 || //
                        firstVisibleItem == currentScrollIndex || dataEntity == null || dataEntity.userList.size() < 1) {
                    // Skips the work when the first visible row has not changed or there is no
                    // data yet.
                    return;
                }
                if (firstVisibleItem < 0) {
                    return;
                }
                // For example, if row 5 is first visible and has key "C", the label reads "C" and
                // currentScrollIndex becomes 5; later onScroll calls for row 5 do not rewrite it.
                indexTv.setText(dataEntity.userList.get(firstVisibleItem).sortKey);
                currentScrollIndex = firstVisibleItem;
            }
        });
    }

    private void findViews(View view) {
        if (view != null) {
            hint = (TextView) view.findViewById(R.id.contact_hint);
            contactListview = (ListView) view.findViewById(R.id.contact_listview);
            indexTv = (TextView) view.findViewById(R.id.contact_index);
            indexDialogTv = (TextView) view.findViewById(R.id.index_dialog);
            indexListView = (IndexListView) view.findViewById(R.id.index_listview);
            // Links the index bar to the list it scrolls and to the text view it uses as its
            // pop-up letter.
            indexListView.setSourceListView(contactListview);
            indexListView.setmTextDialog(indexDialogTv);
        }
    }

    private void getDepsData(boolean isShow) {
        NetWork.getInstance().sendRequest(new DepsListRequst(), new NetWorkCallback() {
            @Override
            public void success(final String responseString, Response response, Object... agrs) {
                // The response can arrive after the fragment has left its activity; in that case
                // it is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Views are touched below, so the work is posted to the UI thread rather than run
                // on the callback's thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body, a response whose success flag is false, or JSON that
                        // fails to parse all leave the current list unchanged; parse errors are
                        // only printed.
                        if (!TextUtils.isEmpty(responseString)) {
                            try {
                                DepsContactBean depsContactBean = new Gson().fromJson(responseString, DepsContactBean.class);
                                if (depsContactBean.success) {

                                    dataEntity = depsContactBean.data;
                                    initSortData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void fail(int errorCode, String message, Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the progress dialog is closed and the list keeps whatever it
                        // showed before.
                        DialogUtil.getInstance().cancelProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Example: keys "B", "", "A", "A" become "#", "A", "A", "B" after the fill and the sort,
     * giving index items (0,"#"), (1,"A") and (3,"B"), with showIndex set on rows 0, 1 and 3.
     */
    private void initSortData() {
        int size = dataEntity.userList.size();
        indexItemList = new ArrayList<>();
        String charactor = "";
        String tmpPinhyin = "";
        for (int i = 0; i < size; i++) {
            // Empty keys are replaced with "#" before sorting, so every user has a key for the
            // compare and the grouping; such users form one "#" group.
            if(TextUtils.isEmpty(dataEntity.userList.get(i).sortKey)){
                dataEntity.userList.get(i).sortKey="#";
            }
        }
        Collections.sort(dataEntity.userList, new sortByAlpha());
        for (int i = 0; i < size; i++) {
            tmpPinhyin = dataEntity.userList.get(i).sortKey.toUpperCase(Locale.getDefault());
            // The test ignores case, so "a" and "A" fall into one group, labelled with the
            // upper-cased key of its first row.
            if (!tmpPinhyin.equalsIgnoreCase(charactor)) {
                charactor = tmpPinhyin;
                dataEntity.userList.get(i).showIndex=true;
                // Each index item pairs the row position of a group's first user with the group
                // label, so the index bar can jump to that row.
                indexItemList.add(new IndexItem(i, charactor));
            }
        }

        // The hint is shown only when the department has no users.
        if (dataEntity.userList.size() > 0) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }

        // A new adapter is built over the sorted list on every load.
        commonAdapter = new DepsAdapter(activity);
        commonAdapter.setData(dataEntity.userList);
        indexListView.setIndexItemList(indexItemList);
        contactListview.setAdapter(commonAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Ignores taps when the list is empty or the position is negative.
        if (position < 0 || position > dataEntity.userList.size()) {
            return;
        }
        if (dataEntity.userList.size() <= 0) {
            return;
        }
        DepsContactBean.DataEntity.UserListEntity vo = dataEntity.userList.get(position);
        // When the user was added to ChoseMemberActivity, the tap is fully handled and nothing
        // else runs.
        boolean isChanged = addPerson(view, vo.userId, vo.userName);
        if(!isChanged){
            // Outside choose mode the detail screen opens with the user id under "userid". In
            // choose mode outside ChoseMemberActivity, the host is cast to
            // TransmitContactsActivity and the user is added with the COMMON_USE type.
            if (!isChoose) {
                Intent intent = new Intent(activity, ContactsDetailActivity.class);
                intent.putExtra("userid", vo.userId);
                activity.startActivity(intent);
            } else {
                ((TransmitContactsActivity) activity).addItem(vo.userId, vo.userName, ContactType.COMMON_USE.getVal());
            }
        }
    }

    /**
     * 更新已选择的成员内容
     *
     * @param view
     * @param userid
     * @param userName
     * @return true 进行过更新
     */
    private boolean addPerson(View view, String userid, String userName) {
        boolean isUpate = false;
        if (isChoose && activity instanceof ChoseMemberActivity) { // 是选择成员页面
            // Measuring with a zero (UNSPECIFIED) spec gives the row's natural width, which is
            // passed on with the contact.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            ContactVo contactVo = new ContactVo();
            contactVo.setContactId(userid);
            contactVo.setContactName(userName);
            ((ChoseMemberActivity) activity).addPerson(contactVo, width);
            isUpate = true;
        }
        return isUpate;
    }


    /**
     * Compares keys with an English-locale Collator rather than by raw character codes;
     * Collections.sort is stable, so users with equal keys keep their server order.
     */
    private class sortByAlpha implements Comparator<DepsContactBean.DataEntity.UserListEntity> {
        private Comparator<Object> cpt = Collator.getInstance(Locale.ENGLISH);

        @Override
        public int compare(DepsContactBean.DataEntity.UserListEntity lhs, DepsContactBean.DataEntity.UserListEntity rhs) {
            return cpt.compare(lhs.sortKey, rhs.sortKey);
        }
    }
}
