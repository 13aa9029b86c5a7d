/*
 * Fragment that fetches the Nemo list and lets the user tick entries for invitation. onCreateView
 * creates the empty list, shows a progress dialog and sends XYGetAllNemoRequest through NetWork,
 * with this fragment as the callback. success and fail both switch to the UI thread and close the
 * dialog. success also parses the JSON array into XiaoYuNemoVo entries and builds the adapter. Row
 * clicks pass the clicked entry to the adapter's selection, and getSelected reads the checked rows
 * back.
 */
package com.velnevik.renlemex.xiaoyu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.xiaoyu.R;
import com.velnevik.renlemex.xiaoyu.adapter.XYInviteNemoAdapter;
import com.velnevik.renlemex.xiaoyu.bean.XiaoYuNemoVo;
import com.velnevik.renlemex.xiaoyu.request.XYGetAllNemoRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class XYInviteNemoFragment extends BaseFragment implements NetWorkCallback {
    private ListView mInviteNemoLv;
    private XYInviteNemoAdapter mAdapter;
    private List<XiaoYuNemoVo> dataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xy_fragment_invite_nemo, null);
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        mInviteNemoLv = (ListView) view.findViewById(R.id.xy_invite_nemo_lv);
        // Created before the request is sent, so that success can clear and refill it.
        dataList = new ArrayList<>();
    }

    private void initData() {
        // Without an attached activity, neither the progress dialog nor the request starts, and
        // mAdapter stays null.
        if (getActivity() != null) {
            DialogUtil.getInstance().showProgressDialog(getActivity());
            XYGetAllNemoRequest request = new XYGetAllNemoRequest();
            NetWork.getInstance().sendRequest(request, this);
        }
    }

    private void initListener() {
        mInviteNemoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mAdapter is set only once a response has been parsed. Before that the list has
                // no adapter and no rows, so no click can arrive.
                XiaoYuNemoVo nemoVo = mAdapter.getItem(position);
                mAdapter.setIsSelect(nemoVo);
            }
        });
    }


    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // A detached fragment has no activity to post to the UI thread, so the progress dialog is
        // closed directly and the response is dropped.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        // Views and the progress dialog are touched only inside this runnable, which runs on the
        // UI thread whatever thread delivered the callback.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // An empty body leaves the previous list and adapter as they were.
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }

                try {
                    if (response == null || response.request() == null) {
                        return;
                    }
                    Request request = response.request();
                    // The tag is the simple class name that each request sets on its builder, so
                    // this switch routes by request type. Any other tag falls through and is
                    // ignored.
                    switch (request.tag().toString()) {
                        case "XYGetAllNemoRequest":
                            // A body that is not a JSON array throws before the list is cleared. A
                            // non-object element throws mid-loop, after the clear, so the list is
                            // left partly filled and no new adapter is set.
                            JSONArray jsonArray = JSONArray.parseArray(responseString);
                            int size = jsonArray.size();
                            dataList.clear();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                XiaoYuNemoVo nemoVo = new XiaoYuNemoVo();
                                // Each field is copied only if its key is present, so a missing
                                // key leaves that field null. A missing number later makes equals
                                // and hashCode throw.
                                if (jsonObject.containsKey("name")) {
                                    nemoVo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.containsKey("number")) {
                                    nemoVo.number = jsonObject.getString("number");
                                }
                                if (jsonObject.containsKey("sn")) {
                                    nemoVo.sn = jsonObject.getString("sn");
                                }
                                if (jsonObject.containsKey("adminName")) {
                                    nemoVo.adminName = jsonObject.getString("adminName");
                                }
                                if (jsonObject.containsKey("avatar")) {
                                    nemoVo.avatar = jsonObject.getString("avatar");
                                }
                                dataList.add(nemoVo);
                            }
                            // A new adapter is built for each response, so any selection held by
                            // the previous adapter is discarded with it.
                            mAdapter = new XYInviteNemoAdapter(getActivity(), dataList);
                            mInviteNemoLv.setAdapter(mAdapter);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void fail(int errorCode, String message, final Object... args) {
        // A failure only closes the progress dialog. The error code and message are not shown, and
        // the list keeps its previous contents.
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
    }

    /**
     * Reads each item's checked state from the row the adapter builds for it, shown or not.
     */
    public ArrayList<XiaoYuNemoVo> getSelected() {
        // Call this only after the list has loaded, because mAdapter is null until then.
        ArrayList<XiaoYuNemoVo> data = new ArrayList<>();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Passing null as convertView makes the adapter build a new row on each pass. The
            // checkbox therefore holds only the state the adapter applies when it builds the row.
            View view = mAdapter.getView(i, null, mInviteNemoLv);
            CheckBox cb = (CheckBox)view.findViewById(R.id.xy_invite_nemo_select_cb);
            boolean checked = cb.isChecked();
            if (checked) {
                data.add(mAdapter.getItem(i));
            }
        }
        return data;
    }
}
