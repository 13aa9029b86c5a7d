/*
 * Lets the user page through the packs of one contract sub id from a web service, narrow them by a
 * typed pack id, pick several, and hand the picks back to the caller. setViews builds the adapter
 * and starts the first request. Pull refresh, load-more and the empty-view retries call
 * getPacksByPage, which runs the blocking web call on a background thread. The reply then goes
 * through onSuccess or onDataFail, which post to the UI thread and update the shared paging state
 * pageNum and isLastPage. The confirm text view returns the adapter's selection through setResult
 * and then finishes.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.adapter.QualityObjectionSelectPackAdapter;
import com.renrirex.commerceonline.objection.bean.PackInfo;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.ui.view.login.DeviceAdminActiveActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于质量异议时选择包号（可多选）。
 * <br/><br/>
 * 进行选择后点击确定按钮以返回。点击确定后应在
 * {@link android.app.Activity#onActivityResult(int, int, Intent)}中接受选择的包号集合，数据的存放键值为{@link #RESULT_DATA_PACKS}。
 * 启动本界面时必须携带合同子表号参数{@link #REQUEST_PARAMS_CONTRACT_SUBID}才能正确发起请求并获得数据，否则将不做任何数据操作。
 */
public class QualityObjectionPackPickerActivity extends BaseNaviBarActivity {

    /**
     * 请求码,用于判断对应跳转。
     */
    public static final int REQUEST_CODE_PACK_PICKER = 1000;

    /**
     * 携带的结果包号集合键值对名称。
     */
    public static final String RESULT_DATA_PACKS = "packList";

    /**
     * 启动本界面时携带的合同子表号参数名称。
     */
    public static final String REQUEST_PARAMS_CONTRACT_SUBID = "ContractSubId";

    // Request parameters
    private int pageNum = 0;
    /**
     * Rows asked for per request; a reply with fewer rows than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Set by onSuccess; while true, load-more shows a toast instead of sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Filter sent with every request; it changes only when Enter is pressed in the pack id field.
     */
    private String primary_pack_id = "";
    /**
     * Read from the launching intent in setViews; when it is empty, no adapter is built and no
     * first request is made.
     */
    private String xsContract_subid = "";

    // UI Components
    private TextView rightTv;
    private EditText packIdEt;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Stays null when no contract sub id was passed, which is why the confirm handler checks it.
     */
    private QualityObjectionSelectPackAdapter packAdapter;
    private LoadViewHelper mLoadViewHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void saveLog() {

    }

    @Override protected void getParentParas() {

    }

