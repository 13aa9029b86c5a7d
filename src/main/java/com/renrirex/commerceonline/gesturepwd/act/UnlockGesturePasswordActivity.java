/*
 * Locks the app behind the saved gesture pattern. LockPatternView reports each finished drawing to
 * mChooseNewLockPatternListener, which checks it against the pattern held by ExitApplication's
 * lock utilities. When it matches and the network is up, getToken_ygb fetches a token through
 * GesturePwdDataMgr and then the user info, and enterApp either finishes the screen or forwards to
 * phone binding. Misses are counted in mFailedPatternAttemptsSinceLastTimeout, and the fifth one
 * starts attemptLockout's 30-second countdown. The forget and other-login links both clear the
 * local gesture password and the login flag and restart at the login action; the forget path first
 * saves an empty gesture password through the data manager.
 */
package com.renrirex.commerceonline.gesturepwd.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.common.ObjectStores;
import com.fendaria.parse.BaseParse;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternView;
import com.renrirex.commerceonline.login.dataMgr.LoginBusi;
import com.renrirex.commerceonline.login.dataMgr.LoginBusi_getCus;
import com.renrirex.commerceonline.login.dataMgr.LoginParse;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.phonebind.view.PhoneBindActivity;
import com.renlemex.common.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * 手势解锁
 */
public class UnlockGesturePasswordActivity extends ComBaseActivity implements View.OnClickListener, GesturePwdDataMgr.DataMgrMessageListener, MyUiCallBack {

