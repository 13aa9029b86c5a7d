/*
 * Shows the sub-items of the current contract as collapsible panels, one per item. getParentParas
 * takes the sub-item list from ContractDataMgr's current contract. findViews then shows a progress
 * dialog and starts a worker thread that posts one message per item index, followed by a finish
 * message. OnReceiveHandlerMsg handles these messages on the handler's thread, building each panel
 * with makeSubitemInfoView and closing the dialog at the end. Panels start collapsed, and tapping
 * a title opens that panel and collapses all the others.
 */
package com.renrirex.commerceonline.business.act.Contract;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.Contract.ContractDataMgr;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.ContractSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContractSubActivity extends ComBaseActivity {

    private Button btn_back;
    private Button btn_right;

    /**
     * Filled by getParentParas and read by index from the handler messages, so it must stay
     * unchanged while those messages are handled.
     */
    List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
    protected LinearLayout subiteminfo_layout;
    protected LinearLayout ywsp_subitem, subiteminfo_item;
    protected TextView tv_subId, tv_status, tv_alter_type, tv_contractid,
            tv_operate_date, txt_num, tv_index, text_info, text_name;

    /**
     * Content panels of the built items, in build order; the title click listeners use it to
     * collapse all panels but one.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    // 获取窗口标题名称
    @Override
    public String getWinTitle() {
        return "合同生效子项";
    }

    // 获取调用参数
    @Override
    protected void getParentParas() {
        subitems = ((ContractDataMgr) this.viewDataMgr).getCurrContract()
                .getSubItems();
    }

    // 查找界面控件
    @Override
    protected void findViews() {

        this.subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);

        this.btn_back = (Button) findViewById(R.id.btn_back);
        this.btn_right = (Button) findViewById(R.id.btn_right);
        // The right-hand button is hidden with INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        btn_right.setVisibility(View.INVISIBLE);

        showProgressDlg("加载中...");
        // 后台线程逐项通知主线程生成子项界面，最后通知加载结束
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Only indices travel in the messages, and the items are looked up again on the
                // handler side. Messages sent from this one thread to one handler arrive in send
                // order, so panels are added in list order and message 2 comes after all of them.
                for (int i = 0; i < subitems.size(); i++) {
                    Message msg = ContractSubActivity.this.mHandler
                            .obtainMessage(1, i);
                    msg.sendToTarget();
                }
                Message msg = ContractSubActivity.this.mHandler
                        .obtainMessage(2);
                msg.sendToTarget();
            }
        });
        thread.start();
    }

    @Override
    protected void OnReceiveHandlerMsg(Message msg) {
        super.OnReceiveHandlerMsg(msg);
        switch (msg.what) {
            case 1: {
                // obj holds the boxed index sent by the worker; the displayed number is one-based,
                // so index 0 shows as 1.
                int currpos = (Integer) msg.obj;
                BaseSubItem baseSubItem = this.subitems.get(currpos);

                makeSubitemInfoView(baseSubItem, currpos + 1);
                break;
            }
            case 2: {
                closeProgressDlg();
                break;
            }
            default:
                break;
        }
    }

    // 设置界面控件解析后初始显示
    @Override
    protected void setViews() {

        // 设置按钮事件响应函数
        this.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    // 获取界面显示数据
    @Override
    protected void getShowData() {

    }

    // 设置界面控件显示数据
    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_contract_sub_layout;
    }

    /**
     * @Title: initViewDataMgr
     * @Description: 初始化业务数据管理类
     */
    @Override
    protected void initViewDataMgr() {
        // Creates the manager here without a handler.
        this.viewDataMgr = ContractDataMgr.initDataMgr(this, null);
    }

    // 获取设置主页面信息
    protected void setTopInfo() {
    }

    // 获取设置子项页面信息
    public void setSubInfo() {

        // Builds all panels synchronously on the calling thread, numbered from 1 as on the message
        // path; calling this as well as the message path would add each panel twice.
        for (int i = 0; i < subitems.size(); i++) {
            BaseSubItem baseSubItem = this.subitems.get(i);
            makeSubitemInfoView(baseSubItem, i + 1);
        }

    }

    public TableRow createTr(BaseSubItem subItem) {
        ContractSubItem contractSubItem = (ContractSubItem) subItem;
        TableRow tableRow = (TableRow) LayoutInflater.from(this).inflate(
                R.layout.ywsp_contract_item_subitem, null);
        TextView tv_alter_subId = (TextView) tableRow
                .findViewById(R.id.tv_alter_subid);
        TextView tv_contract_id = (TextView) tableRow
                .findViewById(R.id.tv_contract_id);
        TextView tv_before_value = (TextView) tableRow
                .findViewById(R.id.tv_before_value);
        TextView tv_after_value = (TextView) tableRow
                .findViewById(R.id.tv_after_value);

        return tableRow;
    }

    // 生成子项显示信息界面

    protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
        ContractSubItem contractSubitem = (ContractSubItem) baseSubItem;
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem
                .getSubItemInfoMap();
        // An item without titles or field values gets no panel and no entry in linearLayoutList,
        // yet the next item still gets its own number, so the displayed numbers can skip.
        if (subitemInfoTitles == null || subitemInfoTitles.length == 0) {
            return;
        }
        if (subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
            return;
        }

        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.ywsp_contract_subiteminfo_item, null);
        LinearLayout title_layout = (LinearLayout) subiteminfo_item
                .findViewById(R.id.title_layout);
        LinearLayout ll_content = (LinearLayout) subiteminfo_item
                .findViewById(R.id.ll_content);
        // Content panels are registered in creation order. The title click finds its own panel in
        // this list.
        linearLayoutList.add(ll_content);
        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        TextView tv_6 = (TextView) subiteminfo_item.findViewById(R.id.tv_6);
        TextView tv_8 = (TextView) subiteminfo_item.findViewById(R.id.tv_8);
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        tv_index.setText(itemNo + "");
        tv_1.setText(contractSubitem.getSubId());
        tv_2.setText(contractSubitem.getProduct_type_id());
        tv_3.setText(contractSubitem.getStandard());
        // An empty weight stays empty; otherwise the unit is appended, so "12.5" with unit "t"
        // gives "12.5t".
        if (contractSubitem.getWEIGHT_QTY().equals("")) {
            tv_8.setText(contractSubitem.getWEIGHT_QTY());
        } else {
            tv_8.setText(contractSubitem.getWEIGHT_QTY()
                    + contractSubitem.getDanwei());
        }


        // An empty price is shown as is. Otherwise it is formatted by DecimalFormatUtil and
        // followed by the currency name when that name is non-empty.
        if (contractSubitem.getSale_price().equals("")) {
            tv_6.setText(contractSubitem.getSale_price());
        } else if (!TextUtils.isEmpty(contractSubitem.getCurrency_name())) {
            tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(contractSubitem.getSale_price())
                    + contractSubitem.getCurrency_name());
        } else {
            tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(contractSubitem.getSale_price()));
        }

        // Every panel starts collapsed until its title is tapped.
        ll_content.setVisibility(View.GONE);
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's position is looked up at click time rather than taken from itemNo,
                // so skipped items do not shift which panel opens. Every panel is hidden and then
                // the clicked one is shown, so tapping the title of an open panel keeps it open.
                int index = linearLayoutList.indexOf(ll_content);
                for (int i = 0; i < linearLayoutList.size(); i++) {
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == index)
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                }

            }
        });

        // Each row pairs title i with map key i, so the keys are expected to run from 0 to size-1
        // and the titles array must have at least as many entries as the map. A missing key gives
        // null, which TextView shows as empty.
        for (int i = 0; i < subitemInfoDataMap.size(); i++) {
            // ywsp_subitem and the text fields are reused for each row, so they end up pointing at
            // the last row built.
            ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.ywsp_subitem, null);
            text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            // 子项字段名称
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));
            ll_content.addView(ywsp_subitem);

        }

        // The panel is attached to the page only after all its rows have been added.
        subiteminfo_layout.addView(subiteminfo_item);

    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }
}
