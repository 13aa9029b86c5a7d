/*
 * Shows a work circle's settings screen: its member grid and name, plus controls to add or remove
 * members, rename, delete or quit the circle. On creation it reads wcId and wcName from the
 * launching intent, binds an adapter to dataList and asks the server for the member list. Each
 * server reply returns through success or fail, which switch to the UI thread and branch on the
 * request's tag string. dataList is the state shared by grid clicks, the contact-picker result,
 * the adapter's delete callback and the reply handler. It is replaced when members load and edited
 * in place after an add or a delete. A successful delete or quit hands RESULT_OK with a refresh
 * flag and the wcId back to the caller, then closes the screen.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCInfoMemberAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMemberBean;
import com.velnevik.renlemex.icworkingcircleservice.request.AddWCMembersRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteWCMembersRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.GetWCMemberRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.QuitWCRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.WCInfoMemberResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作圈更多成员列表展示
 *
 */
public class WCSettingInfoActivity extends BaseActivity implements NetWorkCallback, WCAdapterItemOperate {
    private TextView mBackTv;
    private TextView mTitleTv;
    private TextView mAddedMemberTv;
    private CustomGridView customGridView;
    private WCInfoMemberAdapter mAdapter;
    /**
     * Members shown in the grid; its indices are the positions used by grid clicks and by delete
     * requests.
     */
    private List<WCMemberBean> dataList;
    private Button mQuitWCBtn, mDeleteWCBtn;
    /**
     * Starting cell size, always overwritten in initData with a width derived from the screen.
     */
    private int mItemSize = 180;
    /**
     * Id of the circle every request targets; it stays 0 when the intent carries no "wcId" extra.
     */
    private int mWcId;
    private TextView mWcModifyNameTv;
    private RelativeLayout mWCNameLayout;

    /**
     * Request code for the rename screen, matched in onActivityResult next to the literal 20 used
     * for the contact picker.
     */
    public static final int REQUEST_MODIFY_WCNAME = 200;

    //已选中（添加）的联系人

    private ArrayList<ContactVo> selectList = new ArrayList<ContactVo>();

    /**
     * The order matters: initData sets texts, listeners and the adapter on views that initView
     * must look up first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcinfo);
        initView();
        initData();
        initListener();
    }

    /**
     * Creating dataList here means the adapter built in initData starts with an empty list rather
     * than null.
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mAddedMemberTv = (TextView) findViewById(R.id.wc_info_added_number_tv);
        customGridView = (CustomGridView) findViewById(R.id.wc_info_member_info_gridview);
        mWCNameLayout = (RelativeLayout) findViewById(R.id.wc_info_wcname_layout);
        mWcModifyNameTv = (TextView) findViewById(R.id.wc_info_name_tv);
        mDeleteWCBtn = (Button) findViewById(R.id.wc_info_deletewc_btn);
        mQuitWCBtn = (Button) findViewById(R.id.wc_info_quitwc_btn);

        dataList = new ArrayList<>();
    }

    private void initData() {
        /**
         * 返回
         */
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // Falls back to 0 when the caller passed no circle id.
        mWcId = getIntent().getIntExtra("wcId", 0);
        String mWcName = getIntent().getStringExtra("wcName");
        mTitleTv.setText(mWcName);
        mWcModifyNameTv.setText(mWcName);

        //wc设置详细页已添加群成员适配
        mAdapter = new WCInfoMemberAdapter(this, dataList);
        mAdapter.setICWCDeleteMemberListener(this);

        // One fifth of the screen width, so a 1080-pixel-wide screen gives cells of 216 pixels.
        mItemSize = DisplayUtil.getWidthPixel(this) / 5;
        mAdapter.setItemSize(mItemSize);

        customGridView.setAdapter(mAdapter);

