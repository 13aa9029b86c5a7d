/*
 * Detail screen for one hand payment application. getParentParas takes the current record from
 * HandPaymentApplyDepositDataMgr; makeBaseInfoView lays out its title/value rows, makeOtherView
 * appends attachment rows and setTopValue fills the header. Approve runs through the data manager
 * and logs the application id. Reject registers this screen in
 * BaseApprovalCommentActivity.listActivity and opens the comment screen. Tapping a convertible
 * attachment calls a web service on a worker thread and opens AnnexTranscode with the returned
 * path.
 */
package com.renrirex.commerceonline.business.act.handpaymentapply;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.HandPaymentApply.HandPaymentApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手工付款申请审批详情页面
 */
public class HandPaymentApplyDepositDetailActivity extends BusinessBaseDetailActivity {

    /**
     * Record shown in the header, reloaded from the manager each time setTopValue runs.
     */
    HandPaymentApplyDeposit releaseDeposit;
    /**
     * Shared between the layout loop and the click handlers; each click resets it from the row's
     * tag so it names the tapped row, not the last row laid out.
     */
    private String attachmentName;

    @Override
    public String getWinTitle() {
        // Setting the title also labels the right-hand button as a side effect.
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("子项");
        return "手工付款申请审批详情";
    }

    @Override
    protected void getParentParas() {
        businessInfo = ((HandPaymentApplyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = HandPaymentApplyDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // The manager is set up before the approve call so the cast has an instance.
        initViewDataMgr();
        ((HandPaymentApplyDepositDataMgr) viewDataMgr).doApproveBusiness();
        // The log entry is written after the approve call, using the application id read from the
        // manager.
        dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:" +
                ((HandPaymentApplyDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
    }

    @Override
    protected void dorejectBusiness() {
        // The list is cleared and then given only this screen, so it holds exactly one entry when
        // the comment screen starts.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);

        Intent intent = new Intent(HandPaymentApplyDepositDetailActivity.this, HandPaymentApplyDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // Reads businessInfo, so getParentParas must have run before this is called.
        return businessInfo.getFlag();
    }


    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }

    /**
     * 基础信息栏的内容显示
     */
    @Override
    protected void makeBaseInfoView() {
        // An approvalState of 0 on the list screen hides approve, reject and ll_sp; each view is
        // null-checked because it may not be present.
        if (HandPaymentApplyDepositListActivity
                .approvalState == 0) {
            if (btn_approve != null) {
                btn_approve.setVisibility(View.GONE);
            }
            if (btn_reject != null) {
                btn_reject.setVisibility(View.GONE);
            }
            if (ll_sp != null) {
                ll_sp.setVisibility(View.GONE);
            }
        }
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        // Missing or empty titles or data means no rows are added at all.
        if (baseInfoTitles == null || baseInfoTitles.length == 0) return;
        if (baseInfoDataMap == null || baseInfoDataMap.size() == 0) return;
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(
                HandPaymentApplyDepositDetailActivity.this).inflate(
                R.layout.businessinfo_item_layout, null);
        // The loop runs to the map size but indexes titles by i, so titles needs at least as many
        // entries as the map has keys 0..n-1; with 3 of each, row 0 keeps its title bar and row 2
        // hides its line.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            // A row titled "备注" uses a separate layout, but it still needs the same title_layout,
            // text and line views as the others.
            if (baseInfoTitles[i].equals("备注")) {
                businessinfo_item = (LinearLayout) LayoutInflater.from(
                        HandPaymentApplyDepositDetailActivity.this).inflate(
                        R.layout.ontractnt, null);
            } else {
                businessinfo_item = (LinearLayout) LayoutInflater.from(
                        HandPaymentApplyDepositDetailActivity.this).inflate(
                        R.layout.businessinfo_item, null);
            }

            if (i != 0) // 不是第一个的话，要对显示的字段名称栏进行隐藏
            {
                ((LinearLayout) businessinfo_item
                        .findViewById(R.id.title_layout)).setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item
                    .findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item
                    .findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            // The last-row test uses the titles length, so if the map is shorter than the titles,
            // no row hides its separator.
            if (i == baseInfoTitles.length - 1) {
                ImageView line_imageview = (ImageView) businessinfo_item
                        .findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE); // 将最有一个item的分隔线隐藏
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        // All rows go into one group, which is then added to the container as a single child.
        info_layout_container.addView(businessinfo_item_layout);
    }

    @Override
    public void makeOtherView() {
        // 在此加画分隔线
        makeLineView();
        // 附属信息显示
        makeInfoView();

    }

    protected void makeInfoView() {

        // This relies on businessInfo being a HandPaymentApplyDeposit.
        List<EnClosure> enclosures = ((HandPaymentApplyDeposit) businessInfo).getEnclosures();
        if (enclosures == null || enclosures.size() == 0) return;
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(
                HandPaymentApplyDepositDetailActivity.this).inflate(
                R.layout.businessinfo_item_layout, null);
        // The 20-pixel bottom padding spaces the attachment group from what follows.
        businessinfo_item_layout.setPadding(0, 0, 0, 20);
        for (int i = 0; i < enclosures.size(); i++) {
            final EnClosure enClosure = enclosures.get(i);

            View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);

            final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
            final View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);

            // Only the last attachment row has its separator line hidden.
            if (i == enclosures.size() - 1) {
                // 将最有一个item的分隔线隐藏
                _attachmentLine.setVisibility(View.GONE);
            }

            _attachmentName.setText(enClosure.getFileName());

            // The URL is final so the click handler can capture it for the request.
            final String url = enClosure.getAttachmentUrl();

            attachmentName = enClosure.getAttachmentName();
            // Drops the text from the last dot onward: "report.pdf" becomes "report", "a.b.doc"
            // becomes "a.b", and a name with no dot stays unchanged.
            attachmentName = attachmentName.lastIndexOf(".") < 0 ? attachmentName : attachmentName.substring(0, attachmentName.lastIndexOf("."));
            // The tag keeps each row's own name, because the shared field is overwritten on every
            // pass through the loop.
            _attachmentName.setTag(attachmentName);
            enClosure.getAttachmentType();
            // Only attachments that canParase2Html reports as convertible get a click handler; the
            // rest are listed but do nothing when tapped.
            if (enClosure.canParase2Html()) {
                layoutItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        attachmentName = _attachmentName.getTag().toString();
                        // The web service call runs on a new thread rather than on the UI thread.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                    String method = "LoadFile";
                                    String URL = "http://ws.example/hzsm//ws/AxisService?wsdl";
                                    // The request is a JSON object holding the attachment URL
                                    // under "filePath", sent as the single "urlJson" parameter to
                                    // LoadFile.
                                    JSONObject strUrl = new JSONObject();
                                    strUrl.put("filePath", url);
                                    List<String[]> list = new ArrayList<String[]>();
                                    String[] pair1 = {"urlJson", strUrl.toString()};
                                    list.add(pair1);
                                    // The reply is cast to String and parsed as JSON, which must
                                    // contain "filePath" and "status" keys.
                                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                                    JSONObject json = new JSONObject(obj);
                                    String filePath = json.getString("filePath");
                                    String status = json.getString("status");
                                    // Any status other than "1" does nothing; status "1" with an
                                    // empty path shows the server's msg instead of opening the
                                    // viewer.
                                    if ("1".equals(status)) {
                                        if (filePath.length() > 0) {
                                            Intent intent = new Intent(HandPaymentApplyDepositDetailActivity.this, AnnexTranscode.class);
                                            intent.putExtra("url", filePath);
                                            intent.putExtra("title", attachmentName);
                                            startActivity(intent);
                                        } else {
                                            String msg = json.getString("msg");
                                            MyToast.showToast(context, msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A reply that cannot be parsed or lacks a key ends here with
                                    // a load-failed toast.
                                    e.printStackTrace();
                                    MyToast.showToast(context,"加载失败！");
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


    @Override
    protected void saveLog() {
        // 审批模块与操作名称

        dbHelper.insertOperation("业务审批",
                "无息转款审批列表_定金释放明细", "");

    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // The header reads the current record again from the manager rather than from
        // businessInfo.
        releaseDeposit = ((HandPaymentApplyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(releaseDeposit.getPay_apply_id());
        tv_top_value2.setText(releaseDeposit.getFuture_status());
    }
}
