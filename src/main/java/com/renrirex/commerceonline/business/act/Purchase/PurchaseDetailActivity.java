/*
 * Shows the detail screen of one purchase awaiting approval and lets the user approve it, reject
 * it or open its attachments. The activity keeps its data in a PurchaseDataMgr held in viewDataMgr
 * and takes the current Purchase from it as businessInfo. findViews then asks that manager for
 * details, and onGetDetailsSuccess builds the screen section by section into
 * info_layout_container. Approval may first ask the user to confirm when the purchase carries a
 * suspected-repurchase mark. Rejection opens a comment screen instead. An attachment that can be
 * rendered is fetched through a web service call on a background thread and opened in
 * AnnexTranscode.
 */
package com.renrirex.commerceonline.business.act.Purchase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Purchase.PurchaseDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDetailActivity extends BusinessBaseDetailActivity {

    @Override
    public String getWinTitle() {
        return "采购详细";
    }

    @Override
    protected void getParentParas() {
        // businessInfo becomes the manager's current purchase, and the section builders below cast
        // it back to Purchase. It must be set before findViews runs, because the detail request
        // there is sent only when businessInfo is non-null.
        businessInfo = ((PurchaseDataMgr) viewDataMgr).getCurrPurchase();

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // Every other method reaches the data through this field, cast to PurchaseDataMgr, so the
        // manager must be created before any of them runs.
        viewDataMgr = PurchaseDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void findViews() {
        info_layout_container = (LinearLayout) findViewById(R.id.info_layout_container);
        businessName = (TextView) findViewById(R.id.businessName);
        btn_subitem = (Button) findViewById(R.id.btn_right);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        iv_vline = (ImageView) findViewById(R.id.iv_decoration_vline);
        btn_back = (Button) findViewById(R.id.btn_back);
        ll_sp = (LinearLayout) findViewById(R.id.ll_sp);

        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);

        // The detail request is keyed by segment number and application id. If building the JSON
        // parameters throws, the stack trace is printed and getDetails is never called, so no
        // sections appear.
        if (null != businessInfo) {
            try {
                JSONObject param = new JSONObject();
                param.put("segNo", businessInfo.getseg_no());
                param.put("applyId", businessInfo.getmApplicationId()
                );
                ((PurchaseDataMgr) viewDataMgr).getDetails(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The message embeds the mark value. "Yes" approves through the data manager and then
     * dismisses the dialog; "No" only dismisses it, so nothing is approved.
     */
    private void showSuspectedRepoMarkAlertDialog(String suspected_repo_mark) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(
                        "采购申请:" + suspected_repo_mark + "疑似回购，请确认是否继续审批,如果继续，该采购将会流转到职能部门，职能部门会对该采购申请重点审查。")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((PurchaseDataMgr) viewDataMgr).doApproveBusiness();
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void doApproveBusiness() {
        // viewDataMgr is reassigned by initDataMgr here, and the mark is read from the current
        // purchase of the manager it returns.
        initViewDataMgr();
        String suspected_repo_mark = ((PurchaseDataMgr) viewDataMgr).getCurrPurchase().getSuspected_repo_mark();
        // A null or empty mark approves at once. Any non-empty mark routes the approval through
        // the confirmation dialog first.
        if (!TextUtils.isEmpty(suspected_repo_mark)) {
            showSuspectedRepoMarkAlertDialog(suspected_repo_mark);

        } else {
            ((PurchaseDataMgr) viewDataMgr).doApproveBusiness();
        }


    }

    @Override
    protected void dorejectBusiness() {
        // Clearing the static list before adding this activity leaves it holding only this screen
        // when the comment activity starts.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(PurchaseDetailActivity.this,
                PurchaseApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return getResources().getString(R.string.approveforpurchase);
    }

    @Override
    public int getBusinessType() {
        // The business type is the flag of the loaded purchase, so businessInfo must already be
        // set.
        return businessInfo.getFlag();
    }

    /**
     * 返回按键处理函数
     *
     * @param v
     */
    public void goBack(View v) {
        finish();
    }

    /**
     * Sections appear in the order they are appended to info_layout_container: base info, a
     * separator line, detail info, then the finance, draft and attachment sections.
     */
    @Override
    protected void onGetDetailsSuccess() {
        // get business base info view
        makeBaseInfoView();

        // get line view
        makeLineView();

        // get business detail info view
        makeDetailInfoView();

        // get other view: payment, draft and attachment
        makeOtherView();
    }

    @Override
    protected void showSubItemDetail() {
        // The sub-item screen is started without extras.
        Intent intent = new Intent(this,
                PurchaseSubActivity.class);

        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    /**
     * Builds one card with a row per finance title, each value looked up in the map by the row
     * index. Only row 0 keeps its title header, and the last row swaps its short divider for a
     * full line. For example, with three titles, row 0 shows the header, rows 1 and 2 hide it, and
     * row 2 gets the full line. A missing index leaves that value null. Nothing is added if either
     * the titles or the map is null or empty.
     */
    private void makePayInfoView() {
        String[] InfoTitles = ((Purchase) businessInfo).getFinanceInfoTitles();
        Map<Integer, String> detailInfoDataMap = ((Purchase) businessInfo)
                .getFinanceInfoMap();
        if (null != InfoTitles && InfoTitles.length != 0
                && null != detailInfoDataMap && detailInfoDataMap.size() != 0) {

            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.businessinfo_item_layout, null);

            for (int i = 0; i < InfoTitles.length; i++) {
                businessinfo_item = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.businessinfo_item, null);
                if (i != 0) {
                    LinearLayout title_layout = (LinearLayout) businessinfo_item
                            .findViewById(R.id.title_layout);
                    title_layout.setVisibility(View.GONE);
                }

                text_name = (TextView) businessinfo_item
                        .findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item
                        .findViewById(R.id.text_info);

                text_name.setText(InfoTitles[i]);

                text_info.setText(detailInfoDataMap.get(i));
                if (i == (InfoTitles.length) - 1) {
                    ImageView shortLine = (ImageView) businessinfo_item
                            .findViewById(R.id.iv_shortline);
                    shortLine.setVisibility(View.GONE);
                    ImageView line = (ImageView) businessinfo_item
                            .findViewById(R.id.iv_line);
                    line.setVisibility(View.VISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);

            }
            info_layout_container.addView(businessinfo_item_layout);
        }

    }

    /**
     * Same row-building rules as the finance card, but fed from the draft titles and the draft
     * map.
     */
    private void makeDraftInfoView() {
        String[] InfoTitles = ((Purchase) businessInfo).getDraftTitles();
        Map<Integer, String> detailInfoDataMap = ((Purchase) businessInfo)
                .getDraftInfoMap();
        if (null != InfoTitles && InfoTitles.length != 0
                && null != detailInfoDataMap && detailInfoDataMap.size() != 0) {

            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.businessinfo_item_layout, null);

            for (int i = 0; i < InfoTitles.length; i++) {
                businessinfo_item = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.businessinfo_item, null);
                if (i != 0) {
                    LinearLayout title_layout = (LinearLayout) businessinfo_item
                            .findViewById(R.id.title_layout);
                    title_layout.setVisibility(View.GONE);
                }

                text_name = (TextView) businessinfo_item
                        .findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item
                        .findViewById(R.id.text_info);

                text_name.setText(InfoTitles[i]);

                text_info.setText(detailInfoDataMap.get(i));
                if (i == (InfoTitles.length) - 1) {
                    ImageView shortLine = (ImageView) businessinfo_item
                            .findViewById(R.id.iv_shortline);
                    shortLine.setVisibility(View.GONE);
                    ImageView line = (ImageView) businessinfo_item
                            .findViewById(R.id.iv_line);
                    line.setVisibility(View.VISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);

            }
            info_layout_container.addView(businessinfo_item_layout);
        }

    }

    // 设置其他
    @Override
    public void makeOtherView() {

        //付款信息
        makeLineView();
        // A separator line goes in before each of the finance, draft and attachment sections
        // whether or not that section turns out to have content.
        makePayInfoView();

        makeLineView();
        makeDraftInfoView();
        // make attachment
        final List<EnClosure> enclosures = ((Purchase) businessInfo)
                .getEnclosures();
        // The attachment header label is added only when the purchase has at least one enclosure.
        if (enclosures != null && enclosures.size() > 0) {
            TextView attachmentView = new TextView(context);

            attachmentView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            attachmentView.setText("附件：");

            attachmentView.setGravity(Gravity.CENTER_VERTICAL);
            attachmentView.setTextColor(Color.parseColor("#000000"));
            // 转换dp为px
            final float scale = getResources().getDisplayMetrics().density;
            // Converts dp to pixels, with +0.5 to round. At density 2.0, 14dp gives (int)28.5 =
            // 28px and 5dp gives (int)10.5 = 10px.
            attachmentView.setPadding((int) (14 * scale + 0.5), (int) (5
                            * scale + 0.5), 0, (int) (5 * scale + 0.5)
            );
            attachmentView.setBackgroundColor(getResources().getColor(
                    R.color.main_bgcolor));

            info_layout_container.addView(attachmentView);
        }

        // make attachment
        makeLineView();
        // The attachment rows go below the header label added above.
        makeInfoView();

    }

    /**
     * Holds one shared title for opening an attachment. The row loop overwrites it for each
     * enclosure, so each row's own title is kept in its name view's tag. Both the click handler
     * and callBackForDOCfile read this field.
     */
    private String attachmentName;

    protected void makeInfoView() {
        final List<EnClosure> enclosures = ((Purchase) businessInfo)
                .getEnclosures();
        // Without enclosures no attachment card is added at all.
        if (null == enclosures || enclosures.size() == 0) {
            return;
        }

        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.businessinfo_item_layout, null);

        // The extra 20px of bottom padding applies to the whole attachment card, not to each row.
        businessinfo_item_layout.setPadding(0, 0, 0, 20);
        for (int i = 0; i < enclosures.size(); i++) {
            final EnClosure enClosure = enclosures.get(i);
            View layoutItem = LayoutInflater.from(this).inflate(
                    R.layout.attachment_item_layout, null);
            final TextView _attachmentName = (TextView) layoutItem
                    .findViewById(R.id.tv_attachment_name);
            View _attachmentLine = layoutItem
                    .findViewById(R.id.iv_attachment_line);

            // The last row hides its divider, so dividers only separate rows.
            if (i == enclosures.size() - 1) {
                _attachmentLine.setVisibility(View.GONE);
            }

            _attachmentName.setText(enClosure.getFileName());
            final String url = enClosure.getAttachmentUrl();
            attachmentName = enClosure.getAttachmentName();

            // Strips the text from the last dot onward. "report.pdf" becomes "report", "a.b.docx"
            // becomes "a.b", and a name with no dot is kept whole.
            if (attachmentName.lastIndexOf(".") >= 0) {
                attachmentName = attachmentName.substring(0, attachmentName
                        .lastIndexOf("."));
            }
            _attachmentName.setTag(attachmentName);
            enClosure.getAttachmentType();
            // Only enclosures for which canParase2Html returns true get a click listener. The
            // other rows are shown but do nothing when tapped.
            if (enClosure.canParase2Html()) {
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restoring the field from the tapped row's tag makes the title match that
                        // row rather than the last enclosure the loop handled.
                        attachmentName = _attachmentName.getTag().toString();
                        //does in thread
                        new Thread(new Runnable() {
                            public void run() {
                                // The network call runs off the main thread. It calls LoadFile
                                // with a single parameter, urlJson, a JSON object whose filePath
                                // is this enclosure's URL.
                                try {
                                    String namespace = "http://203.0.113.24:8080/service/ws/AxisService";
                                    String method = "LoadFile";
                                    String URL = "http://service.example/service//ws/AxisService?wsdl";
                                    JSONObject strUrl = new JSONObject();
                                    strUrl.put("filePath", url);
                                    List<String[]> list = new ArrayList<String[]>();
                                    list.add(new String[]{"urlJson", strUrl.toString()});
                                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                                    // The reply is read as JSON with filePath and status keys. A
                                    // missing key or an unparseable reply throws JSONException and
                                    // ends in the load-failure toast.
                                    JSONObject json = new JSONObject(obj);
                                    String filePath = json.getString("filePath");
                                    String status = json.getString("status");
                                    // Only status "1" acts on the reply: a non-empty filePath
                                    // opens AnnexTranscode with the path and the title, and an
                                    // empty one shows the reply's msg text. Any other status does
                                    // nothing.
                                    if ("1".equals(status)) {
                                        if (filePath.length() > 0) {
                                            Intent intent = new Intent(PurchaseDetailActivity.this, AnnexTranscode.class);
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

    public void callBackForDOCfile(EiInfo eiInfo) {
        // Status -1 shows a failure toast and finishes the activity. The method then still goes on
        // to the fileurl check below.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        // A non-null fileurl opens AnnexTranscode, titled with whatever attachmentName last held.
        if (null != eiInfo.getString("fileurl")) {
            String newUrl = eiInfo.getString("fileurl").toString();

            Intent intent = new Intent(this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);

            startActivity(intent);
        }


    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // The first top value depends on the send state. "py" shows the next status name, "fy"
        // shows the refuse status, and anything else, null included, shows the apply status.
        // Calling equals on the literal keeps a null state from throwing.
        Purchase p = ((PurchaseDataMgr) viewDataMgr).getCurrPurchase();

        String company = p.getmCompany();
        String dept = p.getmDept_name();

        if("py".equals(p.getSendState())){
            tv_top_value1.setText(p.getNext_status_name());
        }else if("fy".equals(p.getSendState())){
            tv_top_value1.setText(p.getRefuse_status());
        }else{
            tv_top_value1.setText(p.getApply_status());
        }

        // Renders as "company(dept)", for example "Sales Co(Buying)". A null part is printed as
        // the word "null".
        tv_top_value2.setText(company + "(" + dept + ")");
    }

}
