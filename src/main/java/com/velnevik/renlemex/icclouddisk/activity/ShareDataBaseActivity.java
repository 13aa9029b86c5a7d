/*
 * Publishes one cloud-disk file into a database folder. The file arrives as a FileBean.RowsEntity
 * under the "file_entity" extra; its name is shown and, minus its extension, prefills the editable
 * publish name. The folder icon starts SelectDataBaseFolderActivity for a result, whose "file_Id"
 * and "file_name" extras set the target folder, and commit then sends a SendFileToDatabaseRequst
 * behind a progress dialog. The reply arrives through success or fail, which are registered in
 * onCreate and removed in onDestroy, and a SUCCESS status closes the screen.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.SendFileToDatabaseRequst;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import okhttp3.Request;
import okhttp3.Response;

public class ShareDataBaseActivity extends BaseCloudDiskActivity implements NetWorkCallback {
    private ImageView mFolder;
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvMore;
    /**
     * Label of the chosen folder; its text also serves as the has-a-folder check in sendCommit.
     */
    private TextView mPubilishFolder;
    private TextView mFileTv;
    private EditText mPubishName;
    private EditText mMsessage;
    private Button mCommit;
    private FileBean.RowsEntity mRowsEntity;
    private String mFileName;
    /**
     * Folder id from the picker: "0" for the top level, otherwise whatever the picker forwards
     * from the detail screen.
     */
    private String mPubilishFolderId;
    private String mPubilishFolderName;

    /**
     * Request code for the folder picker; only this one is handled in onActivityResult.
     */
    private final int SELECTED_REQUEST_CODE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request can be sent, so the publish reply reaches success or fail.
        NetWorkObserver.getInstance().addObserver(this, SendFileToDatabaseRequst.class);
        setContentView(R.layout.activity_share_data_base);
        initView();
        initData();
        // Set after initView, because this override writes to the title view that initView finds.
        setHeadBarTitle(getResources().getString(R.string.publishedtothedatabase));
    }

    private void initView() {
        mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mTvMore = (TextView) findViewById(R.id.header_bar_tv_more);
        mFileTv = (TextView) findViewById(R.id.share_tv_filename);
        mPubishName = (EditText) findViewById(R.id.database_edit_publishname);
        mMsessage = (EditText) findViewById(R.id.database_edit_intaduse);
        mFolder = (ImageView) findViewById(R.id.database_iv_publishto);
        mPubilishFolder = (TextView) findViewById(R.id.databse_tv_publishto);
        mCommit = (Button) findViewById(R.id.database_btn_commit);
    }

    private void initData() {
        // The caller must supply this extra; without it, the getName call on the next line fails
        // on null.
        mRowsEntity = (FileBean.RowsEntity) getIntent().getSerializableExtra("file_entity");
        mFileName = mRowsEntity.getName();
        mFileTv.setText(mFileName);
        // publish name defaults to the file name without its extension
        if (mFileName.lastIndexOf(".") > 0) {
            // For example, "report.v2.pdf" gives "report.v2", while ".env" stays whole because its
            // only dot is at index 0.
            mPubishName.setText(mFileName.substring(0, mFileName.lastIndexOf(".")));
        } else {
            mPubishName.setText(mFileName);
        }
        mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by back sends nothing and sets no result.
                finish();

            }
        });
        mFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShareDataBaseActivity.this, SelectDataBaseFolderActivity.class);
                // The picker's reply comes back in onActivityResult under SELECTED_REQUEST_CODE.
                startActivityForResult(intent, SELECTED_REQUEST_CODE);
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommit();
            }
        });
    }

    @Override
    public void fail(int errorCode, String message, Object... agrs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    @Override
    public void success(final String responseString, final Response response, Object... args) {
        // With no response there is no request to route, so only the dialog is closed, on the
        // calling thread.
        if (response == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    Request request = response.request();
                    try {
                        if (response != null && request != null) {
                            // The tag's string form picks the handler; only the publish request is
                            // acted on.
                            switch (request.tag().toString()) {
                                case "SendFileToDatabaseRequst":
                                    if (!"".equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                        ResultInfo resultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                        // Success closes the screen without setting a result,
                                        // while a non-SUCCESS status shows the server's msg and
                                        // keeps the form open.
                                        if (resultInfo.getStatus().equals("SUCCESS")) {
                                            finish();
                                        } else {
                                            DialogUtil.showToast(ShareDataBaseActivity.this, resultInfo.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(ShareDataBaseActivity.this, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure or a missing status is only printed and leaves the form
                        // as it was.
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTED_REQUEST_CODE) {
            // A picker closed by back or by its cancel text returns no data, so the previous
            // choice stays.
            if (data != null) {
                mPubilishFolderName = data.getStringExtra("file_name");
                mPubilishFolderId = data.getStringExtra("file_Id");
                // The label changes only for a non-empty name, but the id above is taken either
                // way.
                if (!TextUtils.isEmpty(mPubilishFolderName)) {
                    mPubilishFolder.setText(mPubilishFolderName);
                }
            }
        }
    }

    private void sendCommit() {
        // The trimmed publish name replaces mFileName and is what goes out in the request.
        mFileName = mPubishName.getText().toString().trim();
        // Readiness is judged by the folder label's text, which onActivityResult fills only when a
        // non-empty name comes back.
        if (!mPubilishFolder.getText().toString().equals("")) {
            DialogUtil.getInstance().showProgressDialog(this);
            // Sends the file's auto id, the chosen folder id, the publish name and the trimmed
            // message; the last two arguments are empty strings.
            CloudDiskNetWork.getInstance().sendRequest(new SendFileToDatabaseRequst(mRowsEntity.getAutoId(), mPubilishFolderId, mFileName, mMsessage.getText().toString().trim(), "", ""));
        } else {
            // With no folder label set, nothing is sent and only a toast is shown.
            Toast.makeText(this, "请选择分享路径", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setHeadBarTitle(String title) {
        // A null title becomes an empty label instead of being passed to setText.
        if (title != null) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if (isShow) {
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {

    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow) {
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText) {
        if (moreText != null) {
            mTvMore.setText(moreText);
        } else {
            mTvMore.setText("");
        }

    }


    @Override
    protected void onDestroy() {
        // Stops callbacks for the publish request before the activity is torn down.
        NetWorkObserver.getInstance().removeObserver(this, SendFileToDatabaseRequst.class);
        super.onDestroy();
    }
}