    @Override protected void findViews() {

        rightTv = (TextView) findViewById(R.id.tv_right);
        packIdEt = (EditText) findViewById(R.id.et_pack_id);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        mLoadViewHelper = new LoadViewHelper(listView);

        // Add XRefreshView parameters
        mRefreshView.setPullRefreshEnable(true);
        // Load-more stays off until the first load from setViews, a pull refresh or an empty-view
        // retry turns it on.
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override public void onRefresh() {
                // pageNum counts pages already loaded, so resetting it to 0 makes the next request
                // ask for page_num 1.
                pageNum = 0;
                isLastPage = false;
                getPacksByPage();
                // Re-enable loading more after a refresh
                mRefreshView.setPullLoadEnable(true);
            }

            @Override public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    getPacksByPage();
                } else {
                    Toast.makeText(DeviceAdminActiveActivity.getActivity(), "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    // Set the pull action flag to false to prevent multiple requests
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
        // Search by pack id when Enter is pressed
        packIdEt.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    primary_pack_id = packIdEt.getText().toString();
                    mRefreshView.startRefresh();
                }
                // primary_pack_id is taken on every Enter, even when the field is empty. An empty
                // value also starts a refresh, so the list is reloaded without a filter. Returning false
                // leaves the key event to the EditText.
                return false;
            }
        });
        // Add event responses related to confirmation selection operations
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A missing adapter counts as an empty selection.
                ArrayList<PackInfo> selectPacks = packAdapter != null ? packAdapter.getSelectedPackList() : new ArrayList<PackInfo>();
                // With nothing selected no result is set, so the caller receives the platform
                // default of RESULT_CANCELED and no data.
                if (selectPacks.size() > 0) {
                    Intent data = new Intent();
                    data.putParcelableArrayListExtra(RESULT_DATA_PACKS, selectPacks);
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override protected void setViews() {
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        // Data is only requested when the contract sub id parameter is present.
        xsContract_subid = this.getIntent().getStringExtra(REQUEST_PARAMS_CONTRACT_SUBID);
        if (!TextUtils.isEmpty(xsContract_subid)) {
            packAdapter = new QualityObjectionSelectPackAdapter(new ArrayList<PackInfo>());
            listView.setAdapter(packAdapter);
            // While this dialog is showing, onSuccess and onDataFail dismiss it; once it is gone
            // they stop the refresh view's header and footer instead.
            proDialog = LoadingDialog.getInstance(QualityObjectionPackPickerActivity.this,
                  getResources().getString(R.string.data_obtain), false);
            mRefreshView.setPullLoadEnable(true);
            getPacksByPage();
        }
    }

    @Override protected void getShowData() {

    }

    @Override protected void setViewsShow() {

    }

    @Override protected int getLayoutId() {
        return R.layout.activity_quality_objection_pack_picker;
    }

    @Override protected void initViewDataMgr() {

    }

    @Override protected boolean setWindowOrientation() {
        return false;
    }

    @Override public String getWinTitle() {
        return "选择更多捆包";
    }

    @Override public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override public boolean onlyTitle() {
        return false;
    }

    @Override public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    @Override public void setRightButton(Button rightBtn) {

    }

    private void getPacksByPage() {

        // Each call makes its own executor and shuts it down right after queuing one task;
        // shutdown still lets that queued task run to completion.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override public void run() {
                Object response;
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
                    json.put("user_id", Utils.getUserId(DeviceAdminActiveActivity.getActivity()));
                    json.put("xsContract_subid", xsContract_subid);
                    json.put("primary_pack_id", primary_pack_id);
                    // The request is for the page after those already loaded: with pageNum 2,
                    // page_num is sent as "3". Both paging values are sent as strings.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    // This call blocks until the service answers, which is why the whole request
                    // runs off the UI thread.
                    response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                          QualityObjectionNewActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findBSDDessentPackList"),
                          QualityObjectionNewActivity.URL);
                    JSONObject result = new JSONObject(response.toString());
                    String status = result.get("status").toString();
                    List<PackInfo> dataList = new ArrayList<PackInfo>();
                    JSONObject data;
                    JSONArray jsonArr;
                    PackInfo packInfo;
                    // Rows come back only when status is "1" and mes is "1", under "zhuxiang". A
                    // mes of "0" is treated as an empty successful page. Any other status or mes
                    // reports the reply's "msg" as a failure.
                    if ("1".equals(status)) {
                        data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject packJson = jsonArr.getJSONObject(i);
                                // Entity conversion
                                packInfo = convert2PackInfo(packJson);
                                dataList.add(packInfo);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onDataFail(result.getString("msg"));
                        }
                    } else {
                        onDataFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The server has an exception, stop the current requirement operation and display an error message.
                    onDataFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private static PackInfo convert2PackInfo(JSONObject jsonObject) {
        // Maps one JSON object to PackInfo by turning it into a string and parsing that string
        // into the class.
        return JsonUtils.String2Object(jsonObject.toString(), PackInfo.class);
    }

    private void onSuccess(final List<PackInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // Removes the loading or empty view left by an earlier load or retry before the
                // new rows are shown.
                mLoadViewHelper.restore();
                // The first load is tracked by the dialog; later loads are tracked by the refresh
                // view's header or footer.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                } else {
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                }
                if (dataList.size() > 0) {
                    // Example with pageSize 10: the first 10 rows take pageNum from 0 to 1 and
                    // replace the list. The next 10 take it to 2 and are appended. A third reply
                    // of 4 rows takes it to 3, is appended, and since 4 < 10 marks the last page
                    // and turns load-more off.
                    pageNum++;
                    if (pageNum == 1) {
                        packAdapter.replaceDataList(dataList);
                        // Force back to the top position
                        listView.setSelection(0);
                    } else {
                        packAdapter.addDataList(dataList);
                    }
                    // A page shorter than the page size is the last page
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    } else {
                        isLastPage = false;
                    }
                } else {
                    // An empty first page clears rows left from an earlier load. An empty later
                    // page keeps the rows already shown.
                    if (pageNum == 0) {
                        packAdapter.replaceDataList(dataList);
                    }
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // An empty list shows a retry that turns both pulls back on and requests the first
                // page again.
                if (packAdapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // Resets paging so the retry asks for page_num 1.
                            pageNum = 0;
                            // Retry: re-enable pulling and request again
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getPacksByPage();
                        }
                    });
                }
            }
        });
    }

    private void onDataFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }else{
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                }
                // After a failed first-page request, such as a failed refresh, pageNum is rebuilt
                // from the rows still shown, rounding up. For example, 23 rows give 3, 20 give 2
                // and 0 give 0, so the next load-more continues after what is already on screen.
                if (pageNum == 0) {
                    if (packAdapter.getCount() % pageSize == 0) {
                        pageNum = packAdapter.getCount() / pageSize;
                    } else {
                        pageNum = packAdapter.getCount() / pageSize + 1;
                    }
                }
                if (packAdapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // Retry: re-enable pulling and request again
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getPacksByPage();
                        }
                    });
                }
                // Shown on every failure, including the "服务器异常" text used when the reply cannot be
                // parsed as JSON.
                Toast.makeText(QualityObjectionPackPickerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
