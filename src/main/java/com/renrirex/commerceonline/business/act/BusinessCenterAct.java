/*
 * Shows a grid of approval categories, each a Business entry supplied by the BusinessData
 * singleton, and sends a tap on an entry to the screen that handles that category. When the screen
 * is shown, the grid is first filled from BusinessData's local list and then a network request
 * starts. A Handler registered with BusinessData in initViewDataMgr receives message codes: these
 * open or close the progress dialog, swap in the list fetched from the network, or ask
 * BusinessData for a further call. Each recognised tap is written as an operation record through
 * dbHelper, and most open IndexForBusinessActivity with an integer "flag" extra taken from the
 * constants at the end. The "comefrom" extra read at start decides where the back key leads.
 */
package com.renrirex.commerceonline.business.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.ContractPolicy.activity.ContractPolicyActivity;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.GridViewAdapter;
import com.renrirex.commerceonline.business.dataMgr.BusinessData;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.contractNfSh.activity.ContractNfShActivity;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.BusinessFeteActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.CachetActivity;
import com.renrirex.commerceonline.threebestport.activity.DealDemandActivity;
import com.renrirex.commerceonline.widget.PagingViewAdapter;

import java.util.List;

/**
 * Activity on the navigation-bar base class. The overridden hooks below supply the layout, find
 * and wire the grid, and configure the bar buttons. Fields are filled by these hooks, not at
 * construction, so the hooks that read gridview depend on findViews having run first.
 */
public class BusinessCenterAct extends BaseNaviBarActivity {
	/**
	 * Null until findViews assigns it; setViews and setViewsShow both dereference it.
	 */
	private GridView gridview;
	/**
	 * Entries shown in the grid, which the click listener reads by position. Replaced in
	 * setViewsShow and again when the handler receives code 1101.
	 */
	private List<Business> list;
	private TextView topTitleText;
	/**
	 * Rebuilt around the new list each time the handler receives code 1101.
	 */
	private GridViewAdapter adapter;
	private int pageCount = 12; // 定义每页显示几个记录
	/**
	 * May be null when the caller passes no extra. Every comparison calls equals on the literal,
	 * so null is tolerated and treated like any unknown value.
	 */
	private String comefromFlag; // 调入的入口标识

	@Override
	protected void getParentParas() {
		// getStringExtra returns null when the extra is absent, so onBackPressed then takes its
		// plain finish branch.
		comefromFlag = getIntent().getStringExtra("comefrom");
	}
	
