/*
 * Lists four-period risk stock entries and opens RiskReportActivity for the tapped one.
 * initViewDataMgr gets a RiskFourDataMgr with this activity's handler. It tells the manager to
 * load local data when RiskReportActivity.getAPNType returns -1, or to call the service otherwise.
 * When message 0 arrives, the handler takes the manager's list, sorts it with
 * FourSortComparator(1) and pushes it to the adapter; clicks index that same list. Unlike the
 * other two list screens here, this one sends no StatService page events.
 */
package com.renrirex.commerceonline.bbts.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.adapter.ReportListAdapter;
import com.renrirex.commerceonline.bbts.dataMgr.FourSortComparator;
import com.renrirex.commerceonline.bbts.dataMgr.RiskFourDataMgr;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.bbts.risk.act.RiskReportActivity;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RiskFourBatActivity extends BaseNaviBarActivity {

	private ListView lv_liebiao;
	private Button btn_back;
	private ReportListAdapter adapter;
	protected List<FourDataInfo> dataList = new ArrayList<FourDataInfo>();
	RiskFourDataMgr dataMgr;
	
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				 // Reassigning dataList keeps click positions aligned with the rows the adapter
				 // shows after sorting.
				 dataList = dataMgr.getAllList();
				 FourSortComparator comp=new FourSortComparator(1);
				 Collections.sort(dataList,comp);
				 // Needs the adapter from setViewsShow to exist before the first message 0.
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
			int bat_no=dataList.get(position).getBatNo();
			Intent intent = new Intent(RiskFourBatActivity.this,
					RiskReportActivity.class);
			// bat_no goes out as a String extra, so 7 becomes "7".
			intent.putExtra("bat_no", bat_no+"");
			startActivity(intent);
		}
	};

	@Override
	public String getWinTitle() {
		return "风险库存报表四期列表";
	}

	@Override
	protected void saveLog() {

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
		dataMgr = RiskFourDataMgr.getInstance(RiskFourBatActivity.this, handler);
		dataMgr.reSetParentAct(RiskFourBatActivity.this);

		// 判断APN类型
		int apnType = RiskReportActivity.getAPNType(RiskFourBatActivity.this);
		// Only -1 selects callLocal; every other result, including 0, selects callService.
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
				RiskFourBatActivity.this.finish();

			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}
}
