/*
 * Settings screen that links to the push-message, skin, sound and PIN screens and holds a push
 * on/off toggle. Views are bound first, then click handlers are set, then the toggle is set from
 * the push state cached for the current user id. Tapping the toggle flips mIsPushOn at once and
 * posts to a receive or refuse URL on a new thread. The callbacks run their work on the UI thread
 * and restore the old value when the call fails or the reply is not code 200 with message "OK".
 * Whatever mIsPushOn holds when the screen stops is written back to the cache for that user.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.HttpPost;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.TaskResult;

import java.util.LinkedHashMap;

/**
 * 
 * 设置页面
 *
 */
public class SettingActivity extends BaseActivity {

	private TextView mBackTv;
    
    private RelativeLayout mHeaderRoot;
    private TextView mTitleTv;
    private LinearLayout mPustLayout;
    private LinearLayout mPinManaLayout;
    
    private LinearLayout mSkinLayout;
    private LinearLayout mSoundLaout;
    private ToggleButton mToggleBtn;
    /**
     * Push state as this screen sees it. It stays in step with the toggle, is changed on each tap
     * and by the request callbacks, and is saved in onStop.
     */
    private boolean mIsPushOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_setting);
    	// initView must run before the two calls below, because both dereference the view fields
    	// it fills.
    	initView();
    	initListeners();
    	
    	initData();
    }
    /**
     * 数据初始化
     */
    private void initData() {
		mIsPushOn = CacheUtil.getInstance().getPushState(CacheUtil.getInstance().getUserId());
		mToggleBtn.setChecked(mIsPushOn);
	}
	/**
     * 事件注册
     */
    private void initListeners() {
    	mBackTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	SettingActivity.this.finish();
            }
        });
		mPustLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both the controller and the intent it returns may be null, and in either case
				// the tap does nothing.
				if (null!=ICContext.getInstance().getAppStoreController()) {
					final Intent intent = ICContext.getInstance().getAppStoreController().openAppMsgPushSetActivity(SettingActivity.this);
					if (null!=intent) {
						startActivity(intent);
					}
				}
			}
		});
		mSkinLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, SkinActivity.class);
				startActivity(intent);
			}
		});
		mSoundLaout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, SoundSetingActivity.class);
				startActivity(intent);
			}
		});
		mPinManaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, PinManaActivity.class);
				startActivity(intent);
			}
		});
		mToggleBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A ToggleButton flips its own checked state before this listener runs, so each
				// branch must bring the flag and the view back into agreement.
				if(NetWorkUtil.isNetworkConnected(SettingActivity.this)){
					DialogUtil.getInstance().showProgressDialog(SettingActivity.this);
					// Flips the local flag before the request is sent. The callbacks set it back
					// if the request fails or is rejected.
					mIsPushOn = !mIsPushOn ? true:false;
					if (mIsPushOn) {
						receiveMpc2();
					}else{
						refuseMpc2();
					}
				}else{
					// Offline the flag was not flipped, so this undoes the button's own flip. For
					// example, a toggle that was on and now shows off after the tap is set back to
					// on.
					mToggleBtn.setChecked(mIsPushOn);
					DialogUtil.getInstance().cancelProgressDialog();
					Toast.makeText(SettingActivity.this, getResources().getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	/**
	 * 不接收消息
	 */
	private void refuseMpc2() {
		// Insertion-ordered map, so the parameters are added to the request in the order they are
		// put.
		final LinkedHashMap<String, String> parameter = new LinkedHashMap<String, String>();
		String userName = CacheUtil.getInstance().getUserId();
		parameter.put("username",userName);
		parameter.put("deviceToken", CacheUtil.getInstance().getDeviceToken(userName));
		parameter.put("deviceType", "android_phone");
		parameter.put("appcode", "");
		String url = ConfigUtil.getInst().getRefuseMpc2Url();
		final HttpPost httpPost = new HttpPost(parameter, url, HttpPost.RequestType.APPSTORE);
		httpPost.setTaskResult(new TaskResult() {
			
			@Override
			public void taskResultFail(Exception e) {
				// A failed refuse call means push is still on, so the flag and the toggle go back
				// to true.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mIsPushOn = true;
						mToggleBtn.setChecked(true);
						DialogUtil.getInstance().cancelProgressDialog();
					}
				});
			}
			
			@Override
			public void taskResult(final String response, final int responseCode, final String responseMessage) {
					runOnUiThread(new Runnable() {
					       @Override
					       public void run() {
					    	   // Only a non-null body with code 200 and message "OK" keeps the
					    	   // flipped state. For example, code 200 with message "Error" still
					    	   // resets push to on.
					    	   if (response!=null&&responseCode==200&&"OK".equals(responseMessage)) {
							}else{
								mIsPushOn = true;
								mToggleBtn.setChecked(true);
							}
					    	   DialogUtil.getInstance().cancelProgressDialog();
					       }
					});
			}
		});
		// The request runs off the UI thread, and its callbacks reach the views only through
		// runOnUiThread.
		new Thread(httpPost).start();
		DialogUtil.getInstance().showProgressDialog(this);
		// Cancelling the progress dialog sets this request's callback to null, detaching the
		// handlers above from it.
		DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    	httpPost.setTaskResult(null);
                    }
                });
	}
	/**
	 * 接收消息
	 */
	private void receiveMpc2() {
		// Mirror of refuseMpc2 using the receive URL. Here a failure or a rejected reply puts the
		// flag and the toggle back to false.
		final LinkedHashMap<String, String> parameter = new LinkedHashMap<String, String>();
		String userName = CacheUtil.getInstance().getUserId();
		parameter.put("username",userName);
		parameter.put("deviceToken", CacheUtil.getInstance().getDeviceToken(userName));
		parameter.put("deviceType", "android_phone");
		parameter.put("appcode", "");
		String url = ConfigUtil.getInst().getReceiveMpc2Url();
		final HttpPost httpPost = new HttpPost(parameter, url, HttpPost.RequestType.APPSTORE);
		httpPost.setTaskResult(new TaskResult() {
			
			@Override
			public void taskResultFail(Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mIsPushOn = false;
						mToggleBtn.setChecked(false);
						DialogUtil.getInstance().cancelProgressDialog();
					}
				});
			}
			
			@Override
			public void taskResult(final String response, final int responseCode, final String responseMessage) {
					runOnUiThread(new Runnable() {
					       @Override
					       public void run() {
					    	   if (response!=null&&responseCode==200&&"OK".equals(responseMessage)) {
							}else{
								mIsPushOn = false;
								mToggleBtn.setChecked(false);
							}
					    	   DialogUtil.getInstance().cancelProgressDialog();
					       }
					});
			}
		});
		new Thread(httpPost).start();
		DialogUtil.getInstance().showProgressDialog(this);
		DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    	httpPost.setTaskResult(null);
                    }
                });
	}
	private void initView() {
    	mHeaderRoot = (RelativeLayout) findViewById(R.id.header_bar_root);
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mTitleTv.setText(R.string.mine_setting_title);
        mPustLayout = (LinearLayout) findViewById(R.id.setting_push_info);
        mSkinLayout = (LinearLayout) findViewById(R.id.setting_skin);
        mSoundLaout = (LinearLayout) findViewById(R.id.setting_sound);
        mPinManaLayout = (LinearLayout) findViewById(R.id.setting_pin);
        mToggleBtn = (ToggleButton) findViewById(R.id.setting_toggle);
    }
	@Override
	protected void onStop() {
		// Saved on every stop. A failed or rejected request has already set the flag back.
		CacheUtil.getInstance().savePushState(CacheUtil.getInstance().getUserId(), mIsPushOn);
		super.onStop();
	}
}
