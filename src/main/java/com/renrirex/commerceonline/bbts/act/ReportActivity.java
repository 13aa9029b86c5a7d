/*
 * Lists the business stock four-period entries and opens BusinessReportActivity for the tapped
 * one. initViewDataMgr gets a FourDataMgr tied to this activity's handler. Using
 * BusinessReportActivity.getAPNType, it calls callLocal when that returns -1 and callService
 * otherwise. Message 0 on the handler replaces dataList with the manager's list, sorts it with
 * FourSortComparator(1) and refreshes the adapter that setViewsShow created. Clicks read the bat
 * number from that same list. StatService marks the page start on resume and its end on pause.
 */
package com.renrirex.commerceonline.bbts.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.adapter.ReportListAdapter;
import com.renrirex.commerceonline.bbts.business.act.BusinessReportActivity;
import com.renrirex.commerceonline.bbts.dataMgr.FourDataMgr;
import com.renrirex.commerceonline.bbts.dataMgr.FourSortComparator;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 *业务库存四期 
 * 
 * */
public class ReportActivity extends BaseNaviBarActivity {

	private ListView lv_liebiao;
	private Button btn_back;
	private ReportListAdapter adapter;
	protected List<FourDataInfo> dataList = new ArrayList<FourDataInfo>();
	FourDataMgr dataMgr;
	
	
	/**
	 * Built on the activity's thread, so list updates run on the UI thread; only what == 0 does
	 * anything.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				 dataList = dataMgr.getAllList();
				 FourSortComparator comp=new FourSortComparator(1);
				 Collections.sort(dataList,comp);
				 // adapter comes from setViewsShow, which has to run before a message 0 is
				 // handled, or this line throws NullPointerException.
				 adapter.setData(dataList);
				 adapter.notifyDataSetChanged();
				 break;
			}
		}
	};
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position matches dataList only because the handler gave the adapter this same sorted
			// list; the number is sent as text, so 12 becomes "12".
			int bat_no=dataList.get(position).getBatNo();
			Intent intent = new Intent(ReportActivity.this,
					BusinessReportActivity.class);
			intent.putExtra("bat_no", bat_no+"");
			startActivity(intent);
		}
	};

	@Override
	public String getWinTitle() {
		return "业务库存四期";
	}

	@Override
	protected void saveLog() {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "报表推送_业务库存四期");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "报表推送_业务库存四期");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		lv_liebiao = (ListView) findViewById(R.id.lv_liebiao);
		btn_back = (Button) findViewById(R.id.btn_back);
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		// Wraps the current, possibly still empty, dataList; the handler later swaps in the loaded
		// list through setData.
		adapter=new ReportListAdapter(this, dataList);
		lv_liebiao.setAdapter(this.adapter);
		lv_liebiao.setOnItemClickListener(listener);

	}

	@Override
	protected int getLayoutId() {

		return R.layout.report_list;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = FourDataMgr.getInstance(ReportActivity.this, handler);
		dataMgr.reSetParentAct(ReportActivity.this);

		// 判断APN类型
		int apnType = BusinessReportActivity.getAPNType(ReportActivity.this);
		// A -1 picks the local copy; any other value, 0 included, goes to the service.
		if (apnType == -1/* -1:请检查网络或网络设置* */) {
			dataMgr.callLocal();
		} else {
			dataMgr.callService();
		}

	}

	/**
	 * 返回
	 * */
	public void goBack(View view) {

		this.finish();
	}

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
				ReportActivity.this.finish();

			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}
}
