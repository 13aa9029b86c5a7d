/*
 * Multi-select page for events, opened from EventListActivity with the list type under
 * DATA_TYPE_KEY. It loads the tab's list from EventDataMgr, using multi-choose variants for the
 * unread and pending tabs. Check states set through select-all, clear-all or the adapter decide
 * what batch approve, reject and delete act on. Reject hands the list to
 * EventApprovalCommentActivity through its static dataList, and delete confirms in a dialog first.
 */
package com.renrirex.commerceonline.business.act.EventApproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.EventMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Event.EventDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Event;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 事件审批多选列表页面
 */
public class EventMultiChooseListActivity extends BussinessBaseMultiChooseListActivity
{

    @Override
    public String getWinTitle()
    {
        return "事件审批";
    }

    @Override
    protected void setViewsShow()
    {
        switch (listDateType)
        {
            case DATA_TYPE_UNTREATED:
                if (EventDetailActivity.approvalFlag == 0) {

                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initViewDataMgr()
    {
        Log.v("initViewDataMgr","初始化数据管理类");
        // The manager is created with purHandler, the same handler the list page uses.
        viewDataMgr = EventDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }

    @Override
    public void loadData()
    {
        dataList = ((EventDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void getShowData()
    {
        initViewDataMgr();
        switch (listDateType)
        {
            case DATA_TYPE_TOREAD: // 未读列表
                // The unread and pending tabs use the manager's multi-choose lists, while the
                // treated tab reuses the plain treated list.
                dataList = ((EventDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((EventDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED: // 待审批列表
                dataList = ((EventDataMgr) viewDataMgr).getUntreatListMultiChoose();
                break;
            default:
                break;
        }
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViews()
    {
        // The adapter gets this page, the current list and l, and has no row click listeners
        // attached here.
        dataListAdapter = new EventMultiChooseDataAdapter(this, dataList,l);
        if (lv_business != null)
        {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void doApproves()
    {
        // Nothing is sent unless at least one event is checked. The full list goes to doApproves.
        if (hasSelectedItem())
        {
            ((EventDataMgr) viewDataMgr).doApproves(dataList);
        }
        else
        {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects()
    {
        if (hasSelectedItem())
        {
            // The same list object is handed over, so the comment page sees which events are
            // checked.
            EventApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, EventApprovalCommentActivity.class);
            startActivity(intent);
        }
        else
        {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck()
    {
        for (int i = 0; i < dataList.size(); i++)
        {
            // Only events with can_operate equal to "1" are checked by select-all.
            if("1".equals(((Event)dataList.get(i)).getCan_operate()))
            {
                ((Event) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck()
    {
        for (int i = 0; i < dataList.size(); i++)
        {
            ((Event) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    /**
     * 是否有选中项
     */
    @Override
    public boolean hasSelectedItem()
    {
        for (int i = 0; i < dataList.size(); i++)
        {
            if (((Event) dataList.get(i)).CheckState())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除所有选中项
     */
    @Override
    protected void doDelete()
    {
        // A dialog asks for confirmation only when something is checked. Otherwise a toast asks
        // the user to select.
        if (hasSelectedItem())
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The whole list is passed to the manager. A false result shows the
                    // selected_item_is_deleteable message, but the list is reloaded either way.
                    boolean result = ((EventDataMgr) viewDataMgr).doDelete(dataList);
                    if (!result)
                    {
                        MyToast.showToast(EventMultiChooseListActivity.this, getResources()
                                .getString(R.string.selected_item_is_deleteable));
                    }

                    // After deleting, the page shows the treated list regardless of the tab it
                    // opened with.
                    dataList = ((EventDataMgr) viewDataMgr).getTreatedList();

                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        }
        else
        {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void saveLog()
    {

    }
}
