/*
 * Screen that lists a customer's followed accounts grouped by category, one row per group showing
 * a name and a count. initViewDataMgr must set dataMgr before findViews runs, because findViews
 * starts the first query; APP_TYPE and customerType decide which query that is. The radio buttons
 * clear the list and start the other query. The success callbacks append rows from the data
 * manager's name and count lists, and tapping a row opens AddCustomerActivity. Every instance
 * registers itself in the static activityList so the close and back actions can finish them all
 * together.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerCareDataMgr;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户关注账号的维护
 *
 */
public class BindCountActivity extends BaseNaviBarActivity implements View.OnClickListener {
    public static final int QUERYEXCEPTION = 2;// 查询异常
    /**
     * Static and shared by every instance: findViews adds each screen, the close button finishes
     * every listed activity, and onDestroy empties the list.
     */
    public static final List<Activity> activityList = new ArrayList<Activity>();
    /**
     * Read from the launching intent's "info" extra. The value "LoginActivity" makes close and
     * back open the main navigation screen; it is also forwarded to AddCustomerActivity.
     */
    private String info = "";
    /**
     * getParentParas replaces this with the intent's "customerType" extra, or "" if that is
     * absent. The radio taps later set it to one of the two Chinese category labels, and it is
     * forwarded to AddCustomerActivity.
     */
    private String customerType = "订货用户";
    private LinearLayout ll_bindcount_container;
    private CustomerCareDataMgr dataMgr;
    private RadioGroup rg_assortment;
    private RadioButton rb_dhyh;
    private RadioButton rb_zzyh;
    private String userId;


    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        // Both branches finish every registered screen; coming from login, the main navigation
        // screen is started first so the app does not end up with nothing open.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if ("LoginActivity".equals(info)) {
                    openMainUI();
                    // 关闭activity
                    for (Activity act : activityList) {
                        act.finish();
                    }
                } else {
                    // 关闭activity
                    for (Activity act : activityList) {
                        act.finish();
                    }
                }
            }
        });
        rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_close));
    }

    @Override
    public void onBackPressed() {
        // Coming from login, only this screen is finished, through openMainUI, and other
        // registered screens stay open; otherwise every registered screen is finished, this one
        // included.
        if ("LoginActivity".equals(info)) {
            openMainUI();
        } else {
            // 关闭activity
            for (Activity act : activityList) {
                act.finish();
            }
        }
    }

    @Override
    public String getWinTitle() {
        return "关注客户";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(BindCountActivity.this, "客户关注维护");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(BindCountActivity.this, "客户关注维护");
    }

    @Override
    protected void getParentParas() {
        customerType = getIntent().getStringExtra("customerType");
        // A missing extra becomes "". In APP_TYPE 2, only the exact value "orderCustomer" selects
        // the order-customer query, so "" and any other value fall through to the end-user query.
        if (customerType == null) {
            customerType = "";
        }
    }

    @Override
    protected void findViews() {
        info = this.getIntent().getStringExtra("info");
        // Registering here lets the close button and onBackPressed finish this screen along with
        // the others.
        activityList.add(this);

        rg_assortment = (RadioGroup) findViewById(R.id.rg_assortment);
        ll_bindcount_container = (LinearLayout) findViewById(R.id.ll_bindcount_container);
        rb_dhyh = (RadioButton) findViewById(R.id.rb_dhyh);
        rb_zzyh = (RadioButton) findViewById(R.id.rb_zzyh);

        // 根据不同客户区分，显示不同账号
        switch (ConstantData.APP_TYPE) {
            // APP_TYPE 0 loads order-customer accounts; 1 loads end-user accounts and hides the
            // category radio group, since only one group applies; 2 picks by customerType; any
            // other value starts no query, so the progress dialog from setViews stays open.
            case 0:
                // 订货用户
                dataMgr.queryCustomerBindByGroupThread_dhyh();
                break;
            case 1:
                // 最终用户
                rg_assortment.setVisibility(View.GONE);
                dataMgr.queryCustomerBindByGroupThread_zzyh();
                break;
            case 2:
                if ("orderCustomer".equals(customerType)) {
                    Log.e("print", "customerType1:" + customerType);
                    dataMgr.queryCustomerBindByGroupThread_dhyh();
                } else {
                    dataMgr.queryCustomerBindByGroupThread_zzyh();

                }
                break;
            default:
                break;
        }

    }

    /**
     * 分类展示
     */
    public View getChildView(String count, String name) {
        // The row is inflated with no parent and added to the container by the caller; tapping it
        // opens AddCustomerActivity for this group name.
        View child = LayoutInflater.from(context).inflate(R.layout.login_typeguide, null);
        TextView tv_typeName = (TextView) child.findViewById(R.id.tv_typeName);
        TextView tv_count = (TextView) child.findViewById(R.id.tv_count);
        tv_typeName.setText(name);
        tv_count.setText(count);

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = toAddCustomerActivity(name);
                startActivity(intent);
            }
        });

        return child;
    }

    /**
     * 维护账号界面跳转
     *
     * @param name
     */
    public Intent toAddCustomerActivity(String name) {
        // customerType is read when the row is tapped, so after a radio switch it carries the
        // selected label rather than the intent value.
        Intent intent = new Intent(BindCountActivity.this, AddCustomerActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("info", info);
        intent.putExtra("customerType", customerType);
        return intent;
    }

    @Override
    protected void setViews() {
        // One of the success, failure or netConnectErr callbacks closes this dialog.
        showProgressDlg("加载中...");
        rb_dhyh.setOnClickListener(this);
        rb_zzyh.setOnClickListener(this);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {
        BottomNavigationFragmentActivity.PAGEFLAG = 5;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_ll_bindcount;
    }

    @Override
    protected void OnReceiveHandlerMsg(Message msg) {
        super.OnReceiveHandlerMsg(msg);
    }

    @Override
    protected void initViewDataMgr() {
        // dataMgr is a shared instance obtained with this activity; findViews and the result
        // callbacks depend on it being set here first.
        dataMgr = CustomerCareDataMgr.getInstance(BindCountActivity.this);
    }

    /**
     * The navigation screen is started by intent action rather than by class; only this screen is
     * then finished.
     */
    public void openMainUI() {
        Intent intent = new Intent();
        intent.setAction(ConstantData.ACTION_NAVIGATION);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_dhyh:
                rb_dhyh.setChecked(true);
                // The success callbacks only append rows, so the container must be emptied before
                // each new query, or rows from both groups would pile up.
                ll_bindcount_container.removeAllViews();
                showProgressDlg("加载中...");
                // This label, not "orderCustomer", is what later goes to AddCustomerActivity after
                // a tap.
                customerType = "订货用户";
                dataMgr.queryCustomerBindByGroupThread_dhyh();
                break;
            case R.id.rb_zzyh:
                rb_zzyh.setChecked(true);
                showProgressDlg("加载中...");
                ll_bindcount_container.removeAllViews();
                customerType = "最终用户";
                dataMgr.queryCustomerBindByGroupThread_zzyh();
                break;
        }
    }

    /**
     * 查询订货用户信息成功
     */
    public void queryDHYHSuccess() {
        closeProgressDlg();
        // Names and counts are paired by index, so the count list must be at least as long as the
        // name list; with an empty name list nothing is added.
        for (int i = 0; i < dataMgr.getNameList().size(); i++) {
            ll_bindcount_container.addView(getChildView(dataMgr.getCountList().get(i), dataMgr.getNameList().get(i)));
        }
    }

    /**
     * 查询订货用户信息失败
     */
    public void queryDHYHFail() {
        closeProgressDlg();
        MyToast.showToast(context, "获取订货用户信息失败，请稍后再试");
    }

    /**
     * 查询最终用户信息成功
     */
    public void queryZZYHSuccess() {
        closeProgressDlg();
        // Builds the end-user rows the same way as queryDHYHSuccess does.
        for (int i = 0; i < dataMgr.getNameList().size(); i++) {
            ll_bindcount_container.addView(getChildView(dataMgr.getCountList().get(i), dataMgr.getNameList().get(i)));
        }
    }

    /**
     * 查询最终用户信息失败
     */
    public void queryZZYHFail() {
        closeProgressDlg();
        MyToast.showToast(context, "获取最终用户信息失败，请稍后再试");
    }

    public void netConnectErr() {
        // Only closes the dialog and informs the user; rows already in the container are left as
        // they are.
        closeProgressDlg();
        MyToast.showToast(context, "网络连接不可用,请检查网络连接");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared data manager's data, finishes the activity it holds, and drops every
        // registered screen from the static list, including any that were not finished.
        dataMgr.clearData();
        dataMgr.activity.finish();
        activityList.clear();
    }

    /**
     * 查询成功
     */
    public void queryAllSucess() {
        closeProgressDlg();
        // Uses the same index pairing of names and counts as the per-group success callbacks.
        for (int i = 0; i < dataMgr.getNameList().size(); i++) {
            ll_bindcount_container.addView(getChildView(dataMgr.getCountList().get(i), dataMgr.getNameList().get(i)));
        }
    }

    /**
     * 查询失败
     */
    public void queryAllFail() {
        closeProgressDlg();
        MyToast.showToast(context, "获取数据失败，请稍后再试");
    }
}
