package com.renrirex.commerceonline.policyapproval;

import android.app.Activity;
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

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.policyapproval.adapter.ProdTypeAdapter;
import com.renrirex.commerceonline.policyapproval.bean.ProdTypeBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择品种
 */
public class ProdTyepActivity extends FragmentActivity {
    /**
     * Operation name sent to the web service on every search, packed together with the JSON
     * parameters by CustomerVisitActivity.paramsPack.
     */
    private static String method = "findProdTyepList";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://service.example";
    /**
     * 返回
     */
    private Button btn_left;
    /**
     * 标题
     */
    private TextView tite_tv;
    /**
     * Looked up in initViews but given no text or listener in this class.
     */
    private TextView tv_right;
    /**
     * 搜索输入框
     */
    private EditText et_search;
    /**
     * 清除搜索输入框
     */
    private ImageView iv_cross;
    /**
     * 搜索
     */
    private TextView tv_search;
    /**
     * 空结果显示
     */
    private TextView empty_view;
    /**
     * 主项
     */
    private ListView listview;
    /**
     * 加载弹窗
     */
    protected LoadingDialog proDialog;
    /**
     * 返回时带回的位置标记
     */
    private String position="";
    /**
     * Starts with an empty list in initData; each successful search replaces its whole contents
     * rather than appending.
     */
    private ProdTypeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initViews must run first because initListener and initData use the
        // view fields, and initData ends by starting the first search, so the list loads once when
        // the screen opens with an empty search box.
        setContentView(R.layout.activity_storage_code);
        initViews();
        initListener();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tite_tv= (TextView) findViewById(R.id.text_topTitle);
        btn_left= (Button) findViewById(R.id.btn_back);
        tv_right= (TextView) findViewById(R.id.tv_right);
        et_search= (EditText) findViewById(R.id.et_search);
        iv_cross= (ImageView) findViewById(R.id.iv_cross);
        tv_search= (TextView) findViewById(R.id.tv_search);
        empty_view= (TextView) findViewById(R.id.empty_view);
        listview= (ListView) findViewById(R.id.listview);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //清除搜索
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
            }
        });
        //搜索
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The caller may pass a "position" extra; it is never read here except to be echoed back
        // unchanged in the result, so the caller can match the pick to its own row. Without the
        // extra it stays "".
        if (getIntent().getStringExtra("position")!=null){
            position=getIntent().getStringExtra("position");
        }
        tite_tv.setText("选择品种");
        //初始化品类adapter
        adapter=new ProdTypeAdapter(new ArrayList<ProdTypeBean>());
        listview.setAdapter(adapter);
        //选中品类后返回
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index i comes from the adapter, so the bean is the one currently shown at
                // that row; the result Intent carries it under "prodTypeBean" together with the
                // echoed position.
                ProdTypeBean prodTypeBean= adapter.getItem(i);
                Intent intent=new Intent();
                intent.putExtra("prodTypeBean",prodTypeBean);
                intent.putExtra("position",position);
                //返回品类信息
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        doSearch();
    }

    /**
     * 请求主项数据
     */
    private void doSearch(){
        // The search text is read on the UI thread before the worker starts, because views are not
        // touched from the background thread; an empty box sends product_type as "".
        final String content=et_search.getText().toString();
        // The dialog is kept in a field so onSuccess or onFail can dismiss it; a new search
        // overwrites the previous reference.
        proDialog=LoadingDialog.getInstance(this,getResources().
                getString(R.string.data_obtain),false);
        // The web service call runs off the main thread; every outcome goes back through onSuccess
        // or onFail, which switch to the UI thread themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ProdTypeBean> dataList=new ArrayList<ProdTypeBean>();
                    JSONObject json=new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ProdTyepActivity.this));
                    json.put("product_type",content);
                    Object obj=WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, CustomerVisitActivity.paramsPack(json,method), URL);
                    JSONObject result=new JSONObject(obj.toString());
                    // The reply has two levels of status: an outer status other than "1" means the
                    // call itself failed and gives the generic failure toast, whatever the data
                    // holds.
                    String status=result.get("status").toString();
                    //status 整体查询数据是否成功
                    if ("1".equals(status)){
                        JSONObject data=result.getJSONObject("data");
                        String mes=data.getString("mess");
                        //mes查询是否有值
                        if ("1".equals(mes)){
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                ProdTypeBean pickpersonBean = new ProdTypeBean();
                                // Missing keys become "" instead of throwing, so a row lacking a
                                // field still appears rather than failing the whole list.
                                pickpersonBean.setProduct_type_id(object2.has("product_type_id") ?
                                        object2.getString("product_type_id") : "");
                                pickpersonBean.setProd_type_desc(object2.has("prod_type_desc") ?
                                        object2.getString("prod_type_desc") : "");
                                dataList.add(pickpersonBean);
                            }
                            onSuccess(dataList);
                        }else if ("0".equals(mes)){
                            onSuccess(dataList);
                        }else {
                            onFail(data.getString("mess_desc"));
                        }
                    }else {
                        onFail("加载失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        }).start();
    }

    /**
     * 列表加载成功
     * @param dataList
     */
    private void onSuccess(final List<ProdTypeBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is only dismissed while it is still showing, so calling this after it
                // has closed does nothing to it.
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                // An empty list clears the rows; for example zero results gives size 0, so the
                // empty view becomes visible, while one or more results hide it.
                adapter.replaceDataList(dataList);
                if (dataList.size()>0){
                    empty_view.setVisibility(View.GONE);
                }else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 列表加载失败
     * @param message
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                // On failure the list and the empty view keep whatever the previous search left;
                // only the toast reports the error.
                Toast.makeText(ProdTyepActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
