/*
 * Shows and edits one colleague contact card, identified by the id from Utils.getUserId. findViews
 * takes the newest cached Contacts record, or posts to a details endpoint when the cache is empty.
 * Network callbacks and the confirm dialog send integer codes to the handler, which does all
 * screen updates. The text of tv_right is the mode flag: 编辑 means read-only and 保存 means editing.
 * In edit mode, telephone, email and address are swapped to EditTexts, and a new head photo can be
 * taken or picked and then cropped. Saving posts the fields, and the newest cropped photo as
 * Base64, to an update endpoint, then replaces the cached record.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.address.customer.dataMgr.HomeDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.HomeDataMgr;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.address.customer.util.Bimp;
import com.renrirex.commerceonline.address.customer.util.FileUtils;
import com.renrirex.commerceonline.address.customer.view.RoundImageDrawable;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.ImageCompressor;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.velnevik.renlemex.utils.CacheUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * The activity is its own click listener for the back button, the right-hand mode button and the
 * head photo. It keeps no separate mode field: every branch in onClick compares the text of
 * tv_right with 编辑 or 保存.
 */
public class ContactsHomeActivity extends BaseNaviBarActivity implements OnClickListener {
    private TextView text_topTitle;
    private Button btn_back;
    private TextView tv_right;
    private ImageView iv_head_photo, iv_head_photos;
    /**
     * Of these views, only tv_name, tv_position, tv_company and tv_cellphone get contact text. The
     * hint views and gongsi and zhiwu only have their colours switched between the two colour
     * constants below.
     */
    private TextView tv_worknumber, tv_name, tv_position, tv_company, tv_cellphone_hint,
            tv_cellphone, tv_teletphone_hint, tv_email_hint, tv_company_address_hint,zhiwu,gongsi;
    /**
     * These are the editable twins of the three TextViews on the next line. Only one of each pair
     * is visible at a time, and the handler fills both with the same value, so switching modes
     * shows the same text.
     */
    private EditText tv_telephone, tv_email, tv_company_address;
    /**
     * These are the read-only twins shown in view mode. They are not updated while the user types,
     * only by the handler from contacts.
     */
    private TextView tv_telephones, tv_emails, tv_company_addresss;
    /**
     * The shared progress dialog for loading and saving. It stays null when the record came from
     * the cache, which is why the load callbacks check it before dismissing.
     */
    private LoadingDialog proDialog;
    private WindowManager wm;
    /**
     * The display width in pixels, captured in onCreate. The crop result uses it to frame the
     * photo at width by width/5*4.
     */
    private int width;
    private PopupWindow popupWindows;
    /**
     * Static and replaced on every call to showPopupWindow_contacts_image. The listeners set up in
     * viewSettings_contacts_call dismiss whichever instance is current.
     */
    public static PopupWindow popupWindow;
    /**
     * The record being displayed. It is set from the cache or the details response, and changed in
     * place after a successful save. Handler cases 1 and 2 and both picture viewers read it, so it
     * must be non-null before they run.
     */
    public static Contacts contacts = null;
  /**
   * Crop output paths, newest last. startPhotoZoom appends a path before each crop. The crop
   * result and http() only ever read the last element, and being static, the list outlives any
   * single activity instance.
   */
  public static  List<String> locationDrr = new ArrayList<String>();// 本地图片
    // popwindow相关
    private TextView title_pop;
    private TextView did_edittext;
    private Button confirm_btn;
    private Button cancel_btn;
    /**
     * The grey used for value texts, while labels use LANSE. The handler and every mode switch
     * reapply the same pairing.
     */
    private final String COLOR_PREFIX_ITEM_DISABLE = "#555555";
    private final String LANSE = "#2299dd";

    // 打开摄像头拍照
    // 声明调用相机的请求码
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 0x00;
    // 调用系统相册的意图请求码
    private final static int REQUEST_CODE_PICK_IMAGE = 0x01;
    // 裁剪完毕后的请求码
    private static final int CROP_REQUEST_CODE = 4;
    // 图片获取的Uri
    public Uri photoUri;

    // 本地存放图片的文件夹路径
    public String sdcardPathDir;
    // 用于保存图片的文件路径
    public String path;

    /**
     * The camera output file, named by the current time in milliseconds. photoUri points at it,
     * and the camera branch of onActivityResult crops that image.
     */
    public File file;

