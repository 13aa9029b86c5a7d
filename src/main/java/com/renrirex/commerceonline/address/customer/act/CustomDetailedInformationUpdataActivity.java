/*
 * Edits one customer record in a form and saves it by posting every field to a server; when the
 * intent extra inonPd is "1", the record is treated as new. onCreate reads the Customer, the mode
 * and an optional photo path from the intent, then findViews fills the form and only afterwards
 * attaches the text watchers, so loading data is not counted as an edit. The title save button
 * opens a confirm popup whose save choice shows a LoadingDialog and calls http(), which posts on a
 * worker thread and reports back through handler; on status "1" the handler rebuilds a Customer
 * from the form, writes it to local caches and finishes with result 999 or 555. A new photo goes
 * from camera or gallery to a crop whose output path is appended to the static locationDrr, and
 * http() uploads the last entry of that list. The static fields customer, sex, popupWindow and
 * locationDrr are shared by every instance and by the static gender popup methods.
 */
package com.renrirex.commerceonline.address.customer.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDetailDataMgr;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyCustomerListDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerListDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerSearchCacheDataMgr;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.address.customer.util.Bimp;
import com.renrirex.commerceonline.address.customer.util.FileUtils;
import com.renrirex.commerceonline.address.customer.view.RoundImageDrawable;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.PopupWindowUtils.TimerChooserListener;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.widget.ImageCompressor;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implements OnLayoutChangeListener so onLayoutChange can watch the root layout for keyboard open
 * and close, and OnClickListener so every clickable view registered in findViews routes through
 * one onClick switch keyed by view id.
 */
public class CustomDetailedInformationUpdataActivity extends Activity implements OnClickListener, Serializable, OnLayoutChangeListener {

