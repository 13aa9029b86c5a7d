/*
 * Employee business-tools screen. findViews binds the tool tiles, sets which ones show by company
 * code and app type, and sends every tile tap to the shared ocl listener, which opens the matching
 * activity or a placeholder dialog. When the validation flag is "1", onResume refreshes the
 * new-activity badge, shows a progress dialog, asks YGBBusinessToolsDataMgr for pending-item data
 * and reads push-follow settings. getUndealtCountOK closes that dialog and shows or hides the
 * pending count. showPushPromptDialog and setPushState record, per account, whether the
 * approval-push question has been answered.
 */
package com.renrirex.commerceonline.navigation.homepage.weight;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.bbts.act.StatementsActivity;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.dataMgr.YGBBusinessToolsDataMgr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.PushStateInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.commonproblem.activity.IndexProblemActivity;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.more.activity.MoreInfoAct;
import com.renrirex.commerceonline.navigation.BroadActivityAct;
import com.renrirex.commerceonline.price.activity.IndexPriceAct;
import com.renrirex.commerceonline.query.InquiryAct;
import com.renrirex.commerceonline.query.InventoryAct;
import com.renrirex.commerceonline.query.InvoiceAct;
import com.renrirex.commerceonline.query.LiaisonListAct;
import com.renrirex.commerceonline.query.MarketPriceIndexAct;
import com.renrirex.commerceonline.query.QualityObjectionAct;
import com.renrirex.commerceonline.query.ReceivableAct;
import com.renrirex.commerceonline.query.SupplyProductAct;
import com.renrirex.commerceonline.query.TechnologyAct;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renrirex.commerceonline.yhyb.activity.InterviewPAct;

import java.util.List;

/**
 * 员工版业务工具
 */
public class YGB_BusinessToolsAct extends BaseNaviBarActivity {

	/**
	 * Created in onResume only when validation is "1", and replaced on each such resume.
	 * getUndealtCountOK checks it for null before dismissing. The handler's 10003 branch dismisses
	 * it directly, so that branch expects onResume to have created it.
	 */
	private ProgressDialog dialog;

	private Button navi_bar_left_btn, navi_bar_right_btn;
	
	private ImageView iv_newinfo;
	private LinearLayout ll_ygjx, ll_gsjx, ll_hd, ll_ywsp, ll_zflr, ll_kghcy,
	ll_dyzx, ll_gd, ll_kskh, ll_gybg, ll_fwyz,ll_bgjgcx,
	ll_kccx,ll_zlyycx, ll_hkcx, ll_kpcx, ll_bbts;

	private ImageView  iv_ywsp;
	
	/**
	 * Shown with the text passed to getUndealtCountOK, or set to GONE when that text is null.
	 */
	private TextView tv_undealt_count; //未处理条数
	
	private LinearLayout ll_txl;// 通讯录;
	private ImageView iv_line_txl;

