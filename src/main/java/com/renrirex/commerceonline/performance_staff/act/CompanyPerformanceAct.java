/*
 * Top-level order-analysis screen that lists company performance for the chosen period and offers
 * the first drill-downs. In test mode the adapter is filled from dataMgr.getCompanyList with no
 * request sent. Otherwise loadPerformance sends the segment and date range to getPerformCompany,
 * and TheNetCallBack installs the adapter. Each company row offers four drill-down entries:
 * supplier, branch, variety and user type. All four are tagged "company", which BranchAct treats
 * as its COMPANY origin. onDestroy clears the shared performance position that BranchAct uses for
 * page statistics.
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
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.performance_staff.adapter.PerformanceAdapter;
import com.renrirex.commerceonline.performance_staff.dataMgr.PerformanceDataMgr;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.Company;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：公司清单
 */
public class CompanyPerformanceAct extends BasePerformanceAct implements PerformanceAdapter.PerformanceAdapterInterface {

    /**
     * Assigned only on the non-test path; it stays null in test mode.
     */
    private NetCallBack listener;
    PerformanceAdapter adapter;
    PerformanceDataMgr dataMgr;

    private String period_begin;
    private String period_end;


    @Override
    public int getEndMonth() {
        // strip 年/月 from the shown date, month is at positions 4..6 of yyyyMM
        return Integer.parseInt(tv_end_time.getText().toString().replaceAll("['年'|'月']", "").substring(
                4, 6));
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
        return "接单分析";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics use the fixed screen title here, not the stored performance position
        // that BranchAct uses.
        StatService.onPageStart(this, "接单分析");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "接单分析");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void setViews() {
        super.setViews();
        // In test mode no item-click reload is registered and no progress dialog is shown.
        if (ConstantData.isTest) {
            adapter = new PerformanceAdapter(this,dataMgr.getCompanyList(),this) ;
            lv_performance.setAdapter(adapter);

        } else {
            listener = new TheNetCallBack();

            setListOnItemClickListener(new ListOnItemClickListener() {
                @Override
                public void onItemClickListene(AdapterView<?> parent, View view, int position, long id) {
                    loadPerformance();
                }
            });
            loadPerformance();
        }
    }

    private void loadPerformance() {
        // Same stripping as in BranchAct: each 年, 月, apostrophe and pipe is removed, leaving the
        // date digits.
        period_begin = tv_start_time.getText().toString().replaceAll("['年'|'月']","");
        period_end = tv_end_time.getText().toString().replaceAll("['年'|'月']","");
        showProgressDlg("加载中...");
        SoftReference<List<ClipData.Item>> params = new SoftReference<List<ClipData.Item>>(new ArrayList<ClipData.Item>());
        params.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
        params.get().add(new ClipData.Item("beginDate", period_begin ));
        params.get().add(new ClipData.Item("endDate", period_end));
        // Unlike the branch screen, the query takes no supplier or origin parameters.
        dataMgr.getPerformCompany("getPerformCompany", params.get(),listener);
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
        return "公司名称";
    }

    @Override
    public View addPerformanceTypeView(BasePerformance basePerformance) {

        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ygjx_performancekind_view_container, null);
        // The name argument is empty for all four entries, unlike BranchAct's rows, which show the
        // branch name.
        PerformanceAdapter.PerformanceTypeViewManager mgr1 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_gys, "", "供应商",  addIntent(basePerformance,"company", SupplierAct.class ));
        PerformanceAdapter.PerformanceTypeViewManager mgr2 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_bumen, "", "部门", addIntent(basePerformance,"company", BranchAct.class));
        PerformanceAdapter.PerformanceTypeViewManager mgr3 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_pinzhong, "", "品种", addIntent(basePerformance,"company", VarietyAct.class));
        PerformanceAdapter.PerformanceTypeViewManager mgr4 = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_yhlb, "", "用户类别", addIntent(basePerformance, "company",UserTypeAct.class));
        v.addView(mgr1.getView());
        v.addView(mgr2.getView());
        v.addView(mgr3.getView());
        v.addView(mgr4.getView());
         return v;
    }

    /**
     * Only "previous" is forwarded. BranchAct's company branch reads no supplier type for its
     * query, so the missing extra does not affect the request.
     */
    private Intent addIntent(BasePerformance basePerformance,String previug, Class<? extends Activity> clazz ){
        Intent intent = new Intent(this, clazz);
        intent.putExtra("previous", previug == null?"":previug);
        return intent;
    }

    @Override
    public BasePerformance getPerformanceClassType() {
        return new Company();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared position that BranchAct reads for its page statistics.
        Utils.setPerformancePosition("");
    }

    private final class TheNetCallBack implements NetCallBack {

        @Override
        public void onSucess(Object o) {
            // Rows are shown in the order received; there is no sorting here, unlike BranchAct.
            List<Company> datas = (List<Company>) o;
            adapter = new PerformanceAdapter(CompanyPerformanceAct.this,datas,CompanyPerformanceAct.this);
            lv_performance.setAdapter(adapter);
            tv_explain.setVisibility(View.VISIBLE);
            tv_explain.setTextColor(Color.GRAY);
            tv_explain.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");
            // The dialog closes after the list and note are updated.
            closeProgressDlg();
        }

        @Override
        public void onFail(AppErr err) {
            // Error type 1001 shows "no records" in the note's current colour. Other errors show
            // the message in red. Both paths toast the message and close the dialog.
            if(err.getErrType() == 1001){
                tv_explain.setVisibility(View.VISIBLE);
                tv_explain.setText("暂无记录");
            }else{
                tv_explain.setTextColor(Color.RED);
                tv_explain.setText(err.getErrMsg());
            }
            MyToast.showToast(getApplicationContext(), err.getErrMsg());
            closeProgressDlg();
        }
    }
}
