/*
 * Shows the service-push list and sends a tapped entry to its screen. findViews reads ywts_num and
 * areaCode from the launching intent and picks the list from BusinessPushYhYbDataMgr, using a
 * separate list when areaCode is "CQ". It then hands the list and the count to
 * BusinessPushYhYbAdapter. onItemClick matches the entry's remindMark against fixed marks, passes
 * three labels to dbHelper.insertOperation and starts the matching activity; some report entries
 * open YHYBHorizontalActivity with a page address and an optional "webv" flag. The "xxkb" entry is
 * started for a result, and onActivityResult pushes the count it returns back into the adapter.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindCount;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.navigation.ygbact.StockTaskCompleteActivity;
import com.renrirex.commerceonline.yhyb.adapter.BusinessPushYhYbAdapter;
import com.renrirex.commerceonline.yhyb.dataMgr.BusinessPushYhYbDataMgr;

import java.util.List;

/**
 * 服务推送列表页面，点击条目时根据 remindMark 跳转至对应页面。
 */
public class BusinessPushYhYbActivity extends BaseNaviBarActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ImageButton title_left_button;
	private TextView title_name;
	private ListView lv_businessremind_list;
	private BusinessPushYhYbAdapter businessPushYhYbAdapter;
	/**
	 * The same list instance goes to the adapter and is indexed by position in onItemClick, so a
	 * tapped row's position always picks its own entry.
	 */
	private List<BusinessRemindCount> datas;
	/**
	 * Count handed to the adapter; it stays 0 when the intent has no "ywts_num" extra, and it is
	 * replaced by the value the information screen returns.
	 */
	private int ywts_num = 0;
	/**
	 * Starts as "" but getStringExtra may overwrite it with null when the extra is absent; the
	 * TextUtils.isEmpty test in findViews handles both cases.
	 */
	private String areaCode="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_push_yhyb;
	}

	@Override
	protected void findViews() {
		// The extras must be read before the list is built, because areaCode chooses the list and
		// ywts_num goes into the adapter's constructor.
		if(getIntent() != null){
			ywts_num = getIntent().getIntExtra("ywts_num", 0);
			areaCode = getIntent().getStringExtra("areaCode");
		}
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText(getResources().getString(R.string.service_push));
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_left_button.setOnClickListener(this);
		lv_businessremind_list = (ListView) findViewById(R.id.lv_businessremind_list);
		lv_businessremind_list.setOnItemClickListener(this);
		// Example: "CQ" gives getCQPushList; null, "" or any other code such as "SH" falls through
		// to BusinessPushYhYbList, so empty and non-CQ codes end up in the same general list.
		if(!TextUtils.isEmpty(areaCode)){
			if("CQ".equals(areaCode)){
				datas = BusinessPushYhYbDataMgr.getInstance().getCQPushList();
			}else{
				datas = BusinessPushYhYbDataMgr.getInstance().BusinessPushYhYbList();
			}
		}else{
			datas = BusinessPushYhYbDataMgr.getInstance().BusinessPushYhYbList();
		}
		// The count is set only at construction here; later changes reach the adapter through
		// setYwts_num in onActivityResult.
		businessPushYhYbAdapter = new BusinessPushYhYbAdapter(BusinessPushYhYbActivity.this,datas,ywts_num);
		lv_businessremind_list.setAdapter(businessPushYhYbAdapter);
		
	}

	@Override
	protected void setViews() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_button:
			// The title bar's left button closes this screen; no other view is routed here.
			finish();
			break;

		default:
			break;
		}
	}
	
	 @Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		    // An if-else chain on remindMark where only the first matching branch runs, and a mark
		    // that matches none does nothing. Every branch first passes the home-page label, the
		    // service-push label and an entry label to dbHelper.insertOperation, and then starts
		    // its screen. Up to "complete", the entry label is a fixed string resource.
		    if(datas.get(position).getRemindMark().equals("fxkc_gs")){
		    	dbHelper.insertOperation(getResources().getString(R.string.home_page),
		    			getResources().getString(R.string.service_push),
		    			getResources().getString(R.string.ris_stock_area_statistics_this_regional_general_situation));
		    	Intent intent = new Intent(context,YhYbPushQuYuWebActivity.class);
		    	startActivity(intent);
		 	}else if (datas.get(position).getRemindMark().equals("fxkc_bm")) {
		 		dbHelper.insertOperation(getResources().getString(R.string.home_page), 
		 				getResources().getString(R.string.service_push), 
		 				getResources().getString(R.string.ris_stock_area_statistics_this_department));
		 		Intent intent = new Intent(context,YhYbPushBuMenWebActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("sckftj")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push), 
						getResources().getString(R.string.new_market_development_statistics));
		 		Intent intent = new Intent(context,HeartMarketDevelopmentActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("kplgz")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push), 
						getResources().getString(R.string.invoice_amount_tracking));
		 		Intent intent = new Intent(context,InvoiceAmountTrackingActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("jdwcqk")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.completion_of_orders));
				Intent intent = new Intent(context,CompletionOfOrdersActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("qzcq")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.forced_overtime));
				Intent intent = new Intent(context,QZCQActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("kuqk")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.customer_arrears));
				Intent intent = new Intent(context,KHQKActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("hths")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push), 
						getResources().getString(R.string.contract_recycling));
				Intent intent = new Intent(context,HTHSActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("yzfwcc_gzb")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.has_not_delivery_cycle_must_send_tracking_table));
				Intent intent = new Intent(context,YZFWCCGZBActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("xxkb")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.home_app_xxkb));
				Intent intent = new Intent(context,InformationAct.class);
		 		// Request code 1001 must match the check in onActivityResult, or the count
		 		// returned by the information screen is ignored.
		 		startActivityForResult(intent,1001);
			}else if (datas.get(position).getRemindMark().equals("ypsqbl")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.silver_ticket_collection_ratio));
				Intent intent = new Intent(context,YpsqblActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("gjwhkhl")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.withdrawal_of_international_payment));
				Intent intent = new Intent(context,Daikuanhuilongctivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("djhtpkb")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.deposit_contract_allocation_ratio));
				Intent intent = new Intent(context,DingjinActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("qehtb")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.full_contract_ratio));
				Intent intent = new Intent(context,QuanehetongActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("complete")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						getResources().getString(R.string.home_app_complete));
				Intent intent = new Intent(context,StockTaskCompleteActivity.class);
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("dhlgzb")) {
				// From "dhlgzb" on, the third label is the entry's own remindDesc instead of a
				// resource string, and each branch opens YHYBHorizontalActivity with the page to
				// show in the "url" extra.
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				// Like the two branches after it, this one puts no "webv" extra, so
				// YHYBHorizontalActivity receives whatever default it reads for a missing flag.
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/purchase_sale_track/order_goods_track.html");
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("jxcgzb")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/purchase_sale_track/purchase_sale_track.html");
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("xslgzb")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/purchase_sale_track/sale_volumn_track.html");
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("qkc")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				// "qkc" passes webv false, while "wljs", "wlkcss" and "wlkcld" below pass true;
				// what the flag changes is decided inside YHYBHorizontalActivity.
				intent.putExtra("webv", false);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/areastocktarget/areastocktarget.html");
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("wljs")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				intent.putExtra("webv", true);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/wuliujiesuan/wuliujiesuan1.html");
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("wlkcss")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				intent.putExtra("webv", true);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/logistics_inventory_realtime/realtime.html");
		 		startActivity(intent);
			}else if (datas.get(position).getRemindMark().equals("wlkcld")) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), 
						getResources().getString(R.string.service_push),
						datas.get(position).getRemindDesc());
				Intent intent = new Intent(context,YHYBHorizontalActivity.class);
				intent.putExtra("webv", true);
				intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/logistics_inventory_loaded/loaded.html");
		 		startActivity(intent);
			}
	 }
	 /**
	  * The remaining BaseNaviBarActivity hooks are empty or return fixed values; the title text is
	  * set directly in findViews, not through getWinTitle.
	  */
	 @Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the information screen's request with RESULT_OK updates the count, so a cancelled
		// return keeps the old number. Example: a returned ywts_num of 3 sets the adapter to 3,
		// and a missing extra yields 0.
		if(1001 == requestCode){
			if(RESULT_OK == resultCode){
				ywts_num = data.getIntExtra("ywts_num", 0);
				businessPushYhYbAdapter.setYwts_num(ywts_num);
				// The list itself is unchanged, but the redraw is needed so that visible rows pick
				// up the new count.
				businessPushYhYbAdapter.notifyDataSetChanged();
			}
		}
	}

}
