/*
 * Shows one visit report in detail, given the report code and the sg value passed in the intent.
 * The report is fetched through VisitReportDataMgr, and once it arrives the review records are
 * fetched too. Each network callback posts a message to the handler, so all view changes happen on
 * the handler's thread. The handler fills rows for the basic fields, the attachments and the
 * review opinions, and shows the approval buttons unless the current user has already reviewed the
 * report. Either button opens VisitReportCommentAct; the result it returns sends an approval
 * request, and a successful approval closes this screen.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.dataMgr.VisitReportDataMgr;
import com.renrirex.commerceonline.visit.entity.VisitReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 走访报告详情
 */
public class VisitReportAct extends BaseNaviBarActivity implements
		View.OnClickListener {

	/**
	 * Message codes the handler switches on. The report detail, the review records and the
	 * approval each have a success and a failure code.
	 */
	private static final int VISITREPORT_REVIEWRECORD_OK = 3;
	private static final int VISITREPORT_REVIEWRECORD_FAIL = 4;
	private static final int APPROVAL_SUCCESS = 11;
	private static final int APPROVAL_FAIL = 10;
	private static final int VISITREPORT_DETAIL_OK = 1;
	private static final int VISITREPORT_DETAIL_FAIL = 0;
	/**
	 * Report code and sg value read from the intent in getParentParas. Both are sent with every
	 * request.
	 */
	private String visit_code_ex;
	private String sg;
	private LinearLayout _basicsLayout;
	private LinearLayout _attachLayout;
	private LinearLayout _recordLayout;
	private LinearLayout _approveBtns;
	private VisitReportDataMgr dataMgr;
	private VisitReport visitReport;
	/**
	 * Clickable views that open the comment screen. The turn view uses request code 0 and the
	 * unturn view uses request code 1.
	 */
	private View _unturn;
	private View _turn;
	/**
	 * Placeholder shown when the detail fails to load; it is swapped with the scroll view that
	 * holds the report.
	 */
	private View _nodata;
	private View _svdata;
	/**
	 * Scratch references that listLayout, enclosureLayout and reviewrecordLayout reassign for each
	 * inflated row; no state in them outlives one build pass.
	 */
	LinearLayout visitreport_item;
	TextView text_title;
	TextView text_value;
	TextView tv_reviewrecord;
	TextView tv_person_date;
	ImageView iv_shortline;
	LinearLayout reviewrecord_item;

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		// getStringExtra returns null when an extra is absent. JSONObject.put with a null value
		// drops the key, so the request would then go out without it.
		visit_code_ex = getIntent().getStringExtra("visit_code_ex");
		sg = getIntent().getStringExtra("sg");
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 为阅读分析设置监听 */
		StatService.onPageStart(this, Utils.getPerformancePosition());
	}

	@Override
	protected void onPause() {
		super.onPause();
		/** 为阅读分析设置监听 */
		StatService.onPageEnd(this, Utils.getPerformancePosition());
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void findViews() {
		_basicsLayout = (LinearLayout) this.findViewById(R.id.ll_basics_info);
		_attachLayout = (LinearLayout) this.findViewById(R.id.ll_attach_info);
		_recordLayout = (LinearLayout) this.findViewById(R.id.ll_approve_record);
		_approveBtns = (LinearLayout) this.findViewById(R.id.ll_approve_btn);
		_unturn = this.findViewById(R.id.tv_visit_unturn);
		_turn = this.findViewById(R.id.tv_visit_turn);
		_nodata = this.findViewById(R.id.iv_no_visitdetail);
		_svdata = this.findViewById(R.id.sv_visitdetail);
		_topValue2 = (TextView) findViewById(R.id.tv_top_value2);
		// Starts the request as soon as the views are found. It relies on dataMgr having been set
		// earlier by initViewDataMgr.
		loadData();
	}

	private void loadData() {
		// The dialog is closed by the handler on both the success and the failure message.
		showProgressDlg("加载中...");
		try {
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("actuser_sys_id", "");
			jsonParams.put("seg_no", sg);
			jsonParams.put("visit_code_ex", visit_code_ex);
			jsonParams.put("user_id", Utils.getUserId(this));
			dataMgr.getVisitReport(jsonParams, new NetCallBack() {
				@Override
				public void onSucess(Object o) {
					// Stores the report before posting, because the handler reads visitReport
					// directly rather than from the message.
					visitReport = (VisitReport) o;
					handler.sendEmptyMessage(VISITREPORT_DETAIL_OK);
				}

				@Override
				public void onFail(AppErr err) {
					Message msg = handler.obtainMessage();
					msg.what = VISITREPORT_DETAIL_FAIL;
					// The error text goes in msg.obj; the failure case shows it in a toast.
					msg.obj = err.getErrMsg();
					handler.sendMessage(msg);
				}
			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private TextView _topValue2;
	
	private void findReviewRecords() {
		try {
			// The request needs the report's own code, so it only runs after the detail has
			// loaded.
			if(visitReport != null){	//获取审批记录之前必须要先获取详情
				JSONObject params = new JSONObject();
				params.put("seg_no", sg);
				params.put("visit_code_ex", visitReport.getVISIT_CODE_EX());
				dataMgr.findReviewRecord(params, new IViewDataMgr() {
					@Override
					public void onSucess(Object o) {
						super.onSucess(o);
						// Attaches the records to the report; reviewrecordLayout and the button
						// check both read them back from there.
						visitReport.setReviewRecords((List<VisitReport.ReviewRecord>) o);
						handler.sendEmptyMessage(VISITREPORT_REVIEWRECORD_OK);
					}
					
					@Override
					public void onFail(AppErr err) {
						super.onFail(err);
						Message msg = handler.obtainMessage();
						msg.what = VISITREPORT_REVIEWRECORD_FAIL;
						msg.obj = err.getErrMsg();
						handler.sendMessage(msg);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 加载一般信息和附件信息 */
	private void loadDetail2Layout() {
		listLayout();
		enclosureLayout();
	}

	private void listLayout() {
		// Titles and values are paired by position: the value for titles[i] is values.get(i). A
		// missing key gives null, which shows an empty text.
		String[] titles = visitReport.getTitles();
		Map<Integer, String> values = visitReport.getValues();
		for (int i = 0; i < titles.length; i++) {
			// These two titles use the businessinfo_items layout; every other title uses
			// businessinfo_item.
			if("走访概要".equals(titles[i]) || "需求/抱怨".equals(titles[i])){
				visitreport_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_items, null);
			}else{
				visitreport_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);	
			}
			visitreport_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
			text_title = (TextView) visitreport_item.findViewById(R.id.text_name);
			text_value = (TextView) visitreport_item.findViewById(R.id.text_info);
			iv_shortline = (ImageView) visitreport_item.findViewById(R.id.iv_shortline);
			text_title.setText(titles[i]);
			// For the two party fields, each separator becomes a line break, so "A;B" is shown as
			// "A" and "B" on two lines. ASCII semicolons are checked first, so a value holding
			// both kinds only has its ASCII ones replaced.
			if("宝钢方".equals(titles[i]) || "客户方".equals(titles[i])){
				String name = values.get(i);
				if(name != null && !"".equals(name) && name.contains(";")){
					// In a replaceAll replacement a backslash escapes the next character, so
					// "\\\n" inserts a plain newline.
					name = name.replaceAll(";", "\\\n");
					text_value.setText(name);
				}else if(name != null && !"".equals(name) && name.contains("；")){
					name = name.replaceAll("；", "\\\n");
					text_value.setText(name);
				}else{
					text_value.setText(name);
				}
			}else{
				text_value.setText(values.get(i));
			}
			_basicsLayout.addView(visitreport_item);
		}
	}

	private void enclosureLayout() {
		Map<String, EnClosure> enclosures = visitReport.getEnlosures();
		// A null or empty map adds nothing, not even the header row.
		if (enclosures != null && enclosures.size() != 0) {
			// Header row showing only the title; its value text is hidden.
			visitreport_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
			text_title = (TextView) visitreport_item.findViewById(R.id.text_name);
			text_value = (TextView) visitreport_item.findViewById(R.id.text_info);
			text_title.setText("附件");
			visitreport_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
			text_value.setVisibility(View.GONE);
			_attachLayout.addView(visitreport_item);
			
			// Counts the rows so the last one can be found. With three attachments, indices 0, 1
			// and 2 are seen and only the row at index 2 hides its divider.
			int index = 0;
			for (Map.Entry<String, EnClosure> entry : enclosures.entrySet()) {
				visitreport_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				text_title = (TextView) visitreport_item.findViewById(R.id.text_name);
				text_value = (TextView) visitreport_item.findViewById(R.id.text_info);
				text_title.setVisibility(View.GONE);
				text_value.setTextColor(Color.BLUE);
				// The map key is shown as the link text; the trailing space separates it from the
				// icon drawn on the right.
				text_value.setText(entry.getKey() + " ");
				Drawable drawable = getResources().getDrawable(
						R.drawable.attachment_icon);
				// Bounds are in pixels, so the icon stays 30 by 30 pixels whatever the screen
				// density.
				drawable.setBounds(0, 0, 30, 30);
				text_value.setCompoundDrawables(null, null, drawable, null);
				if (index == enclosures.size() - 1) {
					visitreport_item.findViewById(R.id.line_imageview)
							.setVisibility(View.INVISIBLE);
				}
				index++;
				// Gives the row and this activity to the attachment object, which sets up what a
				// tap on the row does.
				entry.getValue().setLookListener(visitreport_item, this);
				_attachLayout.addView(visitreport_item);
			}
		}
	}

	private int dp2px(int dp) { // dp转像素

		// Scales by the display density: 10 dp at density 2.0 gives 20 px. The cast to int
		// truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/** 加载审批记录 */
	private void reviewrecordLayout() {
		List<VisitReport.ReviewRecord> reviewRecords = visitReport.getReviewRecords();
		// A null or empty list leaves the section unchanged.
		if (reviewRecords != null && reviewRecords.size() != 0) {
			// Clears any rows from an earlier call so the records are not shown twice.
			_recordLayout.removeAllViews();
			visitreport_item = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.businessinfo_item, null);
			text_title = (TextView) visitreport_item
					.findViewById(R.id.text_name);
			text_value = (TextView) visitreport_item
					.findViewById(R.id.text_info);
			visitreport_item.findViewById(R.id.title_layout).setVisibility(
					View.GONE);
			visitreport_item.findViewById(R.id.iv_shortline).setVisibility(
					View.GONE);
			// Bold is set twice, through the paint's fake bold and through the typeface.
			Paint paint = text_title.getPaint();
			paint.setFakeBoldText(true);
			text_value.setVisibility(View.GONE);// 去掉内容显示
			text_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			text_title.setText("审批意见");
			_recordLayout.addView(visitreport_item);

			for (int i = 0; i < reviewRecords.size(); i++) {
				VisitReport.ReviewRecord reviewRecord = reviewRecords.get(i);
				reviewrecord_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.visit_report_opinions_layout, null);
				tv_reviewrecord = (TextView) reviewrecord_item
						.findViewById(R.id.tv_opinions);
				tv_person_date = (TextView) reviewrecord_item
						.findViewById(R.id.tv_person_date);
				tv_reviewrecord.setText(reviewRecord.getReview_advice());
				// Reviewer name and review date are joined with one space.
				tv_person_date.setText(reviewRecord.getTaster_name() + " "
						+ reviewRecord.getReview_date());

				_recordLayout.addView(reviewrecord_item);
			}
		}
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_visit_report;
	}


	@Override
	protected void initViewDataMgr() {
		dataMgr = VisitReportDataMgr.initDataMgr(this, handler);
	}


	@Override
	protected void setViews() {
		_unturn.setOnClickListener(this);
		_turn.setOnClickListener(this);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "走访详情";
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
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
				VisitReportAct.this.finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until the detail has loaded, because the approval request needs the
		// report code.
		if (visitReport != null) {
			if (v.getId() == R.id.tv_visit_turn) {
				this.startActivityForResult(new Intent(this,
						VisitReportCommentAct.class).putExtra("isturn", "turn"),
						0);
			} else {
				this.startActivityForResult(new Intent(this,
						VisitReportCommentAct.class).putExtra("isturn",
						"unturn"), 1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 18 is only accepted for request 0 (turn), and 19 only for request 1
		// (unturn). Any other pair, or a null intent, sends nothing.
		if (resultCode == 18 && requestCode == 0 && data != null) {
			this.showProgressDlg("正在加载...");
			String opinion = data.getStringExtra("opinion");
			String pers_no = data.getStringExtra("pers_no");
			String pers_name = data.getStringExtra("pers_name");
			String taster = data.getStringExtra("taster");
			approval(opinion, pers_no, pers_name, taster);
		} else if (resultCode == 19 && requestCode == 1 && data != null) {
			this.showProgressDlg("正在加载...");
			String opinion = data.getStringExtra("opinion");
			String pers_no = data.getStringExtra("pers_no");
			String pers_name = data.getStringExtra("pers_name");
			String taster = data.getStringExtra("taster");
			// The unturn path always sends an empty taster, ignoring the taster the comment screen
			// returned.
			approval(opinion, pers_no, pers_name, "");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 审批 */
	private void approval(String opinion, String pers_no, String pers_name,
			String taster) {
		// Closes the dialog that onActivityResult opened before calling here.
		if (visitReport == null) {
			this.closeProgressDlg();
			return;
		}
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("setNo", sg);
			jsonParams.put("userId", Utils.getUserId(this));
			jsonParams.put("applyId", visitReport.getVISIT_CODE_EX());
			// shzt is always sent as the fixed value "20"; only the opinion and the taster change
			// between calls.
			jsonParams.put("shzt", "20");
			jsonParams.put("shyj", opinion);
			jsonParams.put("taster", taster);
			dataMgr.approvalVisitReport(jsonParams, new IViewDataMgr() {
				@Override
				public void onSucess(Object o) {
					super.onSucess(o);
					Message msg = handler.obtainMessage();
					msg.what = APPROVAL_SUCCESS;
					msg.obj = o;
					handler.sendMessage(msg);
				}

				@Override
				public void onFail(AppErr err) {
					super.onFail(err);
					Message msg = handler.obtainMessage();
					msg.what = APPROVAL_FAIL;
					msg.obj = err.getErrMsg();
					handler.sendMessage(msg);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created as a field while the activity is being built, so it runs messages on the thread that
	 * builds the activity. The callbacks reach views only through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case VISITREPORT_DETAIL_OK:
				VisitReportAct.this.closeProgressDlg();
				// The record request is sent before the rows are built. Its answer is a separate
				// message, handled after this case finishes.
				findReviewRecords();
				if(!TextUtils.isEmpty(visitReport.getUser_name_zf())){
					_topValue2.setText(visitReport.getUser_name_zf());
				}
				_nodata.setVisibility(View.GONE);
				_svdata.setVisibility(View.VISIBLE);
				loadDetail2Layout();
				break;
			case VISITREPORT_DETAIL_FAIL:
				VisitReportAct.this.closeProgressDlg();
				_nodata.setVisibility(View.VISIBLE);
				_svdata.setVisibility(View.GONE);
				MyToast.showToast(VisitReportAct.this, msg.obj.toString());
				break;
			case VISITREPORT_REVIEWRECORD_OK:
				VisitReportAct.this.closeProgressDlg();
				reviewrecordLayout();
				//显示按钮
				List<VisitReport.ReviewRecord> records = visitReport.getReviewRecords();
				// The buttons start hidden. They are shown unless some record has the current user
				// as taster and a status equal to the reviewed text; an empty list shows them. For
				// example, if user A has a reviewed record, A sees no buttons while user B does.
				_approveBtns.setVisibility(View.GONE);
				boolean ff = false;
				for(int i = 0;i<records.size();i++){
					if(Utils.getUserId(VisitReportAct.this).equals(records.get(i).getTaster_id())) {
						String review_status = records.get(i).getReview_status();
						if("已审阅".equals(review_status)){
							ff = true;
							break;
						}
					}
				}
				if(!ff){
					_approveBtns.setVisibility(View.VISIBLE);
				}else if(ff){
					_approveBtns.setVisibility(View.GONE);
				}
				break;
			case VISITREPORT_REVIEWRECORD_FAIL:
				MyToast.showToast(VisitReportAct.this, "审阅失败");
				VisitReportAct.this.closeProgressDlg();
				break;
			case APPROVAL_SUCCESS:
				VisitReportAct.this.closeProgressDlg();
				MyToast.showToast(VisitReportAct.this, "审阅成功");
				// The activity is finished, and the records are requested again on the next line.
				VisitReportAct.this.finish();
				findReviewRecords();
				break;
			case APPROVAL_FAIL:
				VisitReportAct.this.closeProgressDlg();
				MyToast.showToast(VisitReportAct.this, msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Opens an attachment by asking a web service for a file path and then starting AnnexTranscode
	 * with it.
	 */
	private final class LookEnclosureListener implements View.OnClickListener {

		private EnClosure enclosure;

		public LookEnclosureListener(EnClosure enclosure) {
			this.enclosure = enclosure;
		}

		@Override
		public void onClick(View v) {
			final String attachmentName = this.enclosure.getAttachmentName();
			final String url = this.enclosure.getAttachmentUrl();
			
			// The web service call runs on a new thread, started once per click.
			new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
							String method = "LoadFile";
							String URL = "http://ws.example/hzsm//ws/AxisService?wsdl";
							JSONObject strUrl = new JSONObject();
							strUrl.put("filePath", url);
							List<String[]> list = new ArrayList<String[]>();
							// The service takes one parameter, urlJson, whose value is the JSON
							// text {"filePath": url}.
							list.add(new String[] { "urlJson", strUrl.toString() });
							String obj = (String) WebServiceRequest.CallWebService(method, namespace, list,URL);
							JSONObject json = new JSONObject(obj);
							String filePath = json.getString("filePath");
							String status = json.getString("status");
							// Only status "1" is acted on: a non-empty path opens the viewer with
							// the attachment name as title, and an empty one shows the service's
							// msg. Any other status does nothing.
							if ("1".equals(status)) {
								if(filePath.length() > 0){
									Intent intent = new Intent(VisitReportAct.this, AnnexTranscode.class);
									intent.putExtra("url", filePath);
									intent.putExtra("title", attachmentName);
									startActivity(intent);
								}else{
									String msg = json.getString("msg");
									MyToast.showToast(context, msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.showToast(context, "加载失败！");
						}
					}
				}).start();
		}
	}
}
