/*
 * Shows a physical confirmation form with a title, text fields, a signature image and a grid of
 * attached photos. The photo list arrives in the launching intent under "selectedImglist". The
 * grid's footer opens a photo picker with the current list (request 10001), and the list that
 * comes back rebuilds the grid. Tapping the signature opens HandWriteActivity (request 100), and
 * on RESULT_OK the image is decoded from the static path and shown. onCreate's order matters:
 * views are found before listeners and data setup use them.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.act.BLDZPhotoPickerActivity;
import com.renrirex.commerceonline.visit.adapter.BLDZRecyclerViewAdapter;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the adapter's footer callback so that a footer tap in the photo grid reaches this
 * activity.
 */
public class QualityObjectionPhysicalConfirmation extends FragmentActivity implements BLDZRecyclerViewAdapter.OnFooterViewClickListener{
    private EditText et_brief_objection;//简述异议
    private EditText et_handling_suggestion;//处理建议
    private EditText et_confirming_units_and_personnel;//确认单位和人员
    private EditText et_details_of_physical_confirmation;//实物确认详情
    private TextView tv_storage_mode;//储藏方式
    private TextView tv_packing;//工厂包装
    private TextView tv_user_initial_usage;//用户首次使用
    private TextView tv_sealing_condition;//封闭条件
    private TextView tv_user_process_change;//用户加工方式是否变化
    private TextView tv_prior_to_machining;//加工前是否卷制
    private TextView tv_original_sample;//原始样卷
    private TextView tv_found_in_the_factory;//收货时是否发现
    private TextView tv_requirements;//客户要求
    private TextView tv_conform_user_usage;
    private ImageView signature_image;

    // Signature image file
    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qm.png";
    private RecyclerView mRecyclerView;
    /**
     * Starts empty, so the grid can still be built when the intent carries no list.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();
    private TextView tite_tv;

    private TextView tv_objection_number;
    private TextView tv_defect_classification;//缺陷分类
    private TextView tv_defect_location;//缺陷位置
    private TextView tv_standard;//缺陷标准
    private TextView tv_compliance_request;//是否符合用户要求
    private TextView tv_internal_control_standard;//是否符合内控标准

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_confirmation);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        this.tite_tv.setText("实物确认书");
        if (this.getIntent()!=null){
            // The extra is checked before it is assigned, so a missing list keeps the empty one.
            if (this.getIntent().<ImageInfo>getParcelableArrayListExtra("selectedImglist") != null){
                mSelectImgList = this.getIntent().getParcelableArrayListExtra("selectedImglist");
            }
        }
        this.initImgList();
    }

    private void initListener() {
        signature_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityObjectionPhysicalConfirmation.this, HandWriteActivity.class);
                // Request code 100 is matched in onActivityResult to load the signature file.
                startActivityForResult(intent, 100);
            }
        });


    }

    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(FullGridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // A new adapter is built over the current list on each call, so the grid shows whatever
        // list the photo picker last returned.
        BLDZRecyclerViewAdapter imgListAdapter = new BLDZRecyclerViewAdapter(mSelectImgList, this);
        imgListAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the signature and photos unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half the width and half the height, so an
                    // 800x400 image loads as 400x200, a quarter of the pixels.
                    options.inSampleSize = 2;
                    // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
                    // setting null leaves the ImageView without a bitmap.
                    Bitmap bm = BitmapFactory.decodeFile(path, options);
                    signature_image.setImageBitmap(bm);
                }
                break;

                case 10001:
                    if (data != null) {
                        // Replaces the whole list with the one returned under the same key the
                        // picker was given.
                        mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                        initImgList();
                    }
                    break;
            }
        }
    }

    private void initViews() {

        // Resolved here because initData sets this title right after initViews runs.
        this.tite_tv = (TextView) this.findViewById(R.id.text_topTitle);

        this.tv_objection_number = (TextView) findViewById(R.id.tv_objection_number);
        this.et_brief_objection = (EditText) findViewById(R.id.et_brief_objection);
        this.et_handling_suggestion = (EditText) findViewById(R.id.et_handling_suggestion);
        this.et_confirming_units_and_personnel = (EditText) findViewById(R.id.et_confirming_units_and_personnel);
        this.et_details_of_physical_confirmation = (EditText) findViewById(R.id.et_details_of_physical_confirmation);
        this.tv_storage_mode = (TextView) findViewById(R.id.tv_storage_mode);
        this.tv_packing = (TextView) findViewById(R.id.tv_packing);
        this.tv_user_initial_usage = (TextView) findViewById(R.id.tv_user_initial_usage);
        this.tv_sealing_condition = (TextView) findViewById(R.id.tv_sealing_condition);
        this.tv_user_process_change = (TextView) findViewById(R.id.tv_user_process_change);
        this.tv_prior_to_machining = (TextView) findViewById(R.id.tv_prior_to_machining);
        this.tv_original_sample = (TextView) findViewById(R.id.tv_original_sample);
        this.tv_found_in_the_factory = (TextView) findViewById(R.id.tv_found_in_the_factory);
        this.tv_requirements = (TextView) findViewById(R.id.tv_requirements);
        this.tv_conform_user_usage = (TextView) findViewById(R.id.tv_conform_user_usage);
        this.tv_defect_classification = (TextView) findViewById(R.id.tv_defect_classification);
        this.tv_defect_location = (TextView) findViewById(R.id.tv_defect_location);
        this.tv_standard = (TextView) findViewById(R.id.tv_standard);
        this.tv_compliance_request = (TextView) findViewById(R.id.tv_compliance_request);
        this.tv_internal_control_standard = (TextView) findViewById(R.id.tv_internal_control_standard);
        this.tv_attached_images = (TextView) findViewById(R.id.tv_attached_images);
        this.signature_image = (ImageView) findViewById(R.id.signature_image);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    private void gotoPhotoPicker() {
        Intent intent = new Intent(this, BLDZPhotoPickerActivity.class);
        // Sends the current list under the key that initData and onActivityResult read back.
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        startActivityForResult(intent, 10001);
    }

    /**
     * Declared last but assigned in initViews along with the other views.
     */
    private TextView tv_attached_images;//附图
}
