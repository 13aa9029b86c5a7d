/*
 * Shows the current user's approval history as a paged list that loads more rows as the user
 * pulls. A pull-to-refresh gesture or the first screen setup resets the paging state and calls
 * BybusinessData. BybusinessData sends one web-service request on a worker thread and turns each
 * returned record, with its nested item arrays, into a PolicyDeposit. It then hands the page to
 * onSuccess, or hands an error text to onFail; both run on the UI thread and update the adapter,
 * pageNum, isLastPage and the refresh view's pull flags. Tapping a row stores it in the shared
 * PolicyDepositDataMgr and then opens the detail screen.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.PolicyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政策报批历史审批
 */
public class PolicyHistoryListActivity extends BaseNaviBarActivity {

    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Drives both gestures. Pull-down calls onRefresh and pull-up calls onLoadMore, and every
     * request path must end by calling stopRefresh or stopLoadMore so the spinner stops.
     */
    private XRefreshView mRefreshView;
    private ListView listView;

    /**
     * Number of pages loaded so far. The request asks for page pageNum + 1, onSuccess adds one per
     * successful response, and onRefresh puts it back to 0.
     */
    private int pageNum = 0;
    /**
     * Sent as page_size and used by onFail to rebuild pageNum from the row count. The last-page
     * test in onSuccess compares against a literal 10 instead, so both must change together.
     */
    private int pageSize = 10;
    /**
     * Set once a short page arrives. While true, onLoadMore sends no request and only shows the
     * "all loaded" toast.
     */
    private boolean isLastPage = false;

    /**
     * Holds every row loaded so far. The first page replaces its contents and later pages are
     * appended.
     */
    private PolicyDepositDataAdapter adapter;// 适配器对象

    /**
     * Wraps the list view so the empty layout can be swapped in and later restored.
     */
    private LoadViewHelper mLoadViewHelper;

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "政策报批审批";
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // The left navigation button only closes this screen.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the xrefreshview and lv_policy_approval ids that findViews looks
        // up.
        return R.layout.activity_policy_history;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        // setViews uses these views and the helper, so they have to be found first.
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

