/*
 * Shows a two-tab screen of product and performance details for one package, fetched from a SOAP
 * web service. On creation it looks up the views, wires the tab strip and pager, reads the package
 * id from the launching Intent and starts the request on a background thread. The JSON reply is
 * mapped into a ProductDetail and a PerformanceDetail, which onSuccess hands to the two tab
 * fragments on the UI thread. Rejections and parse errors go through onFail as a toast, and both
 * callbacks dismiss the loading dialog if it is showing.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.fwyz.entity.PerformanceDetail;
import com.renrirex.commerceonline.fwyz.entity.ProductDetail;
import com.renrirex.commerceonline.fwyz.fragment.PerformanceDetailFragment;
import com.renrirex.commerceonline.fwyz.fragment.ProductDetailFragment;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivity extends FragmentActivity {
    /**
     * url和命名空间
     */
    public static String URL = ConstantData.VISITREPORT_DETAIL;
    /**
     * Passed as the namespace argument, together with URL, on every call getData makes; both are
     * static and not final, so the request uses whatever values they hold when it runs.
     */
    public static String namespace = "http://soap.example";
    /**
     * 取值
     */
    public static final String PARAM_PACK_ID = "packId";
    /**
     * Starts empty, but initData overwrites it with the Intent extra, which is null when the extra
     * is absent. The value goes into the request's pack_id field and into the not-found messages.
     */
    private String packId = "";
    /**
     * 组件
     */
    private TextView tite_tv;//标题
    private Button btn_left; //返回按钮
    private DetailsAdapter mAdapter;
    /**
     * List order is tab order: index 0 is the product fragment and index 1 the performance
     * fragment, matching the titles array in initData.
     */
    private List<Fragment> fragments;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Kept as fields so onSuccess can push parsed data into the same instances the pager displays.
     */
    private ProductDetailFragment productDetailFragment;
    private PerformanceDetailFragment performanceDetailFragment;
    /**
     * Obtained in initData before the request starts; both callbacks dismiss it only when it is
     * non-null and showing.
     */
    private LoadingDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Order matters: initListener and initData use the views that initViews looks up, and
        // initData starts the request last, so the callbacks can only run after both fragments
        // exist.
        initViews();
        initListener();
        initData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab strip and pager are kept in step both ways: a tab tap moves the pager here, and a
        // swipe moves the tab highlight in onPageSelected below. Reselecting the current tab does
        // nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        tite_tv.setText("产品性能详情");

        // Titles are matched to fragments by index, so titles[0] labels productDetailFragment and
        // titles[1] labels performanceDetailFragment.
        String[] titles = {"产品详情", "性能详情"};
        fragments = new ArrayList<Fragment>();
        productDetailFragment = new ProductDetailFragment();
        performanceDetailFragment = new PerformanceDetailFragment();
        fragments.add(productDetailFragment);
        fragments.add(performanceDetailFragment);
        mAdapter = new DetailsAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, titles);
        // Opens on the product tab.
        mViewPager.setCurrentItem(0);

        packId = getIntent().getStringExtra(PARAM_PACK_ID);
        // The dialog must exist before getData runs, because the success and failure paths look
        // for it to dismiss it.
        proDialog = LoadingDialog.getInstance(ProductDetailsActivity.this, this.getResources().getString(R.string.data_obtain), false);
        getData();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        mTabLayout.setIndicatorColor(getResources().getColor(R.color.blue_Color));
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.blue_Color));
        mTabLayout.setDividerColor(getResources().getColor(R.color.blue_Color));
    }

    private void getData() {
        // Each call builds a fresh cached pool for this one task; shutdown right after execute
        // stops it taking new work but lets the submitted request finish.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request body carries seg_no from Utils, pack_id from the Intent and an
                    // empty m_wrap_id. paramsPack then wraps it with the method name
                    // findGFQualityInfoBF.
                    JSONObject jo = new JSONObject();
                    jo.put("seg_no", Utils.getSeg_no());
                    jo.put("pack_id", packId);
                    jo.put("m_wrap_id", "");
                    String methodName = "findGFQualityInfoBF";
                    Object detObject = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace,
                            CustomerVisitActivity.paramsPack(jo, methodName), URL);
                    // A reply that is not a JSON object, or that lacks status, raises
                    // JSONException and ends in the parse-error toast.
                    JSONObject resData = new JSONObject(detObject.toString());
                    String status = resData.get("status").toString();
                    // Outcomes: status "1" with mes "1" and a non-empty zhuxiang array succeeds.
                    // Status "1" with mes "0", or with an empty zhuxiang, gives the not-found
                    // toast naming packId. Any other status or mes shows the server's msg.
                    if ("1".equals(status)) {
                        JSONObject dataJO = resData.getJSONObject("data");
                        String mes = dataJO.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray array1 = dataJO.getJSONArray("zhuxiang"); // 主箱
                            if (array1.length() > 0) {
                                // Only the first zhuxiang entry is used, and each string field
                                // falls back to "" when its key is absent.
                                JSONObject object3 = array1.getJSONObject(0);
                                ProductDetail productDetail = new ProductDetail();
                                productDetail.setSeg_no(object3.has("seg_no") ? object3.getString("seg_no") : "");
                                productDetail.setOrder_num(object3.has("order_num") ? object3.getString("order_num") : "");
                                productDetail.setPack_id(object3.has("pack_id") ? object3.getString("pack_id") : "");
                                productDetail.setM_wrap_id(object3.has("m_wrap_id") ? object3.getString("m_wrap_id") : "");
                                productDetail.setProduct_type_id(object3.has("product_type_id") ? object3.getString("product_type_id") : "");
                                productDetail.setProduct_type_name(object3.has("product_type_name") ? object3.getString("product_type_name") : "");
                                productDetail.setPutin_weight(object3.has("putin_weight") ? object3.getString("putin_weight") : "");
                                productDetail.setGross_weight(object3.has("gross_weight") ? object3.getString("gross_weight") : "");
                                productDetail.setSpec(object3.has("spec") ? object3.getString("spec") : "");
                                productDetail.setPutin_qty(object3.has("putin_qty") ? object3.getString("putin_qty") : "");
                                productDetail.setStove_num(object3.has("stove_num") ? object3.getString("stove_num") : "");
                                productDetail.setShopsign(object3.has("shopsign") ? object3.getString("shopsign") : "");

                                PerformanceDetail performanceDetail = new PerformanceDetail();
                                // property and putoutList must both be present as arrays, or
                                // getJSONArray throws and the parse-error path runs. When either
                                // array is empty, its fields stay unset in performanceDetail but
                                // success is still reported.
                                JSONArray propertyArray = object3.getJSONArray("property");
                                if (propertyArray.length() > 0) {
                                    // From the first property entry come the seven elm, exp and
                                    // elm_value fields plus qfqd, klqd, ysl, averr and avern, each
                                    // defaulting to "".
                                    JSONObject propertyJO = propertyArray.getJSONObject(0);
                                    performanceDetail.setM_wrap_id(propertyJO.has("m_wrap_id") ? propertyJO.getString("m_wrap_id") : "");
                                    performanceDetail.setOrder_num(propertyJO.has("order_num") ? propertyJO.getString("order_num") : "");
                                    performanceDetail.setElm_1_tc(propertyJO.has("elm_1_tc") ? propertyJO.getString("elm_1_tc") : "");
                                    performanceDetail.setElm_2_tc(propertyJO.has("elm_2_tc") ? propertyJO.getString("elm_2_tc") : "");
                                    performanceDetail.setElm_3_tc(propertyJO.has("elm_3_tc") ? propertyJO.getString("elm_3_tc") : "");
                                    performanceDetail.setElm_4_tc(propertyJO.has("elm_4_tc") ? propertyJO.getString("elm_4_tc") : "");
                                    performanceDetail.setElm_5_tc(propertyJO.has("elm_5_tc") ? propertyJO.getString("elm_5_tc") : "");
                                    performanceDetail.setElm_6_tc(propertyJO.has("elm_6_tc") ? propertyJO.getString("elm_6_tc") : "");
                                    performanceDetail.setElm_7_tc(propertyJO.has("elm_7_tc") ? propertyJO.getString("elm_7_tc") : "");
                                    performanceDetail.setExp_1_tc(propertyJO.has("exp_1_tc") ? propertyJO.getString("exp_1_tc") : "");
                                    performanceDetail.setExp_2_tc(propertyJO.has("exp_2_tc") ? propertyJO.getString("exp_2_tc") : "");
                                    performanceDetail.setExp_3_tc(propertyJO.has("exp_3_tc") ? propertyJO.getString("exp_3_tc") : "");
                                    performanceDetail.setExp_4_tc(propertyJO.has("exp_4_tc") ? propertyJO.getString("exp_4_tc") : "");
                                    performanceDetail.setExp_5_tc(propertyJO.has("exp_5_tc") ? propertyJO.getString("exp_5_tc") : "");
                                    performanceDetail.setExp_6_tc(propertyJO.has("exp_6_tc") ? propertyJO.getString("exp_6_tc") : "");
                                    performanceDetail.setExp_7_tc(propertyJO.has("exp_7_tc") ? propertyJO.getString("exp_7_tc") : "");
                                    performanceDetail.setElm_1_value_tc(propertyJO.has("elm_1_value_tc") ? propertyJO.getString("elm_1_value_tc") : "");
                                    performanceDetail.setElm_2_value_tc(propertyJO.has("elm_2_value_tc") ? propertyJO.getString("elm_2_value_tc") : "");
                                    performanceDetail.setElm_3_value_tc(propertyJO.has("elm_3_value_tc") ? propertyJO.getString("elm_3_value_tc") : "");
                                    performanceDetail.setElm_4_value_tc(propertyJO.has("elm_4_value_tc") ? propertyJO.getString("elm_4_value_tc") : "");
                                    performanceDetail.setElm_5_value_tc(propertyJO.has("elm_5_value_tc") ? propertyJO.getString("elm_5_value_tc") : "");
                                    performanceDetail.setElm_6_value_tc(propertyJO.has("elm_6_value_tc") ? propertyJO.getString("elm_6_value_tc") : "");
                                    performanceDetail.setElm_7_value_tc(propertyJO.has("elm_7_value_tc") ? propertyJO.getString("elm_7_value_tc") : "");
                                    performanceDetail.setQfqd(propertyJO.has("qfqd") ? propertyJO.getString("qfqd") : "");
                                    performanceDetail.setKlqd(propertyJO.has("klqd") ? propertyJO.getString("klqd") : "");
                                    performanceDetail.setYsl(propertyJO.has("ysl") ? propertyJO.getString("ysl") : "");
                                    performanceDetail.setAverr(propertyJO.has("averr") ? propertyJO.getString("averr") : "");
                                    performanceDetail.setAvern(propertyJO.has("avern") ? propertyJO.getString("avern") : "");
                                }
                                JSONArray putoutListArray = object3.getJSONArray("putoutList");
                                if (putoutListArray.length() > 0) {
                                    // The first putoutList entry adds max and min bounds for qfqd,
                                    // klqd and ysl to the same performanceDetail.
                                    JSONObject putoutListJO = putoutListArray.getJSONObject(0);
                                    performanceDetail.setMax_qfqd(putoutListJO.has("max_qfqd") ? putoutListJO.getString("max_qfqd") : "");
                                    performanceDetail.setMin_qfqd(putoutListJO.has("min_qfqd") ? putoutListJO.getString("min_qfqd") : "");
                                    performanceDetail.setMax_klqd(putoutListJO.has("max_klqd") ? putoutListJO.getString("max_klqd") : "");
                                    performanceDetail.setMin_klqd(putoutListJO.has("min_klqd") ? putoutListJO.getString("min_klqd") : "");
                                    performanceDetail.setMax_ysl(putoutListJO.has("max_ysl") ? putoutListJO.getString("max_ysl") : "");
                                    performanceDetail.setMin_ysl(putoutListJO.has("min_ysl") ? putoutListJO.getString("min_ysl") : "");
                                }
                                // Still on the worker thread here; onSuccess does its own hop to
                                // the UI thread.
                                onSuccess(productDetail, performanceDetail);
                            } else {
                                onFail("没有查询到捆包号："+packId);
                            }
                        } else if ("0".equals(mes)) {
                            onFail("没有查询到捆包号："+packId);
                        } else {
                            onFail(resData.getString("msg"));
                        }
                    } else {
                        onFail(resData.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据解析错误");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Runs on the UI thread because it touches the dialog and the fragments. Both fragments get
     * their data in the same runnable, so the two tabs are filled together.
     */
    private void onSuccess(final ProductDetail productDetail, final PerformanceDetail performanceDetail){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                productDetailFragment.setData(productDetail);
                performanceDetailFragment.setData(performanceDetail);
            }
        });
    }

    /**
     * Same UI-thread hop and dialog dismissal as onSuccess, followed by a long toast. The
     * fragments keep whatever they were showing.
     */
    private void onFail(final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                Toast.makeText(ProductDetailsActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
