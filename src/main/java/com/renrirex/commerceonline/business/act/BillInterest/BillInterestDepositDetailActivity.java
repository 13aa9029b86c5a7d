/*
 * Shows one bill interest deposit, read from BillInterestDepositDataMgr through
 * getCurrReleaseDeposit, and lets the user approve it, reject it or open its sub items.
 * getParentParas stores that record as businessInfo and setTopValue keeps it as currentDeposit;
 * both read viewDataMgr, so initViewDataMgr must have set it. makeOtherView adds a line and then
 * one row per detail entry, and a row's text can turn into a dial link or a link to
 * BillInterestDepositSubActivity. Approval goes straight to the data manager, while rejection
 * opens BillInterestDepositApprovalCommentActivity to collect a comment.
 */
package com.renrirex.commerceonline.business.act.BillInterest;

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
import com.renrirex.commerceonline.business.dataMgr.BillInterest.BillInterestDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;

import java.util.Map;

public class BillInterestDepositDetailActivity extends BusinessBaseDetailActivity {

    @Override
    protected void getParentParas() {
        businessInfo = ((BillInterestDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // The casts in this class assume initDataMgr returns a BillInterestDepositDataMgr bound to
        // this activity and its doHandler.
        viewDataMgr = BillInterestDepositDataMgr.initDataMgr(BillInterestDepositDetailActivity.this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // 调用审批
        initViewDataMgr();
        ((BillInterestDepositDataMgr) viewDataMgr).doApproveBusiness();

    }

    @Override
    protected void dorejectBusiness() {
        // Leaves this detail screen as the only entry in the static list kept by
        // BaseApprovalCommentActivity before the comment screen starts.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(BillInterestDepositDetailActivity.this, BillInterestDepositApprovalCommentActivity.class);
        startActivity(intent);

    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // Uses the flag of the record stored by getParentParas, so that call must come first.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        Intent subitemIntent = new Intent(BillInterestDepositDetailActivity.this,
                BillInterestDepositSubActivity.class);
        // Passes the deposit cached by setTopValue under the "apply_type" key; the link built in
        // setOtherContractsEvent starts the same screen without this extra.
        subitemIntent.putExtra("apply_type", currentDeposit);
        startActivity(subitemIntent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    BillInterestDeposit currentDeposit;

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        currentDeposit = ((BillInterestDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getBill_id());
        tv_top_value2.setText(currentDeposit.getFuture_status());
    }

    @Override
    public String getWinTitle() {
        // Besides returning the title, relabels the right header button, so the layout must hold a
        // btn_right view.
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setText("票据详情");
        return "票据计免息";
    }

    @Override
    public void makeOtherView() {
        // Order sets the screen: the base views first, then a separator line, then the detail rows
        // from makeBaseInfoViews.
        super.makeOtherView();
        makeLineView();
        makeBaseInfoViews();
    }

    /**
     * 处理业务基本信息项；列表类型为0时隐藏审批按钮
     */
    @Override
    protected void makeBaseInfoView() {
        // Each of the three views is null-checked before being hidden; the rows below are built
        // whatever the filter value is.
        if (BillInterestDepositListActivity.approvalFilter == 0) {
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
        // Rows are built only when both titles and values are present; otherwise nothing is added
        // to info_layout_container.
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null
                || baseInfoDataMap.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(
                BillInterestDepositDetailActivity.this).inflate(
                R.layout.businessinfo_item_layout, null);
        // Loops over the map size but reads titles by index and values by Integer key, so the map
        // must hold keys 0 to n-1 and the titles array at least n entries. Only row 0 keeps its
        // title bar.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(
                    BillInterestDepositDetailActivity.this).inflate(
                    R.layout.businessinfo_item, null);
            if (i != 0) {
                LinearLayout title_layout = (LinearLayout) businessinfo_item
                        .findViewById(R.id.title_layout);
                title_layout.setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item
                    .findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item
                    .findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));

            // Both helpers write to text_info, so they must follow its lookup for the current row;
            // a value holding "tel:" or equal to "visible" or "invisible" replaces the plain text
            // set above.
            setTelephoneEvent(baseInfoDataMap, i);
            setOtherContractsEvent(baseInfoDataMap, i);

            // The separator is hidden on the row whose index equals the titles length minus one,
            // so with equal sizes the last row has no line.
            if (i == baseInfoTitles.length - 1) {
                ImageView line_imageview = (ImageView) businessinfo_item
                        .findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE);
            }

            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }

    /**
     * 处理基本信息项
     */
    protected void makeBaseInfoViews() {

        // Same row building as makeBaseInfoView, but from the detail titles and map of the current
        // deposit and without the button handling.
        String[] baseInfoTitles = ((BillInterestDepositDataMgr) viewDataMgr).getCurrReleaseDeposit()
                .getDetailInfosTitles();
        Map<Integer, String> baseInfoDataMap = ((BillInterestDepositDataMgr) viewDataMgr).getCurrReleaseDeposit()
                .getDetailInfoMaps();
        // 生成基本信息条目
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null
                || baseInfoDataMap.size() == 0) {
            // 若baseInfoTitles或者baseInfoData为空，则不显示源数据信息
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(
                BillInterestDepositDetailActivity.this).inflate(
                R.layout.businessinfo_item_layout, null);
        // Same rule as above: map keys 0 to n-1 and at least n titles.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(
                    BillInterestDepositDetailActivity.this).inflate(
                    R.layout.businessinfo_item, null);
            if (i != 0) {
                LinearLayout title_layout = (LinearLayout) businessinfo_item
                        .findViewById(R.id.title_layout);
                title_layout.setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item
                    .findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item
                    .findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));

            setTelephoneEvent(baseInfoDataMap, i);
            setOtherContractsEvent(baseInfoDataMap, i);

            if (i == baseInfoTitles.length - 1) {
                ImageView line_imageview = (ImageView) businessinfo_item
                        .findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE);
            }

            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }

    // 添加电话事件
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Example: "Desk tel:5551234" splits into "Desk " and "5551234", shown as the name plus an
        // underlined number. "Desk tel:" keeps one part because split drops trailing empties,
        // while "tel:" alone yields no parts and two markers yield three, and both of those clear
        // the text.
        if (baseInfoDataMap.get(i).contains("tel:")) {
            String[] values = baseInfoDataMap.get(i).split("tel:");
            if (values.length == 2) {
                final String name = values[0];
                final String telephone = values[1];
                // The literal text "null" as the number shows only the name and adds no click
                // handler.
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {
                    text_info.setText(Html.fromHtml(name
                            + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only fills the dialer with the number; the user still
                            // places the call.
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

    // 查看其他合同事件
    public void setOtherContractsEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Only the exact strings "visible" and "invisible" are handled; any other value keeps the
        // text already set.
        if ("visible".equals(baseInfoDataMap.get(i))) {
            text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
            text_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the sub item screen with no extras, unlike showSubItemDetail, which
                    // adds the deposit.
                    Intent intent = new Intent(
                            BillInterestDepositDetailActivity.this,
                            BillInterestDepositSubActivity.class);
                    startActivity(intent);
                }
            });
        } else if ("invisible".equals(baseInfoDataMap.get(i))) {
            text_info.setText("无");
        }
    }
}
