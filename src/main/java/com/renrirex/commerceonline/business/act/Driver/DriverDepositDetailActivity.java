/*
 * Detail screen for one driver deposit approval held by DriverDepositDataMgr. getParentParas takes
 * the current item into businessInfo, makeBaseInfoView renders its titles and values as rows, and
 * setTopValue fills the header with the driver id and a status label. Approving goes straight to
 * the manager and logs the application id. Rejecting registers this activity in
 * BaseApprovalCommentActivity.listActivity and opens DriverDepositApprovalCommentActivity to
 * collect a comment. When DriverDepositListActivity.untreatState is 0, the approve and reject
 * buttons and the ll_sp area are hidden.
 */
package com.renrirex.commerceonline.business.act.Driver;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositDataMgr;
import com.renrirex.commerceonline.business.entity.DriverDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

public class DriverDepositDetailActivity extends BusinessBaseDetailActivity{
	
	private String attachmentName;
	DriverDeposit releaseDeposit;
	
    @Override
    public String getWinTitle() {
    	// Relabels the right-hand title button as a side effect, so this runs whenever the title
    	// is requested.
    	Button btn_right = (Button)findViewById(R.id.btn_right);
    	btn_right.setText("子项");
    	return "司机审批详情";
    }

    @Override
    protected void getParentParas() {
    	// makeBaseInfoView and getBusinessType both read businessInfo, so this must have run
    	// before them.
    	businessInfo = ((DriverDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {
    	
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = DriverDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
    	// The manager is re-created so the approve call uses one built with this activity and
    	// doHandler.
    	initViewDataMgr();
    	((DriverDepositDataMgr)viewDataMgr).doApproveBusiness();
        // The application id for the log entry is read from the manager after the approve call.
        dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"+((DriverDepositDataMgr)viewDataMgr).getCurApplicationId(), "");
    }

    @Override
    protected void dorejectBusiness() {
    	// Clearing first leaves this detail page as the only entry in listActivity when the
    	// comment screen opens.
    	BaseApprovalCommentActivity.listActivity.clear();
    	BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, DriverDepositApprovalCommentActivity.class);
        startActivity(intent);
        
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }
    @Override
    protected void showSubItemDetail() {
    }
    
    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }
    @Override
    protected void makeBaseInfoView() {        
        // A zero untreatState hides only the action controls; the info rows below are still built.
        if (DriverDepositListActivity.untreatState == 0) {
            if (btn_approve != null) {
                btn_approve.setVisibility(View.GONE);
            }
            if (btn_reject != null) {
                btn_reject.setVisibility(View.GONE);
            }
            if (ll_sp != null) {
                ll_sp.setVisibility(View.GONE);
            }            
        }
            
        
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        
        // Without titles or values, neither the rows nor their container are added.
        if (baseInfoTitles == null || baseInfoTitles.length==0
                || baseInfoDataMap == null || baseInfoDataMap.size()==0) {
            return;
        }

        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);

        // The loop bound is the map's size, so titles needs at least as many entries. Three
        // specific titles use the ontractnt layout instead of businessinfo_item.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
        	if(baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("备注")||baseInfoTitles[i].equals("出差事由")){
        		businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
        	}else{
        		businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
        	}
            // Only the first row keeps its title header. With four rows, for example, rows two to
            // four hide title_layout.
            if(i != 0){
                LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                title_layout.setVisibility(View.GONE);
            }
            // text_name and text_info are fields, so after each pass they point at the newest row.
            // That is the row setOtherContractsEvent then edits.
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            setOtherContractsEvent(baseInfoDataMap, i); //查看 事件
            // The last row hides its divider with View.INVISIBLE, so the row keeps its height.
            if(i==baseInfoTitles.length-1){
            	ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
            	line_imageview.setVisibility(View.INVISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }
    
    /**
     * Splits the value on "tel:". "Ann tel:123" gives the name and an underlined number that opens
     * the dialer. A literal "null" after the marker shows only the name, "Ann tel:" splits into
     * one part and shows the name, and two markers give three parts and an empty text.
     */
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        //手机号
        if (baseInfoDataMap.get(i).contains("tel:")) {
            String values[] = baseInfoDataMap.get(i).split("tel:");
            if (values.length == 2) {
                final String name = values[0];
                final String telephone = values[1];
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    // HTML collapses plain spaces, so the &nbsp; entities keep the gap between
                    // name and number.
                    text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone
                            + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dial action opens the dialer with the number filled in; it does
                            // not place the call.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
                                    + telephone)); // 设置拨号
                            startActivity(intent);
                        }
                    });
                }
            } else if (values.length == 1) {
                String name = values[0];
                text_info.setText(name);
            } else {
                text_info.setText("");
            }
        }
    }
    
    public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // The markers "visible" and "invisible" replace the row text with an underlined label or a
        // fixed text. Any other value is left as already set.
        if ("visible".equals(baseInfoDataMap.get(i))) {
            text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
            
            text_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        } else if ("invisible".equals(baseInfoDataMap.get(i))) {
            text_info.setText("无");
        }
    }
    
    @Override
    public void makeOtherView() {
    	makeLineView();
    }
    
    
    /**
     * Opens AnnexTranscode with the reply's fileurl and attachmentName as its title. A status of
     * -1 shows a failure toast and finishes this screen.
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
    	if (eiInfo.getStatus() == -1) {
    		MyToast.showToast(context, "加载失败");
    		finish();
    	}
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(this,AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    
    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
    	// Each of the three next_status codes maps to its own label. Any other code leaves
    	// tv_top_value2 unchanged.
    	releaseDeposit = ((DriverDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
    	tv_top_value1.setText(releaseDeposit.getDriver_id());
    	if(releaseDeposit.getNext_status().equals("21")){
			tv_top_value2.setText("待部门审批");	
		}
		if(releaseDeposit.getNext_status().equals("31")){
			tv_top_value2.setText("待管理部审批");
		}
		if(releaseDeposit.getNext_status().equals("41")){
			tv_top_value2.setText("待公司审批");
		}
    }
    
}
