/*
 * Edits the name of an existing working circle and returns the new name to the caller. The circle
 * id and current name arrive in the launching Intent and prefill the edit box. The save button
 * hides the keyboard and calls onSave, which checks the input and network and sends an
 * EditWCRequest. success parses the reply and shows its message. On code "1000" it returns the
 * saved name with RESULT_OK and closes the screen. The save button is disabled while the request
 * runs and re-enabled in both callbacks.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.request.EditWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.WCSelectResponse;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @header :修改工作圈名称界面
 */
public class WCModifyWCNameActivity extends BaseActivity implements NetWorkCallback{
    private TextView mBackTv;// 返回按钮
    private TextView mTitleTv;// 标题
    private EditText mModifyWcNameEdit;// 修改名字编辑框
    private TextView mSaveTv;// 保存按钮
    /**
     * -1 when the Intent has no wcId; it is sent unchanged in the edit request.
     */
    private int mWcId; // 工作圈Id
    /**
     * Holds the name from the Intent at first, then the text being saved, which success returns to
     * the caller.
     */
    private String wcName; // 工作圈名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcmodify_wcname);
        initView();
        initData();
        initListener();
    }

    /**
     * initView: 初始化控件
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSaveTv = (TextView) findViewById(R.id.header_bar_tv_more);
        mModifyWcNameEdit = (EditText) findViewById(R.id.wc_modify_wcname_edit);
    }

    /**
     * initData: 初始化数据
     */
    private void initData() {
        mWcId = getIntent().getIntExtra("wcId", -1);
        wcName = getIntent().getStringExtra("wcName");
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // Leaving this way sets no result, so the caller receives RESULT_CANCELED and no
                // new name.
                finish();
            }
        });
        mTitleTv.setText(R.string.wc_modify_wcname_title);
        mSaveTv.setText(R.string.wc_modify_wcname_save);
        mSaveTv.setVisibility(View.VISIBLE);
        // The current name prefills the field before the keyboard opens.
        mModifyWcNameEdit.setText(wcName);
        showSoftInput();
    }

    /**
     * initListener: 初始化监听事件
     */
    private void initListener() {
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onSave();
            }
        });
    }

    /**
     * showSoftInput: 弹出键盘
     */
    private void showSoftInput() {
        mModifyWcNameEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(WCModifyWCNameActivity.this, mModifyWcNameEdit);
    }

    /**
     * hideSoftInput: 隐藏键盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(WCModifyWCNameActivity.this, mModifyWcNameEdit);
    }

    /**
     * onSave: 保存修改的工作圈
     */
    private void onSave() {
        // Stored in the field before any check, so the name success returns is exactly the text
        // that was sent.
        wcName = mModifyWcNameEdit.getText().toString();
        // An empty name shows a toast and sends nothing; the network check is reached only with a
        // non-empty name.
        if ("".equals(wcName) || TextUtils.isEmpty(wcName)) {
            DialogUtil.showCustomToast(WCModifyWCNameActivity.this, "请输入工作圈名称", Gravity.CENTER);
        } else if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(WCModifyWCNameActivity.this,
                    getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            // Disabled to block a second save while this one runs; both callbacks enable it again.
            mSaveTv.setEnabled(false);
            DialogUtil.getInstance().showProgressDialog(WCModifyWCNameActivity.this);
            EditWCRequest request = new EditWCRequest(mWcId,wcName);
            NetWork.getInstance().sendRequest(request, this); // 请求网络
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // Re-enabled on every reply, so after a rejected name the user can edit it and
                // save again.
                mSaveTv.setEnabled(true);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null && response.request() != null) {
                            Request request = response.request();
                            // The reply is matched by its request tag text. Other tags are
                            // ignored, and a missing tag throws into the catch below.
                            switch (request.tag().toString()) {
                                case "EditWCRequest": // 编辑工作圈回调
                                    long beginTime = System.currentTimeMillis();
                                    Gson gson = new Gson();
                                    WCSelectResponse response1 =
                                            gson.fromJson(responseString, WCSelectResponse.class);
                                    long endTime = System.currentTimeMillis() - beginTime;
                                    Log.i("info", "time = " + endTime);
                                    if (response1 != null) {
                                        DialogUtil.showCustomToast(WCModifyWCNameActivity.this, response1.message,
                                                Gravity.CENTER);
                                        // Only code "1000" returns the name and closes the screen.
                                        // Other codes show the server message and keep the screen
                                        // open.
                                        if (TextUtils.equals(response1.code, "1000")) {
                                            Intent intent = new Intent();
                                            intent.putExtra("wcName", wcName);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void fail(int code, String message, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // A failed request shows no message; it only dismisses the progress dialog and
                // allows another try.
                mSaveTv.setEnabled(true);
            }
        });
    }
}
