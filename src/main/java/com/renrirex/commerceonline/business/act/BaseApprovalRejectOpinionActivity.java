/*
 * Sends a rejection with the typed opinion. When the shared dataList holds items, the opinion is
 * written onto each one and the list goes to the data manager's batch reject. Otherwise the data
 * manager is initialised and the opinion text is passed directly as the argument of the
 * single-record reject, not set on a record. The other hooks are empty.
 */
package com.renrirex.commerceonline.business.act;

import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

public abstract class BaseApprovalRejectOpinionActivity<BEAN extends BusinessBaseInfo,DATAMGR extends BaseApprovalDataMgr<BEAN>> extends BaseApprovalCommentActivity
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
            ((BaseApprovalDataMgr)viewDataMgr).doRejects(dataList);
        }
        else
        {
            initViewDataMgr();
            String message = et_message.getText().toString();
            ((BaseApprovalDataMgr)viewDataMgr).dorejectBusiness(message);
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
