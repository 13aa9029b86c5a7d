/*
 * Binds performance rows to list views that draw four horizontal bars (orders, plans, issued
 * plans, challenges) scaled to a common maximum, plus a divider marking how far through the year
 * the end month lies. getView inflates and caches a ViewHolder per recycled view, picks the
 * scaling maximum from which values are non-zero, and posts width and margin changes so they apply
 * after the parent has been measured. The PerformanceAdapterInterface host supplies the entity
 * type, the drill-down view and the end month. PerformanceTypeViewManager builds one clickable
 * drill-down entry that starts a stored intent.
 */
package com.renrirex.commerceonline.performance_staff.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.Branch;
import com.renrirex.commerceonline.performance_staff.entity.Company;
import com.renrirex.commerceonline.performance_staff.entity.FinalUser;
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.performance_staff.entity.Supplier;
import com.renrirex.commerceonline.performance_staff.entity.UserType;
import com.renrirex.commerceonline.performance_staff.entity.Variety;
import com.renrirex.commerceonline.yhyb.widget.VerticalDivideLine;

import java.util.List;

public class FinalUserAdapter extends BaseListAdapter {

	private PerformanceAdapterInterface performanceAdapterInterface;

	public FinalUserAdapter(Activity context, List<?> obj, PerformanceAdapterInterface performanceAdapterInterface) {
		super(context, obj);

		this.performanceAdapterInterface = performanceAdapterInterface;

	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// The host's prototype decides which entity class the element at this position is cast to.
		BasePerformance bpf = getPerformanceClassType(position);
		ViewHolder holder = null;
		// Only a freshly inflated view gets its holder, layout animation and drill-down view; a
		// recycled view keeps these and is only rebound with the new row's values.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.ygjx_item_view_finaluser, null);

			holder = new ViewHolder();
			holder.ll_performance_kind_container = (LinearLayout) view
					.findViewById(R.id.ll_performance_kind_container);
			holder.ll_performance_kind = (LinearLayout) view
					.findViewById(R.id.ll_performance_kind);
			holder.tv_name = (TextView) view
					.findViewById(R.id.tv_name);
			holder.tv_yuan_tiaozhan = (TextView) view
					.findViewById(R.id.tv_yuan_tiaozhan);

			holder.iv_spread = (ImageView) view
					.findViewById(R.id.iv_spread);

			holder.challenges = (TextView) view
					.findViewById(R.id.tv_bottom);

			holder.plans = (TextView) view
					.findViewById(R.id.tv_center1);

			holder.issued = (TextView) view
					.findViewById(R.id.tv_center2);

			holder.orders = (TextView) view
					.findViewById(R.id.tv_top);
			holder.divide = (VerticalDivideLine) view
					.findViewById(R.id.tv_divide);
			holder.divide.setStrokeWidth(3);
			holder.ppv_layout = (FrameLayout) view.findViewById(R.id.fl_ppv);
			startAnim(holder.ppv_layout);

			// Added once per inflated view, so a recycled row keeps the drill-down view built for
			// the first row that used it.
			holder.ll_performance_kind_container.addView(performanceAdapterInterface.addPerformanceTypeView());

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Empty or null values parse as 0, which the case checks below rely on.
		float planF = getPerformance(bpf.getPlans()); // 计划
		float challengesF = getPerformance(bpf.getChallenges()); // 挑战
		float ordersF = getPerformance(bpf.getOrders()); // 接单

		float issuedplanF = getPerformance(bpf.getIssuedplan()); // 下发计划

		// The scaling maximum depends on which values are non-zero; divider padding is 1, 2, 3 or
		// 4 dp by case, and each case keeps maxF above zero, so the divisions below are defined.
		float maxF = planF;
		// 只接单
		if (planF == challengesF && challengesF == issuedplanF && issuedplanF == 0 && ordersF != 0) {
			setPadding(holder.divide, (int) dp2px(1));
			// Only orders is non-zero, so the orders bar fills the full width.
			maxF = ordersF;
		} else if (planF == challengesF && challengesF == ordersF && ordersF == 0 && issuedplanF != 0) { // 只下发
			setPadding(holder.divide, (int) dp2px(2));
			maxF = issuedplanF;
		} else if (ordersF == challengesF && challengesF == issuedplanF && issuedplanF == 0 && planF != 0) { // 只计划
			// Only the plan is non-zero; maxF keeps its default planF, so the plan bar is full.
			setPadding(holder.divide, (int) dp2px(3));
		} else if (planF == challengesF && challengesF == ordersF && issuedplanF == ordersF && ordersF == 0) { // 都没有
			setPadding(holder.divide, (int) dp2px(3));
			// All four are zero: the plan is set to 100 against a maximum of 100, giving a full
			// plan bar and empty others.
			planF = maxF = 100;

		} else { // 多项都有
			setPadding(holder.divide, (int) dp2px(4));

			// Several values are non-zero, so the largest of the four becomes the maximum.
			maxF = planF > challengesF ? planF : challengesF;
			maxF = maxF > ordersF ? maxF : ordersF;
			maxF = maxF > issuedplanF ? maxF : issuedplanF;
		}

		// With plan 80, challenge 100, orders 50 and issued 0, maxF is 100 and the bars take 0.8,
		// 1.0, 0.5 and 0 of the usable width.
		setChildWidth(holder.challenges, challengesF / (maxF));

		setChildWidth(holder.plans, planF / (maxF));

		setChildWidth(holder.issued, issuedplanF / (maxF));

		setChildWidth(holder.orders, ordersF / (maxF));
		// getEndMonth returns a float, so the division is fractional: end month 6 with plan 80 of
		// max 100 gives 6/12*0.8 = 0.4 of the usable width.
		setDivideParams(holder.divide, performanceAdapterInterface.getEndMonth()/12*planF/(maxF));

		holder.tv_name.setText(bpf.getUser_name());
		String planPfS = formatPer(bpf.getPlans_per());
		String challeges_per = formatPer(bpf.getChallenges_per());
		String issuedplan_per = formatPer(bpf.getIssuedplan_per());
		String zmon_per = formatPer(bpf.getZmon_per());

		// Two lines: issued-plan percent over plan percent, then challenge percent over zmon
		// percent.
		holder.tv_yuan_tiaozhan.setText(issuedplan_per + "/" + planPfS + "\r\n" + challeges_per
				+ "/" + zmon_per);

		// The row's spread flag drives both the arrow icon and whether the drill-down panel is
		// visible.
		if (bpf.isSpread()) {
			holder.iv_spread.setImageResource(R.drawable.arrow_up);
			holder.ll_performance_kind.setVisibility(View.VISIBLE);
		} else {
			holder.iv_spread.setImageResource(R.drawable.arrow_down);
			holder.ll_performance_kind.setVisibility(View.GONE);
		}
		return view;
	}

