/*
 * Lets the user edit a short description and a set of photos, then returns both to the caller. The
 * starting text and images come from the launching intent. Tapping the photo grid's footer opens
 * BLDZPhotoPickerActivity with the current images, and its result replaces the list and rebuilds
 * the grid. Confirm returns text and images with RESULT_OK unless the text is over 100 characters;
 * back just finishes without setting a result. The soft keyboard opens when the editor is touched
 * and closes on back and in onPause.
 */
package com.renrirex.commerceonline.objection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.act.BLDZPhotoPickerActivity;
import com.renrirex.commerceonline.visit.adapter.BLDZRecyclerViewAdapter;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;

/**
 * 异议描述编辑页
 */
public class QualityObjectionDescribeEditActivity extends Activity implements BLDZRecyclerViewAdapter.OnFooterViewClickListener {
    /**
     * Extra keys shared by the launching intent, the result intent and the photo picker exchange.
     */
    public final static String REQUEST_PARAM_CONTENT = "content";
    public final static String REQUEST_PARAM_SELECT_IMG = "selectedImglist";

    private TextView mTitleTv, rightTv, textCount;
    private Button mLeftTv;
    private EditText contentEdit;
    private RecyclerView mRecyclerView;
    private boolean isShowSoftInput = false;
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    private String editContent = "", editContentText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_objection_describe_edit);
        initView();
        initListener();
        initData(savedInstanceState);
    }

    private void initListener() {
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard is hidden before finishing so it does not linger over the previous
                // screen.
                hideSoftInput();
                finish();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInput();
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * 点击确定，返回数据
     */
    private void returnData() {
        editContent = contentEdit.getText().toString();
        // Example: 101 characters shows a toast and the screen stays open; 100 characters, or
        // empty text, is accepted.
        if (editContent.length() > 100) {
            Toast.makeText(this, "输入字符过长", Toast.LENGTH_SHORT).show();
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra(REQUEST_PARAM_CONTENT, editContent);
            // The image list is returned even when empty, so the caller always gets a list extra.
            mIntent.putParcelableArrayListExtra(REQUEST_PARAM_SELECT_IMG, mSelectImgList);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.text_topTitle);
        mLeftTv = (Button) findViewById(R.id.btn_back);
        mLeftTv.setVisibility(View.VISIBLE);
        rightTv = (TextView) findViewById(R.id.tv_right);
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        contentEdit = (EditText) findViewById(R.id.content);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
    }

    private void initData(Bundle savedInstanceState) {
        mTitleTv.setText("走访概要");
        // Each extra is applied only if present, so missing values keep the defaults: an empty
        // list and "".
        if (getIntent() != null) {
            if (getIntent().getParcelableArrayListExtra(REQUEST_PARAM_SELECT_IMG) != null) {
                mSelectImgList = getIntent().getParcelableArrayListExtra(REQUEST_PARAM_SELECT_IMG);
            }
            if (getIntent().getStringExtra(REQUEST_PARAM_CONTENT) != null) {
                editContent = getIntent().getStringExtra(REQUEST_PARAM_CONTENT);
            }
            if (getIntent().getStringExtra("contentText") != null) {
                editContentText = getIntent().getStringExtra("contentText");
            }
        }
        // Only the content extra fills the editor; the contentText value is stored but not shown.
        contentEdit.setText(editContent);
        initImgList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Same request code that gotoPhotoPicker uses.
                case 10001 :
                    if (data != null) {
                        // 通过Intent传递回来已经选中的数据集合
                        mSelectImgList = data.getParcelableArrayListExtra(REQUEST_PARAM_SELECT_IMG);
                        // The list object was replaced, so the grid and adapter are rebuilt around
                        // it.
                        initImgList();
                    }
                    break;
                default :
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, not only on the back
        // button.
        hideSoftInput();
    }

    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(QualityObjectionDescribeEditActivity.this, contentEdit);
    }

    private void showSoftInput() {
        isShowSoftInput = true;
        contentEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(QualityObjectionDescribeEditActivity.this, contentEdit);
    }

    private void hideAtLayout() {
    }

    /**
     * 初始化Recycler列表
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new three-column layout manager and adapter are made on every call, built from the
        // current mSelectImgList.
        FullGridLayoutManager mGridLayoutManager = new FullGridLayoutManager(this, 3);
        mGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mGridLayoutManager.setSmoothScrollbarEnabled(true);

        final BLDZRecyclerViewAdapter mRecyclerAdapter = new BLDZRecyclerViewAdapter(mSelectImgList, this);
        // Footer taps come back through OnFooterViewClick, which opens the photo picker.
        mRecyclerAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    private void gotoPhotoPicker() {
        Intent intent = new Intent(this, BLDZPhotoPickerActivity.class);
        // Passes the current selection so the picker starts from it; the picker's result replaces
        // the list in onActivityResult.
        intent.putParcelableArrayListExtra(REQUEST_PARAM_SELECT_IMG, mSelectImgList);
        startActivityForResult(intent, 10001);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
