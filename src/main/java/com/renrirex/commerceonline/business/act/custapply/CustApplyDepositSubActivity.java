/*
 * Shows the sub-items of the manager's current record. getParentParas stores the JSON string from
 * getCurrReleaseDeposit in zixiang. findViews sets up the list with an empty adapter and then
 * calls setSubInfo, which parses the "zixiang" array from that string into CustApplyDepositSubItem
 * objects and puts them in the adapter. Rows therefore appear only if getParentParas has run
 * before findViews.
 */
package com.renrirex.commerceonline.business.act.custapply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.CustApplySubAdapter;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.CustApplyDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.visit.view.OutboundListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustApplyDepositSubActivity extends ComBaseActivity{
	private Button btn_back, btn_right;
	protected TextView text_info,tv_contractid,txt_num,tv_operate_date,tv_subId,
	tv_status,tv_alter_type,tv_index,text_name;
	private OutboundListView listView;
	private CustApplySubAdapter subAdapter;
	/**
	 * Holds the parsed sub-items; setSubInfo adds to it and nothing in this class clears it.
	 */
	List<CustApplyDepositSubItem> DjxqZx = new ArrayList<CustApplyDepositSubItem>();
	private JSONArray arr;
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	private String zixiang="";
	@Override
	public String getWinTitle() {
		return "经销商白名单审批子项";
	}
	@Override
	protected void getParentParas() {
		zixiang = ((CustApplyDepositDataMgr) viewDataMgr).
				getCurrReleaseDeposit().getSelfJson();
	}
		@Override
	protected void getShowData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_custapply_sub_layout;
	}

	@Override
	protected void findViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// Only the back button is used, so the right-hand button is hidden but still takes up its
		// space.
		btn_right.setVisibility(View.INVISIBLE);
		listView = (OutboundListView)findViewById(R.id.listview);
		subAdapter = new CustApplySubAdapter(new ArrayList<CustApplyDepositSubItem>());
        listView.setAdapter(subAdapter);
		setSubInfo();		
	}

	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CustApplyDepositSubActivity.this.finish();
			}
		});
		
	}

	@Override
	protected void setViewsShow() {

	}


	@Override
	protected void initViewDataMgr() {
		// The manager is obtained with a null handler.
		viewDataMgr = CustApplyDepositDataMgr.initDataMgr(this, null);		
	}

	protected void setTopInfo() {		
	}

	public void setSubInfo() {
		try {
			JSONObject json;
			// Each array element is read as a string and parsed again. A missing key or bad JSON
			// throws, and the catch below keeps the items parsed before it; for example, if the
			// third element lacks "spec", the first two still reach the adapter.
			arr = new JSONObject(zixiang).getJSONArray("zixiang");
			for (int i = 0; i < arr.length(); i++) {
				json = new JSONObject(arr.getString(i));
				CustApplyDepositSubItem zx = new CustApplyDepositSubItem();
				zx.setApply_id(json.getString("apply_id"));
				zx.setApply_subid(json.getString("apply_subid"));
				zx.setActuser_id(json.getString("actuser_id"));
				zx.setActuser_name(json.getString("actuser_name"));
				zx.setProduct_type_id(json.getString("product_type_id"));
				zx.setProduct_type_name(json.getString("product_type_name"));
				zx.setShopsign(json.getString("shopsign"));
				zx.setSpec(json.getString("spec"));
				zx.setSale_weight(json.getString("sale_weight"));
				zx.setModi_person(json.getString("modi_person"));
				zx.setModi_person_name(json.getString("modi_person_name"));
				zx.setModi_date(json.getString("modi_date"));

				DjxqZx.add(i, zx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The adapter's list is replaced only when at least one item was parsed; otherwise it
		// keeps its empty list.
		if (DjxqZx.size() > 0) {
            subAdapter.replaceDataList(DjxqZx);
		}
	}

	/**
	 * 点击返回
	 */
	public void goBack(View v) {
		// Same effect as the back button's listener.
		finish();
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放列表_定金释放明细_子项列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
