/*
 * Shows a paged, pull-to-refresh list of historical non-main-business records fetched from a web
 * service, and opens a details screen or an attachment viewer from it. A refresh resets pageNum
 * and isLastPage, then BybusinessData requests page pageNum + 1 on a background executor.
 * onSuccess and onFail run on the UI thread, advance or rebuild pageNum, replace or append the
 * adapter's rows, and toggle load-more. Attachment taps reported by the adapter go through
 * checkFtp, which resolves convertible files to a viewable path with a second web-service call and
 * opens them in AnnexTranscode. pageNum, isLastPage and attachmentName are shared between the UI
 * thread and these background tasks.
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

public class NonMainBusinessHistoricalRecordsActivity extends FragmentActivity implements NonMainBusinessAdapter.CircleItemClickListener {

    private TextView tite_tv;
    private ListView listView;
    private Button btn_left;
    private TextView tv_right;

    private XRefreshView mRefreshView;
    private NonMainBusinessAdapter adapter;
    /**
     * Count of pages already loaded; the next request asks for pageNum + 1, so 0 means nothing has
     * been loaded since the last refresh.
     */
    private int pageNum = 0;
    /**
     * Rows per request; onSuccess detects the final page with a literal 10 that matches this
     * value.
     */
    private int pageSize = 10;
    /**
     * Set once a page returns fewer than 10 rows; while true, load-more only stops the footer and
     * shows a toast instead of sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Written by checkFtp and read later as the viewer title, both from its worker thread and from
     * callBackForDOCfile.
     */
    private String attachmentName;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        // Views must be bound before listeners are attached, and both before initData uses the
        // adapter and refresh view.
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
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the request fetch page 1 and tells onSuccess to replace the
                // list rather than append to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables load-more, which a previous short page may have turned off.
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
                // Relies on adapter being assigned in initData, which onCreate runs after
                // initListener but before any tap can arrive.
                NonMainBusinessBean businessBean = (NonMainBusinessBean) adapter.getItem(position);
                Intent intent = new Intent(NonMainBusinessHistoricalRecordsActivity.this, NonMainBusinessDetailsActivity.class);
                // The "historical" tag tells the details screen which list opened it.
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        tite_tv.setText("非主营业务历史记录");
        // Starts empty; rows are filled only by onSuccess.
        adapter = new NonMainBusinessAdapter(new ArrayList<NonMainBusinessBean>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        // Nothing else in this class requests the first page, so the initial load depends on
        // startRefresh firing the listener's onRefresh.
        mRefreshView.startRefresh();
    }

    /**
     * 非主营业务
     */
    private void BybusinessData() {
        //创建线程池
        ExecutorService executorService = Executors.newCachedThreadPool();
        //在线程池中执行任务
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Request body is the user's segment and id plus a one-based page number as
                    // strings, e.g. pageNum 2 sends page_num "3" and page_size "10".
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(NonMainBusinessHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(NonMainBusinessHistoricalRecordsActivity.this));
                    json.put("page_num", String.valueOf((pageNum + 1)));
                    json.put("page_size", String.valueOf(pageSize));
                    // Blocking call made on the executor thread; the returned object's string form
                    // is parsed as the JSON response envelope.
                    Object strResult = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "nMbusiApproveHistoryDb"),
                            CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(strResult.toString());
                    // Status "1" means the call succeeded; any other value sends the server's msg
                    // text to onFail.
                    String status = object.get("status").toString();
                    List<NonMainBusinessBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        //执行成功
                        JSONObject array = object.getJSONObject("data");
                        String mes = array.getString("mess");
                        // Inside data, mess "1" means rows are present under zhuxiang; otherwise
                        // an empty list is still passed to onSuccess so the page counter and
                        // footer state update.
                        if ("1".equals(mes)) {
                            //有数据
                            JSONArray zhuxiang = array.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiang.length(); i++) {
                                JSONObject jsonItem = zhuxiang.getJSONObject(i);
                                // Each row is converted by turning it back into text and mapping
                                // that onto NonMainBusinessBean.
                                dataList.add(convert2NonMainBusinessBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            //没有数据
                            onSuccess(dataList);
                        }
                    } else {
                        //执行失败
                        onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Any malformed or missing field ends up here, including a missing msg in the
                    // failure branch, and is reported as a generic load failure.
                    e.printStackTrace();
                    // 提示加载失败
                    onFail("加载失败！");
                }
            }

        });
        //关闭线程池
        executorService.shutdown();
    }

    private void onSuccess(final List<NonMainBusinessBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because the same callback serves a pull refresh and
                // a load-more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    pageNum++;
                    // pageNum counts pages received: a refresh sets 0, its success makes 1 and
                    // replaces the list; the next load-more makes 2 and appends.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page marks the end: 7 rows turns load-more off, while exactly 10
                    // leaves it on and the next call may return 0 rows, ending it then.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With nothing shown, both pull directions are re-enabled so the user can retry.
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
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum is still 0 only when a refresh failed; the counter is then rebuilt from
                // the rows still shown, rounding up, so 25 rows gives 25 / 10 + 1 = 3 and 20 rows
                // gives 2, and load-more continues after them.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // Keeps pulling possible when the list is empty, so a failed first load can be
                // retried.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private NonMainBusinessBean convert2NonMainBusinessBean(JSONObject array) {
        // Round-trips the row through its string form so JsonUtils can map it onto the bean.
        return JsonUtils.String2Object(array.toString(), NonMainBusinessBean.class);
    }

    @Override
    public void onFtp1_Click(int position, NonMainBusinessBean data) {
        // The three attachment callbacks share the folder path and differ only in which stored
        // file name they pass.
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

    private void checkFtp(String file_path, String ftp_file_name) {
        // The attachment is built from path plus name, with the type taken after the last dot,
        // e.g. "report.docx" gives "docx"; a name without a dot yields the whole name as the type.
        final EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name,
                ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only attachments that EnClosure reports as convertible are opened; others get no action
        // here.
        if (enClosure.canParase2Html()) {
            // Strips the extension for the viewer title, e.g. "report.docx" becomes "report"; this
            // step needs the name to contain a dot.
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String NAMESPACE = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String WEBSERVICEINVOKE = "LoadFile";
                        String URL = "http://files.example/hzsm//ws/AxisService?wsdl";
                        JSONObject strUrl = new JSONObject();
                        // The attachment URL is sent wrapped as a filePath field inside a single
                        // urlJson parameter.
                        strUrl.put("filePath", url);
                        List<String[]> param = new ArrayList<String[]>();
                        param.add(new String[]{"urlJson", strUrl.toString()});
                        String strResult = (String) WebServiceRequest.CallWebService(WEBSERVICEINVOKE, NAMESPACE, param, URL);
                        JSONObject fileUrl = new JSONObject(strResult);
                        String filePath = fileUrl.getString("filePath");
                        String status = fileUrl.getString("status");
                        // Only status "1" is acted on; under it an empty filePath reports the
                        // server's msg through onFail.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                // The converted file opens in AnnexTranscode with the
                                // extension-free name as its title.
                                Intent intent = new Intent(NonMainBusinessHistoricalRecordsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = fileUrl.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // onFail also stops the list's refresh indicators and may rebuild pageNum
                        // when it is 0.
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }

    // 回调函数
    public void callBackForDOCfile(EiInfo eiInfo) {
        // Status -1 shows a failure toast, but a fileurl present in the same result still opens
        // the viewer, since the two checks are independent.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(NonMainBusinessHistoricalRecordsActivity.this, "加载失败");
        }
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(NonMainBusinessHistoricalRecordsActivity.this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            // Uses the attachmentName set by the most recent checkFtp call.
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }
}
