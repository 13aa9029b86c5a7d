/*
 * Shows one customer's profile along with three switches: receiving visits, receiving objections
 * and being followed. initViewDataMgr reads customerId from the intent and asks
 * CustomerProgramaDataMgr for a stored record. When there is none, it shows a progress dialog and
 * sends a network request; the reply reaches uiCallBack, which has the manager parse the JSON and
 * then redraws through fillData2UI and setViewsShow. Tapping a switch flips the matching flag on
 * customerInfo, swaps its image and passes the record to the manager's update with a per-switch
 * code.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.CallNetBusi;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

/**
 * 功能描述：用户档案
 */
public class CustomerInformationAct extends BaseNaviBarActivity implements View.OnClickListener,MyUiCallBack{
	
	private ImageView iv_receiveVisit,iv_receiveObjection,iv_addAttention;
	
	private TextView tv_customerName,tv_brandDesc,tv_industry,tv_salesNetwork,tv_introduce;
	
	/**
	 * Null until loaded from the database or from the network reply; setViewsShow and onClick do
	 * nothing while it is null.
	 */
	private 	CustomerInfo customerInfo;
	
	private String customerId;
	/**
	 * Created only when a network request is sent, and dismissed in uiCallBack.
	 */
	ProgressDialog dialog;
	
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
		// Closes the page directly with no prompt, since each switch tap is handed to update right
		// away.
		leftBtn.setOnClickListener(new View.OnClickListener(){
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
	    return "客户档案";
    }

	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "客户_客户档案");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "客户_客户档案");
	}
	
	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		tv_customerName=(TextView)findViewById(R.id.tv_customerName);
		tv_brandDesc=(TextView)findViewById(R.id.tv_brandDesc);
		tv_industry=(TextView)findViewById(R.id.tv_industry);
		tv_salesNetwork=(TextView)findViewById(R.id.tv_salesNetwork);
		tv_introduce=(TextView)findViewById(R.id.tv_introduce);
		
		iv_receiveVisit=(ImageView)findViewById(R.id.iv_receiveVisit);
		iv_receiveObjection=(ImageView)findViewById(R.id.iv_receiveObjection);
		iv_addAttention=(ImageView)findViewById(R.id.iv_addAttention);
	}

	@Override
	protected void setViews() {
		iv_receiveVisit.setOnClickListener(this);
		iv_receiveObjection.setOnClickListener(this);
		iv_addAttention.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {
		
	}
	/**
	 * Maps each char: 12288 becomes 32, a space, and a char strictly between 65280 and 65375 is
	 * moved down by 65248, e.g. 65281 becomes 33, '!'; every other char is kept.
	 */
	public static String ToDBC(String input) {      
	      char[] c = input.toCharArray();      
	     for (int i = 0; i< c.length; i++) {     
	         if (c[i] == 12288) {    
	             c[i] = (char) 32;         
	             continue; 
	         }
	         
	          if (c[i]> 65280&& c[i]< 65375)  
	             c[i] = (char) (c[i] - 65248);      
	      } 
	     return new String(c); 
	 } 
	/**
	 * Replaces the listed full-width brackets, exclamation mark, parentheses, curly quotes and
	 * comma with ASCII ones, removes 『 and 』, then trims; e.g. "【A】，" gives "[A],".
	 */
	public static String StringFilter(String str)
	  throws PatternSyntaxException
	{
		String stt = str.replaceAll("【", "[")
		.replaceAll("】", "]")
		.replaceAll("！", "!")
		.replaceAll("（", "(")
		.replaceAll("）", ")")
		.replaceAll("“", "\"")
		.replaceAll("”", "\"")
		.replaceAll("，", ",");
		
	  // 去掉『』符号
	  String   regEx="[『』]";               
	  Pattern   p = Pattern.compile(regEx);
	  Matcher   m = p.matcher(stt);
	  return   m.replaceAll("").trim();
	}
	@Override
	protected void setViewsShow() {
		if (customerInfo != null) {
			// An empty country or the value CHN-中国 shows the Chinese name; any other value shows
			// the English one.
			if(("".equals(customerInfo.getCountryNameAbbr()))||("CHN-中国".equals(customerInfo.getCountryNameAbbr()))){
				tv_customerName.setText(customerInfo.getChineseUserName());
			}else{
				tv_customerName.setText(customerInfo.getEnglishUserName());
			}
			tv_brandDesc.setText(customerInfo.getMainProductText());
			tv_industry.setText(customerInfo.getStratagemMark());
			tv_salesNetwork.setText(customerInfo.getSaleNetwork());
			String intrduce = customerInfo.getCorpDesc();
			
			Html.fromHtml("<p><pre>"+customerInfo.getCorpDesc()+"</pre></p>");
			
			tv_introduce.setText(intrduce);
			// Each flag selects the on or off switch image.
			if(customerInfo.isReceiveVisit()){
				iv_receiveVisit.setImageResource(R.drawable.switch_on_normal);
			}else{
				iv_receiveVisit.setImageResource(R.drawable.switch_off_normal);
			}
			if(customerInfo.isReceiveObjection()){
				iv_receiveObjection.setImageResource(R.drawable.switch_on_normal);
			}else{
				iv_receiveObjection.setImageResource(R.drawable.switch_off_normal);
			}
			if(customerInfo.isAddAttention()){
				iv_addAttention.setImageResource(R.drawable.switch_on_normal);
			}else{
				iv_addAttention.setImageResource(R.drawable.switch_off_normal);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_a_customerinformation;
	}
	

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		customerId = getIntent().getStringExtra("customerId");//获取intent传递过来的客户ID
		
		Log.v("获得的customerId", customerId);
		//判断是否有数据，有数据取出然后显示，没有的话去请求数据
		customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfoFromDataBase_(customerId);
		if (customerInfo == null) {
			dialog = new ProgressDialog(context);
			dialog = ProgressDialog.show(context, "", "加载中...", true);
			final String staffId = context.getSharedPreferences("loginInfo",
					Context.MODE_PRIVATE).getString("username", "");
			// The request carries the username from loginInfo as the staff id plus the customer
			// id, and this activity is passed as the MyUiCallBack that uiCallBack implements.
			String params = SetParamsUtil.getCustomerDatum(staffId, customerId).toString();
			CallNetBusi cnb = new CallNetBusi(this, context, params);
			cnb.iExecute();
		}	
	}

	@Override
	public void onClick(View v) {
		// Switch taps are ignored until a customer record exists.
		if (customerInfo == null) {
			return;
		}
		switch(v.getId()){
			// The image and flag change first, and the boolean that update returns is only printed
			// to standard output.
			case R.id.iv_receiveVisit://是否接收拜访
				boolean r=false;
				
				if(customerInfo.isReceiveVisit()){
					iv_receiveVisit.setImageResource(R.drawable.switch_off_normal);
					customerInfo.setReceiveVisit(false);
				}else{
					iv_receiveVisit.setImageResource(R.drawable.switch_on_normal);
					customerInfo.setReceiveVisit(true);
				}
				// Each switch passes its own code to update: "0" for visits, "1" for objections,
				// "2" for attention.
				r = ((CustomerProgramaDataMgr) viewDataMgr).update(customerInfo, "0");
				System.out.println("save switch state----"+r);
				break;
			case R.id.iv_receiveObjection://是否接收异议
				r=false;
			
				if(customerInfo.isReceiveObjection()){
					iv_receiveObjection.setImageResource(R.drawable.switch_off_normal);
					customerInfo.setReceiveObjection(false);
				}else{
					iv_receiveObjection.setImageResource(R.drawable.switch_on_normal);
					customerInfo.setReceiveObjection(true);
				}
				r = ((CustomerProgramaDataMgr) viewDataMgr).update(customerInfo, "1");
				System.out.println("save switch state----"+r);
				break;
			case R.id.iv_addAttention://是否加入关注
				r=false;
				if(customerInfo.isAddAttention()){
					iv_addAttention.setImageResource(R.drawable.switch_off_normal);
					customerInfo.setAddAttention(false);
				}else{
					iv_addAttention.setImageResource(R.drawable.switch_on_normal);
					customerInfo.setAddAttention(true);
				}
				r = ((CustomerProgramaDataMgr) viewDataMgr).update(customerInfo, "2");
				System.out.println("save switch state----"+r);
				break;
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void uiCallBack(MyBaseBusi baseBusi) {
		// Dismisses the dialog that initViewDataMgr opened, the only place where this request is
		// started.
		dialog.dismiss();
		JSONObject dataJson = baseBusi.getBaseStruct().jsonObject;
		// Even without a JSON body, fillData2UI still runs and shows whatever record the manager
		// now holds.
		if (dataJson != null) {
			Log.v("returnResult", dataJson.toString());
			((CustomerProgramaDataMgr) viewDataMgr).parseCustomerData(dataJson);
		}
		fillData2UI();
	}
	
	private void fillData2UI() {
		// Adopts the record the manager parsed so that onClick and setViewsShow work on it.
		customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		setViewsShow();
	}
	
}
