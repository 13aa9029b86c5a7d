/*
 * Lists the sub-items of the current order report. getParentParas reads a JSON string from the
 * data manager's getCurrReleaseDeposit().getSelfJson(). findViews then calls setSubInfo, which
 * parses the "zixiang" array and inflates one table row per entry into subiteminfo_layout. Both
 * the back button and goBack close the screen with finish().
 */
package com.renrirex.commerceonline.business.act.OrderReport;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportDataMgr;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.business.entity.OrderReportSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 类: OrderReportSubActivity.java<br>
 * 描述: 订货审批报告子项列表 <br>
 */
public class OrderReportSubActivity extends ComBaseActivity {

	OrderReport orderReport;
	protected LinearLayout subiteminfo_layout;
	/**
	 * Holds one OrderReportSubItem per element of the "zixiang" array, in array order.
	 */
	List<OrderReportSubItem> DjxqZx = new ArrayList<OrderReportSubItem>();
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	private String zixiang = "";
	private JSONArray arr;
	private Button btn_back;
	private Button btn_right;

	@Override
	public String getWinTitle() {
		return "订货审批报告子项";
	}

	@Override
	protected void getParentParas() {
		zixiang = ((OrderReportDataMgr) viewDataMgr).getCurrReleaseDeposit()
				.getSelfJson();
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);

		// INVISIBLE hides the button but, unlike GONE, keeps its space in the layout.
		btn_right.setVisibility(View.INVISIBLE);
		// setSubInfo needs subiteminfo_layout, found just above, and zixiang, set in
		// getParentParas, so it must run after both.
		setSubInfo();
	}

	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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
		return R.layout.ywsp_reportmaindeposit_subs_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// This manager is created with a null handler.
		viewDataMgr = OrderReportDataMgr.initDataMgr(this, null);
	}

	protected void setTopInfo() {
	}

	// 解析子项数据并设置显示
	public void setSubInfo() {
		JSONObject obj = null;
		OrderReportSubItem zx = null;
		int i = 0;
		// If zixiang is not a JSON object holding a "zixiang" array, the exception is printed and
		// no rows are built; items added before a failing element are still shown.
		try {
			obj = new JSONObject(zixiang);
			arr = obj.getJSONArray("zixiang");
			for (i = 0; i < arr.length(); i++) {
				// Each element is read with getString and parsed again as its own JSON object; a
				// failure on one element ends the loop.
				String zz = arr.getString(i);
				obj = new JSONObject(zz);
				zx = new OrderReportSubItem();
				// i always equals the list's current size here, so add(i, zx) appends.
				DjxqZx.add(i, zx);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clears earlier rows so that calling this again does not duplicate them.
		subiteminfo_layout.removeAllViews();
		for (int i2 = 0; i2 < DjxqZx.size(); i2++) {
			OrderReportSubItem baseSubItem = DjxqZx.get(i2);
			makeSubitemInfoView(baseSubItem);

		}

	}

	protected void makeSubitemInfoView(OrderReportSubItem baseSubItem) {
		// With a null parent, the row root's layout_ attributes from XML are not applied when it
		// is added.
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_reportmaindeposit_item_subitem, null);

		TextView tv1 = (TextView) tr.findViewById(R.id.name);
		TextView tv2 = (TextView) tr.findViewById(R.id.time);
		TextView tv3 = (TextView) tr.findViewById(R.id.content);
		subiteminfo_layout.addView(tr);
	}

	/**
	 * 返回
	 */

	public void goBack(View v) {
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
