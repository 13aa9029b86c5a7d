/*
 * Shows a paged, pull-to-refresh list of non-main-business approval items for the current user,
 * and opens details, history and attachments from it. A refresh resets the paging state and
 * triggers the refresh view, whose listener runs the web-service loader on a background thread.
 * The loader parses the JSON reply into beans and passes them to onSuccess or onFail, which run on
 * the UI thread and update the adapter, pageNum and isLastPage. pageNum counts the pages already
 * loaded, so each request asks for pageNum + 1. Attachment taps from the adapter build an
 * attachment descriptor; for convertible files another service is asked for a viewable path before
 * the viewer opens.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.adapter.NonMainBusinessAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.NonMainBusinessBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非主营业务审批
 */
public class NonMainBusinessActivity extends FragmentActivity implements NonMainBusinessAdapter.CircleItemClickListener {

    /**
     * Request code for the details screen; a RESULT_OK coming back with it reloads the list from
     * the first page.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    /**
     * 控件
     */
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * 数据适配器
     */
    private NonMainBusinessAdapter adapter;
    /**
     * 页码
     */
    private int pageNum = 0;
    /**
     * 每页显示的条目数
     */
    private int pageSize = 10;
    /**
     * Set once a page comes back with fewer than ten rows; while it is true, pull-up shows a
     * "loaded" toast instead of sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Only read in onFail, which dismisses it if it is showing; no code here creates it.
     */
    protected LoadingDialog proDialog;
    /**
     * Viewer title set by checkFtp, then read on its worker thread and in callBackForDOCfile.
     */
    private String attachmentName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        // Views must be bound and listeners attached before initData, because initData calls
        // startRefresh and depends on the refresh listener to fetch the first page.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns RESULT_OK with an empty intent so the caller can react to this screen
                // closing.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NonMainBusinessActivity.this, NonMainBusinessHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts over: with pageNum at 0 the request asks for page 1 and
                // onSuccess replaces the list instead of appending. Load more is re-enabled
                // because an earlier short page may have turned it off.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean goes to the details screen tagged "new"; starting it for a result lets
                // onActivityResult reload the list after the item is handled.
                NonMainBusinessBean businessBean = (NonMainBusinessBean) adapter.getItem(position);
                Intent intent = new Intent(NonMainBusinessActivity.this, NonMainBusinessDetailsActivity.class);
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_DEJECT) {
                refreshData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("非主营业务");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        // The adapter starts empty, and this activity is its attachment-click listener, which
        // routes taps to the onFtpN_Click methods.
        adapter = new NonMainBusinessAdapter(new ArrayList<NonMainBusinessBean>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        // Clears isLastPage; startRefresh then fires onRefresh, which also resets pageNum and
        // performs the load.
        isLastPage = false;
        mRefreshView.startRefresh();
    }


    private void BybusinessData() {
        // A new cached pool runs a single task; shutdown right after lets that task finish and the
        // pool threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String namespace = QualityObjectionActivity.NAMESPACE;
                String method = "findBusinessApprovalList";
                String URL = CustomerVisitActivity.URL;

                try {
                    JSONObject paramUrl = new JSONObject();
                    paramUrl.put("seg_no", Utils.getSeg_no(NonMainBusinessActivity.this));
                    paramUrl.put("user_id", Utils.getUserId(NonMainBusinessActivity.this));
                    // Server pages are 1-based. For example, after two loaded pages pageNum is 2,
                    // so page 3 is requested.
                    paramUrl.put("page_num", String.valueOf(pageNum + 1));
                    paramUrl.put("page_size", String.valueOf(pageSize));
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, CustomerVisitActivity.paramsPack(paramUrl, method), URL);
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String status = jsonObject.get("status").toString();
                    List<NonMainBusinessBean> dataList = new ArrayList<NonMainBusinessBean>();
                    // Status "1" means success. A mess other than "1" or an empty "zhuxiang" array
                    // still counts as success with an empty list, so onSuccess can end paging. Any
                    // other status passes the server's msg to onFail. A reply missing a key or not
                    // valid JSON goes to the JSONException branch.
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mess = data.getString("mess");
                        if ("1".equals(mess)) {
                            JSONArray array = data.getJSONArray("zhuxiang");
                            if (null != array && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    dataList.add(convert2NonMainBusinessBean(item));
                                }
                                onSuccess(dataList);
                            } else {
                                onSuccess(dataList);
                            }
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        onFail(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }


            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<NonMainBusinessBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both spinners are stopped because the same method serves refresh and load more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is incremented before it is checked, so the first page after a reset
                    // becomes 1, replaces the list and scrolls to the top; later pages are
                    // appended. For example, a 7-row reply is under 10, so isLastPage is set and
                    // pull-up is disabled. A reply of exactly 10 rows keeps paging on, even if the
                    // next page turns out empty.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // When nothing is loaded at all, both pulls are re-enabled so the user can retry;
                // this overrides the disable above.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum is still 0 here only when the first page failed. It is then rebuilt with
                // rounding up: for example, 25 rows with pageSize 10 gives 25/10 + 1 = 3, 20 rows
                // gives 2, and an empty adapter stays at 0.
                if (pageNum == 0) {
                    // 按已加载的条目数恢复页码
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(NonMainBusinessActivity.this, message, Toast.LENGTH_SHORT).show();
    }


    private NonMainBusinessBean convert2NonMainBusinessBean(JSONObject object) {
        // Maps one array element's JSON onto a bean through JsonUtils.
        return JsonUtils.String2Object(object.toString(), NonMainBusinessBean.class);
    }

    @Override
    public void onFtp1_Click(int position, NonMainBusinessBean data) {
        // The three callbacks differ only in which file-name field they pass; each uses the
        // record's file_path as the folder prefix.
        checkFtp(data.getFile_path(), data.getFtp_file_name());
    }


    @Override
    public void onFtp2_Click(int position, NonMainBusinessBean data) {
        checkFtp(data.getFile_path(), data.getFtp_file_name2());
    }

    @Override
    public void onFtp3_Click(int position, NonMainBusinessBean data) {
        checkFtp(data.getFile_path(), data.getFtp_file_name3());
    }

    private void checkFtp(String filePath, String ftpFileName) {
        // The full path is file_path joined directly to the file name, and the type is the text
        // after the last dot. For example, "a/b/" and "report.doc" give "a/b/report.doc" and
        // "doc". A name with no dot yields the whole name as the type.
        EnClosure enClosure = new EnClosure(filePath + ftpFileName, ftpFileName, ftpFileName.substring(ftpFileName.lastIndexOf(".") + 1), ftpFileName);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only files the descriptor reports as convertible are handled; other files do nothing
        // here. The title drops the extension, so "report.doc" is shown as "report".
        if (enClosure.canParase2Html()) {
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));

            // The service call runs on its own thread so the network request stays off the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://service.example/hzsm//ws/AxisService?wsdl";

                        // Sends the file path as JSON under the single parameter "urlJson"; the
                        // reply carries status, filePath and, when the path is empty, msg.
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<>();
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // Only status "1" is acted on. A non-empty filePath opens AnnexTranscode
                        // with that path and the title. An empty path shows msg through onFail,
                        // which also stops the list spinners and may recompute pageNum. Any other
                        // status ends with no message.
                        if ("1".equals(status)) {

                            if (filePath.length() > 0) {
                                Intent intent = new Intent(NonMainBusinessActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * A status of -1 shows a failure toast, but a present "fileurl" still opens the viewer
     * whatever the status. The title comes from the attachmentName set by the last checkFtp.
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(NonMainBusinessActivity.this, "加载失败");
        }

        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(NonMainBusinessActivity.this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }
}
