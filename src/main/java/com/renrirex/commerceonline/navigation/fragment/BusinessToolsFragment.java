/*
 * Fragment for the business-and-tools grid: findView binds each entry, shows or hides some of them
 * by segment number and ConstantData.APP_TYPE, and routes every click through the shared ocl
 * switch on view id. onResume updates a new-feature badge from shared preferences. If the login
 * info marks approval rights ("isValidation" equal to "1"), onResume shows one progress dialog and
 * starts two requests that share it: BusinessToolsDataMgr, built with this fragment, for the
 * pending-approval count shown by getUndealtCountOK, and a push-settings fetch. When no push
 * setting exists for function code "1", the user is prompted once to turn approval push on.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.bbts.act.StatementsActivity;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.dataMgr.BusinessToolsDataMgr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.PushStateInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.more.activity.MoreInfoAct;
import com.renrirex.commerceonline.navigation.BroadActivityAct;
import com.renrirex.commerceonline.performance_staff.act.CompanyPerformanceAct;
import com.renrirex.commerceonline.performance_staff.act.StaffPerformanceAct;
import com.renrirex.commerceonline.price.activity.IndexPriceAct;
import com.renrirex.commerceonline.query.InventoryAct;
import com.renrirex.commerceonline.query.InvoiceAct;
import com.renrirex.commerceonline.query.QualityObjectionAct;
import com.renrirex.commerceonline.query.ReceivableAct;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;

import java.util.List;

/**
 * 业务&工具界面
 */
public class BusinessToolsFragment extends BaseFragment {
	/**
	 * One LinearLayout per grid entry; each gets the same ocl listener in findView and is told
	 * apart by its view id.
	 */
	private LinearLayout ll_ygjx, ll_gsjx, ll_ywsp, ll_zflr, ll_kghcy, ll_dyzx, ll_gd, ll_kskh,
	ll_gybg, ll_fwyz, ll_bgjgcx, ll_kccx, ll_zlyycx, ll_hkcx, ll_kpcx, ll_bbts, ll_hd;
	private TextView tv_undealt_count;
	private ProgressDialog dialog;
	private Button navi_bar_left_btn;
	private Button navi_bar_right_btn;
	/**
	 * iv_ywsp is the badge on the approval entry and iv_newinfo is the badge driven by the
	 * "new_hd_tip" preference in onResume.
	 */
	private ImageView iv_ywsp,iv_newinfo;

