/*
 * Shows the approval detail screen for one policy deposit-release record and lets the user approve
 * it, reject it or open its sub-item and attachment screens. setTopValue and getParentParas take
 * the current deposit from the PolicyDepositDataMgr that initViewDataMgr creates. currentDeposit
 * is assigned only in setTopValue, so doApproveBusiness, showSubItemDetail, isHasBtn_subitem and
 * insertCusttraceInfo all rely on setTopValue having run first. makeBaseInfoView builds the info
 * rows and, for one approval state, a radio group whose choice is kept in approval_standard and
 * approval_special and checked later by doApproveBusiness. makeOtherView lists attachments;
 * tapping one logs the view and fetches a converted file path on a background thread before
 * opening AnnexTranscode.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.PurchaseDetailReadOnlyActivity;
import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;
import com.renrirex.commerceonline.policyapproval.ResourcesPurposeDetailActivity;
import com.renrirex.commerceonline.policyapproval.activity.FreeInterestShowListActivity;
import com.renrirex.commerceonline.policyapproval.activity.SBankDetailsActivity;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政策报批审批 定金释放明细
 */
public class PolicyDepositDetailActivity extends BusinessBaseDetailActivity {

    /**
     * Radio-button row inflated on each makeBaseInfoView call, but added to the screen only when
     * the record is type 21, at status 23 and not yet checked.
     */
    protected LinearLayout policy_item_layout;
    /**
     * Stays null unless that type-21 condition held when makeBaseInfoView ran.
     */
    private RadioGroup mRadioGroup;
    /**
     * Kept as the strings "0"/"1" because they are passed unchanged as intent extras; the radio
     * listener never sets both flags to "1" at once.
     */
    private String approval_standard = "0";//符合标准条件 0:不选中 1：选中
    private String approval_special = "0";//符合特殊条件 0:不选中 1：选中

    /**
     * Assigned only in setTopValue; every later read assumes that call has already happened.
     */
    PolicyDeposit currentDeposit;

    /**
     * Filled by showSubItemDetail from currentDeposit, or with an empty list when the getter
     * returns null, so the detail screens always receive a list.
     */
    ArrayList<ResourcesManageBean> selectedList;
    ArrayList<PurchasedetailBean> mPurchasedetailBeanList;
    ArrayList<SpecialBankBean> specialBankBeanList ;//特殊数据
    ArrayList<SaleContractInfoBean> mianxiList;
    /**
     * Besides returning the title, relabels the shared right-hand button as "明细" (detail), and
     * that button leads to the sub-item screens.
     */
    @Override
    public String getWinTitle() {
        ((Button) findViewById(R.id.btn_right)).setText("明细");
        return "政策报批审批";
    }

