/*
 * Shows performance per supplier type for the segment over a start-to-end period, and lets each
 * entry drill down to branch or user-type screens. setViews fills the end label from the "endTime"
 * month extra and calls loadPerformance. loadPerformance turns both period labels into digit
 * strings and asks PerformanceDataMgr for "getPerformSupplier", with TheNetCallBack as the
 * listener. On success the callback sorts the suppliers, reverses them and binds a new
 * PerformanceAdapter, which gets this activity as its PerformanceAdapterInterface.
 * addPerformanceTypeView then builds Intents for BranchAct and UserTypeAct that carry
 * COMPANY_SUPPLIER and the entry's Supplier_Type_id.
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
import com.renrirex.commerceonline.performance_staff.entity.Supplier;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SupplierAct extends BasePerformanceAct implements
		PerformanceAdapter.PerformanceAdapterInterface {

	public static final String COMPANY = "company"; // 公司绩效

	// 供应商绩效
	PerformanceDataMgr dataMgr;

	PerformanceAdapter adapter;

	private TheNetCallBack listener;

	private String period_begin;

	private String period_end;

	@Override
	public int getEndMonth() {
		// The character class removes every 年, 月, apostrophe and vertical bar. substring(4, 6)
		// then takes the two characters after a four-digit year, so "yyyy年MM月" yields "MM", which
		// is parsed as the month. Text shorter than six characters after stripping throws
		// StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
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
		return "供应商类型";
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
		return "供应商";
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "接单分析>供应商绩效");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "接单分析>供应商绩效");
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void setViews() {
		previous = getIntent().getStringExtra("previous");
		// Without an "endTime" extra the current month is used to build the end label.
		int month = getIntent().getIntExtra("endTime",
				DateUtils.getCurrMonth());
		String endTime = DateUtils.getCurrentStartYearDay(month);
		tv_end_time.setText(endTime);
		listener = new TheNetCallBack();
		// Any item click reloads the whole list from the current labels; the clicked position is
		// ignored.
		setListOnItemClickListener(new ListOnItemClickListener() {
			@Override
			public void onItemClickListene(AdapterView<?> parent, View view,
										   int position, long id) {
				loadPerformance();

			}
		});
		// Initial load; the progress dialog it opens is closed by TheNetCallBack on both success
		// and failure.
		loadPerformance();
	}


	@SuppressWarnings("unchecked")
	protected void loadPerformance() {
		period_begin = tv_start_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		period_end = tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		showProgressDlg("加载中...");
		// Each item pairs a parameter name with its value: segment number, begin period and end
		// period.
		SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(
				new ArrayList<ClipData.Item>());
		sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
		sr.get().add(new ClipData.Item("beginDate", period_begin));
		sr.get().add(new ClipData.Item("endDate", period_end));
		dataMgr.getPerformSupplier("getPerformSupplier", sr.get(), listener);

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
			List<Supplier> datas2 = (List<Supplier>) datas;

			// Sorting and then reversing gives descending order under Supplier's own compareTo; an
			// empty list just yields an empty adapter.
			Collections.sort(datas2);
			Collections.reverse(datas2);
			adapter = new PerformanceAdapter(SupplierAct.this,
					datas2, SupplierAct.this);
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
		// The container gets two drill-down entries, to BranchAct and to UserTypeAct, both tagged
		// COMPANY_SUPPLIER so the next screen knows the path. adapter.new binds each manager to
		// the current adapter, so this throws NullPointerException if called before onSucess has
		// set it.
		LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ygjx_performancekind_view_container, null);
		PerformanceAdapter.PerformanceTypeViewManager mgr = adapter.new PerformanceTypeViewManager(
				R.drawable.ygjx_bumen, basePerformance.getSupplier_Type_Desc(),
				"部门", addIntent(basePerformance, UserTypeAct.COMPANY_SUPPLIER,
				BranchAct.class));
		v.addView(mgr.getView());
		PerformanceAdapter.PerformanceTypeViewManager mgr2 = adapter.new PerformanceTypeViewManager(
				R.drawable.ygjx_yhlb, basePerformance.getSupplier_Type_Desc(),
				"用户类别", addIntent(basePerformance, UserTypeAct.COMPANY_SUPPLIER,
				UserTypeAct.class));
		v.addView(mgr2.getView());
		return v;
	}

	/**
	 * Nulls become empty strings, so the target screen always receives both extras.
	 */
	private Intent addIntent(BasePerformance basePerformance, String previous,
							 Class<? extends Activity> clazz) {
		Intent intent = new Intent(this, clazz);
		intent.putExtra("previous", previous == null ? "" : previous);
		intent.putExtra("Supplier_Type_id", basePerformance
				.getSupplier_Type_id() == null ? "" : basePerformance
				.getSupplier_Type_id());
		return intent;
	}

	@Override
	public BasePerformance getPerformanceClassType() {
		return new Supplier();
	}
}
