/*
 * Abstract base for an approval detail screen. findViews looks up the shared widgets and then
 * builds the page content in a fixed order: a base info block, a spacer, a detail info block, then
 * any extra view a subclass adds; every builder reads businessInfo, which must be set before
 * findViews runs. setViews connects the approve, reject, sub-item and back buttons to abstract
 * hooks. setViewsShow hides the approval controls for some business types or for items that cannot
 * be operated on. doHandler turns result message codes into toasts, progress-dialog changes and,
 * for most outcomes, closing the screen.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.Map;

public abstract class PricingBaseDetailActivity extends ComBaseActivity {
    //视图界面元素
    public static int approvalFlag = 0;
    protected LinearLayout info_layout_container;
    protected LinearLayout businessinfo_item_layout;
    protected LinearLayout businessinfo_item;
    protected LinearLayout title_layout;
    protected TextView tv_top_value1;
    protected TextView tv_top_value2;
    protected TextView nextline_info;
    protected TextView title;
    protected Button btn_back;
    protected TextView businessName;
    protected ImageView btn_approve;
    protected ImageView btn_reject;
    protected Button btn_subitem;
    protected LinearLayout ll_sp;
    protected TextView text_name;
    protected TextView text_info;
    public ImageView iv_vline;
    //业务对象
    protected BusinessBaseInfo businessInfo;

    @Override
    protected void findViews() {
        // info_layout_container must exist, because the builders below add views to it without a
        // null check.
        info_layout_container = (LinearLayout) findViewById(R.id.info_layout_container);
        businessName = (TextView) findViewById(R.id.businessName);
        btn_subitem = (Button) findViewById(R.id.btn_right);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        iv_vline = (ImageView) findViewById(R.id.iv_decoration_vline);
        btn_back = (Button) findViewById(R.id.btn_back);
        ll_sp = (LinearLayout) findViewById(R.id.ll_sp);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        // The content builders run after the widget lookups and in display order; subclasses that
        // override them still run in this order.
        makeBaseInfoView();
        makeLineView();
        makeDetailInfoView();
        makeOtherView();
    }

    /**
     * 绑定监听事件，设置界面动态显示元素
     */
    @Override
    protected void setViews() {
        // Each button is optional in the layout; a missing one simply gets no listener.
        if (btn_reject != null) {
            btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dorejectBusiness();
                }
            });
        }
        if (btn_approve != null) {
            btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doApproveBusiness();
                }
            });
        }
        if (btn_subitem != null) {
            btn_subitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSubItemDetail();
                }
            });
        }
        if (btn_back != null) {
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
        // Called unconditionally, so subclasses receive both top TextViews even when either one is
        // null.
        setTopValue(tv_top_value1, tv_top_value2);
    }

    @Override
    protected void setViewsShow() {
        if (businessName != null) {
            businessName.setText(getBusinessTitle());
        }
        int flag = getBusinessType();
        Log.v("FLAG", "" + flag);
        // Types 53 and 54, or an item whose can_operate is "0", lose the approve and reject
        // buttons and ll_sp; here ll_sp and the can_operate value must be non-null.
        if (flag == 53 || flag == 54 || businessInfo.getCan_operate().equals("0")) {
            if (btn_approve != null) {
                btn_approve.setVisibility(View.GONE);
            }
            if (btn_reject != null) {
                btn_reject.setVisibility(View.GONE);
            }
            ll_sp.setVisibility(View.GONE);

        }
        // Here btn_subitem must be non-null. INVISIBLE keeps the button's layout space, while GONE
        // would remove it.
        if (isHasBtn_subitem()) {
            btn_subitem.setVisibility(View.VISIBLE);
        } else {
            btn_subitem.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_businessinfo;
    }

    public abstract String getBusinessTitle();

    public abstract int getBusinessType();

    /**
     * 根据具体业务显示/隐藏子项按钮
     */
    public abstract boolean isHasBtn_subitem();
    protected abstract void dorejectBusiness();
    protected abstract void doApproveBusiness();
    protected abstract void showSubItemDetail();
    public abstract void setTopValue(TextView value1, TextView value2);
    /**
     * Rows come from getBaseInfoTitles and getBaseInfoMap; nothing is built if either one is null
     * or empty.
     */
    protected void makeBaseInfoView() {
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null ||
                baseInfoDataMap.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(PricingBaseDetailActivity.this).inflate(R.layout.businessinfo_item_layout, null);
        // The loop runs over the map size but indexes the titles array, so the titles need at
        // least as many entries as the map. Map keys are read as 0..n-1, and a missing key gives a
        // null value and an empty row.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(PricingBaseDetailActivity.this).inflate(R.layout.businessinfo_item, null);
            // Only the first row shows the block header.
            if (i != 0) {
                businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            // A value such as "Name tel:123" is split on "tel:". Two parts give a name plus a
            // tappable number, but a number of "null" shows only the name. One part, as with a
            // trailing "tel:", shows the name, and more parts clear the text.
            if (baseInfoDataMap.get(i) != null && baseInfoDataMap.get(i).contains("tel:")) {
                String values[] = baseInfoDataMap.get(i).split("tel:");
                if (values.length == 2) {
                    final String name = values[0];
                    final String tel = values[1];
                    if ("null".equals(tel)) {
                        text_info.setText(name);
                    } else {
                        text_info.setText(Html.fromHtml(name + "&nbsp;&nbsp;&nbsp;&nbsp;" + "<u color='blue'>" + tel + "</u>"));
                        text_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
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
            // The last row swaps its short divider for a full line that closes the block; if the
            // map is smaller than the titles array, this row is never reached.
            if (i == baseInfoTitles.length - 1) {
                businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
                businessinfo_item.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }

    /**
     * Unlike makeBaseInfoView, this loops over the titles, so missing map entries show as empty
     * text, and each value is wrapped by toHtmlLine at width 150.
     */
    protected void makeDetailInfoView() {
        String[] detailInfoTitles = businessInfo.getDetailInfoTitles();
        Map<Integer, String> detailInfoDataMap = businessInfo.getDetailInfoMap();
        if (detailInfoTitles == null || detailInfoTitles.length == 0 || detailInfoDataMap == null || detailInfoDataMap.size() == 0) {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(PricingBaseDetailActivity.this).inflate(R.layout.businessinfo_item_layout, null);
        for (int i = 0; i < detailInfoTitles.length; i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(PricingBaseDetailActivity.this).inflate(R.layout.businessinfo_item, null);
            if (i != 0) {
                businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            // Null values become empty strings first, because toHtmlLine calls length() on its
            // input.
            text_info.setText(Html.fromHtml(toHtmlLine(null == detailInfoDataMap.get(i) ? "" : detailInfoDataMap.get(i), 150)));
            if (i == detailInfoTitles.length - 1) {
                businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
                businessinfo_item.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }
            text_name.setText(detailInfoTitles[i]);
            businessinfo_item_layout.addView(businessinfo_item);
        }
        info_layout_container.addView(businessinfo_item_layout);
    }

    /**
     * Greedy wrap: characters are added one at a time to tempSb and measured with a new default
     * Paint, and once the width reaches lineWidth the chunk is emitted followed by <br/>. Example
     * with lineWidth 150: if the first 20 characters measure 152, they become one line and
     * measuring starts again at character 21. An empty src returns an empty string.
     */
    private static String toHtmlLine(String src, int lineWidth) {
        StringBuilder sb = new StringBuilder();
        StringBuffer tempSb = new StringBuffer();
        Paint p = new Paint();
        int cur = 0;
        while (src.length() > 0) {
            tempSb.append(src.charAt(cur));
            float width = p.measureText(tempSb.toString());
            if ((int) width >= lineWidth) {
                sb.append(tempSb.toString()).append("<br/>");
                tempSb = new StringBuffer();
            }
            cur++;
            // While characters remain, the loop continues; after the last one, any partial line is
            // appended without a trailing break.
            if (cur < src.length()) {
                continue;
            }
            if (tempSb.length() > 0) {
                sb.append(tempSb.toString());
            }
            break;
        }
        return sb.toString();
    }

    protected void makeLineView() {
        LinearLayout ll = new LinearLayout(PricingBaseDetailActivity.this);
        // An empty row 20 pixels tall that acts as a spacer between the base and detail blocks.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
        ll.setLayoutParams(lp);
        info_layout_container.addView(ll);
    }

    /**
     * Empty hook for subclasses; it runs from findViews and again when doHandler receives code
     * 1001.
     */
    public void makeOtherView() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity,
     * normally the main thread, so these cases run on the UI thread.
     */
    public Handler doHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Approve success and approve failure both close the screen after the toast.
                case 101:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.approve_sucess));
                    closeProgressDlg();
                    finish();
                    break;
                case 102:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.approve_fail));
                    closeProgressDlg();
                    finish();
                    break;
                case 1003:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.reject_ok));
                    closeProgressDlg();
                    finish();
                    break;
                // Reject failure closes the dialog but keeps the screen open.
                case 1004:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.reject_faile));
                    closeProgressDlg();
                    break;
                // A network error only shows a toast.
                case 1002:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.neterror));
                    break;
                // 1100 shows the progress dialog and 1101 closes it.
                case 1100: // loading...
                    showProgressDlg(getResources().getString(R.string.shenhe_approve));
                    break;
                case 1101:
                    closeProgressDlg();
                    break;
                case 1001:
                    makeOtherView();
                    break;
                // 2017 and 2019 finish the screen, while 2018 and 2020 keep it open.
                case 2017:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.web_approved));
                    closeProgressDlg();
                    finish();
                    break;
                case 2018:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.web_rejected));
                    closeProgressDlg();
                    break;
                case 2019:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.error_approve));
                    closeProgressDlg();
                    finish();
                    break;
                case 2020:
                    MyToast.showToast(PricingBaseDetailActivity.this, getResources().getString(R.string.error_reject));
                    closeProgressDlg();
                    break;
            }
        }
    };


}
