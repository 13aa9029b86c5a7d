/*
 * Lists the circles the user belongs to and lets a row quit its circle. Loading and quitting share
 * one network callback: initData and operate each show a progress dialog and send a request, and
 * success tells the two replies apart by the request's tag. A successful list reply replaces the
 * rows shown; a successful quit removes the row at the position sent with the request. Either
 * request is sent only when the device has a network connection; otherwise a toast is shown and
 * nothing is sent.
 */
package com.velnevik.renlemex.icworkingcircle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMoreListMineAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.GetMyWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.QuitWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.WCSelectResponse;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 工作圈更多界面的我的圈子: the circles the user is in; a row's button quits that circle.
 */
public class WCMoreListMineFragment extends BaseFragment implements NetWorkCallback, WCAdapterItemOperate {

    /**
     * Holds the rows shown; it is replaced by each successful list reply and shortened by each
     * successful quit.
     */
    private List<WCSelectBean> dataList;
    private WCMoreListMineAdapter mAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wc_more_list_all, null);
        ListView listView = (ListView) view.findViewById(R.id.wc_more_list_all_lv);
        dataList = new ArrayList<>();
        mAdapter = new WCMoreListMineAdapter(getActivity(), dataList, this);
        listView.setAdapter(mAdapter);
        initData();
        return view;
    }

    @Override
    public void changeRefreshData() {
        initData();
    }

    /**
     * Also runs from changeRefreshData, so a refresh sends the list request again; the progress
     * dialog it opens is closed in success or fail.
     */
    private void initData() {
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            DialogUtil.showCustomToast(getActivity(), getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(getActivity());
            NetWork.getInstance().sendRequest(new GetMyWCRequest(), this);
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // A reply may arrive after the fragment has left its activity; then only the progress
        // dialog is closed and the reply is dropped.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        // The reply is handled on the UI thread because it changes the list and the adapter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                if (TextUtils.isEmpty(responseString) || response == null || response.request() == null) {
                    return;
                }
                try {
                    // The tag the request carried tells which of the two requests this reply
                    // answers; a reply with any other tag is ignored.
                    switch (response.request().tag().toString()) {
                        case "GetMyWCRequest":
                            WCSelectResponse listResponse = new Gson().fromJson(responseString, WCSelectResponse.class);
                            // Code "1000" marks success; any other code, or a reply without data,
                            // leaves the list as it was.
                            if (listResponse != null && TextUtils.equals(listResponse.code, "1000") && listResponse.data != null) {
                                dataList = listResponse.data;
                                mAdapter.setData(dataList);
                            }
                            break;
                        case "QuitWCRequest":
                            BaseResponse quitResponse = new Gson().fromJson(responseString, BaseResponse.class);
                            if (quitResponse != null) {
                                // The server's message is shown whether or not the quit succeeded.
                                DialogUtil.showCustomToast(getActivity(), quitResponse.message, Gravity.CENTER);
                                if (TextUtils.equals(quitResponse.code, "1000")) {
                                    // A circle the user quit is no longer one of "mine".
                                    dataList.remove((int) args[0]);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void fail(int code, String message, Object... args) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed request only closes the progress dialog; the list keeps what it showed.
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    /** args[0] is the row's circle; itemType its position. */
    @Override
    public void operate(int itemType, Object... args) {
        if (args == null || args.length == 0) {
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            DialogUtil.showCustomToast(getActivity(), getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(getActivity());
            // The row position goes to sendRequest as an extra argument and comes back as args[0]
            // in success, where it picks the row to remove.
            NetWork.getInstance().sendRequest(new QuitWCRequest(((WCSelectBean) args[0]).wcId), this, itemType);
        }
    }
}
