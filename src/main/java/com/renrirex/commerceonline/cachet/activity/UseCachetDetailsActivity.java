/*
 * Shows the details of one seal and certificate usage application, received as the parcelable
 * "data" extra, and fetches its approval chain from a web service to draw as a row of auditor
 * badges. Depending on the user's segment, the certificate type, the use type and the status, it
 * reveals a bottom panel where one photo can be picked before completing the record. Completion
 * uploads the photo as Base64 and then calls editSaleUse with status "99", which closes the screen
 * on success; withdrawal sends status "10" through the same call. Each network call runs on a
 * plain background thread and reports back through onSaveSuccess, onFail or onData, which switch
 * to the UI thread and dismiss the shared proDialog.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.cachet.bean.UseCachetBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the footer listener so that tapping the photo grid's footer opens the one-photo
 * picker.
 */
public class UseCachetDetailsActivity extends FragmentActivity implements OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    /**
     * Stays null when the launching intent has no "data" extra; in that case nothing is filled in
     * or fetched.
     */
    private UseCachetBean useCachetBean;
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView tv_top_value1;
    private TextView tv_top_value2;
    private TextView user_name;
    private TextView department;
    private TextView departure;
    private TextView manager_audit;
    private TextView seal_certificate_type;
    private TextView destination;
    private TextView appendix_two;
    private LinearLayout file_fujian;
    private LinearLayout linearlayout_fj1;
    private LinearLayout linearlayout_fj2;
    private RecyclerView mRecyclerView;
    private LinearLayout bottom;
    private LinearLayout foward_bg;
    private Button end_btn;
    /**
     * Replaced wholesale by the picker's result. Its size decides whether completion uploads
     * photos first or commits directly.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();
    /**
     * Filled only when the detail query answers with message "1". It stays null when the answer is
     * "0", and onData then shows the "no approval" toast.
     */
    private JSONArray jsonArr = null;
    /**
     * Shared by getData and endData. Whichever callback finishes first dismisses it if it is still
     * showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Container that onData clears and refills with one badge per approver.
     */
    private LinearLayout auditorLayout;

    /**
     * findViews must run before initListenter and initData, because both use the view fields that
     * it assigns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecachet_details);
        findViews();
        initListenter();
        initData();

    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        user_name = (TextView) findViewById(R.id.user_name);
        department = (TextView) findViewById(R.id.department);
        departure = (TextView) findViewById(R.id.departure);
        manager_audit = (TextView) findViewById(R.id.manager_audit);
        seal_certificate_type = (TextView) findViewById(R.id.seal_certificate_type);
        destination = (TextView) findViewById(R.id.destination);
        appendix_two = (TextView) findViewById(R.id.appendix_two);
        linearlayout_fj1 = (LinearLayout) findViewById(R.id.linearlayout_fj1);
        file_fujian = (LinearLayout) findViewById(R.id.file_fujian);
        linearlayout_fj2 = (LinearLayout) findViewById(R.id.linearlayout_fj2);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        foward_bg = (LinearLayout) findViewById(R.id.foward_bg);
        end_btn = (Button) findViewById(R.id.end_btn);
        auditorLayout = (LinearLayout) findViewById(R.id.tltodo_vacation);
        // The manager-audit row is shown only when the logged-in user's segment is one of these
        // two codes. It is hidden for every other segment.
        if (Utils.getSeg_no(UseCachetDetailsActivity.this).equals("00113") || Utils.getSeg_no(UseCachetDetailsActivity.this).equals("00177") ) {
            manager_audit.setVisibility(View.VISIBLE);
        } else {
            manager_audit.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for confirmation before withdrawing. Only the positive button sends status "10" with an
     * empty file name. No loading dialog is created here, so the callbacks dismiss only a dialog
     * that an earlier call left showing.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回这条申请单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                                comitdata("10","");
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Wires the header buttons, the result-file row and the complete button. These handlers
     * dereference useCachetBean when they fire.
     */
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // Leaving with the back button reports the same result code as a successful save.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });
        // Opens the file attached after processing. The bean's file path is joined with
        // ftp_file_name_after.
        linearlayout_fj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFtp(useCachetBean.getFile_path(),useCachetBean.getFtp_file_name_after());
            }
        });
        // The complete button always passes "99", so the photo check in endData applies whenever
        // its type and status match.
        end_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endData("99");
            }
        });
    }

    /**
     * For use type "20" with status "31" a photo is required: with tag "99" and an empty
     * selection, only a toast appears and nothing is sent. In every other case a loading dialog
     * opens, and then either each selected photo is uploaded or "99" is committed at once with an
     * empty file name. Example: use type "10", status "25", no photo leads straight to
     * comitdata("99","").
     */
    private void endData(final String tag) {
        if (useCachetBean.getUse_type().equals("20") && useCachetBean.getStatus().equals("31")) {
            if (mSelectImgList.size() < 1 && tag.equals("99")) {
                Toast.makeText(this, "请选择一张照片！", Toast.LENGTH_SHORT).show();
            }else{
                proDialog = LoadingDialog.getInstance(this,
                        getResources().getString(R.string.data_obtain), false);
                // Each photo gets its own upload thread, and each successful upload sends its own
                // completion request carrying that photo's generated name.
                if (mSelectImgList.size() > 0) {
                    for (ImageInfo imageInfo : mSelectImgList) {
                        uploadPhoto(imageInfo, useCachetBean.getSale_id());
                    }
                } else {
                    comitdata("99","");
                }
            }
        }else{
            proDialog = LoadingDialog.getInstance(this,
                    getResources().getString(R.string.data_obtain), false);
            if (mSelectImgList.size() > 0) {
                for (ImageInfo imageInfo : mSelectImgList) {
                    uploadPhoto(imageInfo, useCachetBean.getSale_id());
                }
            } else {
                comitdata("99","");
            }
        }
    }

    /**
     * Sends a status change for this application on a background thread. Success needs both a
     * top-level status of "1" and a data.message of "1"; anything else reports an error. The user
     * id comes from the logged-in user, not from the bean.
     */
    private void comitdata(final String tag, final String file_name_after) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("file_name_after", file_name_after);
                    json.put("sale_id", useCachetBean.getSale_id());
                    json.put("seg_no", useCachetBean.getSeg_no());
                    json.put("status", tag);
                    json.put("use_type", useCachetBean.getUse_type());
                    json.put("user_id", Utils.getUserId(UseCachetDetailsActivity.this));
                    Object regMsg = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "editSaleUse"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(regMsg.toString());
                    String status = result.getString("status");
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {
                            // The server's message_desc is preferred; the fixed text is used only
                            // when that key is absent.
                            onFail(data.has("message_desc") ? data.getString("message_desc") : "完结失败");
                        }
                    } else {
                        onFail("失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("失败！");
                }
            }
        }).start();
    }


    /**
     * Returns RESULT_OK with the launching intent to the caller, then closes the screen.
     */
    private void onSaveSuccess() {
        UseCachetDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = UseCachetDetailsActivity.this
                        .getIntent();
                setResult(RESULT_OK,
                        intent);
                finish();
            }
        });

    }

    /**
     * Shows s on the UI thread and leaves the screen open, so the user can act again after a
     * failure.
     */
    private void onFail(final String s) {
        UseCachetDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(UseCachetDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // getParcelableExtra returns null when the extra is missing, which skips showData
            // below.
            useCachetBean = getIntent().getParcelableExtra("data");
        }
        tite_tv.setText("印章证照使用管理详情");
        if (useCachetBean != null) {
            showData();
        }

    }

    /**
     * Fills the form, shows attachments, decides whether the completion panel appears, and then
     * always starts the approval query.
     */
    private void showData() {
        // The withdraw link appears only for status "20". Otherwise it keeps its visibility from
        // the layout.
        if (useCachetBean.getStatus().equals("20")) {
            tv_right.setText("撤回");
            tv_right.setVisibility(View.VISIBLE);

        }
        tv_top_value1.setText(useCachetBean.getSale_id());
        tv_top_value2.setText(useCachetBean.getStatus_desc());
        user_name.setText(useCachetBean.getCreate_person_name());
        // The view named department receives the creation date, not a department.
        department.setText(useCachetBean.getCreate_date());
        departure.setText(useCachetBean.getUse_type_desc());
        manager_audit.setText(useCachetBean.getManager_audit_name());
        seal_certificate_type.setText(useCachetBean.getSeal_certificate_type_desc());
        destination.setText(useCachetBean.getApplication());
        appendix_two.setText(useCachetBean.getFile_name_after());
        // The first attachment list clears the container and makes its section visible. The third
        // list is then appended to the same container without clearing it, so the section becomes
        // visible only through the first list.
        if(useCachetBean.getZixiang1() !=null && useCachetBean.getZixiang1().size()>0){
            linearlayout_fj1.setVisibility(View.VISIBLE);
            file_fujian.removeAllViews();
            for (final FileBean fileBean : useCachetBean.getZixiang1()) {
                addFile(fileBean, file_fujian);
            }
        }
        if(useCachetBean.getZixiang3() !=null && useCachetBean.getZixiang3().size()>0 ){
            for (final FileBean fileBean : useCachetBean.getZixiang3()) {
                addFile(fileBean, file_fujian);
            }
        }
        // The post-file row appears only when the bean has a non-empty file_name_after, which is
        // also the text shown in appendix_two.
        if(TextUtils.isEmpty(useCachetBean.getFile_name_after())){
            linearlayout_fj2.setVisibility(View.GONE);
        }else{
            linearlayout_fj2.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(useCachetBean.getApplication())){
            destination.setVisibility(View.GONE);
        }else{
            destination.setVisibility(View.VISIBLE);
        }
        // For these two segments the panel depends on the certificate type: types 60, 95, 71 and
        // 72 need status "21", while types 20, 45 and 93 need status "31". All other segments go
        // by use type: "10" with status "25" or "31", or "20" with status "31". Example: segment
        // "00177", use type "20", status "31" shows the panel, and endData then demands a photo.
        if (Utils.getSeg_no(UseCachetDetailsActivity.this).equals("00170") || Utils.getSeg_no(UseCachetDetailsActivity.this).equals("00176")) {
            if ((useCachetBean.getSeal_certificate_type().equals("60")  ||
                    useCachetBean.getSeal_certificate_type().equals("95") ||
                    useCachetBean.getSeal_certificate_type().equals("71") ||
                    useCachetBean.getSeal_certificate_type().equals("72") )
                    && useCachetBean.getStatus().equals("21")) {
                bottom.setVisibility(View.VISIBLE);
                foward_bg.setVisibility(View.VISIBLE);
                // The photo grid is set up only when the panel is shown. Otherwise mRecyclerView
                // keeps its layout visibility.
                initImgList();
            } else {
                if ((useCachetBean.getSeal_certificate_type().equals("20")  ||
                        useCachetBean.getSeal_certificate_type().equals("45") ||
                        useCachetBean.getSeal_certificate_type().equals("93") ) && useCachetBean.getStatus().equals("31")) {
                    bottom.setVisibility(View.VISIBLE);
                    foward_bg.setVisibility(View.VISIBLE);
                    initImgList();
                } else {
                    bottom.setVisibility(View.GONE);
                    foward_bg.setVisibility(View.GONE);
                }
            }
        } else {
            if (useCachetBean.getUse_type().equals("10") && (useCachetBean.getStatus().equals("25")
                    || useCachetBean.getStatus().equals("31"))) {
                bottom.setVisibility(View.VISIBLE);
                foward_bg.setVisibility(View.VISIBLE);
                initImgList();
            } else {
                if (useCachetBean.getUse_type().equals("20") && useCachetBean.getStatus().equals("31")) {
                    bottom.setVisibility(View.VISIBLE);
                    foward_bg.setVisibility(View.VISIBLE);
                    initImgList();
                } else {
                    bottom.setVisibility(View.GONE);
                    foward_bg.setVisibility(View.GONE);
                }
            }
        }
        getData();

    }
    /**
     * Shows the loading dialog, then asks for the approval details. The request uses sale_id as
     * approval_id and the submitter, not the current user, as user_id.
     */
    private void getData() {
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", useCachetBean.getSeg_no());
                    json.put("approval_id", useCachetBean.getSale_id());
                    json.put("user_id", useCachetBean.getSubmit_person());
                    Object regMsg = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "detailsApprovalOfficialSeals"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(regMsg.toString());
                    // Reading status through get().toString() lets a numeric 1 and a string "1"
                    // both match.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes=data.getString("message");
                        if("1".equals(mes)){
                            jsonArr = data.getJSONArray("zhuxiang");
                            onData();
                        }else if("0".equals(mes)){
                            // Message "0" means no approval chain; jsonArr keeps its previous
                            // value, which is null on the first load.
                            onData();
                        }else
                            onFail(data.getString("message_desc"));
                    } else {
                        // A top-level failure shows the server's msg field.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Rebuilds the approval badges on the UI thread. Every entry except the last uses the regular
     * item layout, and the last uses the end layout. Example: three entries give two regular
     * badges followed by one end badge.
     */
    private void onData() {
        UseCachetDetailsActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                auditorLayout.removeAllViews();
                if (jsonArr != null && jsonArr.length() != 0) {
                    for (int i = 0; i < jsonArr.length(); i++) {
                        // Both layouts are inflated on every pass, but only the one that matches
                        // the entry's position is added.
                        View v = LayoutInflater.from(UseCachetDetailsActivity.this).inflate(R.layout.item_detailed_for_travel, null);
                        final TextView tvPerson = (TextView) v.findViewById(R.id.approvel_person);

                        View v2 = LayoutInflater.from(UseCachetDetailsActivity.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        final TextView tvPersonEnd = (TextView) v2.findViewById(R.id.approvel_person_end);
                        try {
                            if (i != jsonArr.length() - 1) {
                                tvPerson.setText(jsonArr.getJSONObject(i).getString("auditor"));
                                // An entry whose ststus reads "已审批" gets the highlighted
                                // background; any other value gets the default one.
                                if (!TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("ststus")) && jsonArr.getJSONObject(i).getString("ststus").equals("已审批")) {
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg));

                                } else {
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));

                                }
                                auditorLayout.addView(v);

                            } else {
                                tvPersonEnd.setText(jsonArr.getJSONObject(i).getString("auditor"));
                                if (!TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("ststus")) && jsonArr.getJSONObject(i).getString("ststus").equals("已审批")) {
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg));

                                } else {
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));

                                }
                                auditorLayout.addView(v2);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Runs when the array is null or empty, so the layout stays cleared.
                    Toast.makeText(UseCachetDetailsActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Set by checkFtp on the UI thread and read by its background thread as the viewer title, so a
     * later tap overwrites it.
     */
    private String attachmentName;

    /**
     * Inflates one attachment row, passing the parent for layout parameters but not attaching to
     * it. The row is then appended after the existing children. Tapping it opens the file from the
     * bean's path and FTP name.
     */
    private void addFile(final FileBean fileBean,
                         ViewGroup ll_attach){
        View convertView;
        convertView = LayoutInflater.from(UseCachetDetailsActivity.this).inflate(R.layout.attachment_item_layout,ll_attach,false);
        TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);
        tv_attachment_name.setText(fileBean.getFile_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFtp(fileBean.getFile_path(),fileBean.getFtp_file_name());
            }
        });

        ll_attach.addView(convertView,ll_attach.getChildCount());
    }
    /**
     * The path and name are concatenated with no separator, so file_path must already end with
     * one. The extension is the text after the last dot: "dir/" with "a.b.pdf" gives the URL
     * "dir/a.b.pdf" and the extension "pdf". A name without a dot yields lastIndexOf -1, and
     * substring(0) returns the whole name. Only types that EnClosure reports as convertible are
     * opened.
     */
    private void checkFtp(String file_path,String  ftp_file_name){
        final   EnClosure enClosure  =new EnClosure(file_path +ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1),ftp_file_name);
        final  String url;
        url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        if (enClosure.canParase2Html()) {
            //可在移动端直接打开
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                        // The loader service takes the attachment URL inside a JSON string passed
                        // as urlJson, and answers with filePath and status.
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        String path = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                        JSONObject json = new JSONObject(path);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // Status "1" with a non-empty path opens the viewer, and an empty path
                        // shows the server's msg. Other statuses give the user no feedback.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(UseCachetDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }
    /**
     * Builds a new adapter over the current selection every time, so a list replaced in
     * onActivityResult is shown. The grid has three columns.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        //列表
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(UseCachetDetailsActivity.this, 3);
        gridLayoutManager.setOrientation(FullGridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        OnePhotoRecyclerViewAdapter imgListAdapter = new OnePhotoRecyclerViewAdapter(mSelectImgList,
                UseCachetDetailsActivity.this, 1);
        imgListAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    /**
     * Called by the adapter when its footer is tapped.
     */
    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    /**
     * Passes the current selection and a photo count of 1. The result returns through
     * onActivityResult with request code 10001.
     */
    private void gotoPhotoPicker() {
        Intent intent = new Intent(UseCachetDetailsActivity.this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        intent.putExtra("photoCount", 1);
        startActivityForResult(intent, 10001);
    }


    /**
     * Acts only on RESULT_OK for request code 10001 with non-null data. Other results leave the
     * selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:      //选择图片
                    if (data != null) {
                        ArrayList<ImageInfo> arrayList = data.getParcelableArrayListExtra("selectedImglist");
                        // The field now points at the picker's list, so initImgList rebuilds the
                        // adapter to bind the grid to it.
                        mSelectImgList = arrayList;
                        initImgList();
                    }
                    break;
            }
        }

    }
    /**
     * Uploads one photo for the application on a background thread, using the logged-in user's
     * segment and id. The file name comes from the current time in milliseconds, so 12345 gives
     * "12345.jpg". A successful upload commits "99" with that same name, which links the completed
     * record to the uploaded file.
     */
    private void uploadPhoto(final ImageInfo imageInfo, final String approval_id) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(UseCachetDetailsActivity.this));
                    json.put("user_id", Utils.getUserId(UseCachetDetailsActivity.this));
                    json.put("approval_id", approval_id);
                    json.put("file_type", "0");
                    json.put("entry_flag", "1.1");
                    json.put("remark", "");
                    json.put("status", "31");
                    String file_name_after =  System.currentTimeMillis()+".jpg";
                    json.put("file_name", file_name_after);
                    // The image path is first passed through getPublishImagePath, and that result
                    // is encoded as a Base64 string for the datastr field.
                    String data_str = ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo.getImageFile().getAbsolutePath()));
                    json.put("datastr", data_str);
                    json.put("file_code_ex", "");
                    json.put("ftpFileName", "");
                    Object xml = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "saleUserFileUpload"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(xml.toString());
                    String status = result.getString("status");
                    // Success again needs both a top-level status of "1" and a data.message of
                    // "1". Every failure path shows the same upload-failed text.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String codek = data.getString("message");
                        if ("1".equals(codek)) {
                            comitdata("99",file_name_after);
                        } else {
                            onFail("上传失败!");
                        }
                    } else {
                        onFail("上传失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("上传失败！");
                }
            }
        }).start();
    }

}
