/*
 * Shows the signed-in user's personal page: a display name, a head picture and a set of rows that
 * each log the tap through the local DB helper, then open another screen or show a toast. Row
 * visibility comes from flags on the application object, read once when the view is built. Each
 * resume sends a contact-info request, and the observer registration made in onCreate routes the
 * reply to success, which parses it on the UI thread and keeps it in data. Leaving by back or the
 * title button hands biaoshi back to the caller under RESULT_CODE.
 */
package com.renrirex.commerceonline.navigation.homepage.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.recommend.activity.CommendatoryCodeActivity;
import com.renrirex.commerceonline.navigation.recommend.activity.EnviteManMessageActivity;
import com.renrirex.commerceonline.navigation.recommend.activity.OldUserActivity;
import com.renrirex.commerceonline.navigation.recommend.activity.SunCameCourtesyAct;
import com.renrirex.commerceonline.navigation.switchacttvity.activity.SwitchsActivity;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;
import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean;
import com.velnevik.renlemex.cmp.mine.activity.MineInfoActivity;
import com.velnevik.renlemex.cmp.mine.service.request.MineContactInfo;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HomeSActivity extends Activity implements View.OnClickListener,
		NetWorkCallback {
	private RelativeLayout home_relative_layout_one;// 个人信息
	private RelativeLayout home_relative_layout_shezhi;// 选择登录组织
	private RelativeLayout home_relative_layout_a, home_relative_layout_haha;// 推荐人工号、历史积分
	private RelativeLayout home_relative_layout_b;// 账户积分
	private RelativeLayout home_relative_layout_c;// 我的收藏
	private RelativeLayout home_relative_layout_d;// 我的消息
	private RelativeLayout home_relative_layout_e;// 我下载的文件
	private RelativeLayout home_relative_layout_f;// 我上传的文件
	private RelativeLayout home_relative_layout_h;// 系统设置
	private ImageButton title_left_button;
	private TextView title_name;
	private TextView home_s_textname;
	private ImageView personal_icon;

	/**
	 * Used both as the request code for SwitchsActivity and as the result code sent back to this
	 * screen's caller, so onActivityResult matches it on requestCode.
	 */
	private static final int RESULT_CODE = 9;
	/**
	 * Starts as "0" and is returned unchanged unless the switch screen sends back an intent; if
	 * that intent lacks the extra, getStringExtra makes it null.
	 */
	private String biaoshi = "0";
	private String inputReferee;// 是否显示请输入推荐人工号1表示是，0表示否
	private String myCredit;// 是否显示账户积分
	/**
	 * Compared with "1", "2" and "3" in onClick to pick the referee screen; any other value, or
	 * null, makes that row do nothing beyond logging.
	 */
	private String type;// 老用户，新用户
	private ExitApplication application;
	/**
	 * Null until the first successful contact-info reply, so opening personal info before then
	 * passes a null USER_INFO extra.
	 */
	private com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean.DataEntity data;

	/**
	 * Every instance adds itself in initView and removes itself in onDestroy, so the list holds
	 * the live instances shared across the process.
	 */
	public static List<Activity> list = new ArrayList<Activity>();
	protected DBHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_s);

        // Registered before onResume sends the first request so the reply reaches success; it must
        // be paired with the removal in onDestroy.
        NetWorkObserver.getInstance().addObserver(this, MineContactInfo.class);

		initView();

	}

	@SuppressWarnings("deprecation")
	private void initView() {
		list.add(this);
		application = (ExitApplication) this.getApplication();
		application.addActivity(this);
		inputReferee = application.getInputReferee();
		myCredit = application.getMyCredit();
		type = application.getType();
		home_relative_layout_a = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_a);//请输入推荐人工号
		
		
		
		home_relative_layout_b = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_b);
		
		home_relative_layout_haha=(RelativeLayout) findViewById(R.id.home_relative_layout_haha);
		// Only the exact string "1" keeps the row; null or any other value hides it, and nothing
		// later makes it visible again.
		if (!"1".equals(inputReferee)) {
			home_relative_layout_a.setVisibility(View.GONE);
		}
		// One flag hides both the current-month and the history credit rows.
		if (!"1".equals(myCredit)) {
			home_relative_layout_b.setVisibility(View.GONE);
			home_relative_layout_haha.setVisibility(View.GONE);
		}

		title_left_button = (ImageButton) this
				.findViewById(R.id.title_left_button);
		title_name = (TextView) this.findViewById(R.id.title_name);
		title_name.setText("我");
		home_s_textname = (TextView) this.findViewById(R.id.home_s_textname);
		title_left_button.setOnClickListener(this);
		personal_icon = (ImageView) this.findViewById(R.id.personal_icon);
		// The head picture URL is the cached user id placed between a fixed path and the
		// "?req=usr" query.
		ImageLoader
				.getInstance()
				.displayImage(
						"http://portal.example/icolleague-web/file/headpic/"
								+ CacheUtil.getInstance().getUserId()
								+ "?req=usr", personal_icon,
						new MySimpleImageLoadingListener());

		home_relative_layout_shezhi = (RelativeLayout) findViewById(R.id.home_relative_layout_shezhi);
		// Two fixed user ids get fixed display names and reveal the organization-selection row;
		// for any other user the name comes from Utils and the row keeps its layout visibility.
		if ("888888".equals(Utils.getUserId(this))) {
			home_s_textname.setText("超级帐号1");
			home_relative_layout_shezhi.setVisibility(View.VISIBLE);
		} else if ("999999".equals(Utils.getUserId(this))) {
			home_s_textname.setText("超级帐号2");
			home_relative_layout_shezhi.setVisibility(View.VISIBLE);
		} else {
			home_s_textname.setText(Utils.getUserName(this));
		}

		home_relative_layout_one = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_one);
		home_relative_layout_a = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_a);
		home_relative_layout_b = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_b);
		home_relative_layout_c = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_c);
		home_relative_layout_d = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_d);
		home_relative_layout_e = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_e);
		home_relative_layout_f = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_f);
		home_relative_layout_h = (RelativeLayout) this
				.findViewById(R.id.home_relative_layout_h);
		// Hidden rows also get listeners, but a GONE view cannot be tapped, so they stay inert.
		home_relative_layout_shezhi.setOnClickListener(this);
		home_relative_layout_one.setOnClickListener(this);
		home_relative_layout_a.setOnClickListener(this);
		home_relative_layout_haha.setOnClickListener(this);
		home_relative_layout_b.setOnClickListener(this);
		home_relative_layout_c.setOnClickListener(this);
		home_relative_layout_d.setOnClickListener(this);
		home_relative_layout_e.setOnClickListener(this);
		home_relative_layout_f.setOnClickListener(this);
		home_relative_layout_h.setOnClickListener(this);

		// Must be set before any tap, because every row case starts by logging through dbHelper.
		dbHelper = DataBaseFactory.getInstance(this);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://portal.example/icolleague-web/file/headpic/"
								+ CacheUtil.getInstance().getUserId()
								+ "?req=usr", personal_icon,
						new MySimpleImageLoadingListener());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Does the same as onBackPressed: returns biaoshi under RESULT_CODE and closes.
		case R.id.title_left_button:
			Intent intents = new Intent();
			Bundle mBundles = new Bundle();
			mBundles.putString("biaoshi", biaoshi);
			intents.putExtras(mBundles);
			setResult(RESULT_CODE, intents);
			HomeSActivity.this.finish();
			break;
		case R.id.home_relative_layout_one:
			dbHelper.insertOperation("我", "个人信息", "");
			Intent intent = new Intent(HomeSActivity.this,
					MineInfoActivity.class);
			intent.putExtra("USER_INFO", data);
			// Request code 123 has no case in onActivityResult, so whatever MineInfoActivity
			// returns is ignored.
			startActivityForResult(intent, 123);
			break;
		case R.id.home_relative_layout_a:
			dbHelper.insertOperation("我", "请输入推荐人工号", "");
			// For example, type "3" opens the invite screen with the referee name taken from the
			// application object.
			if ("1".equals(type)) {
				Intent intent5 = new Intent(HomeSActivity.this,
						OldUserActivity.class);
				startActivity(intent5);
			} else if ("2".equals(type)) {
				Intent intent5 = new Intent(HomeSActivity.this,
						CommendatoryCodeActivity.class);
				startActivity(intent5);
			} else if ("3".equals(type)) {
				Intent intent5 = new Intent(HomeSActivity.this,
						EnviteManMessageActivity.class);
				intent5.putExtra("name", application.getMyReferee());
				startActivity(intent5);
			}
			break;
		case R.id.home_relative_layout_shezhi:
			dbHelper.insertOperation(getResources().getString(R.string.my),
					getResources().getString(R.string.select_login_organization), "");
			Intent intent4 = new Intent(HomeSActivity.this,
					SwitchsActivity.class);
			// Started with RESULT_CODE so the biaoshi it returns is picked up in onActivityResult.
			startActivityForResult(intent4, RESULT_CODE);
			break;
		case R.id.home_relative_layout_b:
			dbHelper.insertOperation("我", "查询本月积分和排名", "");
			Intent intent2 = new Intent(HomeSActivity.this,
					SunCameCourtesyAct.class);
			// The target URL goes through a static field on SunCameCourtesyAct, assigned just
			// before the start; it joins the base URL, the monthly path, the work number, the
			// login token and the system type as query parameters.
			SunCameCourtesyAct.url = ConstantData.QINGTENG_URL
					+ ShareUrlBean.JFPH + "?workNumber="
					+ Utils.getUserId(this) + "&token="
					+ Utils.getLoginToken() + "&systemType="
					+ ConstantData.getSystemType();
			startActivity(intent2);
			break;
		case R.id.home_relative_layout_haha:
			dbHelper.insertOperation("我", "查询历史积分和排名", "");
			Intent intents2 = new Intent(HomeSActivity.this,
					SunCameCourtesyAct.class);
			// Same as the monthly case, but built on the history path.
			SunCameCourtesyAct.url = ConstantData.QINGTENG_URL
			+ ShareUrlBean.LS_JFPH + "?workNumber="
			+ Utils.getUserId(this) + "&token="
			+ Utils.getLoginToken() + "&systemType="
			+ ConstantData.getSystemType();
			startActivity(intents2);
		break;
		case R.id.home_relative_layout_c:
			dbHelper.insertOperation("我", "我的收藏", "");
			// The four rows c to f only log the tap and show their own label as a toast.
			Toast.makeText(HomeSActivity.this, "我的收藏", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.home_relative_layout_d:
			dbHelper.insertOperation("我", "我的消息", "");
			Toast.makeText(HomeSActivity.this, "我的消息", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.home_relative_layout_e:
			dbHelper.insertOperation("我", "我下载的文件", "");
			Toast.makeText(HomeSActivity.this, "我下载的文件", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.home_relative_layout_f:
			dbHelper.insertOperation("我", "我上传的文件", "");
			Toast.makeText(HomeSActivity.this, "我上传的文件", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.home_relative_layout_h:
			dbHelper.insertOperation("我", "设置", "");
			Intent it1 = new Intent(HomeSActivity.this,
					SystemSetActivity.class);
			startActivity(it1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Repeats the name logic from initView, but ordinary users now get their name from the
		// application object instead of Utils.
		if ("888888".equals(Utils.getUserId(this))) {
			home_s_textname.setText("超级帐号1");
			home_relative_layout_shezhi.setVisibility(View.VISIBLE);
		} else if ("999999".equals(Utils.getUserId(this))) {
			home_s_textname.setText("超级帐号2");
			home_relative_layout_shezhi.setVisibility(View.VISIBLE);
		} else {
			home_s_textname.setText(application.getUsername());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty stored gesture password turns on the check: verification always opens when
		// LockService is not in the foreground, otherwise only when isOpenVerify is set, and the
		// flag is then cleared so it fires once.
		String gesturePwd = PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
		if(!"".equals(gesturePwd)) {
			if (!LockService.isRunningForeground) {
				ExitApplication.getInstance(this).openVerify();
			} else if (ExitApplication.isOpenVerify) {
				ExitApplication.getInstance(this).openVerify();
				ExitApplication.isOpenVerify = false;
			}
		}
		
		// Sent on every resume, so the cached name and head picture refresh after returning from
		// any child screen; the reply lands in success or fail.
		String userId = CacheUtil.getInstance().getUserId();
		NetWork.getInstance().sendRequest(new MineContactInfo(userId));
		

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_CODE:
			// A null intent, as on a cancelled return, leaves the previous biaoshi in place.
			if (data != null) {
				biaoshi = data.getStringExtra("biaoshi");
			}
			
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; finish after setResult closes the screen with the
		// same result as the title button.
		Intent intents = new Intent();
		Bundle mBundles = new Bundle();
		mBundles.putString("biaoshi", biaoshi);
		intents.putExtras(mBundles);
		setResult(RESULT_CODE, intents);
		HomeSActivity.this.finish();
	};
	
	@Override
	protected void onDestroy() {
	    // Undoes the registration from onCreate and drops this instance from the shared list
	    // before the activity is torn down.
	    NetWorkObserver.getInstance().removeObserver(this, MineContactInfo.class);
	    list.remove(this);
	    super.onDestroy();
	}
	
	@Override
	public void success(final String responseString, Response response, Object... objects) {
	    try {
	        Request request = response.request();
	        // Replies with no request or an empty body are ignored.
	        if(request == null || TextUtils.isEmpty(responseString)) {
	            return;
	        }
	        
	        // Only replies whose request tag reads "MineContactInfo" go on; a null tag throws here
	        // and ends in the outer catch.
	        if(!TextUtils.equals(request.tag().toString(), "MineContactInfo")) {
	            return;
	        }
	        
	        // Parsing and view-touching work is posted to the UI thread; errors inside are only
	        // printed.
	        runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ContactDetailNewBean detailNewBean = new Gson().fromJson(responseString, ContactDetailNewBean.class);
                        // A null parse result or a false success flag shows a failure toast and
                        // leaves data as it was.
                        if(detailNewBean != null && detailNewBean.success) {
                            data = detailNewBean.data;
                            initUserInfoData(data);
                        } else {
                            DialogUtil.showToast(HomeSActivity.this, "请求失败");
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
	        
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	}
	
	@SuppressWarnings("deprecation")
    @Override
	public void fail(int errorCode, String errorMsg, Object... objects) {
	    // Only the progress dialog is cancelled; no message is shown and data is unchanged.
	    runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
	}
	
	/**
	 * Saves the name in CacheUtil and drops the head picture for the URL ConfigUtil builds from
	 * both image caches, so the next display of that URL fetches it again; the image view itself
	 * is not reloaded here.
	 */
	private void initUserInfoData(ContactDetailNewBean.DataEntity user) {
        String imageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(user.userId);
        CacheUtil.getInstance().setChineseName(user.userName);
        DiskCacheUtils.removeFromCache(imageUrl, ImageLoader.getInstance().getDiskCache());
        MemoryCacheUtils.removeFromCache(imageUrl, ImageLoader.getInstance().getMemoryCache());
    }

	

}
