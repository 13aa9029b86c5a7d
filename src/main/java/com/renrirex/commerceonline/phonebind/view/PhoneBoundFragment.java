/*
 * Shows the devices already bound to the user and offers three ways forward: pick a device to
 * replace, apply to bind more, or go on to the navigation screen. onCreateView starts the list
 * request, and its success callback fills the ListView through PhoneBoundAdapter. Row events from
 * the adapter are forwarded to the hosting activity as a two-argument fragment event. When the
 * stored bind-limit flag is set, the login button is hidden and a toast tells the user to replace
 * a device or apply for more.
 */
package com.renrirex.commerceonline.phonebind.view;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.phonebind.adapter.PhoneBoundAdapter;
import com.renrirex.commerceonline.phonebind.dataMgr.PhoneBindDataMgr;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;
import com.renrirex.commerceonline.widget.LoadingDialogFragment;
import com.renrirex.commerceonline.widget.OnAdapterListener;

import java.util.List;

/** 已绑定设备列表 */
@SuppressLint("NewApi")
public class PhoneBoundFragment extends Fragment {

    private ListView lv_bound;
    private TextView tv_bind_more;
    private Button btn_gesture_login;

    /**
     * Set only in the list request's success callback, and null until then.
     */
    private List<PhoneInfo> dataList;

    /** 通过接口获取已绑定设备信息 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.phonebind_fragment_bound, null);
        // fillUI uses lv_bound, so this relies on the callback running after findViews below has
        // set it.
        loadData();
        findViews(v);
        setViews();
        return v;
    }

    /** 加载数据 */
    private void loadData() {
        final LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.show(getActivity().getFragmentManager(), "");
        PhoneBindDataMgr.getInstance().getAllUserBingDeviceInfo(new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                dialog.dismiss();
                dataList = (List<PhoneInfo>) o;
                fillUI();
            }

            @Override
            public void onFail(AppErr err) {
                // On failure only the dialog is closed. The list stays empty and no message is
                // shown.
                dialog.dismiss();
            }
        });
    }

    /** 将获取到的已绑定设备信息，填充入列表 */
    public void fillUI() {
        PhoneBoundAdapter adapter = new PhoneBoundAdapter(getActivity(), dataList);
        // The adapter's event value is passed on unchanged. The activity acts on it only when it
        // is a PhoneInfo, in which case it opens the replacement form.
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onAdapterEvent(Object o) {

                if (getActivity() instanceof FragmentEventListener) {
                    ((FragmentEventListener) getActivity()).onFragmentEvent(PhoneBoundFragment.this, o);
                }
            }
        });
        lv_bound.setAdapter(adapter);
    }

    private void findViews(View v) {
        lv_bound = (ListView) v.findViewById(R.id.lv_bound);
        tv_bind_more = (TextView) v.findViewById(R.id.tv_bind_more);
        btn_gesture_login = (Button) v.findViewById(R.id.btn_gesture_login);

    }

    /**
     * 设置点击事件
     */
    private void setViews() {
        // The HTML markup renders the link text underlined and in blue.
        CharSequence cs = Html.fromHtml("<u><font color='#0168B7'>申请绑定更多</font></u>");
        tv_bind_more.setText(cs);
        tv_bind_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LoadingDialogFragment dialog = new LoadingDialogFragment();
                dialog.show(getFragmentManager(), "");

                // The apply result is only reported by toast. The list is not reloaded.
                PhoneBindDataMgr.getInstance().saveDeviceApply(new NetCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        dialog.dismiss();
                        MyToast.showToast(getActivity(),
                                getActivity().getResources().getString(R.string.bind_apply_success));
                    }

                    @Override
                    public void onFail(AppErr err) {
                        dialog.dismiss();
                        MyToast.showToast(getActivity(), err.getErrMsg());
                    }
                });
            }
        });

        btn_gesture_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the activity's completed-replacement callback: the
                // verification flag is turned on, the navigation action is started and the host
                // activity is finished.
                ExitApplication.isOpenVerify = true;
                Intent intent = new Intent();
                intent.setAction(ConstantData.ACTION_NAVIGATION);
                startActivity(intent);
                getActivity().finish();
            }
        });

        boolean isBindLimit = Utils.getIsBindLimit(getActivity());
        // At the limit, going on to login from here is removed, which leaves replacing a device or
        // applying for more as the only actions.
        if (isBindLimit) {
            MyToast.showToast(getActivity(), "您的设备绑定已达上限，请先替绑或者申请绑定更多");
            btn_gesture_login.setVisibility(View.GONE);
        }

    }

}
