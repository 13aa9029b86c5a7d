/*
 * Shows contract approval records in a list and passes each user action on a row to a shared
 * ContractDataMgr. listDateType picks which list getShowData loads: the to-read, treated or
 * untreated list. Later callbacks fetch a list again and hand it to the adapter's changeDataList.
 * Before opening the detail page, approving, rejecting or deleting, the code copies the chosen
 * item, its application id and its seg_no into the manager, which the next call reads, so those
 * setters must run first. Approve and reject can first show a risk-message dialog and, when
 * APP_TYPE is 2, a force-confirm popup, which is kept in popupWindow so the back key can close it.
 */
package com.renrirex.commerceonline.business.act.Contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ContractDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Contract.ContractDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * Registers itself with the adapter as the row-button listener, so per-row actions come back to
 * doApprove, doReject and doDelete below.
 */
public class ContractListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

    /**
     * Holds the most recent force-confirm popup opened by doApprove or doReject. It is never reset
     * to null, so onBackPressed also checks isShowing before deciding the popup is still open.
     */
    private PopupWindow popupWindow;

    @Override
    public String getWinTitle() {
        return "合同生效";
    }

    protected void setViews() {
        // The adapter is built whether or not lv_business exists, so getShowData and the refresh
        // callbacks can always push data into it; the click listeners below are attached only when
        // the list view is present.
        dataListAdapter = new ContractDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);

            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the row from the adapter by position; the cast to Contract below
                    // requires every row in this list to be a Contract.
                    BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    //根据选择设置进入详情页的审批Id
                    ((ContractDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((ContractDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((ContractDataMgr) viewDataMgr).setP((Contract) item);
                    // 点击详情页
                    Intent intent = new Intent(ContractListActivity.this, ContractDetailActivity.class);
                    // The detail screen gets no extras; it depends on the manager state set just
                    // above, so those three setters must come before startActivity.
                    startActivity(intent);
                }
            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Declared final so the dialog's confirm listener can use the same row later,
                    // after the long press has returned.
                    final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // delete takes the row's application id, user id and seg_no. On true,
                            // the row is dropped from the local list and the adapter is refreshed
                            // without reloading from the manager; on false, a toast is shown and
                            // the list stays as it is.
                            boolean result = ((ContractDataMgr) viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if (result) {
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            } else {
                                MyToast.showToast(ContractListActivity.this, "该项处于未审批成功状态，不可删除！");
                            }
                        }
                    });
                    // A null listener means cancel only closes the dialog.
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();

                    // Returning true consumes the long press, so the list does not also
                    // report an item click when the press is released.
                    return true;
                }
            };

            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData() {
        // A new manager bound to purHandler is obtained on every call, before any list is read
        // from it.
        initViewDataMgr();
        // Any other listDateType leaves dataList as it was, and the adapter is still refreshed
        // with it.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((ContractDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((ContractDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((ContractDataMgr) viewDataMgr).getUntreatList();
                break;
            default:
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }

    }


    @Override
    public void loadData() {
        // Shows the manager's original list whatever listDateType is, unlike getShowData, which
        // filters by type.
        dataList = ((ContractDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                break;
            case DATA_TYPE_TREATED:
                break;
            case DATA_TYPE_UNTREATED:
                if (ContractDetailActivity.approvalFlag == 0) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        // Every later method casts viewDataMgr to ContractDataMgr, so this must remain the manager
        // assigned here.
        viewDataMgr = ContractDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // Passes the whole dataList, not just the checked rows; hasSelectedItem only decides
        // whether the call happens at all.
        if (hasSelectedItem()) {
            ((ContractDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // Hands the list, with each row's check state, to the comment screen through a static
            // field, which must be set before that screen starts.
            ContractApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, ContractApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }


    @Override
    protected void doCheck() {
        // Only rows whose can_operate is exactly "1" get checked, and other rows keep their
        // current state. For rows with "1", "0" and "1", rows 0 and 2 become checked and row 1 is
        // untouched. Calling equals on the literal also handles a null value.
        for (int i = 0; i < dataList.size(); i++) {
            if ("1".equals(((Contract) dataList.get(i)).getCan_operate())) {
                ((Contract) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Clears every row, including rows that doCheck skipped.
        for (int i = 0; i < dataList.size(); i++) {
            ((Contract) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // Returns at the first checked row; an empty list gives false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((Contract) dataList.get(i)).CheckState()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 点击多项处理按钮
     */
    @Override
    public void multiCheck(View v) {
        // With no rows, only a toast appears and the multi-choose screen is not opened.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this, ContractMultiChooseListActivity.class);
            // Passes the list type to the multi-choose screen as 0, 1 or 2 under DATA_TYPE_KEY;
            // any other type starts it without that extra.
            switch (listDateType) {
                case DATA_TYPE_TOREAD:
                    intent.putExtra(
                            "DATA_TYPE_KEY",
                            0);
                    break;
                case DATA_TYPE_TREATED:
                    intent.putExtra(
                            "DATA_TYPE_KEY",
                            1);
                    break;
                case DATA_TYPE_UNTREATED:
                    intent.putExtra(
                            "DATA_TYPE_KEY",
                            2);
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }
    
    @Override
    public void doApprove(BusinessBaseInfo item) {
        final Contract  contract = (Contract) item;
        
        // A non-empty risk text means the user must first confirm a dialog that shows it. Confirm
        // then runs the same steps as the branch without a risk text, and cancel only closes the
        // dialog.
        if (!TextUtils.isEmpty(contract.getBmi_risk_bs())) {
            
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder( context);
            builder.setTitle( "提示");
            builder.setMessage( contract.getBmi_risk_bs());
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    // Only when APP_TYPE is 2 is the force-confirm description checked. If it
                    // contains the marker text searched for here, approval waits for the popup's
                    // positive click; otherwise, or for any other APP_TYPE, approval runs at once.
                    if(ConstantData.APP_TYPE==2) {
                        if(contract.getForce_confirm_desc().indexOf("尚有")!=-1){//判断是否包含“尚有”这字符串
                            //包含此字符串
                            System.out.println("包含该字符串");
                            // The popup is anchored to the window's decor view and receives the
                            // customer name and description joined by "#". It is stored in
                            // popupWindow so the back key can close it.
                            popupWindow = DialogUtils.confirmCurrSingleForceDesc(context, getWindow().getDecorView(),
                                    contract.getCUST_NAME()+"#"+contract.getForce_confirm_desc(), new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void positiveClick(PopupWindow dialog) {//yes
                                            // After dismissing, the item, application id and
                                            // seg_no are set on the manager before
                                            // doApproveBusiness, which acts on whatever item was
                                            // set last.
                                            dialog.dismiss();
                                            //继续操作
                                            ((ContractDataMgr) viewDataMgr).setP(contract);
                                            ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                                            ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                                            ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                        }
                                        @Override
                                        public void negativeClick(PopupWindow dialog) {//no
                                            // Declining only closes the popup; no manager state is
                                            // changed.
                                            dialog.dismiss();
                                        }
                                    });
                        }else{
                            //不包含此字符串
                            System.out.println("不包含该字符串");
                            //继续操作,
                            ((ContractDataMgr) viewDataMgr).setP(contract);
                            ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                            ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                            ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                        }
                    }else{
                        //继续操作
                        ((ContractDataMgr) viewDataMgr).setP(contract);
                        ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                        ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                        ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                    }
                }
            });
            // Cancelling the risk dialog stops the whole approval; nothing is set on the manager.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
            
        } else {
            // The same decision tree as inside the risk dialog's confirm handler, reached when
            // there is no risk text. Here the popup's context is the activity itself rather than
            // the context field.
            if(ConstantData.APP_TYPE==2) {
                if(contract.getForce_confirm_desc().indexOf("尚有")!=-1){//判断是否包含“尚有”这字符串
                    //包含此字符串
                    System.out.println("包含该字符串");
                    popupWindow = DialogUtils.confirmCurrSingleForceDesc(this, getWindow().getDecorView(),
                            contract.getCUST_NAME()+"#"+contract.getForce_confirm_desc(), new DialogUtils.DialogClickListener() {
                                @Override
                                public void positiveClick(PopupWindow dialog) {//yes
                                    dialog.dismiss();
                                    //继续操作
                                    ((ContractDataMgr) viewDataMgr).setP(contract);
                                    ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                                    ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                                    ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                }
                                @Override
                                public void negativeClick(PopupWindow dialog) {//no
                                    dialog.dismiss();
                                }
                            });
                }else{
                    //不包含此字符串
                    System.out.println("不包含该字符串");
                    //继续操作,
                    ((ContractDataMgr) viewDataMgr).setP(contract);
                    ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                    ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                    ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                }
            }else{
                //继续操作
                ((ContractDataMgr) viewDataMgr).setP(contract);
                ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                ((ContractDataMgr) viewDataMgr).doApproveBusiness();
            }
        }

    }

    @Override
    public void doReject(BusinessBaseInfo item) {
        final Contract  contract = (Contract) item;
        // Reject shows no risk dialog, but makes the same force-confirm check as approve. Each
        // path that goes ahead sets the manager state and opens the comment screen, which takes
        // the rejection further; nothing is sent to the manager here.
        String name=contract.getForce_confirm_desc();
        if(ConstantData.APP_TYPE==2) {
            if(name.indexOf("尚有")!=-1){//判断是否包含“尚有”这字符串
                //包含此字符串
                popupWindow = DialogUtils.confirmCurrSingleForceDesc(this, getWindow().getDecorView(),
                        contract.getCUST_NAME()+"#"+contract.getForce_confirm_desc(), new DialogUtils.DialogClickListener() {
                            @Override
                            public void positiveClick(PopupWindow dialog) {//yes
                                dialog.dismiss();
                                //继续操作
                                ((ContractDataMgr) viewDataMgr).setP(contract);
                                ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                                ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                                // Opened only after the positive click, so the manager already
                                // holds this row when the comment screen starts.
                                Intent intent = new Intent(ContractListActivity.this, ContractApprovalCommentActivity.class);
                                startActivity(intent);
                            }
                            @Override
                            public void negativeClick(PopupWindow dialog) {//no
                                dialog.dismiss();
                            }
                        });
            }else{
                ((ContractDataMgr) viewDataMgr).setP(contract);
                ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
                ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
                // No marker text in the description: the manager state is set and the comment
                // screen opens with no popup.
                Intent intent = new Intent(this, ContractApprovalCommentActivity.class);
                startActivity(intent);
            }
        }else{
            ((ContractDataMgr) viewDataMgr).setP(contract);
            ((ContractDataMgr) viewDataMgr).setCurApplicationId(contract.getmApplicationId());
            ((ContractDataMgr) viewDataMgr).setSeg_no(contract.getseg_no());
            // Any APP_TYPE other than 2 skips the description check entirely.
            Intent intent = new Intent(this, ContractApprovalCommentActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((ContractDataMgr) viewDataMgr).setP((Contract) item);
        ((ContractDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((ContractDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((ContractDataMgr) viewDataMgr).delete(item);
        // After deleting, the treated list is always loaded, whatever listDateType is, and
        // replaces the shown rows.
        dataList = ((ContractDataMgr) viewDataMgr).getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // Only the to-read and untreated lists are fetched again after an approval; for the
        // treated type, or any other type, the current list is passed to the adapter again
        // unchanged.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((ContractDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((ContractDataMgr) viewDataMgr).getUntreatList();
                break;
            default:
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


    @Override
    public void onRefreshEvent() {
        // This replaces dataList with the untreated list and passes it to the adapter.
        dataList = ((ContractDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


    /**
     * 设置返回键
     */
    @Override
    public void onBackPressed() {
        Log.e("print","进入返回按钮");
        // The back key first closes a force-confirm popup that is focusable and still showing;
        // only when there is none does it leave the screen.
        if (popupWindow != null&&popupWindow.isFocusable()&&popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // With no such popup open, the default back behaviour of the base class runs.
            super.onBackPressed();
        }
    }

}
