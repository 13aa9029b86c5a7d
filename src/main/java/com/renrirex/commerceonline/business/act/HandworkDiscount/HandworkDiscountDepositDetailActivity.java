/*
 * Shows the current HandworkDiscountDeposit record held by HandworkDiscountDepositDataMgr.
 * initViewDataMgr creates that manager and starts a background web-service query for the record's
 * attachments. getParentParas copies the current record into businessInfo, and makeBaseInfoView
 * turns it into title/value rows plus one row per filled-in audit reason. Attachment results
 * return on the UI thread as clickable rows; a click asks a second service for a viewable file
 * path and opens AnnexTranscode. The approve and reject actions register this screen in
 * BaseApprovalCommentActivity.listActivity and open the pass or comment screen.
 */
package com.renrirex.commerceonline.business.act.HandworkDiscount;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount.HandworkDiscountDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.vacation.bean.PhotoBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandworkDiscountDepositDetailActivity extends BusinessBaseDetailActivity {


    @Override
    public String getWinTitle() {
        return "手工折扣审批详情";
    }

    @Override
    protected void getParentParas() {
        // The cast requires initViewDataMgr to have set viewDataMgr already. businessInfo is later
        // cast to HandworkDiscountDeposit in makeBaseInfoView and read by getBusinessType.
        businessInfo = ((HandworkDiscountDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // The manager has to exist before ByPhotoData starts, because its thread reads the current
        // record's discount id from it.
        viewDataMgr = HandworkDiscountDepositDataMgr.initDataMgr(this, doHandler);
        //查询附件
        ByPhotoData();
    }

/**
* 查询审批附件
*/
    private  void  ByPhotoData(){
        // onphotoSuccess or onFail dismisses this dialog once the query ends, except when an
        // unchecked exception escapes the thread.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The network call runs off the main thread, and every view change goes back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = new JSONObject();
                    // apply_id is the current record's discount id, and function_type selects
                    // which file category the service lists.
                    json.put("apply_id", ((HandworkDiscountDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getDiscount_id());
                    json.put("seg_no", Utils.getSeg_no());
                    json.put("function_type", "CASHDISCOUNT_PATH");
                    // The request is wrapped by CustomerVisitActivity.paramsPack under the
                    // findCommonFileList method name and sent to CustomerVisitActivity.URL.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findCommonFileList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // status "1" means the call succeeded; any other value goes to onFail with the
                    // reply's msg.
                    String status = result.get("status").toString();
                    List<PhotoBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject dataJson = result.getJSONObject("data");
                        String mes = dataJson.getString("message");
                        // message "1" means attachments exist and "0" means none. In the "0" case,
                        // the empty list still goes to onphotoSuccess, so the dialog closes and an
                        // empty block is added. Any other value goes to onFail.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = dataJson.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); ++i) {
                                JSONObject itemJson = jsonArr.getJSONObject(i);
                                PhotoBean photoBean = convert2PhotoBean(itemJson);
                                dataList.add(photoBean);
                            }
                            onphotoSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onphotoSuccess(dataList);
                        } else {
                            onFail(dataJson.getString("message_desc"));
                        }
                    }else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("");
                }
            }
        }).start();
    }


    /**
     * 转换photo表数据
     *
     * @param object jsonObject对象
     * @return photo表数据bean类
     */
    private PhotoBean convert2PhotoBean(JSONObject object) {
        // Serialises the element back to text and lets JsonUtils.String2Object fill a PhotoBean
        // from it.
        return JsonUtils.String2Object(object.toString(), PhotoBean.class);
    }
    private void onphotoSuccess(final List<PhotoBean> daPhotoBeanList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and isShowing checks keep an absent or already closed dialog from being
                // dismissed.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                //支持多个竖向布局放入
                final LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(HandworkDiscountDepositDetailActivity.this).inflate(R.layout.item_layout_verture, null);
                linearLayout.removeAllViews();
                for (final PhotoBean photoBean:daPhotoBeanList){
                    // One row per attachment, labelled with ftp_file_name. A click passes
                    // file_path1, ftp_file_name and file_name to checkFtp.
                    View view = LayoutInflater.from(HandworkDiscountDepositDetailActivity.this).inflate(R.layout.linearlayout_fujian, null);
                    TextView textView= (TextView) view.findViewById(R.id.textview);
                    textView.setText(photoBean.getFtp_file_name());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkFtp(photoBean.getFile_path1(),photoBean.getFtp_file_name(),photoBean.getFile_name());
                        }
                    });
                    linearLayout.addView(view);
                }
                makeLineView();
                // The block is appended after the existing rows. If makeBaseInfoView runs
                // afterwards, its removeAllViews would drop it.
                info_layout_container.addView(linearLayout);
            }
        });
    }
    /**
     * Only closes the loading dialog; no message is displayed.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }
        });
    }
 /**
* 通过
*/
    @Override
    protected void doApproveBusiness() {
        // Clearing first leaves this screen as the list's only entry when the pass screen opens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, HandworkDiscountDepositApprovalPassActivity.class);
        startActivity(intent);
    }

    /**
     * 拒绝
     */

    @Override
    protected void dorejectBusiness() {
        // Same registration as for approval, but it opens the reject-comment screen.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, HandworkDiscountDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // Reads businessInfo, so it needs getParentParas to have run first.
        return businessInfo.getFlag();
    }
    /**
     * 返回键返回
     */

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        //点击其他合同订单查看详情，跳转到子表详情页
        Intent intent = new Intent(this, HandworkDiscountDepositSubActivity.class);
        // No extras are passed; the sub screen is opened with an empty Intent.
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }

    @Override
    protected void makeBaseInfoView() {
        // listTypeFlag 0 hides the approve, reject and ll_sp views; each view is checked for null
        // because it may not exist.
        if (HandworkDiscountDepositListActivity.listTypeFlag == 0) {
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
        // Clearing first means repeated calls rebuild the view instead of stacking duplicate rows.
        info_layout_container.removeAllViews();
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        // With missing titles or data, nothing is shown, and the audit-reason rows below are
        // skipped too.
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
        // The loop runs over the map's size, reads key i and indexes titles with i. The map keys
        // must therefore be 0 to size-1, and titles must have at least that many entries.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
            // Only the first row keeps its title_layout header.
            if (i != 0) {
                LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                title_layout.setVisibility(View.GONE);
            }
            // These shared fields are reassigned for each row, so setTelephoneEvent and
            // setOtherContractsEvent act on the current row's text view.
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            setTelephoneEvent(baseInfoDataMap, i);
            setOtherContractsEvent(baseInfoDataMap, i);
            // The row at index titles.length-1 hides its divider line. With 5 titles, row 4 has no
            // line, provided the map also has 5 entries.
            if (i == baseInfoTitles.length - 1) {
                ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);

        // The cast relies on businessInfo being the record returned by getCurrReleaseDeposit.
        HandworkDiscountDeposit data = (HandworkDiscountDeposit) businessInfo;
        // Each of the six audit stages adds a row, in fixed order, only when its reason is
        // non-empty; StringUtils.nvl is applied to the person's name.
        if (!TextUtils.isEmpty(data.getAudit_reason_cg())) {
            addOptView("采购审批人：" + StringUtils.nvl(data.getAudit_person_cg()), data.getAudit_reason_cg());
        }
        if (!TextUtils.isEmpty(data.getAudit_reason_yx())) {
            addOptView("营销审批人：" + StringUtils.nvl(data.getAudit_person_yx()), data.getAudit_reason_yx());
        }
        if (!TextUtils.isEmpty(data.getAudit_reason_yw())) {
            addOptView("业务审批人：" + StringUtils.nvl(data.getAudit_person_yw()), data.getAudit_reason_yw());
        }
        if (!TextUtils.isEmpty(data.getAudit_reason_cw())) {
            addOptView("财务审批人：" + StringUtils.nvl(data.getAudit_person_cw()), data.getAudit_reason_cw());
        }
        if (!TextUtils.isEmpty(data.getAudit_reason_fgld())) {
            addOptView("分管领导：" + StringUtils.nvl(data.getAudit_person_fgld()), data.getAudit_reason_fgld());
        }
        if (!TextUtils.isEmpty(data.getAudit_reason_zjl())) {
            addOptView("总经理：" + StringUtils.nvl(data.getAudit_person_zjl()), data.getAudit_reason_zjl());
        }
    }

    private void addOptView(String name, String value) {
        // Reuses the shared text_name and text_info fields for this extra row.
        LinearLayout opt_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
        text_name = (TextView) opt_layout.findViewById(R.id.text_name);
        text_info = (TextView) opt_layout.findViewById(R.id.text_info);
        text_name.setText(name);
        text_info.setText(value);
        info_layout_container.addView(opt_layout);
    }
    /**
     * 电话事件处理
     *
     * @param baseInfoDataMap baseInfoMap
     * @param i               传入的标识
     */
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, final int i) {
        //处理电话，将电话加下划线并添加点击事件
        if (baseInfoDataMap.get(i).contains("tel:")) {
            // Splitting on "tel:" decides the display. "Office tel:12345" gives two parts, shown
            // as a name plus an underlined dialable number. "Office tel:" gives one part, since
            // trailing empty parts are dropped, so only the name shows. A value containing the
            // marker twice gives three parts and blanks the cell.
            String[] values = baseInfoDataMap.get(i).split("tel:");
            if (values.length == 2) {
                String name = values[0];
                final String telephone = values[1];
                // The literal text "null" after the marker shows the name without a link.
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialler with the number filled in rather than
                            // placing the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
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
     * 其他合同事件点击处理
     */
    public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // The marker values "visible" and "invisible" replace the cell text: the first becomes an
        // underlined link to the sub-item screen, and the second becomes the fixed 无.
        if ("visible".equals(baseInfoDataMap.get(i))) {
            text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
            text_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到子表详情
                    Intent intent = new Intent(HandworkDiscountDepositDetailActivity.this, HandworkDiscountDepositSubActivity.class);
                    startActivity(intent);
                }
            });
        } else if ("invisible".equals(baseInfoDataMap.get(i))) {
            text_info.setText("无");
        }
    }
    /**
     * 调用基类方法
     */
    @Override
    public void makeOtherView() {
        // Adds nothing to the base implementation.
        super.makeOtherView();
    }
    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 设置单号值
     */

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // sendState "fy" and "py" map to fixed labels; any other state shows future_status as
        // text.
        HandworkDiscountDeposit releaseDeposit = ((HandworkDiscountDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(releaseDeposit.getDiscount_id());
        if ("fy".equals(releaseDeposit.getSendState())) {
            tv_top_value2.setText("(已否定)");
        } else if ("py".equals(releaseDeposit.getSendState())) {
            tv_top_value2.setText("(已审核)");
        } else {
            tv_top_value2.setText(releaseDeposit.getFuture_status());
        }

    }

    /**
     * 查看附件
     *
     * @param file_path         路径
     * @param ftp_file_name     文件名
     * @param attachmentName    另存文件名
     */
    private void checkFtp(final String file_path, final String ftp_file_name, String attachmentName) {
        // The EnClosure gets path plus name as its URL and the text after the last dot as its
        // type. For example, "report.pdf" gives type "pdf"; a name with no dot has lastIndexOf -1,
        // so the whole name becomes the type.
        EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        final String attachmentNames = enClosure.getAttachmentName();
        // Only attachments that canParase2Html accepts are fetched; a click on any other kind does
        // nothing.
        if (enClosure.canParase2Html()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The LoadFile call sends a single urlJson parameter holding {"filePath":
                        // url}.
                        String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService", method = "LoadFile", URL = "http://service.example/hzsm//ws/AxisService?wsdl";

                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath"), status = json.getString("status");
                        // Only status "1" is acted on. A non-empty filePath opens AnnexTranscode
                        // with the returned path and the attachment name as title. An empty
                        // filePath goes to onFail, and other statuses do nothing.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(HandworkDiscountDepositDetailActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentNames);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error, onFail closes any loading dialog that is still
                        // showing.
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
            if (attachmentName != null && attachmentName.lastIndexOf(".") >= 0) {
                attachmentName.substring(0, attachmentName.lastIndexOf("."));
            }
        }
    }

}
