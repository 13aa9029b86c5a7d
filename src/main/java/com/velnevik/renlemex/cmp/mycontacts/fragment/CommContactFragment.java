/*
 * Shows the user's frequently used contacts as a sorted list with a floating header and a side
 * index. For the COMMON_USE type, onResume requests the list from the server for the cached user
 * id. On success the JSON is parsed on the UI thread, keys are normalised and sorted, index
 * entries are built and a new adapter is installed. Tapping a row adds the person to the selection
 * in ChoseMemberActivity, opens the contact's details when not choosing, or otherwise passes the
 * contact to the host as a TransmitContactsActivity.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.Context;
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
import com.velnevik.renlemex.cmp.mycontacts.adapter.CommonAdapter;
import com.velnevik.renlemex.cmp.mycontacts.bean.IndexItem;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.cmp.mycontacts.service.bean.CommonContactBean;
import com.velnevik.renlemex.cmp.mycontacts.service.request.TopContactRequst;
import com.velnevik.renlemex.cmp.mycontacts.view.IndexListView;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.CacheUtil;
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

public class CommContactFragment extends BaseContactFragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onCreateView from getActivity(). It is separate from the base class's activity field.
     */
    private Context activity;
    //内容视图
    private ListView contactListview;
    //提示内容
    private TextView hint;
    //当前滚动索引
    private int currentScrollIndex = -1;
    //数据源
    private List<CommonContactBean.CommonContactEntity> commContactdata;

    //索引list
    private List<IndexItem> indexItemList;
    //弹出索引
    private TextView indexTv;
    private TextView indexDialogTv;
    private IndexListView indexListView;


    private CommonAdapter commonAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced with no null check, so this fragment must be created with
        // arguments.
        contactType = getArguments().getInt("CONTACT_TYPE");
        isChoose = getArguments().getBoolean("IS_CHOOSE",false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_comm_contact, container, false);
        findViews(view);
        initListener();
        return view;
    }

    private void initListener() {
        contactListview.setOnItemClickListener(this);
        contactListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int i1, int i2) {
                // At the top of the list the tracked index is reset to -1 and the header is
                // hidden. The check below then sees row 0 as a change and shows row 0's key again.
                if (absListView.getFirstVisiblePosition() == 0) {
                    currentScrollIndex = -1;
                    indexTv.setVisibility(View.GONE);
                }
                // The header text changes only when the first visible row differs from the last
                // one shown and data exists. For example, scrolling from row 3 to row 4 sets it to
                // row 4's sortKey, and further onScroll calls while row 4 stays on top do nothing.
                if (first >= -1 && first != currentScrollIndex && commContactdata != null && commContactdata.size() >= 1) {
                    if (first >= 0) {
                        indexTv.setText(commContactdata.get(first).sortKey);
                        currentScrollIndex = first;
                        indexTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void findViews(View view) {
        hint = (TextView) view.findViewById(R.id.contact_hint);
        contactListview = (ListView) view.findViewById(R.id.contact_listview);

        indexTv = (TextView) view.findViewById(R.id.contact_index);
        indexDialogTv = (TextView) view.findViewById(R.id.index_dialog);
        indexListView = (IndexListView) view.findViewById(R.id.index_listview);

        // Gives the index view the contact list and the dialog TextView it works with.
        indexListView.setSourceListView(contactListview);
        indexListView.setmTextDialog(indexDialogTv);
    }

    private void getCommonPersonData() {
        String uid = CacheUtil.getInstance().getUserId();
        NetWork.getInstance().sendRequest(new TopContactRequst(uid), new NetWorkCallback() {
            @Override
            public void success(final String responseString, Response response, Object... args) {
                // The response can arrive after the fragment has left its activity. A null
                // getActivity() then skips the update, and otherwise all UI work is posted to the
                // main thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(responseString)) {
                                try {
                                    CommonContactBean commonContactBean = new Gson().fromJson(responseString, CommonContactBean.class);
                                    // Only a success flag of true replaces the data. A parse error
                                    // is printed and leaves the previous list and adapter as they
                                    // were.
                                    if (commonContactBean.success) {
                                        commContactdata = commonContactBean.data;
                                        initSortData();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(final int errorCode, String message, Object... args) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure only the progress dialog is closed, and the list keeps
                            // whatever it already showed.
                            DialogUtil.getInstance().cancelProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Empty or null sortKeys are set to "#" before sorting, so the comparator never receives a
     * null key.
     */
    private void initSortData() {
        int size = commContactdata.size();
        indexItemList = new ArrayList<>();
        String charactor = "";
        for (CommonContactBean.CommonContactEntity entity : commContactdata) {
            if (TextUtils.isEmpty(entity.sortKey)) {
                entity.sortKey = "#";
            }
        }
        Collections.sort(commContactdata, new sortByAlpha());
        // Walks the sorted rows and flags the first row of each run of equal keys (ignoring case)
        // with showIndex, recording its position and upper-cased key. Whole keys are compared, not
        // first letters. For example, sorted keys "B", "B", "C" yield index items (0, "B") and (2,
        // "C"), and rows 0 and 2 are flagged.
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(commContactdata.get(i).sortKey)) {
                commContactdata.get(i).sortKey = "#";
            }
            String tmpPinhyin = commContactdata.get(i).sortKey.toUpperCase(Locale.getDefault());
            if (!tmpPinhyin.equalsIgnoreCase(charactor)) {
                charactor = tmpPinhyin;
                commContactdata.get(i).showIndex = true;
                IndexItem indexItem = new IndexItem(i, charactor);
                indexItemList.add(indexItem);
            }
        }
        // The empty hint is visible only when the server returned no rows. A non-empty list is
        // sorted again and the hint is hidden.
        if (commContactdata.size() > 0) {
            Collections.sort(commContactdata, new sortByAlpha());
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }

        // A new adapter is created on every successful load, so each resume rebuilds the list from
        // the fresh server data.
        commonAdapter = new CommonAdapter(activity);
        commonAdapter.setData(commContactdata);
        indexListView.setIndexItemList(indexItemList);
        contactListview.setAdapter(commonAdapter);
    }

    @Override
    public void onResume() {
        // Data is fetched on every resume, but only for the COMMON_USE type. Other contact types
        // load nothing in this class.
        if (contactType == ContactType.COMMON_USE.getVal()) {
            getCommonPersonData();
        }
        super.onResume();
    }

    /**
     * Reads the cached id of a new common contact and clears the cache. If the id is non-empty and
     * data exists, it appends an entry that carries only userId, without sorting or passing the
     * list to the adapter.
     */
    private void addCommon() {
        String newCommon = CacheUtil.getInstance().getNewCommon();
        CacheUtil.getInstance().setNewCommon("");

        if (!TextUtils.isEmpty(newCommon) && commContactdata != null) {
            CommonContactBean.CommonContactEntity commonContactEntity = new CommonContactBean.CommonContactEntity();
            commonContactEntity.userId = newCommon;
            commContactdata.add(commonContactEntity);
        }
    }

    /**
     * Removes the first entry whose userId equals the cached id and, when an adapter exists, gives
     * it the list again. The cached id is cleared in every case, including when nothing matched or
     * the list was empty.
     */
    private void removeCommon() {
        String removeCommon = CacheUtil.getInstance().getRemoveCommon();
        if (!TextUtils.isEmpty(removeCommon) && commContactdata != null && !commContactdata.isEmpty()) {
            int removePos = -1;
            for (int i = 0; i < commContactdata.size(); i++) {
                String userId = commContactdata.get(i).userId;
                if (userId != null && removeCommon.equals(userId)) {
                    removePos = i;
                    break;
                }
            }
            if (removePos != -1) {
                commContactdata.remove(removePos);
            }
            if (commonAdapter != null) {
                commonAdapter.setData(commContactdata);
            }
        }
        CacheUtil.getInstance().setRemoveCommon("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //排序
    private class sortByAlpha implements Comparator<CommonContactBean.CommonContactEntity> {

        /**
         * Uses the same English Collator ordering as SortByPinyin, applied to these entities'
         * sortKey.
         */
        private Comparator<Object> cpt = Collator.getInstance(java.util.Locale.ENGLISH);

        @Override
        public int compare(CommonContactBean.CommonContactEntity lhs, CommonContactBean.CommonContactEntity rhs) {
            return cpt.compare(lhs.sortKey, rhs.sortKey);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position <= commContactdata.size()) {
            if (commContactdata.size() > 0) {
                // addPerson is tried first. The details screen or the transmit host is used only
                // when addPerson did not take the person.
                CommonContactBean.CommonContactEntity vo = commContactdata.get(position);
                if (!addPerson(view, vo.userId, vo.userName)) {
                    // When not choosing, this opens ContactsDetailActivity with the user id and
                    // isCommon set to true. When choosing in any host other than
                    // ChoseMemberActivity, that host must be a TransmitContactsActivity for the
                    // cast below.
                    if (!isChoose) {
                        Intent intent = new Intent(activity, ContactsDetailActivity.class);
                        intent.putExtra("userid", vo.userId);
                        intent.putExtra("isCommon", true);
                        activity.startActivity(intent);
                    } else {
                        ((TransmitContactsActivity)activity).addItem(vo.userId,vo.userName, ContactType.COMMON_USE.getVal());
                    }
                }
            }
        }
    }

    /**
     * Returns true only when choosing inside ChoseMemberActivity. The row is measured with
     * unspecified specs (0, 0), and its measured width is passed along with a ContactVo holding
     * the id and name.
     */
    private boolean addPerson(View view, final String userid, final String userName) {
        boolean ischosemember = false;
        if (isChoose && activity instanceof ChoseMemberActivity) {
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            ContactVo vo = new ContactVo();
            vo.setContactId(userid);
            vo.setContactName(userName);
            ((ChoseMemberActivity)activity).addPerson(vo, width);
            ischosemember = true;
        }
        return ischosemember;
    }
}
