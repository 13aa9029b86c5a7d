/*
 * Fetches the sub-items of one production-plan record and lists them as an accordion of cards, one
 * per item. The record comes in under the "planBean" extra; setViews wires the back button and
 * starts the query at once, so findViews must already have located subiteminfo_layout. The query
 * posts a JSON request naming queryProcessResultDetail, Gson turns the reply into a BaseResponse
 * holding a list of ProdutionPlanSubitenBean, and makeSubitemInfoView inflates a card for each
 * element and appends it. Each card's detail panel is also recorded in linearLayoutList, which
 * every title click handler reads to leave just one panel open.
 */
package com.renrirex.commerceonline.productionplan.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.productionplan.bean.BaseResponse;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanBean;
import com.renrirex.commerceonline.productionplan.bean.ProdutionPlanSubitenBean;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class ProductionPlanSubActivity extends ComBaseActivity {
    /**
     * btn_back closes the screen and btn_right is hidden in findViews.
     */
    private Button btn_back, btn_right;
    private ProductionPlanBean planBean;

    protected LinearLayout subiteminfo_layout;
    protected LinearLayout ywsp_subitem;

    protected TextView text_name;
    protected TextView tv_status;
    protected TextView tv_operate_date;
    protected TextView text_info;
    protected TextView tv_contractid;
    protected TextView tv_subId;
    protected TextView txt_num;
    protected TextView tv_alter_type;
    protected TextView tv_index;

    /**
     * Holds the most recently inflated card; each makeSubitemInfoView call overwrites it, so it
     * refers only to the last card built.
     */
    protected LinearLayout subiteminfo_item;

    /**
     * Sub-items from the latest successful reply in the order received; element i is shown as card
     * number i + 1.
     */
    List<ProdutionPlanSubitenBean> DjxqZx = new ArrayList<>();

    //折叠布局集合
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();


    @Override
    public String getWinTitle() {
        return "工单实绩处理子项";
    }



    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // Same key the details screen uses when it launches this one.
        planBean =   getIntent().getParcelableExtra("planBean");
    }

    @Override
    protected void findViews() {
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        // INVISIBLE rather than GONE keeps the button's space in the header while hiding it.
        btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setViews() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loading begins as soon as the views are wired; with a null planBean no request is sent
        // and the list stays empty.
        getSubitemData();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_releasedeposit_sub_layout;
    }

    @Override
    protected void initViewDataMgr() {

    }

    private void getSubitemData() {
        if (planBean != null) {
            try {
                // Example payload:
                // {"innerUri":"jKProductionProcessYDResultService","method":"queryProcessResultDetail","parameter":{"segNo":…,"productionOrderCode":…}};
                // same service as the processing call on the details screen, but a different
                // method and no user name.
                JSONObject param = new JSONObject();
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("segNo", planBean.getSegNo());
                jsonobj.put("productionOrderCode", planBean.getProductionOrderCode());
                param.put("innerUri", "jKProductionProcessYDResultService");
                param.put("method", "queryProcessResultDetail");
                param.put("parameter", jsonobj);
                // Stored in the inherited proDialog field so both callbacks can dismiss it.
                proDialog = LoadingDialog.getInstance(ProductionPlanSubActivity.this, getResources().getString(R.string.data_obtain), false);
                NetWork.getInstance().sendProductionplanRequest(param.toString(), new NetWorkCallback() {
                    @Override
                    public void success(String responseString, Response response, Object... tag) {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }

                        Log.i("测试 列表返回：", responseString);

                        // The full generic TypeToken lets Gson build ProdutionPlanSubitenBean
                        // objects inside dataInfo instead of generic maps.
                        final BaseResponse<List<ProdutionPlanSubitenBean>> baseResponse
                                = new Gson().fromJson(responseString,
                                new TypeToken<BaseResponse<List<ProdutionPlanSubitenBean>>>() {
                                }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A code other than "1" and a missing dataInfo both fall through
                                // to the toast of msgDetail.
                                if (baseResponse.getMsgCode().equals("1") && baseResponse.getDataInfo() != null) {
                                    DjxqZx.clear();
                                    if (baseResponse.getDataInfo().size() >= 0) {
                                        // The list object from the reply replaces the field, so
                                        // DjxqZx now refers to the parsed data itself.
                                        DjxqZx = baseResponse.getDataInfo();
                                        for (int i = 0; i < DjxqZx.size(); i++) {
                                            ProdutionPlanSubitenBean baseSubItem = DjxqZx.get(i);
                                            // Numbering starts at 1, so element 0 becomes card 1,
                                            // the one makeSubitemInfoView opens by default.
                                            makeSubitemInfoView(baseSubItem, i + 1);
                                        }
                                    }
                                } else {
                                    showToast(baseResponse.getMsgDetail());
                                }
                            }
                        });

                    }

                    @Override
                    public void fail(final int code, final String message, Object... tag) {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("测试 列表返回：", message);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(message);
                                    }
                                });
                            }
                        });

                    }
                });
            } catch (Exception e) {
                // Errors while building or sending the request are only printed; the list just
                // stays empty.
                e.printStackTrace();
            }
        }

    }

    private void showToast(String msg) {
        Toast.makeText(ProductionPlanSubActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 子项信息明细
     *
     * @param baseSubItem
     * @param itemNo
     */
    protected void makeSubitemInfoView(ProdutionPlanSubitenBean baseSubItem, final int itemNo) {
        // A null element is skipped: no card is inflated and nothing is added to linearLayoutList.
        if (baseSubItem != null) {
            // Inflated with a null parent, so the card gets its layout params only when addView
            // attaches it below.
            subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_production_plan_subiteminfo_item, null);
            LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
            // The panel's position in this list is what the title handler looks up as itemNo - 1.
            linearLayoutList.add(ll_content);

            TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);

            tv_index.setText("" + itemNo);

            tv_1.setText("捆包号  " + baseSubItem.getPackId());

            tv_3.setText("单据状态：" + baseSubItem.getErpStatusName());
            // Only card 1 starts expanded; every later card starts collapsed.
            if ((itemNo - 1) == 0) {
                ll_content.setVisibility(View.VISIBLE);
            } else {
                ll_content.setVisibility(View.GONE);
            }
            title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with three cards, tapping card 2's title gives index 1; the loop
                    // hides panels 0, 1 and 2 and re-shows panel 1, so tapping an open card keeps
                    // it open rather than closing it.
                    int index = itemNo - 1;
                    for (int i = 0; i < linearLayoutList.size(); i++) {
                        linearLayoutList.get(i).setVisibility(View.GONE);
                        if (i == index) {
                            linearLayoutList.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Detail views are looked up inside ll_content rather than the whole card, so each id
            // resolves to this card's own panel.
            TextView text0 = (TextView) ll_content.findViewById(R.id.text0);
            TextView text1 = (TextView) ll_content.findViewById(R.id.text1);
            TextView text2 = (TextView) ll_content.findViewById(R.id.text2);
            TextView text3 = (TextView) ll_content.findViewById(R.id.text3);
            TextView text4 = (TextView) ll_content.findViewById(R.id.text4);
            TextView text5 = (TextView) ll_content.findViewById(R.id.text5);
            TextView text6 = (TextView) ll_content.findViewById(R.id.text6);
            TextView text7 = (TextView) ll_content.findViewById(R.id.text7);
            TextView text8 = (TextView) ll_content.findViewById(R.id.text8);
            TextView text9 = (TextView) ll_content.findViewById(R.id.text9);
            TextView text10 = (TextView) ll_content.findViewById(R.id.text10);
            TextView text11 = (TextView) ll_content.findViewById(R.id.text11);

            // The twelve values are copied straight from the getters without formatting.
            text0.setText(baseSubItem.getProductionOrderId());
            text1.setText(baseSubItem.getPackTypeName());
            text2.setText(baseSubItem.getPackId());
            text3.setText(baseSubItem.getNetWeight());
            text4.setText(baseSubItem.getPutinQty());
            text5.setText(baseSubItem.getShopsign());
            text6.setText(baseSubItem.getSpec());
            text7.setText(baseSubItem.getAutoTransfer());
            text8.setText(baseSubItem.getQualityGradeName());
            text9.setText(baseSubItem.getScrapTypeName());
            text10.setText(baseSubItem.getQualityStatusName());
            text11.setText(baseSubItem.getCreateDate());

            // Cards are appended in call order, so they appear below any cards already in the
            // layout.
            subiteminfo_layout.addView(subiteminfo_item);
        }

    }

        /**
         * 子项返回事件
         *
         * @param view
         */
        public void goBack (View view)
        {
            // Has the single View parameter that a layout's android:onClick attribute requires; it
            // only closes the screen.
            finish();
        }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }




}
