/*
 * Shows a menu of report entries whose visibility follows per-key permissions, and only opens a
 * report once its background download is finished or the device is offline. A Timer ticks every
 * 2000 ms and posts REPORT_CHECK to pb_handler, so checkReportLoadingState runs on that handler's
 * thread rather than the timer thread. That check reads flags from the "report" SharedPreferences
 * and the static isDownLoadAll results, hides each finished report's progress bar, and caches
 * three of those results in fields. The click handlers apply the same conditions to decide between
 * opening a report screen and showing a toast. The "comefrom" extra decides how back navigation
 * leaves the screen.
 */
package com.renrirex.commerceonline.bbts.act;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.StainlessSteel.act.StainlessSteelReportActivity;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelMgr;
import com.renrirex.commerceonline.bbts.allDiameterOrder.act.DiameterOrderReportActivity;
import com.renrirex.commerceonline.bbts.contract.act.ContractReportActivity;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.bbts.futures.act.FuturesOrderReportActivity;
import com.renrirex.commerceonline.bbts.nondelivery.act.NondeliveryReportActivity;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 报表列表
 * 
 */
public class StatementsActivity extends BaseNaviBarActivity {
	private static boolean netFlag;
	private Button btn_back;
	private TextView Title_text;

	private RelativeLayout rl_report1;
	private RelativeLayout rl_report2;
	private RelativeLayout rl_report3;
	private RelativeLayout rl_report4;
	private RelativeLayout rl_report5;
	private RelativeLayout rl_report6;
	private RelativeLayout rl_report7;
	private RelativeLayout rl_report8;

	/**
	 * One bar per report that loads in the background; once hidden by pb_handler, nothing in this
	 * class shows it again.
	 */
	private MyProgressBar bxg_pb;
	private MyProgressBar htxf_pb;
	private MyProgressBar qkj_pb;
	private MyProgressBar qhdh_pb;
	private MyProgressBar zfwf_pb;
	private Timer timer;
	/**
	 * TASK_LOOP_COMPLETE and ARREARS are acted on by handler; BXG_PB through ZFWF_PB and
	 * REPORT_CHECK are sent to pb_handler.
	 */
	public static final int TASK_LOOP_COMPLETE = 0;
	public static final int ARREARS = 1;// 欠款周转天数报表
	public static final int BUSINESS = 2;// 业务周转天数报表
	public static final int RISK = 3;// 风险周转天数报表
	public static final int TRADING = 4;// 租金业务
	public static final int MACHINING = 5;// 加工业务
	public static final int BXG_PB = 6;// 不锈钢库存报表
	public static final int HTXF_PB = 7;// 合同强制下发

	public static final int QKJ_PB = 8;// 全口径订货统计
	public static final int QHDH_PB = 9;// 期货订货统计
	public static final int ZFWF_PB = 10;// 准发未发货
	public static final int REPORT_CHECK = 11;// 报表界面检测

	/**
	 * Refreshed on every checkReportLoadingState tick and read by the click handlers, so they stay
	 * false until the first tick has run.
	 */
	boolean bxg_data_state = false;// 不锈钢库存报表的标志位
	boolean zfwfh_data_state = false;// 准发未发的标志位
	boolean htqzxf_data_state = false;// 合同强制下发的标志位
	/**
	 * Read only by goBack and onBackPressed; equals is called on the literal, so a null value is
	 * handled.
	 */
	private String comefromFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These rows must be assigned before findView, because it calls setVisibility on every one
		// of them.
		rl_report1 = (RelativeLayout) findViewById(R.id.rl_report1);
		rl_report2 = (RelativeLayout) findViewById(R.id.rl_report2);
		rl_report3 = (RelativeLayout) findViewById(R.id.rl_report3);
		rl_report4 = (RelativeLayout) findViewById(R.id.rl_report4);
		rl_report5 = (RelativeLayout) findViewById(R.id.rl_report5);
		rl_report6 = (RelativeLayout) findViewById(R.id.rl_report6);
		rl_report7 = (RelativeLayout) findViewById(R.id.rl_report7);
		rl_report8 = (RelativeLayout) findViewById(R.id.rl_report8);

