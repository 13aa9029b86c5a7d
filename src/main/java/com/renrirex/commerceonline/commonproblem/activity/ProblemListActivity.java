/*
 * Lists common problems in a ListView fed by ProblemDataMgr. initViewDataMgr obtains the manager
 * and takes its problem list into dataList. setViews then hands that list to a CommProblemAdapter,
 * so initViewDataMgr must run before setViews. Tapping any row opens AboutProblemActivity.
 */
package com.renrirex.commerceonline.commonproblem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.commonproblem.adapter.CommProblemAdapter;
import com.renrirex.commerceonline.commonproblem.dataMgr.ProblemDataMgr;
import com.renrirex.commerceonline.commonproblem.entity.CommProblemData;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.List;

/**
 * 问题列表
 * 
 */
public class ProblemListActivity extends BaseNaviBarActivity {

	private ListView lv_problem;

	private List<CommProblemData> dataList;

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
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
		return "常见问题";
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		lv_problem = (ListView) findViewById(R.id.lv_problem);
	}

	@Override
	protected void setViews() {
		// dataList is null here if initViewDataMgr has not run yet.
		CommProblemAdapter adapter = new CommProblemAdapter(this, dataList);
		lv_problem.setAdapter(adapter);
		lv_problem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped position is not sent along, so every row opens the same detail
				// screen.
				Intent it = new Intent(ProblemListActivity.this,
						AboutProblemActivity.class);
				startActivity(it);
				System.out.println("-------------");
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_c_otherproblem;
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {
		// The inherited viewDataMgr is set first, and the cast on the next line succeeds because
		// the field was just given a ProblemDataMgr.
		viewDataMgr = ProblemDataMgr.getInstance(context);
		dataList = ((ProblemDataMgr) viewDataMgr).getProblemList();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
