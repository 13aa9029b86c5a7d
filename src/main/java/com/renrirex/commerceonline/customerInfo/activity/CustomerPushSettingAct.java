/*
 * Shows and edits a customer's push-notification settings: two radio buttons for money-change and
 * inventory-change alerts, plus a list of followed contracts that can be unfollowed one at a time.
 * setViewsShow first sets the switches from the CustomerInfo cached in the PushSettingManager
 * singleton. It then requests the follow status and, whether that succeeds or fails, moves on to
 * getContractFollow, which loads the contract list and builds one row per entry.
 * PushSettingManager holds the shared state; this activity mirrors it and keeps kcbh_status as its
 * own copy of the inventory flag, so a click can tell which way to toggle.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.ContractAttention;

import java.util.List;

public class CustomerPushSettingAct extends BaseNaviBarActivity implements View.OnClickListener {
	private RadioButton rb_khrj;
	private RadioButton rb_kcbh;
	private LinearLayout ll_khrj;
	private LinearLayout ll_kcbh;
	private LinearLayout ll_contract_related;
	private CustomerInfo customerInfo;
	private String khrj_status;
	private String kcbh_status;
	private LinearLayout ll_no_data;

	@Override
	protected int getLayoutId() {
		return R.layout.khlm_push_setting;
	}

	@Override
	protected void initViewDataMgr() {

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
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		// Prefers the short name; only an exact empty string falls back to the full name, so a
		// null short name is returned unchanged.
		String winTitle = PushSettingManager.getInstance(context).getCustomerInfo().getChineseUsnmAbbr();
		if("".equals(winTitle)){
			winTitle = PushSettingManager.getInstance(context).getCustomerInfo().getChineseUserName();
		}
		return winTitle;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void findViews() {
		rb_khrj = (RadioButton) findViewById(R.id.rb_khrj);
		rb_kcbh = (RadioButton) findViewById(R.id.rb_kcbh);
		ll_khrj = (LinearLayout) findViewById(R.id.ll_khrj);
		ll_kcbh = (LinearLayout) findViewById(R.id.ll_kcbh);
		ll_contract_related = (LinearLayout) findViewById(R.id.ll_contract_related);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);

	}

	@Override
	protected void setViews() {
		rb_khrj.setOnClickListener(this);
		rb_kcbh.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		// Setting the switches from the cached values gives them a state while the request runs;
		// onDataOK sets them again from the manager once the request finishes.
		setPushState();
		showProgressDlg("加载中...");
		PushSettingManager.getInstance(this).getMoneyInventoryFollow(new IViewDataMgr() {
			
			@Override
			public void onDataOK() {
				closeProgressDlg();
				setPushState();
				getContractFollow();
			}
			
			@Override
			public void onFail(AppErr err) {
				closeProgressDlg();
				MyToast.showToast(CustomerPushSettingAct.this.context, err.getErrMsg());
				// The contract list loads after this request in both outcomes, so a failed status
				// fetch does not block it, and the two requests never run at the same time.
				getContractFollow();
			}
		});
	}
	
	public void getContractFollow(){
		showProgressDlg("加载中...");
		PushSettingManager.getInstance(CustomerPushSettingAct.this).getContractFollow(new IViewDataMgr() {
			
			@Override
			public void onDataOK() {
				closeProgressDlg();
				setContractAttentionInfo();
			}
			
			@Override
			public void onFail(AppErr err) {
				MyToast.showToast(CustomerPushSettingAct.this.context, err.getErrMsg());
				closeProgressDlg();
			}
		});
	}
	
	/**
	 * 动态添加布局
	 */
	public void setContractAttentionInfo(){
		// Rows are appended to ll_contract_related without removing earlier ones, and ll_no_data
		// is only hidden here, never shown, so an empty list leaves its visibility unchanged.
		List<ContractAttention> list = PushSettingManager.getInstance(context).getContractAttentionList();
		int size = list.size();
		if(size>0){
			ll_no_data.setVisibility(View.GONE);
		}
		for (int i = 0; i < size; i++) {
			final ContractAttention ca = list.get(i);
			final LinearLayout ll_contract = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.khlm_contract_attention_item,null);
			TextView tv_contractId = (TextView) ll_contract.findViewById(R.id.tv_contractId);
			ImageView iv_contract = (ImageView) ll_contract.findViewById(R.id.iv_contract);
			ImageView iv_shot_line = (ImageView) ll_contract.findViewById(R.id.iv_shot_line);
			ImageView iv_long_line = (ImageView) ll_contract.findViewById(R.id.iv_long_line);
			tv_contractId.setText(ca.getContractId());
			// Only the last row swaps its short separator for the long one; with 3 contracts, only
			// i == 2 does.
			if(i==(list.size()-1)){
				iv_shot_line.setVisibility(View.GONE);
				iv_long_line.setVisibility(View.VISIBLE);
			}
	
			iv_contract.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					showProgressDlg("加载中...");
					// Sets the entity's status to "0" before passing it to setContractFollow; the
					// row is removed only after the server call succeeds.
					ca.setStatus("0");
					PushSettingManager.getInstance(CustomerPushSettingAct.this.context).setContractFollow(ca,new IViewDataMgr() {
						
						@Override
						public void onFail(AppErr err) {
							closeProgressDlg();
							MyToast.showToast(CustomerPushSettingAct.this.context, err.getErrMsg());
						}
						
						@Override
						public void onDataOK() {
							closeProgressDlg();
							ll_contract_related.removeView(ll_contract);
							// A child count of 1 is treated as no contract rows left, so the
							// empty-state view is shown again.
							if(ll_contract_related.getChildCount()==1){
								ll_no_data.setVisibility(View.VISIBLE);
							}
						}
					});
				}
	
			});
			ll_contract_related.addView(ll_contract);
		}
	}

	/**
	 * 设置款差/库存变化推送状态
	 */
	public void setPushState(){
		// Only the exact string "1" checks a button; any other value, including null, unchecks it.
		khrj_status = PushSettingManager.getInstance(context).getCustomerInfo().getMoneyChangesFollowStatus();
		if ("1".equals(khrj_status)){
			rb_khrj.setChecked(true);
		}else{
			rb_khrj.setChecked(false);
		}
		kcbh_status = PushSettingManager.getInstance(context).getCustomerInfo().getInventoryChangesFollowStatus();
		if ("1".equals(kcbh_status)){
			rb_kcbh.setChecked(true);
		}else{
			rb_kcbh.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_khrj:
			//设置款差/库存变化主推状态
			rb_khrj.setChecked(false);
			Toast.makeText(this, "功能建设中，敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.rb_kcbh:
			//设置款差/库存变化主推状态
			showProgressDlg("加载中...");
			// Branches on the cached kcbh_status, not the RadioButton. The cache changes only in
			// onDataOK and the button is set back on failure, so on failure both keep the old state.
			if ("1".equals(kcbh_status)){
				//主推
				PushSettingManager.getInstance(this).getCustomerInfo().setInventoryChangesFollowStatus("0");
				// The flipped flag is stored in the shared CustomerInfo just before this call,
				// which takes no status argument of its own.
				PushSettingManager.getInstance(this).setKCBHPushState(new IViewDataMgr() {
					@Override
					public void onFail(AppErr appErr) {
						MyToast.showToast(CustomerPushSettingAct.this.context, appErr.getErrMsg());
						closeProgressDlg();
					}

					@Override
					public void onDataOK() {
						rb_kcbh.setChecked(false);
						kcbh_status = "0";
						closeProgressDlg();
					}
				});
			}else {
				//不主推
				PushSettingManager.getInstance(this).getCustomerInfo().setInventoryChangesFollowStatus("1");
				PushSettingManager.getInstance(this).setKCBHPushState(new IViewDataMgr() {
					@Override
					public void onFail(AppErr appErr) {
						MyToast.showToast(CustomerPushSettingAct.this.context, appErr.getErrMsg());
						// Clicking a RadioButton always leaves it checked, so failure has to
						// uncheck it to match the unchanged "0" state.
						rb_kcbh.setChecked(false);
						closeProgressDlg();
					}

					@Override
					public void onDataOK() {
						rb_kcbh.setChecked(true);
						kcbh_status = "1";
						closeProgressDlg();
					}
				});
			}
			break;
		default:
			break;
		}
	}
}
