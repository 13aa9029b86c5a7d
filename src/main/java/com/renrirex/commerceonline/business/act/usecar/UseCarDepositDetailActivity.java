/*
 * Shows the detail screen for one vehicle-use booking awaiting approval. Creating the data manager
 * starts a background web-service call for the approval chain. The call then hands off to the UI
 * thread through onData or onFail. Both paths draw the booking's base-info rows from businessInfo
 * into info_layout_container. onData also appends the chain of approvers after those rows, while
 * onFail draws only the rows. Approve runs through the data manager and is logged. Reject opens a
 * separate comment screen.
 */
package com.renrirex.commerceonline.business.act.usecar;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.business.dataMgr.UsrCar.UseCarDepositDataMgr;
import com.renrirex.commerceonline.business.entity.UseCarDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the approval-chain rendering and the hooks below are filled in here; the remaining layout
 * work comes from BusinessBaseDetailActivity.
 */
public class UseCarDepositDetailActivity extends BusinessBaseDetailActivity {

    /**
     * Relabels the header's right-hand button to "sub item" as a side effect, then returns the
     * window title.
     */
    @Override
    public String getWinTitle() {
        ((Button) findViewById(R.id.btn_right)).setText("子项");
        return "用车预约审批详情";
    }

    @Override
    protected void getParentParas() {
        // businessInfo supplies the titles and values for the base-info rows and the flag returned
        // by getBusinessType.
        businessInfo = ((UseCarDepositDataMgr) this.viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        // The manager must exist before getData runs, because the request parameters are read from
        // its current record.
        viewDataMgr = UseCarDepositDataMgr.initDataMgr(this, doHandler);
        getData();
    }

    private void getData() {
        // The dialog is shown on the calling thread and is dismissed by whichever of onData or
        // onFail later runs on the UI thread.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request carries three keys: the segment number stored for this app, plus
                    // the apply id and user id of the booking the manager currently holds.
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no(UseCarDepositDetailActivity.this));
                    params.put("apply_id", ((UseCarDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getApply_id());
                    params.put("pers_no", ((UseCarDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getUser_id());
                    Object resultObject;
                    // This is a blocking network call, which is why it runs on a worker thread
                    // rather than on the UI thread.
                    resultObject = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(params, "findApprovalScheduleBf"), CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(resultObject.toString());
                    // Outer status "1" means the call succeeded; any other value sends the
                    // response's msg text to onFail.
                    String status = json.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = json.getJSONObject("data");
                        String mes = data.getString("mes");
                        // mes "1" carries the approver chain in "zhuxiang". mes "0" means there is
                        // no chain, so jsonArr stays null and onData only shows a toast for the
                        // chain. Any other mes value fails with mess_desc.
                        if ("1".equals(mes)) {
                            jsonArr = data.getJSONArray("zhuxiang");
                            onData();
                        } else if ("0".equals(mes)) {
                            onData();
                        } else {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed or incomplete response still reaches onFail, so the dialog is
                    // dismissed and the base info is drawn, with a generic server-error text.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * The message parameter is not displayed here. The failure path closes the dialog and draws
     * the base-info rows without any approval chain.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            // When the list screen's static approvalFlag is 0, the approve and reject buttons and
            // the ll_sp area are hidden. Each is null-checked because the base class may not have
            // created them.
            if (UseCarDepositListActivity.approvalFlag == 0) {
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
                String[] rowName = businessInfo.getBaseInfoTitles();
                Map<Integer, String> rowInfo = businessInfo.getBaseInfoMap();

                // A missing or empty title array or value map leaves the screen without base-info
                // rows.
                if (rowName == null || rowName.length == 0 || rowInfo == null || rowInfo.size() == 0) {
                    return;
                }

                // 装入所有字段的LinearLayout
                businessinfo_item_layout = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.businessinfo_item_layout, null);
                // 设置内容

                for (int i = 0; i < rowInfo.size(); i++) {
                    // Three titles (report content, remarks, business-trip reason) use the
                    // ontractnt layout; every other title uses the standard single-row layout.
                    if (rowName[i].equals("报告内容") || rowName[i].equals("备注") || rowName[i].equals("出差事由")) {
                        businessinfo_item = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.ontractnt, null);
                    } else {
                        businessinfo_item = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.businessinfo_item, null);
                    }
                    // Only the first row keeps its title header, so the section heading appears
                    // once above all rows.
                    if (i != 0) {
                        businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
                    }
                    text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                    text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
                    text_name.setText(rowName[i]);
                    text_info.setText(rowInfo.get(i));
                    // Runs after the value is set, so the special values "visible" and "invisible"
                    // overwrite the text just shown.
                    setOtherContractsEvent(rowInfo, i);
                    // The divider is hidden on the row whose index equals the last title index.
                    // For example, with 5 titles, row 4 has no line under it.
                    if (i == rowName.length - 1) {
                        ImageView line = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                        line.setVisibility(View.INVISIBLE);
                    }

                    businessinfo_item_layout.addView(businessinfo_item);
                }

                info_layout_container.addView(businessinfo_item_layout);
            }
        });

    }

