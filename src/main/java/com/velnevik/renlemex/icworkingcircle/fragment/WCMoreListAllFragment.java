/*
 * Lists every working circle and lets the user join or leave each one from its row. The fragment
 * passes itself to the adapter as the WCAdapterItemOperate callback, and operate uses the row's
 * isJoin value to choose between a quit request and an add-member request. Every request reports
 * back to success or fail on this fragment. success dispatches on the request tag, then either
 * updates the row's isJoin in place or reloads the whole list. A progress dialog is shown before
 * each request and dismissed in both callbacks.
 */
package com.velnevik.renlemex.icworkingcircle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMoreListAllOrMineAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMemberBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.AddWCMembersRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.GetAllWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.QuitWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.WCSelectResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作圈更多界面的所有圈子
 */
public class WCMoreListAllFragment extends BaseFragment implements NetWorkCallback,WCAdapterItemOperate {

    private ListView mAllWcLv;
    /**
     * Rows shown by the adapter: replaced as a whole when the circle list loads, and changed in
     * place after a join or quit.
     */
    private List<WCSelectBean> dataList;
    private WCMoreListAllOrMineAdapter mAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wc_more_list_all, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mAllWcLv = (ListView) view.findViewById(R.id.wc_more_list_all_lv);
        dataList = new ArrayList<>();
        // Passing this fragment as the third argument routes row actions to operate.
        mAdapter = new WCMoreListAllOrMineAdapter(getActivity(),dataList,this);
        mAllWcLv.setAdapter(mAdapter);
    }

    @Override
    public void changeRefreshData(){
        initData();
    }

    private void initData() {
        // Offline shows only a toast and sends nothing.
        if (!NetWorkUtil.isNetworkConnected(getActivity())){
            DialogUtil.showCustomToast(getActivity(),getResources().getString(R.string.wc_please_check_network),Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(getActivity());
            //得到工作圈列表
            NetWork.getInstance().sendRequest(new GetAllWCRequest(),WCMoreListAllFragment.this);
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // When the fragment is detached the dialog is dismissed, but no views are touched.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null && response.request() != null) {
                            Request request = response.request();
                            // Each case matches the tag of the request that produced this
                            // response.
                            switch (request.tag().toString()) {
                                case "GetAllWCRequest":
                                    WCSelectResponse workingCirclrSelectListResponse = new Gson().fromJson(responseString, WCSelectResponse.class);
                                    // Only code "1000" with non-null data replaces the list; any
                                    // other answer leaves the rows as they were.
                                    if (workingCirclrSelectListResponse != null && TextUtils.equals(workingCirclrSelectListResponse.code, "1000")){
                                        if (workingCirclrSelectListResponse.data !=null) {
                                            dataList = workingCirclrSelectListResponse.data;
                                            mAdapter.setData(dataList);
                                        }
                                    }
                                    break;
                                case "WCMemberVerifyRequest":
                                    // Verification responses are only logged.
                                    Log.i("info","response = " + responseString);
                                    break;
                                case "QuitWCRequest":
                                    BaseResponse quitResponse = new Gson().fromJson(responseString, BaseResponse.class);
                                    if(quitResponse != null){
                                        // The server's message is shown whether or not the quit
                                        // succeeded.
                                        DialogUtil.showCustomToast(getActivity(), quitResponse.message, Gravity.CENTER);
                                        if (TextUtils.equals(quitResponse.code,"1000")) {
                                            // On success, the first extra argument sent with the
                                            // request is cast to int and used as the index of the
                                            // row whose isJoin becomes 0. With no extra argument
                                            // the whole list is reloaded instead.
                                            if(args != null && args.length > 0) {
                                                int mIndex = (int) args[0];
                                                dataList.get(mIndex).isJoin = 0;
                                                mAdapter.notifyDataSetChanged();
                                            }else {
                                                initData();
                                            }
                                        }
                                    }
                                    break;
                                case "AddWCMembersRequest":
                                    BaseResponse addResponse = new Gson().fromJson(responseString, BaseResponse.class);
                                    if(addResponse != null){
                                        DialogUtil.showCustomToast(getActivity(), addResponse.message, Gravity.CENTER);
                                        if (TextUtils.equals(addResponse.code,"1000")) {
                                            if(args != null && args.length > 0) {
                                                // The extra argument is the WCSelectBean that
                                                // onAddMemberRequest attached to the request.
                                                WCSelectBean bean= (WCSelectBean) args[0];
                                                // permissionType 1 sets isJoin to 1; any other value
                                                // sets it to 2, so permissionType 2 gives isJoin 2.
                                                if (bean.permissionType==1){
                                                    bean.isJoin=1;
                                                }else {
                                                    bean.isJoin=2;
                                                }
                                                // indexOf finds the row by equals, and the updated
                                                // bean is written back at that position before the
                                                // list is redrawn.
                                                int mIndex=dataList.indexOf(bean);
                                                dataList.set(mIndex,bean);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A parse or cast error is printed and the rows stay unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void fail(int code, final String message, final Object... args) {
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

    @Override
    public void operate(int itemType, Object... args) {
        // Only the first argument is read, as the tapped row's WCSelectBean; itemType is forwarded
        // as the quit request's extra argument.
        if (args != null && args.length > 0) {
            WCSelectBean mWCSelectBean= (WCSelectBean) args[0];
            // isJoin 1 leads to leaving the circle; every other value, including 0 and 2, takes
            // the join path.
            if (mWCSelectBean.isJoin == 1){
                // 取消加入
                if (!NetWorkUtil.isNetworkConnected(getActivity())){
                    DialogUtil.showCustomToast(getActivity(),getResources().getString(R.string.wc_please_check_network),Gravity.CENTER);
                } else {
                    DialogUtil.getInstance().showProgressDialog(getActivity());
                    NetWork.getInstance().sendRequest(new QuitWCRequest(((WCSelectBean) args[0]).wcId),WCMoreListAllFragment.this,itemType);
                }
            }else {
                // The join request names the current user by the cached circle user id, turned
                // into a string, and the cached Chinese name.
                WCMemberBean bean=new WCMemberBean();
                bean.memberId=""+ WCCacheUtil.getInstance().getWcUserId();
                bean.memberName= CacheUtil.getInstance().getChineseName();
                onAddMemberRequest(bean, (WCSelectBean) args[0]);
            }
        }
    }

    /**
     * Wraps the member in a one-element JSON array such as [{"memberId":42,"memberName":"..."}]
     * before sending it.
     */
    private void onAddMemberRequest(WCMemberBean bean,WCSelectBean wcSelectBean) {
        JSONArray array=new JSONArray();
        JSONObject obj;
        if (bean != null) {
            try {
                obj = new JSONObject();
                // memberId is converted back to an int. A non-numeric id throws here, the error is
                // printed and no request is sent.
                obj.put("memberId",Integer.valueOf(bean.memberId));
                obj.put("memberName", bean.memberName);
                array.put(obj);
                if (array.toString().length() > 0) {
                    if (!NetWorkUtil.isNetworkConnected(getActivity())){
                        DialogUtil.showCustomToast(getActivity(),getResources().getString(R.string.wc_please_check_network),Gravity.CENTER);
                    } else {
                        DialogUtil.getInstance().showProgressDialog(getActivity());
                        // The row bean travels as the extra argument so that success can update
                        // that exact row.
                        NetWork.getInstance().sendRequest(new AddWCMembersRequest(wcSelectBean.wcId,array,2),WCMoreListAllFragment.this,wcSelectBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
