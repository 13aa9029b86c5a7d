/*
 * Lets the user choose whether an outbound share link gets a random password and an expiry date,
 * then sends one EditOutLinkRequst to create a new link or update an existing one. The intent
 * extra "outlinksharefrom" picks the mode: "outlinksharefromShare" carries an existing share
 * entity whose password and date prefill the form, while "outlinksharefromPersonlfile" starts
 * blank and, after a SUCCESS answer, opens a bottom dialog for copying the link. Which check
 * images are visible is the form's state: click handlers set it, and the submit handler reads it
 * through isShown to decide what to validate. The activity registers with NetWorkObserver in
 * onCreate and unregisters in onDestroy, and answers arrive through fail and success, which post
 * their work to the UI thread.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.dialog.OutLinkShareDialog;
import com.velnevik.renlemex.icclouddisk.interf.ShareTypeInteface;
import com.velnevik.renlemex.icclouddiskservice.bean.OutLinkInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.ShareFileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.EditOutLinkRequst;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.RandomUtils;
import com.velnevik.renlemex.icclouddiskservice.util.TimeUtils;
import com.velnevik.renlemex.icclouddiskservice.util.ToastUtils;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 外链分享Activity
 */
public class OutLinkShareActivity extends BaseCloudDiskActivity implements NetWorkCallback {
    /**
     * Clickable rows for the two password choices and the two expiry choices; each row has a
     * matching check image declared below.
     */
    private RelativeLayout mNoPassword;
    private RelativeLayout mPassword;
    private RelativeLayout mNoTime;
    private RelativeLayout mTime;
    /**
     * Check images; whichever of a pair is visible marks the chosen option, and the submit handler
     * reads that through isShown rather than through a separate flag.
     */
    private ImageView mNoPasswordImg;
    private ImageView mPasswordImg;
    private ImageView mNoTimeImg;
    private ImageView mTimeImg;
    /**
     * Holds the generated password; empty text means no password and is sent as an empty string.
     */
    private TextView mRandomPassword;
    /**
     * Holds the expiry as year, two-digit month and two-digit day joined by hyphens; empty text
     * means no expiry.
     */
    private TextView mValidityTime;
    private TextView mCancel;
    private Button mCreateAndShare;
    /**
     * Id of the file being shared, taken from the entity in share mode and from the
     * outlinksharefileId extra otherwise.
     */
    private String mFileId;
    /**
     * Existing share record, assigned only in share mode.
     */
    private ShareFileBean.ShareFileEntity mEntity;
    /**
     * Mode key read from the intent and compared against string literals throughout.
     */
    public String mFrom;
    private OutLinkShareDialog mOutLinkShareDialog;
    /**
     * Parsed server answer, kept so the copy action in the share dialog can read the link URL.
     */
    private OutLinkInfo outinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to EditOutLinkRequst answers so success and fail are called here; the
        // matching removeObserver runs in onDestroy.
        NetWorkObserver.getInstance().addObserver(this, EditOutLinkRequst.class);
        setContentView(R.layout.activity_out_link_share);
        // initView must run before initData and setLinstener, since both use the views it looks
        // up.
        initView();
        initData();
        setLinstener();
    }

    /**
     * 初始化View实例
     */
    private void initView() {
        mCancel = (TextView) findViewById(R.id.header_bar_tv_back);
        mCreateAndShare = (Button) findViewById(R.id.linkshare_btn_createlinkandshare);
        mNoPassword = (RelativeLayout) findViewById(R.id.linkshare_layout_nopassword);
        mPassword = (RelativeLayout) findViewById(R.id.linkshare_layout_password);
        mNoTime = (RelativeLayout) findViewById(R.id.linkshare_layout_notime);
        mTime = (RelativeLayout) findViewById(R.id.linkshare_layout_time);
        mNoPasswordImg = (ImageView) findViewById(R.id.linkshare_iv_nopassword);
        mPasswordImg = (ImageView) findViewById(R.id.linkshare_iv_password);
        mNoTimeImg = (ImageView) findViewById(R.id.linkshare_iv_notime);
        mTimeImg = (ImageView) findViewById(R.id.linkshare_iv_time);
        mRandomPassword = (TextView) findViewById(R.id.linkshare_tv_randompassword);
        mValidityTime = (TextView) findViewById(R.id.linkshare_tv_validitytime);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mFrom = intent.getStringExtra("outlinksharefrom");
        // Share mode reads the whole serialized entity; any other mode reads only a file id.
        if (mFrom.equals("outlinksharefromShare")) {
            mEntity = (ShareFileBean.ShareFileEntity) intent.getSerializableExtra("outlinksharefileInfo");
            mFileId = mEntity.getFileId();
        } else {
            mFileId = intent.getStringExtra("outlinksharefileId");
        }
        // Every mode except personal file relabels the button as a confirm action and shows the
        // stored password and expiry.
        if (!mFrom.equals("outlinksharefromPersonlfile")) {
            mCreateAndShare.setText(getResources().getString(R.string.sure));
            String password = mEntity.getPassword();
            // A null or empty stored password selects the no-password row; otherwise the stored
            // password is shown as the current one.
            if ("".equals(password) || TextUtils.isEmpty(password)) {
                mNoPasswordImg.setVisibility(View.VISIBLE);
            } else {
                mPasswordImg.setVisibility(View.VISIBLE);
                mRandomPassword.setText(password);
            }
            String validTime = mEntity.getValidTime();
            if ("".equals(validTime) || TextUtils.isEmpty(validTime)) {
                mNoTimeImg.setVisibility(View.VISIBLE);
            } else {
                // Keeps only the first ten characters, the year-month-day part, so the value needs
                // at least ten characters and shows in the same form the date dialog writes.
                mValidityTime.setText(validTime.substring(0, 10));
            }
        }
    }

    /**
     * Wires the six click handlers; the submit handler validates only the options whose check
     * image is showing.
     */
    private void setLinstener() {
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                OutLinkShareActivity.this.finish();
            }
        });
        mNoPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Choosing no password hides the other check and clears the text, so an empty
                // password is what gets sent.
                mNoPasswordImg.setVisibility(View.VISIBLE);
                mPasswordImg.setVisibility(View.INVISIBLE);
                mRandomPassword.setText("");
            }
        });
        mPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mPasswordImg.setVisibility(View.VISIBLE);
                mNoPasswordImg.setVisibility(View.INVISIBLE);
                // Each click generates a fresh six-character password, replacing any earlier one.
                String password = RandomUtils.getPassWordRandom(6);
                mRandomPassword.setText(password);
            }
        });
        mNoTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Choosing no expiry clears the date text, so an empty expiry is sent.
                mNoTimeImg.setVisibility(View.VISIBLE);
                mTimeImg.setVisibility(View.INVISIBLE);
                mValidityTime.setText("");
            }
        });
        mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTimeImg.setVisibility(View.VISIBLE);
                mNoTimeImg.setVisibility(View.INVISIBLE);
                // The date text changes only when the dialog's confirm button is pressed;
                // cancelling leaves the time check visible with the previous text, and the submit
                // check rejects it if that text is empty.
                onCreateDateDialog();
            }
        });
        mCreateAndShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An expiry is required only when the time row is selected and must pass
                // TimeUtils.isValidTime; both failures show the same toast and send nothing.
                if (mTimeImg.isShown()) {
                    String time = mValidityTime.getText().toString().trim();
                    if (TextUtils.isEmpty(time)) {
                        DialogUtil.showToast(OutLinkShareActivity.this,
                                OutLinkShareActivity.this.getResources().getString(R.string.pleaseinputvaliddate));
                        return;
                    }
                    if (!TimeUtils.isValidTime(time)) {
                        DialogUtil.showToast(OutLinkShareActivity.this,
                                OutLinkShareActivity.this.getResources().getString(R.string.pleaseinputvaliddate));
                        return;
                    }
                }
                // A password is required only when the password row is selected; an empty one
                // shows a toast and stops the send.
                if (mPasswordImg.isShown()) {
                    String password = mRandomPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        DialogUtil.showToast(OutLinkShareActivity.this,
                                OutLinkShareActivity.this.getResources().getString(R.string.pleaseinputpassword));
                        return;
                    }
                }
                sendCreateOrEditOutLink();
            }
        });
        // performClick runs the handlers above right away, so outside share mode the form starts
        // with no password and no expiry; share mode skips this to keep the values initData filled
        // in.
        if (!mFrom.equals("outlinksharefromShare")) {
            mNoPassword.performClick();
            mNoTime.performClick();
        }
    }

    /**
     * 时间选择
     */
    private void onCreateDateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(OutLinkShareActivity.this);
        View view = View.inflate(OutLinkShareActivity.this, R.layout.outlinkshare_date_dialog, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        builder.setView(view);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Outside personal-file mode the picker opens on the stored expiry if there is one, else
        // on today.
        if (!mFrom.equals("outlinksharefromPersonlfile")) {
            String validTime = mEntity.getValidTime();
            if ("".equals(validTime) || TextUtils.isEmpty(validTime)) {
                datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH), null);
            } else {
                // Reads fixed positions of a year-month-day string: characters 0-3 are the year,
                // 5-6 the month and 8-9 the day; the month is lowered by one because DatePicker
                // months are zero-based, so "03" becomes index 2.
                int year = Integer.valueOf(validTime.substring(0, 4));
                int month = Integer.valueOf(validTime.substring(5, 7));
                int day = Integer.valueOf(validTime.substring(8, 10));
                datePicker.init(year, month - 1, day, null);
            }
        } else {
            datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH), null);
        }
        builder.setTitle(getResources().getString(R.string.selectdate));
        builder.setPositiveButton(
                getResources().getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // Adds one back to the zero-based month and pads month and day to two
                        // digits, so month index 2 and day 5 become "-03-05" after the year,
                        // matching what initData and the parser above expect.
                        sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                        mValidityTime.setText(sb.toString());
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
        Dialog dialog = builder.create();
        // Touching outside does not dismiss, so the dialog closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 复制分享链接提示框
     */
    private void onCreateShareDialog() {
        // A new dialog is built each time a create succeeds, replacing the earlier reference.
        mOutLinkShareDialog = null;
        OutLinkShareDialog.Builder builder = new OutLinkShareDialog.Builder(this);
        // The positive button also closes the activity; the link-share, share and publish buttons
        // only dismiss the dialog.
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OutLinkShareActivity.this.finish();
            }
        }).setLinkShare(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setShare(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPublishToDatabase(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setShareListener(new ShareTypeInteface() {
            @Override
            public void onClickShareType(final String operate) {
                // Choices are matched by comparing the label passed in with localized string
                // resources; the QQ and WeChat entries only show a toast with their own label.
                if (OutLinkShareActivity.this.getResources().getString(R.string.sharetoqq).equals(operate)) {
                    DialogUtil.showToast(OutLinkShareActivity.this, OutLinkShareActivity.this.getResources().getString(R.string.sharetoqq));
                } else if (OutLinkShareActivity.this.getResources().getString(R.string.sharetoweixin).equals(operate)) {
                    DialogUtil.showToast(OutLinkShareActivity.this, OutLinkShareActivity.this.getResources().getString(R.string.sharetoweixin));
                } else if (OutLinkShareActivity.this.getResources().getString(R.string.copyshare).equals(operate)) {
                    // Reads outinfo, which success assigns before opening this dialog; copies the
                    // link, shows a toast and ends the activity.
                    String link = outinfo.getLinkUrl();
                    AppUtils.copyToClipboard(OutLinkShareActivity.this, link);
                    Log.i("testLog", "link:" + link);
                    ToastUtils.toastShow(OutLinkShareActivity.this);
                    OutLinkShareActivity.this.finish();
                }
            }
        });
        mOutLinkShareDialog = builder.create();
        mOutLinkShareDialog.setCanceledOnTouchOutside(false);
        // Anchors the dialog at the bottom of the screen, horizontally centred.
        mOutLinkShareDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mOutLinkShareDialog.show();
    }

    /**
     * 发送外链分享创建或者编辑请求
     */
    private void sendCreateOrEditOutLink() {
        // The progress dialog stays up until fail or success closes it.
        DialogUtil.getInstance().showProgressDialog(OutLinkShareActivity.this);
        if (mFrom.equals("outlinksharefromShare")) {
            // Share mode uses the longer constructor with the share record's id and existing
            // permissions to edit that link; other modes use the shorter one with the literal "rd"
            // to create a link. Both pass the trimmed expiry and password texts, which are empty
            // when an option is off.
            CloudDiskNetWork.getInstance().sendRequest(new EditOutLinkRequst(mFileId, mEntity.getId(), "",
                    mValidityTime.getText().toString().trim(), mRandomPassword.getText().toString().trim(), "",
                    mEntity.getPermissions()));
        } else {
            CloudDiskNetWork.getInstance().sendRequest(new EditOutLinkRequst(mFileId, "",
                    mValidityTime.getText().toString().trim(), mRandomPassword.getText().toString().trim(), "rd"));
        }
    }

    /**
     * The header-bar hooks from the base class are no-ops on this screen.
     */
    @Override
    public void setHeadBarTitle(String title) {

    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {

    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {

    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {

    }

    @Override
    public void setHeadBarMoreText(String moreText) {

    }

    @Override
    public void fail(final int errorCode, final String message, final Object... agrs) {
        // The callback's thread is not assumed, so closing the progress dialog is posted to the UI
        // thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // A null response only closes the progress dialog, and does so on the calling thread.
        if (response == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    // The request tag's string selects the handler; only "EditOutLinkRequst" is
                    // handled and other tags are ignored.
                    Request request = response.request();
                    try {
                        if (response != null && request != null) {
                            switch (request.tag().toString()) {
                                case "EditOutLinkRequst":
                                    // An empty body is reported to the user as a network error.
                                    if (!"".equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                        outinfo = new Gson().fromJson(responseString, OutLinkInfo.class);
                                        // On SUCCESS, personal-file mode opens the copy dialog and
                                        // stays open, while other modes toast the server message
                                        // and finish; any other status toasts the message and
                                        // leaves the form for another try.
                                        if (outinfo.getStatus().equals("SUCCESS")) {
                                            if (mFrom.equals("outlinksharefromPersonlfile")) {
                                                onCreateShareDialog();
                                            } else {
                                                DialogUtil.showToast(OutLinkShareActivity.this, outinfo.getMsg());
                                                OutLinkShareActivity.this.finish();
                                            }
                                        } else {
                                            DialogUtil.showToast(OutLinkShareActivity.this, outinfo.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(OutLinkShareActivity.this,
                                                OutLinkShareActivity.this.getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Parse or lookup failures are only logged, so the user sees nothing
                        // beyond the closed progress dialog.
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the base teardown so no further EditOutLinkRequst answers reach this
        // activity.
        NetWorkObserver.getInstance().removeObserver(this, EditOutLinkRequst.class);
        super.onDestroy();
    }
}
