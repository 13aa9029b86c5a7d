/*
 * Detail screen for one dealer whitelist application, taken from CustApplyDepositDataMgr's current
 * record rather than from the Intent. makeBaseInfoView hides the approve and reject controls when
 * CustApplyDepositListActivity.listApprovalFlag is 0, adds an editable validity period for one
 * fixed user id, and then lists the record's title and value rows. makeOtherView and makeInfoView
 * then append attachment rows. The validity dates are kept as yyyyMMdd strings and go out both on
 * approve, through doApproveBusiness, and on reject, through the Intent to the comment screen.
 * Tapping a convertible attachment asks a web service for a viewable path on a new thread and
 * opens the result in AnnexTranscode.
 */
package com.renrirex.commerceonline.business.act.custapply;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustApplyDepositDetailActivity extends BusinessBaseDetailActivity {

    CustApplyDeposit currentReleaseDeposit;

    /**
     * Holds whichever date TextView was tapped last; startTimePicker reads its text and writes the
     * picked date back into it.
     */
    TextView validEndTimeTextView;
    /**
     * Both dates stay empty unless makeBaseInfoView fills them for the matching user, so other
     * users approve and reject with empty dates.
     */
    private String validStartTime = "";
    private String validEndTime = "";
    /**
     * format is the on-screen yyyy-MM-dd form and format2 the yyyyMMdd form sent to the data
     * manager.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
    /**
     * Shared by all attachment rows, so each click handler reloads it from its own row's tag
     * before use.
     */
    private String attachmentName;

    @Override
    public String getWinTitle() {
        // Besides returning the title, this relabels the title bar's right-hand button.
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("子项");
        return "经销商白名单审批详情";
    }

    @Override
    protected void getParentParas() {
        // The record comes from the data manager, so viewDataMgr must already be initialised when
        // this runs.
        businessInfo = ((CustApplyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CustApplyDepositDataMgr.initDataMgr(CustApplyDepositDetailActivity.this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // Re-creates the manager with this screen's handler, then approves with the yyyyMMdd
        // validity dates.
        initViewDataMgr();
        ((CustApplyDepositDataMgr) viewDataMgr).doApproveBusiness(validStartTime, validEndTime);
        dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:" + ((CustApplyDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
    }

    @Override
    protected void dorejectBusiness() {
        // The comment screen's static activity list is reset to hold only this screen, and the
        // dates travel as extras for its getParentParas.
        BaseApprovalCommentActivity.listActivity.clear();

        BaseApprovalCommentActivity.listActivity.add(CustApplyDepositDetailActivity.this);
        Intent intent = new Intent(this, CustApplyDepositApprovalCommentActivity.class);
        intent.putExtra("validStartTime", validStartTime);
        intent.putExtra("validEndTime", validEndTime);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // The business type is the flag carried by the current record.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(this, CustApplyDepositSubActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    private void startTimePicker(String flag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, flag);
        Calendar calendar = Calendar.getInstance();
        // For a current year Y the picker allows Y-5 through Y+5.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        String des = validEndTimeTextView.getText().toString();
        // The picker opens on the date already shown; text that doesn't parse as yyyy-MM-dd only
        // prints a stack trace and the picker keeps its default time.
        try {
            Date reslutTime = format.parse(des);
            pvTime.setTime(reslutTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String flag) {
                // A pick updates both the visible yyyy-MM-dd text and the yyyyMMdd value sent on
                // approve or reject; validStartTime is never changed here.
                validEndTimeTextView.setText(formatTime(date));
                validEndTime = format2.format(date);
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    @Override
    protected void makeBaseInfoView() {
        // Each control is null-checked before being hidden.
        if (CustApplyDepositListActivity.listApprovalFlag == 0) {
            if (btn_approve != null)
                btn_approve.setVisibility(View.GONE);
            if (btn_reject != null)
                btn_reject.setVisibility(View.GONE);
            if (ll_sp != null)
                ll_sp.setVisibility(View.GONE);
        }

        // only this user may edit the validity period
        String status = Utils.getUserId(this);
        if (status.equals("123456")) {
            LinearLayout validLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_cust_apply_details, null);
            TextView validStartTimeTv = (TextView) validLayout.findViewById(R.id.validStartTime);
            TextView validEndTimeTv = (TextView) validLayout.findViewById(R.id.validEndTime);
            Calendar c = Calendar.getInstance();
            Date today = new Date();
            c.setTime(today);
            // The default period runs from today to 15 days later; Calendar.add rolls into the
            // next month, so a start on the 20th of a 31-day month ends on the 4th.
            c.add(Calendar.DAY_OF_MONTH, 15);
            validStartTimeTv.setText(formatTime(today));
            validEndTimeTv.setText(formatTime(c.getTime()));
            validStartTime = format2.format(today);
            validEndTime = format2.format(c.getTime());
            // Only the end date can be edited; the start date stays at today.
            validEndTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validEndTimeTextView = (TextView) view;
                    startTimePicker("");
                }
            });
            info_layout_container.addView(validLayout);

            makeLineView();
        }
        String[] tempTitle = businessInfo.getBaseInfoTitles();
        Map<Integer, String> tempMap = businessInfo.getBaseInfoMap();

        // Rows are built only when both the titles and the value map are present and non-empty.
        if (tempTitle != null && tempTitle.length != 0 && tempMap != null && tempMap.size() != 0) {
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
            // The loop runs over the map's size but indexes the title array, so there must be at
            // least as many titles as entries, and values are looked up by integer key i.
            for (int i = 0; i < tempMap.size(); i++) {
                // A remark row uses its own layout; every other row uses the standard item layout.
                if (tempTitle[i].equals("备注"))
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
                else
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
                // Only the first row keeps its title header.
                if (i != 0) {
                    ((LinearLayout) businessinfo_item.findViewById(R.id.title_layout)).setVisibility(View.GONE);
                }

                text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
                text_name.setText(tempTitle[i]);
                text_info.setText(tempMap.get(i));

                // The divider is hidden on the row whose index is the last title, which is the
                // final row when titles and map have equal length.
                if (i == tempTitle.length - 1) {
                    ((ImageView) businessinfo_item.findViewById(R.id.line_imageview)).setVisibility(View.INVISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);
            }
            info_layout_container.addView(businessinfo_item_layout);
        }
    }

    @Override
    public void makeOtherView() {

        CustApplyDeposit deposit = (CustApplyDeposit) businessInfo;
        List<EnClosure> enclosures = deposit.getEnclosures();
        // The heading appears only when attachments exist, but the separator and makeInfoView run
        // either way.
        if (enclosures != null && enclosures.size() > 0) {
            TextView text = new TextView(context);
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            text.setText("附件：");
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(Color.parseColor("#000000"));
            final float scale = getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding: at density 2.0, 14 dp gives (int) 28.5 = 28 px
            // and 5 dp gives (int) 10.5 = 10 px.
            text.setPadding((int) (14 * scale + 0.5), (int) (5 * scale + 0.5), 0, (int) (5 * scale + 0.5));
            text.setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
            info_layout_container.addView(text);
        }
        makeLineView();
        makeInfoView();
    }

    protected void makeInfoView() {
        CustApplyDeposit deposit = (CustApplyDeposit) businessInfo;
        List<EnClosure> enclosures = deposit.getEnclosures();
        if (enclosures != null && enclosures.size() != 0) {
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
            businessinfo_item_layout.setPadding(0, 0, 0, 20);
            for (int i = 0; i < enclosures.size(); i++) {
                final EnClosure enClosure = enclosures.get(i);
                final View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
                final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
                View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
                if (i == enclosures.size() - 1) {
                    _attachmentLine.setVisibility(View.GONE);
                }

                // The visible label is the file name, while the tag below holds the attachment
                // name without its extension.
                String s = enClosure.getFileName();


                _attachmentName.setText(s);
                final String url = enClosure.getAttachmentUrl();
                attachmentName = enClosure.getAttachmentName();
                // Cuts at the last dot, so a name like report.v2.pdf becomes report.v2; a name
                // with no dot stays whole.
                if (attachmentName.lastIndexOf(".") >= 0)
                    attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
                // The tag keeps this row's name, because the shared attachmentName field is
                // overwritten by later rows.
                _attachmentName.setTag(attachmentName);

                enClosure.getAttachmentType();
                // Only attachments that canParase2Html accepts get a click handler; the rest are
                // shown without one.
                if (enClosure.canParase2Html()) {
                    layoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            attachmentName = _attachmentName.getTag().toString();
                            // The web service call runs on a new thread instead of the UI thread.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        String nameSpace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                        String methodName = "LoadFile";
                                        String endPoint = "http://services.example/hzsm//ws/AxisService?wsdl";
                                        JSONObject object = new JSONObject();
                                        object.put("filePath", url);
                                        List<String[]> params = new ArrayList<String[]>();
                                        // The attachment URL is wrapped as a JSON object under
                                        // filePath and sent as the single urlJson parameter of
                                        // LoadFile.
                                        params.add(new String[]{"urlJson", object.toString()});
                                        String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace, params, endPoint);
                                        JSONObject json = new JSONObject(result);
                                        String URLResult = json.getString("filePath");
                                        String status = json.getString("status");
                                        // The viewer opens only for status "1" with a non-empty
                                        // filePath; status "1" with an empty path shows the
                                        // service's msg, and any other status does nothing.
                                        if ("1".equals(status)) {
                                            if (URLResult.length() > 0) {
                                                Intent intent = new Intent(CustApplyDepositDetailActivity.this, AnnexTranscode.class);
                                                intent.putExtra("url", URLResult);
                                                intent.putExtra("title", attachmentName);

                                                startActivity(intent);
                                            } else {
                                                String msg = json.getString("msg");
                                                MyToast.showToast(context, msg);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // Reached when the reply is not JSON or lacks the filePath
                                        // or status key, since getString throws for a missing key.
                                        e.printStackTrace();
                                        MyToast.showToast(context, "加载失败！");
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
    }

    public String formatTime(Date date) {
        String dateStr = format.format(date);
        return dateStr;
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
        CustApplyDepositDataMgr dataMgr = (CustApplyDepositDataMgr) viewDataMgr;
        // Caches the current record, then shows its application id and future status in the two
        // header fields.
        currentReleaseDeposit = dataMgr.getCurrReleaseDeposit();
        tv_top_value1.setText(currentReleaseDeposit.getApply_id());
        tv_top_value2.setText(currentReleaseDeposit.getFuture_status());
    }
}
