/*
 * Builds a screen of collapsible sections, one per sub-item of a deposit report, from a JSON
 * string taken from the report data manager. getParentParas copies the current record's JSON into
 * zixiang. findViews binds the container and calls setSubInfo, which parses that string into
 * ReportDepositSubItem objects in DjxqZx and hands each one to makeSubitemInfoView. Each section
 * gets a numbered header with the bill number and a content area of title/value rows. The content
 * areas are kept in linearLayoutList so that tapping a header can collapse every section except
 * its own.
 */
package com.renrirex.commerceonline.business.act.Report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.Report.ReportDepositDataMgr;
import com.renrirex.commerceonline.business.entity.ReportDeposit;
import com.renrirex.commerceonline.business.entity.ReportDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDepositSubActivity extends ComBaseActivity {
	
	protected LinearLayout ywsp_subitem;
	protected TextView text_name;
	protected TextView text_info;
	protected TextView text_view1;
	protected TextView text_view2;
	protected TextView tv_subId;
	protected TextView tv_operate_date;
	protected TextView tv_contractid;
	protected TextView txt_num;
	protected TextView tv_status;
	protected TextView tv_alter_type;
	protected TextView tv_index;
	
	ReportDeposit r;
	/**
	 * Parsed sub-items in JSON array order, filled by setSubInfo and read back in the same order
	 * to build the sections.
	 */
	List<ReportDepositSubItem> DjxqZx = new ArrayList<ReportDepositSubItem>();
	
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	private Button btn_back;
	private Button btn_right;
	
	private JSONArray arr;
	   /**
	    * Content area of every section, in creation order; the header click handlers use positions
	    * in this list to decide which area to show.
	    */
	   private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	/**
	 * JSON text of the current record, set by getParentParas and parsed by setSubInfo; it must
	 * hold a "zixiang" array for any section to appear.
	 */
	private String zixiang="";
	@Override
	public String getWinTitle() {
		return "报告审批子项";

	}

	@Override
	protected void getParentParas() {
		// Reads the JSON from the shared data manager's current deposit, so viewDataMgr must
		// already be the ReportDepositDataMgr set in initViewDataMgr.
		zixiang=((ReportDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}
	@Override
	protected void findViews() {
		r = (ReportDeposit) getIntent().getSerializableExtra("apply_type");
		
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.INVISIBLE);
		text_view1 = (TextView) findViewById(R.id.text_view1);
		text_view2 = (TextView) findViewById(R.id.text_view2);
		
		// Builds every section here, which is why subiteminfo_layout has to be bound above before
		// this call.
		setSubInfo();

	}
	 
	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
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
		return R.layout.ywsp_releasedeposit_subs_layout;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放列表_定金释放明细_子项列表", "");
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReportDepositDataMgr.initDataMgr(this, null);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	protected void setTopInfo() {
		
	}
	/**
	 * Parses zixiang and renders one section per array element. Any JSON failure (bad text, a
	 * missing array or any missing key) is caught and printed. Items parsed before the failure
	 * stay in DjxqZx and are still rendered, so a bad third element still yields two sections.
	 */
	public void setSubInfo() {
		try {
			JSONObject jsonObj = new JSONObject(zixiang);
			arr = jsonObj.getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				// Each element is read as a string and then parsed again, so an element can be
				// either a nested object or a JSON-encoded string.
				String zz = arr.getString(i);
				JSONObject json = new JSONObject(zz);
				ReportDepositSubItem zx = new ReportDepositSubItem();
				zx.setModi_person_name(json.getString("modi_person_name"));
				zx.setBill_id(json.getString("bill_id"));
				zx.setModi_person(json.getString("modi_person"));
				zx.setSeg_no(json.getString("seg_no"));
				zx.setStatus(json.getString("status"));
				zx.setCreate_date(json.getString("create_date"));
				zx.setSub_amount(json.getString("sub_amount"));
				zx.setBank_id(json.getString("bank_id"));
				zx.setBank_name(json.getString("bank_name"));
				zx.setAccset_no(json.getString("accset_no"));
				zx.setBill_subid(json.getString("bill_subid"));
				zx.setModi_date(json.getString("modi_date"));
				zx.setCreate_person_name(json.getString("create_person_name"));
				zx.setIf_meet_desc(json.getString("if_meet_desc"));
				zx.setIf_meet_requirements(json.getString("if_meet_requirements"));
				zx.setInterestFree_amount(json.getString("interestFree_amount"));
				zx.setBill_expire_date(json.getString("bill_expire_date"));
				zx.setInterest_start_date(json.getString("interest_start_date"));
				zx.setCreate_person(json.getString("create_person"));
				zx.setBill_no(json.getString("bill_no"));
				// apply_type and month_interest come from the outer object, not from the element,
				// so every sub-item gets the same two values.
				zx.setApply_type(jsonObj.getString("apply_type"));
				zx.setMonth_interest(jsonObj.getString("month_interest"));
				
				// Inserting at index i is the same as appending here, because each pass adds
				// exactly one item.
				DjxqZx.add(i, zx);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		
		for (int i = 0; i < DjxqZx.size(); i++) {

			ReportDepositSubItem baseSubItem = DjxqZx.get(i);
			// Item numbers start at 1 for display; makeSubitemInfoView opens only item 1.
			makeSubitemInfoView(baseSubItem, i+1);
		}
		
		
	}
	public TableRow createTr(ReportDepositSubItem subItem) {
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView view = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView view1 = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView view2 = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView view3 = (TextView) tr.findViewById(R.id.tv_after_value);

		return tr;
	}
	/**
	 * Inflates one collapsible section: a header with the item number and bill number, and a
	 * content area with one row per entry of the item's info map. If the titles or the map are
	 * null or empty, it returns without adding anything, and that item then gets no section and no
	 * entry in linearLayoutList.
	 */
	protected void makeSubitemInfoView(ReportDepositSubItem baseSubItem, int itemNo) {

		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();

		
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;
		}

		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_subiteminfo_item, null);
		LinearLayout title_layout = (LinearLayout) subiteminfo_item
				.findViewById(R.id.title_layout);
		
		  final LinearLayout ll_content = (LinearLayout) subiteminfo_item
                  .findViewById(R.id.ll_content);
          
          // The click handler finds its content area by its place in this list.
          linearLayoutList.add(ll_content);
		  
		  final  TextView tv_1 = (TextView) subiteminfo_item
				  .findViewById(R.id.tv_1);
		  
		  final  TextView tv_3 = (TextView) subiteminfo_item
				  .findViewById(R.id.tv_3);
		  
		  final  TextView tv_index = (TextView) subiteminfo_item
				  .findViewById(R.id.tv_index);
		 tv_index.setText(""+itemNo);
		 tv_1.setText("票号  " + baseSubItem.getBill_no()) ;
		 tv_3.setVisibility(View.GONE);
		  // Only the first item starts expanded; with three items, item 1 is visible and items 2
		  // and 3 are collapsed.
		  if((itemNo - 1) == 0){
      	  ll_content.setVisibility(View.VISIBLE);
      	  
        }else{
      	  ll_content.setVisibility(View.GONE);
        }

         // show only the content of the clicked item
         title_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	// index is the tapped section's position in creation order. The loop hides
                	// every content area and shows only the matching one, so exactly one section
                	// is open after any tap, even a tap on a section that is already open.
                	final int index = linearLayoutList.indexOf(ll_content);
                	 for (int i = 0; i < linearLayoutList.size(); i++) {

                         linearLayoutList.get(i).setVisibility(
                                 View.GONE);
                         if (i == index) {
                             linearLayoutList.get(i).setVisibility(
                                     View.VISIBLE);
                         }
                     }
                }

            });

		// Map keys are read as 0 to size-1 and paired with the titles at the same index. The map
		// must therefore use those keys, and the titles array must be at least as long as the map.
		// A missing key gives a null value, and a shorter array throws.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView)ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView)ywsp_subitem.findViewById(R.id.text_info);
			
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);
		}

		// The section is attached to the page only after all its rows are filled in.
		subiteminfo_layout.addView(subiteminfo_item);

	}
	public void goBack(View v) {
		finish();
	}

}
