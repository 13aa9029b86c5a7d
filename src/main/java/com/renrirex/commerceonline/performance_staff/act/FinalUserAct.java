/*
 * Shows the final-user breakdown of order performance for one period and the filters passed in by
 * the screen that opened it. setViews reads the end month and the filter ids from the launching
 * Intent and starts loadPerformance. loadPerformance turns the period labels and filters into
 * key/value request items and asks PerformanceDataMgr for the data. TheNetCallBack receives the
 * list, sorts it into descending order and installs a FinalUserAdapter, which calls back into this
 * activity for labels, the end month and each row's drill-down buttons. The list-item listener
 * reloads with the same filters.
 */
package com.renrirex.commerceonline.performance_staff.act;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.performance_staff.adapter.FinalUserAdapter;
import com.renrirex.commerceonline.performance_staff.dataMgr.PerformanceDataMgr;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.FinalUser;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FinalUserAct extends BasePerformanceAct implements
		FinalUserAdapter.PerformanceAdapterInterface {
	PerformanceDataMgr dataMgr;
	private NetCallBack listener;
	private String period_begin;
	private String period_end;
	/**
	 * Filter ids from the launching Intent. setViews turns null into "", and loadPerformance turns
	 * "" into "%", which is sent in place of a specific id.
	 */
	private String Supplier_Type_id; // 供应商
	private String branch_id; // 部门
	private String variety_id; // 品种
	private String salesman_id; // 营销人员
	private String user_type_id; // 用户类别
	public static final String STAFF_USERTYPE = "staff_usertype";
	// 定义当前所在排序的月份
	private int endMonth = 3;
	/**
	 * Tag of the screen that opened this one. saveLog compares it with "staff_usertype", the same
	 * text as STAFF_USERTYPE.
	 */
	private String previous = "";

	FinalUserAdapter adapter;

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

		return "最终用户";
	}

	@Override
	protected void saveLog() {
		// Logs the path under the staff-performance heading when opened from the user-type screen,
		// and under the order-analysis heading otherwise. The literal is the receiver of equals,
		// so a null previous also takes the else branch.
		if (("staff_usertype".equals(previous))) {
			dbHelper.insertOperation("员工绩效", "用户类别绩效", "最终用户绩效");
		} else {
			dbHelper.insertOperation("接单分析", Utils.getPerformancePosition(),
					"最终用户绩效");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics start under the current performance position, and onPause ends the same
		// page name, so the two calls must use the same key.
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
			List<FinalUser> datas = (List<FinalUser>) result;
			// Sorting by the entries' natural order and then reversing gives descending order, so
			// the highest-ordered entry comes first.
			Collections.sort(datas);
			Collections.reverse(datas);
			// A new adapter is built on each load rather than updating the old one.
			// addPerformanceTypeView depends on this field being set.
			FinalUserAct.this.adapter = new FinalUserAdapter(
					FinalUserAct.this, datas, FinalUserAct.this);
			lv_performance.setAdapter(adapter);
			tv_explain.setVisibility(View.VISIBLE);
			tv_explain.setTextColor(Color.GRAY);
			tv_explain.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");
			closeProgressDlg();

		}

		@Override
		public void onFail(AppErr err) {
			// Error type 1001 shows a grey-style no-data notice instead of a red error text. Both
			// paths close the dialog and toast the message.
			if (err.getErrType() == 1001) {
				tv_explain.setVisibility(View.VISIBLE);
				tv_explain.setText("暂无接单信息");
			} else {
				tv_explain.setVisibility(View.VISIBLE);
				tv_explain.setTextColor(Color.RED);
				tv_explain.setText(err.getErrMsg());
			}
			closeProgressDlg();
			MyToast.showToast(getApplicationContext(), err.getErrMsg());

		}

	}

	@Override
	protected void setViews() {
		super.setViews();

		// The month comes from the "endTime" extra and falls back to the current month. It is
		// formatted into the end-time label, which loadPerformance and getEndMonth later parse
		// back.
		int month = getIntent().getIntExtra("endTime",
				DateUtils.getCurrMonth());
		String endTime = DateUtils.getCurrentStartYearDay(month);
		tv_end_time.setText(endTime);
		previous = getIntent().getStringExtra("previous");
		listener = new TheNetCallBack();
		Supplier_Type_id = getIntent().getStringExtra("Supplier_Type_id");
		branch_id = getIntent().getStringExtra("branch_id");
		variety_id = getIntent().getStringExtra("variety_id");
		salesman_id = getIntent().getStringExtra("salesman_id");

		user_type_id = getIntent().getStringExtra("user_type_id");

		// Missing extras become "" here, so the emptiness check in loadPerformance treats null and
		// empty the same.
		Supplier_Type_id = Supplier_Type_id == null ? "" : Supplier_Type_id;
		branch_id = branch_id == null ? "" : branch_id;
		variety_id = variety_id == null ? "" : variety_id;
		salesman_id = salesman_id == null ? "" : salesman_id;
		user_type_id = user_type_id == null ? "" : user_type_id;

		// Any row click reruns the same request with the current period labels.
		setListOnItemClickListener(new ListOnItemClickListener() {

			@Override
			public void onItemClickListene(AdapterView<?> parent, View view,
					int position, long id) {
				loadPerformance();
			}
		});

		loadPerformance();
	}

	protected void loadPerformance() {
		// The character class ['年'|'月'] strips 年, 月, apostrophes and pipes. A label of a year
		// followed by 07月 therefore becomes digits only, such as yyyy07.
		period_begin = tv_start_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		period_end = tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		previous = getIntent().getStringExtra("previous");

		SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(
				new ArrayList<ClipData.Item>());

		// 添加请求参数
		sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
		sr.get().add(new ClipData.Item("beginDate", period_begin));
		sr.get().add(new ClipData.Item("endDate", period_end));

		// Empty filters are overwritten with "%" in the field itself, so later reloads send "%"
		// again without re-reading the Intent.
		Supplier_Type_id = TextUtils.isEmpty(Supplier_Type_id) ? "%"
				: Supplier_Type_id;
		sr.get().add(new ClipData.Item("Supplier_Type_id", Supplier_Type_id));

		branch_id = TextUtils.isEmpty(branch_id) ? "%" : branch_id;
		sr.get().add(new ClipData.Item("branch_id", branch_id));

		variety_id = TextUtils.isEmpty(variety_id) ? "%" : variety_id;
		sr.get().add(new ClipData.Item("variety_id", variety_id));

		salesman_id = TextUtils.isEmpty(salesman_id) ? "%" : salesman_id;
		sr.get().add(new ClipData.Item("salesman_id", salesman_id));

		user_type_id = TextUtils.isEmpty(user_type_id) ? "%" : user_type_id;
		sr.get().add(new ClipData.Item("user_type_id", user_type_id));

		// Both callbacks of TheNetCallBack close the progress dialog opened here.
		this.showProgressDlg("加载中...");

		// Needs dataMgr from initViewDataMgr. The result arrives through listener, which setViews
		// creates before the first call.
		dataMgr.getPerformUser("getPerformUser", sr.get(), listener);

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
	public View addPerformanceTypeView() {
		// Builds four drill-down buttons (supplier, branch, variety, user type) inside an inflated
		// container. adapter is the outer instance of PerformanceTypeViewManager, so this throws
		// NullPointerException if called before onSucess has set adapter. The Intents carry no
		// extras.
		LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ygjx_performancekind_view_container, null);
		// 增加供应商统计按钮
		FinalUserAdapter.PerformanceTypeViewManager pm = adapter.new PerformanceTypeViewManager(
				R.drawable.ygjx_gys, "供应商", new Intent(this,
						SupplierAct.class));
		FinalUserAdapter.PerformanceTypeViewManager pm1 = adapter.new PerformanceTypeViewManager(
				R.drawable.ygjx_bumen, "部门", new Intent(this, BranchAct.class));
		FinalUserAdapter.PerformanceTypeViewManager pm2 = adapter.new PerformanceTypeViewManager(
				R.drawable.ygjx_pinzhong, "品种", new Intent(this,
						VarietyAct.class));
		FinalUserAdapter.PerformanceTypeViewManager pm3 = adapter.new PerformanceTypeViewManager(
				R.drawable.ygjx_yhlb, "用户类别", new Intent(this,
						UserTypeAct.class));
		v.addView(pm.getView());
		v.addView(pm1.getView());
		v.addView(pm2.getView());
		v.addView(pm3.getView());
		return v;
	}

	@Override
	public BasePerformance getPerformanceClassType() {
		return new FinalUser();
	}

	@Override
	public float getEndMonth() {
		// Once 年 and 月 are stripped, characters 4–5 are parsed as the month, so a label reducing
		// to yyyy07 gives 7. A result shorter than six characters, or one that is not numeric,
		// throws.
		endMonth = Integer.parseInt(tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "").substring(4, 6));
		return endMonth;
	}

}
