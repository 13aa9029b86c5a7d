/*
 * Shows a dial view whose points open other screens, with a customer label above it.
 * initViewDataMgr works in one of two modes. In mode "A" it reads the customer from intent extras.
 * Otherwise it reads the customer from the CustomerProgramaDataMgr singleton. setViewsShow then
 * builds the label as "id/name". findViews measures the container and screen size, saves the
 * screen size in WindowData and places a DialView sized from those numbers. When a point is
 * touched, onPointTouch starts that point's intent, and in mode "A" it passes on the same customer
 * extras.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.yhyb.widget.DialView;
import com.renrirex.commerceonline.yhyb.widget.WindowData;

/**
 * @category 转盘
 *
 */
public class DialAct extends BaseNaviBarActivity implements DialView.OnTurnplateListener {
	private LinearLayout ll_dial_bg;
	private CustomerInfo c;
	private String userid;
	private String activity;
	private String share_user_id; 
	private String cust_short_name;
	private String actuser_name;
	private TextView tv_customer_info;

	
	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getWinTitle() {
		return "当年交易";
	}

	@Override
	protected void saveLog() {
			
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		// Measuring with UNSPECIFIED specs gives the container's natural size before layout,
		// because getHeight would still return 0 at this stage.
		ll_dial_bg = (LinearLayout) findViewById(R.id.ll_dial_bg);
		tv_customer_info = (TextView) findViewById(R.id.tv_customer_info);
		
		
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		ll_dial_bg.measure(w, h);
		int height = ll_dial_bg.getMeasuredHeight();
		int width = ll_dial_bg.getMeasuredWidth();
		
		Log.i("控件宽", width+"");
		Log.i("控件高", height+"");
		
		// The screen size is kept in static WindowData fields, which other code can read after
		// this runs.
		WindowData.screen_height = getWindowManager().getDefaultDisplay().getHeight();
		WindowData.screen_width = getWindowManager().getDefaultDisplay()
				.getWidth();
		Log.i("屏幕宽", WindowData.screen_width+"");
		Log.i("屏幕高", WindowData.screen_height+"");
		
		// The arguments are computed from the screen width w and the container height h. For
		// w=1080, x is 540, y is h/3, the third argument is 270 and the radius is (1080-54)/2=513.
		DialView myView = new DialView(this, WindowData.screen_width / 2, //x坐标 
				height / 3, WindowData.screen_width / 4, 
				(WindowData.screen_width - WindowData.screen_width / 20) / 2);// 半径
		myView.setOnTurnplateListener(this);
		ll_dial_bg.addView(myView);
	}

	@Override
	protected void setViews() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		String customer_info;
		// Mode "A" shows the share user id with the short name, or with the user name when the
		// short name is empty. Otherwise it uses the stored customer's id and short name, falling
		// back to the full name.
		if("A".equals(activity)){
			if("".equals(cust_short_name)){
				customer_info = share_user_id+"/"+actuser_name;
			}else{
				customer_info = share_user_id+"/"+cust_short_name;
			}
			
		}else{
			if("".equals(c.getChineseUsnmAbbr())){
				customer_info = c.getCustomerId()+"/"+c.getChineseUserName();
			}else{
				customer_info = c.getCustomerId()+"/"+c.getChineseUsnmAbbr();
			}
		}
		
		tv_customer_info.setText(customer_info);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.yhyb_dial;
	}

	@Override
	protected void initViewDataMgr() {
		// Only mode "A" fills the extra-based fields, and only the other mode sets c. setViewsShow
		// reads whichever set matches activity.
		activity = getIntent().getStringExtra("activity");
		if("A".equals(activity)){
			actuser_name = getIntent().getStringExtra("actuser_name");
			cust_short_name = getIntent().getStringExtra("cust_short_name");
			share_user_id = getIntent().getStringExtra("share_user_id");
			
		}else{
			viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
			c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
			userid = com.renrirex.commerceonline.com.Utils.getUserId(context);
		}
		
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void onPointTouch(DialView.Point point) {
		// A point without an intent does nothing. In mode "A" the customer extras are copied onto
		// the intent so that the next screen can stay in the same mode.
		if(point.intent!=null){
			if("A".equals(activity)){
				point.intent.putExtra("actuser_name", actuser_name);
				point.intent.putExtra("cust_short_name", cust_short_name);
				point.intent.putExtra("share_user_id", share_user_id);
				point.intent.putExtra("activity", "A");
			}
				startActivity(point.intent);
		}
	
	}
}