    @Override
    protected void getParentParas() {
        // Reads the same current deposit as setTopValue, through viewDataMgr, so initViewDataMgr
        // must have created the manager first.
        businessInfo = ((PolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        // doHandler is handed to the data manager so that its results come back to this activity's
        // handler.
        viewDataMgr = PolicyDepositDataMgr.initDataMgr(this, doHandler);
    }
    @Override
    protected void doApproveBusiness() {
        // Keys 0, 1 and 2 of the detail map hold the approval type, flow status and checked flag;
        // an empty or null map makes approval do nothing.
        Map<Integer, String> itemDataMap = businessInfo.getDetailInfoMap();
        if(itemDataMap==null || itemDataMap.size()==0)
        {
            return;
        }
        String approval_type = itemDataMap.get(0);//销售政策类型 21:自项 22:采购  30:免息 31:降价 32特批银行
        String status = itemDataMap.get(1);//流程状态
        String isChecked = itemDataMap.get(2);//是否已经审核

        // Trace: type "21", status "23", isChecked "0" and no radio chosen leaves both flags "0",
        // so a toast asks for a policy type and approval stops; picking the special-condition
        // button sets approval_special to "1" and the check passes. Any other type, status or
        // checked value skips this check and sends both flags as "0".
        if(approval_type.equals("21") && status.equals("23") && isChecked.equals("0") && approval_standard.equals("0") && approval_special.equals("0"))
        {
            Toast.makeText(this, "请先选择销售政策类型", Toast.LENGTH_LONG).show();
            return;
        }
        // The flags come from the radio group, while status, type, approval id and segment number
        // come from currentDeposit rather than from the detail map read above.
        Intent intent = new Intent(this, PolicyADYJDepositApprovalCommentActivity.class);
        intent.putExtra("approval_standard",approval_standard);
        intent.putExtra("approval_special",approval_special);
        intent.putExtra("status",currentDeposit.getStatus());
        intent.putExtra("approval_type",currentDeposit.getApproval_type());
        intent.putExtra("approval_id",currentDeposit.getApproval_id());
        intent.putExtra("segNo",currentDeposit.getSeg_no());
        startActivity(intent);
    }

    @Override
    protected void dorejectBusiness() {
        // Empties the static activity list on BaseApprovalCommentActivity and leaves this activity
        // as its only entry before the reject screen starts.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);

        // Unlike approval, reject passes no extras, so the comment screen gets no record fields
        // through the intent.
        Intent intent = new Intent(this, PolicyDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // The business type is whatever flag the current record carries.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        // Every null list from currentDeposit is replaced with an empty one, so no detail screen
        // is handed a null extra.
        if(currentDeposit.getZixiang() != null){
            selectedList = (ArrayList<ResourcesManageBean>)currentDeposit.getZixiang();
        }else{
            selectedList = new ArrayList<ResourcesManageBean>();
        }
        if(currentDeposit.getProcurement() != null){
            mPurchasedetailBeanList = (ArrayList<PurchasedetailBean>)currentDeposit.getProcurement();
        }else{
            mPurchasedetailBeanList = new ArrayList<PurchasedetailBean>();
        }

        if(currentDeposit.getReducePrice() != null){
           mianxiList = (ArrayList<SaleContractInfoBean>)currentDeposit.getReducePrice();
        }else{
            mianxiList = new ArrayList<SaleContractInfoBean>();
        }

        if(currentDeposit.getSpecialBankBeanList() != null){
            specialBankBeanList = (ArrayList<SpecialBankBean>)currentDeposit.getSpecialBankBeanList();
        }else{
            specialBankBeanList = new ArrayList<SpecialBankBean>();
        }


        // Dispatch on approval type: 21 opens the resource-purpose list and 22 the read-only
        // purchase list. Types 30 and 31 open the same list screen and differ only in the title
        // passed. Type 32 opens the special-bank details, and any other type starts nothing.
        if (currentDeposit.getApproval_type().equals("21")) {
            Intent intent = new Intent(PolicyDepositDetailActivity.this, ResourcesPurposeDetailActivity.class);
            intent.putExtra("rm_list",selectedList);
            startActivity(intent);
        }else if(currentDeposit.getApproval_type().equals("22")){
            Intent intent = new Intent(PolicyDepositDetailActivity.this, PurchaseDetailReadOnlyActivity.class);
            intent.putExtra("mPurchasedetailBeanList", mPurchasedetailBeanList);
            startActivity(intent);
        }else if(currentDeposit.getApproval_type().equals("30")){
            Intent intent = new Intent(PolicyDepositDetailActivity.this, FreeInterestShowListActivity.class);
            intent.putExtra("title", "免息明细详情");
            intent.putParcelableArrayListExtra("mianxi_list", mianxiList);
            startActivity(intent);
        }else if(currentDeposit.getApproval_type().equals("31")){
            Intent intent = new Intent(PolicyDepositDetailActivity.this, FreeInterestShowListActivity.class);
            intent.putExtra("title", "降价明细详情");
            intent.putParcelableArrayListExtra("mianxi_list", mianxiList);
            startActivity(intent);
        }else if(currentDeposit.getApproval_type().equals("32")){
            Intent intent = new Intent(PolicyDepositDetailActivity.this, SBankDetailsActivity.class);
            intent.putParcelableArrayListExtra("specialBankBeanList", specialBankBeanList);
            startActivity(intent);
        }
    }

    @Override
    public boolean isHasBtn_subitem() {
        // Lists the same five types that showSubItemDetail handles, so the detail button appears
        // only when a tap opens a screen; keep the two in step.
        return currentDeposit.getApproval_type().equals("21")
                || currentDeposit.getApproval_type().equals("22")
                || currentDeposit.getApproval_type().equals("30")
                || currentDeposit.getApproval_type().equals("31")
                || currentDeposit.getApproval_type().equals("32");
    }

    /**
     * 生成主信息的View
     */
    @Override
    protected void makeBaseInfoView() {
        // 隐藏审批按钮
        if(PolicyDepositListActivity.untreatedFlag==0) {
            // A static untreatedFlag of 0 on the list screen hides the approve and reject buttons
            // and ll_sp; the null checks cover views the base layout may not have created.
            if(btn_approve!=null){
                btn_approve.setVisibility(View.GONE);
            }
            if(btn_reject!=null){
                btn_reject.setVisibility(View.GONE);
            }

            if(ll_sp!=null){
                ll_sp.setVisibility(View.GONE);
            }
        }

        // 信息项名称
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        // 信息项数据
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        // Titles and data are read by index together, so both must be present or the whole base
        // info block is skipped.
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
            return;
        }
        // Both containers are inflated fresh each time, so repeated calls do not reuse views
        // already attached elsewhere.
        policy_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_radiobutton_item, null);
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);

        Map<Integer, String> itemDataMap = businessInfo.getDetailInfoMap();
        // This early return comes before anything is added to info_layout_container, so an empty
        // detail map also hides all base info rows.
        if(itemDataMap==null || itemDataMap.size()==0) return;
        String approval_type = itemDataMap.get(0);//销售政策类型 21:自项 22:采购  30:免息 31:降价 32特批银行
        String status = itemDataMap.get(1);//流程状态
        String isChecked = itemDataMap.get(2);//是否已经审核

        // Same condition doApproveBusiness checks; the radio row is shown only when approval will
        // require a choice.
        if(approval_type.equals("21") && status.equals("23") && isChecked.equals("0")){
            businessinfo_item_layout.addView(policy_item_layout);
            mRadioGroup = (RadioGroup)policy_item_layout.findViewById(R.id.mRadioGroup);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The checked button is found by id in the activity and classified by its tag;
                    // a tag matching neither name resets both flags to "0".
                    int radioButtonId = group.getCheckedRadioButtonId();
                    RadioButton rb = (RadioButton) findViewById(radioButtonId);
                    String radioButtonLabel = rb.getTag().toString();
                    if (radioButtonLabel.equals("approval_standard")) {
                        approval_standard = "1";
                        approval_special = "0";
                    } else if (radioButtonLabel.equals("approval_special")) {
                        approval_standard = "0";
                        approval_special = "1";
                    } else {
                        approval_standard = "0";
                        approval_special = "0";
                    }
                }
            });
        }

        // Loops over the data map's size and indexes the titles array, so the titles must number
        // at least as many as the map entries.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            // Long free-text items such as content, remarks and prior opinions use the ontractnt
            // layout; all other items use the plain item row.
            if (baseInfoTitles[i].equals("政策报批内容")
                    || baseInfoTitles[i].equals("备注")
                    || baseInfoTitles[i].equals("上一级审批意见")
                    || baseInfoTitles[i].contains("意见：")) {
                businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
            } else {
                businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
            }
            // Only the first row keeps its title header, so the rows read as one block under a
            // single heading.
            if (i != 0) {
                ((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            // May replace the text just set: the values "visible" and "invisible" become a view
            // link or "无" (none).
            setOtherContractsEvent(baseInfoDataMap, i);
            // The compare is with the titles length, not the map size, so the last separator is
            // hidden only when the two counts are equal.
            if (i == baseInfoTitles.length - 1) {
                ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        // The whole block, including any radio row added above, is attached once after all rows
        // are built.
        info_layout_container.addView(businessinfo_item_layout);
    }

    //设置电话响应事件
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Splits a value around "tel:". "Name tel:12345" gives name plus an underlined number that
        // opens the dialer when tapped, and a number of "null" shows the name alone. "Name tel:"
        // splits to one part because trailing empties are dropped, so only the name shows; more
        // than one "tel:" gives three or more parts and blank text.
        if (baseInfoDataMap.get(i).contains("tel:")) {
            String[] values = baseInfoDataMap.get(i).split("tel:");
            final String telephone;
            if (values.length == 2) {
                String name = values[0];
                telephone = values[1];
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    text_info.setText(Html
                            .fromHtml(name
                                    + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
                                    + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                    .parse("tel:" + telephone));
                            startActivity(intent);
                        }
                    });
                }
            } else if (values.length == 1) {
                String name = values[0];
                text_info.setText(name);
            } else {
                text_info.setText("");
            }
        }
    }

    /**
     * @Des 设置其他文本框的交互事件
     */
    public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Marker values in the data map stand for a link: "visible" becomes underlined "查  看"
        // (view) text with a click listener, "invisible" shows "无", and any other value keeps its
        // text.
        if ("visible".equals(baseInfoDataMap.get(i))) {
            text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
            text_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if ("invisible".equals(baseInfoDataMap.get(i))) {
            text_info.setText("无");
        }
    }

    @Override
    public void makeOtherView() {
        // The "附件：" (attachments) header appears only when attachments exist; makeLineView and
        // makeInfoView still run when there are none.
        List<EnClosure> enclosures = ((PolicyDeposit) businessInfo).getEnclosures();
        if (enclosures != null && enclosures.size() > 0) {
            TextView tv_attachments = new TextView(context);
            tv_attachments.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv_attachments.setText("附件：");
            tv_attachments.setGravity(Gravity.CENTER_VERTICAL);
            tv_attachments.setTextColor(Color.parseColor("#000000"));
            // Converts dp to pixels with rounding: at density 2.0, 14 dp gives 14*2+0.5 = 28.5,
            // cast to 28 px, and 5 dp gives 10 px.
            float scale = this.getResources().getDisplayMetrics().density;
            tv_attachments.setPadding((int) (14 * scale + 0.5), (int) (5 * scale + 0.5), 0, (int) (5 * scale + 0.5));
            tv_attachments.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
            info_layout_container.addView(tv_attachments);
        }
        makeLineView();
        makeInfoView();
    }

    protected void makeInfoView() {
        final List<EnClosure> enclosures = ((PolicyDeposit) businessInfo).getEnclosures();
        // No attachments means no container is added, so only the header check and line from
        // makeOtherView remain.
        if (enclosures == null || enclosures.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.businessinfo_item_layout, null);
        // The 20 px bottom padding separates the attachment list from whatever follows it in the
        // container.
        businessinfo_item_layout.setPadding(0, 0, 0, 20);
        for (int i = 0; i < enclosures.size(); i++) {
            final EnClosure enClosure = enclosures.get(i);
            View layoutItem = LayoutInflater.from(this).inflate(
                    R.layout.attachment_item_layout, null);
            final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
            View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
            // The last attachment row drops its separator line.
            if (i == enclosures.size() - 1) {
                _attachmentLine.setVisibility(View.GONE);
            }
            _attachmentName.setText(enClosure.getFileName());
            final String url = enClosure.getAttachmentUrl();
            // Strips only the last extension, so "report.v2.pdf" becomes "report.v2"; names
            // without a dot stay whole.
            attachmentName = enClosure.getAttachmentName();
            if (attachmentName.lastIndexOf(".") >= 0) {
                attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            }
            // The shared attachmentName field is overwritten on each pass, so each row keeps its
            // own name in the tag and restores it when tapped.
            _attachmentName.setTag(attachmentName);
            enClosure.getAttachmentType();
            // Only attachments whose canParase2Html check passes get a click handler; the rest are
            // listed but do nothing when tapped.
            if (enClosure.canParase2Html()) {
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Restored before logging so that both the trace record and the viewer
                        // title use the tapped attachment, not the last one in the loop.
                        attachmentName = _attachmentName.getTag().toString();
                        insertCusttraceInfo();
                        // The web-service call runs off the main thread because it performs
                        // network I/O.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String METHOD_NAME = "LoadFile";
                                    String NAMESPACE = "http://10.30.91.24:8080/hzsm/ws/AxisService";

                                    String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                                    // The attachment URL is wrapped in JSON under "filePath" and
                                    // sent as the single "urlJson" parameter of LoadFile.
                                    JSONObject strUrl = new JSONObject();
                                    strUrl.put("filePath", url);
                                    List<String[]> list = new ArrayList<String[]>();
                                    list.add(new String[]{"urlJson", strUrl.toString()});
                                    String obj = (String) WebServiceRequest.CallWebService(METHOD_NAME, NAMESPACE, list, URL);
                                    JSONObject json = new JSONObject(obj);
                                    String filePath = json.getString("filePath");
                                    String status = json.getString("status");
                                    // Status "1" with a non-empty path opens the viewer; status
                                    // "1" with an empty path shows the server's msg; any other
                                    // status does nothing.
                                    if ("1".equals(status)) {
                                        if (filePath.length() > 0) {
                                            Intent intent = new Intent(PolicyDepositDetailActivity.this, AnnexTranscode.class);
                                            intent.putExtra("url", filePath);
                                            intent.putExtra("title", attachmentName);
                                            startActivity(intent);
                                        } else {
                                            String msg = json.getString("msg");
                                            MyToast.showToast(context, msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Covers both building the request and parsing a reply that is
                                    // not the expected JSON.
                                    MyToast.showToast(context, "加载失败！");
                                }
                            }
                        }).start();
                    }
                });
            }
            businessinfo_item_layout.addView(layoutItem);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }

    private void insertCusttraceInfo() {
        // Records an attachment view on its own thread, so the log request never delays opening
        // the file; JSON errors are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject json = new JSONObject();
                try {
                    json.put("seg_no", Utils.getSeg_no());
                    json.put("user_id", Utils.getUserId(PolicyDepositDetailActivity.this));
                    json.put("transaction_desc", "查看附件");
                    // Joins approval id and attachment name, for example "A001" and "report" give
                    // "A001-report".
                    json.put("action_info", currentDeposit.getApproval_id() + "-" + attachmentName);
                    json.put("ip_address", "Android");
                    // paramsPack wraps the JSON as the parameters for the "insertCusttraceInfo"
                    // call made through the shared invoke method.
                    List<String[]> list = VisitCustomerActivity.paramsPack(json, "insertCusttraceInfo");
                    WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            list, CustomerVisitActivity.URL);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Shared by the attachment loop, click handlers, the trace logger and callBackForDOCfile; it
     * holds whichever name was assigned last.
     */
    private String attachmentName;

    public void callBackForDOCfile(EiInfo eiInfo) {
        // A status of -1 shows "加载失败" (load failed) and finishes the screen.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        // When a converted "fileurl" is present, the viewer opens it with the current
        // attachmentName as its title.
        if (eiInfo.getString("fileurl") != null) {
            // 拿到转换完的网址，跳转附件显示页面
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);

        }
    }


    @Override
    protected void saveLog() {
        // Writes a local operation-log entry under business approval for this detail screen.
        dbHelper.insertOperation("业务审批", "免息审批列表_定金释放明细", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        // Returns false, so this screen makes no change to the window orientation.
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Sole assignment of currentDeposit; it must run before any method that reads it, and it
        // fills the header with approval id and future status.
        currentDeposit = ((PolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getApproval_id());
        tv_top_value2.setText(currentDeposit.getFuture_status());
    }
}
