/*
 * Collects a reviewer's comment for market policy change deposits and sends it as a rejection. If
 * several items are in dataList, each item gets the typed text. A single document either is
 * rejected with that text or, when its next status is "31", goes through a two-option picker whose
 * chosen code is sent instead. The data manager is re-created with this activity and doHandler
 * before the single-document path reads the current deposit.
 */
package com.renrirex.commerceonline.business.act.marketpolicychange;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositDataMgr;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;

public class MarketPolicyChangeDepositApprovalCommentActivity extends BaseApprovalCommentActivity {
    /**
     * The picker is built on first use and then reused, so the code list its listener captured
     * stays the same.
     */
    private SinglePickerDialog shyjPickDialog;

    @Override
    public void doConfirm() {
        // A non-empty dataList means a batch: every item gets the same comment, then one doRejects
        // call sends them all. An empty list falls through to the single-document path.
        if (dataList.size() != 0) {//批量否决
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((MarketPolicyChangeDepositDataMgr) viewDataMgr).doRejects(dataList);
        } else {
            initViewDataMgr();//单据
            // For status "31" the typed text is not used. The reviewer picks a preset option, and
            // its code is passed to dorejectBusiness.
            if (((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getNext_status().equals("31")) {
                statusPicker();
            } else {
                String shyj=et_message.getText().toString();
                ((MarketPolicyChangeDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
            }
        }
    }
    /**
     * statusDescList and statusList are parallel, so the picked index maps a description to its
     * code; for example, index 1 sends "2". A dialog that is already showing is dismissed before
     * show is called again.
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
                    ((MarketPolicyChangeDepositDataMgr) viewDataMgr).dorejectBusiness(statusList.get(options1));
                    dbHelper.insertOperation("业务审批","南方销售政策审批_批准_单据号:"+((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurApplicationId(),"");
                }
            });
        }
        shyjPickDialog.show();
    }
    @Override
    public String getWinTitle() {
        return "销售政策变更";
    }
    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = MarketPolicyChangeDepositDataMgr.initDataMgr(this, doHandler);
    }
    @Override
    protected void saveLog(){
        dbHelper.insertOperation("业务审批","免息释放列表_免息释放明细_否决","");
    }
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
