/*
 * Shows the result of a label recognition: the original photo, a second image decoded from the
 * base64 text in LabelCardActivity.base64data, and a list of LabelInfoBean rows received through
 * the Intent. onCreate reads the extras, binds the views and then wires them in setViews. An edit
 * toggle is mirrored in both its icon and the adapter. Tapping either image opens
 * ImagePagerActivity, and the right title button finishes with RESULT_OK.
 */
package com.renrirex.commerceonline.label_detection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 识别展示页面
 */

public class LabelInfoActivity extends Activity {

    private String filePath;//原始照片路径
    /**
     * Rows passed in under the extra key dataList. This may be null if the caller sent none, which
     * setViews checks before using it.
     */
    private List<LabelInfoBean> dataList;
    private MaxListView listView;
    private ImageButton title_left_button;
    private Button title_right_button;
    private LabelInfoAdapter labelInfoAdapter;
    private ImageView iv_original_photos;
    private ImageView iv_head_photos;
    private ImageView image_isEditKey;
    /**
     * Edit state shared by the toggle icon and the adapter. It starts off, and each tap on the
     * toggle inverts it and pushes the new value to both.
     */
    private boolean isEditKey = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //软键盘默认隐藏，弹出时调整布局
        setContentView(R.layout.activity_label_info);
        // Extras must be read and views found before setViews runs, because it uses filePath,
        // dataList and every view reference.
        getParentParas();
        findViews();
        setViews();
    }

    /**
     * 获取传递过来的参数
     */
    private void getParentParas() {
        filePath = getIntent().getStringExtra("filePath");
        dataList = getIntent().getParcelableArrayListExtra("dataList");
    }

    /**
     * 找到组件
     */
    private void findViews() {
        title_left_button = (ImageButton) findViewById(R.id.title_left_button);
        iv_original_photos = (ImageView) findViewById(R.id.iv_original_photos);
        iv_head_photos = (ImageView) findViewById(R.id.iv_head_photos);
        image_isEditKey = (ImageView) findViewById(R.id.image_isEditKey);
        title_right_button = (Button) findViewById(R.id.title_right_button);
        listView = (MaxListView) findViewById(R.id.listView);
    }

    /**
     * The same placeholder drawable covers loading, an empty URI and a failed load. RGB_565 uses
     * two bytes per pixel instead of the four of ARGB_8888, EXIF orientation is applied, and the
     * result is cached in memory and on disk.
     */
    private DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bldz_photo_default_bg)
            .showImageForEmptyUri(R.drawable.bldz_photo_default_bg)
            .showImageOnFail(R.drawable.bldz_photo_default_bg)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).cacheInMemory(true)
            .cacheOnDisk(true).build();

    /**
     * 初始化控件
     */
    private void setViews() {
        title_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        image_isEditKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditKey = !isEditKey;
                showImageEdit();
                // labelInfoAdapter is assigned further down in setViews, but a click can only
                // arrive after onCreate returns, so the adapter exists by then.
                labelInfoAdapter.replaceEditKey(isEditKey);
            }
        });
        title_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK reports acceptance to the launching activity. Finishing through the
                // left button leaves the default RESULT_CANCELED.
                LabelInfoActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        // The adapter starts with an empty list so the list view is bound even when no rows
        // arrived. Rows are swapped in only when dataList has at least one entry.
        labelInfoAdapter = new LabelInfoAdapter(new ArrayList<LabelInfoBean>(),isEditKey);
        listView.setAdapter(labelInfoAdapter);
        if (dataList != null && dataList.size() > 0) {
            labelInfoAdapter.replaceDataList(dataList);
        }
        iv_original_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(filePath)) {
                    urls.add(filePath);
                    imageBrower(0, urls, "original");
                }
            }
        });
        iv_head_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                // Opens the pager only when base64 head data exists, passing the filePath list
                // with the tag head.
                if (!TextUtils.isEmpty(LabelCardActivity.base64data)) {
                    urls.add(filePath);
                    imageBrower(0, urls, "head");
                }
            }
        });
        File file = new File(filePath);
        if (file != null && file.exists()) ImageLoader.getInstance().displayImage("file:///" + file.getAbsolutePath(), iv_original_photos, mImageItemOptions);
        if (!TextUtils.isEmpty(LabelCardActivity.base64data)) {
            Bitmap bitmap = ICRYBitmapUtil.stringtoBitmap(LabelCardActivity.base64data);
            iv_head_photos.setImageBitmap(bitmap);
        }
        showImageEdit();
    }

    // 是否开启编辑
    private void showImageEdit() {
        if (isEditKey) {
            image_isEditKey.setBackground(getResources().getDrawable(R.drawable.customer_companyopen));
        } else {
            image_isEditKey.setBackground(getResources().getDrawable(R.drawable.customer_companyclose));
        }
    }

    /**
     * Opens ImagePagerActivity at the given position within urls. The tag is original or head,
     * depending on which image was tapped.
     */
    protected void imageBrower(int position, ArrayList<String> urls, String tag) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("image_tag", tag);
        startActivity(intent);
    }
}