	/**
	 * Only message codes 10003 and 10008 are handled and any other is ignored; 10003 dismisses
	 * dialog, so dialog must already have been assigned in onResume.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 10003) {
				dialog.dismiss();
			} else if (msg.what == 10008) {
				Toast.makeText(getActivity(), "已是最新版本!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_businesstools;
	}

	@Override
	protected String getNaviBarTitle() {
		return "业务&工具";
	}
	
	@Override
	protected void findView(View view) {
		ll_gsjx = (LinearLayout) view.findViewById(R.id.ll_gsjx);//公司绩效
		ll_ygjx = (LinearLayout) view.findViewById(R.id.ll_ygjx);//员工绩效
		ll_ywsp = (LinearLayout) view.findViewById(R.id.ll_ywsp);//业务审批
		ll_zflr = (LinearLayout) view.findViewById(R.id.ll_zflr);//贸易备忘录
		ll_kghcy = (LinearLayout) view.findViewById(R.id.ll_kghcy);//可供货船源
		ll_dyzx = (LinearLayout) view.findViewById(R.id.ll_dyzx);//递延资讯
		ll_gd = (LinearLayout) view.findViewById(R.id.ll_gd);//更多
		ll_kskh = (LinearLayout) view.findViewById(R.id.ll_kskh);//可竖酷卡(商机分享)
		ll_gybg = (LinearLayout) view.findViewById(R.id.ll_gybg);//关于我们
		ll_fwyz = (LinearLayout) view.findViewById(R.id.ll_fwyz);//防伪验证
		ll_bgjgcx = (LinearLayout) view.findViewById(R.id.ll_bgjgcx);//价格查询
		tv_undealt_count = (TextView) view.findViewById(R.id.tv_undealt_count);//审批待办数
		ll_kccx = (LinearLayout) view.findViewById(R.id.ll_kccx);//库存查询
		ll_zlyycx = (LinearLayout) view.findViewById(R.id.ll_zlyycx);//质量异议查询
		ll_hkcx = (LinearLayout) view.findViewById(R.id.ll_hkcx);//回款查询
		ll_kpcx = (LinearLayout) view.findViewById(R.id.ll_kpcx);//开票查询
		ll_bbts = (LinearLayout) view.findViewById(R.id.ll_bbts);//报表
		ll_hd = (LinearLayout) view.findViewById(R.id.ll_hd);//互动
		
		iv_ywsp = (ImageView) view.findViewById(R.id.iv_ywsp);
		//左右按钮
		navi_bar_left_btn = (Button) view.findViewById(R.id.navi_bar_left_btn);
		navi_bar_right_btn = (Button) view.findViewById(R.id.navi_bar_right_btn);
		iv_newinfo= (ImageView) view.findViewById(R.id.iv_newinfo);
		// Both navigation-bar buttons are hidden, so this fragment's bar shows only the title from
		// getNaviBarTitle.
		navi_bar_left_btn.setVisibility(View.GONE);
		navi_bar_right_btn.setVisibility(View.GONE);
		String seg_no = Utils.getSeg_no();
		
		// Only these two segment numbers show the report entry and the approval badge; for any
		// other value their visibility stays as the layout sets it.
		if("00142".equals(seg_no) || "00104".equals(seg_no)){
			ll_bbts.setVisibility(View.VISIBLE); //报表
			iv_ywsp.setVisibility(View.VISIBLE);//业务审批new标识
		}
		
		// ocl is declared further down, but as an instance field initializer it runs during
		// construction, so it is already non-null when findView runs.
		ll_gsjx.setOnClickListener(ocl);
		ll_ygjx.setOnClickListener(ocl);
		ll_ywsp.setOnClickListener(ocl);
		ll_zflr.setOnClickListener(ocl);
		ll_dyzx.setOnClickListener(ocl);
		ll_kghcy.setOnClickListener(ocl);
		ll_gd.setOnClickListener(ocl);
		ll_kskh.setOnClickListener(ocl);
		ll_gybg.setOnClickListener(ocl);
		ll_fwyz.setOnClickListener(ocl);
		ll_bgjgcx.setOnClickListener(ocl);
		ll_kccx.setOnClickListener(ocl);
		ll_zlyycx.setOnClickListener(ocl);
		ll_hkcx.setOnClickListener(ocl);
		ll_kpcx.setOnClickListener(ocl);
		ll_bbts.setOnClickListener(ocl);
		ll_hd.setOnClickListener(ocl);


		// Only APP_TYPE 2 changes the grid: both performance entries are shown and ll_kskh is
		// hidden in their place, while every other value leaves the layout defaults.
		switch (ConstantData.APP_TYPE) {
		case 2:// 生产账号登录,显示公司绩效和员工绩效
			ll_gsjx.setVisibility(View.VISIBLE);
			ll_ygjx.setVisibility(View.VISIBLE);//隐藏可竖酷卡(换成员工绩效)
			ll_kskh.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void saveLog() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		//判断是否有新功能提示
		String hd_tip = Utils.getSPString(getActivity(), "new_hd_tip");
		// Guards against onResume running before findView has assigned the badge.
		if(iv_newinfo != null){
			// Only the exact string "true" shows the badge; a missing key or any other value hides
			// it, and INVISIBLE keeps its space in the layout.
			if( hd_tip != null && hd_tip.equals("true")){
				iv_newinfo.setVisibility(View.VISIBLE);
			}else{
				iv_newinfo.setVisibility(View.INVISIBLE);
			}
		}
	

		//查询审批数量
		String isValidation = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("isValidation", "");
		// The preference defaults to "" when absent, so a missing login flag means neither the
		// count nor the push settings are requested.
		if("1".equals(isValidation)){//业务审批权限
			dialog = new ProgressDialog(getActivity());
			dialog = ProgressDialog.show(getActivity(), "", "加载中...", false);
			// A cancelable dialog lets the back key close it without waiting for either request to
			// return.
			dialog.setCancelable(true);
			BusinessToolsDataMgr btd = new BusinessToolsDataMgr(this, Utils.getUserId(getActivity()));
			btd.callServiceForShouye();

			// 获取业务审批推送标识
			PushSettingManager manager = PushSettingManager.getInstance(getActivity());
			// This callback and getUndealtCountOK both dismiss the same dialog field, so whichever
			// request returns first closes it.
			manager.getMessageFollow(new IViewDataMgr() {
				@Override
				public void onDataOK() {
					dialog.dismiss();
					List<PushStateInfo> list = PushSettingManager.getInstance(getActivity()).getPushStateInfos();
					// An empty settings list is treated like a missing entry for function code
					// "1": both lead to the push prompt.
					if(list.size() == 0){
						showPushPromptDialog();
					}else{
						PushStateInfo p = PushSettingManager.getInstance(getActivity()).getMessageFollowByFunCode("1",list);
						if(p != null){
							// Status "0" stores the approval push flag as false and any other
							// non-null status, e.g. "1", stores true; a null status leaves the
							// stored flag unchanged.
							if(p.getStatus() != null){
								if(p.getStatus().equals("0")){
									SysSetTimeSet_Processing.save_ywsp_push_Flg(getActivity(), false);
								}else{
									SysSetTimeSet_Processing.save_ywsp_push_Flg(getActivity(), true);
								}
							}
						}else{
							showPushPromptDialog();
						}
					}
				}

				@Override
				public void onDataFail() {
					dialog.dismiss();
				}
			});
		}		
		
		System.out.println("业务&工具 onResume()");
		// Paired with StatService.onPageEnd in onPause under the same page label.
		StatService.onPageStart(getActivity(),"业务&工具");
	}
	
	View.OnClickListener ocl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_gsjx:// 公司绩效
				startActivity(new Intent(getActivity(), CompanyPerformanceAct.class));
				break;
			case R.id.ll_ygjx:// 员工绩效
				startActivity(new Intent(getActivity(), StaffPerformanceAct.class));
				break;
			case R.id.ll_bbts:// 报表
				startActivity(new Intent(getActivity(), StatementsActivity.class).putExtra("comefrom","CommerceOnlineIndex"));
				break;
			case R.id.ll_fwyz:// 防伪验证
				startActivity(new Intent(getActivity(), IndexAuthenticityAct.class));
				break;
			// The permission is read from preferences at click time, so it reflects the current
			// login info rather than the value seen at findView.
			case R.id.ll_ywsp:// 业务审批
				String isValidation = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("isValidation", "");
				if("1".equals(isValidation)){
					startActivity(new Intent(getActivity(), BusinessCenterAct.class));
				} else {
					MyToast.showToast(getActivity(), "无权限查看");
				}
				break;
			// The memo, ship-source and deferred-info entries (ll_zflr, ll_kghcy, ll_dyzx) only
			// show a placeholder dialog and start no activity.
			case R.id.ll_zflr:// 贸易备忘录
				new AlertDialog.Builder(getActivity()).setMessage("敬请期待").setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_kghcy:// 可供货船源
				new AlertDialog.Builder(getActivity()).setMessage("敬请期待").setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_kccx:// 库存查询
				startActivity(new Intent(getActivity(),InventoryAct.class));
				break;
			case R.id.ll_zlyycx:// 质量异议查询
				startActivity(new Intent(getActivity(), QualityObjectionAct.class));
				break;
			case R.id.ll_hkcx:// 回款查询
				// The query and invoice entries both pass "ywgj" = true to their activities.
				Intent intent2 = new Intent(getActivity(), ReceivableAct.class);
				intent2.putExtra("ywgj",true);
				startActivity(intent2);
				break;
			case R.id.ll_kpcx:// 开票查询
				Intent intent3 = new Intent(getActivity(), InvoiceAct.class);
				intent3.putExtra("ywgj",true);
				startActivity(intent3);
				break;
			case R.id.ll_bgjgcx:// 价格查询
				startActivity(new Intent(getActivity(), IndexPriceAct.class));
				break;
			case R.id.ll_gybg:// 关于我们
				startActivity(new Intent(getActivity(), AboutBaosteelAct.class));
				break;
			case R.id.ll_hd:// 互动
				startActivity(new Intent(getActivity(), BroadActivityAct.class));
				break;
			case R.id.ll_dyzx:// 递延资讯
				new AlertDialog.Builder(getActivity()).setMessage("敬请期待").setPositiveButton("确定", null).create().show();
				break;
			case R.id.ll_gd:// 更多
				startActivity(new Intent(getActivity(), MoreInfoAct.class));
				break;
			default:
				break;
			}
		}
	};
	private Animation slideInLeft;
	private Animation slideInRight;
	private Animation slideOutLeft;
	private Animation slideOutRight;
	class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
	}
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(),"业务&工具");
	};

	/**
	 * Receives the pending-approval count: it first dismisses the shared dialog, then a null count
	 * hides the badge and any other value is shown as given, e.g. "3" makes the badge visible with
	 * text "3".
	 */
	public void getUndealtCountOK(String count) {
		dialog.dismiss();
		if (count == null) {
			tv_undealt_count.setVisibility(View.GONE);
		} else {
			tv_undealt_count.setText(count);
			tv_undealt_count.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Set on the first prompt and never cleared, so one fragment instance shows the push prompt at
	 * most once, however often onResume runs.
	 */
	private AlertDialog.Builder promat;

	/**
	 * 显示推送状态提示框
	 */
	public void showPushPromptDialog(){

		// The stored string holds user ids recorded after the user answered or push was turned on;
		// it is checked with contains against the current user id.
		String data = SysSetTimeSet_Processing.get_ywsp_push_String_Flg(getActivity());
		boolean isFirstSet = data.contains(Utils.getUserId(getActivity()));

		if(!isFirstSet && promat == null){
			promat = new AlertDialog.Builder(getActivity());
			promat.setTitle("提示");
			promat.setMessage("是否接收业务审批消息推送");
			// "Yes" sends the enable request through setPushState, while "No" just records the
			// user id so this user is not asked again.
			promat.setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					setPushState();
				}
			});
			promat.setNegativeButton("否", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					SysSetTimeSet_Processing.save_ywsp_push_String_Flg(getActivity(), Utils.getUserId(getActivity()));
				}
			});
			promat.create().show();
		}
	}

	/**
	 * 业务审批消息推送设置请求
	 */
	public void setPushState(){

		// Sends the approval push setting for function code "1". On success it records the user id
		// and stores the push flag as true; on failure it overwrites the stored id string with an
		// empty one, discarding every user id recorded there.
		PushSettingManager manager = PushSettingManager.getInstance(getActivity());
		manager.setBusinessPushState("1",false, new IViewDataMgr() {
			@Override
			public void onDataOK() {
				SysSetTimeSet_Processing.save_ywsp_push_String_Flg(getActivity(), Utils
						.getUserId(getActivity()));
				SysSetTimeSet_Processing.save_ywsp_push_Flg(getActivity(), true);
			}

			@Override
			public void onDataFail() {
				SysSetTimeSet_Processing.save_ywsp_push_String_Flg(getActivity(), "");
			}
		});
	}

}