    /**
     * Holds the approval-chain views built in onData. It is re-inflated each time onData runs and
     * is added to the screen after the base info.
     */
    LinearLayout linearLayout;

    private void onData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                linearLayout = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.item_layout, null);
                // Starts the chain container with no children, regardless of what the item_layout
                // resource holds.
                linearLayout.removeAllViews();
                if (null != jsonArr && jsonArr.length() != 0) {
                    for (int j = 0; j < jsonArr.length(); j++) {
                        // Both the middle-step and the end-step views are inflated on every pass,
                        // but only one of them is added.
                        View itemView = LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.item_detailed_for_travel, null);
                        TextView tv_toView = (TextView) itemView.findViewById(R.id.approvel_person);

                        View itemViewEnd = LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        TextView tv_toView1 = (TextView) itemViewEnd.findViewById(R.id.approvel_person_end);
                        try {
                            // Every approver except the last uses the middle-step layout, and the
                            // last uses the end layout. For example, with 3 approvers, entries 0
                            // and 1 are middle steps and entry 2 is the end step.
                            if (j != jsonArr.length() - 1) {
                                tv_toView.setText(jsonArr.getJSONObject(j).getString("auditor_name"));
                                // An empty if_audit marks a step not yet audited, shown with the
                                // default circle background; any non-empty value gets the filled
                                // background.
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(j).getString("if_audit"))) {
                                    tv_toView.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tv_toView.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                linearLayout.addView(itemView);

                            } else {
                                tv_toView1.setText(jsonArr.getJSONObject(j).getString("auditor_name"));
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(j).getString("if_audit"))) {
                                    tv_toView1.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tv_toView1.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                linearLayout.addView(itemViewEnd);
                            }

                        } catch (JSONException e) {
                            // A bad entry is skipped, and the remaining approvers are still drawn.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A null or empty chain (mes "0") shows a "no leader approval yet" toast, but
                    // the base info below is still drawn.
                    Toast.makeText(UseCarDepositDetailActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }
            if (UseCarDepositListActivity.approvalFlag == 0) {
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
                // Draws the same base-info rows as onFail, under the same rules.
                String[] rowName = businessInfo.getBaseInfoTitles();
                Map<Integer, String> rowInfo = businessInfo.getBaseInfoMap();

                if (rowName == null || rowName.length == 0 || rowInfo == null || rowInfo.size() == 0) {
                    return;
                }

                // 装入所有字段的LinearLayout
                businessinfo_item_layout = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.businessinfo_item_layout, null);
                // 设置内容

                for (int i = 0; i < rowInfo.size(); i++) {
                    if (rowName[i].equals("报告内容") || rowName[i].equals("备注") || rowName[i].equals("出差事由")) {
                        businessinfo_item = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.ontractnt, null);
                    } else {
                        businessinfo_item = (LinearLayout) LayoutInflater.from(UseCarDepositDetailActivity.this).inflate(R.layout.businessinfo_item, null);
                    }
                    if (i != 0) {
                        businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
                    }
                    text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                    text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
                    text_name.setText(rowName[i]);
                    text_info.setText(rowInfo.get(i));
                    setOtherContractsEvent(rowInfo, i);
                    if (i == rowName.length - 1) {
                        ImageView line = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                        line.setVisibility(View.INVISIBLE);
                    }

                    businessinfo_item_layout.addView(businessinfo_item);
                }

                info_layout_container.addView(businessinfo_item_layout);

                // 审批链放在基础信息之后
                makeLineView();
                info_layout_container.addView(linearLayout);
            }
        });
    }

    @Override
    protected void doApproveBusiness() {
        // Re-creates the data manager before approving; that method also starts another getData
        // fetch.
        initViewDataMgr();
        ((UseCarDepositDataMgr) this.viewDataMgr).doApproveBusiness();
        // Records the approval in the local operation log, with the manager's current application
        // id appended to the description.
        dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"
                + ((UseCarDepositDataMgr) this.viewDataMgr).getCurApplicationId(), "");
    }

    @Override
    protected void dorejectBusiness() {
        // Leaves this activity as the only entry in the shared static list before opening the
        // comment screen that handles rejection.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, UseCarDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // The business type is taken from the record's flag, not from a fixed constant.
        return businessInfo.getFlag();
    }

    public void goBack(View arg0) {
        this.finish();
    }

    @Override
    protected void showSubItemDetail() {
    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Caches the current record in releaseDeposit, then shows its apply id and next-status
        // name in the two header fields.
        releaseDeposit = ((UseCarDepositDataMgr) this.viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(releaseDeposit.getApply_id());
        tv_top_value2.setText(releaseDeposit.getNext_status_name());
    }

    UseCarDeposit releaseDeposit;

    @Override
    protected void makeBaseInfoView() {

    }

    /**
     * Expects a value shaped like "Desk tel:100". Splitting on "tel:" gives "Desk" and "100"; the
     * name is shown, followed by an underlined number that opens the dialer. It works on
     * text_info, so it must run right after that row's text_info is assigned.
     */
    public void setTelephoneEvent(Map<Integer, String> rowInfo, int i) {
        String contracts = rowInfo.get(i);
        if (contracts.contains("tel:")) {
            String[] contactInfo = rowInfo.get(i).split("tel:");
            if (contactInfo.length == 2) {
                String contactName = contactInfo[0];
                final String telephone = contactInfo[1];
                // A literal "null" after the marker means there is no number, so only the name is
                // shown and no click handler is set.
                if ("null".equals(telephone)) {
                    text_info.setText(contactName);
                } else {
                    text_info.setText(Html.fromHtml(contactName + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone + "</u>"));
                    text_info.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                            startActivity(intent);
                        }
                    });
                }

            } else if (contactInfo.length == 1) {
                String contactName = contactInfo[0];
                text_info.setText(contactName);
            } else {
                text_info.setText("");
            }
        }
    }

    /**
     * Rewrites the current row's text_info for two marker values: "visible" becomes an underlined
     * "view" label, and "invisible" becomes "none". Any other value keeps the text already set.
     */
    public void setOtherContractsEvent(Map<Integer, String> rowInfo, int i) {
        String contracts = rowInfo.get(i);
        if ("visible".equals(contracts)) {
            text_info.setText(Html.fromHtml("<u color='blue'>查  看</u>"));
            text_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        } else if ("invisible".equals(rowInfo.get(i))) {
            text_info.setText("无");
        }
    }

    @Override
    public void makeOtherView() {

    }

    /**
     * 保存日志
     */
    @Override
    protected void saveLog() {
        // Writes a fixed entry for opening this detail screen into the local operation log, with
        // an empty third argument.
        dbHelper.insertOperation("业务审批",
                "无息转款审批列表_定金释放明细",
                "");
    }

    private String attachmentName;

    /**
     * Handles the document-file response. A status of -1 shows a load-failure toast and finishes
     * the screen.
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        // Independently of the status check, a non-null fileurl opens AnnexTranscode with that url
        // and attachmentName as the title.
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent i = new Intent(this, AnnexTranscode.class);
            i.putExtra("url", newUrl);
            i.putExtra("title", attachmentName);
            startActivity(i);
        }
    }

    /**
     * Written on getData's worker thread and read in onData on the UI thread; it stays null when
     * the response reports no chain.
     */
    private JSONArray jsonArr = null;
}
