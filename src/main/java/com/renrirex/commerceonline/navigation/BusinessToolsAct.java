/*
 * Shows a grid of entry tiles under a navigation bar and turns each tap into a jump to another
 * screen. findViews looks up the tiles, sets the bar title directly and attaches the shared
 * listener ocl to them, except the overseas tile. ocl switches on the tapped view's id to pick a
 * target activity, a placeholder dialog or a permission check. A stored language flag decides
 * whether the overseas tile is shown. onResume and onPause bracket the time the screen is visible
 * with page-statistics calls.
 */
package com.renrirex.commerceonline.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.commonproblem.activity.IndexProblemActivity;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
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

public class BusinessToolsAct extends BaseNaviBarActivity {

	private WebView webView;

	/**
	 * Tile containers looked up in findViews; each one that gets ocl is matched by its resource id
	 * in the switch below.
	 */
	private LinearLayout ll_gsjx;// 公司绩效
	private LinearLayout ll_ygjx;// 员工绩效
	private LinearLayout ll_ywsp;// 业务审批
	private LinearLayout ll_zflr;
	private LinearLayout ll_kghcy;
	private LinearLayout ll_dyzx;
	private LinearLayout ll_gd;// 更多
	private LinearLayout ll_kskh;
	private LinearLayout ll_gybg;
	private LinearLayout ll_fwyz;// 服务验真
	private LinearLayout ll_bgjgcx;
	private TextView tv_undealt_count;

	private LinearLayout ll_kccx;// 库存查询
	private LinearLayout ll_zlyycx;// 质量异议查询
	private LinearLayout ll_hkcx;// 回款查询
	private LinearLayout ll_kpcx;// 开票查询
	private LinearLayout ll_xdqr;// 询单确认
	private LinearLayout ll_lldqr;// 联络单确认
	private LinearLayout ll_jsbzcx;// 技术标准查询
	private LinearLayout ll_kghcx;// 可供货查询
	private LinearLayout ll_scqbcx;// 市场情报查询
	private LinearLayout ll_cjwt;// 常见问题
	private LinearLayout ll_txl;// 通讯录

	/**
	 * Never gets a click listener here; only its visibility is set in findViews, from the overseas
	 * flag.
	 */
	private LinearLayout ll_overseas; // 海外

	private Button navi_bar_left_btn;

	private LinearLayout ll_hd;// 活动
	private ImageView iv_hot;