    /** 是否在显示解锁页面 */
    public static boolean IS_SHOW = false;
    private TextView mHeadTextView;
    private LockPatternView mLockPatternView;
    /**
     * Counts wrong patterns of four or more cells since the last lockout; only the countdown's
     * onFinish resets it to zero.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    private Animation mShakeAnim;
    private TextView gesturepwd_unlock_forget;
    /**
     * Holds the lockout countdown so that onDestroy can cancel it.
     */
    private CountDownTimer mCountdownTimer = null;
    private GesturePwdDataMgr dataMgr;
    /**
     * Progress dialog shared by the token, login and forget-password flows; the result handlers
     * dismiss it.
     */
    private ProgressDialog dialog;
    private Handler mHandler = new Handler();
    /**
     * Posted 2000 ms after a wrong pattern so the red pattern stays visible for a moment;
     * onPatternStart and onPatternCleared remove it so it cannot erase a newer drawing.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };
    private ImageView gesturepwd_unlock_face;

    private TextView tv_other_login;

    private Toast mToast;

    public static boolean SELFDESTROY = false;

    /**
     * Reuses one Toast instance, so a new message replaces the one on screen instead of queueing
     * behind it.
     */
    private void showToast(CharSequence message) {
        if (null == mToast) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepwd_unlock);
        mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
        mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        mHeadTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
        gesturepwd_unlock_forget = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        tv_other_login = (TextView) findViewById(R.id.tv_other_login);
        gesturepwd_unlock_face = (ImageView) findViewById(R.id.gesturepwd_unlock_face);
        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.gesturepwd_shake_x);
        gesturepwd_unlock_forget.setOnClickListener(this);
        tv_other_login.setOnClickListener(this);
        // The header shows the user id until a wrong pattern replaces it with the retries message;
        // the lockout countdown puts the user id back.
        mHeadTextView.setText(Utils.getUserId(context));
        // dbHelper is used after a successful unlock to record the nickname and user id pair.
        dbHelper = DataBaseFactory.getInstance(this);
        ConstantData.loadSysConfig(this);
    }

    @Override
    protected void onResume() {
        // Set before the checks below so that code reading IS_SHOW sees the lock screen as
        // showing; onDestroy clears it.
        IS_SHOW = true;
        super.onResume();
        // Without a saved pattern there is nothing to check against, so the user is sent to the
        // guide page to create one.
        if (!ExitApplication.getInstance(UnlockGesturePasswordActivity.this).getLockPatternUtils().savedPatternExists()) {
            startActivity(new Intent(this, GuideGesturePasswordActivity.class));
            finish();
        }
        // Only APP_TYPE 0 and 1 load the user's head picture into the face view, with the user id
        // in the request path; other types keep the layout's image.
        switch (ConstantData.APP_TYPE) {
            case 0:
                ImageLoader.getInstance().displayImage("http://portal.example/web/file/headpic/"
                        + Utils.getUserId(context) + "?req=userCode", gesturepwd_unlock_face, new MySimpleImageLoadingListener());
                break;
            case 1:
                ImageLoader.getInstance().displayImage("http://portal.example/web/file/headpic/"
                        + Utils.getUserId(context) + "?req=userCode", gesturepwd_unlock_face, new MySimpleImageLoadingListener());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel the countdown so its ticks stop updating views of a destroyed activity.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }
        IS_SHOW=false;
    }

    @Override
    public String getWinTitle() {
        return null;
    }

    @Override
    protected void saveLog() {
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen in a cleared task and finishes this activity, instead of
        // returning to the screen under the lock.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gesturepwd_unlock;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {
        public void onPatternStart() {
            // A new drawing cancels any pending clear, so the delayed runnable cannot erase the
            // pattern mid-gesture.
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
            patternInProgress();
        }

        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            if (pattern == null)
                return;
            // On a match the pattern is marked correct and, if the network is up, a fresh token is
            // fetched; without a network the pattern is cleared so the user can draw again.
            if (ExitApplication.getInstance(UnlockGesturePasswordActivity.this).getLockPatternUtils().checkPattern(pattern)) {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                if (!BaseTools.checkNetWork(context)) {
                    MyToast.showToast(context, "当前网络不可用,请稍后再试");
                    mLockPatternView.clearPattern();
                } else {
                    // APP_TYPE 0, 1 and 2 all call getToken_ygb; any other value does nothing and
                    // leaves the correct pattern on screen.
                    switch (ConstantData.APP_TYPE) {
                        case 0:
                        case 2:
                            getToken_ygb();
                            break;
                        case 1:
                            getToken_ygb();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // 至少连接4个点才计入错误次数
                if (pattern.size() >= 4) {
                    // Example: after the third counted miss, retry = 5 - 3 = 2. On the fifth,
                    // retry = 0, so the 30-second toast appears and the header reads 0. Later
                    // values would be negative and skip the header update.
                    mFailedPatternAttemptsSinceLastTimeout++;
                    int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                    if (retry >= 0) {
                        if (retry == 0) {
                            showToast("您已5次输错密码，请30秒后再试");
                        }
                        mHeadTextView.setText("密码错误，还可以再输入" + retry + "次");
                        mHeadTextView.setTextColor(Color.RED);
                        mHeadTextView.startAnimation(mShakeAnim);
                    }
                } else {
                    // Patterns of one to three cells only show this toast and do not count toward
                    // the lockout.
                    showToast("输入长度不够，请重试");
                }
                // At five or more failures the lockout starts after 2000 ms and the wrong pattern
                // stays visible until then; otherwise the pattern is simply cleared after the same
                // delay.
                if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
                    mHandler.postDelayed(attemptLockout, 2000);
                } else {
                    mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
                }
            }
        }

        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        private void patternInProgress() {
        }
    };
    Runnable attemptLockout = new Runnable() {

        @Override
        public void run() {
            mLockPatternView.clearPattern();
            // Drawing is disabled so no attempts can be made during the countdown.
            mLockPatternView.setEnabled(false);
            // The countdown runs 30001 ms with 1000 ms ticks. The first tick sees about 30001, so
            // 30001 / 1000 - 1 = 29 is shown. Once the whole-second value drops to 1 or less, the
            // header reverts to the user id in white.
            mCountdownTimer = new CountDownTimer(30001L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
                    if (secondsRemaining > 0) {
                        mHeadTextView.setText(secondsRemaining + " 秒后重试");
                    } else {
                        mHeadTextView.setText(Utils.getUserId(context));
                        mHeadTextView.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    // Re-enabling the view and resetting the counter gives the user five new
                    // attempts.
                    mLockPatternView.setEnabled(true);
                    mFailedPatternAttemptsSinceLastTimeout = 0;
                }
            }.start();
        }
    };

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.gesturepwd_unlock_forget:
            // Asks for confirmation because clearing the gesture password forces a new login.
            // setCancelable(false) means the dialog closes only through its buttons.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("提示");
            alertDialog.setIcon(this.getResources().getDrawable(ConstantData.getAppIcon()));
            alertDialog.setMessage("确定清除手势密码,需要您重新登录");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    ExitApplication app = (ExitApplication) UnlockGesturePasswordActivity.this.getApplication();
                    app.notifyServerOffline();// 通知下线
                    dialog = new ProgressDialog(UnlockGesturePasswordActivity.this);
                    dialog = ProgressDialog.show(UnlockGesturePasswordActivity.this, "", "加载中...");
                    // With the stored password emptied, any later getToken_ygb call falls back to
                    // loginType 2.
                    getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("pwd", "").commit();
                    // This activity implements the data manager's listener methods below
                    // (saveSuccess, saveFail, netErr, connectServerErr), which handle the outcome
                    // of saving an empty gesture password for userid.
                    dataMgr = new GesturePwdDataMgr(UnlockGesturePasswordActivity.this, UnlockGesturePasswordActivity.this);
                    dataMgr.saveGesturePwd(userid, "");
                }
            });
            alertDialog.setNegativeButton("取消", null);
            alertDialog.show();
            break;

            // Logs out locally without contacting the server: clears the gesture password and the
            // isCheck flag, opens the login action and sets appFlag to enter_app for APP_TYPE 0 to
            // 2.
            case R.id.tv_other_login:
                GesturePwdDBService.deleteGesturePwd(Utils.getUserId(context));// 重新登录时，清空手势密码
                getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("isCheck", false).commit();
                Intent intent = new Intent();
                intent.setAction(ConstantData.ACTION_LOGIN);
                startActivity(intent);
                finish();
                // Finishes the main screen held in the static self field for this APP_TYPE so it
                // does not stay under the login screen, then ExitApplication.exit() runs.
                switch (ConstantData.APP_TYPE) {
                    case 0:
                        MainActivity.self.finish();
                        Utils.setSPString(UnlockGesturePasswordActivity.this, "appFlag", "enter_app");
                        break;
                    case 1:
                        MainActivity.self.finish();
                        Utils.setSPString(UnlockGesturePasswordActivity.this, "appFlag", "enter_app");
                        break;
                    case 2:
                        BottomNavigationFragmentActivity.self.finish();
                        Utils.setSPString(UnlockGesturePasswordActivity.this, "appFlag", "enter_app");
                        break;
                    default:
                        break;
                }
                ExitApplication.getInstance(UnlockGesturePasswordActivity.this).exit();
                break;
        }

    }

    @Override
    public void netErr() {
        dialog.dismiss();
        MyToast.showToast(context, "网络不可用，请稍后再试");
    }

    @Override
    public void saveSuccess() {
        // The save succeeded, so this runs the same local logout as the other-login link, except
        // that appFlag is not written.
        GesturePwdDBService.deleteGesturePwd(Utils.getUserId(context));// 重新登录时，清空手势密码
        getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("isCheck", false).commit();
        Intent intent = new Intent();
        intent.setAction(ConstantData.ACTION_LOGIN);
        startActivity(intent);
        finish();
        switch (ConstantData.APP_TYPE) {
            case 0:
            case 1:
                MainActivity.self.finish();
                break;
            case 2:
                BottomNavigationFragmentActivity.self.finish();
                break;
            default:
                break;
        }
        ExitApplication.getInstance(UnlockGesturePasswordActivity.this).exit();
    }

    @Override
    public void saveFail() {
        dialog.dismiss();
        MyToast.showToast(context, "手势密码保存失败，请稍后再试");
    }

    @Override
    public void connectServerErr() {
        dialog.dismiss();
        MyToast.showToast(context, "连接服务器失败，请稍后再试");
    }

    /**
     * Token path through LoginBusi: the saved username and password go into ObjectStores under the
     * input keys. This activity, a MyUiCallBack, is handed to LoginBusi, and uiCallBack with
     * parseFirst handles the LoginParse result.
     */
    public void getToken_zhq() {
        SharedPreferences sp = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        String username = sp.getString("username", "");
        String password = sp.getString("pwd", "");
        ObjectStores.getInst().putObject("inputUserName", username);
        ObjectStores.getInst().putObject("inputPassword", password);
        // The dialog is indeterminate and not cancelable, so the user waits until a result handler
        // dismisses it.
        dialog = ProgressDialog.show(UnlockGesturePasswordActivity.this, "", "加载中...", true, false);
        LoginBusi loginBusi = new LoginBusi(this, LoginParse.class, this);
        LoginBusi_getCus.username = sp.getString("username", "");
        loginBusi.iExecute();
    }

    /**
     * Requests a token for the current user id with the saved password and loginType 1. When no
     * password is saved, a fixed literal password with loginType 2 is sent. Results come back
     * through the IViewDataMgr callbacks.
     */
    public void getToken_ygb() {
        dialog = ProgressDialog.show(context, "", "加载中...");
        dataMgr = new GesturePwdDataMgr();
        String pwd = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("pwd", "");
        String loginType = "1";
        if ("".equals(pwd)) {
            pwd = "Marvel";
            loginType = "2";
        }
        dataMgr.getToken(context, Utils.getUserId(context), pwd, loginType, new IViewDataMgr() {

            @Override
            public void onDataOK() {
                // Once a token is obtained, the nickname and user id pair is recorded locally,
                // then user info is loaded with the new login token; only success of that call
                // enters the app.
                String userNickname = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("nickName", "");
                dbHelper.insertLogin(userNickname, Utils.getUserId(context));
                NetEngineAgent.getInstance().getUserInfo(context, Utils.getLoginToken(), new NetCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        // APP_TYPE 0 to 2 enter the app; any other value leaves the screen as it
                        // is.
                        switch (ConstantData.APP_TYPE) {
                            case 0:
                            case 1:
                                enterApp();
                                break;
                            case 2:
                                enterApp();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFail(AppErr err) {
                        if (UnlockGesturePasswordActivity.this.dialog != null) {
                            UnlockGesturePasswordActivity.this.dialog.dismiss();
                        }
                        // Clearing the pattern lets the user draw again after the user-info
                        // request fails.
                        mLockPatternView.clearPattern();
                    }
                });
            }

            @Override
            public void onDataFail() {
                if (UnlockGesturePasswordActivity.this.dialog != null) {
                    UnlockGesturePasswordActivity.this.dialog.dismiss();
                }
                MyToast.showToast(context, "访问出错了");
                mLockPatternView.clearPattern();
            }

            @Override
            public void onFail(AppErr err) {
                if (UnlockGesturePasswordActivity.this.dialog != null) {
                    UnlockGesturePasswordActivity.this.dialog.dismiss();
                }
                // The pattern is cleared in both branches below; error type 1 also sends the user
                // back to login.
                mLockPatternView.clearPattern();
                // 错误类型为1时清除登录状态并跳转至登录界面重新登录
                if (err.getErrType() == 1) {
                    MyToast.showToast(context, err.getErrMsg());
                    getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("isCheck", false).commit();
                    Intent intent = new Intent();
                    intent.setAction(ConstantData.ACTION_LOGIN);
                    startActivity(intent);
                    finish();
                    // In this branch only types 0 and 2 have a main screen finished.
                    switch (ConstantData.APP_TYPE) {
                        case 0:
                            MainActivity.self.finish();
                            break;
                        case 2:
                            BottomNavigationFragmentActivity.self.finish();
                            break;
                        default:
                            break;
                    }
                    ExitApplication.getInstance(UnlockGesturePasswordActivity.this).exit();
                } else {
                    // Other error types only show the message, and the already cleared pattern
                    // lets the user try again.
                    MyToast.showToast(context, err.getErrMsg());
                }
            }
        });

    }

    /***
     * 进入app
     */
    private void enterApp() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // If the phone is not bound, isOpenVerify is set and PhoneBindActivity opens; the lock
        // screen finishes either way.
        boolean isPhoneBound = Utils.getIsPhoneBound(this);
        if (!isPhoneBound) {
            ExitApplication.isOpenVerify = true;
            Intent i = new Intent(UnlockGesturePasswordActivity.this, PhoneBindActivity.class);
            startActivity(i);
        }
        finish();
    }

    @Override
    public void uiCallBack(MyBaseBusi busi) {
        // A null busi is treated as a network failure. The dialog is dismissed only if the
        // activity is still alive and a dialog exists.
        if (busi != null) {
            BaseParse baseParse = busi.getBaseStruct();
            if (baseParse instanceof LoginParse) {
                parseFirst(busi);
            }
        } else {
            MyToast.showToast(context, "网络异常,请稍后再试");
            if (context == null || context.isFinishing() || dialog == null) {
            } else {
                dialog.dismiss();
            }
        }

    }

    /**
     * Reads status and msg from the JSON. Status 0 shows the server message, status 1 takes the
     * token from attr.extattr, and anything else shows a generic failure. A missing key or an
     * unparsable extattr throws a JSONException, which the catch turns into a network-error toast.
     * A null jsonObject does nothing.
     */
    public void parseFirst(MyBaseBusi busi) {
        System.out.println(busi.toString());

        JSONObject json = busi.getBaseStruct().jsonObject;
        if (json != null) {
            try {
                String status = json.getString("status");
                String msg = json.getString("msg");
                if ("0".equals(status)) {
                    if (context == null || context.isFinishing() || dialog == null) {

                    } else {
                        dialog.dismiss();
                    }
                    mLockPatternView.clearPattern();
                    MyToast.showToast(context, msg);
                } else if ("1".equals(status)) {
                    JSONObject attr = json.getJSONObject("attr");
                    String extattrString = attr.getString("extattr");
                    // extattr is parsed as JSON only when its text contains simToken; the token is
                    // stored in ConstantData.mToken and finish is called, while the lines below
                    // still run.
                    if (extattrString.contains("simToken")) {
                        JSONObject extjsonObject = new JSONObject(extattrString);
                        ConstantData.mToken = extjsonObject.getString("simToken");
                        finish();
                    }
                    // 记录本地登录用户(昵称-用户名)
                    String userNickname = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("nickName", "");
                    dbHelper.insertLogin(userNickname, Utils.getUserId(context));
                    dialog.dismiss();
                    mLockPatternView.clearPattern();
                } else {
                    MyToast.showToast(context, "获取token失败，请稍后再试");
                    dialog.dismiss();
                    mLockPatternView.clearPattern();
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyToast.showToast(context, "网络异常,请稍后再试");
                dialog.dismiss();
                mLockPatternView.clearPattern();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
