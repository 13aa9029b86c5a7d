/*
 * Lists the customers stored in the local database and lets the user unfollow them. setViewsShow
 * loads the list through HomePageDBService and wraps it in AddCustomerAdapter. The adapter keeps
 * the same list object, so removals made after an unfollow also change what the completion handler
 * later writes back with insertCustomerList. The right button opens BindCountActivity with this
 * screen's customerType, and the screen adds itself to BindCountActivity.activityList when its
 * views are found.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDBService;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的客户
 *
 */
public class MycaredCustomerAct2 extends BaseNaviBarActivity implements View.OnClickListener{



	private ListView lv_addCustomer;
	/**
	 * Starts empty, so an unmatched APP_TYPE leaves the list blank rather than null.
	 */
	private List<HomePageItem> customersList = new ArrayList<HomePageItem>();
	AddCustomerAdapter adapter;
	private String name; //账号
	private String info;  //账户信息
	private boolean selectFlag = true; //是否全部选中
	/**
	 * Codes posted to mHandler by the background insert that onClick starts.
	 */
	protected static final int INSERTOK = 2;
	protected static final int INSERTFAIL = 3;

	public static final int SUCCESSQUERY = 0;
	public static final int FAILQUERY = 1;

	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
	}

	HomePageDBService dbService;
	private String customerType;
	@Override
	public String getWinTitle() {

		return "关注客户";
	}

	@Override
	public boolean onlyTitle() {

		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {

		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {

		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MycaredCustomerAct2.this, BindCountActivity.class);
				intent.putExtra("customerType",customerType);
				Log.e("print","customerType3:"+customerType);
				startActivity(intent);
			}
		});

		rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_));
	}

	public void openMainUI() {

		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_NAVIGATION);
		startActivity(intent);
		finish();
	}


	@Override
	protected void saveLog() {
	}

	//关注客户-查看我关注的客户
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "客户_查看我关注的客户");

	}
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "客户_查看我关注的客户");
	}


	@Override
	protected void getParentParas() {
		// A missing extra becomes the empty string, so the later equality checks and the filtered
		// query receive "" rather than null.
		customerType = getIntent().getStringExtra("customerType");
		if (customerType == null){
			customerType="";
		}
	}

	@Override
	protected void findViews() {
		BindCountActivity.activityList.add(this);

		lv_addCustomer = (ListView) findViewById(R.id.lv_addCustomer);
		name = getIntent().getStringExtra("name");
		info = getIntent().getStringExtra("info");
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

		// Writes shared static state on the bottom navigation activity each time this list is
		// shown.
		BottomNavigationFragmentActivity.PAGEFLAG = 5;
		// APP_TYPE 0 and 1 load every local customer, and 2 narrows the query by customerType. Any
		// other value keeps the empty list from the field initializer.
		switch (ConstantData.APP_TYPE){
			case 0:
				customersList = dbService.getLocalCustomerInfoList();
				break;
			case 1:
				customersList = dbService.getLocalCustomerInfoList();
				break;
			case 2:
				customersList = dbService.getLocalCustomerInfoList(customerType);
				break;
			default:
				break;
		}

		adapter = new AddCustomerAdapter(context,customersList);
		lv_addCustomer.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {

		return R.layout.cust_ll_caredcutomer;
	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	protected void initViewDataMgr() {
		// dbService must be set here before setViewsShow queries it.
		dbService = HomePageDBService.getInstance(context);
	}



	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.iv_cross:
			case R.id.btn_complete:
				showProgressDlg("加载中...");
				// The insert runs off the main thread. A return value of 1 posts INSERTOK and any
				// other value posts INSERTFAIL, so the result reaches the UI through the handler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (dbService.insertCustomerList(customersList) == 1) {
							mHandler.sendEmptyMessage(INSERTOK);
						} else {
							mHandler.sendEmptyMessage(INSERTFAIL);
						}
					}
				}).start();
				break;
			default:
				break;
		}
	}

	public class AddCustomerAdapter extends BaseAdapter {

		private List<HomePageItem> customersList;
		private Context mContext;

		public AddCustomerAdapter(Context context,List<HomePageItem> customersList) {
			mContext = context;
			this.customersList = customersList;
		}

		@Override
		public int getCount() {
			return customersList.size();
		}

		@Override
		public Object getItem(int position) {
			return customersList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so ids shift after an item is removed.
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the holder stored in its tag, which skips the findViewById
			// lookups.
			if(convertView == null){ //复用convertView

				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.login_item_addcustomer, null);

				//引入对象
				holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
				holder.tv_introduce = (TextView) convertView.findViewById(R.id.tv_introduce);
				holder.btn_attation = (ImageView) convertView.findViewById(R.id.btn_attation);

				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			final HomePageItem c = customersList.get(position);
			// An empty country abbreviation keeps whatever item name is already set. "CHN-中国"
			// picks the Chinese name, and any other value picks the English name.
			if (!"".equals(c.getCountryNameAbbr())) {
				final String itemNameStr;
				if("CHN-中国".equals(c.getCountryNameAbbr())) {
					itemNameStr = c.getChineseUserName();
				}else{
					itemNameStr = c.getEnglishUserName();
				}
				c.setItemName(itemNameStr);
			}

			holder.iv_icon.setImageResource(c.getImgId());
			holder.tv_itemName.setText(c.getItemName());
			// Rows are recycled, so visibility is set in both branches; otherwise a hidden
			// introduction could carry over to a row that has one.
			if("".equals(c.getIntroduce())) {
				holder.tv_introduce.setVisibility(View.GONE);
			}else {
				holder.tv_introduce.setVisibility(View.VISIBLE);
				holder.tv_introduce.setText(c.getIntroduce());
			}
			// The icon is chosen from the follow state each time the row is bound, for the same
			// recycling reason.
			if(c.isAddAttention()) {
				holder.btn_attation.setBackgroundDrawable(getResources().getDrawable(R.drawable.decode));
			}else {
				holder.btn_attation.setBackgroundDrawable(getResources().getDrawable(R.drawable.increment));
			}

			//订货用户
			if ("订货用户".equals(c.getCustomerType())||"orderCustomer".equals(customerType)){
				c.setIsOrderCustomer("1");
				c.setIsFinallyCustomer("0");
			}else {
				//终端客户
				c.setIsOrderCustomer("0");
				c.setIsFinallyCustomer("1");
			}
			// holder is assigned in two branches and so is not final; a final copy is needed for
			// the click listener to capture it.
			final ViewHolder holder2 = holder;
			holder.btn_attation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a network connection, only a toast is shown and nothing changes.
					if(!BaseTools.checkNetWork(context)) {
						MyToast.showToast(context, "当前网络不可用,请稍后再试");
					}else {
						new ProgressDialog(context);
						final ProgressDialog mDialog = ProgressDialog.show(context, "", "加载中...");
						if(c.isAddAttention()) {
							// Status "0" goes to the server as the unfollow request. The local
							// list and the database change only in onDataOK.
							c.setStatus("0"); //取消关注
							HomePageDataMgr.getInstance(context, null).setCustomerFollow(c, new IViewDataMgr() {
								@Override
								public void onFail(AppErr err) {
									dbHelper.insertOperation("客户","更多关注","客户关注");
									MyToast.showToast(context, err.getErrMsg());
									mDialog.dismiss();
								}

								@Override
								public void onDataOK() {
									dbHelper.insertOperation("客户","更多关注","取消关注");
									// The item is removed from the adapter's list and deleted from
									// the local table by its userNum, which
									// DatabaseUtils.sqlEscapeString quotes for the SQL text. The
									// list is then redrawn.
									customersList.remove(c);
									dbService.deleteCustomer(c,"where userNum="+DatabaseUtils.sqlEscapeString(String.valueOf(c.getUserNum()))+" and userId");
									adapter.notifyDataSetChanged();
									mDialog.dismiss();
								}
							});
						}else {
							// Following only changes local state and the icon here. No server call
							// is made and the dialog closes at once.
							holder2.btn_attation.setBackgroundDrawable(getResources().getDrawable(R.drawable.decode));
							c.setAddAttention(true);
							mDialog.dismiss();
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * Caches the four row views so a recycled row can be rebound without new lookups.
		 */
		public class ViewHolder{
			ImageView iv_icon;
			TextView tv_itemName;
			TextView tv_introduce;
			ImageView btn_attation;
		}
	}

}
