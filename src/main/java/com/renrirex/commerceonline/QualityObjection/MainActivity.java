/*
 * Edits an existing after-sale objection record. onCreate parses a QualityBean from the "json"
 * intent extra, and init copies its values into the bound views, the lookup strings and the image
 * lists. The user changes fields through text boxes and four list-picker dialogs; save and commit
 * turn the chosen labels back into codes through the *Abstract methods and serialize everything
 * into one jsonData form field. Picked images are compressed and Base64-encoded in DownImageTask,
 * then sent by upLoadImg, whose returned URLs collect in imageList; removing a URL image also asks
 * the server to delete it. Each server request in this class goes through AsyncHttpClient with the
 * token, staffId and name query parameters, and a 200 status from save, commit or revoke closes
 * this screen and opens WebViewActici.
 */
package com.renrirex.commerceonline.QualityObjection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.renrirex.commerceonline.QualityObjection.adapter.ComplaintAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.GridImageAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.GridUrlImageAdapter;
import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.QualityObjection.webview.WebViewActici;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.widget.ImageCompressor;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.view.photoview.PhotoViewAttacher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private, not private, because MainActivity$$ViewBinder assigns them
 * directly from the same package.
 */
public class MainActivity extends Activity {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.title_left_button)
    ImageButton title_left_button;
    @Bind(R.id.ed_detail_info)
    EditText ed_detail_info;
    @Bind(R.id.ed_remark)
    EditText ed_remark;
    /**
     * The gallery shows either imageAdapter (local bitmaps) or urlImageAdapter (server image
     * URLs). init and upLoadImg switch between them, and image() picks its dialog based on which
     * list is non-empty.
     */
    @Bind(R.id.gv_image)
    HorizontalListView gv_image;
    @Bind(R.id.tv_objection_number)
    TextView tv_objection_number;
    @Bind(R.id.ed_dhyhdm_name)
    EditText ed_dhyhdm_name;
    @Bind(R.id.ed_dhyhdm_number)
    EditText ed_dhyhdm_number;
    @Bind(R.id.ed_contract_number)
    EditText ed_contract_number;
    @Bind(R.id.tv_contract_number)
    TextView tv_contract_number;
    @Bind(R.id.tv_last_user)
    TextView tv_last_user;
    @Bind(R.id.ed_last_user)
    EditText ed_last_user;
    @Bind(R.id.ll_type_of_problem)
    LinearLayout ll_type_of_problem;
    /**
     * The field name differs in case from its id, ll_ifModel_. The binder uses the same pairing.
     */
    @Bind(R.id.ll_ifModel_)
    LinearLayout ll_ifmodel;
    @Bind(R.id.ll_defect_classification)
    LinearLayout ll_defect_classification;
    /**
     * This field is named ll_defect_position but is bound to the id ll_defect_location.
     */
    @Bind(R.id.ll_defect_location)
    LinearLayout ll_defect_position;
    @Bind(R.id.ed_designated_area)
    EditText ed_designated_area;
    @Bind(R.id.scrollView_main)
    ScrollView mScroller;
    @Bind(R.id.ed_weight)
    EditText ed_weight;
    @Bind(R.id.ed_claim)
    EditText ed_claim;
    @Bind(R.id.ed_customer_contact)
    EditText ed_customer_contact;
    @Bind(R.id.ed_customer_phone)
    EditText ed_customer_phone;
    @Bind(R.id.ed_contact_unit)
    EditText ed_contact_unit;
    @Bind(R.id.ed_contact_unit_phone)
    EditText ed_contact_unit_phone;

    @Bind(R.id.tv_arrow)
    TextView tv_arrow;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.ll_show_customer_data)
    LinearLayout ll_show_customer_data;
    @Bind(R.id.tv_type_of_problem)
    TextView tv_type_of_problem;
    @Bind(R.id.tv_defect_classification)
    TextView tv_defect_classification;
    @Bind(R.id.tv_ifModel_)
    TextView tv_ifmodel;
    @Bind(R.id.tv_defect_location)
    TextView tv_defect_location;
    @Bind(R.id.tv_customer_time)
    TextView tv_customer_time;
    @Bind(R.id.ed_designated_packid)
    EditText ed_designated_packid;

    /**
     * urlImageAdapter renders imageList and imageAdapter renders mBitmapList. Both are created in
     * init before any list is filled.
     */
    GridUrlImageAdapter urlImageAdapter;
    GridImageAdapter imageAdapter;
    /**
     * All dialogs in this class share this field. Opening a new dialog overwrites it, so each
     * dialog's buttons dismiss whichever dialog was opened last.
     */
    private AlertDialog alertDialog;

    /**
     * The bean is parsed in onCreate and read by init, upLoadImg, deleteUrlImage, save, commit and
     * delete. All of them assume it is non-null.
     */
    QualityBean bean;
    Activity activity;
    private ExitApplication exitApplication;
    private PhotoViewAttacher mPhotoViewAttacher;
    private LoadingDialog proDialog;
    private ComplaintAdapter complaintAdapter;

    /**
     * initEndDateTime is computed once, when the activity object is built, from the current time
     * in the year-month-day pattern. time() passes it as the date picker's starting value.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
    Date curDate = new Date(System.currentTimeMillis());
    String initEndDateTime = formatter.format(curDate);

    /**
     * mResults is filled only by the REQUEST_CODE branch of onActivityResult, from the "list"
     * extra of the returned intent.
     */
    private ArrayList<String> mResults = new ArrayList<String>();
    /**
     * mBitmapList holds compressed bitmaps of locally picked images. upPhone uses its size to cap
     * the total at nine.
     */
    private ArrayList<Bitmap> mBitmapList = new ArrayList<Bitmap>();

    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> classificationList = new ArrayList<>();
    private ArrayList<String> locationList = new ArrayList<>();
    private ArrayList<String> ifmodelList = new ArrayList<>();

    /**
     * imageList holds server image URLs shown in the gallery. It grows when an upload succeeds and
     * shrinks when a URL image is deleted. imageUrlList receives the same initial URLs from the
     * bean in init.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> imageUrlList = new ArrayList<>();

    private String json = "";
    /**
     * The multi-image picker started in upPhone uses request code 50, not this constant.
     */
    private static final int REQUEST_CODE = 732;
    /**
     * mLastX and mLastY hold the last touch coordinates seen by the ScrollView listener. The
     * listener uses them to compute each move's delta.
     */
    private int mLastX;
    private int mLastY;
    /**
     * These values start from the bean in init and are overwritten by a successful contract lookup
     * in getfinUserName. save and commit send them unchanged.
     */
    String companyCode = "";
    String finUserNum = "";
    String prodCode = "";
    String prodName = "";
    String shopSign = "";
    String finUserName = "";
    String dissentType = "";
    String dissentTypeText = "";
    String sizeDesc = "";
    String orderWt = "";
    /**
     * dissentTypeNum is the one-letter code derived from the problem-type label. save and commit
     * send it as dissentType.
     */
    private String dissentTypeNum = "";

    /**
     * bugType holds the code from the bean, and bugTypeText is the label shown for it. bugType_can
     * holds the code derived back from the label at send time; it stays null until a label
     * matches.
     */
    private String bugType = "";
    private String bugTypeText = "";
    private String bugType_can;

    /**
     * Same pattern as the bug type: ifModelNum and ifModelText hold the bean's code and the label
     * shown for it, and ifmodel_can holds the code sent back.
     */
    private String ifModelNum = "";
    private String ifModelText = "";
    private String ifmodel_can;

    /**
     * base64Images is the upload payload. DownImageTask clears it before encoding a new batch, so
     * each upload carries only that batch.
     */
    private List<String> base64Images = new ArrayList<String>();

    /**
     * The date picker writes its result into tv_customer_time. save and commit later strip the
     * three date suffix characters from that text to get the startDate value.
     */
    @OnClick(R.id.ll_customer_time)
    void time(View view) {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, initEndDateTime);
        dateTimePicKDialog.dateTimePicKDialog(tv_customer_time);
    }

    /**
     * Toggles the customer-contact block between GONE and VISIBLE and swaps the arrow drawable to
     * match. If the block were INVISIBLE, neither case matches and nothing changes.
     */
    @OnClick(R.id.rl_contact_information)
    void isShow(View view) {
        int show = ll_show_customer_data.getVisibility();
        switch (show) {
            case View.GONE:
                ll_show_customer_data.setVisibility(View.VISIBLE);
                tv_arrow.setBackgroundResource(R.drawable.next_down_new);
                break;
            case View.VISIBLE:
                ll_show_customer_data.setVisibility(View.GONE);
                tv_arrow.setBackgroundResource(R.drawable.next_up_new);
                break;
        }
    }

    /**
     * checkAll shows a toast for the first missing field and returns false, so no request is sent
     * until every required field is filled.
     */
    @OnClick(R.id.tv_commit)
    void commit(View view) {
        if (checkAll()) {
            commit();
        }
    }

    @OnClick(R.id.tv_save)
    void save(View view) {
        if (checkAll()) {
            save();
        }
    }

    /**
     * Sends the revoke request at once, with no confirmation step.
     */
    @OnClick(R.id.tv_delete)
    void delete(View view) {
        delete();
    }

    /**
     * This handler and the next three only forward to the dialog method of the same purpose. Each
     * dialog writes its choice into the matching label TextView.
     */
    @OnClick(R.id.ll_type_of_problem)
    void type(View view) {
        Type_of_Problem();
    }

    @OnClick(R.id.ll_ifModel_)
    void ifmodel(View view) {
        ifmodel();
    }

    @OnClick(R.id.ll_defect_classification)
    void classification(View view) {
        classification();
    }

    @OnClick(R.id.ll_defect_location)
    void location(View view) {
        location();
    }

    /**
     * The picker is offered at most the remaining room up to nine bitmaps; for example, with 3
     * bitmaps already held, max_select_count is 9 - 3 = 6. The current URL image count is also
     * stored on the application object before the picker starts. The result comes back through
     * onActivityResult under request code 50.
     */
    @OnClick(R.id.ll_upload)
    void upPhone(View view) {
        if (mBitmapList.size() < 9) {
            exitApplication.setSize(imageList.size());
            Intent intent = new Intent();
            intent.setClass(this, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);
            // 最大图片选择数量
            intent.putExtra("max_select_count", (9 - mBitmapList.size()));
            // 选择模式
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, 50);
        } else {
            Toast.makeText(activity, "最多只能上传九张", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When any server URL images exist, the URL dialog is used and position indexes imageList.
     * Otherwise the bitmap dialog is used and position indexes mBitmapList.
     */
    @OnItemClick(R.id.gv_image)
    void image(int position) {
        if (imageList.size() >= 1) {
            BigImageDialogUrlChange(position);
        } else {
            BigImageDialogChange(position);
        }

    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find views, and bind
     * and the bean must both be ready before init reads them. The four list builders run last
     * because only the picker dialogs read those lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainss);
        ButterKnife.bind(this);
        activity = this;
        // Gson returns null for a null string, so the "json" extra must hold a QualityBean JSON;
        // otherwise init fails when it reads the bean.
        if (getIntent() != null) {
            json = getIntent().getStringExtra("json");
            Log.e("devlog", "修改=" + json);
            Gson gson = new Gson();
            bean = gson.fromJson(json, QualityBean.class);
        }
        title_name.setText("质量异议");
        init();
        setType();
        setComplaintList();
        setIfModelList();
        setLocation();
    }

    /**
     * The picker dialog shows these labels in this order. dissentAbstract maps each label to its
     * one-letter code, so any text change must be made in both places.
     */
    private void setType() {
        typeList.clear();
        typeList.add("质量异议");
        typeList.add("重量异议");
        typeList.add("运输仓储问题");
        typeList.add("实物与提单不符");
        typeList.add("其他");
    }

    private void setIfModelList() {
        ifmodelList.clear();
        ifmodelList.add("是");
        ifmodelList.add("否");
    }

    /**
     * Maps the bean's code "1" or "0" to its display label. Any other code leaves ifModelText as
     * it was. A switch on a null String throws NullPointerException, so getIfModel must not return
     * null.
     */
    private String ifModelAbstract() {
        switch (ifModelNum) {
            case "1":
                ifModelText = "是";
                break;
            case "0":
                ifModelText = "否";
                break;

        }
        return ifModelText;
    }

    /**
     * Maps the codes "10" to "50", in steps of ten, to defect labels. bugtypecanAbstract performs
     * the reverse mapping, so the two tables must stay aligned.
     */
    private String bugTypeAbstract() {

        switch (bugType) {
            case "10":
                bugTypeText = "表面质量问题";
                break;
            case "20":
                bugTypeText = "机械性能问题";
                break;
            case "30":
                bugTypeText = "板型";
                break;
            case "40":
                bugTypeText = "几何尺寸";
                break;
            case "50":
                bugTypeText = "化学成分不符";
                break;
        }
        return bugTypeText;
    }

    /**
     * Does two independent conversions. It maps the label shown in tv_type_of_problem to a code in
     * dissentTypeNum and returns that code. It also maps the bean's dissentType code to a label in
     * dissentTypeText. When a value matches no case, the previous value is kept.
     */
    private String dissentAbstract() {
        switch (tv_type_of_problem.getText().toString().trim()) {
            case "质量异议":
                dissentTypeNum = "Z";
                break;
            case "重量异议":
                dissentTypeNum = "J";
                break;
            case "运输仓储问题":
                dissentTypeNum = "W";
                break;
            case "实物与提单不符":
                dissentTypeNum = "H";
                break;
            case "其他":
                dissentTypeNum = "P";
                break;
        }
        // init reads this second result, while save and commit read the first. Calling the method
        // from either place runs both switches.
        switch (dissentType) {
            case "Z":
                dissentTypeText = "质量异议";
                break;
            case "J":
                dissentTypeText = "重量异议";
                break;
            case "W":
                dissentTypeText = "运输仓储问题";
                break;
            case "H":
                dissentTypeText = "实物与提单不符";
                break;
            case "P":
                dissentTypeText = "其他";
                break;
        }
        return dissentTypeNum;
    }

    /**
     * Returns "1" or "0" for the label chosen in tv_ifmodel. If the label matches neither, the
     * last value is returned, which is null before the first match.
     */
    private String ifmodelcanAbstract() {
        switch (tv_ifmodel.getText().toString().trim()) {
            case "是":
                ifmodel_can = "1";
                break;
            case "否":
                ifmodel_can = "0";
                break;
        }
        return ifmodel_can;
    }

    /**
     * Turns the chosen defect label back into its two-digit code, for example the third label in
     * setComplaintList gives "30". The result stays null if nothing has ever matched.
     */
    private String bugtypecanAbstract() {
        switch (tv_defect_classification.getText().toString().trim()) {
            case "表面质量问题":
                bugType_can = "10";
                break;
            case "机械性能问题":
                bugType_can = "20";
                break;
            case "板型":
                bugType_can = "30";
                break;
            case "几何尺寸":
                bugType_can = "40";
                break;
            case "化学成分不符":
                bugType_can = "50";
                break;
        }
        return bugType_can;
    }

    private void setComplaintList() {
        classificationList.clear();
        classificationList.add("表面质量问题");
        classificationList.add("机械性能问题");
        classificationList.add("板型");
        classificationList.add("几何尺寸");
        classificationList.add("化学成分不符");
    }

    private void setLocation() {
        locationList.clear();
        locationList.add("上面");
        locationList.add("下面");
        locationList.add("左边");
        locationList.add("右边");
    }

    /**
     * Fills the form from the bean and attaches the contract-number watcher and the ScrollView
     * touch filter. It starts with imageAdapter so the gallery has an adapter even when the bean
     * carries no image URLs.
     */
    private void init() {
        exitApplication = (ExitApplication) getApplication();
        title_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_delete.setText("撤销");
        imageAdapter = new GridImageAdapter(this);
        urlImageAdapter = new GridUrlImageAdapter(this);
        gv_image.setAdapter(imageAdapter);
        String contractNumber = bean.getFactoryProductId();
        ed_contract_number.setText(contractNumber);
        String objectionNumber = bean.getDissentId();
        tv_objection_number.setText(objectionNumber);
        String orderUserNum = bean.getOrderUserNum();
        ed_dhyhdm_number.setText(orderUserNum);
        ed_dhyhdm_name.setText(bean.getOrderUserName());
        tv_last_user.setText(bean.getFinUserName());


        // The bean stores codes, so each one is decoded into a label before it is displayed. save
        // and commit later re-encode the labels from the TextViews.
        dissentType = bean.getDissentType();
        dissentAbstract();
        tv_type_of_problem.setText(dissentTypeText);

        bugType = bean.getBugType();
        bugTypeAbstract();
        tv_defect_classification.setText(bugTypeText);

        ifModelNum = bean.getIfModel();
        ifModelAbstract();
        tv_ifmodel.setText(ifModelText);




        // Only an eight-character start date is reformatted; any other length leaves the time
        // field empty. For digits YYYYMMDD, one character is inserted at index 4, giving
        // YYYY?MMDD. The next goes in at index 7 rather than 6 because the first insert shifted
        // the text by one. A final character is then appended.
        if (bean.getStartDate().length() == 8) {
            String data = bean.getStartDate().trim();
            StringBuilder sb = new StringBuilder(data);
            sb.insert(4, "年");
            sb.insert(7, "月");
            tv_customer_time.setText(sb.toString() + "日");
        }

        ed_designated_area.setText(bean.getStoragePlace());
        // The string prefix makes setText receive text whatever type getPackId returns.
        ed_designated_packid.setText("" + bean.getPackId());
        ed_weight.setText(bean.getDissentComplainWgt());
        ed_claim.setText(bean.getAmountCompensation());
        ed_remark.setText(bean.getRemark());
        ed_detail_info.setText(bean.getDissentAbstract());
        ed_customer_contact.setText(bean.getCustomerPers());
        ed_customer_phone.setText(bean.getCustomerPhone());
        ed_contact_unit.setText(bean.getProposerPers());
        ed_contact_unit_phone.setText(bean.getProposerPhone());

        companyCode = bean.getCompanyCode();
        prodCode = bean.getProdCode();
        prodName = bean.getProdName();
        shopSign = bean.getShopSign();
        finUserName = bean.getFinUserName();
        // The server URLs are copied into both lists. Only imageList changes afterwards and is
        // shown in the gallery.
        for (int i = 0; i < bean.getImageUrlList().size(); i++) {
            imageList.add(bean.getImageUrlList().get(i));
            imageUrlList.add(bean.getImageUrlList().get(i));
        }
        urlImageAdapter.setList(imageList);
        if (imageList.size() >= 1) {
            gv_image.setAdapter(urlImageAdapter);
        }

        // The product lookup fires only when the text becomes exactly ten characters long. Each
        // edit that passes through length 10 again sends a new request.
        ed_contract_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 10)
                    getfinUserName(s.toString());
            }
        });
        // Returning true from this listener stops the ScrollView from handling the event itself.
        // ACTION_DOWN returns false so scrolling can begin.
        mScroller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                boolean result = false;

                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move is consumed when the horizontal delta beats the vertical one by
                        // more than 5 pixels. For example, deltaX 12 and deltaY 6 gives 12 > 11,
                        // so the event is consumed; deltaX 10 and deltaY 6 gives 10 > 11, which is
                        // false, so the ScrollView scrolls.
                        final int deltaX = x - mLastX;
                        final int deltaY = y - mLastY;
                        mLastX = x;
                        mLastY = y;

                        // 横向滑动明显大于纵向时拦截
                        result = Math.abs(deltaX) > Math.abs(deltaY) + 5;
                        break;
                    // Any other action, such as up or cancel, is also consumed and never reaches
                    // the ScrollView.
                    default:
                        result = true;
                        break;
                }
                return result;
            }
        });
    }


    /**
     * Looks up product and user data for a ten-character contract number. The result fills the
     * fields that save and commit send and shows the user name in tv_last_user.
     */
    private void getfinUserName(String factoryProductId) {
        proDialog = LoadingDialog.getInstance(MainActivity.this, "请稍后...", true);
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!queryFactoryProductInfo.action?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(MainActivity.this) + "&name=" + Utils.getUserName(MainActivity.this) + "&factoryProductId=" + factoryProductId;

        Log.e("devlog", "factoryProductId=" + factoryProductId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                Log.e("devlog", "===" + Json);
                JSONObject object;
                try {
                    object = new JSONObject(Json);
                    // getString throws JSONException for a missing key. The catch then stops the
                    // assignments partway, and any fields already set keep their new values.
                    if (object.getString("status").equals("200")) {
                        String data = object.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        String lastName = dataObject.getString("finUserName");
                        companyCode = dataObject.getString("companyCode");
                        finUserNum = dataObject.getString("finUserNum");
                        prodCode = dataObject.getString("prodCode");
                        prodName = dataObject.getString("prodName");
                        shopSign = dataObject.getString("shopSign");
                        sizeDesc = dataObject.getString("sizeDesc");
                        orderWt = dataObject.getString("orderWt");
                        finUserName = lastName;
                        tv_last_user.setText(finUserName);
                    } else {
                        Toast.makeText(MainActivity.this, "请输入正确的合同号", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The loading dialog is dismissed after both the success and failure paths,
                // including when the JSON fails to parse.
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    /**
     * Handles two request codes. REQUEST_CODE expects a "list" extra of image paths. Code 50 is
     * the multi-image picker started in upPhone, which returns paths under "select_result".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        new sdCardToBitMapUtil();
        if (requestCode == REQUEST_CODE && data != null) {
            mResults = data.getStringArrayListExtra("list");
            Log.e("devlog", "图片数组=" + mResults.toString());
            ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
            for (int i = 0; i < mResults.size(); i++) {
                bitmapList.add(ImageCompressor.getInstance().compressImage(mResults.get(i)));
            }
            for (int i = 0; i < bitmapList.size(); i++) {
                mBitmapList.add(bitmapList.get(i));
            }

            // Removes later duplicates, as judged by equals, from mBitmapList. j runs backward so
            // a removal never shifts an index still to be visited. For example, [a, b, a] loses
            // its last element and becomes [a, b].
            for (int i = 0; i < mBitmapList.size() - 1; i++) {
                for (int j = mBitmapList.size() - 1; j > i; j--) {
                    if (mBitmapList.get(j).equals(mBitmapList.get(i))) {
                        mBitmapList.remove(j);
                    }
                }
            }
            // Every bitmap now held is encoded and appended to base64Images before the upload.
            for (int j = 0; j < mBitmapList.size(); j++) {
                byte[] iv = ImageCompressor.getInstance().comp(mBitmapList.get(j));
                String image = Base64.encodeToString(iv, Base64.DEFAULT);
                base64Images.add(image);
            }
            upLoadImg(base64Images);
            imageAdapter.setList(mBitmapList);
        }
        // data is read only when the result is RESULT_OK, since a cancelled picker may return no
        // intent. Decoding happens off the UI thread in DownImageTask.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                List<String> chooseImageList = data.getStringArrayListExtra("select_result");
                if (chooseImageList != null && !chooseImageList.isEmpty()) {
                    new DownImageTask().execute(chooseImageList);
                }
            }
            if (proDialog != null) {
                proDialog.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the local bitmap at the tapped position with zoom support from PhotoViewAttacher.
     * Delete removes the bitmap from mBitmapList and refreshes imageAdapter; no server call is
     * made.
     */
    private void BigImageDialogChange(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View lay = LayoutInflater.from(activity).inflate(R.layout.dialog_quality, null);
        ImageView imageView = (ImageView) lay.findViewById(R.id.iv_dialog_show);

        imageView.setImageBitmap(mBitmapList.get(position));
        mPhotoViewAttacher = new PhotoViewAttacher(imageView);

        TextView delete = (TextView) lay.findViewById(R.id.tv_dialog_delete);
        TextView cancel = (TextView) lay.findViewById(R.id.tv_dialog_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBitmapList.remove(position);
                imageAdapter.setList(mBitmapList);
                alertDialog.dismiss();
            }
        });
        builder.setView(lay);
        // builder.show() returns the dialog, which is kept in alertDialog so the two button
        // listeners can dismiss it.
        alertDialog = builder.show();
    }

    /**
     * Same layout as the bitmap dialog, but the image is loaded from the URL in imageList. Delete
     * also asks the server to remove the file.
     */
    private void BigImageDialogUrlChange(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View lay = LayoutInflater.from(activity).inflate(R.layout.dialog_quality, null);
        ImageView imageView = (ImageView) lay.findViewById(R.id.iv_dialog_show);
        ImageLoader.getInstance().displayImage(imageList.get(position), imageView);
        mPhotoViewAttacher = new PhotoViewAttacher(imageView);

        TextView delete = (TextView) lay.findViewById(R.id.tv_dialog_delete);
        TextView cancel = (TextView) lay.findViewById(R.id.tv_dialog_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server request starts before the local removal. By the time the callback
                // rebinds urlImageAdapter, imageList no longer holds the entry.
                deleteUrlImage(imageList.get(position));
                imageList.remove(position);
                alertDialog.dismiss();
            }
        });
        builder.setView(lay);
        alertDialog = builder.show();
    }

    /**
     * Compresses and encodes picked image files on a worker thread, then uploads the batch and
     * refreshes the gallery on the UI thread.
     */
    class DownImageTask extends AsyncTask<List<String>, Integer, String> {
        /**
         * 这里的String返回值对应AsyncTask的第三个参数
         * <p/>
         * 该方法并不运行在UI线程当中，主要用于异步操作，所有在该方法中不能对UI当中的视图进行设置和修改操作
         */
        @Override
        protected String doInBackground(List<String>... params) {
            // Clearing first means only this batch's images reach upLoadImg. Earlier uploads are
            // already represented by URLs in imageList.
            base64Images.clear();
            ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
            for (int i = 0; i < params[0].size(); i++) {
                bitmapList.add(ImageCompressor.getInstance().compressImage(params[0].get(i)));
            }
            // The new bitmaps are appended to the ones already shown. Only the new ones are
            // encoded below.
            mBitmapList.addAll(bitmapList);
            for (int j = 0; j < bitmapList.size(); j++) {
                byte[] iv = ImageCompressor.getInstance().comp(bitmapList.get(j));
                String image = Base64.encodeToString(iv, Base64.DEFAULT);
                base64Images.add(image);
            }
            return "";
        }

        /**
         * 这里的String参数对应AsyncTask中的第三个参数（也就是接收doInBackground的返回值）
         * 在doInBackground方法执行结束之后在运行，并且运行在UI线程当中 可以对UI空间进行设置
         */
        @Override
        protected void onPostExecute(String result) {
            // The upload runs from the UI thread after encoding finishes. The progress dialog from
            // onPreExecute is cancelled in upLoadImg's callbacks.
            super.onPostExecute(result);
            upLoadImg(base64Images);
            imageAdapter.setList(mBitmapList);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtil.getInstance().showProgressDialog(MainActivity.this, "请稍后...");
        }

        /**
         * 这里的Intege参数对应AsyncTask中的第二个参数
         * 在doInBackground方法当中，，每次调用publishProgress方法都会触发onProgressUpdate执行
         * onProgressUpdate是在UI线程中执行，所有可以对UI空间进行操作
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * 上传图片
     */
    private void upLoadImg(List<String> base64) {
        // Sends the Base64 images, together with the segment, company, uuid and customer id, as
        // one Gson-serialized jsonData form field. The server's imgUrl array is then added to
        // imageList.
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!uploadImg.action?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(MainActivity.this) + "&name=" + Utils.getUserName(MainActivity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("segNo", Utils.getSeg_no());
        params.put("segName", getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));
        params.put("uuid", bean.getUuid());
        params.put("customerId", bean.getCustomerId());
        params.put("base64Images", base64);
        Gson gson = new Gson();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.add("jsonData", gson.toJson(params));
        Log.e("devlog", "====" + requestParams);
        client.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                DialogUtil.getInstance().cancelProgressDialog();
                String s = new String(bytes);
                try {
                    // The response body is URL-decoded before JSON parsing. A parse failure lands
                    // in the catch, and the dialogs are still closed below.
                    String Json = URLDecoder.decode(s, "UTF-8");
                    String mm = Json;
                    Log.e("devlog", "上传图片=" + mm);
                    JSONObject jsonObject = new JSONObject(mm);
                    switch (jsonObject.getString("status")) {
                        case "200":
                            // The returned URLs are appended in order, and the gallery switches to
                            // urlImageAdapter. Once imageList is non-empty, image() uses the URL
                            // dialog.
                            for (int j = 0; j < jsonObject.getJSONObject("data").getJSONArray("imgUrl").length(); j++) {
                                imageList.add(jsonObject.getJSONObject("data").getJSONArray("imgUrl").getString(j));
                            }
                            urlImageAdapter.setList(imageList);
                            gv_image.setAdapter(urlImageAdapter);
                            break;
                        // Status "500" and any other status leave the lists unchanged and show
                        // nothing.
                        case "500":

                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                DialogUtil.getInstance().cancelProgressDialog();
                throwable.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除图片
     */
    private void deleteUrlImage(final String image) {
        // Unlike the upload, this request sends plain form fields rather than a single jsonData
        // field. fileName is the image URL exactly as stored in imageList.
        proDialog = LoadingDialog.getInstance(MainActivity.this, "请稍后...", true);
        final String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!deleteImg.action?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(MainActivity.this) + "&name=" + Utils.getUserName(MainActivity.this);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.add("segNo", Utils.getSeg_no());
        requestParams.add("segName", getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));
        requestParams.add("customerId", bean.getCustomerId());
        requestParams.add("dissentId", bean.getDissentId());
        requestParams.add("fileName", image);
        requestParams.put("uuid", bean.getUuid());
        client.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String s = new String(bytes);
                Log.e("devlog", "删除图片=" + s);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    String mm = Json;
                    JSONObject jsonObject = new JSONObject(mm);
                    switch (jsonObject.getString("status")) {
                        case "200":
                            // Rebinding with imageList shows the list after the caller's removal.
                            // On "500" the entry is already gone locally, and only the message is
                            // shown.
                            urlImageAdapter.setList(imageList);
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        case "500":
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                throwable.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows typeList in a list dialog. The tapped label goes into tv_type_of_problem, which
     * dissentAbstract later maps to a code. The three dialog methods below follow the same steps
     * with their own list and target TextView, and each replaces complaintAdapter and alertDialog.
     */
    private void Type_of_Problem() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View lay = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv = (MaxListView) lay.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(typeList);
        lv.setAdapter(complaintAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_type_of_problem.setText(typeList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(lay);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The chosen label is later turned into a code by bugtypecanAbstract.
     */
    private void classification() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View lay = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv = (MaxListView) lay.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(classificationList);
        lv.setAdapter(complaintAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_defect_classification.setText(classificationList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(lay);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The chosen label is later turned into "1" or "0" by ifmodelcanAbstract.
     */
    private void ifmodel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View lay = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv = (MaxListView) lay.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(ifmodelList);
        lv.setAdapter(complaintAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_ifmodel.setText(ifmodelList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(lay);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The chosen label is only displayed. Neither save nor commit sends tv_defect_location.
     */
    private void location() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View lay = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv = (MaxListView) lay.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(locationList);
        lv.setAdapter(complaintAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_defect_location.setText(locationList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(lay);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 保存
     */
    private void save() {
        // Saves the form without submitting it, through the save.action endpoint. On status 200
        // this screen closes and WebViewActici opens; on "500" the server message is shown.
        proDialog = LoadingDialog.getInstance(MainActivity.this, "请稍后...", true);
        Map<String, Object> params = new HashMap<>();
        dissentAbstract();
        params.put("segNo", Utils.getSeg_no());
        params.put("segName", MainActivity.this.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));
        params.put("uuid", bean.getUuid());
        params.put("customerId", "");
        params.put("dissentId", "");
        params.put("dissentSubId", "");
        params.put("dissentStatus", "");
        params.put("factoryProductId", ed_contract_number.getText().toString().trim());
        // Removes the year, month and day suffix characters shown in the time field, leaving the
        // digits in YYYYMMDD order for startDate.
        String data = tv_customer_time.getText().toString().trim().replace("年", "");
        data = data.replace("月", "");
        data = data.replace("日", "");
        params.put("startDate", data);
        // HashMap keeps the last value put for a key, so this empty packId is replaced by the text
        // field's value added further down.
        params.put("packId", "");
        params.put("packWeight", "");
        params.put("dissentQty", "");
        params.put("dissentType", dissentAbstract());
        params.put("sizeDesc", sizeDesc);
        params.put("orderWt", orderWt);
        params.put("orderUserNum", ed_dhyhdm_number.getText().toString().trim());
        params.put("orderUserName", ed_dhyhdm_name.getText().toString().trim());
        params.put("storagePlace", ed_designated_area.getText().toString().trim());
        // This put replaces the earlier dissentType entry with the same code, since
        // dissentAbstract returns dissentTypeNum.
        params.put("dissentType", dissentTypeNum);
        // bugType and ifModel are derived from the labels currently shown, not from the bean's
        // original codes.
        params.put("bugType", bugtypecanAbstract());
        params.put("customerPhone", ed_customer_phone.getText().toString().trim());
        params.put("customerPers", ed_customer_contact.getText().toString().trim());
        params.put("ifModel", ifmodelcanAbstract());
        params.put("finUserName", finUserName);
        params.put("remark", ed_remark.getText().toString().trim());
        params.put("dissentWeight", "");
        params.put("dissentAbstract", ed_detail_info.getText().toString().trim());
        params.put("productId", prodCode);
        params.put("packId", ed_designated_packid.getText().toString().trim());
        params.put("dissentComplainWgt", ed_weight.getText().toString().trim());
        params.put("amountCompensation", ed_claim.getText().toString().trim());
        params.put("companyCode", companyCode);
        params.put("finUserNum", finUserNum);
        params.put("prodName", prodName);
        params.put("shopSign", shopSign);
        params.put("proposerPers", ed_contact_unit.getText().toString().trim());
        params.put("proposerPhone", ed_contact_unit_phone.getText().toString().trim());
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!save.action?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(MainActivity.this) + "&name=" + Utils.getUserName(MainActivity.this);
        Gson gson = new Gson();
        AsyncHttpClient clients = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.add("jsonData", gson.toJson(params));
        Log.e("devlog", "保存=" + requestParams);
        clients.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    Log.e("devlog", "json=" + jsonObject.toString());
                    switch (jsonObject.getString("status")) {
                        case "200":
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                            // finish() only marks the activity to close, so startActivity can
                            // still launch the next screen from it.
                            startActivity(new Intent(MainActivity.this, WebViewActici.class));
                            break;
                        case "500":
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {
        // Builds the same parameter map as save, but posts it to the saveAndSubmit.action
        // endpoint. Success handling is the same.
        proDialog = LoadingDialog.getInstance(MainActivity.this, "请稍后...", true);
        Map<String, Object> params = new HashMap<>();
        dissentAbstract();
        params.put("segNo", Utils.getSeg_no());
        params.put("segName", MainActivity.this.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));
        params.put("uuid", bean.getUuid());
        params.put("customerId", "");
        params.put("dissentId", "");
        params.put("dissentSubId", "");
        params.put("dissentStatus", "");
        params.put("factoryProductId", ed_contract_number.getText().toString().trim());
        String data = tv_customer_time.getText().toString().trim().replace("年", "");
        data = data.replace("月", "");
        data = data.replace("日", "");
        params.put("startDate", data);
        params.put("packId", "");
        params.put("packWeight", "");
        params.put("dissentQty", "");
        params.put("orderUserNum", ed_dhyhdm_number.getText().toString().trim());
        params.put("orderUserName", ed_dhyhdm_name.getText().toString().trim());
        // As in save, this entry is overwritten two lines later by dissentTypeNum, which holds the
        // same value.
        params.put("dissentType", dissentAbstract());
        params.put("sizeDesc", sizeDesc);
        params.put("orderWt", orderWt);
        params.put("storagePlace", ed_designated_area.getText().toString().trim());
        params.put("dissentType", dissentTypeNum);
        params.put("bugType", bugtypecanAbstract());
        params.put("customerPhone", ed_customer_phone.getText().toString().trim());
        params.put("customerPers", ed_customer_contact.getText().toString().trim());
        params.put("ifModel", ifmodelcanAbstract());
        params.put("finUserName", finUserName);
        params.put("remark", ed_remark.getText().toString().trim());
        params.put("dissentWeight", "");
        params.put("dissentAbstract", ed_detail_info.getText().toString().trim());
        params.put("productId", prodCode);
        params.put("packId", ed_designated_packid.getText().toString().trim());
        params.put("dissentComplainWgt", ed_weight.getText().toString().trim());
        params.put("amountCompensation", ed_claim.getText().toString().trim());
        params.put("companyCode", companyCode);
        params.put("finUserNum", finUserNum);
        params.put("prodName", prodName);
        params.put("shopSign", shopSign);
        params.put("proposerPers", ed_contact_unit.getText().toString().trim());
        params.put("proposerPhone", ed_contact_unit_phone.getText().toString().trim());
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!saveAndSubmit.action?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(MainActivity.this) + "&name=" + Utils.getUserName(MainActivity.this);
        Gson gson = new Gson();
        AsyncHttpClient clients = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.add("jsonData", gson.toJson(params));
        Log.e("devlog", "提交=" + requestParams);
        clients.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    Log.e("devlog", "json=" + jsonObject.toString());
                    switch (jsonObject.getString("status")) {
                        case "200":
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(new Intent(MainActivity.this, WebViewActici.class));
                            break;
                        case "500":
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    /**
     * 撤销
     */
    private void delete() {
        // Revokes the record with a GET request that carries the bean's uuid. Unlike save and
        // commit, the response is parsed without URL-decoding.
        proDialog = LoadingDialog.getInstance(MainActivity.this, "请稍后...", true);
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportDissten!revoke.action?token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(MainActivity.this) + "&name=" + Utils.getUserName(MainActivity.this) + "&uuid=" + bean.getUuid();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                Log.e("devlog", "===" + Json);
                JSONObject object;
                try {
                    object = new JSONObject(Json);
                    // Any status other than "200" shows the server's msg and keeps the screen
                    // open.
                    if (object.getString("status").equals("200")) {
                        finish();
                        startActivity(new Intent(MainActivity.this, WebViewActici.class));
                    } else {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    /**
     * 判断
     */
    private boolean checkAll() {
        // Checks the required fields in a fixed order and reports only the first empty one. For
        // example, with both the contract number and the phone empty, only the contract-number
        // toast appears.
        boolean result = false;
        if (ed_contract_number.getText().toString().trim().length() < 1) {
            Toast.makeText(MainActivity.this, "请输入合同号", Toast.LENGTH_SHORT).show();
        } else if (ed_dhyhdm_number.getText().toString().trim().length() < 1) {
            Toast.makeText(MainActivity.this, "请输入订货用户代码", Toast.LENGTH_SHORT).show();
        } else if (tv_type_of_problem.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
        } else if (tv_defect_classification.getText().toString().length() < 1) {
            Toast.makeText(this, "请选择缺陷分类", Toast.LENGTH_SHORT).show();
        } else if (tv_ifmodel.getText().toString().length() < 1) {
            Toast.makeText(this, "请选择是否有模版", Toast.LENGTH_SHORT).show();
        } else if (tv_customer_time.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
        } else if (ed_designated_area.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入货物存放地", Toast.LENGTH_SHORT).show();
        } else if (ed_designated_packid.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入捆包号", Toast.LENGTH_SHORT).show();
        } else if (ed_weight.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入抱怨量", Toast.LENGTH_SHORT).show();
        } else if (ed_claim.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else if (ed_remark.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入产品用途", Toast.LENGTH_SHORT).show();
        } else if (ed_detail_info.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入详细内容", Toast.LENGTH_SHORT).show();
        } else if (ed_customer_contact.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入客户联系人", Toast.LENGTH_SHORT).show();
        } else if (ed_customer_phone.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入客户电话", Toast.LENGTH_SHORT).show();
        } else if (ed_contact_unit.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入提出单位联系人", Toast.LENGTH_SHORT).show();
        } else if (ed_contact_unit_phone.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入单位电话", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Verification applies only when a gesture password is stored for the current user. It
        // runs when LockService is not in the foreground, or, when it is, only if the isOpenVerify
        // flag is set; the flag is then cleared so the check happens once.
        String GesturePwd = PreferenceUtils.getGesturePwd(activity, Utils.getUserId(activity));
        if (!"".equals(GesturePwd)) {
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(activity).openVerify();
            } else {
                // 回复前台
                if (ExitApplication.isOpenVerify) {
                    ExitApplication.getInstance(activity).openVerify();
                    ExitApplication.isOpenVerify = false;
                }
            }
        }
    }
}
