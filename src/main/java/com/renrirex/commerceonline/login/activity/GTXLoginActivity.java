/*
 * Runs the sign-in screen: it restores or collects a work number and password, then signs in along
 * two paths. Tapping login sends a protocol login message through NetWork; the reply arrives in
 * receive as a MessageSubject observer and is posted to MyHandler on the main thread. When that
 * reply is accepted, MyHandler caches the session, prepares per-user databases and asks dataMgr
 * for user info. The saved-credential path started by testBusi ends in uiCallBack: parseFirst
 * checks the reply, runs a privilege check on a worker thread and posts the verdict to the same
 * handler as code 1, 0 or 3, and a pass calls dataMgr.login. The shared state is the loading
 * dialog field, which the failure branches dismiss, and the "loginInfo" preferences that
 * saveUserInfo writes and setViewsShow and onCreate read back.
 */
package com.renrirex.commerceonline.login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaria.common.ObjectStores;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.parse.BaseParse;
import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.login.dataMgr.LoginBusi;
import com.renrirex.commerceonline.login.dataMgr.LoginBusi_getCus;
import com.renrirex.commerceonline.login.dataMgr.LoginDataMgr;
import com.renrirex.commerceonline.login.dataMgr.LoginParse;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.phonebind.view.PhoneBindActivity;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renlemex.pageddragdropgrid.SaveArrayListUtil;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppMsgManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppStoreDBOpenHelper;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppTypeManager;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.ModuleManager;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.request.LoginRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.SynSysMessageRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.BaseDBUtil;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.utils.net.GetSsoRequst;
import com.velnevik.renlemex.view.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GTXLoginActivity extends LoginActivity implements IMessageObserver {
    /**
     * The text fields are the only source of credentials: login, validateThread, the
     * dynamic-password buttons and MyHandler all read them again at the moment they run, instead
     * of using a copy saved earlier.
     */
    private EditText et_username, et_password;
    private Button btn_login;
    private LinearLayout check_ll;
    private ImageView check_iv;
    private ImageView iv_name_close,iv_cross;
    public static int bindCount = 0;
    Activity activity;
    private TextView tv_link, tv_phoneNum ,tv_getPassword,tv_getpassword_hint;
    /**
     * Namespace, operation name and endpoint of the privilege web service that validateThread
     * calls once parseFirst has accepted a reply; saveLoginInfoThread declares its own local
     * values with the same names.
     */
    private static String namespace = "http://instant.framework.racing.com";
    private static String method = "validateUserPrivilegeInfo";
    private static String URL = "http://services.example/idr/services/CommerceServices?wsdl";
    AlertDialog EFAlert;
    public ExitApplication application;
    private SharedPreferences userInfoData;
    private String gesturepwd;
    private GesturePwdDataMgr gpDataMgr;

    /**
     * Built while the activity is being constructed on the main thread, so every message posted to
     * it from receive or from the worker threads is handled on the main thread, where touching
     * views and dialogs is allowed.
     */
    private Handler mHandler = new MyHandler(this);
    private String mToken;
    private String parameter_usertokenid;
    private String mPwd;
    /**
     * This is the remember-password flag. It starts as true, but setViewsShow overwrites it from
     * the "isCheck" preference, which defaults to false, and the check_ll tap toggles it.
     * saveUserInfo then stores it.
     */
    private boolean isCheck = true;
    private String mUserNickname = "";
    private String mUsername;
    private TextView tv_version;
    /**
     * Filled from the extattr reply field only when that field mentions simToken. Otherwise it
     * stays empty and is sent as "" in the privilege check.
     */
    private String umc_login_no = "";
    private String countJsonString = "";
    private long clickTime;
    /**
     * These are the values of msg.what that validateThread posts with no obj. MyHandler passes
     * them to OnReceiveHandlerMsg because a null obj is not a protocol message.
     */
    public static final int SUCCESSVALIDATE = 1;
    public static final int FAILVALIDATE = 0;
    public static final int CALLEXCEPTION = 3;
    /**
     * One loading dialog shared by every request flow. Each new request replaces the reference, so
     * a callback dismisses whichever dialog was created most recently.
     */
    LoadingDialog dialog;
    private String pwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the preferences are ready before any setup that the
        // base class runs from its own onCreate.
        userInfoData = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        // Loads the framework configuration from R.xml.config1 before the base class's onCreate
        // runs. Keep this before super.onCreate.
        FrameworkConfig.getInst(this, R.xml.config1);
        super.onCreate(savedInstanceState);
        ParseXmlFile parseXmlFile = new ParseXmlFile();
        parseXmlFile.parseXml(this);
        application = (ExitApplication) getApplication();
        activity = this;
        // Subscribes only to login responses. Once subscribed, receive is called for them, and
        // onDestroy removes the subscription.
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Login_Response);
        // Must run after super.onCreate, because the warning and logout dialogs it may open need
        // the activity to be created.
        initData();
        CacheUtil.getInstance().clearDBName();
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE); // world-readable files are refused since Android 7
        System.out.println("----------" + sp.getBoolean("AUTO_CHECK", true));
        // Auto-login is keyed on AUTO_ISCHECK in "userInfo", which defaults to false. The
        // credentials themselves are taken from the separate "loginInfo" file, and an empty string
        // is used when a key is absent.
        if (sp.getBoolean("AUTO_ISCHECK", false)) {
            String username = userInfoData.getString("username", "");
            String password = userInfoData.getString("pwd", "");

            // Puts the stored work number and password into the shared object store under
            // inputUserName and inputPassword before testBusi starts the business request.
            ObjectStores.getInst().putObject("inputUserName", username);
            ObjectStores.getInst().putObject("inputPassword", password);

            this.testBusi();
        }
    }

    /**
     * 清空首页各分类的排序数据
     */
    private void initSortHome() {
        // The loop maps index 0 to "Activity", 1 to "General" and 2 to "Utility", and deletes the
        // saved ordering for each of these three home-page categories. The per-item states are
        // then cleared once after the loop.
        for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
            String TAG = "Activity";
            switch (pageIndex) {
                case 0:
                    TAG = "Activity";
                    break;
                case 1:
                    TAG = "General";
                    break;
                case 2:
                    TAG = "Utility";
                    break;
            }
            SaveArrayListUtil.deleteArrayList(context, TAG);
        }
        SaveArrayListUtil.cleanItemStates(context);
    }

    /**
     * @Description 初始化数据
     */
    private void initData() {
        // The three extras are checked one after another, not as alternatives. If an intent sets
        // more than one of them, each one shows its own dialog and clears the home sort data
        // again.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isFromTwoLoginExit", false)) { // 当前身份过期，请重新登录
            showWarnning("当前身份过期，请重新登录");
            initSortHome();
        }
        if (intent.getBooleanExtra("sessionTimeOut", false)) {
            // A positive "type" extra means the password was changed elsewhere. A value of zero or
            // a missing extra shows the plain identity-expired warning.
            int type = getIntent().getIntExtra("type", 0);
            if (type > 0) {
                showWarnning("您的账户密码已修改，请重新登录");
            } else {
                showWarnning("当前身份过期，请重新登录");
            }
            initSortHome();
        }
        if (intent.getBooleanExtra("isFromClickLoginOut", false)) { // 您已注销
            showLoginOutDialog(this, "您已注销");
            initSortHome();
        }
    }

    /**
     * Shows the logout notice and dismisses it by itself after two seconds. Touching outside the
     * notice closes it sooner.
     */
    private void showLoginOutDialog(Context context, String content) {
        mLoginOutDialog = new Dialog(context, R.style.customDialog2);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_login_out_layout2, null);
        TextView str = (TextView) layout.findViewById(R.id.show_hint_text2);
        str.setText(content);
        mLoginOutDialog.setCanceledOnTouchOutside(true);
        mLoginOutDialog.setContentView(layout);
        mLoginOutDialog.show();
        // The delayed runnable sends message 1000 to mOutLoginHandler, which dismisses the notice
        // if it is still showing. If the user has already closed it, the message does nothing.
        mOutLoginHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1000;
                mOutLoginHandler.sendMessage(msg);
            }
        }, 2000);
    }

    /**
     * Shows a notice with a single confirm button, and that button only dismisses it. The user has
     * to close it before returning to the form.
     */
    private void showWarnning(String content) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle("温馨提示");
        customBuilder.setMessage(content);
        customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public String getWinTitle() {
        String s;
        try {
            // Appends " (beta版)" only when VERSION_TYPE is exactly "beta". Any exception while
            // building the title falls back to the plain app name.
            if (!"".equals(ConstantData.VERSION_TYPE)
                    && "beta".equals(ConstantData.VERSION_TYPE)) {
                s = ConstantData.getAppName() + " (beta版)";
            } else {
                s = ConstantData.getAppName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            s = ConstantData.getAppName();
        }
        return s;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events are paired in onResume and onPause under the same page name
        // "登录". This lets the statistics service measure time spent on the login page.
        StatService.onPageStart(this, "登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "登录");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        check_ll = (LinearLayout) findViewById(R.id.check_ll);
        btn_login = (Button) findViewById(R.id.btn_login);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        check_iv = (ImageView) findViewById(R.id.check_id);
        tv_link = (TextView) findViewById(R.id.tv_link);
        tv_phoneNum = (TextView) findViewById(R.id.tv_phoneNum);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        iv_name_close = (ImageView) findViewById(R.id.iv_name_close);
        tv_getPassword = (TextView) findViewById(R.id.tv_getPassword);
        tv_getpassword_hint = (TextView) findViewById(R.id.tv_getpassword_hint);
        tv_version = (TextView) findViewById(R.id.tv_version);
        // Html.fromHtml turns the <u> markup into underlined text, so these labels look like
        // links. The portal label's click handler opens the same address in a browser.
        tv_getPassword.setText(Html.fromHtml("<u>获取动态密码</u>"));
        tv_link.setText(Html.fromHtml("<u>http://portal.example</u>"));
    }

    @Override
    protected void setViews() {
        // Shows the clear icon only while the password field has text. Any edit also empties the
        // dynamic-password hint, so an old server message does not stay under changed input.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_password.getText().toString().equals("")) {
                    iv_cross.setVisibility(View.GONE);
                } else {
                    iv_cross.setVisibility(View.VISIBLE);
                }
                if(!"".equals(tv_getpassword_hint.getText().toString())){
                    tv_getpassword_hint.setText("");
                }
            }
        });
        et_password.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action is handled: the keyboard is hidden first, then the same
                // login runs as with the button. Returning false for every other action leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    //登录
                    login();
                    return true;
                }
                return false;
            }
        });

        // Mirrors the password watcher: the username clear icon follows whether the field is
        // empty, and any edit clears the hint.
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_username.getText().toString().equals("")) {
                    iv_name_close.setVisibility(View.GONE);
                } else {
                    iv_name_close.setVisibility(View.VISIBLE);
                }
                if(!"".equals(tv_getpassword_hint.getText().toString())){
                    tv_getpassword_hint.setText("");
                }
            }
        });

        // Setting the text to "" fires the password watcher, which hides this icon again.
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_password.setText("");

            }
        });
        iv_name_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_username.setText("");
                if(!"".equals(tv_getpassword_hint.getText().toString())){
                    tv_getpassword_hint.setText("");
                }
            }
        });

        tv_link.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://portal.example");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        tv_phoneNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phoneNum = tv_phoneNum.getText().toString();
                // Places the call directly with the number shown in the label. Any exception from
                // startActivity, such as a missing call permission, is printed, and the tap then
                // has no other effect.
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                try {
                    startActivity(phoneIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The checkbox icon is switched together with isCheck, so the image always matches the
        // flag that saveUserInfo will store.
        check_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isCheck) {
                    check_iv.setImageResource(R.drawable.checkbox_off);
                    isCheck = false;
                } else {
                    check_iv.setImageResource(R.drawable.checkbox_on);
                    isCheck = true;
                }
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Records a "账号登录" operation in dbHelper before login runs its own input checks,
                // so the event is recorded even when login stops at an empty field.
                dbHelper.insertOperation("账号登录", "", "");//埋点数据
                login();
            }
        });
        tv_getPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks in this order: empty username, then network availability, and only then
                // contacts the server. When a check fails, a toast is shown and no loading dialog
                // is opened.
                if ("".equals(et_username.getText().toString())) {
                    MyToast.showToast(context, "用户名不能为空");
                } else if (!BaseTools.checkNetWork(context)) {
                    MyToast.showToast(context, "当前网络不可用,请稍后再试");
                } else {
                    dialog = LoadingDialog.getInstance(GTXLoginActivity.this, getResources().getString(R.string.logins), true);
                    // Looks up the mobile number on record for the typed username. The returned
                    // text becomes the question in showGetMobileDialog, and the loading dialog is
                    // dismissed in both outcomes.
                    NetEngineAgent.getInstance().getMobile(et_username.getText().toString(), new NetCallBack() {
                        @Override
                        public void onSucess(Object result) {
                            String msg = (String) result;
                            showGetMobileDialog(msg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFail(AppErr err) {
                            MyToast.showToast(context, err.getErrMsg());
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the user to confirm sending a dynamic password. Only "是" starts the request; "否" just
     * closes the dialog.
     */
    public void showGetMobileDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // A new loading dialog replaces the field while the password is sent. On success
                // the server's message is shown in tv_getpassword_hint, and the next edit to
                // either field clears it.
                dialog = LoadingDialog.getInstance(GTXLoginActivity.this, getResources().getString(R.string.logins), false);
                NetEngineAgent.getInstance().sendUserPassword(et_username.getText().toString(), new NetCallBack() {
                    @Override
                    public void onSucess(Object result) {
                        String msg = (String) result;
                        tv_getpassword_hint.setText(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(AppErr err) {
                        MyToast.showToast(context, err.getErrMsg());
                        dialog.dismiss();
                    }
                });
            }
        });
        builder.setNegativeButton("否", null);
        builder.setMessage(msg);
        builder.create().show();
    }

    /**
     * 登录
     */
    @Override
    public void login() {
        // The work number and password are kept in mUsername and mPwd, because saveUserInfo and
        // loginOK store them later. The request below reads the fields again.
        mUsername = et_username.getText().toString();
        mPwd = et_password.getText().toString();
        if ("".equals(mUsername)) {
            MyToast.showToast(context, "用户名不能为空");
        }
        else if ("".equals(mPwd)) {
            MyToast.showToast(context, "密码不能为空");
        } else {
            // The loading dialog opens before the request is sent. It is dismissed only by the
            // result handling in MyHandler or by the other failure callbacks.
            dialog = LoadingDialog.getInstance(GTXLoginActivity.this, getResources().getString(R.string.logins), false);
            ParseXmlFile parseXmlFile = new ParseXmlFile();
            parseXmlFile.parseXml(this);
            String userName = et_username.getText().toString();
            String pwd = et_password.getText().toString();
            // For user "u1" and password "p" the payload is
            // {'data':{'systemType':'S','workNumber':"u1",'password':"p",'loginType':'1','deviceId':'D','deviceType':'android'}}.
            // Here S and D are inserted without quoting, while JSONObject.quote adds the double
            // quotes around the user fields.
            String deviceId = BaseTools.getDeviceId(this);
            // 用户输入经转义后写入请求
            String requestData = "{'data':{'systemType':'" + ConstantData.getSystemType() + "','workNumber':" + JSONObject.quote(userName) + "," +
                    "'password':" + JSONObject.quote(pwd) + ",'loginType':'1','deviceId':'" + deviceId + "','deviceType':" +
                    "'android'}}";
            // The protocol message is only sent here. The reply comes back asynchronously through
            // receive, not as a return value.
            IcolleagueProtocol.Message loginMessage = LoginRequestTool.buildLoginRequestMessage(userName, requestData);
            NetWork.getInstance().sendMessage(loginMessage);
        }
    }

    @Override
    public void testBusi() {
        SharedPreferences sp = getSharedPreferences("loginInfo", Context.MODE_PRIVATE); // world-writable files are refused since Android 7
        dialog = LoadingDialog.getInstance(this, getResources().getString(R.string.logins), false);
        // The business request is handed this activity as its context and callback, and its result
        // is handled in uiCallBack. The static LoginBusi_getCus.username is set before iExecute.
        LoginBusi loginBusi = new LoginBusi(this, LoginParse.class, this);
        LoginBusi_getCus.username = sp.getString("username", "");
        loginBusi.iExecute();
    }

    /**
     * Each key is written with its own commit. The same stored "isCheck" value is what
     * setViewsShow later uses to decide whether to refill the password.
     */
    @Override
    public void saveUserInfo() {
        userInfoData.edit().putString("username", mUsername).commit();
        userInfoData.edit().putString("nickName", mUserNickname).commit();
        userInfoData.edit().putString("pwd", mPwd).commit();
        // Both branches store the current flag, so a cleared checkbox is saved as false rather
        // than left at its old value.
        if (isCheck) {
            userInfoData.edit().putBoolean("isCheck", this.isCheck).commit();// 存值进去
        } else {
            userInfoData.edit().putBoolean("isCheck", this.isCheck).commit();
        }

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {
        // All three values come from the "loginInfo" file that saveUserInfo writes. The password
        // is read only when the stored flag is true.
        isCheck = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getBoolean("isCheck", false);// 读取值
        mUsername = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
        if (isCheck) {
            mPwd = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("pwd", "");
            et_username.setText(mUsername);
            et_password.setText(mPwd);
            check_iv.setImageResource(R.drawable.checkbox_on);
        } else {
            check_iv.setImageResource(R.drawable.login_checkbox_off);
            et_username.setText(mUsername);
            // Without a remembered password only the username is restored. The cursor is placed
            // after it, and the password field is emptied.
            et_username.setSelection(et_username.length());
            et_password.setText("");
        }
        // If the version name cannot be read, the label is left blank instead of failing the
        // screen setup.
        try {
            tv_version.setText("v" + BaseTools.getVersionName(activity));
        } catch (Exception e) {
            e.printStackTrace();
            tv_version.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_gtx;
    }

    @Override
    protected void initViewDataMgr() {
        dataMgr = new LoginDataMgr(this);
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return true;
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
    public void uiCallBack(MyBaseBusi busi) {
        // A null business result counts as a network failure. Otherwise the parse class of the
        // result chooses the handler: LoginParse goes to parseFirst, and every other parse goes to
        // parseSecond.
        if (busi != null) {
            BaseParse baseParse = busi.getBaseStruct();

            if (baseParse instanceof LoginParse) {
                parseFirst(busi);
            } else {
                parseSecond(busi);
            }
        } else {
            MyToast.showToast(context, "网络异常,请稍后再试");
            dialog.dismiss();
        }
    }

    @Override
    public void parseFirst(MyBaseBusi busi) {
        System.out.println(busi.toString());
        // getString throws JSONException when "status", "msg" or a needed attr field is missing.
        // The catch at the end turns that into the generic network toast.
        JSONObject json = busi.getBaseStruct().jsonObject;
        try {
            if (json != null) {
                String status = json.getString("status");
                String msg = json.getString("msg");
                // Status "0" shows the server's message as a toast; "1" continues to the privilege
                // check; "-5" shows the server's message in an alert; "-2" shows a fixed network
                // message in an alert. Any other status only shows a toast.
                if ("0".equals(status)) {
                    dialog.dismiss();
                    MyToast.showToast(context, msg);
                } else if ("1".equals(status)) {
                    JSONObject attr = json.getJSONObject("attr");
                    mUserNickname = attr.getString("parameter_username");
                    parameter_usertokenid = attr.getString("parameter_usertokenid");
                    // 取出身份验证返回信息中的token(simToken)
                    String extattrString = attr.getString("extattr");
                    // extattr is parsed as JSON only when its text contains "simToken". In that
                    // case both simToken and UMC_LOGIN_NO must be present, or JSONException leads
                    // to the catch below.
                    if (extattrString.contains("simToken")) {
                        JSONObject extattr = new JSONObject(extattrString);
                        ConstantData.mToken = extattr.getString("simToken");
                        umc_login_no = extattr.getString("UMC_LOGIN_NO");
                    }
                    // The loading dialog stays open on this path, because the verdict from
                    // validateThread is still to come.
                    validateThread();
                } else if ("-5".equals(status)) {
                    // Here dialog still means the loading-dialog field. The builder declared on
                    // the next line shadows that name only for the rest of this branch.
                    dialog.dismiss();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setTitle("提示");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if ("-2".equals(status)) {
                    dialog.dismiss();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setTitle("提示");
                    dialog.setMessage("网络异常,请稍后再试");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    MyToast.showToast(context, "网络异常,请稍后再试");
                    dialog.dismiss();
                }
            } else {
                MyToast.showToast(context, "网络异常,请稍后再试");
                dialog.dismiss();
            }

        } catch (Exception e) {
            // Any exception inside parsing, not only JSONException, dismisses the loading dialog
            // and shows the generic network toast.
            e.printStackTrace();
            MyToast.showToast(context, "网络异常,请稍后再试");
            dialog.dismiss();
        }
    }

    /**
     * 用户权限验证
     */
    @Override
    public void validateThread() {
        // 调用权限认证接口
        new Thread(new Runnable() {
            public void run() {
                // With user "u1" and an empty umc_login_no the parameter is
                // {'userId':"u1",'code':'MOB_SALES','USER_LOGIN_NO':""}. The outer array pairs the
                // name "data" with this value for the web-service call.
                String[] params = new String[]{
                        "data",
                        "{'userId':" + JSONObject.quote(et_username.getText().toString()) + ",'code':'MOB_SALES" +
                                "','USER_LOGIN_NO':" + JSONObject.quote(umc_login_no) + "}",};
                Log.v("权限验证参数", params[1]);
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                // The call blocks the worker thread until the web service answers. For that reason
                // it runs inside the new Thread, not on the main thread.
                String obj = (String) WebServiceRequest
                        .CallWebService(method, namespace, list, URL);
                try {
                    JSONObject jobj = new JSONObject(obj);
                    String code = jobj.getString("data");
                    // The check passes when the "data" field contains "通过" anywhere in its text.
                    // Any other content counts as a refusal.
                    if (code.contains("通过")) {
                        mHandler.sendEmptyMessage(SUCCESSVALIDATE);
                    } else {
                        mHandler.sendEmptyMessage(FAILVALIDATE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 返回结果无法解析时按服务器请求异常处理
                    mHandler.sendEmptyMessage(CALLEXCEPTION);
                }
            }
        }).start();
    }

    /**
     * Handles the plain integer codes from validateThread. Any other code is ignored.
     */
    @Override
    protected void OnReceiveHandlerMsg(Message msg) {
        switch (msg.what) {

            case SUCCESSVALIDATE: // 权限验证通过
                // 保存登陆信息
                saveLoginInfoThread();
                // The user info is saved before dataMgr.login runs, so the preferences already
                // hold the entered credentials when the next login step runs.
                saveUserInfo();
                dataMgr = new LoginDataMgr(this);
                // A new LoginDataMgr replaces the one from initViewDataMgr before logging in with
                // the fixed arguments "Marvel" and "2".
                dataMgr.login(mUsername, "Marvel", "2");
                break;
            // A refusal or an unreadable reply ends the flow here, so the loading dialog left open
            // by parseFirst is dismissed.
            case FAILVALIDATE: // 权限验证失败
                MyToast.showToast(context, "您未获应用授权，请联系管理员" + "或拨打客服电话4000000000-2咨询");
                dialog.dismiss();
                break;
            case CALLEXCEPTION: // 服务器请求异常
                MyToast.showToast(context, "网络异常,请稍后再试");
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void parseSecond(MyBaseBusi busi) {
        System.out.println(busi.toString());
        // parseSecond uses the same status field as parseFirst, but the outcomes differ. "1" saves
        // the user info and opens BottomNavigationFragmentActivity, finishing this screen. "0",
        // "-5", "-2" and "-1" show the server's message in an alert.
        JSONObject json = busi.getBaseStruct().jsonObject;
        try {
            if (json != null) {
                String status = json.getString("status");
                String msg = json.getString("msg");
                if ("0".equals(status)) {
                    dialog.dismiss();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setTitle("提示");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                } else if ("1".equals(status)) {
                    saveUserInfo();
                    // finish runs after startActivity, so the main screen replaces the login
                    // screen, and back navigation from there does not return to it.
                    Intent intent = new Intent(context, BottomNavigationFragmentActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("-5".equals(status)) {
                    dialog.dismiss();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setTitle("提示");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if ("-2".equals(status)) {
                    dialog.dismiss();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setTitle("提示");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if ("-1".equals(status)) {
                    dialog.dismiss();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setTitle("提示");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    // An unknown status only closes the loading dialog and shows nothing to the
                    // user.
                    dialog.dismiss();
                }

            } else {
                MyToast.showToast(context, "网络异常,请稍后再试");
                dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // When parsing fails part way, the reply's own "msg" is still shown if the JSON text
            // contains it. The fixed error toast is used when it does not, or when reading it
            // fails again.
            if (json != null && (json.toString().contains("msg"))) {
                try {
                    MyToast.showToast(context, json.getString("msg"));
                    dialog.dismiss();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    MyToast.showToast(context, "访问网络错误，请稍后再试");
                    dialog.dismiss();
                }
            } else {
                MyToast.showToast(context, "访问网络错误，请稍后再试");
                dialog.dismiss();
            }
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 保存登陆信息
     */
    private void saveLoginInfoThread() {
        // 调用用户登陆操作接口
        new Thread(new Runnable() {
            // These local values shadow the class-level namespace, method and URL, so this call
            // goes to the login-recording service, not the privilege service.
            public void run() {
                String namespace = "http://idrMonitoringPlatform.com";
                String method = "saveLoginInfo";
                String URL = "http://services.example/idr/services/idrServices?wsdl";

                // For user "u1" the parameter is
                // {'data':{'workNumber':"u1",'appID':'GTX_android'}}.
                String[] params = new String[]{
                        "data",
                        "{'data':{'workNumber':" + JSONObject.quote(mUsername) + ",'appID':'GTX_"
                                + "android" + "'}}",};

                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                // The response is discarded. Recording the login has no effect on whether sign-in
                // continues.
                WebServiceRequest.CallWebService(method, namespace, list, URL);
            }
        }).start();
    }

    @Override
    public void loginOK() {
        String seg_no = Utils.getSeg_no(); // the segment is known now: the reports' service starts as LoginActivity starts it
        // Starts ReportService only when the segment is "00104" or "00142" and no service with
        // that class name is already running. This stops a second instance from being started.
        if ((seg_no.equals("00104") || seg_no.equals("00142")) && !BaseTools.isServiceRunning(this, "com.renrirex.commerceonline.service.ReportService")) {
            startService(new Intent(this, ReportService.class));
        }

        // APP_TYPE 0 and 1 store only the password, record the login in dbHelper and continue.
        // Type 2 saves the full user info and dismisses the loading dialog. Any other value does
        // nothing here.
        switch (ConstantData.APP_TYPE) {
            case 0:
            case 1:
                userInfoData.edit().putString("pwd", mPwd).commit();

                dbHelper.insertLogin(mUserNickname, mUsername);
                loginMXKit();
                break;
            case 2:
                saveUserInfo();
                loginMXKit();
                dialog.dismiss();
                break;
        }

    }

    /**
     * 登录MXKit
     */
    private void loginMXKit() {
        // A bound phone goes straight to openMainUI. Otherwise isOpenVerify is set and
        // PhoneBindActivity replaces this screen.
        boolean isPhoneBound = Utils.getIsPhoneBound(this);
        //手机绑定
        if (isPhoneBound) {
            //手机已绑定，enter mainActivity
            openMainUI();
        } else {
            ExitApplication.isOpenVerify = true;
            Intent i = new Intent(context, PhoneBindActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * These callbacks show a fixed message and dismiss the loading dialog, so the user can try
     * again.
     */
    @Override
    public void loginFail() {
        MyToast.showToast(context, "密码不正确");
        dialog.dismiss();
    }

    @Override
    public void loginOtherFail() {
        MyToast.showToast(context, "未知错误");
        dialog.dismiss();
    }

    @Override
    public void netError() {
        dialog.dismiss();
        MyToast.showToast(activity, "网络不可用，请检查网络设置");
    }

    @Override
    public void connectServerErr() {
        dialog.dismiss();
        MyToast.showToast(activity, "访问服务器失败，请稍后再试");
    }

    /**
     * Unlike the other failure callbacks, this one opens a dialog that cannot be cancelled, and
     * its only button finishes the activity.
     */
    @Override
    public void segnoErr() {
        dialog.dismiss();
        showHintDialog();
    }

    /**
     * @Description 显示对话框
     */
    private void showHintDialog() {
        try {
            String appName = ConstantData.getAppName();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The message tells the user that access to the named app has not been opened and
            // gives the support number. The user cannot dismiss it by tapping outside or pressing
            // back.
            builder.setMessage("您尚未开通" + appName + "的使用权限,请拨打4000000000-2进行咨询!");
            builder.setCancelable(false);
            builder.setNeutralButton("退出",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            finish();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param msg
     * @Description 显示错误提示对话框
     */
    private void showErrDialog(String msg) {
        // Same shape as showHintDialog: the message is shown in a dialog that cannot be cancelled,
        // and confirming it closes the activity.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.setNeutralButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            finish();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared as a field, so it exists before onCreate and is ready for the runnable posted by
     * showLoginOutDialog. It handles code 1000 by dismissing the logout notice and code 2000 by
     * showing it again.
     */
    private Handler mOutLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1000:
                    // Dismissing can throw IllegalArgumentException when the dialog's window is no
                    // longer attached. The exception is caught so the delayed message cannot crash
                    // the screen.
                    if (mLoginOutDialog.isShowing()) {
                        try {
                            mLoginOutDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2000:
                    // Re-shows the notice only when one has been created and is currently hidden.
                    if (mLoginOutDialog != null && !mLoginOutDialog.isShowing()) {
                        mLoginOutDialog.show();
                    }
                    break;
                default:
                    break;
            }
            // Returning false means the callback does not claim the message, so Handler also calls
            // its own handleMessage. That default method does nothing.
            return false;
        }
    });

    private class MyHandler extends Handler {
        /**
         * The weak reference is checked before each message is handled. Once the activity is
         * collected, queued messages are dropped.
         */
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                // A message whose obj is not a protocol message, such as the empty codes from
                // validateThread, is passed to OnReceiveHandlerMsg. Protocol messages are routed
                // by type.
                if (!(msg.obj instanceof IcolleagueProtocol.Message)) {
                    OnReceiveHandlerMsg(msg);
                    return;
                }
                IcolleagueProtocol.Message message = (IcolleagueProtocol.Message) msg.obj;
                // Only type number 6, the login reply, is handled. Other protocol types are
                // silently ignored.
                switch (message.getType().getNumber()) {
                    case 6://登录
                        // The progress dialog from DialogUtil is cancelled for any login reply.
                        // The loading dialog field is dismissed separately in the branches below.
                        DialogUtil.getInstance().cancelProgressDialog();
                        //登录返回消息
                        IcolleagueProtocol.Response response = message.getResponse();
                        if (response.getResultFlag()) {
                            IcolleagueProtocol.LoginResponse loginResponse = response.getLogin();
                            // If the flag is true but no login body is present, nothing further
                            // happens for this reply.
                            if (loginResponse != null) {
                                //重置聊天数据库
                                BaseDBUtil.reset();
                                // The session id returned here is also parsed below as JSON. It
                                // carries the "data" object with the device-binding, status and
                                // token fields.
                                String session_id = loginResponse.getSessionId();
                                String token = loginResponse.getToken();
                                String userid = loginResponse.getUserId();
                                // 初始化数据库
                                if (!TextUtils.isEmpty(userid)) {
                                    // Each manager gets its own helper opened for this user id.
                                    // The managers are initialised only when the user id is not
                                    // empty.
                                    AppInfoManager.initializeInstance(new AppStoreDBOpenHelper(GTXLoginActivity.this, userid));
                                    ModuleManager.initializeInstance(new AppStoreDBOpenHelper(GTXLoginActivity.this, userid));
                                    AppTypeManager.initializeInstance(new AppStoreDBOpenHelper(GTXLoginActivity.this, userid));
                                    AppMsgManager.initializeInstance(new AppStoreDBOpenHelper(GTXLoginActivity.this, userid));
                                }
                                // The cache takes the credentials from the form as it is at the
                                // moment the reply arrives, along with the ids returned by the
                                // server.
                                CacheUtil.getInstance().setUserName(et_username.getText().toString());
                                CacheUtil.getInstance().setPwd(et_password.getText().toString());
                                CacheUtil.getInstance().setChineseName("");
                                CacheUtil.getInstance().setUserId(userid);
                                CacheUtil.getInstance().setToken(token);
                                CacheUtil.getInstance().setSession(session_id);
                                CacheUtil.getInstance().setXmasLastLoginTime(System.currentTimeMillis());
                                //提交请求到服务器同步系统消息
                                IcolleagueProtocol.Message synSysMessageRequest = SynSysMessageRequestTool.bulidSynSysMessageRequest();
                                // After the session is cached, the system-message sync and the SSO
                                // request are sent one after the other.
                                NetWork.getInstance().sendMessage(synSysMessageRequest);
                                // 调用SSO(SSO单点登录)
                                GetSsoRequst getSsoRequst = new GetSsoRequst();
                                com.velnevik.renlemex.utils.net.NetWork.getInstance().sendSSORequest(getSsoRequst, null);

                                //登陆后，刷新appstore
                                if (ICContext.getInstance().getAppStoreController() != null) {
                                    // The app-store and profile controllers are refreshed only if
                                    // they are registered at this time. A missing controller is
                                    // skipped.
                                    ICContext.getInstance().getAppStoreController().initAppStoreDisplay();
                                }
                                //登陆后，获取用户信息
                                if (ICContext.getInstance().getMineController() != null) {
                                    ICContext.getInstance().getMineController().getUserInfo();
                                }
                                try {
                                    // Any malformed part of the session JSON, including a missing
                                    // "data", is caught below. The user then sees "访问服务器失败" and
                                    // the loading dialog is closed.
                                    JSONObject json = new JSONObject(loginResponse.getSessionId());
                                    JSONObject data = json.getJSONObject("data");
                                    // optJSONObject returns null when deviceBing is absent or is
                                    // not an object, which skips both binding checks. The extra
                                    // string checks also skip an empty object, whose text is "{}".
                                    JSONObject deviceBing = data.optJSONObject("deviceBing");


                                    String status;
                                    //手机绑定与解绑状态存储
                                    if (deviceBing != null && !"".equals(data.getString("deviceBing")) && !"{}".equals(data.getString("deviceBing"))) {

                                        // checkDeviceIsBing is itself a JSON string nested inside
                                        // the object, so it is parsed again to read its status.
                                        // Status "1" saves the phone as bound, "0" saves it as
                                        // unbound, and any other value leaves the stored flag
                                        // unchanged.
                                        String checkDeviceIsBing = deviceBing.optString("checkDeviceIsBing");
                                        JSONObject checkDeviceIsBingJson = new JSONObject(checkDeviceIsBing);
                                        status = checkDeviceIsBingJson.optString("status");

                                        Log.e("print", "checkDeviceIsBing:" + checkDeviceIsBing + "  status:" + status);

                                        if ("1".equals(status)) {
                                            // 把验证手机是否已绑定的标记存本地
                                            Utils.savePhoneBindInfo(GTXLoginActivity.this, true);
                                        } else if ("0".equals(status)) {
                                            Utils.savePhoneBindInfo(GTXLoginActivity.this, false);
                                        }
                                    }

                                    if (deviceBing != null && !"".equals(data.getString("deviceBing")) && !"{}".equals(data.getString("deviceBing"))) {
                                        String checkBingDeviceupperLimit = deviceBing.optString("checkBingDeviceupperLimit");
                                        JSONObject checkBingDeviceupperLimitJson = new JSONObject(checkBingDeviceupperLimit);
                                        status = checkBingDeviceupperLimitJson.optString("status");
                                        // The mapping is inverted here: status "1" saves the bind
                                        // limit as false, and "0" saves it as true.
                                        if ("1".equals(status)) {
                                            Utils.saveBindLimit(GTXLoginActivity.this, false);
                                        } else if ("0".equals(status)) {
                                            Utils.saveBindLimit(GTXLoginActivity.this, true);
                                        }
                                    }

                                    // This is a substring test on the whole session text.
                                    // "HomeAppliancesOrder" appearing anywhere, in a key or a
                                    // value, grants the right; otherwise the right is stored as
                                    // false.
                                    if (loginResponse.getSessionId().contains("HomeAppliancesOrder")) {
                                        Utils.saveVipElectrickRight(GTXLoginActivity.this, true);
                                    } else {
                                        Utils.saveVipElectrickRight(GTXLoginActivity.this,false);
                                    }
                                    // Status "1" continues the login, "2" reports that the account
                                    // does not exist, "3" reports a login failure, and any other
                                    // value reports another error. Each failure dismisses the
                                    // loading dialog.
                                    String status1 = data.getString("status");
                                    if ("1".equals(status1)) {
                                        // The token taken from data replaces the one from the
                                        // login response. It is stored as "logintoken" in
                                        // "loginInfo", and for APP_TYPE 1 it also becomes
                                        // ConstantData.mToken.
                                        token = data.getString("token");
                                        SharedPreferences spf = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                                        spf.edit().putString("logintoken", token).commit();
                                        switch (ConstantData.APP_TYPE) {
                                            case 1:
                                                ConstantData.mToken = token;
                                                break;
                                        }
                                        // The token must reach dataMgr before getUserInfo, so that
                                        // the user-info request is made with it.
                                        dataMgr.setToken(token);
                                        //请求用户信息
                                        dataMgr.getUserInfo();
                                    } else if ("2".equals(status1)) {
                                        // The handler already runs on the main thread, so
                                        // runOnUiThread executes the toast and dismissal at once.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.showToast(GTXLoginActivity.this, "账号不存在");
                                                dialog.dismiss();
                                            }
                                        });
                                    } else if ("3".equals(status1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.showToast(GTXLoginActivity.this, "登录失败");
                                                dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.showToast(GTXLoginActivity.this, "其他错误");
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyToast.showToast(GTXLoginActivity.this, "访问服务器失败");
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        } else {
                            // When the server marks the login as failed, its error text is shown
                            // centered. If that text is empty, "用户名或密码错误." is shown instead. The
                            // loading dialog is dismissed only when one has been created.
                            String errMsg = response.getErrorDescription();
                            if (TextUtils.isEmpty(errMsg)) {
                                errMsg = "用户名或密码错误.";
                            }
                            DialogUtil.showCustomToast(mActivity.get(), errMsg, Gravity.CENTER);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Set by showLoginOutDialog. The 1000 branch of mOutLoginHandler reads it after the two-second
     * delay.
     */
    private Dialog mLoginOutDialog;

    /**
     * Called for each login response this activity observes. The message is passed to mHandler
     * instead of being handled here, so all UI work happens on the main thread.
     */
    @Override
    public void receive(IcolleagueProtocol.Message message) {
        Message msg = new Message();
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Removing the observer before the base teardown stops further login responses from
        // reaching this activity after it is destroyed.
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Login_Response);
        super.onDestroy();
    }

}
