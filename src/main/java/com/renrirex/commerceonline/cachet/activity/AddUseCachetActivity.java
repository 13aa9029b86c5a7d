/*
 * Creates or edits a seal and certificate usage application: the user picks a use type, a seal or
 * certificate type and, for some segments, a company approver, types a reason, and attaches photos
 * and, for one segment, document files. Saving runs insertSaleUse or updateSaleUse on a worker
 * thread, and the id the server returns drives the rest of the chain. Each photo is uploaded if it
 * is new and then registered through saleUserFileUpload. The last registration starts uploading
 * local attachments one at a time through uploadHandler, and the last upload either submits the
 * application (submitSaleUse) or finishes with RESULT_OK. The fields isCommit, tag, useCachetBean,
 * approvalId, pickedFileList, uploadFileIndex and uploadedPhotoCount are shared along this chain.
 * The screen can also revoke an application, preview attachments after server-side transcoding and
 * delete attachments.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.cachet.adapter.FileAdapter;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.cachet.bean.FtpBean;
import com.renrirex.commerceonline.cachet.bean.SaleUseTypeBean;
import com.renrirex.commerceonline.cachet.bean.SelectCompanyApproverBean;
import com.renrirex.commerceonline.cachet.bean.UseCachetBean;
import com.renrirex.commerceonline.cachet.utils.FileUploadUtil;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the footer-click listener so that the add tile in the photo grid opens the photo
 * picker.
 */