    /**
     * Root layout found in onCreate; onResume registers this activity as its layout change
     * listener, so jumps in its bottom edge can be read as the soft keyboard opening or closing.
     */
    private View ll_updata;
    private ExitApplication application;
    /**
     * Local database from DataBaseFactory, used here only through insertOperation to log user
     * actions such as viewing the avatar, toggling the link switch and saving; it is set in
     * findViews before any click listener is attached.
     */
    protected DBHelper dbHelper;
    private TextView tv_msg;
    private TextView tv_name;
    private ImageButton title_left_button;
    private TextView title_name;
    private ImageView icon;
    private EditText name;
    private EditText zhiwu;
    private EditText gongsi;
    private EditText zuoji;
    private EditText youxiang;
    private TextView chusheng_date;
    /**
     * Static so the static handlers in viewSettings_contacts_sex can write the chosen gender into
     * it; it points at the view of whichever instance ran findViews last, and handler and http()
     * read the gender from it.
     */
    public static TextView sex;
    private EditText jieshaoren;
    private EditText beizhu;
    private EditText wangzhi;
    private EditText aihao;
    private EditText chuanzhen;
    private WindowManager wm;
    /**
     * Display width in pixels taken in onCreate; the crop result frames the new photo at width by
     * (width / 5) * 4, so a width of 1080 gives 1080 by 864, matching the 5:4 crop ratio.
     */
    private int width;
    private EditText qq;
    private EditText mns;
    private EditText jueseguanxi;
    private EditText qinmichengdu;
    /**
     * Record passed in the extra "Person"; findViews reads it without a null check, so every
     * caller must supply it in both modes. Being static, it is replaced by whichever instance ran
     * onCreate last, and the picture viewer and http() read it from here.
     */
    public static Customer customer = null;
    private EditText dianhuahaoma;
    private EditText gs_dizhi;
    /**
     * Clear buttons for the text fields: iv_delete_1 to iv_delete_13 plus the four contact buttons
     * below. Each text watcher shows its own button when its field has text and hides other
     * buttons, and onLayoutChange hides all of them when the keyboard closes.
     */
    private ImageView iv_delete_1;
    private ImageView iv_delete_2;
    private ImageView iv_email;
    private ImageView iv_telephone;
    private ImageView iv_cellphone;
    private ImageView iv_company_address;
    private ImageView iv_delete_3;
    private ImageView iv_delete_4;
    private ImageView iv_delete_5;
    private ImageView iv_delete_6;
    private ImageView iv_delete_7;
    private ImageView iv_delete_8;
    private ImageView iv_delete_9;
    private ImageView iv_delete_10;
    private ImageView iv_delete_11;
    private ImageView iv_delete_12;
    private ImageView iv_delete_13;
    private EditText wx;
    /**
     * File Uri the camera app writes to; kept in a field because the camera result case hands this
     * Uri to the crop step instead of reading the returned intent.
     */
    public Uri photoUri;
    /**
     * Request codes routed by onActivityResult: 0 for the camera, 1 for the gallery, 4 for the
     * crop; the company chooser uses the literal 222.
     */
    private static final int CROP_REQUEST_CODE = 4;
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    public File file;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 0;
    private TextView title_pop;
    /**
     * Shared by the photo popup and the static gender popup; each show replaces it, and their
     * listeners dismiss whatever it holds at that moment.
     */
    public static PopupWindow popupWindow;
    /**
     * Holds the save-confirm or leave-confirm dialog; each call to showPopupWindow or
     * showPopupWindows replaces it with a new window, and their button listeners dismiss through
     * it.
     */
    private PopupWindow popupWindows;
    private LinearLayout ll_chusheng_date;
    private LinearLayout ll_sex;
    private TextView did_edittext;
    private Button confirm_btn;
    private Button cancel_btn;
    private TextView did_textview;
    /**
     * Photo paths in the order they were requested; only the last entry is ever read, by the crop
     * result case and by http(). Static, so it outlives an instance, and onCreate decides when to
     * clear it.
     */
    public static List<String> locationDrr = new ArrayList<>();
    private Button title_right_button;
    private ImageView guanlian_shi;
    /**
     * Created by the save button in showPopupWindow right before http(); http() dismisses it on
     * every path, so http() must not be reached before it is set.
     */
    private LoadingDialog proDialog;
    /**
     * Link flag. "1" means the customer is linked to the company shown in guanli_gogsi, "0" means
     * not. It starts as customer.getRelationFlag(), which may be null, or as "1" in mode "1".
     */
    private String panduan_xianshi;
    private TextView guanli_gogsi;
    private LinearLayout ll_guanlian;
    /**
     * Mode from extra "inonPd". With "1" the icon comes from inonPast, an empty customerid is
     * posted and the handler saves the record as new with result 999. With "0" the icon loads from
     * getPicinfo(), caches are updated and the result is 555. Any other value takes neither branch
     * after a successful save, so the screen stays open.
     */
    private String inonPd;
    /**
     * Local image path from extra "inonPast"; in mode "1" it becomes the initial icon and the
     * first locationDrr entry.
     */
    private String inonPast = null;
    /**
     * Value of extra "cc"; in mode "0" it selects which local caches the handler updates after a
     * save.
     */
    private String names;
    public String path;
    /**
     * Starts empty and is overwritten from the server reply in http() before message 1 is sent, so
     * the handler's rebuilt Customer carries the picinfo the server returned.
     */
    private String picinfo = "";
    /**
     * Starts empty and is set from the reply key "userid" in http() before message 1 is sent; the
     * handler stores it as the customer id of the saved record.
     */
    private String customerid = "";
    private ContactsDetailDataMgr dataMgr;
    private View view;
    /**
     * True until the user edits or clears a field; outside mode "1" the back button leaves at once
     * only while it is still true, otherwise it asks first.
     */
    private boolean P_D = true;
    private int screenHeight = 0;// 屏幕高度
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    public String sdcardPathDir;
    private boolean ff = false;
    /**
     * Created in a field initializer, so it belongs to the thread that builds the activity, the
     * main thread, and http()'s worker thread reports through it. Message 0 shows a failure toast;
     * message 1 finishes a successful save.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(CustomDetailedInformationUpdataActivity.this, "保存失败，请稍后再试！", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    // Rebuilt from the form instead of from customer, so the caches and the caller
                    // receive what was just posted, together with the id and picinfo the server
                    // sent back.
                    Customer customerS = new Customer();
                    customerS.setCustomerid(customerid);
                    customerS.setWorknumber(Utils.getUserId(ExitApplication.context));
                    customerS.setName(name.getText().toString());
                    customerS.setJob(zhiwu.getText().toString());
                    customerS.setCompanyname(gongsi.getText().toString());
                    customerS.setMobile(dianhuahaoma.getText().toString());
                    customerS.setPhone(zuoji.getText().toString());
                    customerS.setEmail(youxiang.getText().toString());
                    customerS.setCompanyaddr(gs_dizhi.getText().toString());
                    customerS.setBrithday(chusheng_date.getText().toString());
                    customerS.setGender(sex.getText().toString());
                    customerS.setIntroducer(jieshaoren.getText().toString());
                    customerS.setRemark(beizhu.getText().toString());
                    customerS.setWebsite(wangzhi.getText().toString());
                    customerS.setHobby(aihao.getText().toString());
                    customerS.setFax(chuanzhen.getText().toString());
                    customerS.setWeixin(wx.getText().toString());
                    customerS.setQq(qq.getText().toString());
                    customerS.setMsn(mns.getText().toString());
                    customerS.setRoleinfo(jueseguanxi.getText().toString());
                    customerS.setIntimateinfo(qinmichengdu.getText().toString());
                    // Same rule as in http(): with the link flag "0" the linked company name is
                    // stored empty, otherwise the text of guanli_gogsi is kept.
                    customerS.setRelationFlag(panduan_xianshi);
                    if ("0".equals(panduan_xianshi)) {
                        customerS.setRelationcompanyname("");
                    } else {
                        customerS.setRelationcompanyname(guanli_gogsi.getText().toString());
                    }
                    customerS.setPicinfo(picinfo);
                    // Mode "1": the new record goes to the customer list cache through
                    // saveContactsSearchCache, and the caller gets result 999 with an empty bundle
                    // before this screen closes.
                    if ("1".equals(inonPd)) {
                        new CustomerListDataMgr().saveContactsSearchCache(customerS); // 在此保存服务器返回的客户信息
                        Intent intents = new Intent();
                        Bundle mBundles = new Bundle();
                        intents.putExtras(mBundles);
                        CustomDetailedInformationUpdataActivity.this.setResult(999, intents);
                        CustomDetailedInformationUpdataActivity.this.finish();
                    } else if ("0".equals(inonPd)) {
                        if ("公司".equals(names)) {
                            new CompanyCustomerListDataMgr().updateContactsSearchCache(customerS);
                            new CustomerListDataMgr().updateContactsSearchCache(customerS); // 在此更新联系人搜索缓存信息
                        } else if ("公司搜索".equals(names)) {
                            new CompanyCustomerListDataMgr().updateContactsSearchCache(customerS);
                            new CustomerListDataMgr().updateContactsSearchCache(customerS); // 在此更新联系人搜索缓存信息
                            new CustomerSearchCacheDataMgr().updateContactsSearchCache(customerS); // 在此更新联系人搜索缓存信息[客户搜索]
                        } else {
                            new CustomerListDataMgr().updateContactsSearchCache(customerS); // 在此更新联系人搜索缓存信息
                        }
                        Intent intents = new Intent();
                        Bundle mBundles = new Bundle();
                        mBundles.putSerializable("list", customerS);
                        intents.putExtras(mBundles);
                        CustomDetailedInformationUpdataActivity.this.setResult(555, intents);
                        CustomDetailedInformationUpdataActivity.this.finish();
                    }
                    break;
            }
        }

    };

    /**
     * Watchers 1 to 17 share one pattern. When their field's trimmed text is non-empty they clear
     * P_D, show their own clear button and hide other buttons; when it becomes empty they hide
     * only their own. Emptying a field by typing leaves P_D unchanged.
     */
    private TextWatcher textWatcher1 = new TextWatcher() { // 监听edittext，如果有值，就显示小图标，

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed before the check, so text made only of spaces counts as empty and keeps the
            // clear button hidden.
            if (!"".equals(name.getText().toString().trim())) {
                P_D = false;
                iv_delete_1.setVisibility(View.VISIBLE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
            } else {
                iv_delete_1.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Watcher for zhiwu, the field filled from getJob(); it drives iv_delete_2.
     */
    private TextWatcher textWatcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(zhiwu.getText().toString().trim())) {
                P_D = false;
                iv_delete_2.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_2.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Watcher for gongsi, filled from getCompanyname(); it drives iv_delete_3.
     */
    private TextWatcher textWatcher3 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(gongsi.getText().toString().trim())) {
                P_D = false;
                iv_delete_3.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_3.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Watcher for jieshaoren, filled from getIntroducer(); it drives iv_delete_4.
     */
    private TextWatcher textWatcher4 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(jieshaoren.getText().toString().trim())) {
                P_D = false;
                iv_delete_4.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_4.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Watcher for beizhu, filled from getRemark(); it drives iv_delete_5.
     */
    private TextWatcher textWatcher5 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(beizhu.getText().toString().trim())) {
                P_D = false;
                iv_delete_5.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_5.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for wangzhi, filled from getWebsite(); it drives iv_delete_6.
     */
    private TextWatcher textWatcher6 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(wangzhi.getText().toString().trim())) {
                P_D = false;
                iv_delete_6.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_6.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for aihao, filled from getHobby(); it drives iv_delete_7.
     */
    private TextWatcher textWatcher7 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(aihao.getText().toString().trim())) {
                P_D = false;
                iv_delete_7.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_7.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for chuanzhen, filled from getFax(); it drives iv_delete_8.
     */
    private TextWatcher textWatcher8 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(chuanzhen.getText().toString().trim())) {
                P_D = false;
                iv_delete_8.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_8.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for wx, filled from getWeixin(); it drives iv_delete_9.
     */
    private TextWatcher textWatcher9 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(wx.getText().toString().trim())) {
                P_D = false;
                iv_delete_9.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
            } else {
                iv_delete_9.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for qq, filled from getQq(); it drives iv_delete_10.
     */
    private TextWatcher textWatcher10 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(qq.getText().toString().trim())) {
                P_D = false;
                iv_delete_10.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_10.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for mns, filled from getMsn(); it drives iv_delete_11.
     */
    private TextWatcher textWatcher11 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(mns.getText().toString().trim())) {
                P_D = false;
                iv_delete_11.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_11.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for jueseguanxi, filled from getRoleinfo(); it drives iv_delete_12.
     */
    private TextWatcher textWatcher12 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(jueseguanxi.getText().toString().trim())) {
                P_D = false;
                iv_delete_12.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_12.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for qinmichengdu, filled from getIntimateinfo(); it drives iv_delete_13.
     */
    private TextWatcher textWatcher13 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(qinmichengdu.getText().toString().trim())) {
                P_D = false;
                iv_delete_13.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_delete_13.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watchers 14 to 17 serve the contact fields dianhuahaoma, zuoji, youxiang and gs_dizhi, whose
     * clear buttons are iv_cellphone, iv_telephone, iv_email and iv_company_address.
     */
    private TextWatcher textWatcher14 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(dianhuahaoma.getText().toString().trim())) {
                P_D = false;
                iv_cellphone.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_cellphone.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher textWatcher15 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(zuoji.getText().toString().trim())) {
                P_D = false;
                iv_telephone.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_email.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
            } else {
                iv_telephone.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher textWatcher16 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(youxiang.getText().toString().trim())) {
                P_D = false;
                iv_email.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_company_address.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_email.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watcher for gs_dizhi; when it shows iv_company_address it hides the numbered buttons and the
     * phone buttons, but its list does not include iv_email.
     */
    private TextWatcher textWatcher17 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(gs_dizhi.getText().toString().trim())) {
                P_D = false;
                iv_company_address.setVisibility(View.VISIBLE);
                iv_delete_1.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
                iv_delete_5.setVisibility(View.GONE);
                iv_delete_6.setVisibility(View.GONE);
                iv_delete_7.setVisibility(View.GONE);
                iv_delete_8.setVisibility(View.GONE);
                iv_delete_9.setVisibility(View.GONE);
                iv_delete_10.setVisibility(View.GONE);
                iv_delete_11.setVisibility(View.GONE);
                iv_delete_12.setVisibility(View.GONE);
                iv_delete_13.setVisibility(View.GONE);
                iv_cellphone.setVisibility(View.GONE);
                iv_telephone.setVisibility(View.GONE);
            } else {
                iv_company_address.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Sets up the window and reads the intent before findViews, because findViews chooses the icon
     * source and the link flag from inonPd, inonPast and customer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//----------------------防止软件盘覆盖控件
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout must be in place before any findViewById call here or in findViews.
        this.setContentView(R.layout.activity_custom_detailed_information_updata);
        ll_updata = findViewById(R.id.ll_updata); //根布局
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        Intent intent = getIntent();
        // Not null-checked here; findViews dereferences customer at once, so the "Person" extra is
        // required in both modes.
        customer = (Customer) intent.getSerializableExtra("Person");
        inonPd = intent.getStringExtra("inonPd");
        names = intent.getStringExtra("cc");
        inonPast = intent.getStringExtra("inonPast");
        // Paths left by an earlier instance are dropped first. In mode "1" the photo passed in
        // through inonPast is appended to locationDrr. http() then uploads it even if no new photo
        // is cropped, unless a later crop adds a newer entry.
        if (savedInstanceState == null) { // a re-created screen keeps its own, a crop may still come back
            locationDrr.clear();
        }
        if ("1".equals(inonPd)) {
            locationDrr.add(inonPast);
        }
        // Runs after the mode and photo path are known and after locationDrr is prepared, since it
        // reads all of them.
        findViews();
    }

    /**
     * Dispatches every click registered in findViews and in the popup setup by view id. Clear
     * buttons empty their field and mark the form as edited; the title buttons lead to the leave
     * and save dialogs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                // Logs the view-avatar action, hides the keyboard, then opens the picture viewer
                // for the static customer.
                dbHelper.insertOperation("首页", "通讯录", "查看头像（客户）");
                closeRuJ();
                String userId = Utils.getUserId(this);
                dataMgr = ContactsDetailDataMgr.getInstance(userId);
                PopupWindowUtils.showPicWatchPopwindows(this, icon, customer);
                break;
            case R.id.iv_cellphone://清除编辑框
                // Emptying the field makes its watcher hide this button; P_D is cleared here
                // because a watcher does not clear it for empty text.
                dianhuahaoma.setText("");
                P_D = false;
                break;
            case R.id.iv_telephone://清除编辑框
                zuoji.setText("");
                P_D = false;
                break;
            case R.id.iv_email://清除编辑框
                youxiang.setText("");
                P_D = false;
                break;
            case R.id.iv_company_address://清除编辑框
                gs_dizhi.setText("");
                P_D = false;
                break;
            // In mode "1" leaving always asks first, whatever P_D says; in other modes it asks
            // only after an edit has set P_D to false.
            case R.id.title_left_button:
                if ("1".equals(inonPd)) {
                    showPopupWindows(title_left_button);
                } else {
                    if (P_D == true) {
                        finish();
                    } else {
                        showPopupWindows(title_left_button);
                    }
                }
                break;
            // Save first opens a confirm popup whose message depends on the link flag and on
            // whether guanli_gogsi is empty; that popup's save button then calls http(). With a
            // flag that is neither "0" nor "1", such as null, no popup opens.
            case R.id.title_right_button:
                if ("0".equals(panduan_xianshi)) {
                    showPopupWindow(title_right_button, "尚未关联客户到公司，请确认是否关联？", "关联");
                } else if ("1".equals(panduan_xianshi)) {
                    if (TextUtils.isEmpty(guanli_gogsi.getText().toString())) {
                        showPopupWindow(title_right_button, "尚未关联客户到公司，请确认是否关联？", "关联");
                    } else {
                        showPopupWindow(title_right_button, "您已关联该客户到“" + guanli_gogsi.getText().toString() + "”公司，请确认。", "修改");
                    }
                }
                break;
            case R.id.iv_delete_1://清除编辑框
                name.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_2://清除编辑框
                zhiwu.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_3://清除编辑框
                gongsi.setText("");
                P_D = false;
                break;
            // Toggles the link flag; any value other than "1", null included, switches it to "1".
            // The company section and the switch image follow the new flag, and http() sends it as
            // relationFlag.
            case R.id.guanlian_shi:

                dbHelper.insertOperation("首页", "通讯录", "关联客户到公司开关");
                if ("1".equals(panduan_xianshi)) {
                    panduan_xianshi = "0";
                    ll_guanlian.setVisibility(View.GONE);
                    guanlian_shi.setBackground(getResources().getDrawable(R.drawable.customer_companyclose));
                } else {
                    panduan_xianshi = "1";
                    ll_guanlian.setVisibility(View.VISIBLE);
                    guanlian_shi.setBackground(getResources().getDrawable(R.drawable.customer_companyopen));
                }
                break;
            // Opens the company chooser with the current linked name and the typed company name;
            // its answer returns as request 222 in onActivityResult.
            case R.id.ll_guanlian:

                dbHelper.insertOperation("首页", "通讯录", "修改关联公司（客户详情）");
                Intent intent = new Intent(CustomDetailedInformationUpdataActivity.this, RelevanceCompanyActivity.class);
                intent.putExtra("name", guanli_gogsi.getText().toString());
                intent.putExtra("names", gongsi.getText().toString());
                intent.putExtra("mmm", "CustomDetailedInformationUpdataActivity");
                startActivityForResult(intent, 222);
                break;
            case R.id.iv_delete_8://清除编辑框
                chuanzhen.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_10://清除编辑框
                qq.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_9://清除编辑框
                wx.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_6://清除编辑框
                wangzhi.setText("");
                P_D = false;
                break;
            case R.id.ll_sex:
                // The popup is shown before the keyboard is hidden; the chosen gender is written
                // straight into the static sex view.
                showPopupWindow_contacts_sex(this, v);
                closeRuJ();
                break;
            case R.id.ll_chusheng_date:
                closeRuJ();
                PopupWindowUtils.showTimeChooserPopupWindow(this, v, new TimerChooserListener() {

                    @Override
                    public void onTimerChoosed(String choosedTime) {
                        // choosedTime is yyyyMMdd. Characters 0-3 are the year, 4-5 the month and
                        // 6-7 the day, shown without its leading zero.
                        String nian = choosedTime.substring(0, 4);
                        // For example a day part of "05" becomes "5" through parseInt, while a
                        // month part of "05" is kept as "05".
                        String yue = choosedTime.substring(4, 6);
                        String ri = String.valueOf(Integer.parseInt(choosedTime.substring(6, 8)));
                        chusheng_date.setText(nian + "年" + yue + "月" + ri + "日");
                    }
                });
                break;
            case R.id.iv_delete_7://清除编辑框
                aihao.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_4://清除编辑框
                jieshaoren.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_5://清除编辑框
                beizhu.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_11://清除编辑框
                mns.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_12://清除编辑框
                jueseguanxi.setText("");
                P_D = false;
                break;
            case R.id.iv_delete_13://清除编辑框
                qinmichengdu.setText("");
                P_D = false;
                break;
        }
    }

    /**
     * Resumes the photo flow and the company chooser by requestCode alone: camera and gallery
     * results both go on to the crop step, and the crop result is displayed from the path that
     * startPhotoZoom appended.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE_CAMEIA:// 如果是直接从相机获取
                // The camera wrote into photoUri, which getImageFromCamera set just before
                // launching it.
                startPhotoZoom(photoUri);
                break;
            case REQUEST_CODE_PICK_IMAGE:// 如果是调用相册
                // A pick that returns no intent or no Uri falls through both checks, so no crop
                // starts.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        startPhotoZoom(uri);
                    }
                }
                break;
            case CROP_REQUEST_CODE:
                // The last locationDrr entry is the output path startPhotoZoom added before
                // launching the crop, so the list is not empty at this point. If the bitmap comes
                // back null, the icon is left as it was.
                Bitmap bitmap = Bimp.getLoacalBitmap(locationDrr.get(locationDrr.size() - 1));
                if (bitmap != null) {
                    // Framed to width by (width / 5) * 4, the same proportions the crop was asked
                    // for; a width of 1080 gives 864.
                    bitmap = Bimp.createFramedPhoto(width, (width / 5) * 4, bitmap, 0);
                    icon.setImageBitmap(bitmap);
                }
                break;
            case 222:
                if (data != null) {
                    // The chosen name becomes the linked company and forces the flag to "1" with
                    // the section shown and the switch open; a result without data changes
                    // nothing.
                    String name = data.getStringExtra("name");
                    guanli_gogsi.setText(name);
                    panduan_xianshi = "1";
                    ll_guanlian.setVisibility(View.VISIBLE);
                    guanlian_shi.setBackground(getResources().getDrawable(R.drawable.customer_companyopen));
                }
                break;
        }
    }

    /**
     * 关闭软键盘
     *
     * @param windowToken
     */
    protected void closeKeyInput(IBinder windowToken) {
        getApplication();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);

    }

    /**
     * 隐藏软键盘
     */
    protected void closeRuJ() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when there is a focused view that has a window token; otherwise
        // it does nothing.
        if (imm.isActive()) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 打开软键盘
     *
     * @param v
     */
    protected void openKeyInput(View v) {
        getApplication();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 选取照片的pop
     *
     * @param context
     *            上下文
     * @return PopupWindow 返回该继承为pop风格的popupwindow类。
     */
    public PopupWindow showPopupWindow_contacts_image(final Context context,
                                                      View v) {
        // Sets PopupWindowUtils.context, builds a popup the size of the display from the call
        // layout and wires it through viewSettings_contacts_call before showing it at the bottom
        // of v's window.
        PopupWindowUtils.context = context;
        WindowManager windowMangaManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.contacts_call_popupwindow_zhao, null);
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // Stored in the static field before viewSettings_contacts_call runs, because the listeners
        // it installs dismiss through that field.
        popupWindow = new PopupWindow(view, width, height);// 创建PopupWindow实例,width,height分别是宽度和高度
        viewSettings_contacts_call(context, view);// 设置popupwindow监听器
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with focusable and outside-touchable so that
        // outside touches and the back key can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置显示位置
        // 获得屏幕的宽度
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int xPos = (windowManager.getDefaultDisplay().getWidth() / 2- popupWindow.getWidth() / 2);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
        return popupWindow;
    }

    /**
     * viewSettings_contacts_call(选取照片的pop) 设置popupWindow里view的监听器，使之与用户有交互。
     *
     * @param context
     *            上下文
     * @param v
     *            被加载显示视图
     * @return void
     */
    public void viewSettings_contacts_call(final Context context, View v) {
        // Reuses the call popup layout: the cellphone row becomes take-photo, the telephone row
        // becomes pick-from-album and icon_sax becomes view-large-image.
        LinearLayout ll_blank = (LinearLayout) v.findViewById(R.id.ll_blank);
        LinearLayout ll_contact = (LinearLayout) v
                .findViewById(R.id.ll_contact);
        LinearLayout ll_cellphone = (LinearLayout) v
                .findViewById(R.id.ll_cellphone);
        LinearLayout ll_telephone = (LinearLayout) v
                .findViewById(R.id.ll_telephone);
        LinearLayout icon_sax = (LinearLayout) v.findViewById(R.id.icon_sax);
        LinearLayout ll_cancel = (LinearLayout) v
                .findViewById(R.id.ll_cancel);
        TextView tv_cellphone = (TextView) v.findViewById(R.id.tv_cellphone);
        tv_cellphone.setText("拍照");
        TextView tv_telephone = (TextView) v.findViewById(R.id.tv_telephone);
        tv_telephone.setText("从相册中选择");
        TextView tv_sax = (TextView) v.findViewById(R.id.text_sax);
        tv_sax.setText("查看大图");

        Animation animIn = AnimationUtils.loadAnimation(context,
                R.anim.push_up_in);
        // Slides the panel in as the popup opens.
        ll_contact.startAnimation(animIn);

        final Animation animOut = AnimationUtils.loadAnimation(context,
                R.anim.push_up_out);
        // Tapping the blank area only starts the exit animation; its end listener below does the
        // dismiss.
        ll_blank.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ll_contact.startAnimation(animOut);
            }
        });

        animOut.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                popupWindow.dismiss();
            }
        });

        ll_cellphone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Launches the camera and then dismisses; the photo comes back through
                // onActivityResult with request code 0.
                getImageFromCamera();
                popupWindow.dismiss();
            }
        });


        ll_telephone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Launches the gallery and then dismisses; the chosen image comes back with
                // request code 1.
                getImageFromAlbum();
                popupWindow.dismiss();
            }
        });


        icon_sax.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String userId = Utils.getUserId(context);
                dataMgr = ContactsDetailDataMgr.getInstance(userId);
                // Shows the picture viewer for customer, the same one the icon click opens, then
                // closes this menu.
                PopupWindowUtils.showPicWatchPopwindows(context, icon, customer);
                popupWindow.dismiss();
            }
        });

        ll_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // On any dismiss, whatever closed the popup, the exit animation is started on the panel
        // again.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation anim = AnimationUtils.loadAnimation(context,
                        R.anim.push_up_out);
                ll_contact.startAnimation(anim);
            }
        });
    }

    /**
     * 从相册中选择
     */
    public void getImageFromAlbum() {
        // 相片选取后，直接进入裁剪环节，从而实现了同拍照一样的效果。
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Any image type may be picked; the result goes through the crop step exactly like a
        // camera shot.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Runs only when external storage is mounted: it creates tempImage under the storage root,
     * names the file by the current milliseconds and asks the camera app to write there. With
     * storage unmounted nothing starts and the user gets no message.
     */
    public void getImageFromCamera() {
        Intent getImageByCamera;
        try {
            getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                sdcardPathDir = Environment.getExternalStorageDirectory()
                        .getPath() + "/tempImage/";
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // Millisecond names keep successive shots from overwriting each other; path and
                // photoUri both point at this file.
                file = new File(sdcardPathDir + System.currentTimeMillis() + ".jpg");
                if (file != null) {
                    path = file.getPath();
                    photoUri = Uri.fromFile(file);
                    getImageByCamera.putExtra(
                            MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(getImageByCamera,
                            REQUEST_CODE_CAPTURE_CAMEIA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a timestamped output path, appends it to locationDrr before launching so the crop
     * result case and http() find it as the last entry, then asks the system crop activity for a
     * 5:4 image sized to the screen width.
     */
    private void startPhotoZoom(Uri uri) {

        try {
            // The pattern gives 14 digits, year first; hh is the 12-hour hour field.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String address = sDateFormat.format(new Date());
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            // Appended before the crop runs; a crop that is then cancelled still leaves this path
            // as the last entry.
            locationDrr.add(FileUtils.SDPATH + address + ".jpg");
            Uri imageUri1 = Uri.parse("file://" + FileUtils.SDPATH + address + ".jpg");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 5);
            intent.putExtra("aspectY", 4);
            // outputX is the screen width and outputY is (width / 5) * 4, floored by integer
            // division first, so a width of 1083 gives 216 * 4 = 864.
            intent.putExtra("outputX", this.getWindowManager()
                    .getDefaultDisplay().getWidth());
            intent.putExtra("outputY", (this.getWindowManager()
                    .getDefaultDisplay().getWidth() / 5) * 4);
            intent.putExtra("output", imageUri1);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // With return-data false the image comes back only as the file named by "output",
            // which is why the crop result reads the stored path and not the intent.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CROP_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 性别性别-性别
     *
     * @param context
     * @return
     */
    public static PopupWindow showPopupWindow_contacts_sex(
            final Context context, View v) {
        // Static and tied to no instance: the popup is kept in the static popupWindow and the
        // choice is written into the static sex view.
        PopupWindowUtils.context = context;
        WindowManager windowMangaManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.contacts_call_popupwindow, null);
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // Stored before viewSettings_contacts_sex runs, because its listeners dismiss through the
        // static field.
        popupWindow = new PopupWindow(view, width, height);// 创建PopupWindow实例,width,height分别是宽度和高度
        viewSettings_contacts_sex(context, view);// 设置popupWindow里view的监听器
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置显示位置
        // 获得屏幕的宽度
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int xPos = (windowManager.getDefaultDisplay().getWidth() / 2- popupWindow.getWidth() / 2);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
        return popupWindow;
    }

    /**
     * 性别(性别-性别) 设置popupWindow里view的监听器
     *
     * @param context
     * @param v
     * @return void
     */
    public static void viewSettings_contacts_sex(final Context context, View v) {
        // Reuses the call popup layout with a title: the cellphone row becomes male and the
        // telephone row female, and the name line is hidden.
        LinearLayout ll_blank = (LinearLayout) v.findViewById(R.id.ll_blank);
        LinearLayout ll_contact = (LinearLayout) v
                .findViewById(R.id.ll_contact);
        LinearLayout ll_cellphone = (LinearLayout) v
                .findViewById(R.id.ll_cellphone);
        LinearLayout ll_telephone = (LinearLayout) v
                .findViewById(R.id.ll_telephone);
        LinearLayout ll_cancel = (LinearLayout) v
                .findViewById(R.id.ll_cancel);

        TextView text_msg = (TextView) v.findViewById(R.id.tv_msg);
        text_msg.setText("请选择性别");
        TextView tv_cellphone = (TextView) v.findViewById(R.id.tv_cellphone);
        tv_cellphone.setText("男");
        TextView tv_telephone = (TextView) v.findViewById(R.id.tv_telephone);
        tv_telephone.setText("女");
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_name.setVisibility(View.GONE);

        Animation animIn = AnimationUtils.loadAnimation(context,
                R.anim.push_up_in);
        ll_contact.startAnimation(animIn);

        final Animation animOut = AnimationUtils.loadAnimation(context,
                R.anim.push_up_out);
        ll_blank.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ll_contact.startAnimation(animOut);
            }
        });

        animOut.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                popupWindow.dismiss();
            }
        });

        ll_cellphone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) { // 点击男
                // Writes the choice into the static sex view; handler and http() later read it
                // from there.
                sex.setText("男");
                popupWindow.dismiss();
            }
        });

        ll_telephone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) { // 点击女
                sex.setText("女");
                popupWindow.dismiss();
            }
        });

        ll_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // Every dismiss, by choice, cancel or outside touch, replays the exit animation on the
        // panel.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation anim = AnimationUtils.loadAnimation(context,
                        R.anim.push_up_out);
                ll_contact.startAnimation(anim);
            }
        });
    }

    /*
     * * 定义控件 *
     */
    protected void findViews() {
        //本地数据库
        dbHelper = DataBaseFactory.getInstance(this);
        //退出程序用的
        application = (ExitApplication) getApplication();
        // Adds this activity to ExitApplication's list of activities.
        application.addActivity(this);
        //客户关联公司开关
        guanlian_shi = (ImageView) findViewById(R.id.guanlian_shi);
        guanlian_shi.setOnClickListener(this);

        title_left_button = (ImageButton) findViewById(R.id.title_left_button);
        title_name = (TextView) findViewById(R.id.title_name);
        title_left_button.setOnClickListener(this);
        title_name.setText("客户详情");
        title_right_button = (Button) findViewById(R.id.title_right_button);
        title_right_button.setOnClickListener(this);
        title_right_button.setText("保存");
        title_right_button.setVisibility(View.VISIBLE);
//-----------------出生日期
        chusheng_date = (TextView) findViewById(R.id.chusheng_date);
        ll_chusheng_date = (LinearLayout) findViewById(R.id.ll_chusheng_date);
        ll_chusheng_date.setOnClickListener(this);
        //公司关联整个部分
        ll_guanlian = (LinearLayout) findViewById(R.id.ll_guanlian);
        ll_guanlian.setOnClickListener(this);

        icon = (ImageView) findViewById(R.id.icon);
        icon.setOnClickListener(this);

        // Mode "1" below shows the switch open whatever the stored flag says. panduan_xianshi
        // itself is set at the end of this method, to "1" in mode "1" and otherwise from the
        // stored flag.
        if ("1".equals(customer.getRelationFlag())) {
            ll_guanlian.setVisibility(View.VISIBLE);
            guanlian_shi.setBackground(getResources().getDrawable(R.drawable.customer_companyopen));
        } else {
            ll_guanlian.setVisibility(View.GONE);
            guanlian_shi.setBackground(getResources().getDrawable(R.drawable.customer_companyclose));
        }
        // Mode "1" shows the passed-in local photo as a round image; mode "0" loads getPicinfo()
        // through ImageLoader with icon_ss in circle options. Any other mode leaves the layout's
        // default icon.
        if ("1".equals(inonPd)) {
            Bitmap bitmap = Bimp.getLoacalBitmap(inonPast);
            icon.setImageDrawable(new RoundImageDrawable(bitmap));
            ll_guanlian.setVisibility(View.VISIBLE);
            guanlian_shi.setBackground(getResources().getDrawable(R.drawable.customer_companyopen));
        } else if ("0".equals(inonPd)) {
            ImageLoader.getInstance().displayImage(customer.getPicinfo(), icon, Bimp.getCircleOptions(R.drawable.icon_ss));
        }
//--------------------性别
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        ll_sex.setOnClickListener(this);


//---------------------姓名
        name = (EditText) findViewById(R.id.name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        name.setText(customer.getName());
        tv_name.setText(customer.getName());
//------------------------客户职务
        zhiwu = (EditText) findViewById(R.id.zhiwu);
        zhiwu.setText(customer.getJob());
        /*
       * 关联公司回显。
       * 我们在关联一个公司之后，才会有关联公司，以及关联公司名称
       * 所以我们要判断关联公司是否为空，如果为空，直接把公司显示出来
       */
        guanli_gogsi = (TextView) findViewById(R.id.guanli_gogsi);
        // A null relation company name is treated like an empty one, and both fall back to
        // getCompanyname().
        if ("".equals(customer.getRelationcompanyname()) || customer.getRelationcompanyname() == null) {
            guanli_gogsi.setText(customer.getCompanyname());
        } else {
            guanli_gogsi.setText(customer.getRelationcompanyname());
        }
//--------------------------客户公司
        gongsi = (EditText) findViewById(R.id.gongsi);
        gongsi.setText(customer.getCompanyname());
//------------------------------
        dianhuahaoma = (EditText) findViewById(R.id.dianhuahaoma);
        dianhuahaoma.setText(customer.getMobile());
        zuoji = (EditText) findViewById(R.id.zuoji);
        zuoji.setText(customer.getPhone());
        youxiang = (EditText) findViewById(R.id.youxiang);
        youxiang.setText(customer.getEmail());
        gs_dizhi = (EditText) findViewById(R.id.gs_dizhi);
        gs_dizhi.setText(customer.getCompanyaddr());
        // The birthday is shown as stored; only a pick from the date chooser reformats it.
        chusheng_date.setText(customer.getBrithday());
        sex = (TextView) findViewById(R.id.sex);
        sex.setText(customer.getGender());

        jieshaoren = (EditText) findViewById(R.id.jieshaoren);
        jieshaoren.setText(customer.getIntroducer());

        beizhu = (EditText) findViewById(R.id.beizhu);
        beizhu.setText(customer.getRemark());

        wangzhi = (EditText) findViewById(R.id.wangzhi);
        wangzhi.setText(customer.getWebsite());

        aihao = (EditText) findViewById(R.id.aihao);
        aihao.setText(customer.getHobby());

        chuanzhen = (EditText) findViewById(R.id.chuanzhen);
        chuanzhen.setText(customer.getFax());

        wx = (EditText) findViewById(R.id.wx);
        wx.setText(customer.getWeixin());

        qq = (EditText) findViewById(R.id.qq);
        qq.setText(customer.getQq());
        mns = (EditText) findViewById(R.id.mns);
        mns.setText(customer.getMsn());
        jueseguanxi = (EditText) findViewById(R.id.jueseguanxi);
        jueseguanxi.setText(customer.getRoleinfo());
        qinmichengdu = (EditText) findViewById(R.id.qinmichengdu);
        qinmichengdu.setText(customer.getIntimateinfo());
        // Each clear button empties the field named beside it, via the matching onClick case.
        iv_delete_1 = (ImageView) findViewById(R.id.iv_delete_1);//姓名
        iv_delete_2 = (ImageView) findViewById(R.id.iv_delete_2);//职务
        iv_delete_3 = (ImageView) findViewById(R.id.iv_delete_3);//公司
        iv_delete_4 = (ImageView) findViewById(R.id.iv_delete_4);//介绍人
        iv_delete_5 = (ImageView) findViewById(R.id.iv_delete_5);//备注
        iv_delete_6 = (ImageView) findViewById(R.id.iv_delete_6);//网址
        iv_delete_7 = (ImageView) findViewById(R.id.iv_delete_7);//爱好
        iv_delete_8 = (ImageView) findViewById(R.id.iv_delete_8);//传真
        iv_delete_9 = (ImageView) findViewById(R.id.iv_delete_9);//微信
        iv_delete_10 = (ImageView) findViewById(R.id.iv_delete_10);//QQ
        iv_delete_11 = (ImageView) findViewById(R.id.iv_delete_11);//MSN
        iv_delete_12 = (ImageView) findViewById(R.id.iv_delete_12);//角色关系
        iv_delete_13 = (ImageView) findViewById(R.id.iv_delete_13);//亲密程度
        iv_cellphone = (ImageView) findViewById(R.id.iv_cellphone);//手机
        iv_cellphone.setOnClickListener(this);
        iv_company_address = (ImageView) findViewById(R.id.iv_company_address);//公司地址
        iv_company_address.setOnClickListener(this);
        iv_email = (ImageView) findViewById(R.id.iv_email);//邮箱
        iv_email.setOnClickListener(this);
        iv_telephone = (ImageView) findViewById(R.id.iv_telephone);//电话
        iv_telephone.setOnClickListener(this);
        iv_delete_1.setOnClickListener(this);
        iv_delete_2.setOnClickListener(this);
        iv_delete_3.setOnClickListener(this);
        iv_delete_4.setOnClickListener(this);
        iv_delete_5.setOnClickListener(this);
        iv_delete_6.setOnClickListener(this);
        iv_delete_7.setOnClickListener(this);
        iv_delete_8.setOnClickListener(this);
        iv_delete_9.setOnClickListener(this);
        iv_delete_10.setOnClickListener(this);
        iv_delete_11.setOnClickListener(this);
        iv_delete_12.setOnClickListener(this);
        iv_delete_13.setOnClickListener(this);

        // Attached only after every field has been filled, so loading the record neither fires the
        // watchers nor clears P_D nor shows clear buttons; attaching them before the setText calls
        // would mark every opened form as edited.
        name.addTextChangedListener(textWatcher1);//给edittext添加监听器
        zhiwu.addTextChangedListener(textWatcher2);
        gongsi.addTextChangedListener(textWatcher3);
        jieshaoren.addTextChangedListener(textWatcher4);
        beizhu.addTextChangedListener(textWatcher5);
        wangzhi.addTextChangedListener(textWatcher6);
        aihao.addTextChangedListener(textWatcher7);
        chuanzhen.addTextChangedListener(textWatcher8);
        wx.addTextChangedListener(textWatcher9);
        qq.addTextChangedListener(textWatcher10);
        mns.addTextChangedListener(textWatcher11);
        jueseguanxi.addTextChangedListener(textWatcher12);
        qinmichengdu.addTextChangedListener(textWatcher13);
        dianhuahaoma.addTextChangedListener(textWatcher14);
        zuoji.addTextChangedListener(textWatcher15);
        youxiang.addTextChangedListener(textWatcher16);
        gs_dizhi.addTextChangedListener(textWatcher17);
        // Set last: mode "1" replaces the stored flag with "1", matching the open switch shown
        // above, and starts xiancheng to post its request.
        panduan_xianshi = customer.getRelationFlag();
        if ("1".equals(inonPd)) {
            panduan_xianshi = "1";
            new xiancheng().start();
        }
    }

    /**
     * Registers the layout listener each time the screen resumes, then applies the gesture lock
     * check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 添加布局改变监听
        ll_updata.addOnLayoutChangeListener(this);

        // When the user has a stored gesture password, verification opens if LockService is not in
        // the foreground, or once when ExitApplication.isOpenVerify is set, which is then reset.
        // With an empty password no check runs.
        String gesturePwd = PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
        if (!"".equals(gesturePwd)) {
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(this).openVerify();
            } else if (ExitApplication.isOpenVerify) {
                ExitApplication.getInstance(this).openVerify();
                ExitApplication.isOpenVerify = false;
            }
        }
    }

    /**
     * Scales bm to exactly newWidth by newHeight, stretching when the ratios differ: a 200 by 100
     * bitmap scaled to 100 by 100 uses factors 0.5 and 1.0. A null bitmap returns null.
     */
    public static Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        // The source is recycled after scaling, so callers must not use bm after this call.
        if (bm != null & !bm.isRecycled()) {
            bm.recycle();

        }
        return newbm;
    }

    /**
     * 客户端请求服务端数据
     */

    public void http() {
        // Only an exactly empty name is rejected, so a name made of spaces passes. The loading
        // dialog is dismissed here because the save button showed it just before this call.
        if ("".equals(name.getText().toString())) {
            proDialog.dismiss();
            Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_LONG).show();
        } else {
            // The request runs on a new thread; results return through handler, and proDialog is
            // dismissed from this thread on each path.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.Customer_Updata;
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    // Only the most recent photo path is sent, compressed and Base64-encoded as
                    // "file"; with locationDrr empty no "file" entry is added and only the current
                    // picinfo goes.
                    if (locationDrr.size() != 0) {
                        String imgs = locationDrr.get(locationDrr.size() - 1);
                        byte[] myCopybyte = ImageCompressor.getInstance().getimages(imgs);
                        int myLength = myCopybyte.length;
                        String myCPdata = Base64.encodeToString(myCopybyte, 0, myLength, Base64.DEFAULT);
                        try {
                            String s = URLDecoder.decode(myCPdata,"UTF-8");
                        }catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        NameValuePair myImage = new BasicNameValuePair("file", myCPdata);
                        parameters.add(myImage);
                    }
                    // The current picinfo is always sent, with or without a new file.
                    parameters.add(new BasicNameValuePair("picinfo", customer.getPicinfo()));
                    // Mode "1" posts an empty customerid; other modes post the id of the record
                    // being edited.
                    if ("1".equals(inonPd)) {
                        parameters.add(new BasicNameValuePair("customerid", ""));
                    } else {
                        parameters.add(new BasicNameValuePair("customerid", "" + customer.getCustomerid()));
                    }
                    // The user id is sent under both worknumber and workNumber.
                    parameters.add(new BasicNameValuePair("worknumber", Utils.getUserId(ExitApplication.context)));
                    parameters.add(new BasicNameValuePair("workNumber", Utils.getUserId(ExitApplication.context)));
                    parameters.add(new BasicNameValuePair("token", Utils.getLoginToken()));
                    parameters.add(new BasicNameValuePair("systemType", ConstantData.getSystemType()));
                    parameters.add(new BasicNameValuePair("name", name.getText().toString()));
                    parameters.add(new BasicNameValuePair("job", zhiwu.getText().toString()));
                    parameters.add(new BasicNameValuePair("companyname", gongsi.getText().toString()));
                    parameters.add(new BasicNameValuePair("mobile", dianhuahaoma.getText().toString()));
                    parameters.add(new BasicNameValuePair("phone", zuoji.getText().toString()));
                    parameters.add(new BasicNameValuePair("email", youxiang.getText().toString()));
                    parameters.add(new BasicNameValuePair("companyaddr", gs_dizhi.getText().toString()));
                    parameters.add(new BasicNameValuePair("brithday", chusheng_date.getText().toString()));
                    parameters.add(new BasicNameValuePair("gender", sex.getText().toString()));
                    parameters.add(new BasicNameValuePair("introducer", jieshaoren.getText().toString()));
                    parameters.add(new BasicNameValuePair("remark", beizhu.getText().toString()));
                    parameters.add(new BasicNameValuePair("website", wangzhi.getText().toString()));
                    parameters.add(new BasicNameValuePair("hobby", aihao.getText().toString()));
                    parameters.add(new BasicNameValuePair("fax", chuanzhen.getText().toString()));
                    parameters.add(new BasicNameValuePair("weixin", wx.getText().toString()));
                    parameters.add(new BasicNameValuePair("qq", qq.getText().toString()));
                    parameters.add(new BasicNameValuePair("msn", mns.getText().toString()));
                    parameters.add(new BasicNameValuePair("roleinfo", jueseguanxi.getText().toString()));
                    parameters.add(new BasicNameValuePair("intimateinfo", qinmichengdu.getText().toString()));
                    // Only "0" or "1" can arrive here, since the save popup opens only for those
                    // two flag values.
                    parameters.add(new BasicNameValuePair("relationFlag", panduan_xianshi));

                    if ("0".equals(panduan_xianshi)) {
                        parameters.add(new BasicNameValuePair("relationcompanyname", ""));
                    } else {
                        parameters.add(new BasicNameValuePair("relationcompanyname", guanli_gogsi.getText().toString()));
                    }
                    try {
                        String json = HttpsPostBean.executeHttpPost(url, parameters);
                        // A reply equal to "异常" is treated as a failure without parsing.
                        if ("异常".equals(json)) {
                            handler.sendEmptyMessage(0);
                            proDialog.dismiss();
                        } else {
                            JSONObject ob = new JSONObject(json);
                            String status = ob.getString("status");
                            // Status "1" means success; picinfo and userid are stored before
                            // message 1 is sent so the handler sees them. A missing key throws
                            // JSONException and ends in the catch as a failure.
                            if ("1".equals(status)) {
                                picinfo = ob.getString("picinfo");
                                customerid = ob.getString("userid");
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                            proDialog.dismiss();//网络请求结束，关闭dialog
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, network or JSON, shows the same failure toast through
                        // message 0.
                        handler.sendEmptyMessage(0);
                        proDialog.dismiss();
                    }

                }
            }).start();
        }
    }

    /**
     * 保存
     *
     * @param view
     */
    private void showPopupWindow(View view, String msg, String button_msg) {
        //customer_dow.xml视图
        View contentView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.customer_dow, null);

        // This layout's did_edittext is hidden; the message goes into did_textview.
        did_edittext = (EditText) contentView.findViewById(R.id.did_edittext);
        tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        tv_msg.setText("提示");
        did_edittext.setVisibility(View.GONE);

        did_textview = (TextView) contentView.findViewById(R.id.did_textview);
        did_textview.setText(msg);

        // confirm_btn carries button_msg ("关联" or "修改") and opens the company chooser; cancel_btn
        // is relabelled "保存" and performs the save.
        confirm_btn = (Button) contentView.findViewById(R.id.confirm_btn);
        confirm_btn.setText(button_msg);
        cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        cancel_btn.setText("保存");

        // 设置popupwindow界面宽高
        WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // Sized to the full display and shown at the bottom of the decor view, so it covers the
        // form.
        popupWindows = new PopupWindow(contentView, width, height);
        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        // 设置显示位置
        // 获得屏幕的宽度
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int xPos = (windowManager.getDefaultDisplay().getWidth() / 2- popupWindows.getWidth() / 2);
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);
        confirm_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dbHelper.insertOperation("首页", "通讯录", "修改关联公司（客户详情）");
                Intent intent = new Intent(CustomDetailedInformationUpdataActivity.this, RelevanceCompanyActivity.class);
                intent.putExtra("name", guanli_gogsi.getText().toString());
                intent.putExtra("names", gongsi.getText().toString());
                intent.putExtra("mmm", "CustomDetailedInformationUpdataActivity");
                // Same request as the ll_guanlian click; the chosen company returns as request
                // 222.
                startActivityForResult(intent, 222);
                popupWindows.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new OnClickListener() {   // 保存
            @Override
            public void onClick(View v) {
                dbHelper.insertOperation("首页", "通讯录", "保存");
                popupWindows.dismiss();
                // The loading dialog is created before http(), which dismisses it on every path,
                // including an empty name.
                proDialog = LoadingDialog.getInstance(CustomDetailedInformationUpdataActivity.this, "保存中...", true);
                http();
            }
        });
    }

    /**
     * 返回
     *
     * @param view
     */
    private void showPopupWindows(View view) {
        //customer_dows.xml视图
        View contentView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.customer_dows, null);

        // Leave-confirm dialog from the customer_dows layout, where did_edittext is a TextView
        // carrying the message.
        title_pop = (TextView) contentView.findViewById(R.id.title_pop);
        title_pop.setText("提示");
        did_edittext = (TextView) contentView.findViewById(R.id.did_edittext);
        did_edittext.setText("信息尚未保存，确认离开吗？");
        confirm_btn = (Button) contentView.findViewById(R.id.confirm_btn);
        cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        // The ids and labels cross over here: confirm_btn is labelled "取消" and only closes the
        // dialog, while cancel_btn is labelled "确认" and leaves.
        cancel_btn.setText("确认");
        confirm_btn.setText("取消");

        // 设置popupwindow界面宽高
        WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        popupWindows = new PopupWindow(contentView, width, height);
        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        // 设置显示位置
        // 获得屏幕的宽度
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int xPos = (windowManager.getDefaultDisplay().getWidth() / 2- popupWindows.getWidth() / 2);
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);


        confirm_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The activity finishes without saving and without setting a result; the popup is
                // then dismissed in the same click.
                finish();
                popupWindows.dismiss();
            }
        });
    }

    /**
     * Compares the root's bottom edge before and after a layout against keyHeight. With a 1920 px
     * display keyHeight is 640, so a bottom growing from 1100 to 1920, a rise of 820, counts as
     * the keyboard closing and all clear buttons hide. A zero old or new bottom, as on the first
     * layout, matches neither branch.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 软键盘弹起，不做处理
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // 软键盘关闭，隐藏所有清除按钮
            iv_delete_7.setVisibility(View.GONE);
            iv_delete_1.setVisibility(View.GONE);
            iv_delete_2.setVisibility(View.GONE);
            iv_delete_3.setVisibility(View.GONE);
            iv_delete_4.setVisibility(View.GONE);
            iv_delete_5.setVisibility(View.GONE);
            iv_delete_6.setVisibility(View.GONE);
            iv_delete_8.setVisibility(View.GONE);
            iv_delete_9.setVisibility(View.GONE);
            iv_delete_10.setVisibility(View.GONE);
            iv_delete_11.setVisibility(View.GONE);
            iv_delete_12.setVisibility(View.GONE);
            iv_delete_13.setVisibility(View.GONE);
            iv_cellphone.setVisibility(View.GONE);
            iv_company_address.setVisibility(View.GONE);
            iv_email.setVisibility(View.GONE);
            iv_telephone.setVisibility(View.GONE);
        }
    }

    /**
     * Worker thread started from findViews in mode "1" only. It posts one request to
     * addFunCredit.action on ConstantData.BROAD_URL; the reply is decoded and dropped, and a
     * failure only prints a stack trace, so the save flow never waits on it.
     */
    class xiancheng extends Thread {
        @Override
        public void run() {
            super.run();
            String url = ConstantData.BROAD_URL + "/idr/httpPostInterFace/addFunCredit.action";
            // JSON object assembled by hand with the keys user, systemType and type, where type is
            // the literal "7".
            String pse = "{\"user\":\"" + Utils.getUserId(CustomDetailedInformationUpdataActivity.this)
                    + "\",\"systemType\":\"" + ConstantData.getSystemType() + "\"" + ",\"type\":\"7\"}";

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("json", pse);
            // AsyncHttpClient.post returns at once and delivers the reply to the handler below, so
            // this thread ends right after starting the request.
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    String s = new String(responseBody);
                    try {
                        String ss = URLDecoder.decode(s.toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                }
            });
        }
    }
}
