/*
 * Builds a business-and-tools screen of tappable LinearLayout entries, all sharing one click
 * listener that either opens an activity, shows a placeholder dialog, or checks a stored flag
 * before opening. getLayoutId supplies the layout to BaseFragment, and findView binds the views,
 * attaches the listener and sets the overseas entry's visibility once from a value read through
 * Utils. setViews, initData and saveLog add nothing. onResume and onPause report the page to Baidu
 * mobile statistics under the navigation bar title.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.commonproblem.activity.IndexProblemActivity;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.more.activity.MoreInfoAct;
import com.renrirex.commerceonline.performance_staff.act.CompanyPerformanceAct;
import com.renrirex.commerceonline.performance_staff.act.StaffPerformanceAct;
import com.renrirex.commerceonline.price.activity.IndexPriceAct;
import com.renrirex.commerceonline.query.InquiryAct;
import com.renrirex.commerceonline.query.InventoryAct;
import com.renrirex.commerceonline.query.InvoiceAct;
import com.renrirex.commerceonline.query.LiaisonListAct;
import com.renrirex.commerceonline.query.MarketPriceIndexAct;
import com.renrirex.commerceonline.query.QualityObjectionAct;
import com.renrirex.commerceonline.query.ReceivableAct;
import com.renrirex.commerceonline.query.SupplyProductAct;
import com.renrirex.commerceonline.query.TechnologyAct;

/**
 * Each entry field is a row in the layout, and its R.id value is what the shared listener switches
 * on to choose the action.
 */
public class GTX_BusinessToolsFragment extends BaseFragment {