	/**
	 * 点击事件
	 */
	View.OnClickListener ocl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatch uses the resource id alone, so a tile reacts only if its id has a case here
			// and it was given ocl in findViews. Each plain startActivity leaves this screen on
			// the back stack under the opened one.
			switch (v.getId()) {

			case R.id.ll_ygjx:// 员工绩效
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, StaffPerformanceAct.class));
				break;
			case R.id.ll_fwyz:// 服务验真
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, IndexAuthenticityAct.class));
				break;
			case R.id.ll_xdqr:// 询单确认
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, InquiryAct.class));
				break;
			case R.id.ll_lldqr:// 联络单确认
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, LiaisonListAct.class));
				break;
			case R.id.ll_gsjx:// 公司绩效
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, CompanyPerformanceAct.class));
				break;

			case R.id.ll_ywsp:// 业务审批
				// Only the exact stored value "1" opens the business centre, with a comefrom extra
				// of CommerceOnlineIndex. Any other value, including null (the constant-first
				// equals does not throw on it), only shows the no-permission toast.
				String isValidation=Utils.getIsValidation(BusinessToolsAct.this);
				if("1".equals(isValidation)){
					BusinessToolsAct.this
							.startActivity(new Intent(BusinessToolsAct.this,BusinessCenterAct.class)
									.putExtra("comefrom","CommerceOnlineIndex"));
				}else{
					MyToast.showToast(BusinessToolsAct.this, "无权限查看");
				}
				break;
			case R.id.ll_zflr:
				// This tile, like ll_kghcy and ll_dyzx, shows a one-button dialog. With a null
				// button listener, tapping the button just dismisses the dialog.
				new AlertDialog.Builder(BusinessToolsAct.this)
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_kghcy:
				new AlertDialog.Builder(BusinessToolsAct.this)
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_kccx:// 库存查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, InventoryAct.class));
				break;
			case R.id.ll_zlyycx:// 质量异议查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, QualityObjectionAct.class));
				break;
			case R.id.ll_hkcx:// 回款查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, ReceivableAct.class));
				break;
			case R.id.ll_kpcx:// 开票查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, InvoiceAct.class));
				break;
			case R.id.ll_jsbzcx:// 技术标准查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, TechnologyAct.class));
				break;

			case R.id.ll_kghcx:// 可供货查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, SupplyProductAct.class));
				break;

			case R.id.ll_bgjgcx:
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, IndexPriceAct.class));
				break;
			case R.id.ll_scqbcx:// 市场情报查询
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, MarketPriceIndexAct.class));
				break;

			case R.id.ll_gybg:
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, AboutBaosteelAct.class));
				break;
			case R.id.ll_txl:
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, ContactsAct.class));
				break;
			case R.id.ll_cjwt:

				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, IndexProblemActivity.class));

				break;
			case R.id.ll_hd:
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, BroadActivityAct.class));
				break;
			case R.id.ll_dyzx:
				new AlertDialog.Builder(BusinessToolsAct.this)
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_gd:
				BusinessToolsAct.this.startActivity(new Intent(
						BusinessToolsAct.this, MoreInfoAct.class));
				break;
			}
		}
	};


	/**
	 * Layout for this screen. findViews expects every id it looks up to exist here: a missing one
	 * gives null from findViewById, and the next setOnClickListener or setVisibility call on it
	 * throws.
	 */
	protected int getLayoutId() {
		return R.layout.gtx_ywgj_business;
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
	public void setLeftButton(final Button leftBtn) {
		leftBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_customer_btn));
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void findViews() {

		TextView tv_title = (TextView) findViewById(R.id.tv_navi_bar_title);
		tv_title.setText("业务&工具");
		ll_gsjx = (LinearLayout) findViewById(R.id.ll_gsjx);
		ll_ygjx = (LinearLayout) findViewById(R.id.ll_ygjx);
		ll_ywsp = (LinearLayout) findViewById(R.id.ll_ywsp);
		ll_zflr = (LinearLayout) findViewById(R.id.ll_zflr);
		ll_kghcy = (LinearLayout) findViewById(R.id.ll_kghcy);
		ll_dyzx = (LinearLayout) findViewById(R.id.ll_dyzx);
		ll_gd = (LinearLayout) findViewById(R.id.ll_gd);
		ll_kskh = (LinearLayout) findViewById(R.id.ll_kskh);
		ll_gybg = (LinearLayout) findViewById(R.id.ll_gybg);
		ll_fwyz = (LinearLayout) findViewById(R.id.ll_fwyz);
		ll_bgjgcx = (LinearLayout) findViewById(R.id.ll_bgjgcx);
		tv_undealt_count = (TextView) findViewById(R.id.tv_undealt_count);
		ll_kccx = (LinearLayout) findViewById(R.id.ll_kccx);
		ll_zlyycx = (LinearLayout) findViewById(R.id.ll_zlyycx);
		ll_hkcx = (LinearLayout) findViewById(R.id.ll_hkcx);
		ll_kpcx = (LinearLayout) findViewById(R.id.ll_kpcx);
		ll_xdqr = (LinearLayout) findViewById(R.id.ll_xdqr);
		ll_lldqr = (LinearLayout) findViewById(R.id.ll_lldqr);
		ll_jsbzcx = (LinearLayout) findViewById(R.id.ll_jsbzcx);
		ll_kghcx = (LinearLayout) findViewById(R.id.ll_kghcx);
		ll_scqbcx = (LinearLayout) findViewById(R.id.ll_scqbcx);
		ll_cjwt = (LinearLayout) findViewById(R.id.ll_cjwt);
		ll_txl = (LinearLayout) findViewById(R.id.ll_txl);
		ll_overseas = (LinearLayout) findViewById(R.id.ll_overseas);
		ll_hd = (LinearLayout) findViewById(R.id.ll_hd);
		// The right bar button is set to GONE, so it takes no space. The left one is forced
		// visible and given the same background that setLeftButton uses.
		findViewById(R.id.navi_bar_right_btn).setVisibility(View.GONE);
		navi_bar_left_btn = (Button) findViewById(R.id.navi_bar_left_btn);
		navi_bar_left_btn.setVisibility(View.VISIBLE);
		navi_bar_left_btn.setBackgroundResource(R.drawable.bg_customer_btn);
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
		ll_txl.setOnClickListener(ocl);
		navi_bar_left_btn.setOnClickListener(ocl);
		ll_hd.setOnClickListener(ocl);

		// 海外员工才显示海外入口
			String isOverSeasEmployees = Utils
					.getIsOverseasEmployees();
			Log.i("isOverSeasEmployees", isOverSeasEmployees);
			if ("cn".equals(isOverSeasEmployees)) {
				ll_overseas.setVisibility(View.GONE);
			} else if ("en".equals(isOverSeasEmployees)) {
				ll_overseas.setVisibility(View.VISIBLE);
			}
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end use the same page name so the statistics library can pair them into one
		// visit; changing one name without the other breaks that pairing.
		StatService.onPageStart(this, "助手");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "助手");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
