/*
 * Shows one purchase contract forced-effect record, taken from CgForceDataMgr's current record, as
 * a header, a list of base-info rows and an attachment list. Approve goes straight to the data
 * manager, while reject opens CgForceApprovalCommentActivity to collect a comment. Attachments
 * that can be converted to HTML open on tap. A background thread sends the file path to a web
 * service, and when the reply has status "1" and a non-empty path, AnnexTranscode is started with
 * that path and the attachment name. The field attachmentName is shared between list building, the
 * tap handlers and callBackForDOCfile.
 */
package com.renrirex.commerceonline.business.act.cgforce;

import android.content.Intent;
import android.graphics.Color;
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
import com.renrirex.commerceonline.business.dataMgr.cgforce.CgForceDataMgr;
import com.renrirex.commerceonline.business.entity.CgForce;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CgForceDetailActivity extends BusinessBaseDetailActivity {
    /**
     * During makeInfoView this is overwritten once per attachment, so it ends up holding the last
     * one's name; tap handlers reload it from the tapped row's tag before use.
     */
    private String attachmentName;
    CgForce cgForce;

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CgForceDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void getParentParas() {
        // businessInfo becomes the same current record, and getBusinessType, makeBaseInfoView and
        // makeOtherView read it later.
        businessInfo = ((CgForceDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }

    @Override
    protected void doApproveBusiness() {
        // The data manager is re-created with doHandler before the approval is sent.
        initViewDataMgr();
        ((CgForceDataMgr) viewDataMgr).doApproveBusiness();
    }

    @Override
    protected void dorejectBusiness() {
        // Leaves this screen as the only entry in BaseApprovalCommentActivity.listActivity before
        // opening the comment screen.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(CgForceDetailActivity.this, CgForceApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getWinTitle() {
        ((Button) findViewById(R.id.btn_right)).setText("子项");
        return "采购合同强制生效详情";
    }

    @Override
    public String getBusinessTitle() {

        return "";
    }

    @Override
    public int getBusinessType() {

        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }
    @Override
    protected void showSubItemDetail() {
    }

    @Override
    protected void makeBaseInfoView() {
        cgForce = ((CgForceDataMgr) viewDataMgr).getCurrReleaseDeposit();
        // When CgForceListActivity.untreatedFlag is 0, the approve and reject buttons and ll_sp
        // are hidden; each is null-checked because it may not be present.
        if (CgForceListActivity.untreatedFlag == 0) {
            if (btn_approve != null)
                btn_approve.setVisibility(View.GONE);
            if (btn_reject != null)
                btn_reject.setVisibility(View.GONE);
            if (ll_sp != null)
                ll_sp.setVisibility(View.GONE);
        }
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();

        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

        // Nothing is added when the titles or the data map are missing or empty.
        if (baseInfoTitles != null && baseInfoTitles.length != 0 && baseInfoDataMap != null
                && baseInfoDataMap.size() != 0) {
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);

            for (int i = 0; i < baseInfoDataMap.size(); i++) {
                // A row titled "内容" is inflated from R.layout.ontractnt; every other row uses
                // businessinfo_item.
                if(baseInfoTitles[i].equals("内容")){
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);

                }else {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
                }

                // Only the first row keeps its title_layout header, so the block shows a single
                // heading.
                if (i != 0) {
                    LinearLayout ll = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                    ll.setVisibility(View.GONE);
                }
                text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
                text_name.setText(baseInfoTitles[i]);
                text_info.setText(baseInfoDataMap.get(i));
                // The divider of the last row is hidden, e.g. with 5 titles at i == 4; this needs
                // the map to have as many entries as there are titles.
                if (i == baseInfoTitles.length - 1) {
                    ImageView iv = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                    iv.setVisibility(View.INVISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);

            }
            info_layout_container.addView(businessinfo_item_layout);
        }
    }

    @Override
    public void makeOtherView() {

        List<EnClosure> enclosures = ((CgForce) businessInfo).getEnclosures();

        // The label row is added only when there are attachments, but makeLineView and
        // makeInfoView run either way; makeInfoView then returns early on an empty list.
        if (enclosures != null && enclosures.size() > 0) {
            TextView attachmentView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            attachmentView.setLayoutParams(params);
            attachmentView.setText("附件：");
            attachmentView.setGravity(Gravity.CENTER_VERTICAL);
            attachmentView.setTextColor(Color.parseColor("#000000"));
            final float scale = getResources().getDisplayMetrics().density;
            int padding_in_dp = 14;
            // Converts dp to pixels with rounding: at density 2.0, 14 dp gives (int)(28 + 0.5) =
            // 28 px and 5 dp gives (int)(10 + 0.5) = 10 px.
            int padding_in_px = (int) (padding_in_dp * scale + 0.5);
            int padding_in_dp2 = 5;
            int padding_in_px2 = (int) (padding_in_dp2 * scale + 0.5);
            attachmentView.setPadding(padding_in_px, padding_in_px2, 0, padding_in_px2);
            attachmentView.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
            info_layout_container.addView(attachmentView);
        }
        makeLineView();
        makeInfoView();
    }

    protected void makeInfoView() {

        List<EnClosure> enclosures = ((CgForce) businessInfo).getEnclosures();

        if (enclosures == null || enclosures.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
        businessinfo_item_layout.setPadding(0, 0, 0, 20);
        for (int i = 0; i < enclosures.size(); i++) {
            final EnClosure enClosure = enclosures.get(i);
            View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
            final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
            View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
            if (i == enclosures.size() - 1) {
                _attachmentLine.setVisibility(View.GONE);
            }
            _attachmentName.setText(enClosure.getFileName());
            final String url = enClosure.getAttachmentUrl();
            attachmentName = enClosure.getAttachmentName();
            // Strips the last extension, e.g. "report.final.doc" becomes "report.final"; a name
            // without a dot is kept as is.
            if (attachmentName.lastIndexOf(".") >= 0) {
                attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            }
            // The tag keeps this row's own name, because the field is overwritten on the next pass
            // of the loop.
            _attachmentName.setTag(attachmentName);
            enClosure.getAttachmentType();
            // Only attachments that can be converted get a tap handler; the other rows just show
            // the file name.
            if (enClosure.canParase2Html()) {
                layoutItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        attachmentName = _attachmentName.getTag().toString();
                        // The web service call runs off the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    String namespace = "http://203.0.113.24:8080/service/ws/AxisService";
                                    String method = "LoadFile";
                                    String URL = "http://service.example/service//ws/AxisService?wsdl";
                                    JSONObject strUrl = new JSONObject();
                                    strUrl.put("filePath", url);
                                    List<String[]> list = new ArrayList<String[]>();
                                    list.add(new String[]{"urlJson", strUrl.toString()});
                                    // The reply is parsed as JSON; a missing filePath, status or
                                    // msg key throws JSONException, which the catch below reports
                                    // as a load failure.
                                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                                    JSONObject json = new JSONObject(obj);
                                    String filePath = json.getString("filePath");
                                    String status = json.getString("status");
                                    // With status "1", a non-empty path opens the viewer and an
                                    // empty path shows the service's msg; any other status does
                                    // nothing.
                                    if ("1".equals(status)) {
                                        if (filePath.length() > 0) {
                                            Intent intent = new Intent(CgForceDetailActivity.this, AnnexTranscode.class);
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
        // Status -1 shows a failure toast and finishes the screen; the fileurl check below still
        // runs, and a non-null fileurl opens the viewer titled with the current attachmentName.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(CgForceDetailActivity.this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }
  
    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Re-reads the current record, then shows its apply id in the first value and its future
        // status in the second.
        cgForce = ((CgForceDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(cgForce.getApply_id());
        tv_top_value2.setText(cgForce.getFuture_status());

    }
}
