/*
 * Shows performance per user type for one drill-down path and lets each entry open FinalUserAct.
 * The "previous" extra names the path taken to reach this screen. loadPerformance matches it
 * against the path constants, records the operation through dbHelper for most paths, adds that
 * path's filters to the request and calls PerformanceDataMgr.getPerformUserType with a
 * path-specific method name. TheNetCallBack sorts the user types, reverses them and binds a new
 * PerformanceAdapter. The ids that loadPerformance reads from the Intent stay in fields, and
 * addIntent forwards them, so FinalUserAct receives the whole path plus the entry's user_type_id.
 */
package com.renrirex.commerceonline.performance_staff.act;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.DateUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.performance_staff.adapter.PerformanceAdapter;
import com.renrirex.commerceonline.performance_staff.dataMgr.PerformanceDataMgr;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.UserType;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserTypeAct extends BasePerformanceAct implements
        PerformanceAdapter.PerformanceAdapterInterface {

    // 用户类别绩效
    public static final String COMPANY = "company";// 公司绩效
    /**
     * These are the values of the "previous" extra; each names the chain of screens already
     * passed. loadPerformance picks the request method and its parameters by matching one of them,
     * and addPerformanceTypeView appends "_usertype" to whichever one arrived.
     */
    public static final String COMPANY_SUPPLIER = "company_supplier";// 公司绩效->供应商绩效
    public static final String COMPANY_VARIETY = "company_variety";// 公司绩效->商品绩效
    public static final String COMPANY_VARIETY_SALEMAN = "company_variety_saleman";// 公司绩效->商品绩效->营业员绩效
    public static final String COMPANY_BRANCH_SALEMAN = "company_branch_saleman";// 公司绩效->部门绩效->营业员绩效
    public static final String COMPANY_BRANCH_VARIETY_SALEMAN = "company_branch_variety_saleman";// 公司绩效->部门绩效->商品绩效
    // ->营业员绩效
    public static final String COMPANY_BRANCH_VARIETY = "company_branch_variety";// 公司绩效->部门绩效->商品绩效
    public static final String COMPANY_SUPPLIER_BRANCH_SALESMAN = "company_supplier_branch_salesman";// 公司绩效->供应商绩效
    // ->部门绩效
    // ->营业员绩效
    public static final String COMPANY_SUPPLIER_BRANCH_VARIETY_SALEMAN = "company_supplier_branch_variety_saleman";// 公司绩效->供应商绩效->部门绩效->商品绩效->营业员绩效

    /**
     * STAFF is the only path coming from staff performance; its request fixes just salesman_id.
     */
    public static final String STAFF = "staff";//人员绩效
    public static final String COMPANY_SUPPLIER_BRANCH_VARIETY = "company_supplier_branch_variety";// 接单->供应商绩效->部门绩效->商品绩效
    // 用户类别绩效
    PerformanceDataMgr dataMgr;

    PerformanceAdapter adapter;

    private TheNetCallBack listener;

    private String period_begin;

    private String period_end;

    /**
     * These ids are copied from the Intent on every loadPerformance call, and addIntent forwards
     * them with null turned into an empty string.
     */
    private String Supplier_Type_id;

    private String branch_id;

    private String variety_id;

    private String salesman_id;

    /**
     * The SoftReference in loadPerformance wraps this same list, and this field keeps the list
     * strongly reachable while parameters are added.
     */
    private List<ClipData.Item> requestItems;

    /**
     * Set in setViews; loadPerformance branches on it, and addPerformanceTypeView extends it for
     * the next screen.
     */
    private String previous;

    @Override
    public int getEndMonth() {
        // Strips 年, 月, apostrophes and bars, then reads the two characters after a four-digit year
        // as the month, so "yyyy年MM月" gives "MM". Shorter text throws
        // StringIndexOutOfBoundsException.
        endMonth = Integer.parseInt(tv_end_time.getText().toString()
                .replaceAll("['年'|'月']", "").substring(4, 6));
        return endMonth;
    }

    private int endMonth;

    @Override
    public void vewsOnClick(View v) {
    }

    @Override
    public String getKindName() {
        return "用户类别";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "用户类别";
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from Utils.getPerformancePosition(), and onPause reports the same
        // name so that start and end match up.
        StatService.onPageStart(this, Utils.getPerformancePosition());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, Utils.getPerformancePosition());
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void setViews() {
        previous = getIntent().getStringExtra("previous");
        int month = getIntent().getIntExtra("endTime", DateUtils.getCurrMonth());

        String endTime = DateUtils.getCurrentStartYearDay(month);

        tv_end_time.setText(endTime);
        listener = new TheNetCallBack();
        // Any item click re-runs loadPerformance, which re-reads the labels and the Intent ids.
        setListOnItemClickListener(new ListOnItemClickListener() {
            @Override
            public void onItemClickListene(AdapterView<?> parent, View view,
                                           int position, long id) {
                loadPerformance();

            }
        });
        loadPerformance();
    }


    @SuppressWarnings("unchecked")
    protected void loadPerformance() {
        period_begin = tv_start_time.getText().toString()
                .replaceAll("['年'|'月']", "");
        period_end = tv_end_time.getText().toString()
                .replaceAll("['年'|'月']", "");
        showProgressDlg("加载中...");
        // Ids are re-read from the Intent on every load, and any that the caller did not supply
        // are null here.
        Supplier_Type_id = getIntent().getStringExtra("Supplier_Type_id");
        branch_id = getIntent().getStringExtra("branch_id");
        salesman_id = getIntent().getStringExtra("salesman_id");
        variety_id = getIntent().getStringExtra("variety_id");
        requestItems = new ArrayList<ClipData.Item>();
        // Every path starts with segNo, beginDate and endDate, and the branches below append their
        // own filters.
        SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(
                requestItems);
        sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
        sr.get().add(new ClipData.Item("beginDate", period_begin));
        sr.get().add(new ClipData.Item("endDate", period_end));
        // The chain compares previous against each constant with equals on the constant, so a null
        // previous matches none and falls to the final else. Dimensions that a path leaves open
        // are sent as "%" instead of an id.
        if (COMPANY_SUPPLIER_BRANCH_VARIETY.equals(previous)) {
            dbHelper.insertOperation("接单分析", "供应商绩效", "部门绩效_品种绩效_用户类别绩效");
            // Supplier, branch and variety are all fixed by this path; salesman_id is not sent.
            sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
            sr.get().add(new ClipData.Item("branch_id", branch_id));
            sr.get().add(new ClipData.Item("variety_id", variety_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchVarietyUsertype", sr.get(), listener);
        } else if (COMPANY_SUPPLIER_BRANCH_SALESMAN.equals(previous)) {
            dbHelper.insertOperation("接单分析", "供应商绩效", "部门绩效_营销人员绩效_用户类别绩效");
            // Supplier, branch and salesman are fixed here, and variety is sent as "%".
            sr.get().add(new ClipData.Item("variety_id", "%"));
            sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
            sr.get().add(new ClipData.Item("branch_id", branch_id));
            sr.get().add(new ClipData.Item("salesman_id", salesman_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchSalesmanUsertype", sr.get(), listener);
        } else if (COMPANY_SUPPLIER.equals(previous)) {
            dbHelper.insertOperation("接单分析", "供应商绩效", "用户类别绩效");
            sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
            dataMgr.getPerformUserType("getPerformSupplierUsertype", sr.get(), listener);
        } else if (COMPANY.equals(previous)) {
            dbHelper.insertOperation("接单分析", "用户类别绩效", "");
            // The company-level path sends only the three base parameters.
            dataMgr.getPerformUserType("getPerformUserType", sr.get(), listener);
        } else if (COMPANY_VARIETY.equals(previous)) {
            dbHelper.insertOperation("接单分析", "品种绩效", "用户类别绩效");
            // 参数：商品_时间_供应商_用户类别_营业员
            sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
            sr.get().add(new ClipData.Item("branch_id", "%"));
            sr.get().add(new ClipData.Item("salesman_id", "%"));
            sr.get().add(new ClipData.Item("variety_id", variety_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchVarietyUsertype", sr.get(), listener);
        } else if (COMPANY_BRANCH_VARIETY.equals(previous)) {
            dbHelper.insertOperation("接单分析", "部门绩效", "品种绩效_用户类别绩效");
            sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
            sr.get().add(new ClipData.Item("branch_id", branch_id));
            sr.get().add(new ClipData.Item("variety_id", variety_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchVarietyUsertype", sr.get(), listener);
        } else if (STAFF.equals(previous)) {
            dbHelper.insertOperation("员工绩效", "用户类别绩效", "");
            // The staff path fixes only salesman_id and also sends user_type_id as "%", as
            // COMPANY_BRANCH_SALEMAN does.
            sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
            sr.get().add(new ClipData.Item("variety_id", "%"));
            sr.get().add(new ClipData.Item("salesman_id", salesman_id));
            sr.get().add(new ClipData.Item("branch_id", "%"));
            sr.get().add(new ClipData.Item("user_type_id", "%"));
            dataMgr.getPerformUserType("getPerformSupplierBranchSalesmanUsertype", sr.get(), listener);
        } else if (COMPANY_BRANCH_SALEMAN.equals(previous)) {
            dbHelper.insertOperation("接单分析", "部门绩效", "营销人员绩效_用户类别绩效");
            sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
            sr.get().add(new ClipData.Item("variety_id", "%"));
            sr.get().add(new ClipData.Item("branch_id", branch_id));
            sr.get().add(new ClipData.Item("salesman_id", salesman_id));
            sr.get().add(new ClipData.Item("user_type_id", "%"));
            dataMgr.getPerformUserType("getPerformSupplierBranchSalesmanUsertype", sr.get(), listener);
        } else if (COMPANY_BRANCH_VARIETY_SALEMAN.equals(previous)) {
            dbHelper.insertOperation("接单分析", "部门绩效", "品种绩效_营销人员绩效_用户类别绩效");
            sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
            sr.get().add(new ClipData.Item("variety_id", variety_id));
            sr.get().add(new ClipData.Item("branch_id", branch_id));
            sr.get().add(new ClipData.Item("salesman_id", salesman_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchVarietyUsertype", sr.get(), listener);
        } else if (COMPANY_SUPPLIER_BRANCH_VARIETY_SALEMAN.equals(previous)) {
            // This path and COMPANY_VARIETY_SALEMAN record no operation before requesting.
            sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
            sr.get().add(new ClipData.Item("variety_id", variety_id));
            sr.get().add(new ClipData.Item("branch_id", branch_id));
            sr.get().add(new ClipData.Item("salesman_id", salesman_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchSalesmanUsertype", sr.get(), listener);
        } else if (COMPANY_VARIETY_SALEMAN.equals(previous)) {
            sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
            sr.get().add(new ClipData.Item("variety_id", variety_id));
            sr.get().add(new ClipData.Item("branch_id", "%"));
            sr.get().add(new ClipData.Item("salesman_id", salesman_id));
            dataMgr.getPerformUserType("getPerformSupplierBranchSalesmanUsertype", sr.get(), listener);
        } else {
            // An unmatched or missing path sends no request, so the dialog is closed here and the
            // list keeps its current contents.
            closeProgressDlg();
        }
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected void initViewDataMgr() {
        dataMgr = new PerformanceDataMgr();

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    private final class TheNetCallBack implements NetCallBack {
        @SuppressWarnings("unchecked")
        @Override
        public void onSucess(final Object datas) {
            closeProgressDlg();
            List<UserType> datas2 = (List<UserType>) datas;
            // Sorting and then reversing gives descending order under UserType's compareTo, and
            // the new adapter replaces any earlier one.
            Collections.sort(datas2);
            Collections.reverse(datas2);
            adapter = new PerformanceAdapter(UserTypeAct.this,
                    datas2, UserTypeAct.this);
            lv_performance.setAdapter(adapter);
            tv_explain.setVisibility(View.VISIBLE);
            tv_explain.setTextColor(Color.GRAY);
            tv_explain.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");
        }

        @Override
        public void onFail(AppErr err) {
            // 1001: no data
            if (err.getErrType() == 1001) {
                tv_explain.setVisibility(View.VISIBLE);
                tv_explain.setText("暂无接单信息");
            } else {
                tv_explain.setTextColor(Color.RED);
                tv_explain.setText(err.getErrMsg());
            }
            MyToast.showToast(getApplicationContext(), err.getErrMsg());
            closeProgressDlg();
        }
    }

    @Override
    public View addPerformanceTypeView(BasePerformance basePerformance) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.ygjx_performancekind_view_container, null);
        // The single drill-down entry opens FinalUserAct with the current path plus "_usertype",
        // so "company_supplier" becomes "company_supplier_usertype". A null previous becomes
        // "null_usertype" through string concatenation. This needs the adapter that onSucess set.
        PerformanceAdapter.PerformanceTypeViewManager mgr = adapter.new PerformanceTypeViewManager(
                R.drawable.ygjx_zzyh, basePerformance.getUser_type_desc(),
                "最终用户", addIntent(basePerformance, previous + "_usertype",
                FinalUserAct.class));
        v.addView(mgr.getView());
        return v;
    }

    /**
     * The parameter previous hides the field of the same name, so the extra written is the
     * extended path passed in. The other ids come from the fields loadPerformance filled, and
     * user_type_id comes from the given entry.
     */
    private Intent addIntent(BasePerformance basePerformance, String previous,
                             Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("previous", previous == null ? "" : previous);
        intent.putExtra("Supplier_Type_id", Supplier_Type_id == null ? ""
                : Supplier_Type_id);
        intent.putExtra("branch_id", branch_id == null ? "" : branch_id);
        intent.putExtra("variety_id", variety_id == null ? "" : variety_id);
        intent.putExtra("salesman_id", salesman_id == null ? "" : salesman_id);
        intent.putExtra("user_type_id", basePerformance
                .getUser_type_id() == null ? "" : basePerformance
                .getUser_type_id());
        return intent;
    }

    @Override
    public BasePerformance getPerformanceClassType() {
        return new UserType();
    }
}
