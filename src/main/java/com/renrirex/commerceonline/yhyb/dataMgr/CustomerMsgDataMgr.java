/*
 * Gives access to stored customer messages. It reads all stored messages through
 * CustomerMsgDBService and can seed the table with two fixed sample messages.
 */
package com.renrirex.commerceonline.yhyb.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.yhyb.entity.CustomerMsgInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomerMsgDataMgr {
    private CustomerMsgDBService dbService;
    private Context context;

    private CustomerMsgDataMgr(Context context) {
        this.context = context;
        dbService = CustomerMsgDBService.getInstance();
    }

    /**
     * The manager is not cached: each call builds a new one, but all of them share the same
     * database service singleton.
     */
    public static CustomerMsgDataMgr getInstance(Context context){
        return new CustomerMsgDataMgr(context);
    }



    /**
     * 得到客户消息业务数据
     *
     * @return
     */
    public List<CustomerMsgInfo> getCustomerInfoList() {
        // The empty where string adds no filter of its own.
        String where = "";
        return CustomerMsgDBService.getCustomerMsgInfoInfoList(where);
    }

    /**
     * 向数据表中插入数据
     */
    public void insertCustomerInfoToTable(){
        List<CustomerMsgInfo> locationInfos = new ArrayList<CustomerMsgInfo>();

        CustomerMsgInfo customerMsgInfo1 =  new CustomerMsgInfo();
        customerMsgInfo1.setMsgTitle("华岳邀请远航汽车初步审核和验收");
        customerMsgInfo1.setMsgContent("华岳邀请远航汽车初步审核和验收,走访人：张三、李四等，地点：上海，华岳加工中心");
        // The URL is set to an empty string rather than left null, so the reflective insert stores
        // a value for it.
        customerMsgInfo1.setMsgUrl("");
        customerMsgInfo1.setMsgTime("20150407");

        CustomerMsgInfo customerMsgInfo2 =  new CustomerMsgInfo();
        customerMsgInfo2.setMsgTitle("2015年竞争对手价格");
        customerMsgInfo2.setMsgContent("2015年武钢SPHD规格。。。。");
        customerMsgInfo2.setMsgUrl("");
        customerMsgInfo2.setMsgTime("20150407");

        locationInfos.add(customerMsgInfo1);
        locationInfos.add(customerMsgInfo2);

        // Each call passes both samples to the insert again, so repeated calls hand in the same
        // two rows each time.
        CustomerMsgDBService.insterCustomerMsgInfoTblInfo(locationInfos);
    }

}
