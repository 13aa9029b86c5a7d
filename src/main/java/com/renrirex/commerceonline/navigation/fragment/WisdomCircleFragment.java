/*
 * Shows a tab titled 智慧圈 that reuses the fragment_myinfo layout and the same behaviour as the
 * my-information tab. It greets the user by the stored nickName, opens the cared-customers screen
 * from one row and finishes the host activity from the exit button. Because both fragments inflate
 * one layout, changing its ids affects both.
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

public class WisdomCircleFragment extends BaseFragment{
    private RelativeLayout rl_mycaredcustomer;
    private TextView tv_username;
    private Button btn_exitLogin;
    @Override
    protected int getLayoutId() {
        // Inflates the same layout as MyInfoFragment, so the three ids looked up in findView must
        // exist there.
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
        return "智慧圈";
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
                // The row always opens the same cared-customers activity as the my-information
                // tab, with no extras.
                startActivity(intent);
            }
        });
        btn_exitLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing the activity is the whole exit action, and the login preferences stay
                // as stored.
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
        // The page name here and in onPause must match for the start and end events to pair.
        StatService.onPageStart(getActivity(), "智慧圈");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "智慧圈");
    }
}
