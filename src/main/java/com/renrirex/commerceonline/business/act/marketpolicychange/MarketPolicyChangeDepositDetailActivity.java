/*
 * Shows one market policy change deposit and lets the reviewer approve it, reject it or open its
 * sub-items. The data manager, created with this activity and doHandler, holds the current
 * deposit. That deposit becomes businessInfo for the info rows and currentDeposit for the top
 * values and sub-item screen, and it decides how approval runs. Approval sends the fixed text
 * directly or, when the next status is "31", goes through a two-option picker. Rejection registers
 * this activity in the comment activity's shared list and opens that activity.
 */
package com.renrirex.commerceonline.business.act.marketpolicychange;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositDataMgr;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 销售政策变更详情画面
 */
public class MarketPolicyChangeDepositDetailActivity extends BusinessBaseDetailActivity{
    /**
     * 附件名称
     */
    private String attachmentName;
    /**
     * The picker is created once on first need and reused; the index the reviewer picks selects
     * the code sent with the approval.
     */
    private SinglePickerDialog shyjPickDialog;

    /**
     * setTopValue stores this, and showSubItemDetail passes whatever it last stored as the
     * "apply_type" extra.
     */
    MarketPolicyChangeDeposit currentDeposit;

    @Override
    public String getWinTitle() {
        // Besides returning the title, this relabels the shared right-hand button for the sub-item
        // action.
        View view = findViewById(R.id.btn_right);
        ((Button) view).setText("子项");
        return "销售政策变更详情";
    }

    @Override
    protected void getParentParas() {
        businessInfo = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = MarketPolicyChangeDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        initViewDataMgr();//单据
        // Status "31" sends approval through the picker, so the chosen code, not the fixed text,
        // is sent; that path writes its log line inside the picker listener.
        if (((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getNext_status().equals("31")) {
            statusPicker();
        } else {
        ((MarketPolicyChangeDepositDataMgr) viewDataMgr).doApproveBusiness("同意");
        dbHelper.insertOperation("业务审批","免息审批申请列表_"+"免息审批明细_"+"批准_"+"单据号:"+((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurApplicationId(),"");
        }
    }
    @Override
    protected void dorejectBusiness() {//拒绝
        // The shared static list is cleared first, so afterwards it holds only this detail
        // activity.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);//将活动加入列表
        // The intent carries no extras, and the comment activity reads the deposit through its own
        // data manager.
        Intent intent = new Intent(this, MarketPolicyChangeDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }
    @Override
    public int getBusinessType() {
        // This reads businessInfo, so it depends on getParentParas having set it from the data
        // manager.
        return businessInfo.getFlag();
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(this,MarketPolicyChangeDepositSubActivity.class);
        intent.putExtra("apply_type", currentDeposit);
        startActivity(intent);
    }
    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }
    /**
     * 画界面时  标志为0则不显示功能按钮
     */
    @Override
    protected void makeBaseInfoView() {
        // approvalFlag is a static field on the list activity. When it is 0, the approve button,
        // reject button and ll_sp are hidden; each is null-checked first.
        if (MarketPolicyChangeDepositListActivity.approvalFlag == 0) {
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
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();//从实体类获得
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        // If the titles or values are missing or empty, the section is left blank and no container
        // is added.
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
            return;
        } else {
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);

            // The loop runs over the map's size and indexes the titles with the same i. Titles
            // therefore need at least that many entries, and map keys are expected to be 0 to
            // size-1; a missing key makes get(i) return null.
            for (int i = 0; i < baseInfoDataMap.size(); i++) {
                // Rows with these two titles use the ontractnt layout instead of the standard item
                // layout.
                if(baseInfoTitles[i].equals("报告内容")||baseInfoTitles[i].equals("变更原因")){
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
                }else{
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
                }

                // Only the first row keeps its title strip.
                if (i != 0) {
                    LinearLayout ll_title = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                    ll_title.setVisibility(View.GONE);//只有第一项显示标题
                }
                text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);//名称
                text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);//内容
                text_name.setText(baseInfoTitles[i]);
                text_info.setText(baseInfoDataMap.get(i));//信息
                //设置其他合同点击事件
                setOtherContractsEvent(baseInfoDataMap, i);
                // The divider is hidden only on the row whose index is the last title index, so if
                // the map is shorter than the titles, no row hides it.
                if (i == baseInfoTitles.length - 1) {
                    ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                    line_imageview.setVisibility(View.INVISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);
            }
            info_layout_container.addView(businessinfo_item_layout);
        }
    }
    //点击打电话号码执行拨打
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Values look like a name, then "tel:", then a number. For example, "Desk tel:123" splits
        // into "Desk " and "123" and shows an underlined dial link. A trailing "Desk tel:" splits
        // to one part, because split drops trailing empty strings, so only the name shows. Text
        // with more than one "tel:" is cleared.
        if (baseInfoDataMap.get(i).contains("tel:")) {
            String[] values = baseInfoDataMap.get(i).split("tel:");
            if (values.length == 2) {
                final String name = values[0];
                final String telephone = values[1];
                // A literal "null" number shows only the name, with no click handler.
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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

    //设置其他合同点击事件
    public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Any other value keeps the text already set by makeBaseInfoView.
        if ("visible".equals(baseInfoDataMap.get(i))) {
            text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
            text_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到子项页面
                    Intent intent = new Intent(MarketPolicyChangeDepositDetailActivity.this, MarketPolicyChangeDepositSubActivity.class);
                    startActivity(intent);
                }
            });
        } else if ("invisible".equals(baseInfoDataMap.get(i))) {
            text_info.setText("无");
        }
    }

    @Override
    public void makeOtherView() {
        makeLineView();
        makeInfoView();
    }

    protected void makeInfoView() {
    }

    /**
     * A status of -1 shows a toast and finishes the activity. A non-null "fileurl" opens the
     * AnnexTranscode screen with that url and attachmentName as its title.
     */
    public void callBackForDOCfile(EiInfo eiInfo) {//状态-1为失败，成功时返回fileurl
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();

            Intent it = new Intent(this, AnnexTranscode.class);
            it.putExtra("url", newUrl);
            it.putExtra("title", attachmentName);
            startActivity(it);
        }
    }
    @Override
    protected void saveLog(){
        dbHelper.insertOperation("业务审批","免息审批列表_"+"定金释放明细"+"","");
    }
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Re-reads the current deposit from the data manager and keeps it for showSubItemDetail.
        currentDeposit = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getAlter_id());
        tv_top_value2.setText(currentDeposit.getFuture_status());
    }
    /**
     * The same picker as the comment activity's, but here the chosen code goes to
     * doApproveBusiness. Descriptions and codes are parallel lists, so index 0 sends "1".
     */
    private void statusPicker(){
        if (shyjPickDialog!=null&&shyjPickDialog.isShowing()){
            shyjPickDialog.dismiss();
        }
        if (shyjPickDialog == null) {
            final ArrayList<String> statusList = new ArrayList<>();
            final ArrayList<String> statusDescList = new ArrayList<>();//描述
            statusDescList.add("符合规定，管理部通过");
            statusDescList.add("优惠超出范围，公司领导审批");
            statusList.add("1");
            statusList.add("2");
            shyjPickDialog = new SinglePickerDialog(this, statusDescList);
            shyjPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    ((MarketPolicyChangeDepositDataMgr) viewDataMgr).doApproveBusiness(statusList.get(options1));
                    dbHelper.insertOperation("业务审批","南方销售政策审批_批准_单据号:"+((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurApplicationId(),"");
                }
            });
        }
        shyjPickDialog.show();
    }
}
