/*
 * Shows one salesperson's order-taking performance for a period running from the start of the year
 * to a chosen month, plus a staff ranking for the department or the company. setViews turns the
 * start and end labels into period strings, and loadData then sends two requests through
 * PerformanceDataMgr. TheCallBack handles the current salesperson and draws proportional bars in
 * setCurrentStaffPerform; TheSortPerformaceCallBack fills the ranking list. The flag field holds
 * the ranking scope, the radio buttons switch it, and choosing an end month in the popup rewrites
 * the label and runs setViews again. A breadcrumb string kept through Utils is extended on resume
 * and trimmed on back or finish.
 */
package com.renrirex.commerceonline.performance_staff.act;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.DateUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.performance_staff.adapter.PerformanceAdapter;
import com.renrirex.commerceonline.performance_staff.adapter.StaffRankAdapter;
import com.renrirex.commerceonline.performance_staff.dataMgr.PerformanceDataMgr;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.yhyb.widget.VerticalDivideLine;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class StaffPerformanceAct extends BaseNaviBarActivity implements
		PerformanceAdapter.PerformanceAdapterInterface, View.OnClickListener {

	private RadioButton _branchStaff;
	private RadioButton _companyStaff;
	private LinearLayout ll_staff;
	private FrameLayout ppv_layout;
	private TextView _challenges;
	/**
	 * Set once, the first time setViewStyle overwrites the challenges bar, so the original style
	 * fields below hold the layout's look and can be restored when real data arrives later.
	 */
	private boolean challengesStyleSaved = false;
	private Drawable challengesBackground;
	private ColorStateList challengesTextColors;
	private int challengesGravity;
	private CharSequence challengesText;
	private TextView _plans;
	private TextView _orders;
	private TextView _issued;
	private VerticalDivideLine _divide;
	private LinearLayout ll_current_position;

	protected LinearLayout ll_start_time;
	protected LinearLayout ll_end_time;
	protected ImageView iv_start_time;
	protected ImageView iv_end_time;
	protected TextView tv_current_position;
	protected TextView tv_start_time;
	protected TextView tv_end_time;

	protected TextView tv_type_name, tv_explain;
	protected View view;
	protected LinearLayout ll_wcbl;
	private List<Staff> staffs;
	private ProgressBar pb_load;
	private TextView tv_loaded;
	private ListView lv_staff_rank;
	private LinearLayout ll_staff_rank;

	private NetCallBack listener;
	PerformanceAdapter adapter;
	private Staff currentStaff = null;
	/**
	 * Ranking scope sent with the rank request: 2 is the department (the default, matching the
	 * first radio button's case) and 1 is the company.
	 */
	private int flag = 2;
	private ArrayList<String> dataList;
	private String Saleman_id;
	/**
	 * Rebuilt before each request; this strong field keeps the list reachable, which is what lets
	 * the SoftReference get() calls below return it.
	 */
	private List<ClipData.Item> requestItems;

	/**
	 * Reloads only the ranking, and only when the chosen scope differs from the current one, so
	 * tapping the checked button again sends no request.
	 */
	public void vewsOnClick(View v) {
		switch (v.getId()) {
		case R.id.rb_branch_performance:// 部门
			if (flag != 2) {
				flag = 2;
				getAllSaleManViews(2);
			}
			break;
		case R.id.rb_company_performance:// 公司
			if (flag != 1) {
				flag = 1;
				getAllSaleManViews(1);
			}
			break;
		default:
			break;
		}
	}

	protected PopupWindow popupWindow;
	private int endMonth;
	PerformanceDataMgr dataMgr;
	private String period_end;
	private String period_begin;

	@Override
	public int getEndMonth() {
		// Strips the characters 年, 月, apostrophe and bar, so a label of four year digits followed
		// by 年07月 becomes six digits and substring(4,6) gives 7. The month must be two digits,
		// which the zero-padded labels built in onClick and the popup guarantee. The result is
		// also stored in endMonth, which the rank adapter receives.
		endMonth = Integer.parseInt(tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "").substring(4, 6));
		return endMonth;
	}

	private TheSortPerformaceCallBack callBack;
	StaffRankAdapter staffRankAdapter;

	@Override
	protected void findViews() {
		_branchStaff = (RadioButton) findViewById(R.id.rb_branch_performance);
		_companyStaff = (RadioButton) findViewById(R.id.rb_company_performance);

		ll_start_time = (LinearLayout) findViewById(R.id.ll_start_time);
		ll_end_time = (LinearLayout) findViewById(R.id.ll_end_time);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_type_name = (TextView) findViewById(R.id.tv_type_name);
		iv_end_time = (ImageView) findViewById(R.id.iv_end_time);
		tv_current_position = (TextView) findViewById(R.id.tv_current_position);
		ll_wcbl = (LinearLayout) findViewById(R.id.ll_wcbl);
		tv_explain = (TextView) findViewById(R.id.tv_complete_per_explain);

		// Only the end-time box opens the month picker; the start label is fixed to the first
		// month by the line after next.
		ll_end_time.setOnClickListener(this);

		tv_type_name.setText(getKindName());
		tv_start_time.setText(DateUtils.getCurrentStartYearDay(1));
		tv_end_time.setText(DateUtils.getCurrentStartYearDay(12));

		ll_current_position = (LinearLayout) findViewById(R.id.ll_current_position);
		pb_load = ((ProgressBar) findViewById(R.id.pb_staffperformance_loading));
		tv_loaded = ((TextView) findViewById(R.id.tv_staffperformance_loading));
		this.ll_staff_rank = ((LinearLayout) findViewById(R.id.ll_staff_rank));
		this.lv_staff_rank = ((ListView) findViewById(R.id.lv_staff_rank));
		this.ll_staff = ((LinearLayout) findViewById(R.id.ll_staff));
		ll_current_position.setBackgroundColor(this.getResources().getColor(
				R.color.white));
		this.ll_staff_rank.setVisibility(View.VISIBLE);
		this.ll_staff.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv_explain
				.setText("说明：完成比例分别为下发预案、接单预案、接单挑战和基准");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ygjx_performance_layout;
	}

	@Override
	public String getWinTitle() {
		return "我的接单";
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的接单");
		position = Utils.getPerformancePosition();

		if ("".equals(position)) {
			position = getWinTitle();
		} else if (!position.contains(getWinTitle())) {
			position = position + ">" + getWinTitle();
		}

		Utils.setPerformancePosition(position);
		tv_current_position.setText(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的接单");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void setViews() {
		// These period strings feed both requests, so setViews must run before loadData, and again
		// after the end label changes.
		period_begin = tv_start_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		period_end = tv_end_time.getText().toString()
				.replaceAll("['年'|'月']", "");
		loadData(flag);
	}

	private void loadData(final int flag) {

		// The current-staff request runs first because it sets Saleman_id, which the rank request
		// that follows also sends.
		getCurrentAccount();
		getAllSaleManViews(flag);

	}

	private void getCurrentAccount() {

		// Called for its side effect of refreshing endMonth from the current end label.
		getEndMonth();
		showProgressDlg("加载中...");
		// Cleared before the request so that an empty result leaves null, which makes TheCallBack
		// show the tip text instead of a previous salesperson.
		this.currentStaff = null;
		this.listener = new TheCallBack();

		requestItems = new ArrayList<ClipData.Item>();
		SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(
				requestItems);
		// A null user id is sent as an empty string rather than omitted.
		Saleman_id = Utils.getUserId(StaffPerformanceAct.this);
		sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
		sr.get().add(new ClipData.Item("beginDate", period_begin));
		sr.get().add(new ClipData.Item("endDate", period_end));
		sr.get().add(
				new ClipData.Item("Saleman_id", Saleman_id == null ? ""
						: Saleman_id));
		// This request always sends flag 3, unlike the rank request, which sends the selected
		// scope.
		sr.get().add(new ClipData.Item("flag", 3 + ""));
		dataMgr.getStaffList("getPerformSalesman", sr.get(), listener);
	}

	private void getAllSaleManViews(final int flag) {
		// Passes a scope-specific description to dbHelper.insertOperation; a flag other than 1 or
		// 2 passes nothing but still sends the request.
		if (flag == 1) {
			dbHelper.insertOperation("当前员工所在公司的员工绩效排名 ", "", "");
		} else if (flag == 2) {
			dbHelper.insertOperation("当前员工所在部门的员工绩效排名 ", "", "");
		}
		getEndMonth();
		this.callBack = new TheSortPerformaceCallBack();
		// Shows only the spinner while loading; one of the two callbacks hides it again.
		pb_load.setVisibility(View.VISIBLE);
		tv_loaded.setVisibility(View.GONE);
		lv_staff_rank.setVisibility(View.GONE);

		requestItems = new ArrayList<ClipData.Item>();
		SoftReference<List<ClipData.Item>> sr = new SoftReference<List<ClipData.Item>>(
				requestItems);
		sr.get().add(new ClipData.Item("segNo", Utils.getSeg_no()));
		sr.get().add(new ClipData.Item("beginDate", period_begin));
		sr.get().add(new ClipData.Item("endDate", period_end));
		sr.get().add(
				new ClipData.Item("Saleman_id", Saleman_id == null ? ""
						: Saleman_id));
		sr.get().add(new ClipData.Item("flag", flag + ""));
		dataMgr.getOrderQualRank("getPerformSalesman", sr.get(), callBack);
	}

	/**
	 * 显示当前员工绩效信息
	 * 
	 * @param staff
	 * @param tipInfo
	 */
	public void setCurrentStaffPerform(final Staff staff, String tipInfo) {

		View contentView = findViewById(R.id.ic_curr_performance);
		contentView.setVisibility(View.VISIBLE);
		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		// All bar views are looked up again on every call, so the fields always point at the views
		// inside ic_curr_performance.
		ppv_layout = (FrameLayout) contentView.findViewById(R.id.fl_ppv);
		this._challenges = (TextView) contentView.findViewById(R.id.tv_bottom);
		this._plans = (TextView) contentView.findViewById(R.id.tv_center1);
		this._issued = (TextView) contentView.findViewById(R.id.tv_center2);
		this._orders = (TextView) contentView.findViewById(R.id.tv_top);
		this._divide = ((VerticalDivideLine) contentView
				.findViewById(R.id.tv_divide));
		this._divide.setStrokeWidth(3);
		startAnim(ppv_layout);

		TextView tv_yuan_tiaozhan = (TextView) contentView
				.findViewById(R.id.tv_yuan_tiaozhan);
		final ImageView iv_spread = (ImageView) contentView
				.findViewById(R.id.iv_spread);
		iv_spread.setVisibility(View.VISIBLE);

		final LinearLayout _container = (LinearLayout) contentView
				.findViewById(R.id.ll_performance_kind_container);
		final LinearLayout _kind = (LinearLayout) contentView
				.findViewById(R.id.ll_performance_kind);
		if (staff != null) {
			// Cleared first so that repeated loads replace the entry view instead of stacking
			// copies.
			_container.removeAllViews();
			// 员工绩效列表
			View v = addPerformanceTypeView(staff);
			_container.addView(v);
		}

		// The expanded state is stored on the Staff object, so it follows that object between
		// taps; with no staff the tap does nothing.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (staff != null) {
					if (staff.isSpread()) {
						staff.setSpread(false);
						_kind.setVisibility(View.GONE);
						iv_spread.setImageResource(R.drawable.arrow_down);
					} else {
						staff.setSpread(true);
						iv_spread.setImageResource(R.drawable.arrow_up);
						_kind.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		if (staff == null) {
			tv_yuan_tiaozhan.setVisibility(View.GONE);
			iv_spread.setVisibility(View.GONE);
			setViewStyle(tv_name, tipInfo);
		} else {
			iv_spread.setVisibility(View.VISIBLE);
			tv_yuan_tiaozhan.setVisibility(View.VISIBLE);
			_plans.setVisibility(View.VISIBLE);
			_divide.setVisibility(View.VISIBLE);
			_orders.setVisibility(View.VISIBLE);
			_issued.setVisibility(View.VISIBLE);
			// Undoes the grey placeholder look applied by setViewStyle, but only if that look was
			// applied earlier.
			if (challengesStyleSaved) {
				_challenges.setBackground(challengesBackground);
				_challenges.setTextColor(challengesTextColors);
				_challenges.setGravity(challengesGravity);
				_challenges.setText(challengesText);
			}
			tv_name.setText(staff.getSalesman_desc());

			// Null or empty values count as 0 in getPerformance, which is what makes the zero
			// checks below work for missing data.
			float plans = getPerformance(staff.getPlans());
			float challenges = getPerformance(staff.getChallenges());
			float orders = getPerformance(staff.getOrders());
			float issued = getPerformance(staff.getIssuedplan());
			// maxValue starts at plans. Only the last branch widens it to the largest of the four
			// values. In the single-value branches the other three are zero, so maxValue is set to
			// that single value, leaving each bar at 0 or at its share.
			float maxValue = plans;
			if (plans == challenges && challenges == issued && issued == 0
					&& orders != 0) {
				// 只有接单数据
				setPadding(_divide, (int) (dp2px(1f)));
				maxValue = orders;
			} else if (plans == challenges && challenges == orders
					&& orders == 0f && issued != 0) {
				// 只有下发数据
				setPadding(_divide, (int) (dp2px(2f)));
				maxValue = issued;
			} else if (orders == challenges && challenges == issued
					&& issued == 0f && plans != 0) {
				// 只有预案数据
				setPadding(_divide, (int) (dp2px(3f)));
			} else if (plans == challenges && challenges == orders
					&& issued == orders && orders == 0f) {
				// 全部为0时，预案一根线占满
				setPadding(_divide, (int) (dp2px(3f)));
				// Forcing plans to 100 with a maximum of 100 gives a full-width plans bar while
				// the other three bars get width 0, avoiding a 0/0 ratio.
				plans = 100.f;
				maxValue = 100.0f;
			} else {
				// 按各数据中的最大值计算比例
				setPadding(_divide, (int) (dp2px(4f)));
				// For example, plans 50, challenges 80, orders 40 and issued 20 give a maximum of
				// 80, so the rates are 0.625, 1.0, 0.5 and 0.25.
				maxValue = maxValue > challenges ? maxValue : challenges;
				maxValue = maxValue > orders ? maxValue : orders;
				maxValue = maxValue > issued ? maxValue : issued;
			}

			setChildWidth(_challenges, (challenges / maxValue));
			setChildWidth(_plans, (plans / maxValue));
			setChildWidth(_issued, (issued / maxValue));
			setChildWidth(_orders, (orders / maxValue));
			// The divider's left offset is the elapsed share of the year scaled to the plans bar;
			// with end month 6 and the rates above it sits at 0.5 times 0.625, which is 0.3125 of
			// the parent width.
			setDivideParams(_divide, getEndMonth() / 12.0f * plans / maxValue);

			String plansPer = formatPer(staff.getPlans_per());
			String challengesPer = formatPer(staff.getChallenges_per());
			String issuedPer = formatPer(staff.getIssuedplan_per());
			String zmonPer = formatPer(staff.getZmon_per());
			// Shows two lines, issued over plans and challenges over the zmon rate, each formatted
			// by formatPer.
			tv_yuan_tiaozhan.setText(issuedPer + "/" + plansPer + "\r\n"
					+ challengesPer + "/" + zmonPer);
		}
	}

	/**
	 * 设置无数据时的显示
	 * 
	 * @param tv_name
	 * @param tipInfo
	 */
	private void setViewStyle(TextView tv_name, String tipInfo) {
		// Captures the challenges bar's style before the first overwrite; later calls skip this so
		// the saved values are never the placeholder style.
		if (!challengesStyleSaved) {
			challengesStyleSaved = true;
			challengesBackground = _challenges.getBackground();
			challengesTextColors = _challenges.getTextColors();
			challengesGravity = _challenges.getGravity();
			challengesText = _challenges.getText();
		}
		tv_name.setText("");
		_plans.setVisibility(View.GONE);
		_divide.setVisibility(View.GONE);
		_orders.setVisibility(View.GONE);
		_issued.setVisibility(View.GONE);

		_challenges.setVisibility(View.VISIBLE);
		_challenges.setBackgroundColor(Color.WHITE);
		_challenges.setTextColor(Color.GRAY);
		_challenges.setGravity(Gravity.CENTER);
		_challenges.setText(tipInfo);
	}

	private void setPadding(View view, int padding) {
		// Pads only the top and bottom; the left and right padding is reset to 0.
		view.setPadding(0, padding, 0, padding);
	}

	private void setChildWidth(final View view, final float rate) {
		// Posted so that it runs after layout, when the parent's width is known; calling getWidth
		// earlier could return 0.
		view.post(new Runnable() {

			@Override
			public void run() {
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				// The width is the parent width less 6 dp, times the rate; at density 2 and parent
				// width 500 the rate 0.625 gives (500 - 12.5) times 0.625, which is 304 after
				// truncation.
				layoutParams.width = (int) ((((ViewGroup) view.getParent())
						.getWidth() - dp2px(6f)) * rate);
				view.setLayoutParams(layoutParams);
			}
		});
	}

	private void setDivideParams(final View view, final float leftMargin) {
		view.post(new Runnable() {

			@Override
			public void run() {
				// The cast requires the divider to sit in a RelativeLayout; the margin is a
				// fraction of the parent's width, so a leftMargin argument of 0.3125 on a 400 px
				// parent gives 125 px.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
						.getLayoutParams();
				layoutParams.leftMargin = (int) (((ViewGroup) view.getParent())
						.getWidth() * leftMargin);
				view.setLayoutParams(layoutParams);
				view.postInvalidate();
			}
		});
	}

	private float dp2px(float dpValue) {
		// Adds 0.5 so that callers truncating with an int cast round to the nearest pixel.
		final float scale = context.getResources().getDisplayMetrics().density;
		return dpValue * scale + 0.5f;
	}

	private float getPerformance(String performance) {
		// Any other non-numeric text makes Float.parseFloat throw NumberFormatException.
		return performance != null && !"".equals(performance) ? Float
				.parseFloat(performance) : 0.0f;
	}

	private String formatPer(String perValue) {
		String perString = null;

		// A missing value is shown as a bare "0"; text already holding "%" is kept as is, and
		// anything else is rounded, so "12.6" becomes "13%".
		if (perValue == null || "".equals(perValue)) {
			perString = "0";
		} else {
			if (perValue.contains("%")) {
				perString = perValue;
			} else {
				long roundPer = Math.round(Double.parseDouble(perValue));
				perString = roundPer + "%";
			}
		}

		return perString;
	}

	private void startAnim(final ViewGroup performanceView) {
		// The animation is installed as a layout animation, so it plays on the container's
		// children at the next layout pass rather than immediately.
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.performance_progressed_anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				performanceView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		anim.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
		LayoutAnimationController lac = new LayoutAnimationController(anim);
		// Children animate from last to first, each starting one full animation duration after the
		// previous one, because the delay is a fraction of the duration.
		lac.setOrder(LayoutAnimationController.ORDER_REVERSE);
		lac.setDelay(1.0f);
		performanceView.setLayoutAnimation(lac);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {
		// Must run before setViews, since both request methods call dataMgr.
		dataMgr = new PerformanceDataMgr();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	public String getKindName() {
		return "营销人员";
	}

	/**
	 * 员工绩效类别按钮的容器
	 * 
	 * @param basePerformance
	 * @return
	 */
	@Override
	public View addPerformanceTypeView(BasePerformance basePerformance) {
		// Builds one entry, labelled 用户类别, that opens UserTypeAct for the given staff member.
		LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ygjx_performancekind_view_container, null);
		PerformanceTypeViewManager mgr = new PerformanceTypeViewManager(
				R.drawable.ygjx_yhlb, basePerformance.getSalesman_desc(),
				"用户类别", addIntent(basePerformance, "staff", UserTypeAct.class));
		v.addView(mgr.getView());
		return v;
	}

	private Intent addIntent(BasePerformance basePerformance, String previous,
			Class<? extends Activity> clazz) {
		Intent intent = new Intent(this, clazz);
		// The end month is read when the intent is built, so it reflects the selection at the time
		// the staff view was drawn, not the time of the tap.
		intent.putExtra("endTime", getEndMonth());
		intent.putExtra("previous", previous == null ? "" : previous);
		intent.putExtra("salesman_id", basePerformance.getSalesman_id());
		return intent;
	}

	@Override
	public BasePerformance getPerformanceClassType() {
		return new Staff();
	}

	private final class TheSortPerformaceCallBack implements NetCallBack {

		@Override
		public void onSucess(Object o) {
			pb_load.setVisibility(View.GONE);
			tv_loaded.setVisibility(View.GONE);
			lv_staff_rank.setVisibility(View.VISIBLE);

			// The cast assumes the data manager delivers a List of Staff; sorting by Staff's
			// natural order and then reversing puts the list in descending order.
			List<Staff> list = (List<Staff>) o;
			Collections.sort(list);
			Collections.reverse(list);

			staffRankAdapter = new StaffRankAdapter(StaffPerformanceAct.this,
					list, endMonth);
			lv_staff_rank.setAdapter(staffRankAdapter);
		}

		@Override
		public void onFail(AppErr err) {
			_branchStaff.setEnabled(true);
			_companyStaff.setEnabled(true);
			pb_load.setVisibility(View.GONE);
			tv_loaded.setVisibility(View.VISIBLE);
			// Error type 1001 produces a scope-specific message chosen by flag; any other error
			// shows the message carried by the error.
			if (err.getErrType() == 1001) {
				if (flag == 2) {
					tv_loaded.setText("当前部门非营销部,无接单情况");
				} else if (flag == 1) {
					tv_loaded.setText("当前公司员工,无接单情况");
				}
			} else {
				tv_loaded.setText(err.getErrMsg());
			}
			tv_loaded.setTextColor(Color.GRAY);
			lv_staff_rank.setVisibility(View.VISIBLE);
			// Empties the previous ranking so that old rows do not remain visible under the error
			// text.
			if (staffRankAdapter != null && staffRankAdapter.dataList != null) {
				staffRankAdapter.dataList.clear();
				staffRankAdapter.notifyDataSetChanged();
			}
			MyToast.showToast(getApplicationContext(), err.getErrMsg());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared breadcrumb so the next screen built on it starts empty.
		Utils.setPerformancePosition("");
	}

	@Override
	public void onClick(View v) {
		// Each open rebuilds the twelve labels for the current year; months 1 to 9 are zero-padded
		// so that getEndMonth can read the month at fixed indexes.
		dataList = new ArrayList<String>();
		WeakReference<Calendar> wf = new WeakReference<Calendar>(
				Calendar.getInstance());
		wf.get().setTimeInMillis(System.currentTimeMillis());
		switch (v.getId()) {

		case R.id.ll_end_time:
			for (int i = 1; i <= 12; i++) {
				if (i <= 9) {
					dataList.add(wf.get().get(Calendar.YEAR) + "年0" + i + "月");
				} else {
					dataList.add(wf.get().get(Calendar.YEAR) + "年" + i + "月");
				}
			}
			showPopupWindow(ll_end_time, dataList);
			iv_end_time.setImageResource(R.drawable.arrow_up);
			break;

		}
	}

	/**
	 * 显示弹出窗口
	 */
	public void showPopupWindow(final View v, final List<?> dataList) {

		WindowManager windowMangaManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();

		// Created lazily and reused while it exists; the item click sets it to null after
		// dismissing, so the next open inflates a fresh layout.
		if (popupWindow == null) {
			view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ygjx_popupwindow_layout, null);
			popupWindow = new PopupWindow(view, width / 3, 300);
		}

		// 构造一个adapter，绑定数据
		ListView lv_popupwindow = (ListView) view
				.findViewById(R.id.lv_popupwindow);
		// The adapter is replaced on every open, so the list always shows the labels just built.
		lv_popupwindow.setAdapter(new PopupwindowAdapter(context, dataList));
		// 设置adapter监听器，设置item点击效果
		lv_popupwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				switch (v.getId()) {
				case R.id.ll_end_time:
					// Writes the chosen label and calls setViews, which rereads both periods and
					// reloads the current staff and the ranking.
					tv_end_time.setText(dataList.get(position).toString());
					setViews();
					break;

				}
				popupWindow.dismiss();
				popupWindow = null;
			}
		});

		// 使popupWindow聚焦，默认不聚焦，将导致adapter监听器失效
		popupWindow.setFocusable(true);
		// 使popupWindow之外可以点击
		popupWindow.setOutsideTouchable(true);
		// 关闭popupWindow时恢复箭头图标
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores the down arrow of whichever box opened the popup, also when it closes
				// through an outside touch.
				switch (v.getId()) {
				case R.id.ll_start_time:
					iv_start_time.setImageResource(R.drawable.arrow_down);
					break;

				case R.id.ll_end_time:
					iv_end_time.setImageResource(R.drawable.arrow_down);
					break;
				}
			}
		});
		// A background drawable is set together with setOutsideTouchable so that touches outside
		// the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// 显示popupWindow
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		int x = (windowManager.getDefaultDisplay().getWidth() / 2)
				- (popupWindow.getWidth() / 2);
		int[] location = new int[2];
		// 获取点击控件的location
		v.getLocationInWindow(location);
		int locationX = location[0];
		int locationY = location[1];

		// Placed at the top gravity, a quarter of the screen width left of the anchor's left edge
		// and just below the anchor's bottom in window coordinates.
		popupWindow.showAtLocation(v, Gravity.TOP, v.getLeft() - (width / 4),
				v.getHeight() + locationY);
	}

	public class PopupwindowAdapter extends BaseListAdapter {

		public PopupwindowAdapter(Activity context, List<?> obj) {
			super(context, obj);
		}

		@Override
		public View getView(final int position, View contentView, ViewGroup arg2) {
			// 获取自定义布局
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(
						R.layout.ygjx_item_popupwindow, null);
			}
			// Rows are read from the adapter's own dataList (inherited from BaseListAdapter), which
			// is the list given to the constructor; it must hold strings.
			String pi = (String) dataList.get(position);
			TextView tv_popupwindow = (TextView) contentView
					.findViewById(R.id.tv_popupwindow);
			tv_popupwindow.setText(pi);
			return contentView;
		}

	}

	public class PerformanceTypeViewManager {

		private Intent intent;
		private String performanceType;
		private int imgId;
		private String staffName;

		public PerformanceTypeViewManager(int imgId, String staffName,
				String performanceType, Intent intent) {
			this.imgId = imgId;
			this.performanceType = performanceType;
			this.intent = intent;
			this.staffName = staffName;
		}

		public View getView() {
			View v = LayoutInflater.from(context).inflate(
					R.layout.ygjx_performancekind_view, null);

			ImageView iv_performance_type = (ImageView) v
					.findViewById(R.id.iv_performance_type);
			TextView tv_performance_type = (TextView) v
					.findViewById(R.id.tv_performance_type);

			iv_performance_type.setBackground(context.getResources()
					.getDrawable(imgId));
			tv_performance_type.setText(performanceType);

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					context.startActivity(intent);

					// Replaces the shared breadcrumb with the page title joined to the staff name
					// by a colon, or the bare title when the name is null or empty.
					if (staffName != null && !"".equals(staffName)) {
						Utils.setPerformancePosition("我的接单" + ":" + staffName);
					} else {
						Utils.setPerformancePosition("我的接单");
					}
				}
			});

			return v;
		}
	}

	private final class TheCallBack implements NetCallBack {

		@Override
		public void onSucess(Object o) {
			closeProgressDlg();

			staffs = (List<Staff>) o;

			// Only the first element is used; a null or empty list leaves currentStaff null, so
			// the tip text is shown.
			if (staffs != null && staffs.size() >= 1) {
				currentStaff = staffs.get(0);
			}

			setCurrentStaffPerform(currentStaff, "当前员工非营销人员,无接单情况");
		}

		@Override
		public void onFail(AppErr err) {
			closeProgressDlg();
			currentStaff = null;
			// Error type 1001 gets the fixed non-sales tip; other errors show their own message in
			// the bar area and also in a toast.
			if (err.getErrType() == 1001) {
				setCurrentStaffPerform(currentStaff, "当前员工非营销人员,无接单情况");
			} else {
				setCurrentStaffPerform(currentStaff, err.getErrMsg());
			}
			Toast.makeText(StaffPerformanceAct.this, err.getErrMsg(),
					Toast.LENGTH_SHORT).show();
		}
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
	public void onBackPressed() {
		// Removes this page's ">title" segment added in onResume, leaving the earlier breadcrumb
		// for the previous screen.
		if (!"".equals(position)) {
			position = position.replace(">" + getWinTitle(), "");
			Utils.setPerformancePosition(position);
		}
		super.onBackPressed();
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// Trims the breadcrumb in the same way as the back key, then calls finish instead of
		// super.onBackPressed.
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!"".equals(position)) {
					position = position.replace(">" + getWinTitle(), "");
					Utils.setPerformancePosition(position);
				}
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}
}
