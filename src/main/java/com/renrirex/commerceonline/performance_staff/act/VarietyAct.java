/*
 * Shows one list row per variety for the order-analysis screen, filtered by the company, branch or
 * supplier-branch context named in the "previous" intent extra. setViews fills the end-date label
 * and calls loadPerformance, which turns both date labels and intent extras into an ordered
 * parameter list and asks PerformanceDataMgr for the data. TheNetCallBack sorts the result and
 * installs a new PerformanceAdapter, which calls back into getPerformanceClassType, getEndMonth
 * and addPerformanceTypeView to build each row. addPerformanceTypeView adds drill-down entries
 * that open UserTypeAct or StaffAct with the current context carried in the intent.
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
import com.renrirex.commerceonline.performance_staff.entity.Variety;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品种
 * 
 */
public class VarietyAct extends BasePerformanceAct implements PerformanceAdapter.PerformanceAdapterInterface {

	/**
	 * The three "previous" values this screen handles; each one selects the server method, its
	 * extra parameters and the "previous" key passed on to drill-down screens.
	 */
	public static final String COMPANY = "company";
	public static final String COMPANY_BRANCH = "company_branch";
	public static final String COMPANY_SUPPLIER_BRANCH = "company_supplier_branch";

	private TheNetCallBack listener;

	/**
	 * Both periods hold the date label text with 年 and 月 removed and are sent as beginDate and
	 * endDate.
	 */
	private String period_begin;// 起始时间
	private String period_end; // 结束时间
	private String Supplier_Type_id;
	private String branch_id;

	private String previous;// 上个activity
	PerformanceDataMgr dataMgr;
	private int endMonth;
	/**
	 * Replaced on every successful load; addPerformanceTypeView uses it as the outer instance of
	 * PerformanceTypeViewManager, so it must be assigned before the list asks for rows.
	 */
	PerformanceAdapter adapter;

