/*
 * Lets the user enter an approval comment in et_message and submits a rejection through
 * EventDataMgr. A list page can place its events in the static dataList before opening this page.
 * In that case every entry gets the comment through setShyj and all are rejected in one doRejects
 * call. When the list is empty, the single current event is rejected through dorejectBusiness with
 * the comment text.
 */
package com.renrirex.commerceonline.business.act.EventApproval;

import android.util.Log;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Event.EventDataMgr;

/**
 * 事件审批意见页面
 */
public class EventApprovalCommentActivity extends BaseApprovalCommentActivity
{
    /**
     * 驳回或拒绝事件审批
     */
    @Override
    public void doConfirm()
    {
        // A non-empty dataList selects the batch path, so whatever a list page assigned before
        // starting this page decides which reject call is made.
        if (dataList.size() != 0) // 批量
        {
            Log.e("测试", "我看看程序走了这一步没");
            for (int i = 0; i < dataList.size(); i++)
            {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((EventDataMgr) viewDataMgr).doRejects(dataList);
        }
        else
        // 单个
        {
            // The data manager is fetched again with this page and its doHandler before the single
            // reject. If the field is left blank, the comment sent is an empty string.
            initViewDataMgr();
            String shyjStr = et_message.getText().toString();
            ((EventDataMgr) viewDataMgr).dorejectBusiness(shyjStr);
        }
    }

    @Override
    public String getWinTitle()
    {
        return "事件审批处理";
    }

    @Override
    protected void initViewDataMgr()
    {
        viewDataMgr = EventDataMgr.initDataMgr(this, doHandler);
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
    protected void getParentParas()
    {

    }

    @Override
    protected void saveLog()
    {

    }

}