		findView();
		// The first run has zero delay, so the bars are checked at once and then every two seconds
		// until onDestroy cancels the timer.
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The TimerTask runs on the timer's own thread, so it only posts a message and
				// leaves the view changes to the handler.
				if (pb_handler != null)
					pb_handler.sendEmptyMessage(REPORT_CHECK);

			}
		}, 0, 2000);
	}

	/**
	 * 通过BtnRoleMgr控制按钮权限
	 */
	public void findView() {
		// Only the bars are looked up here; the rows were looked up in onCreate and the title and
		// back button in findViews.
		bxg_pb = (MyProgressBar) findViewById(R.id.bxg_pb);
		htxf_pb = (MyProgressBar) findViewById(R.id.htxf_pb);
		qkj_pb = (MyProgressBar) findViewById(R.id.qkj_pb);
		qhdh_pb = (MyProgressBar) findViewById(R.id.qhdh_pb);
		zfwf_pb = (MyProgressBar) findViewById(R.id.zfwf_pb);
		// Rows and permission keys do not pair by number: rl_report2 follows "report_5",
		// rl_report3 "report_2", rl_report6 "report_7", and rl_report7 "report_6". A row whose key
		// isShow rejects is set to GONE, so it takes no space in the list.
		BtnRoleMgr btnMgr = new BtnRoleMgr(this);
		if (btnMgr.isShow("report_1")) {
			rl_report1.setVisibility(View.VISIBLE);
		} else {
			rl_report1.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_5")) {
			rl_report2.setVisibility(View.VISIBLE);
		} else {
			rl_report2.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_2")) {
			rl_report3.setVisibility(View.VISIBLE);
		} else {
			rl_report3.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_3")) {
			rl_report4.setVisibility(View.VISIBLE);
		} else {
			rl_report4.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_4")) {
			rl_report5.setVisibility(View.VISIBLE);
		} else {
			rl_report5.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_7")) {
			rl_report6.setVisibility(View.VISIBLE);
		} else {
			rl_report6.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_6")) {
			rl_report7.setVisibility(View.VISIBLE);
		} else {
			rl_report7.setVisibility(View.GONE);
		}
		if (btnMgr.isShow("report_8")) {
			rl_report8.setVisibility(View.VISIBLE);
		} else {
			rl_report8.setVisibility(View.GONE);
		}

	}

	/**
	 * Each code hides one bar, and REPORT_CHECK starts a new check, which posts those codes back
	 * to this same handler.
	 */
	private Handler pb_handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == BXG_PB) {
				bxg_pb.setVisibility(View.GONE);
			}
			if (msg.what == HTXF_PB) {// 合同强制下发
				htxf_pb.setVisibility(View.GONE);
			}
			if (msg.what == QKJ_PB) {
				qkj_pb.setVisibility(View.GONE);
			}
			if (msg.what == QHDH_PB) {
				qhdh_pb.setVisibility(View.GONE);
			}
			if (msg.what == ZFWF_PB) {
				zfwf_pb.setVisibility(View.GONE);
			}
			if (msg.what == REPORT_CHECK) {
				checkReportLoadingState();

			}
		}

	};
	/**
	 * Closes the progress dialog when ARREARS or TASK_LOOP_COMPLETE arrives; any other code is
	 * ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			msg.obj.toString();
			switch (msg.what) {
			case ARREARS:
				closeProgressDlg();// 关闭动画
				break;
			case TASK_LOOP_COMPLETE:
				closeProgressDlg();// 关闭动画
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void getParentParas() {
		// Expected values are "CommerceOnlineIndex" and "ReportService"; this is null when the
		// extra is absent.
		comefromFlag = getIntent().getStringExtra("comefrom");
	}

	@Override
	protected void findViews() {
		Title_text = (TextView) findViewById(R.id.text_topTitle);
		btn_back = (Button) findViewById(R.id.btn_back);

	}

	@Override
	protected void setViews() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.report_statements_list;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {

	}

	@Override
	protected void getShowData() {

	}

	public void DisplayToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	public String getWinTitle() {
		return "报表推送列表";
	}

	/**
	 * Re-reads every preference on each call, so whatever writes the "report" file is picked up on
	 * the next two-second tick.
	 */
	public void checkReportLoadingState() {
		boolean bxg_state = context.getSharedPreferences("report", Context.MODE_PRIVATE)
				.getBoolean("bxg", false);

		boolean htqzxf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"htqzxf", false);

		boolean qkjbmqn = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjbmqn", false);
		boolean qkjbmyf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjbmyf", false);
		boolean qkjpzqn = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjpzqn", false);
		boolean qkjpzyf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjpzyf", false);
		boolean qhdhbmqn = context.getSharedPreferences("report", Context.MODE_PRIVATE)
				.getBoolean("qhdhbmqn", false);
		boolean qhdhbmyf = context.getSharedPreferences("report", Context.MODE_PRIVATE)
				.getBoolean("qhdhbmyf", false);
		boolean qhdhpzqn = context.getSharedPreferences("report", Context.MODE_PRIVATE)
				.getBoolean("qhdhpzqn", false);
		boolean qhdhpzyf = context.getSharedPreferences("report", Context.MODE_PRIVATE)
				.getBoolean("qhdhpzyf", false);

		// These three results are stored in fields so the click handlers can reuse them without
		// calling the data managers again.
		bxg_data_state = StainlessSteelMgr.isDownLoadAll();// 检查数据是否下载完
		zfwfh_data_state = NondeliveryDataMgr.isDownLoadAll();// 检查数据是否下载完
		htqzxf_data_state = ContractDataMgr.isDownLoadAll();

		boolean zfwfh = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"zfwfh", false);

		// Offline (getAPNType returns -1) makes every condition true, so with no network all five
		// bars are hidden whatever the flags say.
		if ((zfwfh_data_state == true && zfwfh == true)
				|| getAPNType(context) == -1) {

			pb_handler.sendEmptyMessage(ZFWF_PB);
		}
		// All four flags must be set. For example, with qhdhbmqn, qhdhbmyf and qhdhpzqn true but
		// qhdhpzyf false while online, QHDH_PB is not sent and the bar keeps spinning.
		if ((qhdhbmqn == true && qhdhbmyf == true && qhdhpzqn == true && qhdhpzyf)
				|| getAPNType(context) == -1) {

			pb_handler.sendEmptyMessage(QHDH_PB);

		}

		if ((qkjbmqn == true && qkjbmyf == true && qkjpzqn == true && qkjpzyf)
				|| getAPNType(context) == -1) {

			pb_handler.sendEmptyMessage(QKJ_PB);

		}

		// Two sources must both agree: the "bxg" preference and the StainlessSteelMgr result
		// cached in bxg_data_state.
		if ((bxg_state == true && bxg_data_state == true)
				|| getAPNType(context) == -1) {

			pb_handler.sendEmptyMessage(BXG_PB);

		}

		if ((htqzxf_data_state == true && htqzxf == true)
				|| getAPNType(context) == -1) {
			pb_handler.sendEmptyMessage(HTXF_PB);

		}

	}

	/**
	 * 欠款周转天数报表
	 * 
	 * @param view
	 */
	public void onDebtClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "欠款报表");
		startActivity(new Intent(this, DebtReportActivity.class));
	}

	/**
	 * 不锈钢库存报表
	 * 
	 * @param view
	 */
	public void onStainlessClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "不锈钢库存报表");
		boolean bxg = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"bxg", false);
		// bxg_data_state is the value from the last timer tick, while bxg is read fresh here, so a
		// report that just finished may need one more tick before it opens.
		if ((bxg_data_state == true && bxg == true)
				|| getAPNType(context) == -1) {
			startActivity(new Intent(this, StainlessSteelReportActivity.class));
		} else {
			// 给提示吓显示
			MyToast.showToast(context, "不锈钢库存数据正在后台加载，请稍后再试!");
		}
	}

	/**
	 * 业务周转天数报表
	 * 
	 * @param view
	 */
	public void onBusinessClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "业务库存报表");
		startActivity(new Intent(this, ReportActivity.class));
	}

	/**
	 * 风险周转天数报表
	 * 
	 * @param view
	 */
	public void onRiskClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "风险库存报表");
		startActivity(new Intent(this, RiskFourBatActivity.class));
	}

	/**
	 * 合同下发
	 * 
	 * @param view
	 */
	public void onContractClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "合同下发报表");
		boolean htqzxf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"htqzxf", false);

		// Same gate as the HTXF_PB check, using the cached htqzxf_data_state together with a fresh
		// preference read.
		if ((htqzxf_data_state == true && htqzxf == true)
				|| getAPNType(context) == -1) {
			startActivity(new Intent(this, ContractReportActivity.class));
		} else {
			// 给提示吓显示
			MyToast.showToast(context, "合同强制下发数据正在后台加载，请稍后再试!");
		}
	}

	/**
	 * 全口径订货统计报表
	 * 
	 * @param view
	 */
	public void onAlldiameterorderClick(View view) {

		boolean qkjbmqn = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjbmqn", false);
		boolean qkjbmyf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjbmyf", false);
		boolean qkjpzqn = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjpzqn", false);
		boolean qkjpzyf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qkjpzyf", false);

		// Uses only the four preference flags, with no data-manager check, matching the QKJ_PB
		// condition.
		if ((qkjbmqn && qkjbmyf && qkjpzqn && qkjpzyf)
				|| getAPNType(context) == -1) {

			startActivity(new Intent(this, DiameterOrderReportActivity.class));
		} else {
			// 给提示吓显示
			MyToast.showToast(context, "全口径订货统计数据正在后台加载，请稍后再试!");
		}

	}

	/**
	 * 期货订货统计报表
	 * 
	 * @param view
	 */
	public void onFuturesorderClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "期货订货统计报表");
		boolean qhdhbmqn = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qhdhbmqn", false);
		boolean qhdhbmyf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qhdhbmyf", false);
		boolean qhdhpzqn = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qhdhpzqn", false);
		boolean qhdhpzyf = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"qhdhpzyf", false);
		// Matches the QHDH_PB condition, so the report opens exactly when its bar would be hidden.
		if ((qhdhbmqn && qhdhbmyf && qhdhpzqn && qhdhpzyf)
				|| getAPNType(context) == -1) {

			startActivity(new Intent(this, FuturesOrderReportActivity.class));
		} else {
			// 给提示吓显示
			MyToast.showToast(context, "期货订货统计数据正在后台加载，请稍后再试!");
		}

	}

	/**
	 * 准发未发货
	 * 
	 * @param view
	 */
	public void onUnfilledorderClick(View view) {
		dbHelper.insertOperation("首页", "业务推送", "准发未发货报表");
		boolean zfwfh = context.getSharedPreferences("report", Context.MODE_PRIVATE).getBoolean(
				"zfwfh", false);
		// Uses zfwfh_data_state as last cached by the timer check, together with a fresh "zfwfh"
		// read.
		if ((zfwfh_data_state == true && zfwfh == true)
				|| getAPNType(context) == -1) {
			startActivity(new Intent(this, NondeliveryReportActivity.class));
		} else {
			// 给提示吓显示
			MyToast.showToast(context, "准发未发货数据正在后台加载，请稍后再试!");
		}

	}

	public void goBack(View v) {
		// With any other comefromFlag, including null, neither branch runs and the screen stays
		// open.
		if ("CommerceOnlineIndex".equals(comefromFlag)) {
			finish();
		} else if ("ReportService".equals(comefromFlag)) {
			Intent intent = new Intent();
			intent.setAction(ConstantData.ACTION_NAVIGATION);
			// CLEAR_TOP brings back an existing activity that handles ACTION_NAVIGATION and closes
			// those above it; this one is then finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 将此Activity实例以上的Activity全部关闭
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so for an unrecognised comefromFlag the back key does
		// nothing.
		if ("CommerceOnlineIndex".equals(comefromFlag)) {
			finish();
		} else if ("ReportService".equals(comefromFlag)) {
			Intent intent = new Intent();
			intent.setAction(ConstantData.ACTION_NAVIGATION);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 将此Activity实例以上的Activity全部关闭
			startActivity(intent);
			finish();
		}
	}

	/**
	 * -1没有网络 1有网络
	 * 
	 * @param context
	 * @return
	 */
	public static int getAPNType(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only checks whether an active network exists: null gives -1 and any network gives 1,
		// whatever its connection state.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return -1;
		} else {
			return 1;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same label, so page time is counted only
		// while this screen is in front.
		StatService.onPageStart(this, "报表推送");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "报表推送");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further REPORT_CHECK posts, so the handler no longer touches this
		// activity's views after it is destroyed.
		if (timer != null) {
			timer.cancel();
		}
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
		// This button finishes the activity directly, whatever comefromFlag is, unlike goBack and
		// onBackPressed.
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
	protected void saveLog() {
		
	}
}