public class AddUseCachetActivity extends FragmentActivity implements OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    private Button btn_left;

    private TextView tite_tv, tv_right;
    private TextView usetype_select;
    private TextView seal_certificate_type_select;
    private EditText cause;
    /**
     * Photos shown in the grid. An entry with an empty URL is a new local photo that still has to
     * be uploaded. An entry with a URL is already on the server. onActivityResult replaces this
     * list with the picker's result.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    /**
     * Pairs the file_code_ex URL of each existing photo with its FTP file name, so uploadPhoto can
     * send ftpFileName again when it re-registers that photo.
     */
    private ArrayList<FtpBean> ftpBeanArrayList = new ArrayList<>();
    private Button save_btn;
    private Button comit_btn;
    private Button import_btn;
    protected LoadingDialog proDialog;
    /**
     * Holds "add" or another value from the intent. saveData treats anything other than "add" as
     * an edit, and initData calls equals on it, so the intent must supply it.
     */
    private String tag = "";
    private String use_type = "";
    private String seal_certificate_type = "";
    private String seal_certificate_type_desc = "";
    /**
     * Volatile because upload callbacks on network threads write it and uploadPhoto reads it.
     */
    private volatile String file_path = "";
    /**
     * Status sent with each photo registration. It stays "10" for a new application and becomes
     * the record's status when editing.
     */
    private String status = "10";
    /**
     * Set by the save or commit button before saveData runs. The end of the asynchronous chain
     * reads it to decide between submitting and only finishing.
     */
    private boolean isCommit = false;
    private AlertDialog delDialog;
    /**
     * Approver code. saveData requires it and sends it only when the segment number is 00113 or
     * 00177.
     */
    private String manager_audit = "";

    /**
     * Request codes for the pickers; the photo picker instead uses the literal 10001, and
     * onActivityResult switches on both.
     */
    public static final int REQUEST_CODE_PICK_PAYSTYLE = 1002;
    public static final int REQUEST_CODE_PICK_CACHETYPE = 1003;
    public static final int REQUEST_CODE_PICK_FILE = 1004;
    public static final int REQUEST_CODE_PICK_COMPANY = 1005;

    private RecyclerView mRecyclerView;
    private UseCachetBean useCachetBean;
    private ListView listView;
    private TextView appendix_one, appendix_two;
    private LinearLayout linearlayout_fj1, linearlayout_fj2;
    private RelativeLayout fileLayout;
    private RelativeLayout CompanyApprovers;
    private TextView companyapprover_select;
    private FileAdapter fileAdapter;

    // 用于存储即将上传的文件list
    private List<String> pickedFileList;

    // 当前正在上传第几个文件
    private int uploadFileIndex;

    // 已完成登记的照片数量
    private volatile int uploadedPhotoCount;

    /**
     * Id returned by the save call, kept so that uploadHandler can pass it to each sequential
     * attachment upload and to commitData after the last one.
     */
    private String approvalId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before listeners are attached and before initData fills them, hence
        // this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_usecachet);
        initViews();
        initListener();
        initData();
    }

    /**
     * Binds every widget field; initListener and initData dereference these, so it must run first.
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        usetype_select = (TextView) findViewById(R.id.usetype_select);
        seal_certificate_type_select = (TextView) findViewById(R.id.seal_certificate_type_select);
        cause = (EditText) findViewById(R.id.cause);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        save_btn = (Button) findViewById(R.id.save_btn);
        comit_btn = (Button) findViewById(R.id.comit_btn);
        import_btn = (Button) findViewById(R.id.import_btn);
        listView = (ListView) findViewById(R.id.fileListView);
        appendix_one = (TextView) findViewById(R.id.appendix_one);
        appendix_two = (TextView) findViewById(R.id.appendix_two);
        linearlayout_fj1 = (LinearLayout) findViewById(R.id.linearlayout_fj1);
        linearlayout_fj2 = (LinearLayout) findViewById(R.id.linearlayout_fj2);
        fileLayout = (RelativeLayout) findViewById(R.id.fileLayout);
        CompanyApprovers = (RelativeLayout) findViewById(R.id.CompanyApprovers);
        companyapprover_select = (TextView) findViewById(R.id.companyapprover_select);
    }

    /**
     * Asks for confirmation before revoking; only the positive button calls endData, with the
     * status "00".
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销这条申请单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        endData("00");
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends editSaleUse with the given status on a worker thread, using the record from the
     * intent; the revoke entry point is shown only in edit mode. Success needs both status "1" and
     * data.message "1", and then the activity finishes with RESULT_OK. Any other outcome shows a
     * toast and leaves the screen open. The parameter tag shadows the field of the same name.
     */
    private void endData(final String tag) {
        // The loading dialog is created on the UI thread before the worker starts; onSaveSuccess
        // and onFail dismiss it.
        proDialog = LoadingDialog.getInstance(AddUseCachetActivity.this, AddUseCachetActivity.this.getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("file_name_after", useCachetBean.getFile_name_after());
                    json.put("sale_id", useCachetBean.getSale_id());
                    json.put("seg_no", useCachetBean.getSeg_no());
                    json.put("status", tag);
                    json.put("use_type", useCachetBean.getUse_type());
                    json.put("manager_audit", useCachetBean.getUse_type());
                    json.put("user_id", Utils.getUserId(AddUseCachetActivity.this));
                    // The blocking web-service call runs here, off the UI thread; its result is
                    // parsed as JSON text.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "editSaleUse"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        String mes = result.getJSONObject("data").getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {
                            onFail("撤销失败！");
                        }
                    } else {
                        onFail("撤销失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("提交失败！");
                }
            }
        }).start();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });

        usetype_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSelectSaleUseStyle();
            }
        });

        companyapprover_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectCompanyApprover();
            }
        });

        seal_certificate_type_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSelectCacheType();
            }
        });

        linearlayout_fj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previews the record's main file, joining its stored path with its pre-rename
                // file name in checkFtp.
                checkFtp(useCachetBean.getFile_path(), useCachetBean.getFile_name_before());
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCommit must be set before saveData, because the upload chain it starts reads
                // the flag only when it ends.
                isCommit = false;
                saveData();
            }
        });

        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same chain as save, but with isCommit true; saveData then also requires at least
                // one photo.
                isCommit = true;
                saveData();
            }
        });

        import_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFilePicke();
            }
        });
    }

    // 唤起文件选择页面进行文件选择
    private void startFilePicke() {
        // Opens a multi-select file picker limited to 10 files and to the listed document
        // extensions. It passes a size threshold of 3 * 1024 * 1024 = 3145728 bytes with
        // withIsGreater(false). The chosen paths come back to onActivityResult under
        // REQUEST_CODE_PICK_FILE.
        new LFilePicker()
                .withActivity(AddUseCachetActivity.this)
                .withRequestCode(REQUEST_CODE_PICK_FILE)
                .withTitle("文件选择")
                .withIconStyle(0)
                .withMutilyMode(true)
                .withMaxNum(10)
                .withNotFoundBooks("至少选择一个文件")
                .withIsGreater(false)
                .withFileSize(3 * 1024 * 1024)
                .withChooseMode(true)
                .withFileFilter(new String[]{"tif", "doc", "docx","xlsx", "ppt", "pptx", "txt", "xls", "pdf", "wps", "et", "dps", "html", "htm", "rtf"})
                .start();
    }

    /**
     * Fills the form from the Parcelable "data" extra when one is present, sets the
     * segment-dependent visibility, builds the attachment adapter and finally the photo grid.
     */
    private void initData() {
        tite_tv.setText("印章证照使用管理录入");
        tag = getIntent().getStringExtra("tag");
        useCachetBean = getIntent().getParcelableExtra("data");
        tv_right.setText("撤销");
        // The revoke action is shown only for the exact tag "edit".
        if (tag.equals("edit")) {
            tv_right.setVisibility(View.VISIBLE);
        }

        // The attachment section is shown only for segment 00101, but the adapter is built for
        // every segment, so startUploadPickedFile can always read it.
        if (Utils.getSeg_no(this).equals("00101")) {
            fileLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        } else {
            fileLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

        // Same segment test as the approver validation in saveData, so the approver row is visible
        // exactly when a value for it is required.
        if ((Utils.getSeg_no(this).equals("00113"))||(Utils.getSeg_no(this).equals("00177"))) {
            CompanyApprovers.setVisibility(View.VISIBLE);
        } else {
            CompanyApprovers.setVisibility(View.GONE);
        }

        // Created even without a record, so that a new application still gets an empty, working
        // adapter for picked files.
        List<FileAdapter.PickedFileBean> fileList = new ArrayList<>();
        if (useCachetBean != null) {
            usetype_select.setText(useCachetBean.getUse_type_desc());
            use_type = useCachetBean.getUse_type();

            companyapprover_select.setText(useCachetBean.getManager_audit_name());
            manager_audit = useCachetBean.getManager_audit();

            cause.setText(useCachetBean.getApplication());
            status = useCachetBean.getStatus();
            seal_certificate_type_select.setText(useCachetBean.getSeal_certificate_type_desc());
            seal_certificate_type = useCachetBean.getSeal_certificate_type();
            seal_certificate_type_desc = useCachetBean.getSeal_certificate_type_desc();
            // Cleared before refilling so the photo list and the FTP pairing stay in step, one
            // FtpBean per ImageInfo.
            mSelectImgList.clear();
            ftpBeanArrayList.clear();
            // Existing photos get their URL set, which marks them as already uploaded. Their image
            // file comes from the image loader's disk cache for that URL.
            if (useCachetBean.getZixiang1() != null && useCachetBean.getZixiang1().size() > 0) {
                for (FileBean fileBean : useCachetBean.getZixiang1()) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setUrl(fileBean.getFile_code_ex());
                    imageInfo.setImageFile(ImageLoader.getInstance().getDiskCache().get(fileBean.getFile_code_ex()));
                    mSelectImgList.add(imageInfo);
                    FtpBean ftpBean = new FtpBean();
                    ftpBean.setFile_code_ex(fileBean.getFile_code_ex());
                    ftpBean.setFtpFileName(fileBean.getFtpFileName());
                    ftpBeanArrayList.add(ftpBean);
                }
            }
            // Existing attachments get a path of file_path + ftp_file_name, for example "dir/" +
            // "a.pdf" becomes "dir/a.pdf". The server ids needed for deletion are copied onto each
            // row.
            if (useCachetBean.getZixiang3() != null) {
                for (FileBean fileBean : useCachetBean.getZixiang3()) {
                    String filePath = fileBean.getFile_path() + fileBean.getFtp_file_name();
                    FileAdapter.PickedFileBean pickedFileBean = new FileAdapter.PickedFileBean(filePath, fileBean.getFile_name());
                    pickedFileBean.setFileNo(fileBean.getFile_no());
                    pickedFileBean.setFtpFileName(fileBean.getFtpFileName());
                    pickedFileBean.setApplyId(fileBean.getDocument_no());
                    pickedFileBean.setSegNo(fileBean.getSeg_no());
                    fileList.add(pickedFileBean);
                }
            }
        }
        fileAdapter = new FileAdapter(fileList);
        // 这里设置附件列表的回调监听，预览和删除
        fileAdapter.setFileCallback(new FileAdapter.FileCallback() {
            @Override
            public void onFilePreview(int position, String filePath) {
                String filePathPre = filePath.substring(0, filePath.lastIndexOf("/") + 1);
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                checkFtp(filePathPre, fileName);
            }

            @Override
            public void onFileDel(int position, String filePath) {
                showDelDialog(position, filePath);
            }
        });
        listView.setAdapter(fileAdapter);

        // Built after mSelectImgList is filled, because the adapter is given that list.
        initImgList();
    }

    /**
     * Checks in order: use type, then the approver for segments 00113 and 00177, then a non-blank
     * reason, then at least one photo, but only when committing. The first failing check shows a
     * toast and nothing is sent. If all pass, the save request runs on a worker thread.
     */
    private void saveData() {
        if (TextUtils.isEmpty(use_type)) {
            Toast.makeText(AddUseCachetActivity.this, "使用类型不能为空！", Toast.LENGTH_SHORT).show();
        } else if (((Utils.getSeg_no(this).equals("00113"))||(Utils.getSeg_no(this).equals("00177"))) && (TextUtils.isEmpty(manager_audit))) {
                Toast.makeText(AddUseCachetActivity.this, "请选择公司审批人！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cause.getText().toString().trim())) {
            Toast.makeText(AddUseCachetActivity.this, "申请事由不能为空！", Toast.LENGTH_SHORT).show();
        }
        else if (isCommit && mSelectImgList.size() < 1) {
            Toast.makeText(AddUseCachetActivity.this, "请选择一张照片！", Toast.LENGTH_SHORT).show();
        } else {
            proDialog = LoadingDialog.getInstance(AddUseCachetActivity.this, AddUseCachetActivity.this.getResources().getString(R.string.data_obtain), false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("user_id", Utils.getUserId(AddUseCachetActivity.this));
                        json.put("application", cause.getText().toString().trim());
                        json.put("use_type", use_type);
                        json.put("seal_certificate_type", seal_certificate_type);
                        // "add" calls insertSaleUse with the user's own segment. Any other tag
                        // calls updateSaleUse with the record's sale_id, status and segment. The
                        // approver test uses the user's segment when adding and the record's
                        // segment when editing.
                        String method = "";
                        if (tag.equals("add")) {
                            method = "insertSaleUse";
                            json.put("seg_no", Utils.getSeg_no(AddUseCachetActivity.this));
                            if ((Utils.getSeg_no(AddUseCachetActivity.this).equals("00113"))||(Utils.getSeg_no(AddUseCachetActivity.this).equals("00177"))) {
                                json.put("manager_audit", manager_audit);
                            }
                        } else {
                            method = "updateSaleUse";
                            json.put("sale_id", useCachetBean.getSale_id());
                            json.put("status", useCachetBean.getStatus());
                            json.put("seg_no", useCachetBean.getSeg_no());
                            if ((useCachetBean.getSeg_no().equals("00113"))||(useCachetBean.getSeg_no().equals("00177"))) {
                                json.put("manager_audit", manager_audit);
                            }
                        }
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // The non-empty data string returned here becomes the document or approval
                        // id for every photo and attachment that follows; an empty string counts
                        // as a failed save.
                        if ("1".equals(result.getString("status"))) {
                            String joData = result.getString("data");
                            if (!"".equals(joData)) {
                                // The counter is reset before the loop so that uploadPhoto reaches
                                // the list size exactly once. Photos get 1-based numbers, so three
                                // photos are sent as 1, 2 and 3. With no photos, the chain goes
                                // straight to the attachments.
                                if (mSelectImgList.size() > 0) {
                                    uploadedPhotoCount = 0;
                                    int index = 1;
                                    for (ImageInfo imageInfo : mSelectImgList) {
                                        uploadImage(imageInfo, index, joData);
                                        index++;
                                    }
                                } else {
                                    startUploadPickedFile(joData);
                                }
                            } else {
                                onFail("保存失败!");
                            }
                        } else {
                            // When status is not "1", the server's own msg text is shown.
                            onFail(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    /**
     * Submits the saved application through submitSaleUse; success needs status "1" and data equal
     * to "1". It opens no loading dialog of its own; onSaveSuccess or onFail dismisses the one
     * saveData opened.
     */
    private void commitData(final String sale_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddUseCachetActivity.this));
                    json.put("user_id", Utils.getUserId(AddUseCachetActivity.this));
                    json.put("sale_id", sale_id);
                    json.put("user_name", Utils.getUserName(AddUseCachetActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "submitSaleUse"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        String joData = result.getString("data");
                        if ("1".equals(joData)) {
                            onSaveSuccess();
                        } else {
                            onFail("提交失败！");
                        }
                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("提交失败！");
                }
            }
        }).start();
    }

    /**
     * Registers one photo with saleUserFileUpload. It is synchronized on the activity, so
     * registrations coming from the save thread and from network callback threads run one at a
     * time, and the counter increment is never interleaved.
     */
    private synchronized void uploadPhoto(ImageInfo imageInfo, String approval_id, String file_path, int index) {
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(AddUseCachetActivity.this));
            json.put("user_id", Utils.getUserId(AddUseCachetActivity.this));
            json.put("approval_id", approval_id);
            json.put("file_type", "0");
            json.put("entry_flag", "1.1");
            json.put("remark", "");
            json.put("status", status);
            // A new photo, with an empty URL, is sent with a timestamp file name, its Base64 image
            // data and a file_code_ex built from the segment number and the name uploadImage
            // stored on it. An existing photo reuses the last segment of its URL as its name and
            // sends no image data.
            if (imageInfo.getUrl().equals("")) {
                json.put("file_name", System.currentTimeMillis() + ".jpg");
                json.put("ftpFileName", "");
                json.put("datastr", ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo.getImageFile().getAbsolutePath())));
                json.put("file_code_ex", "http://images.service.example/pss/gmzfhd_img/" + Utils.getSeg_no() + "/" + imageInfo.getFile_name());
            } else {
                String url = imageInfo.getUrl();
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                json.put("file_name", fileName);
                json.put("datastr", "");
                // Looks up the FTP name by matching URL. If several entries match, the last one
                // written wins; if none match, ftpFileName is not sent at all.
                for (FtpBean ftpBean : ftpBeanArrayList) {
                    if (ftpBean.getFile_code_ex().equals(url)) {
                        json.put("ftpFileName", ftpBean.getFtpFileName());
                    }
                }
                json.put("file_code_ex", url);
            }
            Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "saleUserFileUpload"), CustomerVisitActivity.URL);

            Log.e("图片上传",result.toString());
            // Only the photo whose registration completes last moves on to the attachments. The
            // others only register their photo.
            if (++uploadedPhotoCount == mSelectImgList.size()) {
                // For example, with three photos the counter goes 1, 2, 3, and only the call that
                // brings it to 3 moves on to the attachments.
                startUploadPickedFile(approval_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the content of a new photo through NetWork as a one-element JSON array, then
     * registers it with uploadPhoto whether the upload succeeded or failed. Existing photos skip
     * the upload and are registered at once. The lock covers only building and sending the
     * request; the callback runs later, outside it.
     */
    private synchronized void uploadImage(final ImageInfo imageInfo, final int index, final String document_no) {
        JSONArray jsonArray = new JSONArray();
        String file_name = "";
        try {
            JSONObject param = new JSONObject();
            param.put("seg_no", Utils.getSeg_no());
            param.put("user_id", Utils.getUserId(AddUseCachetActivity.this));
            param.put("function_type", "yhzf");
            // The one-argument URLEncoder.encode uses the platform's default charset.
            param.put("function_type_desc", URLEncoder.encode("用户走访"));
            param.put("document_no", document_no);
            param.put("file_path", "");
            // Named from the current time in milliseconds plus ".jpg".
            file_name = System.currentTimeMillis() + ".jpg";
            param.put("file_name", file_name);
            param.put("file_type", "");
            param.put("entry_from_flag", "1.1");
            // Carries the 1-based position of the photo that saveData passes in.
            param.put("file_no", String.valueOf(index));
            param.put("file_status", String.valueOf(1));
            param.put("datastr", imageInfo.getUrl().equals("") ? ICRYBitmapUtil.getImageBase64String(imageInfo.getImageFile().getAbsolutePath()) : "");
            jsonArray.put(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (imageInfo.getUrl().equals("")) {
            // Stored on the photo so that uploadPhoto can build file_code_ex from the same name.
            imageInfo.setFile_name(file_name);
            NetWork.getInstance().sendRequest("", jsonArray.toString(), new NetWorkCallback() {
                @Override
                public void success(String responseString, Response response, Object... args) {
                    Log.i("ReferencePrice", responseString);
                    BaseResponse baseResponse = new Gson().fromJson(responseString, new TypeToken<BaseResponse>() {
                    }.getType());
                    if (baseResponse.getStatus().equals("1")) {
                        // Updated only on a "1" status; otherwise the shared field keeps whatever
                        // value it had before.
                        file_path = (String) baseResponse.getData();
                    }
                    uploadPhoto(imageInfo, document_no, file_path, index);
                }

                @Override
                public void fail(int code, String message, Object... args) {
                    uploadPhoto(imageInfo, document_no, file_path, index);
                }
            });
        } else {
            uploadPhoto(imageInfo, document_no, file_path, index);
        }
    }

    /**
     * Can be called from worker threads because it posts to the UI thread. There it dismisses the
     * dialog, returns RESULT_OK with the launching intent and closes the screen.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                AddUseCachetActivity.this.setResult(RESULT_OK, intent);
                AddUseCachetActivity.this.finish();
            }
        });
    }

    /**
     * Posts to the UI thread, dismisses the dialog if it is showing and shows the message; the
     * activity stays open so the user can retry.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddUseCachetActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter on each call, because onActivityResult swaps in a new list object that
     * an old adapter would not see. The grid has 3 columns and a limit of 6 photos.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(AddUseCachetActivity.this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        OnePhotoRecyclerViewAdapter imgListAdapter = new OnePhotoRecyclerViewAdapter(mSelectImgList, AddUseCachetActivity.this, 6);
        imgListAdapter.setOnFooterViewClickListener(AddUseCachetActivity.this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    /**
     * Sends the current selection so the picker starts from it. The limit of 6 matches the grid
     * adapter, and the result returns under code 10001.
     */
    private void gotoPhotoPicker() {
        Intent intent = new Intent(AddUseCachetActivity.this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        intent.putExtra("photoCount", 6);
        startActivityForResult(intent, 10001);
    }

    private void goToSelectSaleUseStyle() {
        Intent intent = new Intent(this, SaleUseStyleActivity.class);
        intent.putExtra("title", "使用类型");
        startActivityForResult(intent, REQUEST_CODE_PICK_PAYSTYLE);
    }
    private void goToSelectCompanyApprover() {
        Intent intent = new Intent(this, SelectCompanyApproverActivity.class);
        intent.putExtra("title", "选择公司审批人");
        startActivityForResult(intent, REQUEST_CODE_PICK_COMPANY);
    }

    /**
     * Passes the current type and description so the picker can show the existing choice.
     */
    private void goToSelectCacheType() {
        Intent intent = new Intent(this, CacheTypeActivity.class);
        intent.putExtra("seal_certificate_type", seal_certificate_type);
        intent.putExtra("seal_certificate_type_desc", seal_certificate_type_desc);
        startActivityForResult(intent, REQUEST_CODE_PICK_CACHETYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PAYSTYLE:
                    // The description is shown to the user and the code value is what saveData
                    // sends as use_type.
                    SaleUseTypeBean useTypeBean = data.getExtras().getParcelable("typeBean");
                    usetype_select.setText(useTypeBean.getCode_desc());
                    use_type = useTypeBean.getCode_value();
                    break;
                case REQUEST_CODE_PICK_COMPANY:
                    SelectCompanyApproverBean CompanyApproverBean = data.getExtras().getParcelable("typeBean");
                    companyapprover_select.setText(CompanyApproverBean.getManager_audit_name());
                    // Stores the approver code that the segment 00113 and 00177 checks in saveData
                    // rely on.
                    manager_audit = CompanyApproverBean.getManager_audit();
                    break;
                case REQUEST_CODE_PICK_CACHETYPE:
                    seal_certificate_type = data.getStringExtra("seal_certificate_type");
                    seal_certificate_type_desc = data.getStringExtra("seal_certificate_type_desc");
                    seal_certificate_type_select.setText(seal_certificate_type_desc);
                    break;
                case 10001:
                    if (data != null) {
                        // Replaces the list reference, so initImgList must then rebind the grid to
                        // the new list.
                        mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                        initImgList();
                    }
                    break;
                case REQUEST_CODE_PICK_FILE:
                    // An empty or missing list only shows a toast. Paths to files that do not
                    // exist are dropped, and the rest are appended as local entries that
                    // startUploadPickedFile will upload.
                    List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                    if (list == null || list.isEmpty()) {
                        MyToast.showToast(AddUseCachetActivity.this, "未选择附件");
                        break;
                    }
                    List<FileAdapter.PickedFileBean> pickedFileBeanList = new ArrayList<>();
                    for (String path : list) {
                        File file = new File(path);
                        if (file != null && file.exists()) {
                            pickedFileBeanList.add(new FileAdapter.PickedFileBean(file.getAbsolutePath(), file.getName()));
                        }
                    }
                    fileAdapter.addDataList(pickedFileBeanList);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Title for the preview screen, shared between checkFtp and callBackForDOCfile.
     */
    private String attachmentName;

    // 转码后预览附件
    private void checkFtp(String file_path, String ftp_file_name) {
        EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        if (enClosure.canParase2Html()) {
            // Strips the extension for the preview title: "report.docx" becomes "report".
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            // Asks the LoadFile service to convert the file, sending {"filePath": url} as the
            // urlJson parameter. On status "1", a non-empty filePath opens AnnexTranscode with
            // that path, and an empty one shows the server's msg. Any other status does nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://files.service.example/hzsm//ws/AxisService?wsdl";
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<>();
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(AddUseCachetActivity.this, AnnexTranscode.class);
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

    /***
     *  转码后文件路径返回
     ***/
    public void callBackForDOCfile(EiInfo eiInfo) {
        // A status of -1 only shows a toast; the fileurl check below still runs afterwards.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(AddUseCachetActivity.this, "加载失败");
        }
        // When a converted URL is present, it opens the preview screen with the title that
        // checkFtp stored.
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(AddUseCachetActivity.this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

    // 上传用户选择的文件
    public void startUploadPickedFile(String approval_id) {
        this.approvalId = approval_id;

        pickedFileList = new ArrayList<>();
        for (FileAdapter.PickedFileBean pickedFileBean : fileAdapter.getDataList()) {
            if (!pickedFileBean.getFilePath().startsWith("http")) {
                pickedFileList.add(pickedFileBean.getFilePath());
            }
        }
        if (pickedFileList.isEmpty()) {
            if (isCommit) {
                if (tag.equals("add")) {
                    commitData(approval_id);
                } else {
                    commitData(useCachetBean.getSale_id());
                }
            } else {
                onSaveSuccess();
            }
        } else {
            // 开始上传第一个附件
            uploadFileIndex = 0;
            // The first file is started here; each later one is started by uploadHandler after the
            // previous upload reports success.
            String filePath = pickedFileList.get(uploadFileIndex);
            File file = new File(filePath);
            if (file != null && file.exists()) {
                uploadFile(approvalId, file);
            }
        }
    }

    /**
     * Runs one FileUploadUtil upload on its own thread pool. The pool is shut down right after,
     * which lets the queued task finish but accepts no more. Results go to uploadHandler as 100
     * for success and 101 for failure, so the index is moved forward on the handler's thread.
     */
    public void uploadFile(final String approval_id, final File uploadFile) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String segNo = Utils.getSeg_no(AddUseCachetActivity.this);
                    String userId = Utils.getUserId(AddUseCachetActivity.this);
                    FileUploadUtil.uploadFile(segNo, approval_id, userId, uploadFile, new FileUploadUtil.FileUploadCallback() {
                        @Override
                        public void onSuccess(String response) {
                            uploadHandler.sendEmptyMessage(100);
                        }

                        @Override
                        public void onFail(String message) {
                            uploadHandler.sendEmptyMessage(101);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown by the upload call itself show a toast through the
                    // activity's onFail.
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    // 处理文件上传进度及附件删除结果
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // For example, with three files: after the first success the index is 1 and file
                // [1] starts; after the third it is 3, equal to the size, so the chain finishes.
                uploadFileIndex++;
                // 判断是否所有文件都上传完成
                if (uploadFileIndex == pickedFileList.size()) {
                    if (isCommit) {
                        if (tag.equals("add")) {
                            commitData(approvalId);
                        } else {
                            commitData(useCachetBean.getSale_id());
                        }
                    } else {
                        onSaveSuccess();
                    }
                } else {
                    // 上传下一个附件
                    String filePath = pickedFileList.get(uploadFileIndex);
                    File file = new File(filePath);
                    if (file != null && file.exists()) {
                        uploadFile(approvalId, file);
                    }
                }
            } else if (msg.what == 101) {
                // A failed upload stops the chain; the remaining files are not uploaded and
                // nothing is submitted.
                onFail("附件上传失败！");
            } else if (msg.what == 102) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                int position = (int) msg.obj;
                fileAdapter.removeData(position);
                // Set so the caller refreshes even if the user later leaves with the back button,
                // which finishes without setting another result.
                setResult(RESULT_OK);
                Toast.makeText(AddUseCachetActivity.this, "附件删除成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 删除服务器文件
    private void deleteServerFile(int position) {
        // Deletes an attachment on the server with delEnclosure, using the ids stored on its row.
        // Success needs status "1" and a data object whose message is "1"; the position is then
        // posted back as a 102 message so the row is removed on the UI thread.
        proDialog = LoadingDialog.getInstance(this, this.getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The row is read by its position at the moment the worker runs; a missing row
                    // reports failure without sending any request.
                    FileAdapter.PickedFileBean fileBean = (FileAdapter.PickedFileBean) fileAdapter.getItem(position);
                    if (fileBean == null) {
                        onFail("附件删除失败，请重试");
                        return;
                    }
                    JSONObject json = new JSONObject();
                    json.put("file_no", fileBean.getFileNo());
                    json.put("ftpFileName", fileBean.getFtpFileName());
                    json.put("apply_id", fileBean.getApplyId());
                    json.put("seg_no", fileBean.getSegNo());
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "delEnclosure"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        if (result.has("data")) {
                            if ("1".equals(result.getJSONObject("data").getString("message"))) {
                                Message message = uploadHandler.obtainMessage(102, position);
                                uploadHandler.sendMessage(message);
                            } else {
                                onFail("附件删除失败，请重试");
                            }
                        } else {
                            onFail("附件删除失败，请重试");
                        }
                    } else {
                        onFail("附件删除失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("附件删除失败，请重试");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Any dialog that is still open is closed first, so only one delete prompt shows at a time.
     * The prompt cannot be cancelled by tapping outside it.
     */
    private void showDelDialog(final int position, final String filePath) {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = new AlertDialog.Builder(this).setMessage("是否确定要删除这个附件？").setCancelable(false).setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果是网络文件则要向服务器发送删除请求，如果是本地文件直接删除即可
                        if (filePath.startsWith("http")) {
                            // Paths starting with "http" are server files and need the delete
                            // request; rows from local picks are only removed from the adapter.
                            deleteServerFile(position);
                        } else {
                            fileAdapter.removeData(position);
                        }
                    }
                }).setNegativeButton("取消", null).create();
        delDialog.show();
    }
}
