/*
 * Lists the top level of the database folders and returns a chosen publish target to the screen
 * that started it for a result. onCreate registers the activity as observer of the listing
 * request, sets up the header and list, then sends the request for parent id "0" behind a progress
 * dialog. The reply comes back through success or fail, which close the dialog and, on a SUCCESS
 * status, hand the parsed rows to the adapter. Tapping a row opens DataBaseFolderDetailActivity
 * for a result, and whatever it returns is passed straight up, while the confirm layout returns
 * the root id "0" with the database label. onDestroy removes the observer.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.DatabaseFileAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileDatabaseFileComRequst;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SelectDataBaseFolderActivity extends BaseCloudDiskActivity implements OnBack, NetWorkCallback {
    private TextView mBack;
    private TextView mTitle;
    private TextView mCancel;
    private PullToRefreshListView mPullToRefresh;
    private ListView mFilesListview;
    private DatabaseFileAdapter mAdapter;
    private FileBean mFileBean;
    /**
     * Rows shown in the list; it starts as an empty list and is later replaced by the parsed rows,
     * and item clicks index into it.
     */
    private List<FileBean.RowsEntity> mRowsEntityList;
    private RelativeLayout mSure;
    /**
     * Request code for the detail screen; onActivityResult reacts only to this value.
     */
    private final int SLECTIED_REQUEST_CODE = 111;
    /**
     * Parent folder id sent with each listing request. Nothing here changes it, so only the top
     * level is listed, the same "0" id the confirm button returns.
     */
    private String mCurrentParentId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_data_base_folder);
        // Registered before the first request so its reply reaches success or fail; onDestroy
        // removes it again.
        NetWorkObserver.getInstance().addObserver(this, FileDatabaseFileComRequst.class);
        initView();
        initData();
        // Sent last, once the adapter and list exist, because the reply writes into them.
        getData();
    }

    private void initView() {
        mBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mCancel = (TextView) findViewById(R.id.header_bar_tv_more);
        mPullToRefresh = (PullToRefreshListView) findViewById(R.id.database_listview_filelist);
        mSure = (RelativeLayout) findViewById(R.id.database_layout_sure);
    }

    private void initData() {
        // These header setters are this class's overrides and write to the views found in
        // initView, so initView has to run first.
        setHeadBarTitle(getResources().getString(R.string.publishto));
        setHeadBarMoreTextVisibility(true);
        setHeadBarMoreText(getResources().getString(R.string.cancel));
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both back and the header's cancel text close the screen without calling setResult, so
        // the caller receives no data.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRowsEntityList = new ArrayList<>();

        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mFilesListview = mPullToRefresh.getRefreshableView();
        // Pulling is switched off, so the refresh listener above is not reached by a gesture; the
        // list is loaded from onCreate instead.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mFilesListview.setDivider(null);
        // The adapter is built on the initial empty list; later rows reach it through setData.
        mAdapter = new DatabaseFileAdapter(this, mRowsEntityList);
        mFilesListview.setAdapter(mAdapter);
        mFilesListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i("testLog", " position: " + i);
                // the pull-to-refresh header occupies the first list position
                FileBean.RowsEntity rowsEntity = mRowsEntityList.get(i - 1);
                // The row's id, name and permissions travel as extras to the detail screen, which
                // is opened for a result.
                toDetailActivity(rowsEntity.getId(), rowsEntity.getName(), rowsEntity.getPermissions());
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the top level returns id "0" and the database label under the "file_Id"
                // and "file_name" keys that ShareDataBaseActivity reads.
                Intent intent = new Intent();
                intent.putExtra("file_Id", "0");
                intent.putExtra("file_name", SelectDataBaseFolderActivity.this.getResources().getString(R.string.database));
                SelectDataBaseFolderActivity.this.setResult(RESULT_OK, intent);
                SelectDataBaseFolderActivity.this.finish();
            }
        });

    }

    private void getData() {
        // The dialog is closed again by whichever of fail or success is called for this request.
        DialogUtil.getInstance().showProgressDialog(this);
        CloudDiskNetWork.getInstance().sendRequest(new FileDatabaseFileComRequst(mCurrentParentId));
    }

    private void toDetailActivity(String pathId, String fileName, String permisions) {
        Intent intent = new Intent(SelectDataBaseFolderActivity.this, DataBaseFolderDetailActivity.class);
        // Marks the detail screen as opened from the publish flow.
        intent.putExtra("databaseFrom", "databaseFromPubilish");
        intent.putExtra("folderPathId", pathId);
        intent.putExtra("folderName", fileName);
        intent.putExtra("databasePermision", permisions);
        startActivityForResult(intent, SLECTIED_REQUEST_CODE);
    }

    @Override
    public void setHeadBarTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if (isShow) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {

    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText) {
        mCancel.setText(moreText);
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
        // With no response there is no request to route by tag, so only the dialog is closed, here
        // on the calling thread.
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
                            // The tag's string form picks the handler; only the listing request's
                            // tag is acted on, and any other falls to default.
                            switch (request.tag().toString()) {
                                case "FileDatabaseFileComRequst":
                                    // Ends the refresh indicator before the reply is checked, so
                                    // it also stops when the reply is an error.
                                    mPullToRefresh.onRefreshComplete();
                                    // TextUtils.isEmpty already covers both null and the empty
                                    // string.
                                    if (!"".equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                        ResultInfo resultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                        // The reply is first read as a ResultInfo to check its
                                        // status, and only on "SUCCESS" is it parsed again as a
                                        // FileBean for the rows.
                                        if (resultInfo.getStatus().equals("SUCCESS")) {
                                            mFileBean = new Gson().fromJson(responseString, FileBean.class);
                                            if (mFileBean.getStatus().equals("SUCCESS")) {
                                                // The field is replaced rather than filled, so the
                                                // click handler reads from the newest rows.
                                                mRowsEntityList = mFileBean.getRows();
                                                mAdapter.setData(mRowsEntityList);
                                            } else {
                                                DialogUtil.showToast(SelectDataBaseFolderActivity.this, mFileBean.getMsg());
                                            }
                                        } else {
                                            DialogUtil.showToast(SelectDataBaseFolderActivity.this, resultInfo.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(SelectDataBaseFolderActivity.this, getResources().getString(R.string.networkexception));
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
            });

        }
    }

    @Override
    public boolean onBackClick() {

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: the detail screen's data is handed up as RESULT_OK and
        // this screen closes, so a choice made deeper returns straight to the caller.
        if (requestCode == SLECTIED_REQUEST_CODE) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks for the listing request once the screen is gone.
        NetWorkObserver.getInstance().removeObserver(this, FileDatabaseFileComRequst.class);
    }
}
