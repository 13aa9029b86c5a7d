/*
 * Lets the user pick a freight invoice entry from a paged, searchable list fetched from a web
 * service, and returns the chosen FreightInvoiceBean to the calling activity. Pull-to-refresh or
 * the search button restarts at page one, and pull-up loads the next page. Both paths go through
 * doSearch, which runs the request on a worker thread and hands the parsed rows to onSuccess, or
 * an error text to onFail, on the UI thread. pageNum, isLastPage and content are shared by the
 * listeners, the worker thread and those callbacks. pageNum counts pages already shown, not the
 * next page to fetch.
 */
package com.renrirex.commerceonline.delivergoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreightInvoiceAct extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private ListView listview;
    private FreightInvoiceAdapter adapter;
    private static String method = "findFreightStockTaxList";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://webservice.example";
    private TextView empty_view;
    private XRefreshView mRefreshView;
    private int pageNum = 0;//已加载的页数
    private int pageSize = 10;//每页显示的条数
    /**
     * Set when a page comes back short. While it is true, onLoadMore refuses to fetch; only
     * onRefresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * Sent as user_info. It changes only when the search button is pressed, so text typed
     * afterwards is not used by pull-to-refresh or load-more until the next press.
     */
    String content = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_invoice);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);
        empty_view = (TextView) findViewById(R.id.empty_view);
        listview = (ListView) findViewById(R.id.listview);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
    }

    private void initData() {
        // The title comes from the caller's "title" extra; getStringExtra gives null when the
        // caller omits it.
        String title = getIntent().getStringExtra("title");
        tite_tv.setText(title);
        // Starts from an empty ArrayList because addDatas appends into whatever list the adapter
        // holds.
        adapter = new FreightInvoiceAdapter(new ArrayList<FreightInvoiceBean>());
        listview.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        mRefreshView.startRefresh();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the text for the worker thread, then starts a refresh so onRefresh resets
                // paging and page one of the new search replaces the list.
                content = et_search.getText().toString();
                mRefreshView.startRefresh();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // With pageNum at 0, doSearch requests page 1 and onSuccess replaces the list
                // instead of appending. Clearing isLastPage re-enables load-more for the new
                // results.
                pageNum = 0;
                isLastPage = false;
                doSearch();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    doSearch();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped row to the caller as the "customer" extra with RESULT_OK and
                // closes the picker.
                FreightInvoiceBean customer = (FreightInvoiceBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("customer", customer);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Runs the blocking web service call on a new thread. page_num is pageNum + 1: after two
     * loaded pages it sends "3". Status "1" with mes "1" yields rows from zhuxiang, or an empty
     * list if that key is absent. mes "0" is a success with no rows. Any other mes or status
     * passes the server's msg to onFail.
     */
    private void doSearch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FreightInvoiceBean> dataList = null;

                    dataList = new ArrayList<FreightInvoiceBean>();
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(FreightInvoiceAct.this));
                    json.put("user_info", content);
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            namespace, paramsPack(json, method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            if (data.has("zhuxiang")) {
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObject = jsonArr.getJSONObject(i);

                                    FreightInvoiceBean storageCodeBean = new FreightInvoiceBean();
                                    // getString throws if a row lacks any of these keys, so one
                                    // incomplete row turns the whole page into the generic
                                    // failure.
                                    storageCodeBean.setUser_num(jsonObject.getString("user_num"));
                                    storageCodeBean.setChinese_user_name(jsonObject.getString("chinese_user_name"));
                                    storageCodeBean.setTax_num(jsonObject.getString("tax_num"));
                                    dataList.add(storageCodeBean);
                                }
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    private void onSuccess(final List<FreightInvoiceBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if(dataList.size() >= 0) {
                    // After the increment, pageNum is 1 only for a refresh. A higher value means
                    // load-more, so the rows are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        //刷新
                        adapter.replaceDataList(dataList);
                        listview.setSelection(0);
                    } else {
                        adapter.addDatas(dataList);
                    }
                    // The literal 10 matches pageSize. A page of 7 rows sets isLastPage and
                    // disables load-more. A page of exactly 10 does not, so the next pull asks
                    // again, and an empty reply then ends paging.
                    if(dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                if (adapter.getCount() > 0) {
                    empty_view.setVisibility(View.GONE);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum is 0 here only when a refresh failed after onRefresh reset it, so it is
                // rebuilt from the rows still shown, rounding up. For example, 25 rows give 25 /
                // 10 + 1 = 3, 20 rows give 2 and no rows give 0. A failed load-more leaves pageNum
                // unchanged, so the next pull retries the same page.
                if (0 == pageNum) {
                    //根据已加载的条数恢复页码
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                Toast.makeText(FreightInvoiceAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts the parameters under "strJson" in a data object and splices that, with methodName, into
     * a fixed JSON envelope string. methodName is inserted as-is, so it must not contain quotes or
     * backslashes. The result is one ("data", envelope) pair for WebServiceRequest.CallWebService.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"CommerceOLF\",\"methodName\":\""
                + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