        //获取群成员详情接口
        if (!NetWorkUtil.isNetworkConnected(this)) {
            // With no connection the member list is never requested, so the grid and the bottom
            // buttons keep their layout visibility.
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            // The reply comes back through success under the "GetWCMemberRequest" tag. No progress
            // dialog is shown for this call.
            NetWork.getInstance().sendRequest(new GetWCMemberRequest(mWcId), this);
        }
    }

    private void initListener() {
        /**
         * 修改工作圈名称
         */
        mWCNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModifyWCName();
            }
        });
        /**
         * 删除该工作圈
         */
        mDeleteWCBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirToDelete();
            }
        });
        /**
         * 退出该工作圈
         */
        mQuitWCBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuitWC();
            }
        });
        // Grid positions map onto dataList and then onto extra cells. With four members, positions
        // 0 to 3 open a contact, position 4 adds members, and any later position toggles delete
        // mode.
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //源数据列表大小
                if (position < dataList.size()) {
                    // Opens the contact page for the member at this position.
                    onOpenContactsDetail(dataList.get(position));
                } else if (position == dataList.size()) {
                    onAddMember();
                } else {
                    mAdapter.isShowDelete(!mAdapter.getIsShowDelete());
                }
            }
        });

    }

    /**
     * 查看联系人详情
     *
     * @param contact
     */
    private void onOpenContactsDetail(WCMemberBean contact) {
        // When no contacts controller is registered, tapping a member does nothing.
        if (ICContext.getInstance().getMyContactsController() != null) {
            Intent intent = ICContext.getInstance().getMyContactsController().getContactActivity(
                    this);
            try {
                // userId is sent as a string extra named "userid".
                intent.putExtra("userid", contact.userId + "");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 添加成员
     */
    private void onAddMember() {
        // Starts the contact picker. Current members are copied into selectList first so
        // onActivityResult can tell newly picked contacts from people already in the circle.
        Intent memberIntent = ICContext.getInstance().getMyContactsController().getChoiceContactsActivity(this);
        //init选中项
        selectList = new ArrayList<ContactVo>();
        for (int i = 0; i < dataList.size(); i++) {
            ContactVo vo = new ContactVo();
            vo.setContactId(dataList.get(i).userId + "");
            vo.setContactName(dataList.get(i).memberName);
            selectList.add(vo);
        }
        // The picker is configured with these two extras. Its result comes back under request code
        // 20.
        memberIntent.putExtra("Mode", 35);
        memberIntent.putExtra("CREATE_DISCUSS", true);
        startActivityForResult(memberIntent, 20);
    }

    /**
     * 修改工作圈名称
     */
    private void onModifyWCName() {
        // Renaming is only available once the adapter has been marked admin, which happens after
        // members load if the current user is the first member.
        if (mAdapter != null && mAdapter.getIsAdmin()) {
            Intent intent = new Intent(this, WCModifyWCNameActivity.class);
            intent.putExtra("wcId", mWcId);
            // Passes the name now on screen, so an earlier rename carries over into the next edit.
            String wcName = mWcModifyNameTv.getText().toString();
            intent.putExtra("wcName", wcName);
            startActivityForResult(intent, REQUEST_MODIFY_WCNAME);
        }
    }

    /**
     * Handles results from the contact picker (request code 20) and from the rename screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20: { /** 添加群成员 */
                // Cancelling the picker adds nothing.
                if (resultCode == RESULT_OK) {
                    // This local list is the picker's result. It hides the selectList field, which
                    // still holds the members from before picking.
                    List<ContactVo> selectList = (ArrayList<ContactVo>) data
                            .getSerializableExtra("NAME_LIST");
                    int count = selectList.size();
                    //过滤后新添的成员
                    List<WCMemberBean> tempList = new ArrayList<>();
                    // The map serves as a set of existing member ids. If members 1 and 2 exist and
                    // the picker returns 1, 2 and 3, only 3 becomes a new bean.
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < this.selectList.size(); i++) {
                        map.put(this.selectList.get(i).getContactId(), "1");
                    }
                    for (int i = 0; i < count; i++) {
                        ContactVo contactVo = selectList.get(i);
                        if (map.get(contactVo.getContactId()) == null) {
                            WCMemberBean bean = new WCMemberBean();
                            // The contact id must be numeric text, because it is parsed into
                            // userId and also kept as memberId.
                            bean.userId = Integer.parseInt(contactVo.getContactId());
                            bean.memberId = contactVo.getContactId();
                            bean.memberName = contactVo.getContactName();
                            // Members added from this screen are never admins.
                            bean.isAdmin = 0;
                            tempList.add(bean);
                        }
                    }
                    // No request is sent when every picked contact was already a member.
                    if (tempList != null && tempList.size() > 0) {
                        onAddMemberRequest(tempList);
                    }
                }
            }
            break;
            case REQUEST_MODIFY_WCNAME: {
                if (resultCode == RESULT_OK) {
                    // Shows the name returned by the rename screen in the name row.
                    String modifyWcName = data.getStringExtra("wcName");
                    mWcModifyNameTv.setText(modifyWcName);
                }
            }
            break;
        }
    }

    /**
     * 添加群成员
     *
     * @param tempList
     */
    private void onAddMemberRequest(final List<WCMemberBean> tempList) {
        // Builds a JSON array with one {memberId, memberName} object per new member for the add
        // request.
        JSONArray array = new JSONArray();
        try {
            for (WCMemberBean selecteBean : tempList) {
                JSONObject obj = new JSONObject();
                // memberId goes out as a number. A non-numeric id throws here and lands in the
                // catch below, so nothing is sent.
                obj.put("memberId", Integer.valueOf(selecteBean.memberId));
                obj.put("memberName", selecteBean.memberName);
                array.put(obj);
            }
            if (array.toString().length() > 0) {
                if (!NetWorkUtil.isNetworkConnected(this)) {
                    DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
                } else {
                    DialogUtil.getInstance().showProgressDialog(this);
                    // tempList rides along as an extra argument. success receives it as args[0]
                    // and appends it to dataList only when the server accepts the add.
                    NetWork.getInstance().sendRequest(new AddWCMembersRequest(mWcId, array, 1), this, tempList);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认是否删除
     */
    private void comfirToDelete() {
        // Asks for confirmation before deleting. Only the positive button goes on to send the
        // delete request.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle("温馨提示");
        customBuilder.setMessage("删除以后无法恢复,确定要删除这个工作圈吗？");
        customBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        customBuilder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The request is sent before the dialog is dismissed. An exception
                            // from onDeleteWC is printed and leaves the dialog open.
                            onDeleteWC();
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
    }

    /**
     * 删除该工作圈
     */
    private void onDeleteWC() {
        // Without a connection the user sees a toast and no progress dialog. Otherwise the dialog
        // stays up until success or fail cancels it.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(this);
            NetWork.getInstance().sendRequest(new DeleteWCRequest(mWcId), this);
        }
    }

    /**
     * 退出该工作圈
     */
    private void onQuitWC() {
        // Quitting follows the same path as deleting, and success handles both replies in one
        // branch.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(this);
            NetWork.getInstance().sendRequest(new QuitWCRequest(mWcId), this);
        }
    }

    /**
     * Runs on the UI thread so it can update views. The progress dialog is cancelled first for
     * every reply, including replies where none was shown.
     */
    @Override
    public void success(String responseString, final Response response, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // An empty body or a response without its request is dropped without any feedback.
                if (TextUtils.isEmpty(responseString) || response == null || response.request() == null) {
                    return;
                }
                try {
                    Request request = response.request();
                    // Branches on the request tag's text, so each request class must tag its call
                    // with exactly one of these names. Any other tag is ignored.
                    switch (request.tag().toString()) {
                        case "GetWCMemberRequest":
                            WCInfoMemberResponse wcInfoMemberResponse = new com.google.gson.Gson().fromJson(responseString, WCInfoMemberResponse.class);
                            if (wcInfoMemberResponse != null) {
                                // A reply counts as a success only when its code is "1000" and it
                                // carries data.
                                if (TextUtils.equals(wcInfoMemberResponse.code, "1000") && wcInfoMemberResponse.data != null) {
                                    dataList = wcInfoMemberResponse.data;
                                    //成员个数
                                    int count = dataList.size();
                                    //调整列表顺序（把创建者放到第一个）
                                    for (int i = 0; i < count; i++) {
                                        WCMemberBean bean = dataList.get(i);
                                        if (bean.isAdmin == 1) {
                                            if (i != 0) {
                                                dataList.add(0, bean);
                                                dataList.remove(i + 1);
                                            }
                                            //结束循环
                                            break;
                                        }
                                    }
                                    //显示底部按钮
                                    mWCNameLayout.setVisibility(View.VISIBLE);
                                    mQuitWCBtn.setVisibility(View.VISIBLE);
                                    // After reordering, the first member is the admin when one
                                    // exists. Comparing it with the cached user id decides whether
                                    // the current user may delete the circle and rename it.
                                    WCMemberBean bean = dataList.get(0);
                                    if (bean.userId == WCCacheUtil.getInstance().getWcUserId()) {
                                        mDeleteWCBtn.setVisibility(View.VISIBLE);
                                        mAdapter.isAdmin(true);
                                    }
                                    mAdapter.setDataList(dataList);
                                    // count was taken before reordering, and reordering keeps the
                                    // size unchanged, so it still matches the list.
                                    mAddedMemberTv.setText(getResources().getString(R.string.wc_more_list_added_member) + "（" + count + "人）");
                                    if (dataList != null && dataList.size() > 0) {
                                        customGridView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case "AddWCMembersRequest":
                            BaseResponse addResponse = new com.google.gson.Gson().fromJson(responseString, BaseResponse.class);
                            if (addResponse != null) {
                                DialogUtil.showCustomToast(WCSettingInfoActivity.this, addResponse.message, Gravity.CENTER);
                                if (TextUtils.equals(addResponse.code, "1000")) {
                                    if (args != null) {
                                        try {
                                            // args[0] is the tempList handed to sendRequest in
                                            // onAddMemberRequest. If the cast fails, the list is
                                            // left as it was and the counter below shows the old
                                            // size.
                                            List<WCMemberBean> tempList = (List<WCMemberBean>) args[0];
                                            dataList.addAll(tempList);
                                        } catch (Exception e) {

                                        }

                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // Leaves delete mode after a successful add.
                                    if (mAdapter.getIsShowDelete()) {
                                        mAdapter.isShowDelete(!mAdapter.getIsShowDelete());
                                    }
                                    mAddedMemberTv.setText(getResources().getString(R.string.wc_more_list_added_member) + "（" + dataList.size() + "人）");

                                }
                            }
                            break;
                        case "DeleteWCMembersRequest":
                            // These timings cover only the Gson parse and are written to the log.
                            long beginTime = System.currentTimeMillis();
                            BaseResponse deleteResponse = new com.google.gson.Gson().fromJson(responseString, BaseResponse.class);
                            long endTime = System.currentTimeMillis() - beginTime;
                            Log.i("info", "time = " + endTime);
                            if (deleteResponse != null) {
                                DialogUtil.showCustomToast(WCSettingInfoActivity.this, deleteResponse.message, Gravity.CENTER);
                                if (TextUtils.equals(deleteResponse.code, "1000")) {
                                    if (args != null && args.length > 0) {
                                        // args[0] is the adapter index sent with the delete
                                        // request. That position is removed from dataList and the
                                        // member counter is refreshed.
                                        int index = (int) args[0];
                                        dataList.remove(index);
                                        mAdapter.notifyDataSetChanged();
                                        mAddedMemberTv.setText(getResources().getString(R.string.wc_more_list_added_member) + "（" + dataList.size() + "人）");
                                    }


                                }
                            }
                            break;
                        case "DeleteWCRequest":
                        // Delete and quit share one handling path. On success the list screen gets
                        // the circle id and a refresh flag, and this screen closes.
                        case "QuitWCRequest":
                            long deleteWCTime = System.currentTimeMillis();
                            BaseResponse quitResponse = new com.google.gson.Gson().fromJson(responseString, BaseResponse.class);
                            long deleteWCTime1 = System.currentTimeMillis() - deleteWCTime;
                            Log.i("info", "time = " + deleteWCTime1);
                            if (quitResponse != null) {
                                DialogUtil.showCustomToast(WCSettingInfoActivity.this, quitResponse.message, Gravity.CENTER);
                                if (TextUtils.equals(quitResponse.code, "1000")) {
                                    //返回给工作圈列表，并刷新
                                    Intent intent = new Intent();
                                    intent.putExtra("refresh", true);
                                    intent.putExtra("wcId", mWcId);
                                    WCSettingInfoActivity.this.setResult(RESULT_OK, intent);
                                    WCSettingInfoActivity.this.finish();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * A failure only dismisses the progress dialog, and nothing is shown to the user.
     */
    @Override
    public void fail(int code, String message, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();

            }
        });
    }

    /**
     * The adapter's delete callback; index is the grid position of the member to remove.
     */
    @Override
    public void operate(int index, Object... args) {
        onDeleteMember(index);
    }

    /**
     * 删除群成员
     *
     * @param adapterIndex
     */
    private void onDeleteMember(final int adapterIndex) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            // adapterIndex must fall inside dataList, because the member's userId is read from it.
            WCMemberBean bean = dataList.get(adapterIndex);
            DialogUtil.getInstance().showProgressDialog(this);
            // The index rides along so that success can remove the same position once the server
            // confirms.
            NetWork.getInstance().sendRequest(new DeleteWCMembersRequest(mWcId, bean.userId), this, adapterIndex);
        }
    }

}
