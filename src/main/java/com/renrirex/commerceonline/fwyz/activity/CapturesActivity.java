/*
 * Runs a camera barcode scanner screen. It opens the camera once the preview surface exists and
 * hands decoding to CaptureActivityHandlers. Each decoded result beeps, vibrates and is routed by
 * its text to a web page, a broadcast, a desktop QR login call, a warranty check or a
 * product-details screen. onResume, onPause and the surface callbacks share hasSurface and
 * handler, so the camera opens only after the surface is created and is released on every pause.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.activity.TripDetailsAct;
import com.renrirex.commerceonline.address.customer.act.BusinessCardActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.fwyz.camera.CameraManager;
import com.renrirex.commerceonline.fwyz.decoding.CaptureActivityHandlers;
import com.renrirex.commerceonline.fwyz.decoding.InactivityTimer;
import com.renrirex.commerceonline.fwyz.view.ViewfinderViews;
import com.renrirex.commerceonline.navigation.recommend.activity.RecommendCourteousWebActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CapturesActivity extends BaseNaviBarActivity implements
		SurfaceHolder.Callback {

	/**
	 * Decoding loop owner: created in initCamera, cleared in onPause, and null while the camera is
	 * closed.
	 */
	private CaptureActivityHandlers handler;
	private ViewfinderViews viewfinderView;

	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; it tells onResume whether to open the
	 * camera at once or wait for the callback.
	 */
	private boolean hasSurface;
	/**
	 * Both this and characterSet are reset to null in onResume and passed as they are to the
	 * CaptureActivityHandlers constructor.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every resume from the ringer mode.
	 */
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	private static final long VIBRATE_DURATION = 200L;

	Button button_cades,button_there;
	private PopupWindow popupWindows;
	private ExitApplication exitApplication;
	private Intent intent;
	private final String ACTION_NAME = "send_guangbo";
	private final String HINT="扫描信息不正确，请重新试试";
	/**
	 * Optional URL prefix from the launching intent, read only by the sign-up branch of
	 * handleDecode.
	 */
	private String meeting="";





	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化 CameraManager
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderViews) findViewById(R.id.viewfinder_view);
		button_cades=(Button) findViewById(R.id.button_cades);
		button_there=(Button) findViewById(R.id.button_there);
		hasSurface = false;
		// Created here and shut down in onDestroy; handleDecode reports activity to it on each
		// scan.
		inactivityTimer = new InactivityTimer(this);
		button_cades.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CapturesActivity.this.finish();
			}
		});
		// Finishes before starting the business card screen, so the scanner is not left on the
		// back stack behind it.
		button_there.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CapturesActivity.this.finish();
				startActivity(new Intent(CapturesActivity.this, BusinessCardActivity.class));
				
			}
		});
		exitApplication = (ExitApplication) getApplication();
		// Null when the launcher sets no such extra; handleDecode checks for both null and empty.
		meeting=getIntent().getStringExtra("meeting");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 当Activity重新执行：如点击home键后再重新进入
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// 如果SurfaceView已经Create了,则直接打开摄像头,否则就监听SurfaceView状态.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// 为监听SurfaceView装载一个SurfaceHolder.Callback对象
			surfaceHolder.addCallback(this);
			// 相机预览使用 push buffers 类型的 Surface
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// These nulls reach CaptureActivityHandlers the next time initCamera builds it.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both turn the beep off, while vibration stays on in
		// every mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped before the camera driver is closed, and clearing the field makes
		// initCamera build a new one on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the timer created in onCreate.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/***
	 * 打开照相机
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the camera cannot be opened, the method returns with handler still null, and nothing
		// retries until a later resume or surface creation.
		try {
			// 获得相机
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {

			handler = new CaptureActivityHandlers(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated surfaceCreated from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is reset here; the camera itself is released in onPause.
		hasSurface = false;

	}

	public ViewfinderViews getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while the camera is closed, because onPause clears the field.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * 处理扫描结果
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		viewfinderView.drawResultBitmap(barcode);
		
		playBeepSoundAndVibrate();
		
		// The whole decoded text drives the routing below. Branches are tested in order and the
		// first match wins; for example, text starting with "https:" does not contain "http:", so
		// it skips both web branches and reaches the QR login check.
		String sweepResult=result.toString();
		// The warranty check is tested first, so when the launcher's flag extra is "1", every code
		// goes to the warranty screen.
		if ("1".equals(getIntent().getStringExtra("flag"))) { // 质保书验证: the scanned code is checked as a warranty book
			startActivity(new Intent(CapturesActivity.this, WriteWarrantyCheckingAct.class).putExtra("code", sweepResult));
			CapturesActivity.this.finish();
			return;
		}
		
		// When getJstp() is 1, vote-page links are announced by a broadcast instead of being
		// opened.
		if(sweepResult!=null&&sweepResult.contains("http:")&&exitApplication.getJstp()==1&&sweepResult.contains("i.bsteel.com/creditManager/weChat/vote.html")){
			  String liaotianID=null;
				// Takes the text after the first '=' of the activity URL of the item titled 决赛投票;
				// for example, "page?id=42" gives "42". If several items match the last one wins,
				// and if none match the ID stays null.
				for (int i = 0; i < exitApplication.getListAlls().size(); i++) {
					if (exitApplication.getListAlls().get(i).getTitleName().equals("决赛投票")) {
						int index=exitApplication.getListAlls().get(i).getActivityUrl().indexOf("=");
						liaotianID=exitApplication.getListAlls().get(i).getActivityUrl().substring(index+1, exitApplication.getListAlls().get(i).getActivityUrl().length());
					}
				}
				Intent mIntent = new Intent(ACTION_NAME);
				mIntent.putExtra("liaotianID", liaotianID);
			    mIntent.putExtra("gzq", "工作圈");
			    CapturesActivity.this.sendBroadcast(mIntent);  
			CapturesActivity.this.finish();
		}else if(sweepResult!=null&&sweepResult.contains("http:")&&sweepResult.contains("i.bsteel.com/creditManager/weChat/vote.html")){
			intent=new Intent(CapturesActivity.this,RecommendCourteousWebActivity.class);
			intent.putExtra("url", sweepResult);
			startActivity(intent);
			CapturesActivity.this.finish();
		}
		else if(sweepResult!=null&&(sweepResult.contains("http://ecommerce.ibaosteel.com/baosteelOnlineMobile/feedback/signup.action"))&&meeting!=null&&(!"".equals(meeting))){
			intent=new Intent(CapturesActivity.this,RecommendCourteousWebActivity.class);
			  intent.putExtra("url", meeting
		        		+ "&token=" + Utils.getLoginToken() + "&staffId="
		        		+ Utils.getUserId(CapturesActivity.this)
		                + "&mobile=" + Utils.getUserMobile(CapturesActivity.this)
		        		+ "&systemType=" + ConstantData.getSystemType());
			startActivity(intent);
			CapturesActivity.this.finish();
		}else if(sweepResult!=null&&sweepResult.contains("weixin")){
			showPopupWindows();
		}else if(sweepResult!=null&&sweepResult.contains("http:")){
			intent=new Intent(CapturesActivity.this,RecommendCourteousWebActivity.class);
			intent.putExtra("url", sweepResult);
			startActivity(intent);
			CapturesActivity.this.finish();
		}else if(sweepResult!=null&&sweepResult.contains("https://gtpsl.baosteel.com/login/qrcode/")){
			QrcodeLogin(sweepResult);
		}else{//防伪验证
			// Any remaining text is taken as a pack ID for the product details screen, and this
			// branch leaves the scanner open.
			intent=new Intent(CapturesActivity.this,ProductDetailsActivity.class);
			intent.putExtra("packId", sweepResult);
			startActivity(intent);
		}
		
	}

	/**
	 * 二维码登陆失败提示信息
	 */
	private void onFail(final String message) {
		// Called from the login worker thread, so the toast and finish are posted to the UI
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showToast(message);
                finish();
			}
		});
		
	} 

	/**
	 * 二维码登陆成功提示信息
	 */
	private void onSuccess(final String login_msg) {
		// Same UI-thread hop as onFail; the message shown is login_msg from the server response.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showToast(login_msg);
                finish();
			}
		});

	}

	/**
	 * 创造一个toast提示信息提示框
	 */
	private void showToast(String message) {
		Toast.makeText(CapturesActivity.this, message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 扫描二维码登陆电脑端
	 */
	private void QrcodeLogin(final String sweepResult) {
		// Strips the fixed prefix, so only the trailing part of the scanned text is sent as
		// qr_msg.
		final String qr_msg = sweepResult.replace(
				"https://gtpsl.baosteel.com/login/qrcode/", "");
		// A new pool is made on each call. shutdown right after execute still lets the one
		// submitted task run, but refuses any further tasks.
		ExecutorService executor = Executors.newCachedThreadPool();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject params = new JSONObject();
					params.put("seg_no", Utils.getSeg_no());
					params.put("user_id", Utils.getUserId(CapturesActivity.this));
					params.put("qr_msg", qr_msg);
					// A blocking web-service call, which is why the whole exchange runs off the UI
					// thread.
					Object result = WebServiceRequest
							.CallWebService(
									ConstantData.WEBSERVICEINVOKE,
									TripDetailsAct.NAMESPACE,
									CustomerVisitActivity.paramsPack(params,
											"qrcodeLogin"),
									CustomerVisitActivity.URL);
					JSONObject JSONresult = new JSONObject(result.toString());
					JSONObject JSONObject1 = JSONresult.getJSONObject("data");
					String login_status = JSONObject1.getString("login_status");
					// Login succeeds only when data.login_status is "0". Any other value, or a
					// JSON error such as a missing data object, ends in the failure toast, and
					// both outcomes finish the activity.
					if (login_status.equals("0")) {
						String login_msg = JSONObject1.getString("login_msg");
						CapturesActivity.this.onSuccess(login_msg);
					} else {
						CapturesActivity.this.onFail("扫描二维码登录失败，请重新扫描");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CapturesActivity.this.onFail("扫描二维码登录失败，请重新扫描！");
				}
			}
		});
		executor.shutdown();
	}
	/**
	 * Shows a full-screen popup for weixin scans. Confirm starts a new scanner with no extras, so
	 * flag and meeting are not carried over, and then finishes this one.
	 */
	private void showPopupWindows() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = mLayoutInflater.inflate(R.layout.customer_dow_code,null);
		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
		TextView title_pop = (TextView) convertView.findViewById(R.id.title_pop);
		TextView did_edittext = (TextView) convertView.findViewById(R.id.did_edittext);
		Button confirm_btn = (Button) convertView.findViewById(R.id.confirm_btn);
		Button cancel_btn = (Button) convertView.findViewById(R.id.cancel_btn);
		// Only the confirm button is shown.
		cancel_btn.setVisibility(View.GONE);
		
		@SuppressWarnings("deprecation")
		WindowManager windowMangaManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		int width=windowMangaManager.getDefaultDisplay().getWidth();//屏幕宽度
		int height=windowMangaManager.getDefaultDisplay().getHeight();//屏幕高度
		Log.v("tag", "手机屏幕宽度"+width);
		Log.v("tag", "手机屏幕高度"+height);
	
		// Sized to the full display width and height read above.
		popupWindows = new PopupWindow(convertView,width,height);

		popupWindows.setFocusable(true);
		popupWindows.setOutsideTouchable(false);
		popupWindows.setBackgroundDrawable(new BitmapDrawable());
	
		WindowManager windowManager2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int xPos = windowManager2.getDefaultDisplay().getWidth() / 2
				- popupWindows.getWidth() / 2;
		// 显示窗口
		popupWindows.showAtLocation(getWindow().getDecorView(), 80, width, height);
		
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent intent=new Intent(CapturesActivity.this,CapturesActivity.class);
			startActivity(intent);
			CapturesActivity.this.finish();
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 intent=new Intent(CapturesActivity.this,CapturesActivity.class);
					startActivity(intent);
				CapturesActivity.this.finish();
			}
		});
	}
	/**
	 * 初始化声音
	 */
	private void initBeepSound() {
		// Builds the player at most once per activity and only while beeping is allowed, so a
		// resume in normal ringer mode can still create it after an earlier silent resume skipped
		// it.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			// The raw resource descriptor is closed right after setDataSource; on an IOException
			// mediaPlayer goes back to null and scans stay silent.
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 播放声音
	 */
	private void playBeepSoundAndVibrate() {
		// Relies on beepListener having rewound the player after the previous beep.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_captures;
	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	protected void getParentParas() {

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
	protected void initViewDataMgr() {

	}
	@Override
	protected void findViews() {

	}
	@Override
	protected void setViews() {

	}
	@Override
	public void setLeftButton(Button leftBtn) {
		// The navigation bar's left button closes the scanner.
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
		return "扫描二维码";
	}
	@Override
	protected void getShowData() {

	}
	@Override
	protected void setViewsShow() {

	}
	@Override
	protected void saveLog() {

	}
}
