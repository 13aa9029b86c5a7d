/*
 * Shows one contract's details for approval and puts confirmation prompts in front of the approve
 * and reject actions. getParentParas takes the current contract from ContractDataMgr as
 * businessInfo. The approve and reject handlers rebind the data manager to doHandler and then read
 * the contract from getP. Approval passes through up to three prompts in a fixed order (risk text,
 * full-prepayment warning, pending-item popup) before it calls the data manager. Rejection passes
 * only the last prompt and then opens ContractApprovalCommentActivity.
 */
package com.renrirex.commerceonline.business.act.Contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Contract.ContractDataMgr;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;

public class ContractDetailActivity extends BusinessBaseDetailActivity {

    /**
     * Holds the last popup from DialogUtils.confirmCurrSingleForceDesc; onBackPressed reads it so
     * Back can close the popup before leaving the screen.
     */
    private PopupWindow popupWindow;

    @Override
    public String getWinTitle() {
        return "合同生效详情";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void getParentParas() {
        // getBusinessType later reads its flag from this value, so this must be set before that
        // call.
        businessInfo = ((ContractDataMgr) viewDataMgr).getCurrContract();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void getShowData() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViewDataMgr() {
        viewDataMgr = ContractDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void showSubItemDetail() {

        // Starts the sub-item screen; no extras are attached to the intent.
        Intent intent = new Intent(this, ContractSubActivity.class);
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    /**
     * 同意
     */
    @Override
    protected void doApproveBusiness() {
        // Rebinds viewDataMgr to this activity and doHandler before reading getP, whose contract
        // drives every check below.
        initViewDataMgr();
        final Contract contract = ((ContractDataMgr) viewDataMgr).getP();
        // Step one: non-empty bmi_risk_bs text is shown as its own prompt, and the remaining
        // checks run only after Confirm. Without risk text, the else branch runs the same checks
        // at once.
        if (!TextUtils.isEmpty(contract.getBmi_risk_bs())) {
            // 对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage(contract.getBmi_risk_bs());
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // 对话框
                    if (Utils.getSeg_no().equals("00105") && contract.getPay_style().equals("全额预付")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示");
                        builder.setMessage("该合同为全额预付，强制下发需要加强货权控制，请注意防范风险！");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Step three applies only when APP_TYPE is 2. If
                                // force_confirm_desc contains 尚有, a popup shows the customer name
                                // and the description joined as "CUST#DESC", and only its positive
                                // button sends the approval. Otherwise the approval is sent
                                // directly. force_confirm_desc must be non-null whenever APP_TYPE
                                // is 2.
                                if (ConstantData.APP_TYPE == 2) {
                                    if (contract.getForce_confirm_desc().indexOf("尚有") != -1) {
                                        popupWindow = DialogUtils.confirmCurrSingleForceDesc(ContractDetailActivity.this, getWindow().getDecorView(), (contract.getCUST_NAME() + "#" + contract.getForce_confirm_desc()), new DialogUtils.DialogClickListener() {
                                            @Override
                                            public void positiveClick(PopupWindow dialog) {
                                                dialog.dismiss();
                                                ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                            }

                                            @Override
                                            public void negativeClick(PopupWindow dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                    }
                                }else{
                                    ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                }
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        // The same step-three check, reached when the prepayment warning does not
                        // apply.
                        if (ConstantData.APP_TYPE == 2) {
                            if (contract.getForce_confirm_desc().indexOf("尚有") != -1) {
                                popupWindow = DialogUtils.confirmCurrSingleForceDesc(context, getWindow().getDecorView(), (contract.getCUST_NAME() + "#" + contract.getForce_confirm_desc()), new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void positiveClick(PopupWindow dialog) {
                                        dialog.dismiss();
                                        ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                    }

                                    @Override
                                    public void negativeClick(PopupWindow dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                            }
                        } else {
                            ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                        }
                    }
                }
            });
            // Cancel on the risk prompt ends the whole approval and nothing is sent.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
                // 对话框
                if (Utils.getSeg_no().equals("00105") && contract.getPay_style().equals("全额预付")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("该合同为全额预付，强制下发需要加强货权控制，请注意防范风险！");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            if (ConstantData.APP_TYPE == 2) {
                                if (contract.getForce_confirm_desc().indexOf("尚有") != -1) {
                                    popupWindow = DialogUtils.confirmCurrSingleForceDesc(ContractDetailActivity.this, getWindow().getDecorView(), (contract.getCUST_NAME() + "#" + contract.getForce_confirm_desc()), new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void positiveClick(PopupWindow dialog) {
                                            dialog.dismiss();
                                            ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                        }

                                        @Override
                                        public void negativeClick(PopupWindow dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                }
                            } else {
                                ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    if (ConstantData.APP_TYPE == 2) {
                        if (contract.getForce_confirm_desc().indexOf("尚有") != -1) {
                            // The popup's positive button sends the approval; its negative button
                            // only closes the popup.
                            popupWindow = DialogUtils.confirmCurrSingleForceDesc(this, getWindow().getDecorView(), (contract.getCUST_NAME() + "#" + contract.getForce_confirm_desc()), new DialogUtils.DialogClickListener() {
                                @Override
                                public void positiveClick(PopupWindow dialog) {
                                    dialog.dismiss();
                                    ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                                }

                                @Override
                                public void negativeClick(PopupWindow dialog) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                        }
                    } else {
                        ((ContractDataMgr) viewDataMgr).doApproveBusiness();
                    }
                }
        }


    }

    /**
     * 拒绝，并跟踪
     */
    @Override
    protected void dorejectBusiness() {
        // Same rebinding as in doApproveBusiness before the contract is read.
        initViewDataMgr();
        final Contract contract = ((ContractDataMgr) viewDataMgr).getP();
        // Rejection uses only the APP_TYPE 2 pending-item popup. When that popup applies, the
        // comment screen opens only after its positive button.
        if (ConstantData.APP_TYPE == 2) {
            if (contract.getForce_confirm_desc().indexOf("尚有") != -1) {
                popupWindow = DialogUtils.confirmCurrSingleForceDesc(this, getWindow().getDecorView(), (contract.getCUST_NAME() + "#" + contract.getForce_confirm_desc()), new DialogUtils.DialogClickListener() {
                    @Override
                    public void positiveClick(PopupWindow dialog) {
                        dialog.dismiss();
                        // listActivity is a static list shared through
                        // BaseApprovalCommentActivity. It is cleared first so that only this
                        // screen is in it when the comment screen starts.
                        BaseApprovalCommentActivity.listActivity.clear();
                        BaseApprovalCommentActivity.listActivity.add(ContractDetailActivity.this);
                        Intent intent = new Intent(ContractDetailActivity.this, ContractApprovalCommentActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void negativeClick(PopupWindow dialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                BaseApprovalCommentActivity.listActivity.clear();
                BaseApprovalCommentActivity.listActivity.add(this);
                Intent intent = new Intent(this, ContractApprovalCommentActivity.class);
                startActivity(intent);
            }
        } else {
            BaseApprovalCommentActivity.listActivity.clear();
            BaseApprovalCommentActivity.listActivity.add(this);
            Intent intent = new Intent(this, ContractApprovalCommentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBusinessTitle() {
        return getResources().getString(R.string.approveforcontract);
    }

    /**
     * 业务对应type值与业务管理关联的标识符
     */
    @Override
    public int getBusinessType() {
        // Reads the flag from businessInfo, so getParentParas must already have set it; a null
        // businessInfo would throw here.
        return businessInfo.getFlag();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 返回
     * @param v
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible, focusable popup, and a second Back leaves the screen.
        if (popupWindow != null && popupWindow.isFocusable() && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 可能增加头部信息
     */
    protected void makeInfoView() {
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public void makeOtherView() {
        // Order: the line view first, then the makeInfoView hook (empty here), then the base class
        // views.
        makeLineView();
        makeInfoView();
        super.makeOtherView();
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void saveLog() {

    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // The first value depends on the send state: "py" shows the next status name, "fy" shows
        // the refusal status, and anything else, null included, shows the apply status. The second
        // value always shows the company.
        Contract c = ((ContractDataMgr) viewDataMgr).getCurrContract();
        String company = c.getmCompany();
        if ("py".equals(c.getSendState())) {
            tv_top_value1.setText(c.getNext_status_name());
        }else if("fy".equals(c.getSendState())){
            tv_top_value1.setText(c.getRefuse_status());
        }else {
            tv_top_value1.setText(c.getApply_status());
        }
        tv_top_value2.setText(company);
    }

}
