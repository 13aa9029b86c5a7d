/*
 * Shows the approval records attached to the data manager's current release deposit.
 * getParentParas copies that deposit's self JSON into zixiang. findViews then calls setSubInfo,
 * which parses the "zixiang" array into ReportMainDepositSubItem objects and inflates one table
 * row per item into subiteminfo_layout. setSubInfo reads zixiang, so it depends on getParentParas
 * having run before findViews.
 */
package com.renrirex.commerceonline.business.act.reportMain;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositDataMgr;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
import com.renrirex.commerceonline.business.entity.ReportMainDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportMainDepositSubActivity extends ComBaseActivity{

    ReportMainDeposit deposit;
    //审批信息
    protected LinearLayout subiteminfo_layout;
    /**
     * Holds the sub-items parsed by setSubInfo, in array order, for building the rows.
     */
    List<ReportMainDepositSubItem> DjxqZx=new ArrayList<ReportMainDepositSubItem>();
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
    private JSONArray arr;
    private Button btn_back,btn_right;
    /**
     * Raw JSON text of the current deposit, set in getParentParas and parsed in setSubInfo.
     */
    private String zixiang = "";
	@Override
	public String getWinTitle() {
        return "审批报告万能版审批人";
    }

    @Override
    protected void getParentParas() {
        zixiang=((ReportMainDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
    }

    @Override
    protected void findViews() {
    	subiteminfo_layout=(LinearLayout)this.findViewById(R.id.subiteminfo_layout);
        btn_back=(Button)this.findViewById(R.id.btn_back);
        btn_right=(Button)this.findViewById(R.id.btn_right);
        // The right-hand header button is hidden, so only the back button is usable on this
        // screen.
        btn_right.setVisibility(View.INVISIBLE);
        setSubInfo();
    }

    @Override
    protected void setViews() {
    	btn_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ReportMainDepositSubActivity.this.finish();
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_reportmaindeposit_subs_layout;
    }

    @Override
    protected void initViewDataMgr() {
        // No handler is passed here, unlike the list screens.
        viewDataMgr = ReportMainDepositDataMgr.initDataMgr(this,null);
    }
    
    protected void setTopInfo() {
     
    }
    public void setSubInfo() {
		try {	
			// Each array element is read as a string and parsed again as a JSON object. A missing
			// key makes getString throw, which ends the loop. For example, if the third element
			// lacks "seq_no", the first two items are kept and still shown, because the catch
			// falls through to the drawing code.
			arr=new JSONObject(zixiang).getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				String zz = arr.getString(i);
				JSONObject json = new JSONObject(zz);
				ReportMainDepositSubItem zx=new ReportMainDepositSubItem();
				zx.setApply_dept(json.getString("apply_dept"));
				zx.setApply_dept_name(json.getString("apply_dept_name"));
				zx.setApproval_id(json.getString("approval_id"));
				zx.setAudit_date(json.getString("audit_date"));
				zx.setAudit_opinion(json.getString("audit_opinion"));
				zx.setAudit_person(json.getString("audit_person"));
				zx.setAudit_person_name(json.getString("audit_person_name"));
				zx.setAudit_status(json.getString("audit_status"));
				zx.setAudit_status_name(json.getString("audit_status_name"));
				zx.setAudit_type(json.getString("audit_type"));
				zx.setSeg_no(json.getString("seg_no"));
				zx.setSeq_no(json.getString("seq_no"));
				zx.setSp_lever(json.getString("sp_lever"));
				DjxqZx.add(i, zx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Old rows are removed before one row per parsed item is added, so the layout matches
		// DjxqZx.
		subiteminfo_layout.removeAllViews();
		for (int i = 0; i < DjxqZx.size(); i++) {
			ReportMainDepositSubItem baseSubItem = DjxqZx.get(i);
			makeSubitemInfoView(baseSubItem);
		}
	}
    protected void makeSubitemInfoView(ReportMainDepositSubItem baseSubItem) {
    	TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
    			R.layout.ywsp_reportmaindeposit_item_subitem,
				null);
		TextView name = (TextView) tr.findViewById(R.id.name);
		TextView time = (TextView) tr.findViewById(R.id.time);
		TextView content = (TextView) tr.findViewById(R.id.content);
		// Shows the department name and the person name joined by a hyphen, e.g. "DeptA-PersonB".
		// The opinion text is prefixed with an approval-opinion label.
		name.setText(baseSubItem.getApply_dept_name()+"-"+baseSubItem.getAudit_person_name());
		time.setText(baseSubItem.getAudit_date());
		content.setText("审批意见："+baseSubItem.getAudit_opinion());
		subiteminfo_layout.addView(tr);
	}

    /**
     * Ends the screen in the same way as the back button's listener.
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    protected void saveLog() {
        //业务审批  定金释放列表_定金释放明细_子项列表
        dbHelper.insertOperation("业务审批","定金释放列表_定金释放明细_子项列表","");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
