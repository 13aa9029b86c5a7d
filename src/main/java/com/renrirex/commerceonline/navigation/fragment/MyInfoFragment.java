/*
 * Shows the "my information" tab, which greets the logged-in user, opens the cared-customers
 * screen from one row and closes the host activity from the exit button. The greeting uses the
 * nickName saved in the loginInfo preferences. setViews reads the views that findView assigns, so
 * findView must run first.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;

public class MyInfoFragment extends BaseFragment{
    private RelativeLayout rl_mycaredcustomer;
    private TextView tv_username;
    private Button btn_exitLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    protected void findView(View view) {
        rl_mycaredcustomer = (RelativeLayout) view.findViewById(R.id.rl_mycaredcustomer);
    	tv_username = (TextView) view.findViewById(R.id.tv_username);
    	btn_exitLogin = (Button) view.findViewById(R.id.btn_exitLogin);
    }

    @Override
    protected String getNaviBarTitle() {
        return "我的信息";
    }

    @Override
    protected void setViews() {
    	// 显示当前用户姓名头部信息
    	String userName = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("nickName", "");
    	tv_username.setText(userName + " ," + "您好");
    	
    	// 注册按钮点击事件侦听器
    	rl_mycaredcustomer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MycaredCustomerAct2.class);
				// Starts the screen with no extras, so it gets no customer or user data through
				// the intent.
				startActivity(intent);
			}
		});
    	btn_exitLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Exit only finishes the host activity, and nothing here clears the stored login
				// preferences.
				getActivity().finish();
			}
		});
    }

    @Override
    protected void initData() {

    }

    @Override
    public void saveLog() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats for this page are keyed by this name, and onPause passes the same string.
        StatService.onPageStart(getActivity(), "我的信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "我的信息");
    }
}
