/*
 * Lets the user name a new working circle, pick one of three visibility types and create it on the
 * server, then optionally add members chosen from contacts. The type buttons call initStyle, which
 * stores the choice in mWcType and restyles all three buttons. The confirm button runs onSure,
 * which sends a CreateWCRequest. Replies come back through success, which dispatches on the
 * request tag: a created circle's id is kept in mWcId and the add-member dialog opens. Choosing to
 * add members opens the contact picker, and onActivityResult sends an AddWCMembersRequest for
 * mWcId, so that id is always set before the picker returns. The confirm button is disabled while
 * a request runs and re-enabled in both callbacks.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.request.AddWCMembersRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.CreateWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.WCCircleResponse;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.CustomDialog;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @header : 创建圈子
 */
public class WCCreateWCActivity extends BaseActivity implements NetWorkCallback{

    private TextView mBackTv;// 返回按钮
    private TextView mTitleTv;// 标题
    private TextView mSend;// 发送按钮
    private EditText mWorkingCircleNameEdit;// 创建的工作圈名字
    private TextView mPublicWCTv;// 公开工作圈
    private TextView mHiddenWCTv;// 私有工作圈
    private TextView mUnHiddenWCTv;// 公开隐藏工作圈
    private ArrayList<ContactVo> mSelectContactList;// 选择的联系人
    /**
     * Filled from the create reply before the add-member dialog can open, and read later by the
     * member request built in onActivityResult.
     */
    private int mWcId; // 创建的工作圈id
    /**
     * Sent as the type in CreateWCRequest. The values 1, 2 and 3 are the ones initStyle
     * highlights, and 1 matches the selection onCreate shows first.
     */
    private int mWcType = 1; // 创建的工作圈Type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_working_circle);
        // initView must run first because initData, initStyle and initListener all use the views
        // it looks up.
        initView();
        initData();
        initStyle(1); // 初始化默认创建的工作圈为公开
        initListener();
    }

    /**
     * initView: 初始化控件
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSend = (TextView) findViewById(R.id.header_bar_tv_more);
        mPublicWCTv = (TextView) findViewById(R.id.wc_public_text_tv);
        mHiddenWCTv = (TextView) findViewById(R.id.wc_hidden_tv);
        mUnHiddenWCTv = (TextView) findViewById(R.id.wc_unhidden_tv);
        mWorkingCircleNameEdit = (EditText) findViewById(R.id.search_et);
    }

    /**
     * initData: 初始化控件内容
     */
    private void initData() {
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                WCCreateWCActivity.this.finish();
            }
        });
        mTitleTv.setText(R.string.wc_create_workingcircle_title);
        mSend.setText(getResources().getString(R.string.wc_create_workingcircle_sure));
        mSend.setVisibility(View.VISIBLE);
        // Focuses the name field and raises the keyboard as soon as the screen opens.
        showSoftInput();
    }

    /**
     * initStyle: 创建的工作圈样式初始化
     *
     * @param workingCircleType
     */
    private void initStyle(int workingCircleType) {
        // Stored before any styling, so onSure sends whatever was clicked last. A value outside 1
        // to 3 is still stored but leaves all three buttons unselected.
        this.mWcType = workingCircleType;
        // Every button is first reset to the gray, off look, so only the case below ends up
        // highlighted; without the reset an earlier pick would stay blue.
        mPublicWCTv.setTextColor(getResources().getColor(R.color.dialog_gray));
        mHiddenWCTv.setTextColor(getResources().getColor(R.color.dialog_gray));
        mUnHiddenWCTv.setTextColor(getResources().getColor(R.color.dialog_gray));

        Drawable mPublicNodrawable = getResources().getDrawable(R.drawable.wc_create_icon_public_off);
        Drawable mPublicOnDrawable = getResources().getDrawable(R.drawable.wc_create_icon_public_on);
        Drawable mPrivateOffDrawable = getResources().getDrawable(R.drawable.wc_create_icon_private_off);
        Drawable mPrivateOnDrawable = getResources().getDrawable(R.drawable.wc_create_icon_private_on);

        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
        // already set on the drawable. Each icon therefore gets its minimum size here; without
        // this it would have empty bounds.
        mPublicOnDrawable.setBounds(0, 0, mPublicOnDrawable.getMinimumWidth(), mPublicOnDrawable.getMinimumHeight());
        mPublicNodrawable.setBounds(0, 0, mPublicNodrawable.getMinimumWidth(), mPublicNodrawable.getMinimumHeight());
        mPrivateOffDrawable.setBounds(0, 0, mPrivateOffDrawable.getMinimumWidth(), mPrivateOffDrawable.getMinimumHeight());
        mPrivateOnDrawable.setBounds(0, 0, mPrivateOnDrawable.getMinimumWidth(), mPrivateOnDrawable.getMinimumHeight());

        mPublicWCTv.setCompoundDrawables(mPublicNodrawable, null, null, null);
        mHiddenWCTv.setCompoundDrawables(mPrivateOffDrawable, null, null, null);
        // The same off drawable object is set on both private-style buttons.
        mUnHiddenWCTv.setCompoundDrawables(mPrivateOffDrawable, null, null, null);
        mPublicWCTv.setBackgroundResource(R.drawable.shape_conner_gray);
        mHiddenWCTv.setBackgroundResource(R.drawable.shape_conner_gray);
        mUnHiddenWCTv.setBackgroundResource(R.drawable.shape_conner_gray);

        // Example: initStyle(3) leaves the public and unhidden buttons gray and turns mHiddenWCTv
        // blue with the private-on icon. Type 2 highlights mUnHiddenWCTv and type 3 highlights
        // mHiddenWCTv, matching the listeners below.
        switch (workingCircleType) {
            case 1://公开工作圈
                mPublicWCTv.setTextColor(getResources().getColor(R.color.wc_layout_bg_nor_color));
                mPublicWCTv.setCompoundDrawables(mPublicOnDrawable, null, null, null);
                mPublicWCTv.setBackgroundResource(R.drawable.shape_conner_blue);
                break;
            case 2:// 公开隐藏工作圈
                mUnHiddenWCTv.setTextColor(getResources().getColor(R.color.wc_layout_bg_nor_color));
                mUnHiddenWCTv.setCompoundDrawables(mPrivateOnDrawable, null, null, null);
                mUnHiddenWCTv.setBackgroundResource(R.drawable.shape_conner_blue);
                break;
            case 3: // 私有工作圈
                mHiddenWCTv.setTextColor(getResources().getColor(R.color.wc_layout_bg_nor_color));
                mHiddenWCTv.setCompoundDrawables(mPrivateOnDrawable, null, null, null);
                mHiddenWCTv.setBackgroundResource(R.drawable.shape_conner_blue);
                break;
            default:
                break;
        }
    }

    /**
     * initListener: 初始化监听事件
     */
    private void initListener() {
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, whether or not onSure goes on to send a request.
                hideSoftInput();
                onSure();
            }
        });

        mPublicWCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStyle(1);
            }
        });

        mUnHiddenWCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStyle(2);
            }
        });

        mHiddenWCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStyle(3);
            }
        });
    }

    /**
     * showSoftInput: 弹出键盘
     */
    private void showSoftInput() {
        mWorkingCircleNameEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(this, mWorkingCircleNameEdit);
    }

    /**
     * onSearchMember: 搜索成员(打开通讯录选人界面)
     */
    private void onSearchMember() {
        // The picker Intent comes from the contacts controller; request code 20 is the one
        // onActivityResult matches to read the chosen contacts.
        Intent intent = ICContext.getInstance().getMyContactsController().getChoiceContactsActivity(this);
        intent.putExtra("Mode", 35);
        intent.putExtra("CREATE_DISCUSS", true);
        startActivityForResult(intent, 20);
    }

    /**
     * onShowAddMemberDialog: 是否添加成员对话框
     */
    private void onShowAddMemberDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.wc_create_workingcircle_isadd));
        builder.setTitle(getResources().getString(R.string.wc_create_workingcircle_success));
        builder.setPositiveButton(getResources().getString(R.string.wc_create_workingcircle_sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the positive button leads to onSearchMember, which comes back here
                        // through onActivityResult.
                        onSearchMember();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.wc_create_workingcircle_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining closes the screen. The dialog opens only after a successful
                        // create, so the circle already exists with no added members.
                        WCCreateWCActivity.this.finish();
                    }
                });
        builder.create().show();
    }

    /**
     * hideSoftInput: 隐藏键盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, mWorkingCircleNameEdit);
    }

    /**
     * onSure: 确定创建工作圈
     */
    private void onSure() {
        String workingCircleName = mWorkingCircleNameEdit.getText().toString();
        // An empty name shows a toast and sends nothing; the network check is reached only for a
        // non-empty name.
        if (TextUtils.isEmpty(workingCircleName)) {
            DialogUtil.showCustomToast(WCCreateWCActivity.this, "请输入要创建的工作圈名称", Gravity.CENTER);
        } else if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(WCCreateWCActivity.this,
                    getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            // Disabled so repeated taps cannot send a second create request while this one runs;
            // success and fail both enable it again.
            mSend.setEnabled(false);
            DialogUtil.getInstance().showProgressDialog(this);
            // mWcType holds the type last chosen through initStyle, or 1 if none was clicked.
            CreateWCRequest request = new CreateWCRequest(workingCircleName,mWcType);
            NetWork.getInstance().sendRequest(request, this); // 请求网络
        }
    }

    /**
     * onActivityResult: 选择人员回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20:
                if (RESULT_OK == resultCode) {
                    // Repeats the outer check, so this always holds.
                    if (resultCode == RESULT_OK) {
                        // The picker returns the chosen contacts as a serializable list under
                        // NAME_LIST.
                        mSelectContactList =
                                (ArrayList<ContactVo>) data.getSerializableExtra("NAME_LIST");
                        JSONArray jSONArray = new JSONArray();
                        try {
                            // Each contact becomes one object holding memberId and memberName. If
                            // building any entry throws, or the list is missing, control drops to
                            // the catch below, which only prints the trace; no member request is
                            // sent and the screen stays open.
                            for (ContactVo contactVo : mSelectContactList) {
                                JSONObject job = new JSONObject();
                                job.put("memberId", Integer.valueOf(contactVo.getContactId()));
                                job.put("memberName", contactVo.getContactName());
                                jSONArray.put(job);
                            }
                            if (jSONArray.toString().length() > 0) {
                                DialogUtil.getInstance().showProgressDialog(this);
                                AddWCMembersRequest request =
                                        new AddWCMembersRequest(mWcId, jSONArray,
                                                1);
                                NetWork.getInstance().sendRequest(request, this); // 请求网络
                            } else {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Any other result, such as leaving the picker without choosing, closes the
                    // screen without adding members.
                    finish();
                }
                break;
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // All view and dialog work from the network reply is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // Re-enabled for every reply, including those that do not close the screen, so the
                // user can try again.
                mSend.setEnabled(true);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null && response.request() != null) {
                            Request request = response.request();
                            // Replies are told apart by the request's tag text. A tag matching
                            // neither case is ignored, and a missing tag throws into the catch
                            // below.
                            switch (request.tag().toString()) {
                                case "CreateWCRequest": // 创建工作圈回调
                                    long beginTime = System.currentTimeMillis();
                                    Gson gson21 = new Gson();
                                    WCCircleResponse response1 =
                                            gson21.fromJson(responseString, WCCircleResponse.class);
                                    long endTime = System.currentTimeMillis() - beginTime;
                                    Log.i("info", "time = " + endTime);
                                    if (response1 != null) {
                                        // Only code "1000" with an id above zero opens the
                                        // add-member dialog; any other reply leaves the screen
                                        // open with no message.
                                        if (TextUtils.equals(response1.code, "1000")) {
                                            mWcId = response1.id;
                                            if (mWcId > 0) {
                                                onShowAddMemberDialog(); // 显示添加成员对话框
                                            }
                                        }
                                    }
                                    break;
                                case "AddWCMembersRequest": // 添加成员回调
                                    long beginTime1 = System.currentTimeMillis();
                                    BaseResponse baseResponse =
                                            new Gson().fromJson(responseString, BaseResponse.class);
                                    long endTime1 = System.currentTimeMillis() - beginTime1;
                                    Log.i("info", "time = " + endTime1);
                                    if (baseResponse != null) {
                                        // The server message is shown for every parsed reply, but
                                        // only code "1000" closes the screen.
                                        DialogUtil.showCustomToast(WCCreateWCActivity.this, baseResponse.message,
                                                Gravity.CENTER);
                                        if (TextUtils.equals(baseResponse.code, "1000")) {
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
                // A failure only dismisses the progress dialog and re-enables the button; the user
                // gets no message and can tap again.
                mSend.setEnabled(true);
            }
        });
    }
}
