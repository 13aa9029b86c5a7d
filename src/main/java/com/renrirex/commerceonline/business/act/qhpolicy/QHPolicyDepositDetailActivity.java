/*
 * Shows one futures purchase application: the record held as current in QHPolicyDepositDataMgr
 * becomes businessInfo, and its title/value rows and attachment list are inflated into
 * info_layout_container. Approve goes straight to the data manager. Reject first registers this
 * activity in the comment screen's static listActivity and then opens
 * QHPolicyDepositApprovalCommentActivity. Whether the approve and reject controls show depends on
 * the list screen's static untreatedListFlag, so it reflects the tab the list screen loaded last.
 * Attachments that can be turned into HTML are resolved to a transcoded URL by a web service on a
 * background thread and opened in AnnexTranscode.
 */
package com.renrirex.commerceonline.business.act.qhpolicy;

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
import com.renrirex.commerceonline.business.dataMgr.QHPolicy.QHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QHPolicyDepositDetailActivity extends BusinessBaseDetailActivity {

    /**
     * Holds the dot-stripped name of the last attachment row built. Each click overwrites it from
     * that row's tag, and both the click handler and callBackForDOCfile read it as the viewer
     * title.
     */
    private String attachmentName;
    /**
     * Refreshed from the data manager each time setTopValue runs.
     */
    QHPolicyDeposit currentDeposit;

    @Override
    public String getWinTitle() {
        // Relabels the right-hand title-bar button as the sub-item entry while the window title is
        // being supplied.
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("子项");
        return "期货采购申请详情";
    }

    @Override
    protected void getParentParas() {
        // businessInfo is what getBusinessType, makeBaseInfoView and makeInfoView read, so it
        // comes from the record the data manager holds as current.
        businessInfo = ((QHPolicyDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = QHPolicyDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // Re-creates the data manager with this activity and its doHandler before the approval
        // call.
        this.initViewDataMgr();
        ((QHPolicyDepositDataMgr)viewDataMgr).doApproveBusiness();
    }

    @Override
    protected void dorejectBusiness() {
        // Clearing and then adding leaves this detail page as the only entry in the shared static
        // list the comment screen uses.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, QHPolicyDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // Needs businessInfo already set by getParentParas, or this call fails on null.
        return businessInfo.getFlag();
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail(){
        // No extras are put on the intent, so it carries nothing about the current application.
        Intent intent = new Intent(this, QHPolicyDepositSubActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem(){
        return true;
    }

    @Override
    protected void makeBaseInfoView() {
        // The flag is 0 after the list screen loaded the treated tab. In that case approve, reject
        // and ll_sp are hidden, and each is null-checked because the base views may be absent.
        if(QHPolicyDepositListActivity.untreatedListFlag == 0){   //不显示操作按钮
            if(btn_approve != null){
                this.btn_approve.setVisibility(View.GONE);
            }
            if(btn_reject != null){
                this.btn_reject.setVisibility(View.GONE);
            }
            if(this.ll_sp != null){
                this.ll_sp.setVisibility(View.GONE);
            }
        }
        //如果基本信息标题和基本信息数据为空，或者大小为0的时候就直接跳过该基本信息
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        if(baseInfoTitles == null || baseInfoTitles.length == 0
                || baseInfoDataMap == null || baseInfoDataMap.size() == 0)
            return;

        //新增一个layout容器来装这些item
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,null);
        // Walks the map size and looks up Integer keys 0..n-1, so titles and map keys must share
        // indices and titles must be at least as long as the map. For example, 3 entries use
        // titles[0..2] with keys 0, 1 and 2, and a missing key shows empty text.
        for(int i = 0; i < baseInfoDataMap.size(); i++){
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.businessinfo_item, null);
            // Only the first row keeps its section header, so the whole block reads as one titled
            // group.
            if(i != 0){
                LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                title_layout.setVisibility(LinearLayout.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            // The divider is hidden on the row whose index is the last title; with 4 titles, the
            // row at i=3 has no line. This test uses the title count, not the map size.
            if(i == baseInfoTitles.length - 1){
                ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        // All rows go into one wrapper layout, which is added to the page once.
        info_layout_container.addView(businessinfo_item_layout);
    }

    @Override
    public void makeOtherView() {
        // The divider is built before the attachment block so it sits above the attachments.
        makeLineView();
        makeInfoView();
    }

    protected void makeInfoView() {
        // Assumes businessInfo is a QHPolicyDeposit. With no attachments, nothing is added to the
        // page.
        List<EnClosure> enclosures = ((QHPolicyDeposit)businessInfo).getEnclosures();
        if(enclosures == null || enclosures.size() == 0)
            return;
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,null);
        // Adds 20 pixels of bottom padding under the attachment block.
        businessinfo_item_layout.setPadding(0, 0, 0, 20);
        for(int i = 0; i < enclosures.size(); i++){
            final EnClosure enClosure = enclosures.get(i);
            View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
            final TextView _attachmentName = (TextView)layoutItem.findViewById(R.id.tv_attachment_name);
            View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
            //如果达到最后一项，则把横线隐藏
            if(i == enclosures.size() - 1){
                _attachmentLine.setVisibility(View.GONE);
            }
            _attachmentName.setText(enClosure.getFileName());
            final String url = enClosure.getAttachmentUrl();
            attachmentName =  enClosure.getAttachmentName();
            // Cuts from the last dot onward: "report.final.doc" becomes "report.final", and a name
            // with no dot is kept as is.
            if (attachmentName.lastIndexOf(".") >= 0)
                attachmentName = attachmentName.substring(0,attachmentName.lastIndexOf("."));
            // The stripped name is stored on the row because the shared attachmentName field is
            // overwritten as later rows are built; the click reads it back from here.
            _attachmentName.setTag(attachmentName);
            enClosure.getAttachmentType();
            //设置打开附件的单击事件
            if(enClosure.canParase2Html() == true){
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        attachmentName = _attachmentName.getTag().toString();
                        //连接服务器通过附件链接获取转码后的URL链接，然后传递给AnnexTranscode显示
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                    final String method = "LoadFile";
                                    final String mUrl_wsdl = "http://service.example/hzsm//ws/AxisService?wsdl";
                                    // 获得转码所需的URL链接
                                    JSONObject strUrl = new JSONObject();
                                    strUrl.put("filePath", url);
                                    final List<String[]> list = new ArrayList<String[]>();
                                    // The service gets one parameter, urlJson, whose value is JSON
                                    // text such as {"filePath":"<attachment url>"}.
                                    list.add(new String[]{"urlJson", strUrl.toString()});

                                    // Blocking network call, which is why it runs on the worker
                                    // thread. The reply is cast to String and parsed as JSON
                                    // holding filePath, status and, when filePath is empty, msg.
                                    String mReturn = (String)WebServiceRequest.CallWebService(method,namespace,list,mUrl_wsdl);
                                    JSONObject json = new JSONObject(mReturn);
                                    String filePath = json.getString("filePath");  //转码后的URL链接
                                    String status = json.getString("status");  //如果成功status=1，否则等于其他
                                    // Only status "1" leads anywhere; any other status ends here
                                    // with nothing shown.
                                    if ("1".equals(status)) {
                                        // A successful status with an empty filePath shows the
                                        // server's msg instead of opening the viewer.
                                        if(filePath.length() > 0){
                                            Intent intent = new Intent(QHPolicyDepositDetailActivity.this,
                                                    AnnexTranscode.class);
                                            intent.putExtra("url",filePath);
                                            intent.putExtra("title",attachmentName);
                                            startActivity(intent);
                                        }
                                        else{
                                            String msg = json.getString("msg");
                                            MyToast.showToast(context,msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Only JSONException is caught, so a reply that is not JSON,
                                    // or lacks filePath or status, ends in the failure toast.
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

    //用于接收DOC文件的回调函数
    public void callBackForDOCfile(EiInfo  eiInfo){
        // Status -1 only adds a toast; the viewer still opens below whenever fileurl is present.
        if(eiInfo.getStatus() == -1){
            MyToast.showToast(context,"加载失败");
        }
        if(eiInfo.getString("fileurl") != null){
            String newUrl = eiInfo.getString("fileurl").toString();

            Intent intent = new Intent(this,AnnexTranscode.class);
            intent.putExtra("url",newUrl);
            // The title is the shared attachmentName, i.e. the name from the last clicked
            // attachment or, if none was clicked, from the last row built.
            intent.putExtra("title",attachmentName);
            startActivity(intent);
        }
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2){
        // Re-reads the current application so the header shows its apply id and future status.
        currentDeposit = ((QHPolicyDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getApply_id());
        tv_top_value2.setText(currentDeposit.getFuture_status());
    }

}
