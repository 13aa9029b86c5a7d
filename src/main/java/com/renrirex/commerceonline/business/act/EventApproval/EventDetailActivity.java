/*
 * Shows one event from EventDataMgr as a detail page. The event comes from the manager's current
 * event, and the rows are built from the event's parallel title array and index-keyed value map.
 * Phone values become tappable dial links. Approving goes straight to the data manager. Rejecting
 * opens EventApprovalCommentActivity to collect a comment. The header shows the application id and
 * a status label chosen by the event's send state.
 */
package com.renrirex.commerceonline.business.act.EventApproval;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Event.EventDataMgr;
import com.renrirex.commerceonline.business.entity.Event;

import java.util.Map;

/**
 * 事件审批详细页面
 */
public class EventDetailActivity extends BusinessBaseDetailActivity
{
    @Override
    public String getWinTitle()
    {
        return "事件审批";
    }

    /**
     * 请重写本方法，实例化数据管理类
     */
    @Override
    protected void initViewDataMgr()
    {
        viewDataMgr = EventDataMgr.initDataMgr(this, doHandler);
    }

    /**
     * 请重写本方法，获取跳转时带入的参数
     */
    @Override
    protected void getParentParas()
    {
        // businessInfo is read from the data manager, not from Intent extras. EventListActivity
        // starts this page with no extras after storing the tapped item on the manager.
        businessInfo = ((EventDataMgr) viewDataMgr).getCurrEvent();
    }

    @Override
    protected void saveLog()
    {

    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }

    @Override
    protected void getShowData()
    {

    }

    @Override
    protected void doApproveBusiness()
    {
        // The manager is fetched again for this page before the approve call.
        initViewDataMgr();
        ((EventDataMgr) viewDataMgr).doApproveBusiness();
    }

    @Override
    protected void dorejectBusiness()
    {
        // listActivity is reset so it holds only this page before the comment page opens. dataList
        // on the comment page is not set here, so that page takes its single-event path only if
        // the list is empty.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, EventApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getBusinessTitle()
    {
        return "事件审批";
    }

    @Override
    public int getBusinessType()
    {
        // The business type is the event's own flag, so it needs businessInfo to be loaded by
        // getParentParas first.
        return businessInfo.getFlag();
    }

    /**
     * 子项详细页面
     */
    @Override
    protected void showSubItemDetail()
    {
        Intent intent = new Intent(EventDetailActivity.this, EventSubActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem()
    {
        return false;
    }

    public void goBack(View v)
    {
        finish();
    }

    @Override
    protected   void makeBaseInfoView()
    {
        String[] tempStrings = businessInfo.getBaseInfoTitles();
        Map<Integer, String> tempMap = businessInfo.getBaseInfoMap();
        // With no titles or no values, the section is skipped and nothing is added to
        // info_layout_container.
        if (tempStrings == null || tempStrings.length == 0 || tempMap == null || tempMap.size() == 0)
        {
            return;
        }
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout,
                null);
        // The loop runs over the map's size while also indexing tempStrings. The map is read with
        // integer keys 0 to size-1, and the titles array must be at least that long.
        for (int i = 0; i < tempMap.size(); i++)
        { // 处理基本信息的每项信息
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item1, null);
            // Only the first row keeps the title_layout header, so the rows appear under one
            // heading.
            if (i != 0)
            {
                businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            // 基本信息标题部分
            text_name.setText(tempStrings[i]);

            // The event-level row gets an icon: the value "普通" gets the yellow drawable, and any
            // other value gets the red one.
            if (tempStrings[i].equals("事件等级"))
            {
                text_info.setText(tempMap.get(Integer.valueOf(i)));
                if (tempMap.get(Integer.valueOf(i)).equals("普通"))
                {
                    text_info.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.event_yellow), null, null, null);
                }
                else
                {
                    text_info.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.event_red), null, null, null);
                }
            }
            // 基本信息值的处理
            text_info.setText(tempMap.get(Integer.valueOf(i)));
            // Values carrying "tel:" are split on it. For example, "A tel:123" gives ["A ",
            // "123"], which is shown as "A" plus an underlined "123" that opens the dialer. "A
            // tel:" gives one part because split drops trailing empties, so only the name is
            // shown. "tel:" alone gives no parts, and two markers give three parts; both of these
            // show an empty string.
            if(tempMap.get(i) !=null &&tempMap.get(i).contains("tel:")){
                String ss = tempMap.get(i).split("tel:").length ==2? tempMap.get(i).split("tel:")[1]: "";
                if(tempMap.get(i).split("tel:").length ==2){
                    String name = tempMap.get(i).split("tel:")[0];
                    // The literal text "null" after the marker is treated as no number, so only
                    // the name appears and no click listener is set.
                    if ("null".equals(ss)){
                        text_info.setText( name);
                    }
                    else {
                        text_info.setText(Html.fromHtml(name+"&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>" + ss+"</u>"));
                        //点击电话号码拨打电话
                        String telephone = ss;
                        text_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent phoneintent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + telephone));
                                startActivity(phoneintent);
                            }
                        });
                    }
                }
                else if(tempMap.get(i).split("tel:").length == 1){
                    String name = tempMap.get(i).split("tel:")[0];
                    text_info.setText( name);
                }
                else {
                    text_info.setText("");
                }
            }

            // The last row is found by the title count, not the map size. It swaps the short
            // divider for a full-width line.
            if (i == tempStrings.length - 1)
            {
                businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
                businessinfo_item.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        // All rows are gathered in one inflated layout, which is added to the container once.
        info_layout_container.addView(businessinfo_item_layout);
    }

    protected   void makeInfoView()
    {

    }

    @Override
    public void makeOtherView()
    {
        // Order of sections: the line view, then makeInfoView (empty here), then whatever the base
        // class adds.
        makeLineView();
        makeInfoView();
        super.makeOtherView();
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2)
    {
        final Event curEvent = ((EventDataMgr) viewDataMgr).getCurrEvent();
        tv_top_value1.setText(curEvent.getApply_id());
        // Send state "py" shows the next status name and "fy" shows the refuse status. Any other
        // state shows the event's status description, or clears the label if there is none.
        if ("py".equals(curEvent.getSendState()))
        {
            tv_top_value2.setText("(" + curEvent.getNext_status_name() + ")");
        }
        else if ("fy".equals(curEvent.getSendState()))
        {
            tv_top_value2.setText("(" + curEvent.getRefuse_status() + ")");
        }
        else
        {
            if(!TextUtils.isEmpty(curEvent.getEvent_status_desc()))
            {
                tv_top_value2.setText("(" + curEvent.getEvent_status_desc() + ")");
            }
            else
            {
                tv_top_value2.setText("");
            }
        }

    }
}
