/*
 * Edits a demand record (a title, content text, routing people picked in another screen and photos
 * picked in a photo picker), then saves it, submits it or deletes it on the server. When an
 * existing record arrives as the "data" extra, the screen works in edit mode and showView fills
 * the form, the people state and the photo list from it; otherwise a blank record is created.
 * Saving runs on a worker thread: editDemandInfo stores the text and yields the record id, then
 * each photo is uploaded and registered, and only after the last photo reports back does the flow
 * either finish or, for the submit button, call commitData. The people selection is kept twice:
 * lzidlr holds the comma-joined ids sent to the server, and insert holds the semicolon-joined
 * string passed to the people picker. Server outcomes end in onFail or onSaveSuccess, which move
 * to the UI thread to close the loading dialog.
 */
package com.renrirex.commerceonline.threebestport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.cachet.activity.OnePhotoPickerActivity;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.threebestport.bean.DealPersonInfo;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;
import com.renrirex.commerceonline.threebestport.bean.PhotoInfo;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.view.flowlayout.TagAdapter;
import com.renrirex.commerceonline.visit.view.flowlayout.TagFlowLayout;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑需求
 */
public class EditDemandActivity extends BaseNaviBarActivity implements OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    private TextView tv_right, lz_id_lr;
    private EditText title, demand_content;
    private TagFlowLayout insert_tv_select_flag;
    /**
     * insert holds entries of the form "name,id,..." joined by ";"; lzidlr holds only the ids,
     * comma-joined, and saveData refuses to save while lzidlr is empty.
     */
    private String insert = "", lzidlr = "";
    private Button save_btn, comit_btn;
    private RelativeLayout insert_tv_select_layout;
    protected LoadingDialog proDialog;
    private FindDemandInfo findDemandInfo;
    /**
     * "add" means a new record; any other value is treated as editing the record passed in.
     */
    private String tag = "";
    /**
     * Only passed to uploadPhoto for photos that already have a URL, and that branch of
     * uploadPhoto never reads the path argument.
     */
    private String file_path = "";
    /**
     * Set by the button handler just before saveData, and read later on worker and callback
     * threads to choose the final step.
     */
    private boolean isCommit = false;  //true 提交,false 保存(没有提交)
    /**
     * Entries with an empty URL are new local files that need a transfer; entries with a URL came
     * from the existing record.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * The three upload fields are shared between upload callbacks and guarded by the activity's
     * monitor; saveData resets them before any upload starts.
     */
    private int mUploadTotal = 0, mUploadDone = 0;
    private boolean mUploadFailed = false;

    @Override
    public String getWinTitle() {
        return "”三最“港录入";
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
    public void setLeftButton(Button leftBtn) {
        // Back closes the screen without calling setResult, so the caller gets no RESULT_OK from
        // this path.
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
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // The "data" extra may be absent, which leaves findDemandInfo null; setViews reads that as
        // add mode.
        tag = getIntent().getStringExtra("tag");
        findDemandInfo = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        title = (EditText) findViewById(R.id.title);
        demand_content = (EditText) findViewById(R.id.demand_content);
        lz_id_lr = (TextView) findViewById(R.id.lz_id_lr);
        insert_tv_select_layout = (RelativeLayout) findViewById(R.id.insert_tv_select_layout);
        insert_tv_select_flag = (TagFlowLayout) findViewById(R.id.insert_tv_select_flag);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        save_btn = (Button) findViewById(R.id.save_btn);
        comit_btn = (Button) findViewById(R.id.comit_btn);
    }

    @Override
    protected void setViews() {
        // Requires findViews to have bound the widgets and getParentParas to have read the extras.
        // The photo grid is built last so that it shows the photos showView has already copied
        // into mSelectImgList.
        lz_id_lr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentInsert();
            }
        });
        // Both buttons run the same saveData and differ only in isCommit. The flag must be set
        // first because the threads that finish the uploads read it afterwards.
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit = false;
                hideSoftInput();
                saveData();
            }
        });
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit = true;
                hideSoftInput();
                saveData();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteAlertDialog();
            }
        });
        // A blank record lets saveData call its setters in add mode without a null check.
        if (findDemandInfo == null) {
            findDemandInfo = new FindDemandInfo();
        } else {
            showView();
        }
        initImgList();
    }

    private void showView() {
        // The delete action is only labelled and shown here, so it appears only when an existing
        // record was passed in.
        tv_right.setText("删除");
        tv_right.setVisibility(View.VISIBLE);
        title.setText(findDemandInfo.getTitle());
        demand_content.setText(findDemandInfo.getDemand_content());
        insert_tv_select_flag.removeAllViews();
        // With a null people list, the tags and both selection strings are skipped. lzidlr stays
        // empty and saving asks for a routing person.
        if (findDemandInfo.getZixiang() != null) {
            if (findDemandInfo.getZixiang().size() > 0) {//有数据显示
                insert_tv_select_layout.setVisibility(View.VISIBLE);
                insert_tv_select_flag.setAdapter(new TagAdapter<DealPersonInfo>(findDemandInfo.getZixiang()) {

                    @Override
                    public View getView(TagFlowLayout parent, int position, Object t) {
                        View view_by = View.inflate(EditDemandActivity.this, R.layout.visit_details_item_tag, null);
                        TextView textView = (TextView) view_by.findViewById(R.id.tv_bldz_info_details_tag);
                        textView.setText(findDemandInfo.getZixiang().get(position).getDeal_person_name());
                        return view_by;
                    }
                });
            } else {//没数据隐藏
                insert_tv_select_layout.setVisibility(View.GONE);
            }
            // For person A with id 01 and person B with id 02, this loop yields lzidlr "01,02" and
            // insert "A,01,-,-,-,-,-,-;B,02,-,-,-,-,-,-". The dashes fill the remaining comma
            // slots of each entry, and onActivityResult reads only slots 0 and 1.
            String sy_name = "";//中间数，构造显示信息的
            int c = 0;
            for (DealPersonInfo personInfo : findDemandInfo.getZixiang()) {
                if ("".equals(lzidlr)) {
                    lzidlr = personInfo.getDeal_person();
                } else {
                    lzidlr = lzidlr + "," + personInfo.getDeal_person();
                }
                //已选人员信息，传给人员选择界面
                String returnString_sy = personInfo.getDeal_person_name() + "," + personInfo.getDeal_person()
                        + ",-,-,-,-,-,-";

                if (c == 0) {
                    sy_name = returnString_sy;
                } else {
                    sy_name = sy_name + ";" + returnString_sy;
                }
                c++;
            }
            insert = sy_name;
        }
        // Existing photos keep their server URL, and that URL later tells uploadImage to skip the
        // file transfer. The file that the image loader's disk cache maps to that URL is attached
        // for the grid.
        mSelectImgList.clear();
        for (PhotoInfo photoInfo : findDemandInfo.getZixiang1()) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(photoInfo.getFile_code_ex());
            File file = ImageLoader.getInstance().getDiskCache().get(photoInfo.getFile_code_ex());
            imageInfo.setImageFile(file);
            mSelectImgList.add(imageInfo);
        }
    }

    private void saveData() {
        // The trimmed text is written into the record before validation. The checks stop at the
        // first empty value, in the order title, content, routing people, and each shows its own
        // toast.
        findDemandInfo.setTitle(title.getText().toString().trim());
        findDemandInfo.setDemand_content(demand_content.getText().toString().trim());
        if (TextUtils.isEmpty(findDemandInfo.getTitle())) {
            Toast.makeText(EditDemandActivity.this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(findDemandInfo.getDemand_content())) {
            Toast.makeText(EditDemandActivity.this, "需求内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(lzidlr)) {
            Toast.makeText(EditDemandActivity.this, "请选择流转人！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is kept in proDialog so that onFail and onSaveSuccess can dismiss it from the
        // UI thread later.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("title", findDemandInfo.getTitle());
                    json.put("demand_content", findDemandInfo.getDemand_content());
                    json.put("user_id", Utils.getUserId(EditDemandActivity.this));
                    json.put("lz_id_lr", lzidlr);
                    // Status "10" is sent for both save and submit. Submitting is a separate
                    // submitTransPerson call made only after this call and the photo uploads have
                    // succeeded.
                    json.put("apply_status", "10");
                    String method = "editDemandInfo";
                    // In add mode the current segment and an empty apply_id are sent, and the
                    // reply's data.apply_id supplies the new id. In edit mode the record's own
                    // segment and demand id are sent and reused as the id.
                    if (tag.equals("add")) {
                        json.put("seg_no", Utils.getSeg_no());
                        json.put("apply_id", "");
                    } else {
                        json.put("seg_no", findDemandInfo.getSeg_no());
                        json.put("apply_id", findDemandInfo.getDemand_id());
                    }
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);
                    // The reply is checked at two levels: top-level status "1" (otherwise msg is
                    // shown), then data.message "1" (otherwise message_desc is shown).
                    JSONObject result = new JSONObject(obj.toString());
                    String apply_id;
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if (tag.equals("add")) {
                            apply_id = joData.getString("apply_id");
                        } else {
                            apply_id = findDemandInfo.getDemand_id();
                        }
                        if ("1".equals(joData.getString("message"))) {
                            // When there are images, saving or submitting is finished once
                            // every image has been uploaded and registered, not here.
                            if (mSelectImgList.size() > 0) { //有图片上传
                                // The counters are reset under the lock onImageDone uses and
                                // before the first upload starts. Photos that already have a URL
                                // call onImageDone synchronously inside this loop, so the counts
                                // must be ready before it begins.
                                synchronized (EditDemandActivity.this) {
                                    mUploadTotal = mSelectImgList.size();
                                    mUploadDone = 0;
                                    mUploadFailed = false;
                                }
                                // The number starts at 1 and goes out as file_no, so the third
                                // photo in the list is sent as "3".
                                int index = 1;
                                for (ImageInfo imageInfo : mSelectImgList) { //上传图片信息
                                    uploadImage(imageInfo, index, apply_id);
                                    index++;
                                }
                            } else {
                                //提交，否则为保存
                                if (isCommit) {
                                    // Without photos, the flow goes straight to submitting or to
                                    // finishing.
                                    commitData(apply_id);
                                } else {
                                    onSaveSuccess();
                                }
                            }
                        } else {
                            onFail(joData.getString("message_desc"));
                        }
                    } else {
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
     * 上传图片
     */
    private void uploadImage(final ImageInfo imageInfo, final int index, final String document_no) {
        // A photo with an empty URL is new: its file is base64-encoded into a one-element JSON
        // array and sent through NetWork, and a status "1" reply hands the returned server path to
        // uploadPhoto. A photo with a URL skips the transfer and goes straight to uploadPhoto.
        // Both paths end in onImageDone, which counts the photo toward the total.
        JSONArray jsonArray = new JSONArray();
        String file_name = "";
        try {
            JSONObject param = new JSONObject();
            param.put("seg_no", Utils.getSeg_no());
            param.put("user_id", Utils.getUserId(EditDemandActivity.this));
            param.put("function_type", "yhzf");//功能代码
            param.put("function_type_desc", URLEncoder.encode("用户走访"));//功能名称
            param.put("document_no", document_no);//申请单号
            param.put("file_path", "");//上传文件路径
            // The name is the current time in milliseconds plus ".jpg"; it is sent here and reused
            // when the photo is registered.
            file_name = System.currentTimeMillis() + ".jpg";
            param.put("file_name", file_name);//文件名称
            param.put("file_type", "");//文件类型
            param.put("entry_from_flag", "1.1");//表头标识
            param.put("file_no", String.valueOf(index));//第几张图
            param.put("file_status", String.valueOf(1));
            // File data is only encoded for new photos; photos that already exist send an empty
            // datastr.
            param.put("datastr", imageInfo.getUrl().equals("") ? ICRYBitmapUtil.getImageBase64String(imageInfo.getImageFile().getAbsolutePath()) : "");
            jsonArray.put(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (imageInfo.getUrl().equals("")) {//新增图片上传
            final String finalFile_name = file_name;
            // The generated name is stored on the ImageInfo so that uploadPhoto builds
            // file_code_ex with the same name the transfer used.
            imageInfo.setFile_name(finalFile_name);
            NetWork.getInstance().sendRequest("", jsonArray.toString(), new NetWorkCallback() {
                @Override
                public void success(String responseString, Response response, Object... args) {
                    Log.i("ReferencePrice", responseString);
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(responseString, new TypeToken<BaseResponse>() {
                    }.getType());
                    if (baseResponse.getStatus().equals("1")) {
                        // On success the reply's data is cast to a String and used as the server
                        // path segment inside file_code_ex.
                        String path = (String) baseResponse.getData();
                        uploadPhoto(imageInfo, document_no, path, index);
                    } else {
                        onImageDone(document_no, false);
                    }
                }

                @Override
                public void fail(int code, String message, Object... args) {
                    onImageDone(document_no, false);
                }
            });
        } else {
            // Existing photos only need registering, so no transfer and no NetWork callback happen
            // for them.
            uploadPhoto(imageInfo, document_no, file_path, index);
        }
    }

    private void uploadPhoto(final ImageInfo imageInfo, final String approval_id, String file_path, final int index) {
        // Registers one photo against the record with a synchronous fileUpload call. For existing
        // photos it runs on the saveData worker thread; for new ones it runs on the thread that
        // delivers the NetWork callback.
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(EditDemandActivity.this));
            json.put("file_type", "0");//文件类型编码
            json.put("function_type", "DEMAND");//功能类型编码
            json.put("file_status", "1");//文件状态
            json.put("document_no", approval_id);//申请单号
            json.put("entry_flag", "1.1");//表头表体标识
            json.put("upload_person", Utils.getUserId(EditDemandActivity.this));//上传人员

            // For a new photo, file_code_ex is a fixed host prefix followed by the server path,
            // the segment, "/" and the generated file name. datastr carries base64 of the file at
            // the path ICRYBitmapUtil.getPublishImagePath returns for the local image.
            if (imageInfo.getUrl().equals("")) {//新增的图片上传
                json.put("file_code_ex", "http://files.example/pss" + file_path + Utils.getSeg_no() + "/" + imageInfo.getFile_name());
                json.put("file_name", imageInfo.getFile_name());//文件名称
                json.put("datastr", ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo.getImageFile().getAbsolutePath())));
            } else {//编辑时之前的图片
                json.put("file_code_ex", imageInfo.getUrl());
                String url = imageInfo.getUrl();
                // The name is everything after the last "/". For a URL ending "/dir/abc.jpg" this
                // gives "abc.jpg"; a URL with no "/" gives the whole URL, since -1 + 1 is 0.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                json.put("file_name", fileName);//文件名称
                json.put("datastr", "");
            }

            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                    QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, "fileUpload"),
                    CustomerVisitActivity.URL);
            // The reply is only logged. The photo counts as successful whenever building the
            // request raised no JSONException.
            Log.e("图片上传", obj.toString());
            // The last image to finish triggers the final save or submit step.
            onImageDone(approval_id, true);
        } catch (JSONException e) {
            e.printStackTrace();
            onImageDone(approval_id, false);
        }
    }

    private void onImageDone(String approval_id, boolean ok) {
        // Each call counts one finished photo under the lock. Every call except the one that
        // brings mUploadDone up to mUploadTotal returns early, so the final step runs once.
        // Example: with three photos where the second fails, the third call sees 3 of 3 done with
        // failed true and shows the failure toast.
        boolean failed;
        synchronized (this) {
            if (!ok) {
                mUploadFailed = true;
            }
            mUploadDone++;
            if (mUploadDone != mUploadTotal) {
                return;
            }
            // The failure flag is copied while the lock is held, so the decision below uses a
            // settled value without keeping the lock during the follow-up calls.
            failed = mUploadFailed;
        }
        if (failed) {
            onFail("图片上传失败");
        } else if (isCommit) {//提交
            commitData(approval_id);
        } else {
            onSaveSuccess();
        }
    }

    private void onFail(final String s) {
        // This is called from worker and network threads, so it posts to the UI thread. The form
        // stays open with its data, so the user can try again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                Toast.makeText(EditDemandActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onSaveSuccess() {
        // Save, submit and delete all end here. The launching intent is returned with RESULT_OK
        // and the screen closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);//回传
                finish();
            }
        });
    }

    private void commitData(final String apply_id) {
        // Second step of submitting, run on a new thread with the record id after the text and all
        // photos are stored. create_person is the current user for a new record and the stored
        // creator otherwise. The inner reply uses the keys mess and mess_desc instead of message
        // and message_desc.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no());
                    json.put("user_id", Utils.getUserId(EditDemandActivity.this));
                    json.put("apply_id", apply_id);
                    json.put("apply_status", "10");
                    if (tag.equals("add")) {
                        json.put("create_person", Utils.getUserId(EditDemandActivity.this));
                    } else {
                        json.put("create_person", findDemandInfo.getCreate_person());
                    }
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "submitTransPerson"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("mess"))) {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_demand;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    private void intentInsert() {
        // The current selection string is passed so the people picker can show who is already
        // chosen. The result comes back under request code 106 and, as onActivityResult shows,
        // through application.getName() rather than the result intent.
        Intent intent = new Intent(this, CompanyAndDeptActivity.class);
        intent.putExtra("request_param_select_pers", insert);
        intent.putExtra("from_taster", "isfromtaster");
        startActivityForResult(intent, 106);
    }
    public void initImgList() {
        // Builds a three-column grid and a new adapter over mSelectImgList, with this activity as
        // the footer listener that opens the photo picker. It is called again after the picker
        // returns because mSelectImgList then refers to a new list object that the old adapter
        // does not hold.
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(this,3);
        gridLayoutManager.setOrientation(FullGridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        OnePhotoRecyclerViewAdapter imgListAdapter = new OnePhotoRecyclerViewAdapter(mSelectImgList,this,6);
        imgListAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either picker leaves the current
        // people and photos unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 106) {
                // Both selection strings are rebuilt from the picker's string. "A,01,...;B,02,..."
                // gives tags A and B and lzidlr "01,02". Each entry must have at least two
                // comma-separated fields, because slot 1 is read as the id.
                lzidlr = "";
                insert = application.getName();
                insert_tv_select_flag.removeAllViews();
                if (!"".equals(insert)) {
                    final String[] str_insert = insert.split(";");

                    if (str_insert.length > 0) {//有数据显示
                        insert_tv_select_layout.setVisibility(View.VISIBLE);
                        insert_tv_select_flag.setAdapter(new TagAdapter<String>(str_insert) {
                            @Override
                            public View getView(TagFlowLayout parent, int position, Object t) {
                                View view_participant = View.inflate(EditDemandActivity.this, R.layout.visit_details_item_tag, null);
                                TextView textView = (TextView) view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                                textView.setText(str_insert[position].split(",")[0]);
                                return view_participant;
                            }
                        });
                        for (String s : str_insert) {
                            if ("".equals(lzidlr)) {
                                lzidlr = s.split(",")[1];
                            } else {
                                lzidlr = lzidlr + "," + s.split(",")[1];
                            }
                        }
                    }
                } else {
                    insert_tv_select_layout.setVisibility(View.GONE);
                }
                // The shared value is cleared after it is read, so the next return from the people
                // picker starts from an empty value.
                application.setName("");
            }
            // A result without a data intent keeps the previous photo list.
            if (requestCode == 10001) {
                if (data != null) {
                    mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                    initImgList();
                }
            }
        }
    }
    private void showDeleteAlertDialog() {
        // Deletion runs only after the user confirms; cancelling just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除这条单据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelApproval();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 删除单据
     */
    private void cancelApproval() {
        // Deletes the record on a worker thread with delDemandInfo. Here the parameters go as a
        // one-element array under "data" and are packed by VisitCustomerActivity.paramsPack.
        // Success closes the screen through onSaveSuccess, so the caller also receives RESULT_OK
        // for a deletion.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject json = new JSONObject();
                    json.put("seg_no", findDemandInfo.getSeg_no());
                    json.put("user_id", Utils.getUserId(EditDemandActivity.this));
                    json.put("apply_id", findDemandInfo.getDemand_id());
                    jsonArray.put(json);
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("data", jsonArray);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            VisitCustomerActivity.paramsPack(paramsJson, "delDemandInfo"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("message"))) {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();
    }
    private void hideSoftInput() {
        // The keyboard is hidden for both text fields before a save or submit starts.
        SoftInputUtil.hideSoftInputMode(this, title);
        SoftInputUtil.hideSoftInputMode(this, demand_content);
    }

    @Override
    public void OnFooterViewClick() {
        // A click on the adapter's footer opens the photo picker.
        gotoPhotoPicker();
    }
    private void gotoPhotoPicker() {
        // The current list is passed so already chosen photos stay selected, together with a
        // photoCount extra of 9. The reply comes back under request code 10001, which
        // onActivityResult matches.
        Intent intent = new Intent(this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist",mSelectImgList);
        intent.putExtra("photoCount",9);
        startActivityForResult(intent,10001);
    }
}
