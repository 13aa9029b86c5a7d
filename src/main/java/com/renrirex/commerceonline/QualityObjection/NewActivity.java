/*
 * Runs the form for creating a quality objection. The user fills text fields, picks problem type,
 * defect class, template flag, defect position and a date from small list dialogs, and attaches
 * photos. Typing a 10-character contract number fetches end-user and product data over HTTP into
 * fields that the save and submit requests later include. Photos from the picker are compressed on
 * a background task into two lists kept in the same order: bitmaps for display and Base64 strings
 * for upload. Save and submit both run checkAll first, then post the same JSON payload to
 * different endpoints and close the screen when the server reports status 200.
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

public class NewActivity extends Activity {


    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.ed_detail_info)
    EditText ed_detail_info;//详细内容
    @Bind(R.id.ed_remark)
    EditText ed_remark;
    /**
     * Tapping an item opens BigImageDialogChange for that position. Its adapter is fed
     * mBitmapList, so positions match that list.
     */
    @Bind(R.id.gv_image)
    HorizontalListView gv_image;//网格布局上传的图片的
    @Bind(R.id.tv_objection_number)
    TextView tv_objection_number;//申请单
    @Bind(R.id.ed_dhyhdm_name)
    EditText ed_dhyhdm_name;//订货用户名称
    @Bind(R.id.ed_dhyhdm_number)
    EditText ed_dhyhdm_number;//订货用户代码
    @Bind(R.id.ed_contract_number)
    EditText ed_contract_number;//合同号
    @Bind(R.id.tv_contract_number)
    TextView tv_contract_number;
    @Bind(R.id.tv_last_user)
    TextView tv_last_user;
    @Bind(R.id.ed_last_user)
    EditText ed_last_user;
    /**
     * The four LinearLayout rows from here down to ll_defect_position are tap targets that open
     * list dialogs. Each writes the chosen label into its tv_ counterpart, which checkAll and the
     * code-mapping methods later read.
     */
    @Bind(R.id.ll_type_of_problem)
    LinearLayout ll_type_of_problem;
    @Bind(R.id.ll_defect_classification)
    LinearLayout ll_defect_classification;
    @Bind(R.id.ll_ifmodel)
    LinearLayout ll_ifmodel;//是否有模版
    @Bind(R.id.ll_defect_location)
    LinearLayout ll_defect_position;
    @Bind(R.id.ll_customer_time)
    LinearLayout ll_customer_time;
    @Bind(R.id.ed_designated_area)
    EditText ed_designated_area;//指定存放区域
    @Bind(R.id.ed_designated_packid)
    EditText ed_designated_packid;//捆包号
    @Bind(R.id.title_left_button)
    ImageButton title_left_button;
    @Bind(R.id.ed_weight)
    EditText ed_weight;//抱怨重量
    @Bind(R.id.ed_claim)
    EditText ed_claim;//索赔金额
    @Bind(R.id.ed_customer_contact)
    EditText ed_customer_contact;//客户联系人
    @Bind(R.id.ed_customer_phone)
    EditText ed_customer_phone;//客户联系电话
    @Bind(R.id.ed_contact_unit)
    EditText ed_contact_unit;//提出单位联系人
    @Bind(R.id.ed_contact_unit_phone)
    EditText ed_contact_unit_phone;//提出联系单位电话
    @Bind(R.id.tv_arrow)
    TextView tv_arrow;//下拉箭头按钮
    @Bind(R.id.scrollView_main)
    ScrollView mScroller;
    /**
     * Hidden in init, so the delete action is not offered on this new-entry form.
     */
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.ll_show_customer_data)
    LinearLayout ll_show_customer_data;
    @Bind(R.id.tv_type_of_problem)
    TextView tv_type_of_problem;
    @Bind(R.id.tv_defect_classification)
    TextView tv_defect_classification;
    @Bind(R.id.tv_ifmodel)
    TextView tv_ifmodel;
    @Bind(R.id.tv_defect_location)
    TextView tv_defect_location;
    /**
     * Made visible in init for the new-entry layout.
     */
    @Bind(R.id.rl_objection_number)
    LinearLayout rl_objection_number;
    @Bind(R.id.tv_customer_time)
    TextView tv_customer_time;


    /**
     * onActivityResult has a separate branch for this code that reads a "list" extra. The picker
     * launched by upPhone uses code 50 instead.
     */
    private static final int REQUEST_CODE = 732;//requestcode
    /**
     * Holds the most recently shown dialog. The selector item clicks and the image dialog's
     * buttons all dismiss through this field, so each new dialog replaces the reference.
     */
    private AlertDialog alertDialog;
    Activity activity;
    /**
     * Recreated each time a selector dialog opens, bound to whichever option list that dialog
     * shows.
     */
    private ComplaintAdapter complaintAdapter;

    //图片
    private ArrayList<String> mResults = new ArrayList<>();

    /**
     * The size caps the picker at 9 images and must be at least 3 for checkAll to pass. On the
     * picker path, entry i corresponds to base64Images entry i, which the delete button in
     * BigImageDialogChange relies on when removing by index.
     */
    private ArrayList<Bitmap> mBitmapList = new ArrayList<Bitmap>();//已选择的图片
    /**
     * The option lists are filled in onCreate. A dialog row's position indexes straight into the
     * list shown, and the chosen label is later turned into a server code by the matching Abstract
     * method.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> classificationList = new ArrayList<>();
    private ArrayList<String> locationList = new ArrayList<>();
    private ArrayList<String> ifmodelList = new ArrayList<String>();

    //根据合同号获取的最终用户信息的参数
    private String factoryProductId = "";
    private String finUserName = "";
    /**
     * Set only by dissentAbstract. newSave and newCommit read it right after calling that method.
     */
    private String dissentTypeNum = "";//问题分类参数 Z：质量异议、J：重量异议、W：运输仓储问题、H：实物与提单不符、P：其他
    /**
     * bugType and ifModelNum keep the last matched code. A label with no match leaves the previous
     * value, which starts as "".
     */
    private String bugType = "";
    private String ifModelNum = "";
    private PhotoViewAttacher mPhotoViewAttacher;

    //时间
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
    Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
    /**
     * The date is captured once when the activity is constructed. It becomes the default shown in
     * tv_customer_time and seeds the date picker.
     */
    String initEndDateTime = formatter.format(curDate);


    /**
     * 页面传入的json
     */
    private String json;

    /**
     * The application object is cast in init. upPhone stores the current image count in it before
     * opening the picker.
     */
    private ExitApplication exitApplication;

    /**
     * Last pointer coordinates seen by the ScrollView touch listener. They are updated only on
     * ACTION_MOVE, so the first move of a gesture is measured against the last point of the
     * previous gesture, or against 0 before any move.
     */
    private int mLastX;
    private int mLastY;
    /**
     * Loading dialog for the HTTP calls. It is replaced on each request and also dismissed when
     * the picker returns with code 50.
     */
    private LoadingDialog proDialog;

    /**
     * 根据合同号获取的数据
     */
    String companyCode = "";
    /**
     * These lookup fields are filled by getfinUserName and sent in the save and submit payloads.
     * They stay "" until a lookup succeeds.
     */
    String finUserNum = "";
    String prodCode = "";
    String prodName = "";
    String shopSign = "";
    String sizeDesc = "";
    String orderWt = "";
    String orderUserName = "";
    String orderUserNum = "";
    String data = "";


    /**
     * 编码后的字符串
     */
    private List<String> base64Images = new ArrayList<>();


    /**
     * Created in init and refreshed with mBitmapList after every change to that list.
     */
    GridImageAdapter imageAdapter;

    @OnClick(R.id.rl_contact_information)
    void isShow(View view) {
        // getVisibility can also return INVISIBLE, which falls to default and leaves both the
        // panel and the arrow unchanged.
        int i = ll_show_customer_data.getVisibility();
        switch (i) {
            case View.GONE:
                // GONE becomes VISIBLE with the down arrow, and VISIBLE becomes GONE with the up
                // arrow, so each tap on the contact header flips the panel.
                ll_show_customer_data.setVisibility(View.VISIBLE);
                tv_arrow.setBackgroundResource(R.drawable.next_down_new);
                break;
            case View.VISIBLE:
                ll_show_customer_data.setVisibility(View.GONE);
                tv_arrow.setBackgroundResource(R.drawable.next_up_new);
                break;
            default:
                break;
        }
    }

    /**
     * Submit and save differ only in the endpoint reached through newCommit or newSave. checkAll
     * shows a toast for the first missing field and returns false, so an incomplete form sends
     * nothing.
     */
    @OnClick(R.id.tv_commit)
    void commit(View view) {
        if (checkAll()) {
            newCommit();
        }
    }

    @OnClick(R.id.tv_save)
    void save(View view) {
        if (checkAll()) {
            newSave();
        }
    }

    @OnClick(R.id.tv_delete)
    void delete(View view) {

    }

    /**
     * The four selector handlers below each open a list dialog through a private method of the
     * same or a similar name. Overload resolution picks the no-argument version, so there is no
     * recursion.
     */
    @OnClick(R.id.ll_type_of_problem)
    void type(View view) {
        Type_of_Problem();
    }

    @OnClick(R.id.ll_defect_classification)
    void classification(View view) {

        classification();
    }

    @OnClick(R.id.ll_ifmodel)
    void ifmodel(View view) {
        ifmodel();
    }

    @OnClick(R.id.ll_defect_location)
    void location(View view) {
        location();
    }

    @OnClick(R.id.ll_upload)
    void upPhone(View view) {

        // Allows at most 9 images in total, and the picker is told how many remain. For example,
        // with 4 already chosen, max_select_count is 9 - 4 = 5. At 9, only the toast appears.
        if (mBitmapList.size() < 9) {
            exitApplication.setSize(mBitmapList.size());
            Intent intent = new Intent();
            intent.setClass(NewActivity.this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("max_select_count", 9 - mBitmapList.size());
            // Request code 50 is matched in onActivityResult, which hands the chosen paths to
            // DownImageTask.
            startActivityForResult(intent, 50);

        } else {
            Toast.makeText(activity, "最多只能上传九张", Toast.LENGTH_SHORT).show();
        }

    }

    @OnItemClick(R.id.gv_image)
    void image(int position) {
        // position comes from the ViewBinder's item listener and indexes mBitmapList directly.
        BigImageDialogChange(position);
    }

    @OnClick(R.id.ll_customer_time)
    void time(View view) {
        // The picker helper receives today's formatted date and the tv_customer_time view to write
        // into.
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(NewActivity.this, initEndDateTime);
        dateTimePicKDialog.dateTimePicKDialog(tv_customer_time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView and precede every field access below. init and
        // setType both dereference bound views.
        ButterKnife.bind(this);
        activity = this;
        if (getIntent() != null) {
            json = getIntent().getStringExtra("json");
            Log.e("huy", "新增=" + json);
        }
        title_name.setText("质量异议");
        // The option lists are filled here, before any selector can be tapped, so the dialogs
        // never open on empty lists.
        init();
        setType();
        setComplaintList();
        setIfModelList();
        setLocation();
    }

    private void setType() {
        typeList.clear();
        typeList.add("质量异议");
        typeList.add("重量异议");
        typeList.add("运输仓储问题");
        typeList.add("实物与提单不符");
        typeList.add("其他");

        // Only the problem type gets a default (the first entry). The other selectors get no text
        // here, so checkAll forces the user to pick them.
        tv_type_of_problem.setText(typeList.get(0));
    }

    //缺陷分类
    private void setComplaintList() {
        classificationList.clear();
        classificationList.add("表面质量问题");
        classificationList.add("机械性能问题");
        classificationList.add("板型");
        classificationList.add("几何尺寸");
        classificationList.add("化学成分不符");
    }

    //是否有模板
    private void setIfModelList() {
        ifmodelList.clear();
        ifmodelList.add("是");
        // ifmodelAbstract turns the first entry into "1" and the second into "0".
        ifmodelList.add("否");
    }

    //缺陷位置
    private void setLocation() {
        locationList.clear();
        locationList.add("上面");
        locationList.add("下面");
        locationList.add("左边");
        locationList.add("右边");
    }

    private void init() {
        // Needed before upPhone runs, which calls setSize on this object.
        exitApplication = (ExitApplication) getApplication();
        title_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageAdapter = new GridImageAdapter(NewActivity.this);
        gv_image.setAdapter(imageAdapter);

        // Configures the layout for a new entry: the delete action is hidden, the objection-number
        // row is shown, and the editable contract-number field replaces the read-only text.
        tv_delete.setVisibility(View.GONE);
        rl_objection_number.setVisibility(View.VISIBLE);
        tv_contract_number.setVisibility(View.GONE);
        ed_contract_number.setVisibility(View.VISIBLE);
        tv_customer_time.setText(initEndDateTime);
        ed_contract_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup fires whenever the text becomes exactly 10 characters long. Typing the
                // 10th character triggers it, and so does deleting back from 11 to 10. Pasting 12
                // characters does not.
                if (editable.length() == 10) {
                    getfinUserName(editable.toString());
                }
            }

        });

        mScroller.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent ev) {
                boolean banEvent = false;
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = x - mLastX;
                        int deltaY = y - mLastY;
                        mLastX = x;
                        mLastY = y;
                        // The listener reports the event as handled when horizontal travel beats
                        // vertical by more than 5 pixels. For example, deltaX = 20 and deltaY = 10
                        // gives 20 > 15, so it returns true. deltaX = 14 and deltaY = 10 gives 14
                        // > 15, which is false.
                        if (Math.abs(deltaX) > Math.abs(deltaY) + 5) {
                            banEvent = true;
                        }
                        break;
                    // ACTION_UP, ACTION_CANCEL and any other action except DOWN and MOVE return
                    // true and are consumed here.
                    default:
                        banEvent = true;
                        break;
                }


                // Returning true stops the ScrollView's own handling of that event. false lets it
                // scroll normally.
                return banEvent;
            }
        });
    }

    //获取图片链接
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        new sdCardToBitMapUtil();
        // This branch expects a "list" extra of image paths. It compresses each path, appends the
        // bitmaps, removes duplicates, re-encodes the whole list and refreshes the grid.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                mResults = data.getStringArrayListExtra("list");
                Log.e("huy", "图片数组=" + mResults.toString());
                ArrayList<Bitmap> bitList = new ArrayList<>();
                for (int i = 0; i < mResults.size(); i++) {
                    //将图片加入数组
                    Bitmap map1 = ImageCompressor.getInstance().compressImage(mResults.get(i));
                    bitList.add(map1);
                }
                for (int i = 0; i < bitList.size(); i++) {
                    mBitmapList.add(bitList.get(i));
                }
                //去除重复图片
                for (int i = 0; i < mBitmapList.size() - 1; i++) {
                    for (int j = mBitmapList.size() - 1; j > i; j--) {
                        if (mBitmapList.get(j).equals(mBitmapList.get(i))) {
                            mBitmapList.remove(j);
                        }
                    }
                }
                //对图片进行编码
                for (int i = 0; i < mBitmapList.size(); i++) {
                    byte[] iv = ImageCompressor.getInstance().comp(mBitmapList.get(i));//进行再次压缩
                    String image = Base64.encodeToString(iv, Base64.DEFAULT);
                    base64Images.add(image);
                }

                imageAdapter.setList(mBitmapList);
            }
        }
        // Code 50 is the picker started by upPhone. data is read only when the result is
        // RESULT_OK.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                List<String> chooseImageList = data.getStringArrayListExtra("select_result");
                if (chooseImageList != null && !chooseImageList.isEmpty()) {
                    // Decoding and encoding run off the main thread in DownImageTask, which also
                    // updates the grid when it finishes.
                    new DownImageTask().execute(chooseImageList);
                }
            }
            // Dismissed for any code-50 result, including a cancelled pick.
            if (proDialog != null) {
                proDialog.dismiss();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 弹出大图
     */
    private void BigImageDialogChange(final int position) {

        // Shows the tapped bitmap in a dialog with delete and cancel buttons. The dialog is stored
        // in alertDialog so both buttons can close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_quality, null);
        ImageView iv_show = (ImageView) view1.findViewById(R.id.iv_dialog_show);
        // position must be a valid index of mBitmapList. This holds because the grid adapter is
        // fed that same list.
        iv_show.setImageBitmap(mBitmapList.get(position));
        mPhotoViewAttacher = new PhotoViewAttacher(iv_show);
        // This local tv_delete belongs to the dialog layout and shadows the bound field of the
        // same name.
        TextView tv_delete = (TextView) view1.findViewById(R.id.tv_dialog_delete);
        TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_dialog_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the same index from both lists. This works only while the bitmap and
                // Base64 lists stay aligned entry for entry.
                mBitmapList.remove(position);
                base64Images.remove(position);
                imageAdapter.setList(mBitmapList);
                alertDialog.dismiss();
            }
        });
        builder.setView(view1);
        // show() both creates and displays the dialog. The result is kept so the button handlers
        // can dismiss it.
        alertDialog = builder.show();
    }


    /**
     * 根据合同号获取最终用户信息
     */
    private void getfinUserName(String factoryProductId) {
        // Stored so the lookup id is kept on the activity alongside the result fields.
        this.factoryProductId = factoryProductId;
        proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
        // The query carries the token, staff id, user name and the 10-character contract number
        // typed by the user.
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!queryFactoryProductInfo.action?" +
                "token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this)
                + "&name=" + Utils.getUserName(this) + "&factoryProductId=" + factoryProductId;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(bytes) decodes with the platform default charset.
                String Json = new String(responseBody);
                Log.e("huy", "===" + Json);
                JSONObject object = null;
                try {
                    object = new JSONObject(Json);
                    // The status is compared as the string "200", so a numeric or differently
                    // formatted status falls to the error toast.
                    if (object.getString("status").equals("200")) {
                        String data = object.getString("data");
                        // data is read as a string and parsed again, giving access to the nested
                        // object holding the product and user fields.
                        JSONObject json = new JSONObject(data);
                        String name = json.getString("finUserName");

                        //形成质量异议必须字段
                        companyCode = json.getString("companyCode");
                        finUserNum = json.getString("finUserNum");
                        prodCode = json.getString("prodCode");
                        prodName = json.getString("prodName");
                        shopSign = json.getString("shopSign");
                        sizeDesc = json.getString("sizeDesc");
                        orderWt = json.getString("orderWt");
                        // The server keys are ordUserName and ordUserNum, while the fields are
                        // named orderUserName and orderUserNum.
                        orderUserName = json.getString("ordUserName");
                        orderUserNum = json.getString("ordUserNum");
                        finUserName = name;
                        // These three EditTexts are what checkAll later requires to be non-empty,
                        // so a successful lookup satisfies those checks.
                        ed_last_user.setText(finUserName + "");
                        ed_dhyhdm_name.setText(orderUserName + "");
                        ed_dhyhdm_number.setText(orderUserNum + "");
                    } else {
                        Toast.makeText(NewActivity.this, "请输入正确的合同号", Toast.LENGTH_SHORT).show();
                    }
                    // The loading dialog is dismissed on both the success and error-status paths,
                    // as well as in the catch and in onFailure.
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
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
     * 问题类型
     */
    private void Type_of_Problem() {
        // The item click reads typeList at the clicked position, which matches because the adapter
        // was given that same list.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv_complaint = (MaxListView) view1.findViewById(R.id.lv_complaint);

        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(typeList);
        lv_complaint.setAdapter(complaintAdapter);
        lv_complaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_type_of_problem.setText(typeList.get(position));
                alertDialog.dismiss();
            }
        });

        builder.setView(view1);
        // Stored before show so the item listener can dismiss it. Opening another dialog later
        // replaces this reference.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 缺陷分类
     */

    private void classification() {
        // Same dialog layout as the problem-type picker, but backed by classificationList and
        // writing into tv_defect_classification.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv_complaint = (MaxListView) view1.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(classificationList);
        lv_complaint.setAdapter(complaintAdapter);
        lv_complaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_defect_classification.setText(classificationList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(view1);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 是否有模板
     */
    private void ifmodel() {
        // Writes the chosen yes/no label into tv_ifmodel, which ifmodelAbstract converts to 1 or
        // 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv_complaint = (MaxListView) view1.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(ifmodelList);
        lv_complaint.setAdapter(complaintAdapter);
        lv_complaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_ifmodel.setText(ifmodelList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(view1);
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * 缺陷位置
     */
    private void location() {
        // Uses locationList. The chosen label is only displayed, because the payloads built below
        // do not read tv_defect_location.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_quality_complaint, null);
        MaxListView lv_complaint = (MaxListView) view1.findViewById(R.id.lv_complaint);
        complaintAdapter = new ComplaintAdapter(activity);
        complaintAdapter.setList(locationList);
        lv_complaint.setAdapter(complaintAdapter);
        lv_complaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_defect_location.setText(locationList.get(position));
                alertDialog.dismiss();
            }
        });
        builder.setView(view1);
        alertDialog = builder.create();
        alertDialog.show();
    }


    //判断是否填写全
    private boolean checkAll() {
        // Checks the fields in a fixed order and stops at the first failure with its toast. Only
        // when every check passes does it return true.
        boolean isComplete = false;
        if (ed_contract_number.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入合同号", Toast.LENGTH_SHORT).show();
        } else if (ed_last_user.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入合同号获取最终用户", Toast.LENGTH_SHORT).show();
        } else if (ed_dhyhdm_name.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入订货用户", Toast.LENGTH_SHORT).show();
        } else if (ed_dhyhdm_number.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入订货用户代码", Toast.LENGTH_SHORT).show();
        } else if (tv_type_of_problem.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请选择问题类型", Toast.LENGTH_SHORT).show();//问题类型
        } else if (tv_defect_classification.getText().toString().length() < 1) {
            Toast.makeText(NewActivity.this, "请选择缺陷分类", Toast.LENGTH_SHORT).show();//缺陷分类
        } else if (tv_ifmodel.getText().toString().length() < 1) {
            Toast.makeText(NewActivity.this, "请选择是否有模版", Toast.LENGTH_SHORT).show();//是否有模板
        } else if (tv_customer_time.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();//时间
        } else if (ed_designated_area.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入货物存放地", Toast.LENGTH_SHORT).show();//指定存放区域
        } else if (ed_designated_packid.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入捆包号", Toast.LENGTH_SHORT).show();//捆包号
        } else if (ed_weight.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入抱怨量", Toast.LENGTH_SHORT).show();//抱怨重量
        } else if (ed_claim.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();//索赔金额
        } else if (ed_remark.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入产品用途", Toast.LENGTH_SHORT).show();//备注
        } else if (ed_detail_info.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入详细内容", Toast.LENGTH_SHORT).show();//事由
        } else if (ed_customer_contact.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入客户联系人", Toast.LENGTH_SHORT).show();//客户联系人
        } else if (ed_customer_phone.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入客户电话", Toast.LENGTH_SHORT).show();//客户电话
        } else if (ed_contact_unit.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入提出单位联系人", Toast.LENGTH_SHORT).show();//提出联系单位联系人
        } else if (ed_contact_unit_phone.getText().toString().trim().length() < 1) {
            Toast.makeText(NewActivity.this, "请输入单位电话", Toast.LENGTH_SHORT).show();//提出单位电话
        } else if (mBitmapList.size() < 3) {
            Toast.makeText(NewActivity.this, "请最少上传三张清晰的图片", Toast.LENGTH_SHORT).show();
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    /**
     * "是" maps to "1" and "否" maps to "0". Any other text returns the previous ifModelNum, which
     * is "" before any match.
     */
    private String ifmodelAbstract() {
        String s = tv_ifmodel.getText().toString().trim();
        switch (s) {
            case "是":
                ifModelNum = "1";
                break;
            case "否":
                ifModelNum = "0";
                break;
            default:
                break;
        }
        return ifModelNum;
    }

    /**
     * 缺陷不同对应的编码
     */
    private String bugtypeAbstract() {
        // Codes rise by 10 in list order. For example, "板型", the third entry, gives "30". Unknown
        // text returns the previous bugType.
        String b = tv_defect_classification.getText().toString().trim();
        switch (b) {
            case "表面质量问题":
                bugType = "10";
                break;
            case "机械性能问题":
                bugType = "20";
                break;
            case "板型":
                bugType = "30";
                break;
            case "几何尺寸":
                bugType = "40";
                break;
            case "化学成分不符":
                bugType = "50";
                break;
            default:
                break;
        }
        return bugType;
    }

    /**
     * 问题类型对应的编码
     */
    private String dissentAbstract() {
        // Besides returning the code, this sets dissentTypeNum, which the second dissentType put
        // in the payload builders reads. For example, the default first entry gives "Z".
        String a = tv_type_of_problem.getText().toString().trim();
        switch (a) {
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
            default:
                break;
        }
        return dissentTypeNum;
    }

    /**
     * 新增保存
     */
    private void newSave() {
        // The loading dialog is dismissed in both callbacks. Success also closes the activity when
        // the status is 200.
        proDialog = LoadingDialog.getInstance(NewActivity.this, "请稍后...", true);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("segNo", Utils.getSeg_no());//企业号
        // segName comes from the "loginInfo" preferences under "company", and defaults to "" when
        // absent.
        map.put("segName", getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));//企业简称
        map.put("uuid", "");//uuid
        map.put("customerId", "");//客户分类
        map.put("dissentId", "");//异议单号
        map.put("dissentSubId", "");//异议序号
        map.put("dissentStatus", "");//单据状态
        map.put("factoryProductId", ed_contract_number.getText().toString().trim());//规格单号
        // Strips the year, month and day characters, so text in the yyyy年MM月dd日 form becomes eight
        // digits in yyyyMMdd order.
        String mTime = tv_customer_time.getText().toString().trim().replace("年", "").replace("月", "").replace("日", "");//时间
        map.put("startDate", mTime);
        // packId is put again further down. HashMap keeps the later value, so the bundle number
        // typed by the user is what gets sent.
        map.put("packId", "");//捆包号
        map.put("packWeight", "");//捆包质量
        map.put("dissentQty", "");//抱怨量
        map.put("orderUserNum", ed_dhyhdm_number.getText().toString().trim());//订货用户代码
        map.put("orderUserName", ed_dhyhdm_name.getText().toString().trim());//订货用户名称.
        map.put("dissentType", dissentAbstract());//记录类型
        map.put("sizeDesc", sizeDesc);//尺寸说明
        map.put("orderWt", orderWt);//订货量
        map.put("storagePlace", ed_designated_area.getText().toString().trim());//存放族群
        // dissentType is overwritten with the same code that dissentAbstract just assigned. This
        // put must stay after that call because it reads the field the call updates.
        map.put("dissentType", dissentTypeNum);
        map.put("bugType", bugtypeAbstract());//缺陷分类
        map.put("customerPhone", ed_customer_phone.getText().toString().trim());//客户电话
        map.put("customerPers", ed_customer_contact.getText().toString().trim());// 客户名称
        map.put("ifModel", ifmodelAbstract());//是否有模板
        map.put("finUserName", ed_last_user.getText().toString().trim());//最终用户
        map.put("remark", ed_remark.getText().toString().trim());//备注
        map.put("dissentWeight", "");//异议量
        map.put("dissentAbstract", ed_detail_info.getText().toString().trim());//事由
        // Gson serialises this list as a JSON array of Base64 strings inside the payload.
        map.put("base64Images", base64Images);//图片集合
        map.put("productId", prodCode);//产品id
        map.put("packId", ed_designated_packid.getText().toString().trim());//捆包号
        map.put("dissentComplainWgt", ed_weight.getText().toString().trim());//抱怨重量
        map.put("amountCompensation", ed_claim.getText().toString().trim());//索赔金额
        map.put("companyCode", companyCode);
        map.put("finUserNum", finUserNum);
        map.put("prodName", prodName);
        map.put("shopSign", shopSign);
        map.put("proposerPers", ed_contact_unit.getText().toString().trim());//提出单位联系人
        map.put("proposerPhone", ed_contact_unit_phone.getText().toString().trim());//提出单位电话
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!save.action?token=" +
                Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this);
        Gson gson = new Gson();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The whole map travels as one form field, jsonData, holding the Gson JSON text.
        params.add("jsonData", gson.toJson(map));
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                try {
                    // The body is URL-decoded before parsing, so any '+' in it becomes a space and
                    // percent escapes are expanded.
                    String decode = URLDecoder.decode(Json, "UTF-8");
                    JSONObject json = new JSONObject(decode);
                    Log.e("huy", "json=" + json.toString());
                    switch (json.getString("status")) {
                        case "200":
                            // Status 200 closes the form and shows the server's msg. 500 shows msg
                            // but keeps the form open. Any other status shows nothing.
                            finish();
                            Toast.makeText(NewActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        case "500":
                            Toast.makeText(NewActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        default:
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
     * 新增提交
     */
    private void newCommit() {
        // Builds the same payload as newSave but posts to the saveAndSubmit action. The different
        // order of the puts has no effect on the HashMap contents.
        proDialog = LoadingDialog.getInstance(NewActivity.this, "请稍后...", true);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("segNo", Utils.getSeg_no());//企业号
        map.put("segName", getSharedPreferences("loginInfo", MODE_PRIVATE).getString("company", ""));//企业简称
        map.put("uuid", "");//uuid
        map.put("customerId", "");//客户分类
        map.put("dissentId", "");//异议单号
        map.put("dissentSubId", "");//异议序号
        map.put("dissentStatus", "");//单据状态
        map.put("factoryProductId", ed_contract_number.getText().toString().trim());//规格单号
        String mTime = tv_customer_time.getText().toString().trim().replace("年", "").replace("月", "").replace("日", "");//时间
        map.put("startDate", mTime);
        // As in newSave, this empty packId is replaced by the later put of the typed bundle
        // number.
        map.put("packId", "");//捆包号
        map.put("packWeight", "");//捆包质量
        map.put("dissentQty", "");//抱怨量
        map.put("dissentType", dissentAbstract());//记录类型.
        map.put("sizeDesc", sizeDesc);//尺寸说明
        map.put("orderWt", orderWt);//订货量
        map.put("orderUserNum", ed_dhyhdm_number.getText().toString().trim());//订货客户（订货用户代码）
        map.put("orderUserName", ed_dhyhdm_name.getText().toString().trim());//订货客户
        map.put("storagePlace", ed_designated_area.getText().toString().trim());//存放族群
        // Reads the code set by the dissentAbstract call above, so the key ends up with that
        // call's value.
        map.put("dissentType", dissentTypeNum);
        map.put("bugType", bugtypeAbstract());//缺陷分类
        map.put("customerPhone", ed_customer_phone.getText().toString().trim());//客户电话
        map.put("customerPers", ed_customer_contact.getText().toString().trim());// 客户名称
        map.put("ifModel", ifmodelAbstract());//是否有模板
        map.put("finUserName", ed_last_user.getText().toString().trim());//最终用户
        map.put("remark", ed_remark.getText().toString().trim());//备注
        map.put("dissentWeight", "");//异议量
        map.put("dissentAbstract", ed_detail_info.getText().toString().trim());//事由
        map.put("base64Images", base64Images);//图片集合
        map.put("productId", prodCode);//产品id
        map.put("packId", ed_designated_packid.getText().toString().trim());//捆包号
        map.put("dissentComplainWgt", ed_weight.getText().toString().trim());//抱怨重量
        map.put("amountCompensation", ed_claim.getText().toString().trim());//索赔金额
        map.put("companyCode", companyCode);
        map.put("finUserNum", finUserNum);
        map.put("prodName", prodName);
        map.put("shopSign", shopSign);
        map.put("proposerPers", ed_contact_unit.getText().toString().trim());//提出单位联系人
        map.put("proposerPhone", ed_contact_unit_phone.getText().toString().trim());//提出单位电话
        String url = ConstantData.ZLYY + "/baosteelOnlineMobile/afterSaleSupport/dissentEdit!saveAndSubmit.action?" +
                "token=" + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this);
        Gson gson = new Gson();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("jsonData", gson.toJson(map));
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                try {
                    String decode = URLDecoder.decode(Json, "UTF-8");
                    JSONObject json = new JSONObject(decode);
                    Log.e("huy", "json=" + json.toString());
                    // Responses are handled the same way as in newSave: 200 finishes the activity
                    // with the server message, and 500 only shows the message.
                    switch (json.getString("status")) {
                        case "200":
                            finish();
                            Toast.makeText(NewActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        case "500":
                            Toast.makeText(NewActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        default:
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

    @Override
    protected void onResume() {
        super.onResume();
        // An empty string means no gesture password is stored for this user, and the whole check
        // is skipped.
        String gesturePwd = PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
        if (!"".equals(gesturePwd)) {
            // With a gesture password set, verification opens whenever
            // LockService.isRunningForeground is false. Otherwise it opens only when
            // ExitApplication.isOpenVerify is set, and that flag is cleared so it fires once.
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(this).openVerify();
            } else {
                if (ExitApplication.isOpenVerify) {
                    ExitApplication.getInstance(this).openVerify();
                    ExitApplication.isOpenVerify = false;
                }
            }
        }
    }

    //选择本地图片
    class DownImageTask extends AsyncTask<List<String>, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the main thread before decoding starts and closed in
            // onPostExecute.
            DialogUtil.getInstance().showProgressDialog(NewActivity.this, "请稍后...");
        }

        @Override
        protected String doInBackground(List<String>... params) {
            ArrayList<Bitmap> list = new ArrayList<>();
            // Only params[0] is read, matching the single list passed by onActivityResult.
            for (int i = 0; i < params[0].size(); i++) {
                Bitmap map1 = ImageCompressor.getInstance().compressImage(params[0].get(i));
                list.add(map1);
            }
            // Bitmaps are appended first, then their Base64 forms are appended in the same order.
            // This keeps index i of both lists referring to the same image for the delete button.
            mBitmapList.addAll(list);

            List<String> liststr = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each bitmap goes through a second compression pass before Base64 encoding, so
                // the uploaded bytes come from comp rather than from the original file.
                byte[] iv = ImageCompressor.getInstance().comp(list.get(i));//进行再次压缩
                String image = Base64.encodeToString(iv, Base64.DEFAULT);
                liststr.add(image);
            }
            base64Images.addAll(liststr);

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground has appended the new entries, so the
            // grid shows the grown list.
            imageAdapter.setList(mBitmapList);
            DialogUtil.getInstance().cancelProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
