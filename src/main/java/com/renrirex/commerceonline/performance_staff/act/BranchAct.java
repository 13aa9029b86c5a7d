/*
 * Shows performance figures broken down by branch for a date range, reached from either the
 * company screen or the company-supplier screen as named by the "previous" intent extra. setViews
 * fills the end date from the "endTime" extra and runs loadPerformance. loadPerformance turns the
 * date texts into digit strings, builds the request parameters and asks PerformanceDataMgr for one
 * of two queries chosen by "previous". TheNetCallBack sorts the returned branches and installs a
 * new PerformanceAdapter, passing this activity as its interface. addPerformanceTypeView builds
 * each row's drill-down entries for variety and staff, which forward the origin tag, supplier type
 * and branch id.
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
import com.renrirex.commerceonline.performance_staff.entity.Branch;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：部门
 */
public class BranchAct extends BasePerformanceAct implements PerformanceAdapter.PerformanceAdapterInterface {
    /**
     * Values compared against the "previous" extra; CompanyPerformanceAct sends "company", which
     * selects the plain branch query.
     */
    public static final String COMPANY_SUPPLIER = "company_supplier";
    public static final String COMPANY = "company";
    private String Supplier_Type_id = null;

    private TheNetCallBack listener;

    /**
     * Re-read from the intent on every load; it picks the query and the tag that drill-down
     * screens receive.
     */
    private String previous;
    private String period_begin;
    private String period_end;
    /**
     * Holds the month from the most recent getEndMonth call.
     */
    private int endMonth;


    PerformanceAdapter adapter;
    PerformanceDataMgr dataMgr;
    @Override
    public int getEndMonth() {
        // strip 年/月 from the shown date, month is at positions 4..6 of yyyyMM
        endMonth = Integer.parseInt(tv_end_time.getText().toString().replaceAll("['年'|'月']","").substring(4,6));
        // For text of the form yyyy年MM月 the stripped string has six digits and substring(4,6)
        // yields MM; parseInt drops a leading zero, so "05" gives 5.
        return endMonth;
    }

    @Override
    public void vewsOnClick(View v) {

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
        return "部门";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        super.setViews();
        // Takes the caller's month number, or the current month when the extra is absent, and has
        // DateUtils turn it into the end-date text.
        int month = getIntent().getIntExtra("endTime", DateUtils.getCurrMonth());
        String endTime = DateUtils.getCurrentStartYearDay(month);
        tv_end_time.setText(endTime);
        listener = new TheNetCallBack();

        // A list-item click re-runs the query using whatever the date text views show at that
        // moment.
        setListOnItemClickListener(new ListOnItemClickListener() {
            @Override
            public void onItemClickListene(AdapterView<?> parent, View view, int position, long id) {
                loadPerformance();
            }
        });

        loadPerformance();
    }

    protected void loadPerformance() {

        previous = getIntent().getStringExtra("previous");

        // The dialog is closed by TheNetCallBack, or directly in the final branch when no query is
        // sent.
        showProgressDlg("加载中...");
        // The regex is a character class, so it removes every 年, 月, apostrophe and pipe character,
        // leaving the bare digits.
        period_begin = tv_start_time.getText().toString().replaceAll("['年'|'月']", "");
        period_end = tv_end_time.getText().toString().replaceAll("['年'|'月']", "");
        Supplier_Type_id = getIntent().getStringExtra("Supplier_Type_id");

        // Each ClipData.Item carries the parameter name as its text and the value as its HTML
        // text.
        SoftReference<List<ClipData.Item>> params = new SoftReference<List<ClipData.Item>>(new ArrayList<ClipData.Item>());
        params.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
        params.get().add(new ClipData.Item("beginDate", period_begin));
        params.get().add(new ClipData.Item("endDate", period_end));

        // "company" logs the branch operation and calls getPerformBranch. "company_supplier" logs
        // it under supplier performance, adds the supplier type and calls
        // getPerformSupplierBranch. Any other value, including null, sends nothing.
        if (COMPANY.equals(previous)) {
            dbHelper.insertOperation("接单分析","部门绩效","");
            dataMgr.getPerformBranch("getPerformBranch", params.get(), listener);
        } else if (COMPANY_SUPPLIER.equals(previous)) {
            dbHelper.insertOperation("接单分析","供应商绩效","部门绩效");
            // Supplier_Type_id comes straight from the intent, so it is null when the caller did
            // not supply it.
            params.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
            dataMgr.getPerformBranch("getPerformSupplierBranch", params.get(), listener);
        } else {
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

    @Override
    public String getKindName() {
        return "部门";
    }

    @Override
    public View addPerformanceTypeView(BasePerformance basePerformance) {
        // Inflated without a parent; the returned container is handed back to the adapter for the
        // row.
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ygjx_performancekind_view_container, null);
        PerformanceAdapter.PerformanceTypeViewManager mgr1 = null ;
        PerformanceAdapter.PerformanceTypeViewManager mgr2 = null;
        // Each branch row gets a variety entry and a staff entry, both labelled with the branch
        // name. The tag "company_supplier_branch" or "company_branch" tells the next screen which
        // chain it came from.
        if (COMPANY_SUPPLIER .equals(previous)) {
            // adapter is the one set in TheNetCallBack, since the inner manager class is created
            // through that instance.
            mgr1 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_pinzhong, basePerformance.getBranch_name(), "品种", addIntent(basePerformance,"company_supplier_branch", VarietyAct.class));
            mgr2 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_renyuan, basePerformance.getBranch_name(), "人员", addIntent(basePerformance, "company_supplier_branch", StaffAct.class));
        }else if (COMPANY .equals(previous)) {
            mgr1 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_pinzhong, basePerformance.getBranch_name(), "品种", addIntent(basePerformance,"company_branch",VarietyAct.class));
            mgr2 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_renyuan, basePerformance.getBranch_name(), "人员", addIntent(basePerformance, "company_branch", StaffAct.class));
        }

        v.addView(mgr1.getView());
        v.addView(mgr2.getView());
        return v;
    }

    /**
     * Null values become empty strings, so the target screen always finds all three extras.
     */
    private Intent addIntent(BasePerformance basePerformance, String previous,Class<? extends Activity> clazz){
        Intent intent = new Intent(this,clazz);
        intent.putExtra("previous", previous==null?"":previous);
        intent.putExtra("Supplier_Type_id", Supplier_Type_id==null?"":Supplier_Type_id);
        intent.putExtra("branch_id", basePerformance.getBranch_id() == null?"":basePerformance.getBranch_id());
        return intent;
    }

    @Override
    public BasePerformance getPerformanceClassType() {
        return new Branch();
    }

    private final class TheNetCallBack implements NetCallBack {
        @Override
        public void onSucess(Object o) {
            closeProgressDlg();
            // The result is cast to List<Branch> without a check; the sort uses Branch's natural
            // ordering, and the reverse that follows makes it descending.
            List<Branch> datas = (List<Branch>) o;
            Collections.sort(datas);
            Collections.reverse(datas);
            // A fresh adapter replaces the old one on every successful load.
            adapter = new PerformanceAdapter(BranchAct.this,datas,BranchAct.this);
            lv_performance.setAdapter(adapter);
            tv_explain.setVisibility(View.VISIBLE);
            tv_explain.setTextColor(Color.GRAY);
            tv_explain.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");
        }

        @Override
        public void onFail(AppErr err) {
            // Error type 1001 shows the "no order info" note, leaving the text colour as it was.
            // Other errors show the message in red. Both paths toast the message and close the
            // dialog.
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
}
