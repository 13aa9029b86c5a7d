/*
 * Shows salesman performance for a period, where the tag from the previous screen picks which
 * query runs and which filters go with it. setViews sets the end-time label from the "endTime"
 * extra and triggers loadPerformance. loadPerformance reads the tag and the filter ids from the
 * Intent, logs the navigation path for most tags, builds key/value request items and calls
 * PerformanceDataMgr with one of three query names. TheNetCallBack sorts the result into
 * descending order and installs a PerformanceAdapter, which calls back here for labels, the end
 * month and each row's drill-down view. addPerformanceTypeView and addIntent reuse the tag and
 * filters stored by the last load to open UserTypeAct for the row's salesman.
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
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.performance_staff.entity.Variety;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StaffAct extends BasePerformanceAct implements
		PerformanceAdapter.PerformanceAdapterInterface {
	PerformanceDataMgr dataMgr;
	PerformanceAdapter adapter;
	private NetCallBack listener;
	/**
	 * These are the tags compared with the "previous" extra, matched case-sensitively by equals.
	 * The value of COMPANY_BRANCH_VARIETY is upper case, unlike the others, so a launcher must
	 * send exactly that text.
	 */
	public static final String COMPANY = "company";
	public static final String COMPANY_BRANCH = "company_branch";
	public static final String COMPANY_SUPPLIER_BRANCH = "company_supplier_branch";
	public static final String COMPANY_SUPPLIER_BRANCH_VARIETY = "company_supplier_branch_variety";
	public static final String COMPANY_BRANCH_VARIETY = "COMPANY_BRANCH_VARIETY";
	public static final String COMPANY_VARIETY = "company_variety";

	private String previous = "";
	private String period_begin;
	private String period_end;

	private String Supplier_Type_id; // 供应商
	private String branch_id; // 部门
	private String variety_id; // 品种
	/**
	 * Holds the request list of the latest load. Each call to loadPerformance replaces it.
	 */
	private List<ClipData.Item> requestItems;

	// 定义当前所在排序的月份
	private int endMonth;

	@Override
	public int getEndMonth() {
		// Once 年 and 月 are stripped, characters 4–5 of the end-time label are parsed, so yyyy07
		// gives 7. Fewer than six characters, or non-digits, make it throw.
		endMonth = Integer.parseInt(tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "").substring(4, 6));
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

		return "人员";
	}

	/**
	 * Left empty because loadPerformance writes the operation log itself, once per load, in every
	 * branch except the supplier-branch-variety and unmatched ones.
	 */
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

	/** 事件响应回调监听器 */
	private final class TheNetCallBack implements NetCallBack {
		@Override
		public void onSucess(Object result) {
			// result 表示从数据访问层获取到的响应数据

			closeProgressDlg();
			// The dialog is closed before the data is handled. Sorting by natural order and then
			// reversing gives descending order.
			List<Variety> datas = (List<Variety>) result;
			Collections.sort(datas);
			Collections.reverse(datas);
			adapter = new PerformanceAdapter(StaffAct.this, datas,
					StaffAct.this);
			lv_performance.setAdapter(adapter);
			tv_explain.setVisibility(View.VISIBLE);
			tv_explain.setTextColor(Color.GRAY);
			tv_explain.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");

		}

		@Override
		public void onFail(AppErr err) {
			closeProgressDlg();
			// Error type 1001 becomes a no-order notice, and other errors show their message in
			// red. Every failure also toasts the message.
			if (err.getErrType() == 1001) {
				tv_explain.setVisibility(View.VISIBLE);
				tv_explain.setText("暂无接单信息");
			} else {

				tv_explain.setTextColor(Color.RED);
				tv_explain.setText(err.getErrMsg());
			}
			MyToast.showToast(getApplicationContext(), err.getErrMsg());

		}

	}

	@Override
	protected void setViews() {

		// The month from the "endTime" extra, defaulting to the current month, is formatted into
		// the label that loadPerformance and getEndMonth parse.
		int month = getIntent().getIntExtra("endTime",
				DateUtils.getCurrMonth());
		String endTime = DateUtils.getCurrentStartYearDay(month);
		tv_end_time.setText(endTime);
		listener = new TheNetCallBack();
		// A row click reruns loadPerformance. The tag and filters are read again from the same
		// Intent, so only the period labels can differ between reloads.
		setListOnItemClickListener(new ListOnItemClickListener() {

			@Override
			public void onItemClickListene(AdapterView<?> parent, View view,
					int position, long id) {
				loadPerformance();

			}
		});
		loadPerformance();
	}

	private void loadPerformance() {
		// The tag is kept in the field because addPerformanceTypeView reads it later to choose the
		// drill-down tag.
		previous = getIntent().getStringExtra("previous");
		period_begin = tv_start_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		period_end = tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "");

		// These are read raw and may be null here. addIntent replaces null with "" when forwarding
		// them.
		Supplier_Type_id = getIntent().getStringExtra("Supplier_Type_id");
		branch_id = getIntent().getStringExtra("branch_id");
		variety_id = getIntent().getStringExtra("variety_id");
		this.showProgressDlg("加载中...");
		requestItems = new ArrayList<ClipData.Item>();
		SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(
				requestItems);
		// 添加请求参数
		sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
		sr.get().add(new ClipData.Item("beginDate", period_begin));
		sr.get().add(new ClipData.Item("endDate", period_end));
		// Each tag fixes the query name and which filters carry real ids and which carry "%". For
		// example, COMPANY_BRANCH sends Supplier_Type_id "%" with the real branch_id to
		// getPerformSupplierBranchSalesman. Only COMPANY_VARIETY and
		// COMPANY_SUPPLIER_BRANCH_VARIETY use the variety query name.
		if (COMPANY_SUPPLIER_BRANCH.equals(previous)) {

			dbHelper.insertOperation("接单分析", "供应商绩效", "部门绩效_营销人员绩效");
			sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
			sr.get().add(new ClipData.Item("branch_id", branch_id));
			dataMgr.getPerformSupplierBranchSalesman(
					"getPerformSupplierBranchSalesman", sr.get(), listener);
		} else if (COMPANY_BRANCH.equals(previous)) {
			dbHelper.insertOperation("接单分析", "部门绩效", "营销人员绩效");
			sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
			sr.get().add(new ClipData.Item("branch_id", branch_id));
			dataMgr.getPerformSupplierBranchSalesman(
					"getPerformSupplierBranchSalesman", sr.get(), listener);
		} else if (COMPANY_VARIETY.equals(previous)) {
			dbHelper.insertOperation("接单分析", "品种绩效", "营销人员绩效");
			sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
			sr.get().add(new ClipData.Item("branch_id", "%"));
			sr.get().add(new ClipData.Item("variety_id", variety_id));
			dataMgr.getPerformSupplierBranchSalesman(
					"getPerformSupplierBranchVarietySalesman", sr.get(),
					listener);
		} else if (COMPANY_BRANCH_VARIETY.equals(previous)) {
			dbHelper.insertOperation("接单分析", "部门绩效", "品种绩效_营销人员绩效");
			sr.get().add(new ClipData.Item("Supplier_Type_id", "%"));
			sr.get().add(new ClipData.Item("branch_id", branch_id));
			sr.get().add(new ClipData.Item("variety_id", variety_id));
			dataMgr.getPerformSupplierBranchSalesman(
					"getPerformSupplierBranchSalesman", sr.get(), listener);
		} else if (COMPANY_SUPPLIER_BRANCH_VARIETY.equals(previous)) {

			// Unlike the other matched branches, this one writes no operation log.
			sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));
			sr.get().add(new ClipData.Item("branch_id", branch_id));
			sr.get().add(new ClipData.Item("variety_id", variety_id));
			dataMgr.getPerformSupplierBranchSalesman(
					"getPerformSupplierBranchVarietySalesman", sr.get(),
					listener);
		} else if (COMPANY.equals(previous)) {

			// COMPANY sends only segNo and the two dates, with no filter items.
			dbHelper.insertOperation("接单分析", "营销人员绩效", "");
			dataMgr.getPerformSupplierBranchSalesman("getPerformSalesman",
					sr.get(), listener);
		} else {

			// A missing or unknown tag sends no request, so the dialog opened above is closed here
			// and the list is left unchanged.
			closeProgressDlg();
			return;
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
		return "营销人员";
	}

	@Override
	public View addPerformanceTypeView(BasePerformance ba) {
		// Returns a container holding one user-type button for the row's salesman, or an empty
		// container when the tag is COMPANY or matches nothing. The button uses adapter as its
		// outer instance, and adapter is set only in onSucess.
		LinearLayout v = (LinearLayout) LayoutInflater
				.from(this)
				.inflate(R.layout.ygjx_performancekind_view_container,
						null);
		PerformanceAdapter.PerformanceTypeViewManager pm3 = null;
		if (COMPANY_SUPPLIER_BRANCH_VARIETY.equals(previous)) {
			// The tag forwarded to UserTypeAct is the current tag plus a suffix, such as
			// company_supplier_branch_variety_saleman. The COMPANY_SUPPLIER_BRANCH case uses
			// _salesman instead, and each string is passed exactly as written.
			pm3 = adapter.new PerformanceTypeViewManager(
					R.drawable.ygjx_yhlb, ba.getSalesman_desc(), "用户类别",
					addIntent(ba, COMPANY_SUPPLIER_BRANCH_VARIETY
							+ "_saleman", UserTypeAct.class));
		} else if (COMPANY_BRANCH_VARIETY.equals(previous)) {
			pm3 = adapter.new PerformanceTypeViewManager(
					R.drawable.ygjx_yhlb, ba.getSalesman_desc(), "用户类别",
					addIntent(ba, "company_branch_variety_saleman",
							UserTypeAct.class));
		} else if (COMPANY_SUPPLIER_BRANCH.equals(previous)) {
			pm3 = adapter.new PerformanceTypeViewManager(
					R.drawable.ygjx_yhlb, ba.getSalesman_desc(), "用户类别",
					addIntent(ba, COMPANY_SUPPLIER_BRANCH + "_salesman",
							UserTypeAct.class));
		} else if (COMPANY_BRANCH.equals(previous)) {
			pm3 = adapter.new PerformanceTypeViewManager(
					R.drawable.ygjx_yhlb, ba.getSalesman_desc(), "用户类别",
					addIntent(ba, COMPANY_BRANCH + "_saleman", UserTypeAct.class));
		} else if (COMPANY_VARIETY.equals(previous)) {
			pm3 = adapter.new PerformanceTypeViewManager(
					R.drawable.ygjx_yhlb, ba.getSalesman_desc(), "用户类别",
					addIntent(ba, COMPANY_VARIETY + "_saleman", UserTypeAct.class));
		}
		if (pm3 != null) {
			v.addView(pm3.getView());
		}
		return v;
	}

	/**
	 * Builds an Intent to cls carrying the drill-down tag, the filters from the last load and the
	 * row's salesman id, with each null replaced by "". The parameter previous shadows the field
	 * of the same name.
	 */
	private Intent addIntent(BasePerformance ba, String previous,
			Class<? extends Activity> cls) {
		Intent myIntent = new Intent(this, cls);
		myIntent.putExtra("previous", previous == null ? "" : previous);
		myIntent.putExtra("Supplier_Type_id",
				Supplier_Type_id == null ? "" : Supplier_Type_id);
		myIntent.putExtra("branch_id", branch_id == null ? "" : branch_id);
		myIntent.putExtra("variety_id", variety_id == null ? "" : variety_id);
		myIntent.putExtra("salesman_id",
				ba.getSalesman_id() == null ? "" : ba.getSalesman_id());
		return myIntent;
	}

	@Override
	public BasePerformance getPerformanceClassType() {
		return new Staff();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
