/*
 * Shows a grid of department tiles, each tagged with a department code, and puts a badge count on
 * each tile from a web-service call. The launching intent's "flagfrom" extra picks the data
 * source: "gmcustomer" loads unreviewed record counts for pers_level, and any other value loads
 * visit plan counts for year_month. Each request runs on a background thread. Its result goes
 * through runOnUiThread to a success handler, or to onLevelFail, and every one of these dismisses
 * the shared proDialog. Tapping a tile sends its tag code to gotoDetailsList, which opens
 * PlanListActivity when flagfrom is "VisitPlan" and GmCustomerVisitListActivity otherwise.
 * setViews reads flagfrom, so getParentParas has to run before it.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.entity.ReviewRecordCountBean;
import com.renrirex.commerceonline.visit.entity.VisitPlanforDeptBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every tile it registers, so all tile taps arrive at the
 * single onClick switch below.
 */
public class DeptChooseActivity extends BaseNaviBarActivity implements
		View.OnClickListener {

	/**
	 * Two alternative tile groups. setViews makes exactly one of them visible, chosen by the
	 * current segment number.
	 */
	private LinearLayout linearyout_bmfl, linearyout_pdgm;
	/**
	 * Badge views, one per tile. A badge is only made visible and given text when the response
	 * holds a positive count for its code. Otherwise it keeps whatever state the layout gives it.
	 */
	private TextView dept01_count, dept02_count, dept03_count, dept04_count,
			dept05_count, dept06_count, dept07_count, dept08_count,
			dept09_count, dept10_count, dept11_count,deptbcb_count,deptjggb_count,deptqcygb_count,
			deptbxgb_count,deptczbsc_count,deptzbsc_count;
	/**
	 * Clickable tiles. setViews gives each one a department code as its tag, and onClick reads the
	 * tag back, so a tag and its matching branch in the two success handlers must name the same
	 * code.
	 */
	private RelativeLayout relative_layout1, relative_layout2,
			relative_layout3, relative_layout4, relative_layout5,
			relative_layout6, relative_layout7, relative_layout8,
			relative_layout9, relative_layout10, relative_layout11, relative_bcb,
			relative_layoutjggb,relative_layoutqcygb,relative_layoutbxgb,
			relative_czbsc,relative_layouttzbsc;

	/**
	 * Filled from the launching intent. pers_level goes to the review-count request and to both
	 * detail screens. year_month goes to the visit-plan request and to PlanListActivity, and year
	 * goes only to PlanListActivity.
	 */
	private String pers_level = "", year_month = "", year = "";
	/**
	 * Routing switch from the caller. It is compared with "gmcustomer" when choosing which counts
	 * to load and with "VisitPlan" when choosing which detail screen to open.
	 */
	private String flagfrom;

	@Override
	public String getWinTitle() {
		return "部门";
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	/**
	 * The left navigation button just closes this screen and returns to the caller.
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void saveLog() {

	}

	/**
	 * The level arrives under the key "perLevel" but is sent onward under "pers_level", so callers
	 * and callees use different key names for the same value.
	 */
	@Override
	protected void getParentParas() {
		pers_level = getIntent().getStringExtra("perLevel");
		flagfrom = getIntent().getStringExtra("flagfrom");
		year_month = getIntent().getStringExtra("year_month");
		year = getIntent().getStringExtra("year");
	}

	@Override
	protected void findViews() {
		// Only looks up views and attaches listeners. Tags are assigned later in setViews, and
		// onClick depends on them being set.
		linearyout_pdgm = (LinearLayout) findViewById(R.id.linearyout_pdgm);
		linearyout_bmfl = (LinearLayout) findViewById(R.id.linearyout_bmfl);
		dept01_count = (TextView) findViewById(R.id.dept01_count);
		dept02_count = (TextView) findViewById(R.id.dept02_count);
		dept03_count = (TextView) findViewById(R.id.dept03_count);
		dept04_count = (TextView) findViewById(R.id.dept04_count);
		dept05_count = (TextView) findViewById(R.id.dept05_count);
		dept06_count = (TextView) findViewById(R.id.dept06_count);
		dept07_count = (TextView) findViewById(R.id.dept07_count);
		dept08_count = (TextView) findViewById(R.id.dept08_count);
		dept09_count = (TextView) findViewById(R.id.dept09_count);
		dept10_count = (TextView) findViewById(R.id.dept10_count);
		dept11_count = (TextView) findViewById(R.id.dept11_count);
		deptbcb_count = (TextView) findViewById(R.id.deptbcb_count);
		deptjggb_count = (TextView) findViewById(R.id.deptjggb_count);
		deptqcygb_count = (TextView) findViewById(R.id.deptqcygb_count);
		deptbxgb_count = (TextView) findViewById(R.id.deptbxgb_count);
		deptczbsc_count = (TextView) findViewById(R.id.deptczbsc_count);
		deptzbsc_count = (TextView) findViewById(R.id.deptzbsc_count);
		
		relative_layout1 = (RelativeLayout) findViewById(R.id.relative_layout1);
		relative_layout2 = (RelativeLayout) findViewById(R.id.relative_layout2);
		relative_layout3 = (RelativeLayout) findViewById(R.id.relative_layout3);
		relative_layout4 = (RelativeLayout) findViewById(R.id.relative_layout4);
		relative_layout5 = (RelativeLayout) findViewById(R.id.relative_layout5);
		relative_layout6 = (RelativeLayout) findViewById(R.id.relative_layout6);
		relative_layout7 = (RelativeLayout) findViewById(R.id.relative_layout7);
		relative_layout8 = (RelativeLayout) findViewById(R.id.relative_layout8);
		relative_layout9 = (RelativeLayout) findViewById(R.id.relative_layout9);
		relative_layout10 = (RelativeLayout) findViewById(R.id.relative_layout10);
		relative_layout11 = (RelativeLayout) findViewById(R.id.relative_layout11);
		relative_bcb = (RelativeLayout) findViewById(R.id.relative_bcb);
		relative_layoutjggb = (RelativeLayout) findViewById(R.id.relative_layoutjggb);
		relative_layoutqcygb = (RelativeLayout) findViewById(R.id.relative_layoutqcygb);
		relative_layoutbxgb = (RelativeLayout) findViewById(R.id.relative_layoutbxgb);
		relative_czbsc = (RelativeLayout) findViewById(R.id.relative_czbsc);
		relative_layouttzbsc = (RelativeLayout) findViewById(R.id.relative_layouttzbsc);

		// All seventeen tiles, from both groups, share one listener. A tile missing from this list
		// would never react to taps.
		relative_layout1.setOnClickListener(this);
		relative_layout2.setOnClickListener(this);
		relative_layout3.setOnClickListener(this);
		relative_layout4.setOnClickListener(this);
		relative_layout5.setOnClickListener(this);
		relative_layout6.setOnClickListener(this);
		relative_layout7.setOnClickListener(this);
		relative_layout8.setOnClickListener(this);
		relative_layout9.setOnClickListener(this);
		relative_layout10.setOnClickListener(this);
		relative_layout11.setOnClickListener(this);
		
		relative_bcb.setOnClickListener(this);
		relative_layoutjggb.setOnClickListener(this);
		relative_layoutqcygb.setOnClickListener(this);
		relative_layoutbxgb.setOnClickListener(this);
		relative_czbsc.setOnClickListener(this);
		relative_layouttzbsc.setOnClickListener(this);
	

	}

	@Override
	protected void setViews() {

		// These codes are used three ways: the success handlers match response rows against them,
		// and onClick forwards them as dept_no. Changing one here means changing the matching
		// string literal in both handlers.
		relative_layout1.setTag("00100315");
		relative_layout2.setTag("00100311");
		relative_layout3.setTag("00100310");
		relative_layout4.setTag("00100312");
		relative_layout5.setTag("00100328");
		relative_layout6.setTag("00100329");
		relative_layout7.setTag("00100319");
		relative_layout8.setTag("00100323");
		relative_layout9.setTag("00100324");
		relative_layout10.setTag("00100318");
		relative_layout11.setTag("00100320");
		relative_bcb.setTag("00101323");
		relative_layoutjggb.setTag("00101324");
		relative_layoutqcygb.setTag("00101325");
		relative_layoutbxgb.setTag("00101326");
		relative_czbsc.setTag("00101327");
		relative_layouttzbsc.setTag("00101328");

		// Segments "00103" and "00101" show the linearyout_pdgm group; every other segment shows
		// linearyout_bmfl. The tile codes are set on both groups regardless of which one is
		// visible.
		if (Utils.getSeg_no().equals("00103") || "00101".equals(Utils.getSeg_no())) {
			linearyout_pdgm.setVisibility(View.VISIBLE);
		} else {
			linearyout_bmfl.setVisibility(View.VISIBLE);
		}
		
		// Only the exact value "gmcustomer" loads review counts; every other flagfrom value,
		// including "VisitPlan", loads visit plan counts.
		if (flagfrom.equals("gmcustomer")) {
			getReviewRecordCount();
		} else {
			getVisitPlanforDeptCount();
		} 

	}

	/**
	 * Posts seg_no, user_id and year_month to the "findStatisticsVisitPlanforDept" method, using
	 * the namespace, parameter packing and URL from GmCustomerVisitListActivity. Each row of
	 * data.zhuxiang becomes a VisitPlanforDeptBean. If status is "1" but data.message is not "1",
	 * the user sees "暂无数据". If status is anything else, the server's msg is shown, and a JSON
	 * parse error shows "服务器异常".
	 */
	private void getVisitPlanforDeptCount() {
		// proDialog is a shared field, so whichever handler finishes the request dismisses this
		// dialog.
		proDialog = LoadingDialog.getInstance(DeptChooseActivity.this,
				getResources().getString(R.string.data_obtain), false);
		// The network call must stay off the main thread. Because of that, everything that touches
		// views is passed back through runOnUiThread in the handlers.
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(DeptChooseActivity.this));
					json.put("user_id", Utils.getUserId(DeptChooseActivity.this));
					json.put("year_month", year_month);
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, GmCustomerVisitListActivity.namespace,
							GmCustomerVisitListActivity.paramsPack(json, "findStatisticsVisitPlanforDept"),
							GmCustomerVisitListActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					List<VisitPlanforDeptBean> recordCountList = new ArrayList<VisitPlanforDeptBean>();

					// Reading status with get().toString() accepts both a numeric 1 and a string
					// "1" from the server, since the Integer 1 turns into "1".
					String status = result.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object = jsonArr.getJSONObject(i);
								VisitPlanforDeptBean visitPlanforDeptBean = convert2VisitPlanforDeptBean(object);
								recordCountList.add(visitPlanforDeptBean);
							}
							onVisitPlanforDeptSuccess(recordCountList);
						} else
							onLevelFail("暂无数据");
					} else {
						onLevelFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onLevelFail("服务器异常");
				}
			}
		}).start();
	}

	/**
	 * Runs on the UI thread. It dismisses the dialog, then turns each row's visit_plan_count into
	 * badge text. For example, "150" becomes "99+", "7" becomes "7", and "0" is skipped, so that
	 * badge is left untouched. Rows whose code matches no branch are ignored. If two rows share a
	 * code, the later row's text wins.
	 */
	private void onVisitPlanforDeptSuccess(
			final List<VisitPlanforDeptBean> recordCountList) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}

				for (VisitPlanforDeptBean visitPlanforDeptBean : recordCountList) {
					int visitPlancount = Integer.parseInt(visitPlanforDeptBean
							.getVisit_plan_count());
					if (visitPlancount <= 0)
						continue;
					String count = "";
					if (visitPlancount > 99) {
						count = "99+";
					} else {
						count = visitPlancount + "";
					}
					// The first eleven codes match only on dept_no. The last six also accept a
					// seg_no equal to the code. The first matching branch in this chain takes the
					// row.
					if (visitPlanforDeptBean.getDept_no().equals("00100315")) {
						dept01_count.setVisibility(View.VISIBLE);
						dept01_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100311")) {
						dept02_count.setVisibility(View.VISIBLE);
						dept02_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100310")) {
						dept03_count.setVisibility(View.VISIBLE);
						dept03_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100312")) {
						dept04_count.setVisibility(View.VISIBLE);
						dept04_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100328")) {
						dept05_count.setVisibility(View.VISIBLE);
						dept05_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100329")) {
						dept06_count.setVisibility(View.VISIBLE);
						dept06_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100319")) {
						dept07_count.setVisibility(View.VISIBLE);
						dept07_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100323")) {
						dept08_count.setVisibility(View.VISIBLE);
						dept08_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100324")) {
						dept09_count.setVisibility(View.VISIBLE);
						dept09_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100318")) {
						dept10_count.setVisibility(View.VISIBLE);
						dept10_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00100320")) {
						dept11_count.setVisibility(View.VISIBLE);
						dept11_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00101323")||visitPlanforDeptBean.getSeg_no().equals("00101323")) {  //部门编号或辖区编号任一匹配即可
						deptbcb_count.setVisibility(View.VISIBLE);
						deptbcb_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00101324")||visitPlanforDeptBean.getSeg_no().equals("00101324")) {
						deptjggb_count.setVisibility(View.VISIBLE);
						deptjggb_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00101325")||visitPlanforDeptBean.getSeg_no().equals("00101325")) {
						deptqcygb_count.setVisibility(View.VISIBLE);
						deptqcygb_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00101326")||visitPlanforDeptBean.getSeg_no().equals("00101326")) {
						deptbxgb_count.setVisibility(View.VISIBLE);
						deptbxgb_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00101327")||visitPlanforDeptBean.getSeg_no().equals("00101327")) {
						deptczbsc_count.setVisibility(View.VISIBLE);
						deptczbsc_count.setText(count);
					} else if (visitPlanforDeptBean.getDept_no().equals(
							"00101328")||visitPlanforDeptBean.getSeg_no().equals("00101328")) {
						deptzbsc_count.setVisibility(View.VISIBLE);
						deptzbsc_count.setText(count);
					} 
				}
			}
		});
	}

	/**
	 * Same request-and-parse flow as the visit-plan fetch. It sends pers_level instead of
	 * year_month, calls "findReviewRecordCount" and builds ReviewRecordCountBean rows. Empty data,
	 * server-error and parse-error outcomes all go through the same onLevelFail messages.
	 */
	private void getReviewRecordCount() {
		proDialog = LoadingDialog.getInstance(DeptChooseActivity.this,
				getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(DeptChooseActivity.this));
					json.put("user_id", Utils.getUserId(DeptChooseActivity.this));
					json.put("pers_level", pers_level);
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, GmCustomerVisitListActivity.namespace,
							GmCustomerVisitListActivity.paramsPack(json, "findReviewRecordCount"),
							GmCustomerVisitListActivity.URL);
					// The whole service reply is parsed as one JSON object with status, msg and
					// data fields. Both fetches expect this shape.
					JSONObject result = new JSONObject(obj.toString());
					List<ReviewRecordCountBean> recordCountList = new ArrayList<ReviewRecordCountBean>();

					String status = result.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object = jsonArr.getJSONObject(i);
								ReviewRecordCountBean myVacationBean = convert2ReviewRecordCountBean(object);
								recordCountList.add(myVacationBean);
							}
							onLevelSuccess(recordCountList);
						} else
							onLevelFail("暂无数据");
					} else {
						onLevelFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onLevelFail("服务器异常");
				}
			}
		}).start();
	}

	/**
	 * Mirror of onVisitPlanforDeptSuccess, with the badge count taken from unreview_count. It uses
	 * the same 99+ cap, skips zero and negative counts, and uses the same code-to-badge mapping.
	 * An edit to the mapping in one handler has to be repeated in the other.
	 */
	private void onLevelSuccess(final List<ReviewRecordCountBean> recordCountList) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}

				for (ReviewRecordCountBean reviewRecordCountBean : recordCountList) {
					// A count string that is not a plain integer makes parseInt throw here on the
					// UI thread. This is outside the fetch thread's JSONException handler.
					int reviewRecordCount = Integer.parseInt(reviewRecordCountBean
							.getUnreview_count());
					if (reviewRecordCount <= 0)
						continue;
					String count = "";
					if (reviewRecordCount > 99) {
						count = "99+";
					} else {
						count = reviewRecordCount + "";
					}
					
					if (reviewRecordCountBean.getDept_no().equals("00100315")) {
						dept01_count.setVisibility(View.VISIBLE);
						dept01_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100311")) {
						dept02_count.setVisibility(View.VISIBLE);
						dept02_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100310")) {
						dept03_count.setVisibility(View.VISIBLE);
						dept03_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100312")) {
						dept04_count.setVisibility(View.VISIBLE);
						dept04_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100328")) {
						dept05_count.setVisibility(View.VISIBLE);
						dept05_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100329")) {
						dept06_count.setVisibility(View.VISIBLE);
						dept06_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100319")) {
						dept07_count.setVisibility(View.VISIBLE);
						dept07_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100323")) {
						dept08_count.setVisibility(View.VISIBLE);
						dept08_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100324")) {
						dept09_count.setVisibility(View.VISIBLE);
						dept09_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100318")) {
						dept10_count.setVisibility(View.VISIBLE);
						dept10_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00100320")) {
						dept11_count.setVisibility(View.VISIBLE);
						dept11_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00101323")||reviewRecordCountBean.getSeg_no().equals("00101323")) {   //部门编号或辖区编号任一匹配即可
						deptbcb_count.setVisibility(View.VISIBLE);
						deptbcb_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00101324")||reviewRecordCountBean.getSeg_no().equals("00101324")) {
						deptjggb_count.setVisibility(View.VISIBLE);
						deptjggb_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00101325")||reviewRecordCountBean.getSeg_no().equals("00101325")) {
						deptqcygb_count.setVisibility(View.VISIBLE);
						deptqcygb_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00101326")||reviewRecordCountBean.getSeg_no().equals("00101326")) {
						deptbxgb_count.setVisibility(View.VISIBLE);
						deptbxgb_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00101327")||reviewRecordCountBean.getSeg_no().equals("00101327")) {
						deptczbsc_count.setVisibility(View.VISIBLE);
						deptczbsc_count.setText(count);
					} else if (reviewRecordCountBean.getDept_no().equals(
							"00101328")||reviewRecordCountBean.getSeg_no().equals("00101328")) {
						deptzbsc_count.setVisibility(View.VISIBLE);
						deptzbsc_count.setText(count);
					} 
				}

			}
		});
	}

	/**
	 * Shared failure path for both fetches. It always dismisses the dialog before showing the
	 * message, and leaves all badges in their current state.
	 */
	private void onLevelFail(final String messaeg) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast(messaeg);
			}
		});
	}

	/**
	 * The row is turned back into text and parsed by JsonUtils into the bean class, so the bean's
	 * fields are filled from the JSON keys rather than read one by one here.
	 */
	private ReviewRecordCountBean convert2ReviewRecordCountBean(JSONObject object) {
		return JsonUtils.String2Object(object.toString(),
				ReviewRecordCountBean.class);
	}

	/**
	 * Same text round trip as above, producing the visit-plan bean.
	 */
	private VisitPlanforDeptBean convert2VisitPlanforDeptBean(JSONObject object) {
		return JsonUtils.String2Object(object.toString(),
				VisitPlanforDeptBean.class);
	}

	/**
	 * Short toast on this activity. Callers reach it only from the UI thread, through onLevelFail.
	 */
	private void showToast(String message) {
		Toast.makeText(DeptChooseActivity.this, message,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Left empty because this screen's data loading is started from setViews instead.
	 */
	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dept_choose;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Dispatches on the tapped view's id. Each case passes that tile's tag, set in setViews, to
	 * gotoDetailsList. Views whose ids are not listed fall through and do nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.relative_bcb:
			gotoDetailsList(relative_bcb.getTag().toString());
			break;
		case R.id.relative_layoutjggb:
			gotoDetailsList(relative_layoutjggb.getTag().toString());
			break;
		case R.id.relative_layoutqcygb:
			gotoDetailsList(relative_layoutqcygb.getTag().toString());
			break;
		case R.id.relative_layoutbxgb:
			gotoDetailsList(relative_layoutbxgb.getTag().toString());
			break;
		case R.id.relative_czbsc:
			gotoDetailsList(relative_czbsc.getTag().toString());
			break;
		case R.id.relative_layouttzbsc:
			gotoDetailsList(relative_layouttzbsc.getTag().toString());
			break;
		case R.id.relative_layout1:
			gotoDetailsList(relative_layout1.getTag().toString());
			break;
		case R.id.relative_layout2:
			gotoDetailsList(relative_layout2.getTag().toString());
			break;
		case R.id.relative_layout3:
			gotoDetailsList(relative_layout3.getTag().toString());
			break;
		case R.id.relative_layout4:
			gotoDetailsList(relative_layout4.getTag().toString());
			break;
		case R.id.relative_layout5:
			gotoDetailsList(relative_layout5.getTag().toString());
			break;
		case R.id.relative_layout6:
			gotoDetailsList(relative_layout6.getTag().toString());
			break;
		case R.id.relative_layout7:
			gotoDetailsList(relative_layout7.getTag().toString());
			break;
		case R.id.relative_layout8:
			gotoDetailsList(relative_layout8.getTag().toString());
			break;
		case R.id.relative_layout9:
			gotoDetailsList(relative_layout9.getTag().toString());
			break;
		case R.id.relative_layout10:
			gotoDetailsList(relative_layout10.getTag().toString());
			break;
		case R.id.relative_layout11:
			gotoDetailsList(relative_layout11.getTag().toString());
			break;
		}

	}

	/**
	 * With flagfrom "VisitPlan", PlanListActivity receives year_month, pers_level, the tile code
	 * as dept_no, and year. In every other case, GmCustomerVisitListActivity gets the tile code
	 * under "unreview_dept", pers_level under both "pers_level" and "unreview_flag", and an empty
	 * dept_no.
	 */
	private void gotoDetailsList(String dept_no) {
		if (flagfrom.equals("VisitPlan")) {
			Intent intent = new Intent(this, PlanListActivity.class);
			intent.putExtra("year_month", year_month);
			intent.putExtra("pers_level", pers_level);
			intent.putExtra("dept_no", dept_no);
			intent.putExtra("year", year);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this,
					GmCustomerVisitListActivity.class);
			intent.putExtra("pers_level", pers_level);
			intent.putExtra("unreview_flag", pers_level);
			intent.putExtra("unreview_dept", dept_no);
			intent.putExtra("dept_no","");
			startActivity(intent);
		}

	}

}