        // The helper is bound to the list view itself, so the empty layout replaces the list area
        // and not the refresh container.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    @Override
    protected void setViews() {
        // One listener handles both gestures. Refresh restarts from the first page, and load-more
        // continues from pageNum.
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 0 makes the next request ask for page 1, and makes
                // onSuccess replace the list instead of appending to it.
                pageNum = 0;
                isLastPage = false;

                BybusinessData();

                // A previous short page turns load-more off. This turns it back on as soon as the
                // refresh request is sent, without waiting for the response.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Fetches the next page only while more may exist. Otherwise it stops the footer,
                // turns load-more off and tells the user everything is loaded.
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
                // Every row this screen builds is a PolicyDeposit, so the cast to PolicyDeposit
                // below holds for any row in the adapter.
                BusinessBaseInfo businessInfo = (BusinessBaseInfo) parent.getItemAtPosition(position);
                ((PolicyDepositDataMgr) viewDataMgr).setCurApplicationId(businessInfo.getmApplicationId());
                ((PolicyDepositDataMgr) viewDataMgr).setSeg_no(businessInfo.getseg_no());
                ((PolicyDepositDataMgr) viewDataMgr).setP((PolicyDeposit) businessInfo);
                // The intent carries no extras. The chosen record, its application id and its
                // seg_no are passed only through the data manager set just above.
                Intent intent = new Intent(PolicyHistoryListActivity.this, PolicyDepositDetailActivity.class);
                startActivity(intent);
            }
        });

        // 更新界面
        PolicyDepositListActivity.untreatedFlag = 0;
        // The adapter starts with an empty list and must exist before refreshData, because
        // onSuccess and onFail both read and update it.
        adapter = new PolicyDepositDataAdapter(PolicyHistoryListActivity.this, new ArrayList<BusinessBaseInfo>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // Creates the data manager before the first load. The row click handler casts viewDataMgr
        // to PolicyDepositDataMgr.
        viewDataMgr = PolicyDepositDataMgr.initDataMgr(this, new Handler());

        // Starts the first load the same way a pull-down gesture does.
        refreshData();


    }

    /**
     * Clears the last-page flag and starts the refresh view's refresh. The onRefresh handler above
     * then resets pageNum and sends the request.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    @Override
    protected void getShowData() {


    }

    @Override
    protected void setViewsShow() {

    }

    //已处理
    private void BybusinessData() {
        // A new pool is created for each request, so a refresh and a load-more can run at the same
        // time.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject info = new JSONObject();
                    info.put("user_id", Utils.getUserId(PolicyHistoryListActivity.this));
                    // Integer addition happens before the string concatenation. With pageNum 0
                    // this sends "1", and after two loaded pages it sends "3".
                    info.put("page_num", pageNum + 1 + "");
                    info.put("page_size", pageSize + "");//每页显示条数

                    // A blocking network call. That is why the whole method body runs on the
                    // worker thread and not on the UI thread.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(info, "findHistoryApprovalListInfoBF"), CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(result.toString());
                    // Only status "1" counts as success. Any other status sends the server's msg
                    // text to onFail.
                    String status = object.get("status").toString();

                    final List<PolicyDeposit> dataList = new ArrayList<PolicyDeposit>();
                    // Starts empty, so a successful reply without records still reaches onSuccess
                    // as an empty page.
                    if ("1".equals(status)) {
                        JSONObject statusObj = object.getJSONObject("data");
                        String mes = statusObj.getString("message");
                        // A message other than "1" inside a successful reply is treated as a
                        // valid, empty page, not as an error.
                        if ("1".equals(mes)) {
                            // Each element of zhuxiang becomes one list row. Its nested arrays are
                            // parsed further down into lists attached to that row.
                            JSONArray businessInfoJsonArray = statusObj.getJSONArray("zhuxiang");
                            for (int i = 0; i < businessInfoJsonArray.length(); i++) {
                                JSONObject obj = businessInfoJsonArray.getJSONObject(i);
                                PolicyDeposit policyDeposit = new PolicyDeposit();

                                // The raw JSON of the record is kept next to the parsed fields,
                                // stamped with the userid value.
                                policyDeposit.setUserid(userid);
                                policyDeposit.setSelfJson(obj.toString());
                                // Each history row gets flag 20, send state "0" and can_operate
                                // "0", whatever the server returned.
                                policyDeposit.setFlag(20);
                                policyDeposit.setSendState("0");
                                // approval_id and seg_no are each written through two setters, an
                                // application-id pair and a plain pair.
                                policyDeposit.setmApplicationId(obj.getString("approval_id"));
                                policyDeposit.setseg_no(obj.getString("seg_no"));

                                policyDeposit.setCan_operate("0");
                                policyDeposit.setUserid(userid);
                                policyDeposit.setSeg_no(obj.getString("seg_no"));
                                policyDeposit.setApproval_id(obj.getString("approval_id"));//流程序号
                                policyDeposit.setApproval_type(obj.getString("approval_type"));//流程类别编号
                                policyDeposit.setApproval_type_name(obj.getString("approval_type_name"));//流程类别名称
                                policyDeposit.setApproval_detail_type(obj.getString("approval_detail_type"));//流程子类别编号
                                policyDeposit.setApproval_detail_type_name(obj.getString("approval_detail_type_name"));//流程子类别名称
                                policyDeposit.setCustomer_id(obj.getString("customer_id"));
                                policyDeposit.setCustomer_name(obj.getString("customer_name"));//客户名称
                                policyDeposit.setApproval_content(obj.getString("approval_content"));//流程内容描述
                                policyDeposit.setApply_id(obj.getString("apply_id"));//申报人id
                                policyDeposit.setApply_name(obj.getString("apply_name"));//申报人
                                // Fields read through has() fall back to an empty string. Every
                                // other key is read with getString, which throws JSONException
                                // when the key is missing.
                                policyDeposit.setApply_date(obj.has("apply_date") ? obj.getString("apply_date") : "");//申报时间
                                policyDeposit.setStatus(obj.has("status") ? obj.getString("status") : "");//步骤编号
                                // approval_status_name feeds both the approval status here and the
                                // future status set further down.
                                policyDeposit.setApproval_status(obj.has("approval_status_name") ? obj.getString("approval_status_name") : "");//步骤名称
                                policyDeposit.setNext_status(obj.has("next_status") ? obj.getString("next_status") : "");//操作类型编号
                                policyDeposit.setNext_status_name(obj.has("next_status_name") ? obj.getString("next_status_name") : "");
                                // A record missing any required key, such as remark or amount,
                                // throws. The catch below then drops the whole page, not just that
                                // record.
                                policyDeposit.setRemark(obj.getString("remark"));//备注
                                policyDeposit.setAmount(obj.getString("amount"));
                                policyDeposit.setFtp_file_name1(obj.getString("ftp_file_name1"));//附件1
                                policyDeposit.setFtp_file_name2(obj.getString("ftp_file_name2"));//附件2
                                policyDeposit.setFtp_file_name3(obj.getString("ftp_file_name3"));//附件3
                                policyDeposit.setFile_path(obj.getString("file_path"));//文件相对路径
                                policyDeposit.setCreate_person_id(obj.has("create_person_id") ? obj.getString("create_person_id") : "");//创建人id
                                policyDeposit.setCreate_person_name(obj.has("create_person_name") ? obj.getString("create_person_name") : "");//创建人
                                policyDeposit.setCreate_date(obj.getString("create_date"));//创建时间
                                policyDeposit.setModi_date(obj.getString("modi_date"));//修改日期
                                policyDeposit.setFuture_status(obj.has("approval_status_name") ? obj.getString("approval_status_name") : "");//下一状态
                                policyDeposit.setRefuse_status(obj.has("refuse_status") ? obj.getString("refuse_status") : "");//接收状态
                                policyDeposit.setExecutor_name(obj.getString("executor_name"));//项目负责人
                                policyDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));//定金比例
                                policyDeposit.setProxy_amount(obj.getString("proxy_amount"));//代理金额（万元）
                                policyDeposit.setProxy_points(obj.getString("proxy_points"));//代理点数（千分之）
                                policyDeposit.setApproval_validity(obj.getString("approval_validity"));//批文有效期
                                policyDeposit.setPay_type(obj.getString("pay_type"));//是否承兑
                                policyDeposit.setPay_type_desc(obj.getString("pay_type_desc"));//是否承兑
                                policyDeposit.setInterest_rate(obj.getString("interest_rate"));//利息率
                                policyDeposit.setProtocol_translation(obj.getString("protocol_translation"));//推荐库
                                policyDeposit.setProtocol_translation_desc(obj.getString("protocol_translation_desc"));//推荐库
                                policyDeposit.setBack_order(obj.getString("back_order"));//是否后发货
                                policyDeposit.setBack_order_desc(obj.getString("back_order_desc"));//是否后发货
                                policyDeposit.setLb_contract(obj.getString("lb_contract"));//联保合同
                                policyDeposit.setLb_contract_desc(obj.getString("lb_contract_desc"));//联保合同
                                //审批过程
                                policyDeposit.setDept_user(obj.getString("dept_user"));//部门负责人
                                // The same three fields (user, time, opinion) repeat for each
                                // approval role down to fz. All are required keys.
                                policyDeposit.setDept_mgr_time(obj.getString("dept_mgr_time"));//审批时间
                                policyDeposit.setDept_bill_notion(obj.getString("dept_bill_notion"));//审批意见
                                policyDeposit.setCom_user(obj.getString("com_user"));//品种主管
                                policyDeposit.setCom_mgr_time(obj.getString("com_mgr_time"));//审批时间
                                policyDeposit.setCom_bill_notion(obj.getString("com_bill_notion"));//审批意见
                                policyDeposit.setYw_user(obj.getString("yw_user"));//业务经理
                                policyDeposit.setYw_mgr_time(obj.getString("yw_mgr_time"));//审批时间
                                policyDeposit.setYw_bill_notion(obj.getString("yw_bill_notion"));//审批意见
                                policyDeposit.setCw_user(obj.getString("cw_user"));//财务主管
                                policyDeposit.setCw_mgr_time(obj.getString("cw_mgr_time"));//审批时间
                                policyDeposit.setCw_bill_notion(obj.getString("cw_bill_notion"));//审批意见
                                policyDeposit.setWl_user(obj.getString("wl_user"));//物流主管
                                policyDeposit.setWl_mgr_time(obj.getString("wl_mgr_time"));//审批时间
                                policyDeposit.setWl_bill_notion(obj.getString("wl_bill_notion"));//审批意见
                                policyDeposit.setFz_user(obj.getString("fz_user"));//分管总经理
                                policyDeposit.setFz_mgr_time(obj.getString("fz_mgr_time"));//审批时间
                                policyDeposit.setFz_bill_notion(obj.getString("fz_bill_notion"));//审批意见
                                // Per the field notes, the year-approval flag is "0" for no and
                                // "1" for yes, and it is copied as text.
                                policyDeposit.setIf_year_approval(obj.has("if_year_approval") ? obj.getString("if_year_approval") : "");//是否需要年度审批 0 否  1 是
                                policyDeposit.setIf_year_approval_desc(obj.has("if_year_approval_desc") ? obj.getString("if_year_approval_desc") : "");//是否需要年度审批 0 否  1 是
                                policyDeposit.setApproval_user(obj.has("approval_user") ? obj.getString("approval_user") : "");//人员ID
                                policyDeposit.setApproval_mgr_time(obj.has("approval_mgr_time") ? obj.getString("approval_mgr_time") : "");//审批时间
                                policyDeposit.setApproval_bill_notion(obj.has("approval_bill_notion") ? obj.getString("approval_bill_notion") : "");//审批意见
                                policyDeposit.setDocument_user(obj.has("document_user") ? obj.getString("document_user") : "");//人员ID
                                policyDeposit.setDocument_mgr_time(obj.has("document_mgr_time") ? obj.getString("document_mgr_time") : "");//审批时间
                                policyDeposit.setDocument_bill_notion(obj.has("document_bill_notion") ? obj.getString("document_bill_notion") : "");//审批意见

                                // Sub-items are optional for each record. When zixiang is absent,
                                // no list is set and the row keeps whatever default PolicyDeposit
                                // has.
                                if (obj.has("zixiang")) {
                                    JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                                    List<ResourcesManageBean> subitems = new ArrayList<ResourcesManageBean>();
                                    //zixiang
                                    for (int j = 0; j < zixiangJsonArray.length(); j++) {
                                        // Inside this array every key is required, so one
                                        // incomplete sub-item fails the whole page.
                                        JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                                        ResourcesManageBean rs = new ResourcesManageBean();

                                        rs.setContract_id(zxobj.getString("contract_id"));
                                        rs.setDealer_uthorization(zxobj.getString("dealer_uthorization"));
                                        rs.setModi_person_name(zxobj.getString("modi_person_name"));
                                        rs.setResources_id(zxobj.getString("resources_id"));
                                        rs.setXs_customer_id(zxobj.getString("xs_customer_id"));
                                        rs.setFactory_product_id(zxobj.getString("factory_product_id"));
                                        rs.setCg_fin_user_num(zxobj.getString("cg_fin_user_num"));
                                        rs.setSeg_no(zxobj.getString("seg_no"));
                                        rs.setProfit_loss_info(zxobj.getString("profit_loss_info"));
                                        rs.setCg_customer_id(zxobj.getString("cg_customer_id"));
                                        rs.setModi_date(zxobj.getString("modi_date"));
                                        rs.setCg_fin_user_name(zxobj.getString("cg_fin_user_name"));
                                        rs.setApproval_id(zxobj.getString("approval_id"));
                                        rs.setXs_customer_name(zxobj.getString("xs_customer_name"));
                                        rs.setXs_single_preferential(zxobj.getString("xs_single_preferential"));
                                        rs.setCg_customer_name(zxobj.getString("cg_customer_name"));
                                        rs.setProduct_type_name(zxobj.getString("product_type_name"));
                                        rs.setContract_subid(zxobj.getString("contract_subid"));
                                        rs.setModi_person(zxobj.getString("modi_person"));
                                        rs.setDelivery_period(zxobj.getString("delivery_period"));
                                        rs.setXs_preferential_policy(zxobj.getString("xs_preferential_policy"));
                                        rs.setSpec(zxobj.getString("spec"));
                                        rs.setDealer_uthorization(zxobj.getString("dealer_uthorization"));
                                        rs.setCreate_date(zxobj.getString("create_date"));
                                        rs.setCreate_person_name(zxobj.getString("create_person_name"));
                                        rs.setProduct_type_id(zxobj.getString("product_type_id"));
                                        rs.setCg_single_preferential(zxobj.getString("cg_single_preferential"));
                                        rs.setCreate_person(zxobj.getString("create_person"));
                                        rs.setWeight_qty(zxobj.getString("weight_qty"));
                                        rs.setXs_fin_user_num(zxobj.getString("xs_fin_user_num"));
                                        rs.setShopsign(zxobj.getString("shopsign"));
                                        rs.setXs_fin_user_name(zxobj.getString("xs_fin_user_name"));
                                        rs.setCg_preferential_policy(zxobj.getString("cg_preferential_policy"));

                                        subitems.add(rs);
                                    }
                                    policyDeposit.setZixiang(subitems);
                                }

                                // Purchase lines are copied only when the record has a procurement
                                // array. Prices and quantities stay text.
                                if (obj.has("procurement")) {
                                    JSONArray procurementJsonArray = obj.getJSONArray("procurement");
                                    List<PurchasedetailBean> procurementsubitems = new ArrayList<PurchasedetailBean>();
                                    //数据的装配
                                    for (int j = 0; j < procurementJsonArray.length(); j++) {
                                        JSONObject zxobj = procurementJsonArray.getJSONObject(j);
                                        PurchasedetailBean rs = new PurchasedetailBean();
                                        // 购进信息
                                        rs.setManufacturing_cell(zxobj.getString("manufacturing_cell"));//	机台
                                        rs.setDelivery_period(zxobj.getString("delivery_period"));//交货期
                                        rs.setProduct_type_id(zxobj.getString("product_type_id"));//品种id
                                        rs.setProduct_type_name(zxobj.getString("product_type_name"));//品种名称
                                        rs.setShopsign(zxobj.getString("shopsign"));//牌号
                                        rs.setSpec(zxobj.getString("spec"));//规格
                                        rs.setQuantity(zxobj.getString("quantity"));//数量
                                        rs.setCg_price(zxobj.getString("cg_price"));//采购含税价
                                        rs.setXs_price(zxobj.getString("xs_price"));//销售含税价
                                        rs.setRemedy_price(zxobj.getString("remedy_price"));//补救价
                                        rs.setPrice_spread(zxobj.getString("price_spread"));//价差
                                        rs.setProfit_loss_price(zxobj.getString("profit_loss_price"));//	损益金额
                                        rs.setProcurement_id(zxobj.getString("procurement_id"));

                                        procurementsubitems.add(rs);
                                    }
                                    policyDeposit.setProcurement(procurementsubitems);
                                }

                                // Price-reduction lines come from reducePrice and are stored as
                                // SaleContractInfoBean items on the record.
                                if (obj.has("reducePrice")) {
                                    JSONArray procurementJsonArray = obj.getJSONArray("reducePrice");
                                    List<SaleContractInfoBean> saleContractInfoBeen = new ArrayList<SaleContractInfoBean>();
                                    //数据的装配
                                    for (int j = 0; j < procurementJsonArray.length(); j++) {
                                        JSONObject zxobj = procurementJsonArray.getJSONObject(j);
                                        SaleContractInfoBean rs = new SaleContractInfoBean();
                                        rs.setPay_type_name(zxobj.getString("pay_type_name"));//收款方式名称
                                        rs.setProduct_type_name(zxobj.getString("product_type_name"));//品种名称
                                        rs.setFactory_product_id(zxobj.getString("factory_product_id"));//牌号
                                        rs.setDelivery_period(zxobj.getString("delivery_period"));//交期
                                        rs.setPay_type(zxobj.getString("pay_type"));//收款方式
                                        rs.setProduct_type_id(zxobj.getString("product_type_id"));//品种ID
                                        rs.setQuantity(zxobj.getString("quantity"));//数量

                                        rs.setCg_price(zxobj.getString("cg_price"));//采购价
                                        rs.setXs_price(zxobj.getString("xs_price"));//销售价
                                        rs.setFreight_price(zxobj.getString("freight_price"));//运费
                                        rs.setInterest_rate(zxobj.getString("interest_rate"));//利率
                                        rs.setDepreciate_free_price(zxobj.getString("depreciate_free_price"));//减值不含税价格
                                        rs.setProfit_loss_price(zxobj.getString("profit_loss_price"));//损益不含税价格
                                        rs.setProfit_loss_amount(zxobj.getString("profit_loss_amount"));//损益金额
                                        rs.setPrice_spread(zxobj.getString("price_spread"));//价差
                                        rs.setContract_reduce_id(zxobj.getString("contract_reduce_id"));//reducePrice_id
                                        saleContractInfoBeen.add(rs);
                                    }
                                    policyDeposit.setReducePrice(saleContractInfoBeen);
                                }


                                // Bank bill lines come from specialBank. Unlike the other arrays,
                                // this one holds a numeric field.
                                if (obj.has("specialBank")) {
                                    JSONArray procurementJsonArray = obj.getJSONArray("specialBank");
                                    List<SpecialBankBean> specialBankBeen = new ArrayList<SpecialBankBean>();
                                    //数据的装配
                                    for (int j = 0; j < procurementJsonArray.length(); j++) {
                                        JSONObject zxobj = procurementJsonArray.getJSONObject(j);
                                        SpecialBankBean rs = new SpecialBankBean();
                                        rs.setSeg_no(zxobj.getString("seg_no"));
                                        rs.setAccset_no(zxobj.getString("accset_no"));
                                        rs.setAccept_id(zxobj.getString("accept_id"));
                                        rs.setPrint_batch_id(zxobj.getString("print_batch_id"));
                                        rs.setApproval_id(zxobj.getString("approval_id"));
                                        rs.setStatus(zxobj.getString("status"));
                                        rs.setBill_no(zxobj.getString("bill_no"));
                                        rs.setBank_id(zxobj.getString("bank_id"));
                                        rs.setBank_name(zxobj.getString("bank_name"));
                                        rs.setIssue_date(zxobj.getString("issue_date"));
                                        rs.setDue_date(zxobj.getString("due_date"));
                                        // This is the only numeric parse in the method. An amount
                                        // that is not a number, for example "", throws
                                        // NumberFormatException, which is caught below and fails
                                        // the page.
                                        rs.setAmount(Float.parseFloat(zxobj.getString("amount")));
                                        rs.setPossessor(zxobj.getString("possessor"));
                                        rs.setReturn_endorsement(zxobj.getString("return_endorsement"));
                                        rs.setIf_pledge(zxobj.getString("if_pledge"));
                                        rs.setBank_accset_size(zxobj.getString("bank_accset_size"));
                                        rs.setCreate_person(zxobj.getString("create_person"));
                                        rs.setCreate_date(zxobj.getString("create_date"));
                                        rs.setModi_person(zxobj.getString("modi_person"));
                                        rs.setModi_date(zxobj.getString("modi_date"));
                                        specialBankBeen.add(rs);
                                    }
                                    policyDeposit.setSpecialBankBeanList(specialBankBeen);
                                }
                                // A record is added only after all of its nested arrays parse, so
                                // a page is either complete or replaced by an error.
                                dataList.add(policyDeposit);
                            }

                            // Both branches hand over the list. In the other branch it is still
                            // empty.
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // The server's own msg text is shown as the toast. It must be present, or
                        // getString throws and the generic failure text is shown instead.
                        onFail(object.getString("msg"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        // shutdown lets the task already submitted finish, and stops the pool from accepting more
        // work.
        executorService.shutdown();

    }


    /**
     * Runs on the UI thread because it changes the adapter and views. It stops both indicators,
     * since the caller does not know which gesture started the request.
     */
    private void onSuccess(final List<PolicyDeposit> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // Every successful response counts as a page, even an empty one. After a
                    // refresh this makes pageNum 1.
                    pageNum++;

                    // Page 1 replaces the old rows and scrolls back to the top. Any later page is
                    // appended.
                    if (pageNum == 1) {//第一页数据
                        adapter.changeDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    //判断是否是最后一页
                    if (dataList.size() < 10) {
                        // A page with fewer than 10 rows ends paging. For example, 10 rows then 3
                        // rows gives pageNum 2 with 13 rows and load-more turned off, while a full
                        // page of 10 leaves load-more on.
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // 数据为空，显示空布局
                if (adapter.getCount() == 0) {
                    // Checks the whole adapter, not just this page, so an empty later page never
                    // hides rows already loaded.
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. It keeps the rows already shown and only fixes the paging counter,
     * the empty view and the toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // pageNum is still 0 only when a refresh, or the first load, failed. A failed
                // load-more leaves pageNum as it was, so the same page is asked for again.
                if (pageNum == 0) {
                    // Fail first page
                    if (adapter.getCount() % pageSize == 0) {
                        // Rebuilds the page count from the old rows, rounding up. With 20 rows
                        // pageNum becomes 2, with 15 rows it becomes 2 (the next request asks for
                        // page 3), and with 0 rows it stays 0.
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

                // 数据为空，显示空布局
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }

                // Runs last, after the list and indicators are settled.
                showToast(message);
            }
        });
    }

    /**
     * Must be called on the UI thread. Every caller is a gesture callback or a runOnUiThread task.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 数据为空时显示空布局
     */
    private void showEmptyView() {
        // Posts the empty layout 300 ms later on a handler created on the UI thread, after the
        // refresh indicators have been stopped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tapping the empty layout acts as a retry. It restores the list and starts a
                // fresh refresh.
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();//恢复初始状态
                        // Load-more stays off until onRefresh runs. onRefresh turns it back on and
                        // reloads from page 1.
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);

    }

}
