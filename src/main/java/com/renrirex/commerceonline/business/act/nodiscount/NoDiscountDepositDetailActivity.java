/*
 * Detail screen for one interest-free transfer record, read from the data manager's current
 * release deposit. getParentParas copies that record into businessInfo, which getBusinessType and
 * makeBaseInfoView read. makeBaseInfoView renders it as title and value rows, and it hides the
 * approve and reject controls when NoDiscountDepositListActivity.isUntreatedList is 0. Approval
 * calls the manager and then logs the application id. Rejection registers this screen in
 * BaseApprovalCommentActivity's static list and opens the comment screen. callBackForDOCfile opens
 * an attachment viewer from a returned file URL.
 */
package com.renrirex.commerceonline.business.act.nodiscount;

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
import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositDataMgr;
import com.renrirex.commerceonline.business.entity.NoDiscountDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

public class NoDiscountDepositDetailActivity extends BusinessBaseDetailActivity {
    /**
     * 附件名称
     */
    private String attachmentName;
    /**
     * Set in setTopValue from the manager's current release deposit.
     */
    NoDiscountDeposit currentDeposit;
    /**
     * 获得头部标题栏文本
     */
    @Override
    public String getWinTitle() {
        // Besides returning the title, this relabels the right button, so the layout holding
        // btn_right must already be loaded.
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("子项");
        return "无息转款审批详情";
    }
    @Override
    protected void getParentParas() {
        // getBusinessType and makeBaseInfoView dereference businessInfo, so this must run first.
        businessInfo = ((NoDiscountDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }
    @Override
    protected void getShowData() {
    }
    @Override
    protected void initViewDataMgr() {
        viewDataMgr = NoDiscountDepositDataMgr.initDataMgr(this, doHandler);
    }
    /**
     * 批准业务类型
     */
    @Override
    protected void doApproveBusiness() {
        // The manager is re-created before approving, and the log entry reads the application id
        // from that new manager.
        initViewDataMgr();
        ((NoDiscountDepositDataMgr) viewDataMgr).doApproveBusiness();
        dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:" + ((NoDiscountDepositDataMgr) viewDataMgr).getCurApplicationId(),
                "");
    }
    /**
     * 否决业务类型
     */
    @Override
    protected void dorejectBusiness() {
        // The static list is reset so it holds only this detail screen when the comment screen
        // starts.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(NoDiscountDepositDetailActivity.this);
        Intent intent = new Intent(this, NoDiscountDepositApprovalCommentActivity.class);
        startActivity(intent);
    }
    @Override
    public String getBusinessTitle() {
        return "";
    }
    /**
     * 获得业务审批参数类型
     */
    @Override
    public int getBusinessType() {
        return businessInfo.getFlag();
    }
    /**
     * 返回
     *
     * @param v
     */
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
    @Override
    protected void makeBaseInfoView() {
        // A value of 0 hides the approve button, the reject button and ll_sp, each only if it
        // exists.
        if (NoDiscountDepositListActivity.isUntreatedList == 0) {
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
        // Nothing is rendered when either the titles or the value map is null or empty.
        if (baseInfoTitles == null || baseInfoTitles.length == 0) {
        } else if (baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
        } else {
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,
                    null);
            // The loop runs over the map's size but indexes the titles array, so there must be at
            // least as many titles as map entries; map keys are row indexes starting at 0.
            for (int i = 0; i < baseInfoDataMap.size(); i++) {
                // These three titles use a separate layout because their values are long.
                if (baseInfoTitles[i].equals("报告内容") || baseInfoTitles[i].equals("备注") || baseInfoTitles[i].equals("出差事由")) {
                    // 因为报告内容  备注比较长，所以另外设置的控件去显示
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
                } else {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item,
                            null);
                }
                // 业务信息底下的一项，作用是用于隐藏或显示合同标题，不需要显示
                if (i != 0) {
                    LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                    title_layout.setVisibility(View.GONE);
                }
                // 设置信息名字如：'申请单号','申请人','申请日期'等
                text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                // 设置信息的值
                text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
                text_name.setText(baseInfoTitles[i]);
                text_info.setText(baseInfoDataMap.get(i));
                //设置查看合同跳转的事件
                setOtherContractsEvent(baseInfoDataMap, i);
                // The last-row test uses the titles length, e.g. five titles and five entries hide
                // the separator on row 4 only.
                if (i == baseInfoTitles.length - 1) {// 信息底下的线性效果“-----”隐藏
                    ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                    line_imageview.setVisibility(View.INVISIBLE);
                }
                // 将设置用于注入负载layout中
                businessinfo_item_layout.addView(businessinfo_item);
            }

            // The whole block of rows is added to the container once, after the loop.
            info_layout_container.addView(businessinfo_item_layout);
        }
    }
    /**
     * 设置电话号码立即打开通话响应事件
     */
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Works on the text_info field, so it must run after text_info is set for row i. For
        // example, "A tel:123" splits into "A " and "123" and shows the name followed by the
        // underlined number. "A tel:" leaves one part, so only the name is shown. Two "tel:"
        // markers give three parts and an empty text.
        if (baseInfoDataMap.get(i).contains("tel:")) {
            String[] values = baseInfoDataMap.get(i).split("tel:");
            String name;
            final String telephone;
            if (values.length == 2) {
                name = values[0];
                telephone = values[1];
                // The literal string "null" after the marker means there is no number, so only the
                // name is shown.
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telephone));
                            startActivity(intent);
                        }
                    });
                }
            } else if (values.length == 1) {
                name = values[0];
                text_info.setText(name);
            } else {
                text_info.setText("");
            }

        }
    }
    /**
     * 设置查看合同跳转的相应事件
     */
    public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // "visible" becomes an underlined link and "invisible" becomes "无"; any other value keeps
        // the text set by makeBaseInfoView.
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
        makeLineView();
    }
    public void callBackForDOCfile(EiInfo eiInfo){
        // finish() does not leave the method, so the fileurl check below still runs after a
        // failure.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            // The viewer receives the URL as "url" and attachmentName as "title".
            Intent intent = new Intent(this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }
    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
    }
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Re-reads the manager's current deposit and shows its apply id and future status in the
        // two top fields.
        currentDeposit = ((NoDiscountDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getApply_id());
        tv_top_value2.setText(currentDeposit.getFuture_status());
    }
}
