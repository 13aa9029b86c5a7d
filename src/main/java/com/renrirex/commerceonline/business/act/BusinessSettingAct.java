/*
 * Lets the user switch business push notifications on or off with one radio button. `setViewsShow`
 * sets the button from the flag stored by `SysSetTimeSet_Processing`. A click shows a progress
 * dialog and sends the opposite state through `PushSettingManager`. Only on success does it flip
 * the button and save the new flag; on failure it only dismisses the dialog. The navigation bar
 * shows just a left button, which finishes the screen.
 */
package com.renrirex.commerceonline.business.act;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;

/**
 * 业务审批设置，如消息推送等
 *
 */
public class BusinessSettingAct extends BaseNaviBarActivity {
	
	private RadioButton rb_ywsp_push;
	

	@Override
	public boolean onlyLeftNaviButton() {
		
		return true;
	}


	@Override
	public boolean onlyTitle() {
		
		return false;
	}


	@Override
	protected boolean setWindowOrientation() {
		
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
		
		return "消息推送设置";
	}


	@Override
	protected void saveLog() {
		
		
	}


	@Override
	protected void getParentParas() {
		
		
	}


	@Override
	protected void findViews() {
		
		rb_ywsp_push=(RadioButton) findViewById(R.id.rb_ywsp_push);
		
		
		
	}


	@Override
	protected void setViews() {
		
		
		rb_ywsp_push.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDlg("加载中...");
				// Clicking a `RadioButton` checks it, so the button is first reset to the stored
				// state; when the stored flag is off, this undoes the click.
				if (SysSetTimeSet_Processing.get_ywsp_push_Flg(context)) {

					rb_ywsp_push.setChecked(true);
					
					
					// While the flag is on, "0" is sent; on success the button is unchecked and
					// false is saved.
					PushSettingManager.getInstance(BusinessSettingAct.this).setBusinessPushState("0", true, new IViewDataMgr() {
						
						@Override
						public void onDataOK() {
							// 点击按钮，需要将状态置反
							rb_ywsp_push.setChecked(false);
							// The flag is saved from the button's new checked state, so the stored
							// value matches the screen.
							SysSetTimeSet_Processing.save_ywsp_push_Flg(
									context, rb_ywsp_push.isChecked());
							
							closeProgressDlg();
							
							
						}
						
						@Override
						public void onDataFail() {
							
							closeProgressDlg();
							
						}
					});

				
					
					
				} else {

					
					rb_ywsp_push.setChecked(false);
					
					// While the flag is off, "1" is sent; on success the button is checked and
					// true is saved.
					PushSettingManager.getInstance(BusinessSettingAct.this).setBusinessPushState("1", true, new IViewDataMgr() {
						
						@Override
						public void onDataOK() {
							
							// 点击按钮，需要将状态置反
							rb_ywsp_push.setChecked(true);
							SysSetTimeSet_Processing.save_ywsp_push_Flg(
									context, rb_ywsp_push.isChecked());
							
							closeProgressDlg();
						}
						
						@Override
						public void onDataFail() {
							
							// On failure the button keeps the stored state it was reset to before
							// the request.
							closeProgressDlg();
							
						}
					});
					
					
				}
				
			}
			
			
			
		});
		
		
		
	}

	

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
		// Reads the stored flag each time the views are shown, so the button reflects the last
		// successful change.
		if (SysSetTimeSet_Processing.get_ywsp_push_Flg(context)) {

			rb_ywsp_push.setChecked(true);
		} else {
			
			rb_ywsp_push.setChecked(false);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_setting;
	}

	@Override
	protected void initViewDataMgr() {
	}

	

}
