/*
 * Shows a list of four-period debt report entries and opens the detailed debt report for the
 * tapped one. initViewDataMgr gets a DebtFourDataMgr tied to this activity's handler and loads
 * data locally or from the service depending on getAPNType. When the handler receives message 0,
 * it pulls the manager's list, sorts it and hands it to the adapter built in setViewsShow. Clicks
 * look up the entry in that same sorted list and pass its bat number on. Page start and end are
 * reported to StatService around resume and pause.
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
import com.renrirex.commerceonline.bbts.dataMgr.DebtFourDataMgr;
import com.renrirex.commerceonline.bbts.dataMgr.FourSortComparator;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebtReportActivity extends BaseNaviBarActivity {
	private ListView lv_liebiao;
	private Button btn_back;
	private ReportListAdapter adapter;
	protected List<FourDataInfo> dataList = new ArrayList<FourDataInfo>();
	DebtFourDataMgr dataMgr;

	/**
	 * Created on the thread that builds the activity, so its messages are handled on the UI thread
	 * where adapter updates are allowed; any message other than 0 is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Reassigns dataList rather than copying into it, so click positions below index
				// the same sorted list the adapter shows.
				dataList = dataMgr.getAllList();
				FourSortComparator comp = new FourSortComparator(1);
				Collections.sort(dataList, comp);
				// adapter must already have been created by setViewsShow before a message 0 is
				// handled.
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
			int bat_no = dataList.get(position).getBatNo();
			// Targets the like-named activity in the debt.act package, hence the fully qualified
			// name; the int bat number travels as a String extra, so 4 becomes "4".
			Intent intent = new Intent(DebtReportActivity.this,
					com.renrirex.commerceonline.bbts.debt.act.DebtReportActivity.class);
			intent.putExtra("bat_no", bat_no + "");
			startActivity(intent);
		}
	};

	@Override
	public String getWinTitle() {
		return "欠款报表四期列表";
	}

	@Override
	protected void saveLog() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "报表推送_欠款报表四期列表");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "报表推送_欠款报表四期列表");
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
		adapter = new ReportListAdapter(this, dataList);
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
		// The handler is passed in here, and a message 0 on it is what fills the list.
		dataMgr = DebtFourDataMgr.getInstance(this, handler);
		dataMgr.reSetParentAct(this);

		// 判断APN类型
		int apnType = com.renrirex.commerceonline.bbts.debt.act.DebtReportActivity
				.getAPNType(this);
		if (apnType == -1/* -1:请检查网络或网络设置* */) {
			dataMgr.callLocal();
		} else {
			dataMgr.callService();
		}
	}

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
				DebtReportActivity.this.finish();

			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}
}