	// 动画
	private Animation slideInLeft, slideInRight, slideOutLeft, slideOutRight;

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
		// 设置左侧 按钮的属性
		leftBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_customer_btn));
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge shows only when the stored "new_hd_tip" value is exactly "true". A missing or
		// other value makes it INVISIBLE, so it still keeps its layout space. The null guard skips
		// this step while findViews has not yet bound iv_newinfo.
		String tip = Utils.getSPString(this, "new_hd_tip");
 		if (iv_newinfo!=null) {
			if (null != tip && tip.equals("true")) {
				iv_newinfo.setVisibility(View.VISIBLE);
			} else {
				iv_newinfo.setVisibility(View.INVISIBLE);
			}
 		}	
		
		String isValidation = Utils.getIsValidation(context);
		// Everything in this block runs on each resume, but only when the validation flag is "1".
		// The final argument false makes the progress dialog determinate. setCancelable(true) then
		// lets the back key close it before the data arrives.
		if("1".equals(isValidation)){

			dialog = ProgressDialog
					.show(YGB_BusinessToolsAct.this, "", "加载中...", false);

			dialog.setCancelable(true);
			//请求待办数据
			YGBBusinessToolsDataMgr btd = new YGBBusinessToolsDataMgr(
					YGB_BusinessToolsAct.this, Utils.getUserId(YGB_BusinessToolsAct.this));
			btd.callServiceForShouye();
			
			PushSettingManager.getInstance(this).getMessageFollow(new IViewDataMgr() {
				
				@Override
				public void onDataOK() {

					// Looks up the entry for function code "1". A status of "0" stores false for
					// the approval-push flag, and any other non-null status stores true. An empty
					// list, no match or a null status leaves the stored flag unchanged.
					List<PushStateInfo> list  = PushSettingManager.getInstance(context).getPushStateInfos();
					
					if(list.size()!=0){
						PushStateInfo p = PushSettingManager.getInstance(context).getMessageFollowByFunCode("1",list);
						
						if(p!=null&&p.getStatus()!=null){
							if(p.getStatus().equals("0")){
								SysSetTimeSet_Processing.save_ywsp_push_Flg(context, false);
							} else {
								SysSetTimeSet_Processing.save_ywsp_push_Flg(context, true);
							}
						}
					}
				}
				
				@Override
				public void onDataFail() {
				}
			});
		}
		
		// Opens the statistics page named "业务&工具". onPause ends the page under a different name.
		StatService.onPageStart(this, "业务&工具");
	}

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "助手");
    }

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {

		((TextView) findViewById(R.id.tv_navi_bar_title)).setText("业务&工具");

		ll_gsjx = (LinearLayout) findViewById(R.id.ll_gsjx);// 公司简介
		ll_ygjx = (LinearLayout) findViewById(R.id.ll_ygjx);// 员工简介
		ll_ywsp = (LinearLayout) findViewById(R.id.ll_ywsp);// 业务审批
		ll_zflr = (LinearLayout) findViewById(R.id.ll_zflr);// 走访录入
		ll_kghcy = (LinearLayout) findViewById(R.id.ll_kghcy);
		ll_dyzx = (LinearLayout) findViewById(R.id.ll_dyzx);// 钢铁订阅
		ll_gd = (LinearLayout) findViewById(R.id.ll_gd);
		ll_kskh = (LinearLayout) findViewById(R.id.ll_kskh);// 开设客户
		ll_gybg = (LinearLayout) findViewById(R.id.ll_gybg);// 关于宝钢
		ll_fwyz = (LinearLayout) findViewById(R.id.ll_fwyz);// 防伪验证
		ll_bgjgcx = (LinearLayout) findViewById(R.id.ll_bgjgcx);// 报价查询
		tv_undealt_count = (TextView) findViewById(R.id.tv_undealt_count);
		ll_kccx = (LinearLayout) findViewById(R.id.ll_kccx);// 库存查询
		ll_zlyycx = (LinearLayout) findViewById(R.id.ll_zlyycx);// 质量异议查询
		ll_hkcx = (LinearLayout) findViewById(R.id.ll_hkcx);// 回款查询
		ll_kpcx = (LinearLayout) findViewById(R.id.ll_kpcx);// 开票查询
		ll_bbts = (LinearLayout) findViewById(R.id.ll_bbts); //报表查询
		iv_ywsp = (ImageView) findViewById(R.id.iv_ywsp);
		ll_hd = (LinearLayout) findViewById(R.id.ll_hd);// 钢电商活动
		// The activity and contacts tiles, with the contacts divider line, are forced visible
		// whatever the layout sets.
		ll_hd.setVisibility(View.VISIBLE);
		ll_txl = (LinearLayout) findViewById(R.id.ll_txl);// 通讯录
		iv_line_txl= (ImageView) findViewById(R.id.iv_line_txl);
		ll_txl.setVisibility(View.VISIBLE);
		iv_line_txl.setVisibility(View.VISIBLE);
		iv_newinfo = (ImageView) findViewById(R.id.iv_newinfo);//活动有新的动态信息提示
		findViewById(R.id.navi_bar_right_btn).setVisibility(View.GONE);// 隐藏右侧的按钮

		navi_bar_left_btn = (Button) findViewById(R.id.navi_bar_left_btn);// 左侧的按钮
		navi_bar_left_btn.setVisibility(View.VISIBLE);
		navi_bar_left_btn.setBackgroundResource(R.drawable.bg_customer_btn);
		

		// Only these two company codes reveal the report tile and the approval icon. For any other
		// code they keep their layout visibility.
		String segNo = Utils.getSeg_no();
		if ("00142".equals(segNo) || "00104".equals(segNo)) {
			ll_bbts.setVisibility(View.VISIBLE);
			iv_ywsp.setVisibility(View.VISIBLE);
		} 

		// 注册监听器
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
		ll_txl.setOnClickListener(ocl);
		ll_hd.setOnClickListener(ocl);
 
		// The left navigation button shares ocl, but ocl's switch has no case for its id, so a tap
		// on it runs no branch.
		navi_bar_left_btn.setOnClickListener(ocl);

		// App type 2 shows the company and staff intro tiles and hides the open-customer tile. Any
		// other type keeps the layout defaults.
		switch (ConstantData.APP_TYPE) {
		case 2:
			ll_gsjx.setVisibility(View.VISIBLE);
			ll_ygjx.setVisibility(View.VISIBLE);
			ll_kskh.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	View.OnClickListener ocl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Dispatches on the tapped view's id. An id with no case does nothing.
			switch (v.getId()) {

			case R.id.ll_fwyz: // 防伪认证
				Intent intent_fwyz = new Intent(YGB_BusinessToolsAct.this,
						IndexAuthenticityAct.class);
				startActivity(intent_fwyz);
				break;

			case R.id.ll_xdqr: // 询单

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						InquiryAct.class));
				break;

			case R.id.ll_lldqr:// 联络待确认

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						LiaisonListAct.class));
				break;

			case R.id.ll_ywsp: // 业务审批
				
				// The validation flag is read again at tap time, so the check reflects its current
				// stored value rather than the value onResume saw.
				String isValidation = Utils.getIsValidation(context);
				
				if("1".equals(isValidation)){
					startActivity(new Intent(YGB_BusinessToolsAct.this,
							BusinessCenterAct.class).putExtra("comefrom", "CommerceOnlineIndex"));
				} else {
					MyToast.showToast(YGB_BusinessToolsAct.this,"无权限查看");
				}

				break;

			// The visit-entry screen gets a fixed page URL and its title through extras.
			case R.id.ll_zflr: // 走访录入
				startActivity(new Intent(YGB_BusinessToolsAct.this,
						InterviewPAct.class).putExtra("url",
						"http://ecommerce.example/portal/online/MobileBusiness/weixin/building.html")
						.putExtra("titleName", "走访录入"));
				break;

			case R.id.ll_kghcy:

				// Placeholder notice. The null button listener means "确定" only closes the dialog.
				new AlertDialog.Builder(YGB_BusinessToolsAct.this)
						.setMessage("敬请期待")
						.setPositiveButton("确定", null).create().show();

				break;

			case R.id.ll_kccx: // 库存查询

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						InventoryAct.class));

				break;

			case R.id.ll_zlyycx: // 质量异议查询

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						QualityObjectionAct.class));
				break;
			case R.id.ll_hkcx: // 回款查询

				Intent hk = new Intent(YGB_BusinessToolsAct.this,
						ReceivableAct.class);
				hk.putExtra("ywgj", true);// 区分业务工具还是快捷功能
				startActivity(hk);

				break;

			case R.id.ll_kpcx: // 开票查询

				Intent kp = new Intent(YGB_BusinessToolsAct.this,
						InvoiceAct.class);
				kp.putExtra("ywgj", true);// 区分业务工具还是快捷功能
				startActivity(kp);

				break;

			case R.id.ll_jsbzcx: // 技术标准查询

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						TechnologyAct.class));

				break;

			case R.id.ll_kghcx: // 可供货产品查询

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						SupplyProductAct.class));

				break;

			case R.id.ll_bgjgcx: // 报盘年计划申报客户报价

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						IndexPriceAct.class));

				break;

			case R.id.ll_scqbcx: // 市场情报查询

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						MarketPriceIndexAct.class));
				break;

			case R.id.ll_gybg: // 关于宝钢

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						AboutBaosteelAct.class));

				break;

			case R.id.ll_txl:
				startActivity(new Intent(YGB_BusinessToolsAct.this,
						ContactsAct.class));
				break;

			case R.id.ll_cjwt:
				startActivity(new Intent(YGB_BusinessToolsAct.this,
						IndexProblemActivity.class)); // 常见问题
				break;

			case R.id.ll_hd: // 钢电商活动

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						BroadActivityAct.class)); // 广播活动
				break;

			case R.id.ll_dyzx: // 钢铁行业订阅资讯(未做)

				// Same placeholder notice as the ll_kghcy tile.
				new AlertDialog.Builder(YGB_BusinessToolsAct.this)
				.setMessage("敬请期待")
				.setPositiveButton("确定", null).create().show();
				
				break;

			case R.id.ll_gd: // 更多

				startActivity(new Intent(YGB_BusinessToolsAct.this,
						MoreInfoAct.class));

				break;

			case R.id.ll_bbts: // 报表

				// Passes the same "comefrom" extra that the approval tile sends to
				// BusinessCenterAct.
				startActivity(new Intent(YGB_BusinessToolsAct.this,
						StatementsActivity.class).putExtra("comefrom", "CommerceOnlineIndex"));

				break;

			}

		}
	};

    /**
     * Handles two message codes. 10003 closes the progress dialog, and 10008 shows an
     * already-latest-version toast. Any other code is ignored.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 10003) {
				dialog.dismiss();

			} else if (msg.what == 10008) {

                Toast.makeText(YGB_BusinessToolsAct.this, "已是最新版本!",
                        Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void setViews() {
		
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_businesstools;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViewsShow() {

	}

	public void showPushPromptDialog(){
		String data = SysSetTimeSet_Processing.get_ywsp_push_String_Flg(this);
		// The check is a substring match on the stored string. If it holds "12345" and the current
		// user id is "234", the prompt is skipped as though this user had already answered.
		boolean isFirstSet  = data.contains(Utils.getUserId(this));
		if(!isFirstSet){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			 dialog.setTitle("提示");
			 dialog.setMessage("是否接收业务审批消息推送");
			 // "是" goes through setPushState, which records the user only after the server call
			 // succeeds.
			 dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 setPushState();
				 }
			 });
			 
			 dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {

				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 // "否" records the user id so the question is not asked again, and leaves the
					 // push flag as it was.
					 SysSetTimeSet_Processing.save_ywsp_push_String_Flg(context, Utils.getUserId(context));
			 
		 }
	 });
	 
	 dialog.create().show();
		}
	}
	
	/**
	 * 设置推送状态
	 */
	public void setPushState(){

		// On success, stores the user id as answered and the approval-push flag as true. On
		// failure, overwrites the stored record with an empty string, dropping whatever ids it
		// held.
		PushSettingManager.getInstance(this).setBusinessPushState("1", false, new IViewDataMgr() {
			
			@Override
			public void onDataOK() {
				SysSetTimeSet_Processing.save_ywsp_push_String_Flg(context, Utils.getUserId(context));
				SysSetTimeSet_Processing.save_ywsp_push_Flg(context, true);
			}
			
			@Override
			public void onDataFail() {
				SysSetTimeSet_Processing.save_ywsp_push_String_Flg(context, "");
			}
			
		});
		
	}
	/**
	 * 员工待办数据
	 */
	
	public void getUndealtCountOK(String isPromt){
		
		// The dialog exists only when onResume ran with validation "1", hence the null guard
		// before dismissing.
		if(dialog!=null){
			dialog.dismiss();
		}
		
		// A null prompt hides the count. A non-null one updates the text and shows the count.
		if(isPromt==null){
			tv_undealt_count.setVisibility(View.GONE);
		} else {
			tv_undealt_count.setText(isPromt);
			tv_undealt_count.setVisibility(View.VISIBLE);
		}
		
	}
}
