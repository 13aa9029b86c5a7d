/*
 * Edits the text of one vote option. The field is prefilled from the "voteItem" extra, and the
 * text is returned under the same key with RESULT_OK when the header's right-hand button is
 * tapped. The keyboard opens with the screen and is hidden on confirm and whenever the screen
 * pauses.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;

public class WCCreateVoteItemActivity extends BaseActivity {
    private TextView mBackTv, mTitleTv;
    private TextView mSureTv;
    private EditText mCreateVoteItemEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wccreate_vote_item);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSureTv = (TextView) findViewById(R.id.header_bar_tv_more);
        mCreateVoteItemEdit = (EditText) findViewById(R.id.wc_create_vote_item_edit);
    }

    /**
     * 加载初始化显示的数据
     */
    private void initData() {
        String voteItem = getIntent().getStringExtra("voteItem");
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by back calls finish without setResult, so the caller gets a cancelled
                // result.
                finish();
            }
        });
        mTitleTv.setText(R.string.wc_create_vote_item_title);
        mSureTv.setText(R.string.wc_create_vote_item_sure);
        mSureTv.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(voteItem)){
            mCreateVoteItemEdit.setText(voteItem);
            // Puts the cursor after the existing text; for "Yes" the selection is 3.
            mCreateVoteItemEdit.setSelection(voteItem.length());
        }
        showSoftInput();
    }

    private void showSoftInput() {
        // The field must hold focus before the keyboard is shown, so that typing goes into it.
        mCreateVoteItemEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(this,mCreateVoteItemEdit);
    }

    private void initListener() {
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                hideSoftInput();
                onSure();
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, mCreateVoteItemEdit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * 点击确定
     */
    private void onSure() {
        String str = mCreateVoteItemEdit.getText().toString();
        // Only an empty string is rejected. Text of only spaces is not trimmed and is returned as
        // it is.
        if(TextUtils.isEmpty(str)){
            DialogUtil.showCustomToast(this,"请输入投票项",Gravity.CENTER);
        }else {
            Intent intent = new Intent();
            intent.putExtra("voteItem", str);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