	@Override
	protected void setViews() {
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("CommerceOnlineIndex".equals(comefromFlag)) {
					finish();
				} else if ("TestService".equals(comefromFlag)) {
					Intent intent = new Intent();
					intent.setAction(ConstantData.ACTION_NAVIGATION);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			}
		};
		// itemOCL is a field initialiser, so it is already assigned when this method runs, even
		// though it is declared further down.
		gridview.setOnItemClickListener(itemOCL);
	}

	@Override
	protected void getShowData() {
	}

	/**
	 * Receives the messages that BusinessData is given through initViewDataMgr. The no-argument
	 * Handler binds to the looper of the thread creating the activity, so handleMessage runs there
	 * and may touch views. Codes 1100, 1101 and 10018 are handled; any other code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1100) {
				// Loading dialog for code 1100; code 1101 is where this class closes it again.
				showProgressDlg(getResources().getString(R.string.loading));
			}
			if (msg.what == 1101) {
				closeProgressDlg();
				// The network list replaces the field and a new adapter is built around it. The
				// grid and the click listener then index the same list, so a tap maps to the entry
				// it shows.
				list = BusinessData.getInstance(BusinessCenterAct.this)
						.getGridViewItemListFromNet();
				adapter = new GridViewAdapter(context, list);
				gridview.setAdapter(adapter);
			}else if(msg.what == 10018){
				// Code 10018 only forwards to BusinessData; nothing on screen changes here.
				BusinessData.getInstance(BusinessCenterAct.this).callServiceForShouYe();
			}
		};
	};

	/**
	 * Opens the loading dialog, then asks BusinessData for the details. In this class only the
	 * handler's 1101 branch calls closeProgressDlg, so the dialog stays up until a 1101 message
	 * arrives.
	 */
	public void callService() {
		showProgressDlg(getResources().getString(R.string.loading));
		BusinessData.getInstance(this).getYDSPDetail();
	}

	@Override
	protected void initViewDataMgr() {
		// Hands the handler to BusinessData. handler is a field initialiser, so it is non-null by
		// the time this hook runs.
		viewDataMgr = BusinessData.initDataMgr(this, handler);
	}

	/**
	 * Paging adapter over an untyped list whose elements must be Business, because setItem casts
	 * each one. It stores the context and list references exactly as passed in.
	 */
	public class MyAdapter implements PagingViewAdapter {
		private Context context;
		private List list;
		ImageView image;
		TextView unreadText, untreadedText;
		RelativeLayout bottom_bg_layout;

		public MyAdapter(Context context, List list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public List<?> getDataList() {
			return list;
		}

		@Override
		public View setItem(Context context, int position) {
			System.out.println(position);
			View convertView = LayoutInflater.from(context).inflate(
					R.layout.item_businessapprove, null);

			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			bottom_bg_layout = (RelativeLayout) convertView
					.findViewById(R.id.bottom_bg_layout);

			image = (ImageView) convertView
					.findViewById(R.id.businessImageView);
			unreadText = (TextView) convertView.findViewById(R.id.unreadText);
			untreadedText = (TextView) convertView
					.findViewById(R.id.untreatedText);
			// Throws ClassCastException if the list holds anything other than Business.
			Business b = (Business) list.get(position);
			// The value from getmBusinessPic is used directly as a drawable resource id.
			image.setImageResource(b.getmBusinessPic());
			// Joining with an empty string turns each count into text. Passing a bare int to
			// setText would instead look it up as a string resource id.
			unreadText.setText(b.getmUnRead() + "");
			untreadedText.setText(b.getmUnTreated() + "");

			return convertView;
		}
	}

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

	/**
	 * Left empty; the right button is set up through btn_right in setViewsShow instead.
	 */
	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// The left button only finishes the activity. It skips the TestService navigation that
		// onBackPressed performs.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			    finish();
			}
		};
		leftBtn.setOnClickListener(listener);
	}

	@Override
	public String getWinTitle() {
		// Screen title. The same text is the second label in every operation record this screen
		// writes.
		return "业务审批";
	}

	/**
	 * Example: with comefrom "TestService", the ACTION_NAVIGATION activity starts with
	 * FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing instance of it in
	 * the task, and then this screen finishes. With "CommerceOnlineIndex", null or any other
	 * value, the screen just finishes.
	 */
	@Override
	public void onBackPressed() {
		if ("CommerceOnlineIndex".equals(comefromFlag)) {
			finish();
		} else if ("TestService".equals(comefromFlag)) {
			Intent intent = new Intent();
			intent.setAction(ConstantData.ACTION_NAVIGATION);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		// Layout that must contain the view with id gridview, which findViews looks up.
		return R.layout.ywsp_bussiness_center;
	}

	@Override
	protected void findViews() {
		// The cast assumes R.id.gridview is a GridView in the layout from getLayoutId. A missing
		// id leaves the field null for the later hooks.
		gridview = (GridView) this.findViewById(R.id.gridview);
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void setViewsShow() {
		// Local list first, so the grid shows entries before the network reply arrives. The
		// adapter is created only when the grid has none, so later calls keep the existing adapter
		// while the list field is reassigned.
		list = BusinessData.getInstance(this).getGridViewItemList();
		if (gridview.getAdapter() == null) {
			adapter = new GridViewAdapter(context, list);
			gridview.setAdapter(adapter);
		}
		// The right button shows a settings icon and is wired here, because setRightButton does
		// nothing.
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setBackgroundResource(R.drawable.ywsp_setting);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the tap under the labels 首页 / 业务审批 / 设置 before opening the settings
				// screen.
				dbHelper.insertOperation("首页", "业务审批", "设置");
				Intent intent = new Intent(BusinessCenterAct.this,
						BusinessSettingAct.class);
				startActivity(intent);
			}
		});

		// Runs last, after the grid already has an adapter, so a later 1101 message replaces a
		// grid that is already on screen.
		callService();
	}
	/**
	 * Dispatches on the tapped entry's name, comparing it with fixed labels through equals, so a
	 * name must match exactly. The first match wins. Each match writes an operation record ("首页",
	 * "业务审批", label) and then starts an activity. A name that matches nothing does nothing, and a
	 * null name throws NullPointerException at the first comparison.
	 */
	private AdapterView.OnItemClickListener itemOCL = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position comes from the grid and indexes the list field as it is at tap time.
			Business b = list.get(position);
			String name = b.getmBusinessName();
			// Example: an entry named 付款申请 fails this test, matches the next one, logs ("首页",
			// "业务审批", "付款申请") and opens IndexForBusinessActivity with flag 2 (PAYMENT).
			// "采购申请(鹭榕一体化)" does not equal "采购申请", so it reaches its own branch further down.
			if (name.equals("采购申请")) {
				dbHelper.insertOperation("首页", "业务审批", "采购申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				// The receiving activity reads the category from this int extra under the key
				// "flag".
				intent.putExtra("flag", PURCHASE);
				startActivity(intent);
			} else if (name.equals("付款申请")) {
				dbHelper.insertOperation("首页", "业务审批", "付款申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", PAYMENT);
				startActivity(intent);
			} else if (name.equals("合同生效")) {
				dbHelper.insertOperation("首页", "业务审批", "合同生效");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CONTRACT);
				startActivity(intent);
			} else if (name.equals("欠款提单")) {
				dbHelper.insertOperation("首页", "业务审批", "欠款提单");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", DEBT);
				startActivity(intent);
			} else if (name.equals("退款申请")) {
				dbHelper.insertOperation("首页", "业务审批", "退款申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", REFUNDMENT);
				startActivity(intent);
			} else if (name.equals("销售变更")) {
				dbHelper.insertOperation("首页", "业务审批", "销售变更");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", SALEALTER);
				startActivity(intent);
			} else if (name.equals("采购变更")) {
				dbHelper.insertOperation("首页", "业务审批", "采购变更");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CGALTER);
				startActivity(intent);
			} else if (name.equals("报价单审批")) {
				dbHelper.insertOperation("首页", "业务审批", "报价单审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", QUOTATION);
				startActivity(intent);
			} else if (name.equals("客户间转款")) {
				dbHelper.insertOperation("首页", "业务审批", "客户间转款");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CUSTTRANSFER);
				startActivity(intent);
			} else if (name.equals("定金释放")) {
				dbHelper.insertOperation("首页", "业务审批", "定金释放");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", RELEASEDEPOSIT);
				startActivity(intent);
			} else if (name.equals("销售订单")) {
				dbHelper.insertOperation("首页", "业务审批", "销售订单");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", SALEORDER);
				startActivity(intent);
			} else if (name.equals("质量异议")) {
				dbHelper.insertOperation("首页", "业务审批", "质量异议");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", QUALITYOBJECTION);
				startActivity(intent);
			} else if (name.equals("销售降价")) {
				dbHelper.insertOperation("首页", "业务审批", "销售降价");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", SALELOW);
				startActivity(intent);
			} else if (name.equals("订货卡")) {
				dbHelper.insertOperation("首页", "业务审批", "订货卡");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", ORDERCARD);
				startActivity(intent);
			} else if (name.equals("银票作定金")) {
				dbHelper.insertOperation("首页", "业务审批", "银票作定金");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", YINPIAO);
				startActivity(intent);
			} else if (name.equals("资材申请")) {
				dbHelper.insertOperation("首页", "业务审批", "资材申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", MATERIALSAPPLY);
				startActivity(intent);
			} else if (name.equals("资材合同")) {
				dbHelper.insertOperation("首页", "业务审批", "资材合同");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", MATERIALSCONTRACT);
				startActivity(intent);
			} else if (name.equals("质量改判")) {
				dbHelper.insertOperation("首页", "业务审批", "质量改判");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", QUALITYCHNAGE);
				startActivity(intent);
			} else if (name.equals("备货销售")) {
				dbHelper.insertOperation("首页", "业务审批", "备货销售");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", STOCKSALES);
				startActivity(intent);
			} else if (name.equals("销售政策")) {
				dbHelper.insertOperation("首页", "业务审批", "销售政策");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", SALESPOLICY);
				startActivity(intent);
			} else if (name.equals("订货审批")) {
				dbHelper.insertOperation("首页", "业务审批", "订货审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", ORDERCARDAPPROVAL);
				startActivity(intent);
			} else if (name.equals("配款申请")) {
				dbHelper.insertOperation("首页", "业务审批", "配款申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", WITHMONEY);
				startActivity(intent);
			} else if (name.equals("事件管理")) {
				dbHelper.insertOperation("首页", "业务审批", "事件管理");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", EVENTAPPROVAL);
				startActivity(intent);
			} else if (name.equals("免息报告审批")) {
				dbHelper.insertOperation("首页", "业务审批", "免息报告审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", MIANXIBAOGAO);
				startActivity(intent);
			} else if (name.equals("手工折扣审批")) {
				dbHelper.insertOperation("首页", "业务审批", "手工折扣审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", HANDWORKDDISCOUNT);
				startActivity(intent);
			} else if (name.equals("合同免息审批")) {
				dbHelper.insertOperation("首页", "业务审批", "合同免息审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CONTRACTINTEREST);
				startActivity(intent);
			} else if (name.equals("变更联络单")) {
				dbHelper.insertOperation("首页", "业务审批", "变更联络单");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CONTACTLISTCHANGE_BM);
				startActivity(intent);
			} else if (name.equals("票据计免息")) {
				dbHelper.insertOperation("首页", "业务审批", "票据计免息");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", BILL_INTEREST_INTEREST);
				startActivity(intent);
			} else if (name.equals("审批报告")) {
				dbHelper.insertOperation("首页", "业务审批", "审批报告");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", REPORT);
				startActivity(intent);
			} else if (name.equals("政策报批审批")) {
				dbHelper.insertOperation("首页", "业务审批", "政策报批审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", POLICY);
				startActivity(intent);
			} else if (name.equals("出差申请审批")) {
				dbHelper.insertOperation("首页", "业务审批", "出差申请审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", TRIP);
				startActivity(intent);
			} else if (name.equals("无息转款审批")) {
				dbHelper.insertOperation("首页", "业务审批", "无息转款审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", NODISCOUNT);
				startActivity(intent);
			} else if (name.equals("授信审批")) {
				dbHelper.insertOperation("首页", "业务审批", "授信审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CREDIT);
				startActivity(intent);
			} else if (name.equals("休假审批")) {
				dbHelper.insertOperation("首页", "业务审批", "休假审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", VACATION);
				startActivity(intent);
			} else if (name.equals("车辆审批")) {
				dbHelper.insertOperation("首页", "业务审批", "车辆审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", VEHICLEINFO);
				startActivity(intent);
			} else if (name.equals("用车审批")) {
				dbHelper.insertOperation("首页", "业务审批", "用车审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", USECAR);
				startActivity(intent);
			} else if (name.equals("司机审批")) {
				dbHelper.insertOperation("首页", "业务审批", "司机审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", DRIVER);
				startActivity(intent);
			} else if (name.equals("YLFP牌号替换审批")) {
				dbHelper.insertOperation("首页", "业务审批", "YLFP牌号替换审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", DISSHOPSIGN);
				startActivity(intent);
			} else if (name.equals("审批报告万能版")) {
				dbHelper.insertOperation("首页", "业务审批", "审批报告万能版");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", REPORTMAIN);
				startActivity(intent);
			} else if (name.equals("备案类授信审批")) {
				dbHelper.insertOperation("首页", "业务审批", "备案类授信审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", RECORD);
				startActivity(intent);
			} else if (name.equals("印章证照使用审批")) {
				// Opens CachetActivity directly and passes no flag.
				dbHelper.insertOperation("首页", "业务审批", "印章证照使用审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						CachetActivity.class);
				startActivity(intent);
			} else if (name.equals("车辆管理审批")) {
				dbHelper.insertOperation("首页", "业务审批", "车辆管理审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CARAPPROVAL);
				startActivity(intent);
			} else if (name.equals("资金回款计划审批")) {
				dbHelper.insertOperation("首页", "业务审批", "资金回款计划审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", PAYMENTCOLLEC);
				startActivity(intent);
			} else if (name.equals("西部销售政策")) {
				// Opens ContractPolicyActivity and passes no flag.
				dbHelper.insertOperation("首页", "业务审批", "西部销售政策");
				Intent intent = new Intent(BusinessCenterAct.this,
						ContractPolicyActivity.class);
				startActivity(intent);
			} else if (name.equals("客户基本信息审批")) {
				dbHelper.insertOperation("首页", "业务审批", "客户基本信息审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CUSTOMER);
				startActivity(intent);
			} else if (name.equals("供应商审批")) {
				dbHelper.insertOperation("首页", "业务审批", "供应商审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", PROVIDER);
				startActivity(intent);
			} else if (name.equals("经销商白名单审批")) {
				dbHelper.insertOperation("首页", "业务审批", "经销商白名单审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CUSTAPPLY);
				startActivity(intent);
			} else if (name.equals("手工付款申请审批")) {
				dbHelper.insertOperation("首页", "业务审批", "手工付款申请审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", HANDPAYMENTAPPLY);
				startActivity(intent);
			} else if (name.equals("规格牌号替换审批")) {
				dbHelper.insertOperation("首页", "业务审批", "规格牌号替换审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", PRODUCTION);
				startActivity(intent);
			} else if (name.equals("考勤备案审批")) {
				dbHelper.insertOperation("首页", "业务审批", "考勤备案审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", ATTENDANCERECORD);
				startActivity(intent);
			} else if (name.equals("事件流转审批")) {
				dbHelper.insertOperation("首页", "业务审批", "事件流转审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", ROAMAPPROV);
				startActivity(intent);
			} else if (name.equals("销售政策备案")) {
				dbHelper.insertOperation("首页", "业务审批", "销售政策备案");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", NFPOLICY);
				startActivity(intent);
			} else if (name.equals("销售政策变更")) {
				dbHelper.insertOperation("首页", "业务审批", "销售政策变更");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", NFALTER);
				startActivity(intent);
			} else if (name.equals("现货采购申请")) {
				dbHelper.insertOperation("首页", "业务审批", "现货采购申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", XHPOLICY);
				startActivity(intent);
			} else if (name.equals("期货采购申请")) {
				dbHelper.insertOperation("首页", "业务审批", "期货采购申请");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", QHPOLICY);
				startActivity(intent);
			}else if (name.equals("“三最”港处理")) {
				dbHelper.insertOperation("首页", "业务审批", "三最港处理");
				Intent intent = new Intent(BusinessCenterAct.this,
						DealDemandActivity.class);
				startActivity(intent);
			} else if (name.equals("来料加工审批")) {
				dbHelper.insertOperation("首页", "业务审批", "来料加工审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", FCCXS_HTYD);
				startActivity(intent);
			} else if (name.equals("仓储合同审批")) {
				dbHelper.insertOperation("首页", "业务审批", "仓储合同审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", RECODE_CCHT);
				startActivity(intent);
			} else if (name.equals("销售合同变更审批")) {
				dbHelper.insertOperation("首页", "业务审批", "销售合同变更审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", XSHTBG_SP);
				startActivity(intent);
			} else if (name.equals("合同强制生效")) {
				dbHelper.insertOperation("首页", "业务审批", "合同强制生效");
				// The only branch that sends a flag to an activity other than
				// IndexForBusinessActivity: ContractNfShActivity receives NFFORCE (62).
				Intent intent = new Intent(BusinessCenterAct.this,ContractNfShActivity.class);
				intent.putExtra("flag", NFFORCE);
				startActivity(intent);
			} else if (name.equals("物流价格申请审批")) {
				dbHelper.insertOperation("首页", "业务审批", "物流价格申请审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", WLJG_SP);
				startActivity(intent);
			} else if (name.equals("销售评审审批")) {
				dbHelper.insertOperation("首页", "业务审批", "销售评审审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", XSPS_SP);
				startActivity(intent);
			} else if (name.equals("采购申请(鹭榕一体化)")) {
				dbHelper.insertOperation("首页", "业务审批", "采购申请(鹭榕一体化)");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", PURAPPLIES);
				startActivity(intent);
			} else if (name.equals("定金比例优惠审批")) {
				dbHelper.insertOperation("首页", "业务审批", "定金比例优惠审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", AGENCY_SP);
				startActivity(intent);
			} else if (name.equals("询单核价审批")) {
				dbHelper.insertOperation("首页", "业务审批", "询单核价审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", XDHJ_NF_SP);
				startActivity(intent);
			} else if (name.equals("业务单据审批")) {
				dbHelper.insertOperation("首页", "业务审批", "业务单据审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", BUSINESS_BILL);
				startActivity(intent);
			} else if (name.equals("采购合同强制生效")) {
				dbHelper.insertOperation("首页", "业务审批", "采购合同强制生效");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", CG_FORCE);
				startActivity(intent);
			} else if (name.equals("捆包变更审批")) {
				dbHelper.insertOperation("首页", "业务审批", "捆包变更审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", PACKCUSTALTER);
				startActivity(intent);
			} else if (name.equals("业务招待费审批")) {
				dbHelper.insertOperation("首页", "业务审批", "业务招待费审批");
				// Opens BusinessFeteActivity with no flag.
				Intent intent = new Intent(BusinessCenterAct.this,
						BusinessFeteActivity.class);
				startActivity(intent);
			} else if (name.equals("加班考勤审批")) {
				dbHelper.insertOperation("首页", "业务审批", "加班考勤审批");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", OVERTIME_SP);
				startActivity(intent);
			} else if (name.equals("销售返利审批")) {
				// Logs the name variable, which at this point equals the matched label. The record
				// is the same as one written with the literal.
				dbHelper.insertOperation("首页", "业务审批", name);
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", XSFL_SP);
				startActivity(intent);
			} else if (name.equals("现货销售审批")) {
				dbHelper.insertOperation("首页", "业务审批", name);
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", XHXS_DY);
				startActivity(intent);
			} else if (name.equals("废次材销售拼盘审批")) {
				dbHelper.insertOperation("首页", "业务审批", name);
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", FCCXS_SP);
				startActivity(intent);
			} else if (name.equals("订货审批报告")) {
				// Sends DHBG_SP, which is 74 and not the next number after FCCXS_SP.
				dbHelper.insertOperation("首页", "业务审批", "订货审批报告");
				Intent intent = new Intent(BusinessCenterAct.this,
						IndexForBusinessActivity.class);
				intent.putExtra("flag", DHBG_SP);
				startActivity(intent);
			}
		}
	};
	/**
	 * Values of the "flag" extra for IndexForBusinessActivity, as the click handler sends them.
	 * Some values are never sent from this screen: 0, 30, 31 and 58.
	 */
	public static final int TASK_LOOP_COMPLETE = 0;
	/**
	 * Values 1 to 24 run consecutively. Each label in the click handler maps to exactly one
	 * constant, and no two constants share a value.
	 */
	public static final int PURCHASE = 1;
	public static final int PAYMENT = 2;
	public static final int CONTRACT = 3;
	public static final int DEBT = 4;
	public static final int REFUNDMENT = 5;
	public static final int QUOTATION = 6;
	public static final int SALEALTER = 7;
	public static final int CGALTER = 8;
	public static final int CUSTTRANSFER = 9;
	public static final int RELEASEDEPOSIT = 10;
	public static final int SALEORDER = 11;
	public static final int SALELOW = 12;
	public static final int QUALITYOBJECTION = 13;
	public static final int ORDERCARD = 14;
	public static final int YINPIAO = 15;
	public static final int MATERIALSAPPLY = 16;
	public static final int MATERIALSCONTRACT = 17;
	public static final int QUALITYCHNAGE = 18;
	public static final int STOCKSALES = 19;
	public static final int SALESPOLICY = 20;
	public static final int ORDERCARDAPPROVAL = 21;
	public static final int WITHMONEY = 22;
	public static final int PACKCUSTALTER = 23;
	public static final int EVENTAPPROVAL = 24;
	/**
	 * 25 and 26 follow straight on from EVENTAPPROVAL (24).
	 */
	public static final int MIANXIBAOGAO = 25;						// 免息报告审批 
	public static final int HANDWORKDDISCOUNT = 26;				// 手工折扣审批 
	/**
	 * No constant has the value 27, so the numbering jumps from 26 to 28.
	 */
	public static final int CONTRACTINTEREST = 28;					// 合同免息	审批 
	public static final int CONTACTLISTCHANGE_BM = 29;				// 变更联络单——部门审批 
	/**
	 * CONTACTLISTCHANGE_FGLD and CONTACTLISTCHANGE_ZJL continue the block started by
	 * CONTACTLISTCHANGE_BM (29).
	 */
	public static final int CONTACTLISTCHANGE_FGLD = 30;			// 变更联络单——分管领导审批 
	public static final int CONTACTLISTCHANGE_ZJL = 31;			// 变更联络单——总经理审批 
	public static final int BILL_INTEREST_INTEREST = 32;			// 票据计免息 
	public static final int REPORT = 33;							// 审批报告 
	public static final int POLICY = 34;							// 政策报批审批 
	public static final int TRIP = 35;								// 出差申请审批 
	public static final int NODISCOUNT = 36;						// 无息转款审批 
	public static final int CREDIT = 37;							// 授信审批 
	public static final int VACATION = 38;							// 休假审批
	public static final int VEHICLEINFO = 39;						// 车辆审批 
	public static final int USECAR = 40;							// 用车审批 
	public static final int DRIVER = 41;							// 司机审批 
	public static final int DISSHOPSIGN = 42;						// YLFP牌号替换审批 
	public static final int REPORTMAIN = 43;						// 审批报告万能版 
	public static final int RECORD = 44;							// 备案类授信审批 
	public static final int CARAPPROVAL = 45;						// 车辆管理审批 
	public static final int PAYMENTCOLLEC = 46;					// 资金回款计划审批 
	public static final int CUSTOMER = 47;							// 客户基本信息审批
	public static final int PROVIDER = 48;							// 供应商审批 
	public static final int CUSTAPPLY = 49;						// 经销商白名单审批 
	public static final int HANDPAYMENTAPPLY = 50;					// 手工付款申请审批
	public static final int PRODUCTION = 51;						// 规格牌号替换审批 
	public static final int ATTENDANCERECORD = 52;					// 考勤备案审批 
	public static final int ROAMAPPROV = 53;						// 事件流转审批 
	public static final int NFPOLICY = 54;							// 销售政策备案 
	public static final int NFALTER = 55;							// 销售政策变更
	public static final int XHPOLICY = 56;							// 现货采购申请 
	public static final int QHPOLICY = 57;							// 期货采购申请 
	/**
	 * The “三最”港处理 branch opens DealDemandActivity instead of putting this value in an intent.
	 */
	public static final int BF_SAN_GANG_SP = 58;					// 三最港处理 
	public static final int FCCXS_HTYD = 59;						// 来料加工审批 
	public static final int RECODE_CCHT = 60;						// 仓储合同审批 
	public static final int XSHTBG_SP = 61;						// 销售合同变更审批
	/**
	 * Sent to ContractNfShActivity, unlike the neighbouring values that go to
	 * IndexForBusinessActivity.
	 */
	public static final int NFFORCE = 62;							// 合同强制生效 
	public static final int WLJG_SP = 63;							// 物流价格申请审批
	public static final int XSPS_SP = 64;							// 销售评审审批
	public static final int PURAPPLIES = 65;						// 采购申请(鹭榕一体化)
	public static final int AGENCY_SP = 66;						// 定金比例优惠审批
	public static final int XDHJ_NF_SP = 67;						// 询单核价审批
	public static final int BUSINESS_BILL = 68;					// 业务单据审批
	/**
	 * Declared out of numeric order: 69 is CG_FORCE at the end, 70 to 73 follow, and this is 74.
	 * Together 68 to 74 are each used once.
	 */
	public static final int DHBG_SP = 74;							// 订货审批报告
	public static final int OVERTIME_SP = 70;						// 加班考勤审批
	public static final int XSFL_SP = 71;							// 销售返利审批
	public static final int XHXS_DY = 72;							// 现货销售审批
	public static final int FCCXS_SP = 73;							// 废次材销售拼盘
	/**
	 * Fills the gap at 69. A new constant must avoid every value already taken here, or two
	 * categories would send the same flag.
	 */
	public static final int CG_FORCE = 69;							// 采购合同强制生效
	
}
