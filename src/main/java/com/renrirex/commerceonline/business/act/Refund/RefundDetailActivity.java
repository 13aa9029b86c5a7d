/*
 * Shows the detail screen of one refund, the one RefundDataMgr reports as current, and drives its
 * approve and reject actions. Approval goes straight to the data manager unless the refund is in
 * status 10, 11 or 12 and the customer has debt, unfinished contracts or unreceived receipts; in
 * that case a yes/no popup asks first. Rejection registers this screen in the shared listActivity
 * list and opens RefundApprovalCommentActivity. Extra sections are appended to
 * info_layout_container: attachment rows that fetch a converted file over a web service on a
 * background thread, and, for some segment numbers, two label/value blocks whose values can hold a
 * dialable phone number.
 */
package com.renrirex.commerceonline.business.act.Refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Refund.RefundDataMgr;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * businessInfo, viewDataMgr, info_layout_container and the row views reused below are inherited
 * fields.
 */
public class RefundDetailActivity extends BusinessBaseDetailActivity {
    @Override
    public String getWinTitle() {
        return "退款详细";
    }

    @Override
    protected void getParentParas() {
        // The cast holds because initViewDataMgr in this class only ever assigns a RefundDataMgr
        // to viewDataMgr.
        businessInfo = ((RefundDataMgr) viewDataMgr).getCurrRefund();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = RefundDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // Re-initialises so the current refund and the approve callbacks come from a manager bound
        // to this screen's doHandler.
        initViewDataMgr();
        Refund p = ((RefundDataMgr) viewDataMgr).getCurrRefund();
        // Statuses other than 10, 11 and 12 (the confirmation stages labelled in setTopValue) are
        // approved at once with no checks.
        if (!"10".equals(p.getShzt()) && !"11".equals(p.getShzt()) && !"12".equals(p.getShzt())) {//其他
            ((RefundDataMgr) viewDataMgr).doApproveBusiness();
        } else {
            // Counts arrive as strings, and only the exact text "0" counts as none, so a null or
            // "00" count also leads to the popup.
            if ("0".equals(p.getLackCount()) && "0".equals(p.getContractCount()) && "0".equals(p.getFactCount())) {
                ((RefundDataMgr) viewDataMgr).doApproveBusiness();
            } else {
                // The questions are joined in debt, contract, receipt order; e.g. lackCount "2",
                // contractCount "0", factCount "1" gives the debt question followed by the receipt
                // question.
                String contents = "";
                if (!"0".equals(p.getLackCount())) {
                    contents += "该客户存在欠款,是否执行确认?";
                }
                if (!"0".equals(p.getContractCount())) {
                    contents += "该客户存在未完成合同,是否执行确认?";
                }
                if (!"0".equals(p.getFactCount())) {
                    contents += "该客户存在未实收收条,是否执行确认?";
                }
                // Approval then waits for the popup's yes button.
                showPopupWindows(contents);
            }
        }
    }

    @Override
    protected void dorejectBusiness() {
        // Clearing the shared static list first leaves this detail screen as its only entry when
        // the comment screen opens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, RefundApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return getResources().getString(R.string.approveforrefund);
    }

