/*
 * Sends an approval with the typed opinion. When the shared dataList holds items, it writes the
 * opinion onto each one and hands the whole list to the data manager's batch approve. Otherwise it
 * initialises the data manager, sets the opinion on its current record from getP, and approves
 * that single record. The remaining lifecycle hooks are empty, and the orientation hook returns
 * false.
 */
package com.renrirex.commerceonline.business.act;

import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

public abstract class BaseApprovalPassOpinionActivity<BEAN extends BusinessBaseInfo,DATAMGR extends BaseApprovalDataMgr<BEAN>> extends BaseApprovalPassActivity
{
    @Override
    public void doConfirm()
    {
        if (dataList.size() != 0)
        {
            for (int i = 0; i < dataList.size(); i++)
            {
                BusinessBaseInfo b = dataList.get(i);
                b.setShyj(et_message.getText().toString());
            }
            ((BaseApprovalDataMgr)viewDataMgr).doApproves(dataList);
        }
        else
        {
            // The single-record path reads getP right after this call, so the manager has to be
            // initialised first.
            initViewDataMgr();
            String message = et_message.getText().toString();
            BusinessBaseInfo p1 = ((BaseApprovalDataMgr)viewDataMgr).getP();
            p1.setShyj(message);
            ((BaseApprovalDataMgr)viewDataMgr).doApproveBusiness();
        }
    }

    @Override
    protected void getParentParas()
    {

    }

    @Override
    protected void getShowData()
    {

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
}
