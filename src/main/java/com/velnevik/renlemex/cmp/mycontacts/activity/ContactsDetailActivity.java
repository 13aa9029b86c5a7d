/*
 * Shows one contact's details, fetched from the server by user id. From here the user can call,
 * text, email, open the avatar large, start a private chat, and star the contact as a frequent
 * contact. onCreate reads "userid", "deptId" and "isCommon", builds the views, registers for three
 * request types and sends the info request; onDestroy unregisters them. success dispatches on the
 * request tag and moves UI work onto the main thread. A successful info response is kept in entity
 * and fills the fields, and only then are the field listeners attached. The star checkbox sends
 * add or cancel requests, whose responses update frequent-contact markers in CacheUtil.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.message.controller.IMessageController;
import com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean;
import com.velnevik.renlemex.cmp.mycontacts.service.request.AddContactRequst;
import com.velnevik.renlemex.cmp.mycontacts.service.request.CancelContactRequst;
import com.velnevik.renlemex.cmp.mycontacts.service.request.ContactInfoRequst;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DataUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.ActionSheet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 联系人详情页面.
 */
public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkCallback {
    private ImageView contactsHeadImg;
    private TextView contactsUserName;
    private ImageButton contactMessageIB;
    private TextView contactsDeptName;
    private TextView phoneNumTv;
    private TextView officePhoneNumTv;
    private TextView homePhoneNumTv;
    private TextView officeEmailTv;
    private TextView officeAddressTv;
    private TextView homeAddressTv;
    private TextView msnOrQqTv;
    private TextView brithdayTv;

    private TextView hearBarBackTv;
    private TextView hearBarTv;
    private CheckBox starCb;
    /**
     * The intent extra replaces this default in onCreate and can be null when the caller omits it;
     * findViews checks for null before comparing.
     */
    private String userid = "";
    private Button sendMessageBtn;
    private String deptId;
    private boolean isCommon;
    /**
     * Holds the data from the last successful info response and is null until one arrives. onClick
     * and loadData check it before use.
     */
    private ContactDetailNewBean.DataEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycontacts_detail);
        userid = getIntent().getStringExtra("userid");
        deptId = getIntent().getStringExtra("deptId");
        isCommon = getIntent().getBooleanExtra("isCommon", false);
        findViews();
        // Registers this activity so success and fail receive responses for these three request
        // types. The matching removals in onDestroy must stay in step with this list.
        NetWorkObserver.getInstance().addObserver(this, ContactInfoRequst.class);
        NetWorkObserver.getInstance().addObserver(this, AddContactRequst.class);
        NetWorkObserver.getInstance().addObserver(this, CancelContactRequst.class);
        getDetail();
    }

    private void initListener() {
        // Attached only after loadData has set the box from friendStatus, so that setChecked call
        // sends no request. From then on, checking sends an add request and unchecking sends a
        // cancel request.
        starCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    add();
                } else {
                    cancel();
                }
            }
        });
        phoneNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the text shown on screen, not from entity. An empty field
                // gives the phone_call_tips toast.
                showChoiceNumCall(phoneNumTv.getText().toString());
            }
        });

        officePhoneNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceNumCall(officePhoneNumTv.getText().toString());
            }
        });

        homePhoneNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceNumCall(homePhoneNumTv.getText().toString());
            }
        });

        officeEmailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an address shown, this opens a chooser for ACTION_SEND with type
                // message/rfc822 and that address as the recipient. An empty field does nothing.
                if (!TextUtils.isEmpty(officeEmailTv.getText().toString())) {
                    Intent data = new Intent(Intent.ACTION_SEND);
                    data.setType("message/rfc822");
                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{officeEmailTv.getText().toString()});
                    startActivity(Intent.createChooser(data, "Send Email"));
                }
            }
        });

        // This replaces the listener findViews attached, which did nothing for this button because
        // onClick only handles sendMessageBtn. It opens the SMS composer for the shown mobile
        // number with an empty body.
        contactMessageIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri smsToUri = Uri.parse("smsto:" + phoneNumTv.getText().toString());
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "");
                startActivity(intent);
            }
        });
        contactsHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-entry photo list with userId and attachId both set to userid and
                // type 1. The large view opens only when a message controller is present.
                ArrayList<BasePhotoBean> photoBeanArrayList = new ArrayList<>();
                BasePhotoBean basePhotoBean = new BasePhotoBean();
                basePhotoBean.userName = contactsUserName.getText().toString();
                basePhotoBean.userId = userid;
                basePhotoBean.attachId = userid;
                basePhotoBean.type = 1;
                photoBeanArrayList.add(basePhotoBean);
                if (ICContext.getInstance().getMessageController() != null) {
                    ICContext.getInstance().getMessageController().openBigImage(ContactsDetailActivity.this, photoBeanArrayList);
                    return;
                }
            }
        });
    }



    private void add() {
        // The outcome arrives in success under the "AddContactRequst" tag, or in fail, which does
        // not reset the checkbox.
        AddContactRequst addContactRequst = new AddContactRequst(userid);
        NetWork.getInstance().sendRequest(addContactRequst);
    }

    private void cancel() {
        CancelContactRequst cancelContactRequst = new CancelContactRequst(userid);
        NetWork.getInstance().sendRequest(cancelContactRequst);
    }

    public void getDetail() {
        // deptId is cleared first, so the info request always carries a null deptId whatever the
        // intent passed.
        deptId = null;
        ContactInfoRequst infoRequst = new ContactInfoRequst(userid, deptId);
        NetWork.getInstance().sendRequest(infoRequst);
    }

    private void findViews() {
        contactsHeadImg = ((ImageView) findViewById(R.id.contacts_head_img));
        contactsUserName = ((TextView) findViewById(R.id.contacts_user_name));
        contactMessageIB = ((ImageButton) findViewById(R.id.contact_message));
        contactsDeptName = ((TextView) findViewById(R.id.contacts_dept_name));
        phoneNumTv = ((TextView) findViewById(R.id.phone_num_tv));
        officePhoneNumTv = ((TextView) findViewById(R.id.offic_phone_num_tv));
        homePhoneNumTv = ((TextView) findViewById(R.id.home_phone_num_tv));
        officeEmailTv = ((TextView) findViewById(R.id.office_email_tv));
        officeAddressTv = ((TextView) findViewById(R.id.offic_address_tv));
        homeAddressTv = ((TextView) findViewById(R.id.home_address_tv));
        msnOrQqTv = ((TextView) findViewById(R.id.msn_or_qq_tv));
        brithdayTv = ((TextView) findViewById(R.id.brithday_tv));

        hearBarBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        hearBarBackTv.setVisibility(View.VISIBLE);
        hearBarTv = (TextView) findViewById(R.id.header_bar_tv_title);
        hearBarTv.setText(R.string.contacts_detail_title);

        starCb = (CheckBox) findViewById(R.id.header_bar_cb);
        starCb.setVisibility(View.VISIBLE);
        // The starting star state comes from the "isCommon" extra. No change listener exists yet,
        // so no request is sent, and loadData later overwrites the state from friendStatus.
        if (isCommon) {
            starCb.setChecked(true);
        } else {
            starCb.setChecked(false);
        }
        sendMessageBtn = (Button) findViewById(R.id.send_message_btn);

        // When the cached id of the signed-in user equals userid, the star and the send-message
        // button are hidden.
        if (userid != null && CacheUtil.getInstance().getUserId().equals(userid)) {
            starCb.setVisibility(View.GONE);
            sendMessageBtn.setVisibility(View.GONE);
        }

        /** 设置头像 */
        int placeholderId = R.drawable.mine_default_man;

        // Picasso loads the avatar from a URL built from userid. The default drawable shows while
        // loading and on error.
        String downLoadHeadUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(userid);
        Picasso.with(this)
                .load(downLoadHeadUrl)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(contactsHeadImg);
        sendMessageBtn.setOnClickListener(this);
        // This listener is replaced once initListener runs after the details arrive.
        contactMessageIB.setOnClickListener(this);
        hearBarBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetWorkObserver.getInstance().removeObserver(this, ContactInfoRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, AddContactRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, CancelContactRequst.class);
        DialogUtil.getInstance().cancelProgressDialog();
    }

    private void loadData() {
        // A field is set only when the server value is non-empty, so blank values keep the
        // layout's own text. A missing cellphone hides the SMS button.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.userName)) {
                contactsUserName.setText(entity.userName);
            }
            if (!TextUtils.isEmpty(entity.deptName)) {
                contactsDeptName.setText(entity.deptName);
            }
            if (!TextUtils.isEmpty(entity.email)) {
                officeEmailTv.setText(entity.email);
            }
            if (!TextUtils.isEmpty(entity.cellphone)) {
                phoneNumTv.setText(entity.cellphone);
            } else {
                contactMessageIB.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.fixNo)) {
                officePhoneNumTv.setText(entity.fixNo);
            }
            if (!TextUtils.isEmpty(entity.officeAddress)) {
                officeAddressTv.setText(entity.officeAddress);
            }
            if (!TextUtils.isEmpty(entity.familyPhone)) {
                homePhoneNumTv.setText(entity.familyPhone);
            }
            if (!TextUtils.isEmpty(entity.familyAddress)) {
                homeAddressTv.setText(entity.familyAddress);
            }
            if (!TextUtils.isEmpty(entity.qq)) {
                msnOrQqTv.setText(entity.qq);
            }
            if (!TextUtils.isEmpty(entity.birthday)) {
                brithdayTv.setText(entity.birthday);
            }
            // friendStatus 1 checks the star; any other value unchecks it.
            if (entity.friendStatus == 1) {
                starCb.setChecked(true);
            } else {
                starCb.setChecked(false);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == sendMessageBtn) {
            // A private chat needs loaded details with a user name and a non-empty userid;
            // otherwise a toast explains the user cannot be messaged.
            if (entity == null || TextUtils.isEmpty(entity.userName) || TextUtils.isEmpty(userid)) {
                DialogUtil.showToast(this, "当前用户不存在，无法发送私聊消息。");
                return;
            }
            IMessageController controller = ICContext.getInstance().getMessageController();
            if (controller != null) {
                // The chat is opened through the message controller, and the tap is ignored when
                // none is set.
                controller.sendPrivateChat(userid, entity.userName, this);
            }
        }
    }

    private void phoneCall(String num) {
        // An empty number shows the phone_call_tips toast and nothing is dialled.
        if (TextUtils.isEmpty(num)) {
            DialogUtil.showToast(this, getString(R.string.phone_call_tips));
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials at once with no dialler step. Any exception from startActivity,
            // such as when the call cannot be placed, is printed and swallowed.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + num));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessage(String num) {
        if (TextUtils.isEmpty(num)) {
            DialogUtil.showToast(this, getString(R.string.send_message_tips));
        } else {
            Uri smsToUri = Uri.parse("smsto:" + num);
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", "");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void success(final String responseString, Response response, Object... args) {
        // CacheUtil updates run on the calling thread before the toast is posted; only view work
        // goes through runOnUiThread.
        try {
            Request request = response.request();
            // A response with an empty body, no request or no tag is ignored. Any exception during
            // dispatch is printed and swallowed.
            if (!TextUtils.isEmpty(responseString) && request != null && request.tag() != null) {
                switch (request.tag().toString()) {
                    case "ContactInfoRequst":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ContactDetailNewBean json = new Gson().fromJson(responseString, ContactDetailNewBean.class);
                                    // A null or unsuccessful parse leaves entity, the fields and
                                    // the listeners unchanged.
                                    if (json != null && json.success) {
                                        ContactDetailNewBean.DataEntity data = json.data;
                                        entity = data;
                                        loadData();
                                        // initListener runs after loadData on purpose; attaching
                                        // the checkbox listener first would make loadData's
                                        // setChecked send an add or cancel request.
                                        initListener();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case "AddContactRequst":
                        // After an add, the markers flag a change in frequent contacts and record
                        // this userid as the newly added one.
                        CacheUtil.getInstance().hasNewCommon(true);
                        CacheUtil.getInstance().setNewCommon(userid);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showToast(ContactsDetailActivity.this, "已添加为常用联系人。");
                            }
                        });
                        break;
                    case "CancelContactRequst":
                        // After a cancel, this userid is recorded as removed, the new-contact id
                        // is cleared to an empty string, and the change flag is set.
                        CacheUtil.getInstance().setRemoveCommon(userid);
                        CacheUtil.getInstance().setNewCommon("");
                        CacheUtil.getInstance().hasNewCommon(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showToast(ContactsDetailActivity.this, "取消常用联系人成功。");
                            }
                        });
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int statusCode, String error, Object... args) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChoiceNumCall(String text) {
        // An empty text shows the phone_call_tips toast instead of dialling.
        if (TextUtils.isEmpty(text)) {
            DialogUtil.showToast(this, getString(R.string.phone_call_tips));
        } else {
            // DataUtil splits the shown text into number entries. A null or empty array does
            // nothing; one entry dials straight away; two or more open a chooser sheet.
            String[] arr = DataUtil.getNumArrFromString(text);
            if (arr != null && arr.length > 0) {
                if (arr.length == 1) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        // With a single entry, the whole shown text is dialled, not the extracted
                        // entry.
                        intent.setData(Uri.parse("tel:" + text));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showMutiNumCall(arr);
                }
            }
        }
    }

    private void showMutiNumCall(String[] arr) {
        if (arr != null) {
            ActionSheet actionSheet = new ActionSheet(this);
            for (int i = 0; i < arr.length; i++) {
                // Each entry is reduced by DataUtil.getNumFromString, and entries that come out
                // empty get no menu item. For example, two usable entries give a two-item sheet
                // where each tap calls phoneCall with its number.
                final String text = DataUtil.getNumFromString(arr[i]);
                if (!TextUtils.isEmpty(text)) {
                    actionSheet.addMenuItem(text, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            phoneCall(text);
                        }
                    });
                }
            }
            actionSheet.show();
        }
    }

}
