/*
 * Shows one vacation application for approval: header values, a column of labeled field rows and a
 * list of attachments. initViewDataMgr binds the data manager and starts a background web-service
 * query for the current application's attachments. The reply is handed to the UI thread, where
 * onphotoSuccess draws the field rows plus the attachment rows, and onFail draws the field rows
 * alone. Tapping an attachment asks a second service for a viewable file path and opens it in
 * AnnexTranscode. Approval goes straight through the data manager, while rejection opens the
 * comment screen after registering this activity in BaseApprovalCommentActivity.listActivity.
 */
package com.renrirex.commerceonline.business.act.vacation;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Vacation.VacationDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.VacationDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.bean.PhotoBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 休假界面
 *
 */
public class VacationDepositDetailActivity extends BusinessBaseDetailActivity {
    /**
     * Filled in setTopValue from the data manager's current application and read only there.
     */
    VacationDeposit currentDeposit;
    /**
     * Besides returning the title, this relabels the right-hand header button.
     */
    @Override
    public String getWinTitle() {
        ((Button) findViewById(R.id.btn_right)).setText("子项");
        return "休假审批详情";
    }

    @Override
    protected void getParentParas() {
        // Dereferences viewDataMgr, so initViewDataMgr must already have run. The object read here
        // later supplies the field titles and values and the business type.
        businessInfo = ((VacationDepositDataMgr) viewDataMgr)
                .getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = VacationDepositDataMgr.initDataMgr(this, doHandler);
        // Every call here also restarts the attachment request, and each reply adds its rows
        // again.
        ByPhotoData();
    }
    /**
     * Runs the blocking attachment query on a new thread so the UI thread stays free. Every path
     * through it ends in onphotoSuccess or onFail, and both dismiss the dialog created first.
     */
    private void ByPhotoData(){
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_id", ((VacationDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getApply_id());
                    json.put("seg_no", ((VacationDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSeg_no());
                    // The request body is the apply_id/seg_no JSON wrapped by
                    // CustomerVisitActivity.paramsPack under the method name
                    // findVacationUploadFileInfo.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findVacationUploadFileInfo"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Decision table: status "1" with mes "1" converts each element of
                    // data.zhuxiang into a PhotoBean. Status "1" with mes "0" means no
                    // attachments, so an empty list still goes to onphotoSuccess and the field
                    // rows are drawn. Any other mes passes data.msg to onFail, and any other
                    // status passes the top-level msg.
                    String status = result.get("status").toString();
                    List<PhotoBean> dataList = new ArrayList<>();
                    if("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes =data.getString("mes");
                        if("1".equals(mes)){
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                PhotoBean photoBean = convert2PhotoBean(object2);
                                dataList.add(photoBean);
                            }
                            onphotoSuccess(dataList);
                        }else if("0".equals(mes)){
                            onphotoSuccess(dataList);
                        }else {
                            onFail(data.getString("msg"));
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
    private PhotoBean convert2PhotoBean(JSONObject object) {
        // Converts by serializing the element back to text and mapping it onto PhotoBean with
        // JsonUtils.
        return JsonUtils.String2Object(object.toString(), PhotoBean.class);
    }
    /**
     * Builds the whole detail body on the UI thread once the attachment list has arrived.
     */
    private void onphotoSuccess( List<PhotoBean> daPhotoBeanList){
        this.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // A listStateFlag of 0 on the list screen hides the approve and reject buttons and
                // ll_sp, so the detail is read-only.
                if (0 == VacationDepositListActivity.listStateFlag) {
                    if (btn_approve != null)
                        btn_approve.setVisibility(View.GONE);
                    if (btn_reject != null)
                        btn_reject.setVisibility(View.GONE);
                    if (ll_sp != null)
                        ll_sp.setVisibility(View.GONE);
                }
                String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
                final Map<Integer, String> baseInfoDataMap = businessInfo
                        .getBaseInfoMap();
                // If either the titles or the value map is null or empty, nothing is added, not
                // even the attachment list.
                if (baseInfoTitles != null && 0 != baseInfoTitles.length) {
                    if (null != baseInfoDataMap && 0 != baseInfoDataMap.size()) {
                        businessinfo_item_layout = (LinearLayout) LayoutInflater
                                .from(VacationDepositDetailActivity.this).inflate(
                                        R.layout.businessinfo_item_layout, null);
                        // The loop runs over the map's size but indexes the title array by the
                        // same i. The map's keys must therefore be 0..n-1, and the title array
                        // needs at least n entries; for example, three titles with keys 0, 1 and 2
                        // give three rows.
                        for (int i = 0; i < baseInfoDataMap.size(); i++) {
                            // These three long-text titles use the ontractnt layout; every other
                            // title uses the standard item layout.
                            if (baseInfoTitles[i].equals("报告内容")
                                    || baseInfoTitles[i].equals("备注")
                                    || baseInfoTitles[i].equals("出差事由")) {
                                businessinfo_item = (LinearLayout) LayoutInflater
                                        .from(VacationDepositDetailActivity.this)
                                        .inflate(R.layout.ontractnt, null);
                            } else {
                                businessinfo_item = (LinearLayout) LayoutInflater
                                        .from(VacationDepositDetailActivity.this)
                                        .inflate(R.layout.businessinfo_item, null);
                            }
                            // Only the first row keeps its title_layout header; later rows hide it
                            // so the section shows a single heading.
                            if (i != 0) {
                                ((LinearLayout) businessinfo_item
                                        .findViewById(R.id.title_layout))
                                        .setVisibility(View.GONE);
                            }
                            text_name = (TextView) businessinfo_item
                                    .findViewById(R.id.text_name);
                            text_info = (TextView) businessinfo_item
                                    .findViewById(R.id.text_info);
                            text_name.setText(baseInfoTitles[i]);
                            text_info.setText(baseInfoDataMap.get(i));
                            // Called after the value is set, so the "visible"/"invisible" markers
                            // replace the raw text for this row's text_info.
                            setOtherContractsEvent(baseInfoDataMap, i);
                            // The divider is hidden on the row whose index equals the last title
                            // index. This happens only when the map has as many entries as there
                            // are titles.
                            if (i == baseInfoTitles.length - 1) {
                                ((ImageView) businessinfo_item
                                        .findViewById(R.id.line_imageview))
                                        .setVisibility(View.INVISIBLE);
                            }
                            businessinfo_item_layout.addView(businessinfo_item);
                        }
                        info_layout_container.addView(businessinfo_item_layout);
                        // 附件列表
                        final LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(VacationDepositDetailActivity.this).inflate(R.layout.item_layout_verture, null);
                        linearLayout1.removeAllViews();
                        for (final PhotoBean photoBean : daPhotoBeanList) {
                            View view1 = LayoutInflater.from(VacationDepositDetailActivity.this).inflate(R.layout.linearlayout_fujian, null);
                            TextView textView = (TextView) view1.findViewById(R.id.textview);
                            textView.setText(photoBean.getFtp_file_name());
                            view1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The click passes the remote directory, the stored file name
                                    // and the original file name to checkFtp.
                                    checkFtp(photoBean.getYd_file_path(), photoBean.getFtp_file_name(), photoBean.getFile_name());
                                }
                            });
                            linearLayout1.addView(view1);
                        }
                        makeLineView();
                        info_layout_container.addView(linearLayout1);
                    }
                }
            }
        });

    }
    /**
     * Mirrors onphotoSuccess step for step but adds no attachment container. A failed or
     * unparsable attachment query therefore still shows the application's fields.
     */
    private void onFail(final String message){
        this.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (0 == VacationDepositListActivity.listStateFlag) {
                    if (btn_approve != null)
                        btn_approve.setVisibility(View.GONE);
                    if (btn_reject != null)
                        btn_reject.setVisibility(View.GONE);
                    if (ll_sp != null)
                        ll_sp.setVisibility(View.GONE);
                }
                String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
                final Map<Integer, String> baseInfoDataMap = businessInfo
                        .getBaseInfoMap();
                if (baseInfoTitles != null && 0 != baseInfoTitles.length) {
                    if (null != baseInfoDataMap && 0 != baseInfoDataMap.size()) {
                        businessinfo_item_layout = (LinearLayout) LayoutInflater
                                .from(VacationDepositDetailActivity.this).inflate(
                                        R.layout.businessinfo_item_layout, null);
                        for (int i = 0; i < baseInfoDataMap.size(); i++) {
                            if (baseInfoTitles[i].equals("报告内容")
                                    || baseInfoTitles[i].equals("备注")
                                    || baseInfoTitles[i].equals("出差事由")) {
                                businessinfo_item = (LinearLayout) LayoutInflater
                                        .from(VacationDepositDetailActivity.this)
                                        .inflate(R.layout.ontractnt, null);
                            } else {
                                businessinfo_item = (LinearLayout) LayoutInflater
                                        .from(VacationDepositDetailActivity.this)
                                        .inflate(R.layout.businessinfo_item, null);
                            }
                            if (i != 0) {
                                ((LinearLayout) businessinfo_item
                                        .findViewById(R.id.title_layout))
                                        .setVisibility(View.GONE);
                            }
                            text_name = (TextView) businessinfo_item
                                    .findViewById(R.id.text_name);
                            text_info = (TextView) businessinfo_item
                                    .findViewById(R.id.text_info);
                            text_name.setText(baseInfoTitles[i]);
                            text_info.setText(baseInfoDataMap.get(i));
                            setOtherContractsEvent(baseInfoDataMap, i);
                            if (i == baseInfoTitles.length - 1) {
                                ((ImageView) businessinfo_item
                                        .findViewById(R.id.line_imageview))
                                        .setVisibility(View.INVISIBLE);
                            }
                            businessinfo_item_layout.addView(businessinfo_item);
                        }
                        info_layout_container.addView(businessinfo_item_layout);
                    }
                }
            }
        });
    }

    /**
     * Builds an EnClosure whose first argument is file_path + ftp_file_name and whose type is the
     * text after the last dot. For example, "leave.pdf" gives "pdf"; a name with no dot makes
     * lastIndexOf return -1, so the whole name becomes the type.
     */
    private void checkFtp(String file_path, String ftp_file_name, String attachmentName) {
        EnClosure enClosure = new EnClosure(file_path+ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        final String attachmentNames = enClosure.getAttachmentName();

        // The conversion request is sent only when EnClosure reports that the file can be
        // rendered; otherwise the tap does nothing.
        if (enClosure.canParase2Html()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String NAMESPACE = "http://203.0.113.24:8080/hzsm/ws/AxisService";

                        String method_name = "LoadFile";

                        String URL = "http://hz.pss.example/hzsm//ws/AxisService?wsdl";

                        // The service expects one parameter named urlJson whose value is a JSON
                        // object like {"filePath": "<attachment url>"}.
                        JSONObject strUrl=new JSONObject();
                        strUrl.put("filePath",url);
                        List<String[]> list=new ArrayList<>();
                        list.add(new String[]{"urlJson",strUrl.toString()});

                        String obj = (String) WebServiceRequest.CallWebService(method_name, NAMESPACE, list, URL);
                            JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // Status "1" with a non-empty filePath opens AnnexTranscode with that path
                        // and the attachment name as title. Status "1" with an empty path shows
                        // the service's msg as a toast, and other statuses show nothing.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {

                                Intent intent = new Intent(VacationDepositDetailActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentNames);
                                startActivity(intent);

                            } else {
                                String msg = json.getString("msg");
                                showMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is reported with a short failure toast.
                        e.printStackTrace();
                        showMessage("加载失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * Posts the toast through runOnUiThread because callers run on worker threads.
     */
    private void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(VacationDepositDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void doApproveBusiness() {
        // Rebuilds the data manager bound to this screen's handler before approving. The log line
        // then records the application id the manager reports as current.
        viewDataMgr = VacationDepositDataMgr.initDataMgr(this, doHandler);
        ((VacationDepositDataMgr) viewDataMgr).doApproveBusiness();
        dbHelper.insertOperation(
                "业务审批",
                "无息转款审批申请列表_无息转款审批明细_批准_单据号:"
                        + ((VacationDepositDataMgr) viewDataMgr)
                        .getCurApplicationId(), "");
    }

    @Override
    protected void dorejectBusiness() {
        // The list is cleared first so this detail activity is its only entry when the comment
        // screen opens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);

        Intent intent = new Intent(this,
                VacationDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // The type comes from the flag of the current application loaded in getParentParas.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        this.finish();
    }

    @Override
    protected void makeBaseInfoView() {

    }

    @Override
    protected void showSubItemDetail() {

    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }

    /**
     * Splits a value of the form "name tel:number". For example, "Office tel:555" gives ["Office
     * ", "555"], shown as the name plus an underlined number that opens the dialer. A literal
     * "null" number shows the name only. "Office tel:" splits to one part, because Java drops
     * trailing empty strings, so only the name is shown. Three or more parts clear the text.
     */
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        if (baseInfoDataMap.get(i).contains("tel:")) {
            String[] values = baseInfoDataMap.get(i).split("tel:");
            if (2 == values.length) {
                final String name = values[0];
                final String telephone = values[1];
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    text_info.setText(Html.fromHtml(name
                            + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
                            + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + telephone));
                            startActivity(intent);
                        }
                    });
                }
            } else if (1 == values.length) {
                final String name = values[0];
                text_info.setText(name);
            } else {
                text_info.setText("");
            }
        }
    }

    public void setOtherContractsEvent(final Map<Integer, String> baseInfoDataMap,
                                       final int i) {
        // Uses the text_info field, so it must run while that field still points at row i's view.
        // "visible" becomes an underlined 查看 label, "invisible" becomes 无, and any other value is
        // left as set.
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
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批","无息转款审批列表_定金释放明细", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {

        // Reads the current application again from the data manager instead of businessInfo. The
        // first header shows its apply_id.
        currentDeposit = ((VacationDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getApply_id());

        // next_status codes map to stages: "21" waits for the department, "31" for the management
        // department and "41" for the company. Any other code leaves tv_top_value2 unchanged.
        if (currentDeposit.getNext_status().equals("21")) {

            tv_top_value2.setText("待部门审批");
        } else if (currentDeposit.getNext_status().equals("31")) {
            tv_top_value2.setText("待管理部审批");
        }

        if (currentDeposit.getNext_status().equals("41")) {
            tv_top_value2.setText("待公司审批");
        }
    }

}