	private void setPadding(View v, int padding) {
		v.setPadding(0, padding, 0, padding);
	}

	private void setChildWidth(final View v, final float percentage) {
		// Posted because the parent's width is 0 until layout has run; the Runnable reads it once
		// measured.
		v.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams params = v.getLayoutParams();
				int parentWidth = ((ViewGroup) v.getParent()).getWidth();
				// Usable width is the parent minus 6 dp; a 306 px parent at density 1 gives (306 -
				// 6.5) * 0.5 = 149 px for a half bar.
				params.width = (int) ((parentWidth - dp2px(6)) * percentage);
				v.setLayoutParams(params);
			}
		});
	}

	/**
	 * 左边距为父布局宽度的比例
	 * 
	 * @param v
	 * @param leftMargin
	 */
	private void setDivideParams(final View v, final float leftMargin) {
		v.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
						.getLayoutParams();
				int parentWidth = ((ViewGroup) v.getParent()).getWidth();
				// Uses the same usable width as the bars, so the divider lines up with the bar
				// scale.
				params.leftMargin = (int) ((parentWidth - dp2px(6)) * leftMargin);
				v.setLayoutParams(params);
				v.postInvalidate();
			}
		});
	}

	// 空值返回 "0"，不带 % 的数值四舍五入后加 %
	private String formatPer(String per) {
		// Null or empty yields "0" without a percent sign, text already containing "%" is kept as
		// is, and anything else is rounded, so "87.6" becomes "88%"; non-numeric text makes
		// Double.parseDouble throw.
		if (per != null && !"".equals(per)) {
			if (!per.contains("%")) {
				per = Math.round(Double.parseDouble(per)) + "%";
			}
		} else {
			per = "0";
		}
		return per;

	}

	private float getPerformance(String per) {
		if (per != null && !"".equals(per))
			return Float.parseFloat(per);
		return 0;
	}

	private float dp2px(float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 makes the later int cast round to nearest rather than truncate.
		return (dp * scale + 0.5f);
	}

	private void startAnim(ViewGroup layout) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.performance_progressed_anim);
		animation.setInterpolator(new OvershootInterpolator(1f));

		LayoutAnimationController lac = new LayoutAnimationController(animation);
		// Children of the bar frame animate in reverse order; a delay of 1 is a fraction of the
		// animation duration, so each child starts one full duration after the previous.
		lac.setOrder(LayoutAnimationController.ORDER_REVERSE);
		lac.setDelay(1);
		layout.setLayoutAnimation(lac);
	}

	public class ViewHolder {
		TextView tv_name;
		LinearLayout ll_performance_kind;
		LinearLayout ll_performance_kind_container;
		TextView tv_yuan_tiaozhan;
		ImageView iv_spread;

		TextView plans;
		TextView orders;
		TextView issued;
		TextView challenges;
		VerticalDivideLine divide;
		FrameLayout ppv_layout;
	}

	/**
	 * Each getView call inflates a new entry; every click starts the same intent given at
	 * construction.
	 */
	public class PerformanceTypeViewManager {

		private int imgId;
		private String performanceType;
		private Intent intent;

		/**
		 * 
		 * @param imgId
		 *            图片id
		 * @param performanceType
		 *            类型名称
		 * @param intent
		 *            跳转意图
		 */
		public PerformanceTypeViewManager(int imgId, String performanceType, Intent intent) {
			this.imgId = imgId;
			this.performanceType = performanceType;
			this.intent = intent;
		}

		/**
		 * 获取view
		 * 
		 * @return
		 */
		public View getView() {
			View v = LayoutInflater.from(context).inflate(R.layout.ygjx_performancekind_view, null);
			ImageView iv_performance_type = (ImageView) v.findViewById(R.id.iv_performance_type);
			TextView tv_performance_type = (TextView) v.findViewById(R.id.tv_performance_type);

			iv_performance_type.setBackgroundDrawable(context.getResources().getDrawable(imgId));
			tv_performance_type.setText(performanceType);

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					context.startActivity(intent);
				}
			});
			return v;
		}
	}

	/**
	 * Supplies the drill-down view added to each new row, the entity prototype used for casting,
	 * and the end month used to place the divider.
	 */
	public interface PerformanceAdapterInterface {

		public View addPerformanceTypeView();

		public BasePerformance getPerformanceClassType();

		public float getEndMonth();
	}

	public BasePerformance getPerformanceClassType(int position) {
		// Checked in a fixed order against seven entity types; an element of a different class
		// makes the cast throw, and a prototype of none of these types yields null.
		BasePerformance bp = performanceAdapterInterface.getPerformanceClassType();
		if (bp instanceof Staff)
			return (Staff) dataList.get(position);
		if (bp instanceof Branch)
			return (Branch) dataList.get(position);
		if (bp instanceof Company)
			return (Company) dataList.get(position);
		if (bp instanceof FinalUser)
			return (FinalUser) dataList.get(position);
		if (bp instanceof Supplier)
			return (Supplier) dataList.get(position);
		if (bp instanceof UserType)
			return (UserType) dataList.get(position);
		if (bp instanceof Variety)
			return (Variety) dataList.get(position);
		return null;
	}
}