    /**
     * Holds the picinfo value from a successful save response, which is then copied into the path
     * of contacts.
     */
    private String picinfo = "";
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_home;
    }

    /**
     * The soft-input flags keep the keyboard hidden when the screen opens and make the layout
     * resize when it does appear. The window flags are set first, then the base onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置输入法行为
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        super.onCreate(savedInstanceState);
        wm = this.getWindowManager();
        // Example: a display 1080 pixels wide gives a framed crop of 1080 by (1080/5)*4 = 216*4 =
        // 864 pixels.
        width = wm.getDefaultDisplay().getWidth();

    }

    /**
     * Wires the views in view mode: EditTexts are gone, read-only twins are visible and the right
     * button reads 编辑. It then picks the data source. Watchers are attached here, before any text
     * is set, so the handler's later setText calls also trigger them.
     */
    @Override
    protected void findViews() {
        gongsi=(TextView) findViewById(R.id.gongsi);
        zhiwu=(TextView) findViewById(R.id.zhiwus);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // This label is the mode state that onClick reads. It starts as 编辑, meaning read-only.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        tv_right.setText("编辑");
        text_topTitle = (TextView) findViewById(R.id.text_topTitle);
        text_topTitle.setText("");
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        iv_head_photos = (ImageView) findViewById(R.id.iv_head_photos);
        iv_head_photo = (ImageView) findViewById(R.id.iv_head_photo);
        iv_head_photo.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_worknumber = (TextView) findViewById(R.id.tv_worknumber);
        tv_worknumber.setOnClickListener(this);
        tv_worknumber.setVisibility(View.GONE);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_cellphone_hint = (TextView) findViewById(R.id.tv_cellphone_hint);
        tv_cellphone = (TextView) findViewById(R.id.tv_cellphone);
        tv_teletphone_hint = (TextView) findViewById(R.id.tv_teletphone_hint);

        tv_telephone = (EditText) findViewById(R.id.tv_telephone);
        tv_telephone.setVisibility(View.GONE);
        // TextWatcher callbacks also fire on setText, so the handler filling this field sets
        // unmodified to false. Entering edit mode resets unmodified to true after such a fill.
        tv_telephone.addTextChangedListener(textWatcher1);
        tv_telephones = (TextView) findViewById(R.id.tv_telephones);
        tv_telephones.setVisibility(View.VISIBLE);
        tv_email_hint = (TextView) findViewById(R.id.tv_email_hint);
        tv_email = (EditText) findViewById(R.id.tv_email);
        tv_email.setVisibility(View.GONE);
        tv_email.addTextChangedListener(textWatcher2);
        tv_emails = (TextView) findViewById(R.id.tv_emails);
        tv_emails.setVisibility(View.VISIBLE);
        tv_company_address_hint = (TextView) findViewById(R.id.tv_company_address_hint);
        tv_company_address = (EditText) findViewById(R.id.tv_company_address);
        tv_company_address.setVisibility(View.GONE);
        tv_company_address.addTextChangedListener(textWatcher3);
        tv_company_addresss = (TextView) findViewById(R.id.tv_company_addresss);
        tv_company_addresss.setVisibility(View.VISIBLE);
        // Cache first: if any records are cached, the last one is shown at once through message 1,
        // and no network request is made on that path. Only an empty cache triggers the loading
        // dialog and a MyPost request.
        List<Contacts> searchCacheList = new HomeDataMgr().getAllSearchCacheList();
        if (searchCacheList.size() > 0) {
            contacts = searchCacheList.get(searchCacheList.size() - 1);
            handler.sendEmptyMessage(1);
        } else {
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), true);
            MyPost p = new MyPost(0);
            p.start();
        }

    }

    /**
     * A thread whose run() only builds and sends one asynchronous POST through AsyncHttpClient.
     * The results reach the UI only as handler messages.
     */
    public class MyPost extends Thread {
        int requestCode;

        public MyPost(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            super.run();
            // The endpoint is the base URL constant plus the details path, both taken from
            // HttpsPostBean.
            String url = HttpsPostBean.HttpUrl_CESHISX + HttpsPostBean.TONGSHI_XIANGQING;
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // Form fields: the user id as workNumber, the login token and the system type, all
            // taken from helper classes.
            params.add("workNumber", Utils.getUserId(ExitApplication.context));
            params.add("token", Utils.getLoginToken());
            params.add("systemType", ConstantData.getSystemType());
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is read with the platform default charset, URL-decoded as UTF-8,
                    // and the resulting JSON is mapped onto Contacts by Gson. If any step throws,
                    // the catch block below runs.
                    String s = new String(responseBody);
                    try {
                        String Json = URLDecoder.decode(s, "UTF-8");
                        contacts = new Gson().fromJson(Json, Contacts.class);
                        // Deleting before inserting leaves the fresh record as the cached one, so
                        // the next visit takes the cache path in findViews.
                        new HomeDataMgr().deleteAllSearchCacheByType();
                        HomeDBService.instercontactsTblInfo(contacts);
                        // The record is rendered before the dialog is dismissed. Message 1 reads
                        // the static contacts just assigned.
                        handler.sendEmptyMessage(1);
                        if (null != proDialog) {
                            proDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);// 获取信息失败

                        if (null != proDialog) {
                            proDialog.dismiss();
                        }

                    }
                }
                // Transport failure sends message 0. That shows a network toast and, when the
                // cache is empty, the user name and id with the default icon.
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    if (null != proDialog) {
                        proDialog.dismiss();
                    }
                    handler.sendEmptyMessage(0);
                }

            });
        }
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {

    }

    /**
     * 把Drawable转Bitmap格式
     */
    private void drawableToBitamp(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bitmap = bd.getBitmap();
        iv_head_photo.setImageDrawable(new RoundImageDrawable(bitmap));
    }

    @Override
    public String getWinTitle() {
        return "";
    }

    /**
     * Hides the soft keyboard attached to the given window token, using the input method service
     * from the base class's context.
     */
    @Override
    protected void closeKeyInput(IBinder ibinder) {
        context.getApplication();
        ((InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ibinder, 0);

    }

    @Override
    public void setLeftButton(Button leftBtn) {

    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void saveLog() {

    }

    /**
     * Clicks are dispatched by view id. For the head photo and back button, the outcome depends on
     * the current mode label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_photo:// 单击头像
                // In view mode a tap opens the picture viewer for contacts. In edit mode it opens
                // the sheet for camera, album or big picture.
                if ("编辑".equals(tv_right.getText().toString())) {
                    PopupWindowUtils.showPicWatchPopwindow(context, iv_head_photo, contacts);
                }else if ("保存".equals(tv_right.getText().toString())) {
                    showPopupWindow_contacts_image(this, v);
                }
                break;
            case R.id.btn_back:
                // The keyboard is hidden first, because the EditTexts may hold focus in edit mode.
                closeKeyInput(btn_back.getWindowToken());
                if ("编辑".equals(tv_right.getText().toString())) {
                    finish();

                } else if ("保存".equals(tv_right.getText().toString())) {
                    // 根据unmodified判断是否修改过（编辑）
                    if (unmodified) {
                        tv_telephone.setVisibility(View.GONE);
                        tv_telephones.setVisibility(View.VISIBLE);
                        tv_email.setVisibility(View.GONE);
                        tv_emails.setVisibility(View.VISIBLE);
                        tv_company_address.setVisibility(View.GONE);
                        tv_company_addresss.setVisibility(View.VISIBLE);
                        tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                        tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                        tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                        gongsi.setTextColor(Color.parseColor(LANSE));
                        zhiwu.setTextColor(Color.parseColor(LANSE));
                        tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                        tv_right.setText("编辑");
                    } else {
                        // Unsaved edits: ask before leaving. unmodified is set to true as soon as
                        // the dialog opens, so whichever button is chosen, a later back press in
                        // the same session leaves edit mode without asking again.
                        showPopupWindows(btn_back);

                        unmodified = true;
                    }
                }
                break;

            case R.id.tv_right:
                // Entering edit mode shows the EditTexts, greys the labels and marks the session
                // unmodified. The label changes to 保存, so the next tap saves.
                if ("编辑".equals(tv_right.getText().toString())) {
                    tv_telephone.setVisibility(View.VISIBLE);
                    tv_telephones.setVisibility(View.GONE);
                    tv_email.setVisibility(View.VISIBLE);
                    tv_emails.setVisibility(View.GONE);
                    tv_company_address.setVisibility(View.VISIBLE);
                    tv_company_addresss.setVisibility(View.GONE);
                    unmodified = true;
                    zhiwu.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    gongsi.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_cellphone_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_right.setText("保存");
                } else  if ("保存".equals(tv_right.getText().toString())) {
                    tv_right.setText("编辑");
                    tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    gongsi.setTextColor(Color.parseColor(LANSE));
                    zhiwu.setTextColor(Color.parseColor(LANSE));
                    tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                    tv_telephone.setVisibility(View.GONE);
                    tv_telephones.setVisibility(View.VISIBLE);
                    tv_email.setVisibility(View.GONE);
                    tv_emails.setVisibility(View.VISIBLE);
                    tv_company_address.setVisibility(View.GONE);
                    tv_company_addresss.setVisibility(View.VISIBLE);
                    proDialog = LoadingDialog.getInstance(this, "保存中...", true);
                    http();
                }
                break;

        }
    }

    /**
     * Builds and posts the update request from the current view texts. On a server result of 1 it
     * updates contacts and the cache, then sends message 2. Other results send message 4, and
     * errors send message 0.
     */
    public void http() {
        String url = HttpsPostBean.HttpUrl_CESHISX + HttpsPostBean.TONGSHI_XIUGAI;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        String myCPdata = null;
        // A photo is attached only if a crop has been started. The newest path is compressed by
        // ImageCompressor and Base64-encoded with DEFAULT flags, which break lines every 76
        // characters. With no crop, photopath carries null.
        if(locationDrr.size()!=0) {
            String imgs = locationDrr.get(locationDrr.size() - 1);
            byte[] myCopybyte = ImageCompressor.getInstance().getimages(imgs);
            int myLength = myCopybyte.length;
            myCPdata = Base64.encodeToString(myCopybyte, 0, myLength, Base64.DEFAULT);
            try {
                URLDecoder.decode(myCPdata, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.add("token", Utils.getLoginToken());
        params.add("systemType", ConstantData.getSystemType());
        params.add("photopath", myCPdata);
        // The id is sent under both spellings, worknumber and workNumber, with the same value.
        params.add("worknumber", Utils.getUserId(ExitApplication.context));
        params.add("workNumber", Utils.getUserId(ExitApplication.context));
        // Each of these four fields is sent as its view's current text, with an empty view sent as
        // an empty string. mobile comes from a read-only TextView; the other three come from the
        // EditTexts.
        if (tv_cellphone.getText().toString() != null&&!"".equals(tv_cellphone.getText().toString())) {
            params.add("mobile", tv_cellphone.getText().toString());
        } else {
            params.add("mobile", "");
        }
        if (tv_telephone.getText().toString() != null&&!"".equals(tv_telephone.getText().toString())) {
            params.add("telephone", tv_telephone.getText().toString());
        } else {
            params.add("telephone", "");
        }
        if (tv_email.getText().toString() != null&&!"".equals(tv_email.getText().toString())) {
            params.add("email", tv_email.getText().toString());
        } else {
            params.add("email", "");
        }
        if (tv_company_address.getText().toString() != null&&!"".equals(tv_company_address.getText().toString())) {
            params.add("companyaddr", tv_company_address.getText().toString());
        } else {
            params.add("companyaddr", "");
        }
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String s = new String(responseBody);
                try {
                    // The reply is URL-decoded before fastjson parses it. Only a result value
                    // equal to the string 1 counts as success.
                    JSONObject ob = JSONObject.parseObject(URLDecoder.decode(s, "UTF-8"));
                    String status = ob.getString("result");
                    if ("1".equals(status)) {
                        // The in-memory record takes the server's picinfo as its photo path plus
                        // the typed fields, then replaces the cached row. That way later visits
                        // that read from the cache see the saved values.
                        picinfo = ob.getString("picinfo");
                        contacts.setPath(picinfo);
                        contacts.setTelephone(tv_telephone.getText().toString());
                        contacts.setEmail(tv_email.getText().toString());
                        contacts.setAddress(tv_company_address.getText().toString());
                        new HomeDataMgr().deleteAllSearchCacheByType();
                        HomeDBService.instercontactsTblInfo(contacts);
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                    proDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    proDialog.dismiss();
                    if (null != proDialog) {
                        proDialog.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                error.printStackTrace();
                if (null != proDialog) {
                    proDialog.dismiss();
                }
                handler.sendEmptyMessage(0);
            }

        });

    }

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        if (bm != null & !bm.isRecycled()) {
            bm.recycle();
        }
        return newbm;
    }

    /**
     * Dispatch uses requestCode alone. Camera and album results go on to cropping, and the crop
     * result is shown on the head photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE_CAMEIA:
                // 从摄像头拿到图片后进行裁剪
                startPhotoZoom(photoUri);
                break;
            case REQUEST_CODE_PICK_IMAGE:
                // 直接从相册获取

                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        startPhotoZoom(uri);
                    }
                }
                break;
            case CROP_REQUEST_CODE:
                // 从裁剪界面返回时
                Bitmap bitmap = Bimp.getLoacalBitmap
                        (locationDrr.get(locationDrr.size() - 1));
                if (bitmap != null) {
                    bitmap = Bimp.createFramedPhoto(width, (width / 5) * 4, bitmap, 0);
                    iv_head_photo.setImageDrawable(new RoundImageDrawable(bitmap));
                }
                break;
        }
    }

    /**
     * Shows a sheet as large as the display. It sets PopupWindowUtils.context, wires the rows
     * through viewSettings_contacts_call before showing, and anchors at the bottom. Focusable,
     * outside-touchable and a background drawable let outside taps and back close it.
     */
    public PopupWindow showPopupWindow_contacts_image(Context context, View v) {
       PopupWindowUtils.context = context;
        WindowManager windowMangaManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.contacts_call_popupwindow_zhao, null);
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        popupWindow = new PopupWindow(view, width, height);
        viewSettings_contacts_call(context, view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowMangaManager1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width1 = windowMangaManager1.getDefaultDisplay().getWidth() / 2 - popupWindow
                .getWidth() /
                2;

        popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);

        return popupWindow;
    }

    /**
     * Reuses the call-sheet layout and relabels three rows: 拍照 for the camera, 从相册中选择 for the
     * album and 查看大图 for the big picture. The sheet slides in on show. Tapping the blank area
     * slides it out first, then dismisses when the animation ends.
     */
    public void viewSettings_contacts_call(final Context context, View v) {
        LinearLayout ll_blank = (LinearLayout) v.findViewById(R.id.ll_blank);
        final LinearLayout ll_contact = (LinearLayout) v.findViewById(R.id.ll_contact);
        LinearLayout ll_cellphone = (LinearLayout) v.findViewById(R.id.ll_cellphone);
        LinearLayout ll_telephone = (LinearLayout) v.findViewById(R.id.ll_telephone);
        LinearLayout icon_sax = (LinearLayout) v.findViewById(R.id.icon_sax);
        LinearLayout ll_cancel = (LinearLayout) v.findViewById(R.id.ll_cancel);

        TextView tv_cellphone = (TextView) v.findViewById(R.id.tv_cellphone);
        tv_cellphone.setText("拍照");
        TextView tv_telephone = (TextView) v.findViewById(R.id.tv_telephone);
        tv_telephone.setText("从相册中选择");
        TextView text_sax = (TextView) v.findViewById(R.id.text_sax);
        text_sax.setText("查看大图");

        // 加载动画
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
        ll_contact.startAnimation(animIn);
        final Animation animOut = AnimationUtils.loadAnimation(context, R.anim.push_up_out);
        ll_blank.setOnClickListener(new OnClickListener() {
            // 关闭popupWindow
            @Override
            public void onClick(View v) {
                ll_contact.startAnimation(animOut);
            }
        });
        // 给PopupWindow弹出退出动画设置监听器
        animOut.setAnimationListener(new Animation.AnimationListener() {
            // 动画开始时调用
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // 动画重复时调用
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画结束时调用
            @Override
            public void onAnimationEnd(Animation animation) {
               // Dismissing only after the exit animation lets the sheet visibly slide away before
               // it is removed.
               popupWindow.dismiss();
            }
        });

        // 头像拍照=====
        ll_cellphone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is launched first, then the sheet is closed. The result comes back
                // through onActivityResult.
                getImageFromCamera();
                popupWindow.dismiss();
            }
        });
        ll_telephone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageFromAlbum();
                popupWindow.dismiss();
            }
        });

        icon_sax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same picture viewer used in view mode, for the current contacts.
                PopupWindowUtils.showPicWatchPopwindow(context, iv_head_photo, contacts);
                popupWindow.dismiss();

            }
        });
        ll_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Every dismissal, including from the row handlers, also plays the exit animation on the
        // sheet content.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_up_out);
                ll_contact.startAnimation(anim);
            }
        });
    }

    /**
     * 从相册获得图片
     */
    public void getImageFromAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 从相机获得图片
     */
    public void getImageFromCamera() {

        // Only works when external storage is mounted. Otherwise no intent is started and the tap
        // does nothing visible. The tempImage directory under the storage root is created on first
        // use.
        try {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 判断存储卡是否可以用，可用进行存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                sdcardPathDir = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                file = new File(sdcardPathDir + System.currentTimeMillis() + ".jpg");
                if (file != null) {
                    // 从文件中创建uri
                    path = file.getPath();
                    photoUri = Uri.fromFile(file);
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // EXTRA_OUTPUT makes the camera write the full image to photoUri instead of
                    // returning a thumbnail.
                    startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
	 * 剪切图片
	 */
    private void startPhotoZoom(Uri uri) {

        // Names the crop output after the current time in yyyyMMddhhmmss form under
        // FileUtils.SDPATH. The path is appended to locationDrr before cropping starts, and the
        // crop result branch later reads it back as the last entry.
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String address = sDateFormat.format(new Date());
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            locationDrr.add(FileUtils.SDPATH + address + ".jpg");
            // 裁剪输出文件的uri
            Uri imageUri = Uri.parse("file://" + FileUtils.SDPATH
                    + address + ".jpg");
            // 构建隐式Intent来启动裁剪程序
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 设置数据uri和类型为图片类型
            intent.setDataAndType(uri, "image/*");
            // 显示View为可裁剪的
            intent.putExtra("crop", "true");
            // 裁剪宽高的比例为5:4
            intent.putExtra("aspectX", 5);
            intent.putExtra("aspectY", 4);
            // 裁剪输出大小
            intent.putExtra("outputX", this.getWindowManager().getDefaultDisplay().getWidth());
            intent.putExtra("outputY", this.getWindowManager().getDefaultDisplay().getWidth() / 5
                    * 4);
            // With return-data false, the cropped image reaches the app only through this file
            // URI.
            intent.putExtra("output", imageUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // 裁剪结果写入imageUri，不通过Intent返回
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CROP_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Any edit to the telephone field marks the session as modified. Back in edit mode then asks
     * for confirmation.
     */
    private TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            unmodified = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };
    /**
     * Same rule as textWatcher1, for the email field.
     */
    private TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            unmodified = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };
    /**
     * Same rule as textWatcher1, for the company address field.
     */
    private TextWatcher textWatcher3 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            unmodified = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * True means no text change since edit mode was entered. The three watchers clear it, and
     * entering edit mode or opening the confirm dialog sets it again.
     */
    private boolean unmodified = true;


    /**
     * Created with the activity, so messages are handled on the main thread. Codes: 0 is a network
     * or reply error, 1 renders contacts, 2 renders after a successful save, 3 is a details parse
     * failure and 4 is a rejected save.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // The fallback name and icon appear only when nothing is cached. The toast is
                    // shown either way, also after failed saves.
                    List<Contacts> searchCacheList = new HomeDataMgr().getAllSearchCacheList();
                    if (searchCacheList.size() == 0) {
                        tv_name.setText(Utils.getUserName(ExitApplication.context) + "("+Utils.getUserId(ExitApplication.context)+")");
                        drawableToBitamp(getResources().getDrawable(R.drawable.icon_ss));
                    }
                    Toast.makeText(ContactsHomeActivity.this, "网络不可用，无法获取用户信息",
                            Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    // 显示联系人信息
                    tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    gongsi.setTextColor(Color.parseColor(LANSE));
                    zhiwu.setTextColor(Color.parseColor(LANSE));
                    tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                    // Values that are null, empty or 暂无 are skipped, so the view keeps whatever
                    // text it already had.
                    if (contacts.getCompany() != null && !"".equals(contacts.getCompany()) && !"暂无".equals(contacts.getCompany())) {
                        tv_company.setText(contacts.getCompany());
                    }
                    if (contacts.getCellphone() != null && !"".equals(contacts.getCellphone()) && !"暂无".equals(contacts.getCellphone())) {
                        tv_cellphone.setText(contacts.getCellphone());
                    }
                    if (contacts.getTelephone() != null && !"".equals(contacts.getTelephone()) && !"暂无".equals(contacts.getTelephone())) {
                        // Both twins are filled so both modes show the same value. This setText
                        // also triggers textWatcher1.
                        tv_telephone.setText(contacts.getTelephone());
                        tv_telephones.setText(contacts.getTelephone());
                    }
                    if (contacts.getEmail() != null && !"".equals(contacts.getEmail()) && !"暂无".equals(contacts.getEmail())) {
                        tv_email.setText(contacts.getEmail());
                        tv_emails.setText(contacts.getEmail());
                    }
                    if (contacts.getAddress() != null && !"".equals(contacts.getAddress()) && !"暂无".equals(contacts.getAddress())) {
                        tv_company_address.setText(contacts.getAddress());
                        tv_company_addresss.setText(contacts.getAddress());
                    }
                    String worknumber = contacts.getWorknumber();

                    // Example: name A and work number 123 give A(123). An empty or null work
                    // number gives just A.
                    String regular_worknumber = contacts.getName() + (TextUtils.isEmpty(worknumber) ?
                            "" : "(" + worknumber + ")");
                    tv_name.setText(regular_worknumber);
                    // Example: position P and department D give P(D) when companyordept is
                    // anything other than an empty string, including null. An empty string gives
                    // PD.
                    String regular = contacts.getPosition()+(!"".equals(contacts.getCompanyordept()) ?
                            "(" + contacts.getDepartment() + ")" :
                            contacts.getDepartment());
                    tv_position.setText(regular);
                    tv_position.setSingleLine(false);

                    if (contacts.getCompany() != null && !"".equals(contacts.getCompany())) {
                        tv_company.setText(contacts.getCompany());
                    }
                    if (TextUtils.isEmpty(contacts.getTelephone())) {
                        tv_teletphone_hint.setTextColor(Color.parseColor(LANSE));
                    } else {
                        tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                    }
                    if (TextUtils.isEmpty(contacts.getEmail())) {
                        tv_email_hint.setTextColor(Color.parseColor(LANSE));
                    } else {
                        tv_email_hint.setTextColor(Color.parseColor(LANSE));
                    }
                    if (TextUtils.isEmpty(contacts.getAddress())) {
                        tv_company_address_hint.setTextColor(Color.parseColor(LANSE));
                    } else {
                        tv_company_address_hint.setTextColor(Color.parseColor(LANSE));
                    }

                    // A non-empty path other than 0 or 1 is loaded directly, with icon_ss as the
                    // circular placeholder. Otherwise a server URL built from the CacheUtil user
                    // id is loaded.
                    if (!TextUtils.isEmpty(contacts.getPath()) && !"0".equals(contacts.getPath()) && !"1".equals(contacts.getPath())) {
                        ImageLoader.getInstance().displayImage(contacts.getPath(), iv_head_photo, Bimp.getCircleOptions(R.drawable.icon_ss));
                    }else {
                        ImageLoader.getInstance().displayImage("http://contacts.example/icolleague-web/file/headpic/" + CacheUtil.getInstance().getUserId() +
                                "?req=userCode", iv_head_photo, new MySimpleImageLoadingListener());
                    }
                    break;
                case 2:
                    tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    gongsi.setTextColor(Color.parseColor(LANSE));
                    zhiwu.setTextColor(Color.parseColor(LANSE));
                    tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));

                    Toast.makeText(ContactsHomeActivity.this, "保存成功", Toast
                            .LENGTH_LONG).show();
                    tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                    gongsi.setTextColor(Color.parseColor(LANSE));
                    zhiwu.setTextColor(Color.parseColor(LANSE));
                    tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                    // Unlike case 1, every field is set unconditionally from the updated contacts,
                    // so a null value shows as an empty view.
                    tv_company.setText(contacts.getCompany());
                    tv_cellphone.setText(contacts.getCellphone());
                    tv_telephone.setText(contacts.getTelephone());
                    tv_telephones.setText(contacts.getTelephone());
                    tv_email.setText(contacts.getEmail());
                    tv_emails.setText(contacts.getEmail());
                    tv_company_address.setText(contacts.getAddress());
                    tv_company_addresss.setText(contacts.getAddress());
                    String worknumbers = contacts.getWorknumber();
                    String regular_worknumbers = contacts.getName() + (TextUtils.isEmpty(worknumbers) ?
                            "" : "(" + worknumbers + ")");
                    tv_name.setText(regular_worknumbers);
                    String regulars = contacts.getPosition()+(!"".equals(contacts.getCompanyordept()) ?
                            "(" + contacts.getDepartment() + ")" :
                            contacts.getDepartment());
                    tv_position.setText(regulars);
                    tv_position.setSingleLine(false);

                    if (contacts.getCompany() != null && !"".equals(contacts
                            .getCompany())) {
                        tv_company.setText(contacts.getCompany());
                    }
                    if (TextUtils.isEmpty(contacts.getTelephone())) {
                        tv_teletphone_hint.setTextColor(Color.parseColor(LANSE));
                    } else {
                        tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                    }
                    if (TextUtils.isEmpty(contacts.getEmail())) {
                        tv_email_hint.setTextColor(Color.parseColor(LANSE));
                    } else {
                        tv_email_hint.setTextColor(Color.parseColor(LANSE));
                    }
                    if (TextUtils.isEmpty(contacts.getAddress())) {
                        tv_company_address_hint.setTextColor(Color.parseColor(LANSE));
                    } else {
                        tv_company_address_hint.setTextColor(Color.parseColor(LANSE));
                    }
                    if (!TextUtils.isEmpty(contacts.getPath())&&!"0".equals(contacts.getPath())&&!"1".equals(contacts.getPath())) {
                        ImageLoader.getInstance().displayImage(contacts.getPath(), iv_head_photo, Bimp.getCircleOptions(R.drawable.icon_ss));
                    }else {
                        ImageLoader.getInstance().displayImage("http://contacts.example/icolleague-web/file/headpic/" + CacheUtil.getInstance().getUserId() +
                                "?req=userCode", iv_head_photo, new MySimpleImageLoadingListener());
                    }
                    break;
                // Shown when the details reply cannot be decoded, parsed or stored.
                case 3:
                    Toast.makeText(ContactsHomeActivity.this, "获取信息失败", Toast
                            .LENGTH_LONG).show();
                    break;
                // Shown when the update reply parses but its result is not 1.
                case 4:
                    Toast.makeText(ContactsHomeActivity.this, "保存失败", Toast
                            .LENGTH_LONG).show();
                    break;
            }

        }
    };

    /**
     * A full-screen leave-confirmation dialog. The button labels are swapped relative to the ids:
     * cancel_btn reads 确定 and discards the edits, while confirm_btn reads 取消 and keeps editing.
     */
    private void showPopupWindows(View anchor) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.customer_dows, null);
        title_pop = (TextView) view.findViewById(R.id.title_pop);
        title_pop.setText("提示");
        did_edittext = (TextView) view.findViewById(R.id.did_edittext);
        did_edittext.setText("信息尚未保存，确认离开吗？");
        confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        cancel_btn.setText("确定");
        confirm_btn.setText("取消");
        WindowManager windowMangaManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();

        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        popupWindows = new PopupWindow(view, width, height);

        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowMangaManager1 = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width1 = windowMangaManager1.getDefaultDisplay().getWidth() / 2 - popupWindows
                .getWidth() /
                2;

        popupWindows.showAtLocation(anchor, Gravity.BOTTOM, width, height);
        // Closes the dialog only, staying in edit mode with the typed text intact.
        confirm_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                popupWindows.dismiss();

            }
        });
        // Returns to view mode and sends message 1 to refill the fields from contacts. Typed
        // changes are overwritten wherever contacts has a value that message 1 accepts.
        cancel_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_telephone.setVisibility(View.GONE);
                tv_telephones.setVisibility(View.VISIBLE);
                tv_email.setVisibility(View.GONE);
                tv_emails.setVisibility(View.VISIBLE);
                tv_company_address.setVisibility(View.GONE);
                tv_company_addresss.setVisibility(View.VISIBLE);
                tv_position.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                tv_cellphone.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                tv_company.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
                gongsi.setTextColor(Color.parseColor(LANSE));
                zhiwu.setTextColor(Color.parseColor(LANSE));
                tv_cellphone_hint.setTextColor(Color.parseColor(LANSE));
                tv_right.setText("编辑");
                handler.sendEmptyMessage(1);
                popupWindows.dismiss();
            }
        });

    }
}