	/**公司绩效*/
	private LinearLayout ll_gsjx;
	/**员工绩效*/
	private LinearLayout ll_ygjx;
	/**业务审批中心*/
	private LinearLayout ll_ywsp;
	private LinearLayout ll_zflr;
	private LinearLayout ll_kghcy;
	private LinearLayout ll_dyzx;
	/**更多*/
	private LinearLayout ll_gd;
	private LinearLayout ll_kskh;
	/**关于宝钢*/
	private LinearLayout ll_gybg;
	/**防伪验证*/
	private LinearLayout ll_fwyz;
	private LinearLayout ll_bgjgcx;
	/**未处理代办个数*/
	private TextView tv_undealt_count;
	private LinearLayout ll_kccx;
	private LinearLayout ll_zlyycx;
	private LinearLayout ll_hkcx;
	private LinearLayout ll_kpcx;
	private LinearLayout ll_xdqr;
	private LinearLayout ll_lldqr;
	private LinearLayout ll_jsbzcx;
	private LinearLayout ll_kghcx;
	private LinearLayout ll_scqbcx;
	private LinearLayout ll_cjwt;
	private LinearLayout ll_overseas;
	private WebView webView;
	/**
	 * Layout inflated for this fragment; every id looked up in findView must exist in it, or the
	 * matching field is null and the setOnClickListener call on it throws.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.gtx_ywgj_business;
	}

	/**
	 * Binds all views from the inflated root, then attaches the listener. The lookups must come
	 * first because setOnClickListener is called on the fields they fill.
	 */
	@Override
	protected void findView(View v) {
		ll_gsjx = (LinearLayout) v.findViewById(R.id.ll_gsjx);
		ll_ygjx = (LinearLayout) v.findViewById(R.id.ll_ygjx);
		ll_ywsp = (LinearLayout) v.findViewById(R.id.ll_ywsp);
		ll_zflr = (LinearLayout) v.findViewById(R.id.ll_zflr);
		ll_kghcy = (LinearLayout) v.findViewById(R.id.ll_kghcy);
		ll_dyzx = (LinearLayout) v.findViewById(R.id.ll_dyzx);
		ll_gd = (LinearLayout) v.findViewById(R.id.ll_gd);
		ll_kskh = (LinearLayout) v.findViewById(R.id.ll_kskh);
		ll_gybg = (LinearLayout) v.findViewById(R.id.ll_gybg);
		ll_fwyz = (LinearLayout) v.findViewById(R.id.ll_fwyz);
		ll_bgjgcx = (LinearLayout) v.findViewById(R.id.ll_bgjgcx);
		tv_undealt_count = (TextView) v.findViewById(R.id.tv_undealt_count);
		ll_kccx = (LinearLayout) v.findViewById(R.id.ll_kccx);
		ll_zlyycx = (LinearLayout) v.findViewById(R.id.ll_zlyycx);
		ll_hkcx = (LinearLayout) v.findViewById(R.id.ll_hkcx);
		ll_kpcx = (LinearLayout) v.findViewById(R.id.ll_kpcx);
		ll_xdqr = (LinearLayout) v.findViewById(R.id.ll_xdqr);
		ll_lldqr = (LinearLayout) v.findViewById(R.id.ll_lldqr);
		ll_jsbzcx = (LinearLayout) v.findViewById(R.id.ll_jsbzcx);
		ll_kghcx = (LinearLayout) v.findViewById(R.id.ll_kghcx);
		ll_scqbcx = (LinearLayout) v.findViewById(R.id.ll_scqbcx);
		ll_cjwt = (LinearLayout) v.findViewById(R.id.ll_cjwt);
		ll_overseas = (LinearLayout) v.findViewById(R.id.ll_overseas);

		// All registered rows share one listener instance, so any new row only needs a case added
		// in onClick; ll_overseas is not registered here.
		ll_gsjx.setOnClickListener(ocl);
		ll_ygjx.setOnClickListener(ocl);
		ll_ywsp.setOnClickListener(ocl);
		ll_zflr.setOnClickListener(ocl);
		ll_dyzx.setOnClickListener(ocl);
		ll_kghcy.setOnClickListener(ocl);
		ll_gd.setOnClickListener(ocl);
		ll_kskh.setOnClickListener(ocl);
		ll_gybg.setOnClickListener(ocl);
		ll_fwyz.setOnClickListener(ocl);
		ll_bgjgcx.setOnClickListener(ocl);
		ll_kccx.setOnClickListener(ocl);
		ll_zlyycx.setOnClickListener(ocl);
		ll_hkcx.setOnClickListener(ocl);
		ll_kpcx.setOnClickListener(ocl);
		ll_xdqr.setOnClickListener(ocl);
		ll_lldqr.setOnClickListener(ocl);
		ll_jsbzcx.setOnClickListener(ocl);
		ll_kghcx.setOnClickListener(ocl);
		ll_scqbcx.setOnClickListener(ocl);
		ll_cjwt.setOnClickListener(ocl);

		// Visibility is set only for the two known values: "cn" hides the overseas row, "en" shows
		// it, and any other value, including null, leaves whatever visibility the layout declares.
		String isOverSeas = Utils.getIsOverseasEmployees();
		if("cn".equals(isOverSeas)){
			//国内员工
			ll_overseas.setVisibility(View.GONE);
		}else if("en".equals(isOverSeas)){
			ll_overseas.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used both as the bar title and as the page name sent to StatService, so renaming it changes
	 * how the page is reported.
	 */
	@Override
	protected String getNaviBarTitle() {
		return "业务&工具";
	}

	@Override
	protected void setViews() {
	}

	@Override
	protected void initData() {
	}
	/**
	 * Declared as a field initializer. Every case calls getActivity() when clicked, which relies
	 * on the fragment still being attached at that moment.
	 */
	View.OnClickListener ocl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it;
			// Most cases build an explicit Intent for one activity and start it. Three ids show a
			// dialog instead, and ll_ywsp is gated.
			switch (v.getId()) {
			case R.id.ll_ygjx:
				it = new Intent(getActivity(), StaffPerformanceAct.class);
				startActivity(it);
				break;
			case R.id.ll_fwyz:
				it = new Intent(getActivity(), IndexAuthenticityAct.class);
				startActivity(it);
				break;
			case R.id.ll_xdqr:
				it = new Intent(getActivity(), InquiryAct.class);
				startActivity(it);
				break;
			case R.id.ll_lldqr:
				it = new Intent(getActivity(), LiaisonListAct.class);
				startActivity(it);
				break;
			case R.id.ll_gsjx:
				it = new Intent(getActivity(), CompanyPerformanceAct.class);
				startActivity(it);
				break;
			case R.id.ll_ywsp:
				// Reads the private "loginInfo" preferences on every tap, so a flag written there
				// after login takes effect without reopening this screen.
				SharedPreferences preferences = getActivity().getSharedPreferences("loginInfo",Context.MODE_PRIVATE);
				// A missing key gives "", which fails the check below, so the approval entry stays
				// closed until the flag is stored.
				String isValidation = preferences.getString("isValidation", "");
				// Only the exact string "1" opens BusinessCenterAct. For example, "0", "true" or
				// "" all fall to the toast.
				if ("1".equals(isValidation)){
					it = new Intent(getActivity(), BusinessCenterAct.class);
				startActivity(it);
				} else {
					// Denied access gives only a toast; nothing is navigated or stored.
					MyToast.showToast(getActivity(), "无权限查看");
				}
				break;
			case R.id.ll_zflr:
				// The positive button has a null listener, so tapping it just dismisses the
				// dialog. The same dialog is built separately for ll_kghcy and ll_dyzx.
				new AlertDialog.Builder(getActivity())
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_kghcy:
				new AlertDialog.Builder(getActivity())
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_kccx:
				it = new Intent(getActivity(),InventoryAct.class);
				startActivity(it);
				break;
			case R.id.ll_zlyycx:
				it = new Intent(getActivity(),QualityObjectionAct.class);
				startActivity(it);
				break;
			case R.id.ll_hkcx:
				it = new Intent(getActivity(),ReceivableAct.class);
				startActivity(it);
				break;
			case R.id.ll_kpcx:
				it = new Intent(getActivity(),InvoiceAct.class);
				startActivity(it);
				break;
			case R.id.ll_jsbzcx:
				it = new Intent(getActivity(),TechnologyAct.class);
				startActivity(it);
				break;
			case R.id.ll_kghcx:
				it = new Intent(getActivity(),SupplyProductAct.class);
				startActivity(it);
				break;
			case R.id.ll_bgjgcx:
				it = new Intent(getActivity(), IndexPriceAct.class);
				startActivity(it);
				break;
			case R.id.ll_scqbcx:
				it = new Intent(getActivity(),MarketPriceIndexAct.class);
				startActivity(it);
				break;
			case R.id.ll_gybg:
				it = new Intent(getActivity(),AboutBaosteelAct.class);
				startActivity(it);
				break;
			case R.id.ll_cjwt:
				it = new Intent(getActivity(), IndexProblemActivity.class);
				startActivity(it);
				break;
			case R.id.ll_dyzx:
				new AlertDialog.Builder(getActivity())
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_gd:
				it = new Intent(getActivity(), MoreInfoAct.class);
				startActivity(it);
				break;
			// A registered id with no case, such as ll_kskh, ends here and the tap has no visible
			// effect.
			default:
				break;
			}
		}
	};

	/**
	 * Overrides the base class hook with an empty body, so this screen writes no log entry through
	 * it.
	 */
	@Override
	public void saveLog() {

	}


	/**
	 * Each onPageStart pairs with the onPageEnd in onPause, and both use the same title string so
	 * the statistics library can match the two calls.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume so the base class finishes resuming before the page is
		// reported.
		StatService.onPageStart(getActivity(), getNaviBarTitle());
	}
	/**
	 * Ends the statistics page started in onResume. If the title string differed between the two
	 * calls, the visit would not be closed under the same name.
	 */
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), getNaviBarTitle());
	}
}