    @Override
    public int getBusinessType() {
        // The business type comes from the refund's own flag, not from a constant.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(this, RefundSubActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }

    protected void makeInfoView() {

    }

    /**
     * Sections are added in order: info (empty here), the base class's sections, then the
     * attachments last.
     */
    public void makeOtherView() {
        makeInfoView();
        super.makeOtherView();
        makeFileView();
    }

    /**
     * Builds one row per attachment inside a fresh section layout, and returns without adding
     * anything when the refund has no attachments.
     */
    private void makeFileView() {
        List<EnClosure> enclosures = ((Refund) businessInfo).getEnclosures();
        if (enclosures == null || enclosures.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
        businessinfo_item_layout.setPadding(0, 0, 0, 20);
        for (int i = 0; i < enclosures.size(); i++) {
            final EnClosure enClosure = enclosures.get(i);
            View layoutItem = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, null);
            final TextView _attachmentName = (TextView) layoutItem.findViewById(R.id.tv_attachment_name);
            final View _attachmentLine = layoutItem.findViewById(R.id.iv_attachment_line);
            // The divider is hidden on the last row only.
            if (i == enclosures.size() - 1) {
                _attachmentLine.setVisibility(View.GONE);
            }
            _attachmentName.setText(enClosure.getAttachmentName());
            String url = enClosure.getAttachmentUrl();
            // attachmentName is one shared field that each loop pass overwrites, so the name is
            // also stored as the row's tag for the click handler to read back.
            attachmentName = enClosure.getAttachmentName();
            // Strips the last extension only; e.g. "report.v2.pdf" becomes "report.v2", and a name
            // with no dot is kept whole.
            if (attachmentName.lastIndexOf(".") >= 0) {
                attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            }
            _attachmentName.setTag(attachmentName);
            enClosure.getAttachmentType();
            // Only attachments the entity reports as convertible get a click handler; the others
            // are listed but do nothing when tapped.
            if (enClosure.canParase2Html()) {
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Restores the clicked row's own name, because the shared field holds
                        // whatever the last built row set.
                        attachmentName = _attachmentName.getTag().toString();
                        // The blocking web service call runs on a new thread for each click.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                    String method = "LoadFile";
                                    String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                                    // The attachment's URL is sent as filePath inside a JSON
                                    // string, passed as the single urlJson parameter.
                                    JSONObject strUrl = new JSONObject();
                                    strUrl.put("filePath", url);
                                    List<String[]> list = new ArrayList<String[]>();
                                    list.add(new String[]{"urlJson", strUrl.toString()});
                                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                                    JSONObject json = new JSONObject(obj);
                                    String filePath = json.getString("filePath");
                                    String status = json.getString("status");

                                    // Only status "1" is handled; with it, an empty filePath shows
                                    // the server's msg instead of opening the viewer, and any
                                    // other status does nothing.
                                    if ("1".equals(status)) {
                                        if (filePath.length() > 0) {
                                            // The viewer gets the returned path and the stripped
                                            // attachment name as its title.
                                            Intent intent = new Intent(RefundDetailActivity.this,
                                                    AnnexTranscode.class);
                                            intent.putExtra("url", filePath);
                                            intent.putExtra("title", attachmentName);
                                            startActivity(intent);
                                        } else {
                                            String msg=json.getString("msg");
                                            MyToast.showToast(context,msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A reply that can't be parsed as the expected JSON ends in a
                                    // load-failed toast.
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

    /**
     * The popup's views are kept in fields because showPopupWindows builds them and its listeners
     * use them; each call replaces them.
     */
    private View view;
    private TextView did_edittext;
    private TextView title_pop;
    private Button confirm_btn;
    private Button cancel_btn;
    private PopupWindow popupWindows;
    /**
     * Shared by all attachment rows; it is reset from the clicked row's tag before each download.
     */
    private String attachmentName;

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Builds the middle label/value block from the refund's title array and its map keyed by row
     * index, pairing both by index i. It returns early if either is null or empty, and shows the
     * section title on the first row only.
     */
    protected void makeZhongView(Refund r) {
        String[] baseInfoTitles = r.getZhongTitle();
        Map<Integer, String> baseInfoDataMap = r.getZhongMap();
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null
                || baseInfoDataMap.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,
                null);
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
            if (i != 0) {
                businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));

            // A value of the form name + "tel:" + number is split on that marker; e.g. "Sales
            // tel:12345" gives the name "Sales " and an underlined, tappable number.
            if ((baseInfoDataMap.get(i) != null) && (baseInfoDataMap.get(i).contains("tel:"))) {
                String[] values = baseInfoDataMap.get(i).split("tel:");
                if (values.length == 2) {
                    String name = values[0];
                    final String telephone = values[1];
                    // A literal "null" after the marker shows the name alone.
                    if ("null".equals(telephone)) {
                        text_info.setText(name);
                    } else {
                        text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone
                                + "</u>"));
                        text_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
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

            // The row at the last title index swaps the short divider for the full line.
            if (i == baseInfoTitles.length - 1) {
                businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
                businessinfo_item.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);

    }

    /**
     * Same construction as makeZhongView, for the bottom block's titles and map, including the
     * phone-number handling.
     */
    protected void makeDiView(Refund r) {
        String[] baseInfoTitles = r.getDiBuTitle();
        Map<Integer, String> baseInfoDataMap = r.getDiBuMap();
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null
                || baseInfoDataMap.size() == 0) {
            return;
        }

        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,
                null);
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
            if (i != 0) {
                businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
            text_name = (TextView)businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));

            if ((baseInfoDataMap.get(i) != null) && (baseInfoDataMap.get(i).contains("tel:"))) {
                String[] values = baseInfoDataMap.get(i).split("tel:");
                if (values.length == 2) {
                    String name = values[0];
                    final String telephone = values[1];
                    if ("null".equals(telephone)) {
                        text_info.setText(name);
                    } else {
                        text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + telephone
                                + "</u>"));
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
            if (i == baseInfoTitles.length - 1) {
                businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
                businessinfo_item.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }

    /**
     * For segment 00146, the second value shows the review state: "fy" shows rejected, "py" shows
     * confirmed or reviewed, and anything else shows the pending stage by shzt. Other segments
     * show company and department, and only 00107 also gets the two extra blocks.
     */
    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        if ("00146".equals(Utils.getSeg_no())) {
            Refund p = ((RefundDataMgr) viewDataMgr).getCurrRefund();
            tv_top_value1.setText(p.getmApplicationId());
            if ("fy".equals(p.getSendState())) {
                tv_top_value2.setText("已否定");
            } else if ("py".equals(p.getSendState())) {
                if ("00146".equals(Utils.getSeg_no())) {
                    // e.g. sendState "py" with shzt "11" shows 已确认, while with shzt "20" it shows
                    // 已审核.
                    if ("10".equals(p.getShzt()) || "11".equals(p.getShzt()) || "12".equals(p.getShzt())) {//上一节点待确认为已确认,之后节点为已审核
                        tv_top_value2.setText("已确认");
                    } else {
                        tv_top_value2.setText("已审核");
                    }
                } else {
                    tv_top_value2.setText("已审核");
                }
            } else {
                // Codes 10, 11 and 12 show pending business, marketing and storage-and-transport
                // confirmation.
                if ("10".equals(p.getShzt())) {
                    tv_top_value2.setText("待业务确认");
                } else if ("11".equals(p.getShzt())) {
                    tv_top_value2.setText("待营销确认");
                } else if ("12".equals(p.getShzt())) {
                    tv_top_value2.setText("待储运确认");
                } else {
                    // Statuses outside 10–12 fall back to the future_status text carried by the
                    // refund.
                    tv_top_value2.setText(p.getFuture_status());
                }
            }

            // The middle block, a divider line and the bottom block are appended after the top
            // values, in that order.
            makeZhongView(p);
            makeLineView();
            makeDiView(p);
        } else {
            Refund r = ((RefundDataMgr) viewDataMgr).getCurrRefund();
            String company = r.getmCompany();
            String dept = r.getmDept_name();
            tv_top_value1.setText(r.getmApplicationId());
            // e.g. company "A" with dept "Sales" shows "A(Sales)"; a null or empty dept shows the
            // company alone.
            if (!TextUtils.isEmpty(dept)) {
                tv_top_value2.setText(company + "(" + dept + ")");
            } else {
                tv_top_value2.setText(company);
            }
            if (Utils.getSeg_no().equals("00107")) {
                makeZhongView(r);
                makeLineView();
                makeDiView(r);
            }
        }
    }

    /**
     * Builds a yes/no popup from customer_dows with its extra area and title hidden, showing msg
     * as the question. Yes approves through the data manager and then dismisses; No only
     * dismisses, leaving the refund unapproved.
     */
    private void showPopupWindows(String msg) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.customer_dows, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        ll.setVisibility(View.GONE);
        title_pop = (TextView)view.findViewById(R.id.title_pop);
        title_pop.setVisibility(View.GONE);
        title_pop.setText("提示");
        did_edittext = (TextView) view.findViewById(R.id.did_edittext);
        did_edittext.setText(msg);
        confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        confirm_btn.setText("是");
        cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        cancel_btn.setText("否");
        //获取屏幕的宽高
        WindowManager windowMangaManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);

        // Sized to the full screen width and height read above.
        popupWindows = new PopupWindow(view, width, height);
        // 使其聚集
        popupWindows.setFocusable(true);
        // 设置允许在外点击消失
        popupWindows.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int i = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindows.getWidth() / 2;
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RefundDataMgr) viewDataMgr).doApproveBusiness();
                popupWindows.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
    }
}
