/*
 * Lists events from EventDataMgr for one tab chosen by listDateType: unread, pending approval or
 * treated. Each tap, row button or long press first records the chosen item on the shared data
 * manager (application id, seg_no and the event itself). Detail, reject and delete actions then
 * use that stored item. Batch approve and reject work on the whole dataList, with the selection
 * kept as each Event's check state. The multi-choose page is opened with the current tab type as
 * an Intent extra.
 */
package com.renrirex.commerceonline.business.act.EventApproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.EventDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Event.EventDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Event;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 事件列表页面
 *
 */
public class EventListActivity extends BussinessBaseListActivity implements
        BaseListAdapter.OnListButtonClickListener
{

    @Override
    public String getWinTitle()
    {
        return "事件管理";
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
        Log.v("initViewDataMgr", "初始化数据管理类");
        // This list page passes purHandler to the manager, while the detail and comment pages pass
        // doHandler.
        viewDataMgr = EventDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }

    /**
     * 单个处理
     *
     * @param item
     */
    @Override
    public void doApprove(BusinessBaseInfo item)
    {
        ((EventDataMgr) viewDataMgr).setP((Event) item);
        ((EventDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((EventDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((EventDataMgr) viewDataMgr).doApproveBusiness();
    }

    /**
     * The item is selected the same way as for approval, and the reject itself is left to the
     * comment page. Unlike doRejects, this does not assign the comment page's static dataList.
     */
    @Override
    public void doReject(BusinessBaseInfo item)
    {
        ((EventDataMgr) viewDataMgr).setP((Event) item);
        ((EventDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((EventDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

        Intent intent = new Intent(this, EventApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item)
    {
        ((EventDataMgr) viewDataMgr).setP((Event) item);
        ((EventDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((EventDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((EventDataMgr) viewDataMgr).delete(item);
        // After a delete, the page always shows the treated list, whichever tab was open.
        dataList = ((EventDataMgr) viewDataMgr).getTreatedList();
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }
    /**
     * 多选处理
     */
    @Override
    public void multiCheck(View v)
    {
        // With nothing listed, only a toast appears and the multi-choose page is not opened.
        if (dataList.size() == 0)
        {
            MyToast.showToast(context, "可选项为空！");
        }
        else
        {
            Intent intent = new Intent(EventListActivity.this, EventMultiChooseListActivity.class);
            // The current tab is passed under DATA_TYPE_KEY. Any other list type opens the page
            // with no extra.
            switch (listDateType)
            {
                case DATA_TYPE_TOREAD: // 未读列表
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                case DATA_TYPE_TREATED://已处理
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                case DATA_TYPE_UNTREATED: // 待审批列表
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    @Override
    public void removeDoneApprove()
    {
        // Only the unread and pending tabs reload from the manager. The treated tab keeps its
        // current list.
        switch (listDateType)
        {
            case DATA_TYPE_TOREAD: // 未读列表
                dataList = ((EventDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED: // 待审批列表
                dataList = ((EventDataMgr) viewDataMgr).getUntreatList();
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
    protected void loadData()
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
        // The manager is fetched again before reading, and the list for the current tab is pushed
        // to the adapter if the adapter already exists.
        initViewDataMgr();
        switch (listDateType)
        {
            case DATA_TYPE_TOREAD: // 未读列表
                dataList = ((EventDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((EventDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED: // 待审批列表
                dataList = ((EventDataMgr) viewDataMgr).getUntreatList();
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
        // The adapter reports row button clicks back to this activity through
        // OnListButtonClickListener.
        dataListAdapter = new EventDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        if(lv_business != null)
        {
            lv_business.setAdapter(dataListAdapter);
            /**
             * 列表项点击事件
             */
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The item is stored on the manager before EventDetailActivity starts, because
                    // that page reads its event from the manager and not from the Intent.
                    BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    ((EventDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((EventDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((EventDataMgr) viewDataMgr).setP((Event) item);
                    Intent intent = new Intent(EventListActivity.this, EventDetailActivity.class);
                    startActivity(intent);
                }
            };

            /**
             * 长按点击事件删除列表项
             */
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // final so the dialog's click listener can reach the pressed item.
                    final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));

                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Deletion is keyed by application id, user id and seg_no. Only a true
                            // result removes the row locally; false leaves the list unchanged and
                            // shows a toast.
                            boolean result = ((EventDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
                            if (result) {
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            }
                            else
                            {
                                MyToast.showToast(EventListActivity.this, "该项处于未审批成功状态，不可删除！");
                            }

                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    return true;
                }
            };

            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void doApproves()
    {
        // The whole dataList is passed. Which items are acted on is carried by each Event's check
        // state.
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
            // The comment page receives this same list object through its static field, with an
            // unchecked cast, so the check states set here travel with it.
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
            // Select-all marks only events whose can_operate is "1". Other rows stay unchecked.
            if("1".equals(((Event)dataList.get(i)).getCan_operate()))
            {
                ((Event)dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck()
    {
        // Clear-all unchecks every event, including those select-all skipped.
        for (int i = 0; i < dataList.size(); i++)
        {
            ((Event)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    /**
     * 是否有选中项
     */
    @Override
    public boolean hasSelectedItem()
    {
        // Returns true at the first checked event. An empty list gives false.
        for (int i = 0; i < dataList.size(); i++)
        {
            if (((Event)dataList.get(i)).CheckState())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRefreshEvent()
    {
        // A refresh always shows the pending-approval list, whatever tab is current.
        dataList = ((EventDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void saveLog()
    {

    }
}
