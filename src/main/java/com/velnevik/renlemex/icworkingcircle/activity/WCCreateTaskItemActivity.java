/*
 * Edits a single task item. It prefills the text, leader name, finish time and leader id from the
 * launching intent. The user can pick exactly one contact as leader (request 20) and a date
 * through WCDateTimeSelect. onSure returns the values with RESULT_OK. leaderId follows the chosen
 * contact, and long-pressing the leader text clears both the name and the id. The finish time is
 * returned only when it differs from the "undistributed time" string resource.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.view.WCDateTimeSelect;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 创建任务项
 */
public class WCCreateTaskItemActivity extends BaseActivity implements TimePickerView.OnTimeSelectListener {

    private TextView mBackTv;

    private TextView mTitleTv;

    private TextView mSureTv;

    private EditText mTaskItemEdit;

    private RelativeLayout mTaskManagepersonlLayout;

    private RelativeLayout mTaskFinishTimeLayout;

    private TextView mTaskManagepersonlTv;

    private TextView mTaskFinishTimeTv;

    /**
     * 日期选择
     */
    private WCDateTimeSelect wcDateTimeSelect;

    /**
     * Values from the launching intent, used only to prefill the views. onSure reads its result
     * back from the views instead.
     */
    private String content;
    private String managePersonal;
    private String finishTime;
    /**
     * 0 means no leader. It is set from the intent, replaced by a picked contact, and reset by a
     * long press.
     */
    private int leaderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wccreate_task_item);

        // Views must be bound first, because initData and initListener use them.
        initView();
        initData();
        initListener();

        //显示输入法
        new Handler().postDelayed(new Runnable(){
            // Runs 100 ms after onCreate. It focuses the task edit box and asks the input method
            // to show the keyboard for it.
            public void run() {
                mTaskItemEdit.setFocusable(true);
                mTaskItemEdit.setFocusableInTouchMode(true);
                mTaskItemEdit.requestFocus();
                mTaskItemEdit.findFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mTaskItemEdit, 0);
            }
        }, 100);
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSureTv = (TextView) findViewById(R.id.header_bar_tv_more);
        mTaskItemEdit = (EditText) findViewById(R.id.wc_task_item_edit);
        mTaskManagepersonlTv = (TextView) findViewById(R.id.wc_task_item_managepersonal_tv);
        mTaskFinishTimeTv = (TextView) findViewById(R.id.wc_task_item_finish_time_tv);
        mTaskManagepersonlLayout = (RelativeLayout) findViewById(R.id.wc_task_item_managepersonal_layout);
        mTaskFinishTimeLayout = (RelativeLayout) findViewById(R.id.wc_task_item_finish_time_layout);
    }

    private void initData() {
        content = this.getIntent().getStringExtra("itemName");
        managePersonal = this.getIntent().getStringExtra("finishor");
        finishTime = this.getIntent().getStringExtra("finishAt");
        // A missing extra gives 0, meaning no leader.
        leaderId = this.getIntent().getIntExtra("leaderId", 0);

        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv.setText(R.string.wc_create_task_taskitem_title);
        mSureTv.setText(R.string.wc_create_task_taskitem_sure);
        mSureTv.setVisibility(View.VISIBLE);
        // Puts the cursor at the end of the prefilled text.
        if (!TextUtils.isEmpty(content)) {
            mTaskItemEdit.setText(content);
            mTaskItemEdit.setSelection(content.length());
        }
        // The leader view is made visible only when a name is passed. Otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(managePersonal)){
            mTaskManagepersonlTv.setText(managePersonal);
            mTaskManagepersonlTv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(finishTime)){
            mTaskFinishTimeTv.setText(finishTime);
        }
    }

    private void initListener(){
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });

        mTaskManagepersonlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onSelectManagePersonal();
            }
        });

        mTaskManagepersonlTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clears the name and leaderId together, so onSure returns no finishor and
                // leaderId 0.
                mTaskManagepersonlTv.setText("");
                mTaskManagepersonlTv.setVisibility(View.GONE);
                leaderId = 0;
                return true;
            }
        });

        mTaskFinishTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The tag "finishTime" is the only one that onTimeSelect handles.
                onSelectDateTime("finishTime");
            }
        });

    }

    /**
     * 选择日期时间
     */
    private void onSelectDateTime(String tag) {
        // Creates a new year-month-day picker on each tap and keeps it in wcDateTimeSelect, whose
        // getTime formats the chosen date in onTimeSelect.
        wcDateTimeSelect = new WCDateTimeSelect(this, TimePickerView.Type.YEAR_MONTH_DAY, tag, this);
        wcDateTimeSelect.onDateTimeSelectShow();
    }

    /**
     *选择负责人
     */
    private void onSelectManagePersonal(){
        // 跳转到选择联系人界面
        Intent memberIntent = ICContext.getInstance().getMyContactsController().getChoiceContactsActivity(this);
        memberIntent.putExtra("Mode", 35);
        // Single choice limits the pick to one contact. Its result comes back under request code
        // 20.
        memberIntent.putExtra("isSingleChoice", true);
        startActivityForResult(memberIntent, 20);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏输入法
        hideSoftInput();
    }

    private void hideSoftInput(){
        // Used before opening a picker and in onPause, so the keyboard does not stay over another
        // screen.
        SoftInputUtil.hideSoftInputMode(WCCreateTaskItemActivity.this, mTaskItemEdit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20:

                if (resultCode == RESULT_OK) {
                    //取选中的第一个联系人作为负责人
                    ArrayList<ContactVo> contactList = (ArrayList<ContactVo>) data.getSerializableExtra("NAME_LIST");
                    // Assumes data and NAME_LIST are present when the result is RESULT_OK. Only
                    // the first contact is used, and an empty list leaves the current leader
                    // unchanged.
                    int count = contactList.size();
                    if (count > 0){
                        // The contact id must be a decimal integer string for parseInt.
                        leaderId = Integer.parseInt(contactList.get(0).getContactId());
                        mTaskManagepersonlTv.setText(contactList.get(0).getContactName());
                        mTaskManagepersonlTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }

    private void onSure(){
        String theme = mTaskItemEdit.getText().toString();
        // Both conditions reject an empty string. Empty input only shows the "enter a task item"
        // toast and keeps the screen open.
        if (!"".equals(theme) && !TextUtils.isEmpty(theme)) {
            //隐藏键盘
            hideSoftInput();
            Intent intent = new Intent();
            intent.putExtra("itemName", theme);
            String taskManagepersonl = mTaskManagepersonlTv.getText().toString();
            if (!"".equals(taskManagepersonl) && !TextUtils.isEmpty(taskManagepersonl)) {
                // finishor is left out when no leader name is shown.
                intent.putExtra("finishor", taskManagepersonl);
            }
            String finishTime = mTaskFinishTimeTv.getText().toString();
            // The placeholder text counts as no time. For example, if the view still shows the
            // undistributed-time string, finishAt is left out of the result.
            if (!getResources().getString(R.string.wc_create_task_taskitem_undistributedtime).equals(finishTime) && !TextUtils.isEmpty(finishTime)) {
                intent.putExtra("finishAt", finishTime);
            }
            // leaderId is always returned, as 0 when no leader is set.
            intent.putExtra("leaderId", leaderId);
            setResult(RESULT_OK, intent);
            this.finish();
        } else {
            DialogUtil.showCustomToast(this, "请输入任务项", Gravity.CENTER);
        }
    }

    @Override
    public void onTimeSelect(Date date, String tag) {
        switch (tag){
            case "finishTime":
                // Writes the formatted date into the finish time view. Any other tag is ignored.
                mTaskFinishTimeTv.setText(wcDateTimeSelect.getTime(date));
                break;
        }
    }
}