	@Override
	protected boolean setWindowOrientation() {
		return false;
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
	public void vewsOnClick(View v) {

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return "品种";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so each visible period is
		// counted once.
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
		// The extra is a month number and defaults to the current month; the label text set below
		// is what loadPerformance and getEndMonth later parse back.
		int month = getIntent().getIntExtra("endTime", DateUtils.getCurrMonth());
		String endTime = DateUtils.getCurrentStartYearDay(month);
		tv_end_time.setText(endTime);
		listener = new TheNetCallBack();
		// A row click does not open anything here; it reruns the whole query, which re-reads both
		// date labels.
		setListOnItemClickListener(new ListOnItemClickListener() {

			@Override
			public void onItemClickListene(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				loadPerformance();
			}
		});

		loadPerformance();
	}

	/**
	 * 获取品种绩效数据
	 */
	private void loadPerformance() {
		showProgressDlg("加载中...");
		// The bracket is a character class, so every 年, 月, apostrophe and pipe character is
		// deleted; a label shaped "yyyy年MM月" becomes "yyyyMM".
		period_begin = tv_start_time.getText().toString().replaceAll("['年'|'月']", "");
		period_end = tv_end_time.getText().toString().replaceAll("['年'|'月']", "");
		Supplier_Type_id = getIntent().getStringExtra("Supplier_Type_id");
		branch_id = getIntent().getStringExtra("branch_id");

		previous = getIntent().getStringExtra("previous");
		// Parameters go in a fixed order: segNo, beginDate, endDate, then any context-specific
		// ones added by the branches below.
		SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(new ArrayList<ClipData.Item>());
		sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
		sr.get().add(new ClipData.Item("beginDate", period_begin));
		sr.get().add(new ClipData.Item("endDate", period_end));

		// Each branch first records the operation through dbHelper. The supplier-branch context
		// sends its own supplier type and branch, COMPANY sends only the three base parameters to
		// a different method, and COMPANY_BRANCH reuses the supplier-branch method with "%" in
		// place of a supplier type id.
		if (previous.equals(COMPANY_SUPPLIER_BRANCH)) {
			dbHelper.insertOperation("接单分析", "供应商绩效", "部门绩效_品种绩效");
			sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
			sr.get().add(new ClipData.Item("branch_id", branch_id));
			dataMgr.getPerformVariety("getPerformSupplierBranchVariety", sr.get(), listener);

		} else if (previous.equals(COMPANY)) {
			dbHelper.insertOperation("接单分析", "品种绩效", "");
			dataMgr.getPerformVariety("getPerformVariety", sr.get(), listener);

		} else if (previous.equals(COMPANY_BRANCH)) {
			dbHelper.insertOperation("接单分析", "部门绩效", "品种绩效");
			sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
			sr.get().add(new ClipData.Item("branch_id", branch_id));
			dataMgr.getPerformVariety("getPerformSupplierBranchVariety", sr.get(), listener);

		} else {
			// With an unrecognised context no request is sent, so the dialog opened above is
			// closed here.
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
	public String getKindName() {
		return "品种";
	}

	@Override
	public View addPerformanceTypeView(BasePerformance basePerformance) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ygjx_performancekind_view_container, null);
		// Builds up to two drill-down entries for one row, user type then staff; with an
		// unrecognised context the returned layout stays empty.
		PerformanceAdapter.PerformanceTypeViewManager performanceTypeViewManager = null;

		// 用户类别
		if (COMPANY_SUPPLIER_BRANCH.equals(previous)) {
			performanceTypeViewManager = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_yhlb,
					basePerformance.getVariety_desc(), "用户类别", addIntent(basePerformance,
							COMPANY_SUPPLIER_BRANCH + "_" + "variety", UserTypeAct.class));
		} else if (COMPANY.equals(previous)) {
			// 用户类别
			performanceTypeViewManager = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_yhlb,
					basePerformance.getVariety_desc(), "用户类别", addIntent(basePerformance,
							"company_variety", UserTypeAct.class));
		} else if (COMPANY_BRANCH.equals(previous)) {
			// 用户类别
			performanceTypeViewManager = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_yhlb,
					basePerformance.getVariety_desc(), "用户类别", addIntent(basePerformance,
							COMPANY_BRANCH + "_" + "variety", UserTypeAct.class));
		}
		if (performanceTypeViewManager != null) {
			layout.addView(performanceTypeViewManager.getView());
		}

		// Cleared so the user-type manager is not added a second time when no staff branch below
		// matches.
		performanceTypeViewManager = null;
		if (COMPANY.equals(previous)) {
			// 人员
			performanceTypeViewManager = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_renyuan,
					basePerformance.getVariety_desc(), "人员", addIntent(basePerformance,
							"company_variety", StaffAct.class));
		} else if (COMPANY_SUPPLIER_BRANCH.equals(previous)) {
			// 人员
			performanceTypeViewManager = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_renyuan,
					basePerformance.getVariety_desc(), "人员", addIntent(basePerformance,
							COMPANY_SUPPLIER_BRANCH + "_" + "variety", StaffAct.class));
		} else if (COMPANY_BRANCH.equals(previous)) {
			// This context passes the upper-case key "COMPANY_BRANCH_VARIETY" to StaffAct, while
			// the user-type entry above uses "company_branch_variety".
			performanceTypeViewManager = adapter.new PerformanceTypeViewManager(R.drawable.ygjx_renyuan,
					basePerformance.getVariety_desc(), "人员", addIntent(basePerformance,
							"COMPANY_BRANCH_VARIETY", StaffAct.class));
		}

		if (performanceTypeViewManager != null) {
			layout.addView(performanceTypeViewManager.getView());
		}

		return layout;
	}

	/**
	 * 添加一个intent
	 * 
	 * @param basePerformance
	 * @param pre
	 * @param clazz
	 * @return
	 */
	private Intent addIntent(BasePerformance basePerformance, String pre, Class<? extends Activity> clazz) {
		// Null values are replaced with "", so the target activity always receives non-null
		// strings; variety_id comes from the clicked row.
		Intent intent = new Intent(VarietyAct.this, clazz);

		intent.putExtra("previous", pre == null ? "" : pre);
		intent.putExtra("Supplier_Type_id", Supplier_Type_id == null ? "" : Supplier_Type_id);
		intent.putExtra("branch_id", branch_id == null ? "" : branch_id);
		intent.putExtra("variety_id", basePerformance.getVariety_id() == null ? "" : basePerformance
				.getVariety_id());
		return intent;
	}

	/**
	 * 具体类型 返回Variety
	 */
	@Override
	public BasePerformance getPerformanceClassType() {
		// Used as a type marker by the adapter to decide which entity class each list element is.
		return new Variety();
	}

	/**
	 * 品种绩效数据的网络请求回调
	 * 
	 */
	private final class TheNetCallBack implements NetCallBack {

		@Override
		public void onSucess(Object data) {
			closeProgressDlg();

			// Sorting and then reversing gives descending order under Variety's natural ordering.
			List<Variety> datas = (List<Variety>) data;
			Collections.sort(datas);
			Collections.reverse(datas);
			adapter = new PerformanceAdapter(VarietyAct.this, datas, VarietyAct.this);
			lv_performance.setAdapter(adapter);

			tv_explain.setVisibility(View.VISIBLE);
			tv_explain.setTextColor(Color.GRAY);
			tv_explain.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");
		}

		@Override
		public void onFail(AppErr err) {
			// Error type 1001 shows a "no order information" notice; any other error shows its
			// message in red. Every failure also toasts the message and closes the dialog.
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
	public int getEndMonth() {
		// After the same character stripping, characters 4 to 6 are the month digits following a
		// four-digit year; "yyyyMM" yields MM, and parseInt turns "05" into 5.
		endMonth = Integer.parseInt(tv_end_time.getText().toString().replaceAll("['年'|'月']", "").substring(4, 6));
		return endMonth;
	}
}
