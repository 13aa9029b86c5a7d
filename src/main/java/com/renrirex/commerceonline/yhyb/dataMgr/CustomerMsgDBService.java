/*
 * Stores customer messages in a local table whose columns are derived by reflection from the
 * declared fields of CustomerMsgInfo. TableFields builds the schema once, when that nested class
 * is first initialized, pairing every field name with the text type; createTable and checkTable
 * pass that schema to the base service. Inserts read each field through its getter, and queries
 * write each column back through its setter. For a row to round-trip, every declared field
 * therefore needs a matching String getter and setter.
 */
package com.renrirex.commerceonline.yhyb.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.BaseDBService;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.yhyb.entity.CustomerMsgInfo;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerMsgDBService extends BaseDBService {

    private CustomerMsgDBService() {
    }

    /**
     * Set on the first getInstance call and returned by every later call.
     */
    public static CustomerMsgDBService self = null;

    public static CustomerMsgDBService getInstance() {
        if (self == null)
            self = new CustomerMsgDBService();
        return self;
    }

    @Override
    public void createTable() {
        // Passes the reflective schema and the table name to BaseDBService, so adding a field to
        // CustomerMsgInfo adds a column to this table.
        createTable(CustomerMsgConstants.TableFields.TBL_CUSTOMERMSG_FIELDS, CustomerMsgConstants.Table.TABLE_CUSTOMERMSG);
    }

    @Override
    public void checkTable() {
        // Checks the table against that same schema and name.
        checkTable(CustomerMsgConstants.TableFields.TBL_CUSTOMERMSG_FIELDS, CustomerMsgConstants.Table.TABLE_CUSTOMERMSG);
    }

    /**
     * 插入客户消息数据
     * @param locationInfo
     */
    public static void insterCustomerMsgInfoTblInfo(List<CustomerMsgInfo> locationInfo){
        // A null list is skipped without error, and an empty list inserts nothing.
        if(locationInfo != null ){
            for(int i = 0; i<locationInfo.size(); i++){
                CustomerMsgInfo customerMsgInfo = locationInfo.get(i);
                // A fresh map for each message, keyed by field name, so each row holds only this
                // message's values.
                Map<String, String> fileds = new HashMap<String, String>();
                // 得到类对象
                Class userCla = (Class) customerMsgInfo.getClass();
               /* 得到类中的所有属性集合 */
                Field[] fs = userCla.getDeclaredFields();
                for(int j = 0; j < fs.length; j++){
                    Field f = fs[j];
                    f.setAccessible(true);   // 设置些属性是可以访问的
					/* 得到此属性的值 */
                    String objNmae = f.getName();
                    // The getter result is cast to String, so a getter that returns another type
                    // raises ClassCastException; nothing here catches it, so the remaining
                    // messages are not inserted.
                    String objValue = (String) Utils.invokeGetterMethod(customerMsgInfo, objNmae);
                    fileds.put(objNmae, objValue);
                }
                // One insert call per message, in list order.
                Location_DBHelper.getDBHelper().inster(CustomerMsgConstants.Table.TABLE_CUSTOMERMSG, fileds);
            }
        }
    }


    /**
     * 得到客户消息集合
     *
     * @param where
     * @return
     */
    public static ArrayList<CustomerMsgInfo> getCustomerMsgInfoInfoList(String where) {
        ArrayList<CustomerMsgInfo> dests = new ArrayList<CustomerMsgInfo>();
        String orderBy = "";
        // The columns are the field names in the same getDeclaredFields order used for the schema,
        // so the query asks for exactly the table's columns.
        ArrayList<String> columns = new ArrayList<String>();
        try {
            CustomerMsgInfo customerMsgInfo = CustomerMsgInfo.class.newInstance();
            Class userCla = (Class) customerMsgInfo.getClass();
            Field[] fs = userCla.getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                Field f = fs[i];
                f.setAccessible(true); // 设置些属性是可以访问的
                String fieldName = f.getName();
                columns.add(fieldName);
            }
            // The where clause is passed through unchanged, with null selection arguments and an
            // empty ordering string.
            ArrayList<Map<String, String>> results = Location_DBHelper.getDBHelper().query(CustomerMsgConstants.Table.TABLE_CUSTOMERMSG, columns, where, null, orderBy);
            // 遍历结果集
            for (int i = 0; i < results.size(); i++) {
                Map<String, String> resultInfo = results.get(i);
                CustomerMsgInfo info = new CustomerMsgInfo();
                Class userCla1 = (Class) info.getClass();
                /* 得到类中的所有属性集合 */
                Field[] fs1 = userCla1.getDeclaredFields();
                for (int j = 0; j < fs1.length; j++) {
                    Field f1 = fs1[j];
                    f1.setAccessible(true); // 设置些属性是可以访问的
                    String fieldName = f1.getName();
                    Log.i("fieldName", fieldName);
                    // 通过 setter 写入此属性的值
                    Class[] params = {String.class};
                    // A column missing from the row map yields null, which the setter receives as
                    // the field value.
                    Utils.invokeSetterMethod(info, fieldName, resultInfo.get(fieldName), params);
                }
                dests.add(info);
            }
        } catch (Exception e) {
            // Any failure, from newInstance to a setter call, is printed and swallowed, and the
            // method returns the messages built up to that point, possibly none.
            e.printStackTrace();
        }
        return dests;
    }


    public static class CustomerMsgConstants implements ImpDBConstants {

        public static class Table {
            /**
             * 客户消息表，用于存本地
             */
            public static final String TABLE_CUSTOMERMSG = "table_customermsg";
        }

        public static class TableFields {
            /**
             * Filled by the static block below with one {name, "text"} pair per declared field of
             * CustomerMsgInfo; for example, fields msgTitle and msgTime would give
             * {{"msgTitle","text"},{"msgTime","text"}}.
             */
            public static String[][] TBL_CUSTOMERMSG_FIELDS;
            static {
                CustomerMsgInfo customerMsgInfo = new CustomerMsgInfo();
                Class userCla = (Class) customerMsgInfo.getClass();
               /* 得到类中的所有属性集合 */
                Field[] fs = userCla.getDeclaredFields();
               /* 依次遍历类中属性 */
                String[][] TBL_CUSTOMERMSG_FIELDS = (String[][]) Array.newInstance(String.class, fs.length, 2);
                // The local array shadows the static field of the same name; the static field is
                // assigned only after the loop, at the end of the block.
                for (int i = 0; i < fs.length; i++) {
                    TBL_CUSTOMERMSG_FIELDS[i][0] = fs[i].getName();
                    TBL_CUSTOMERMSG_FIELDS[i][1] = "text";
                }
                TableFields.TBL_CUSTOMERMSG_FIELDS = TBL_CUSTOMERMSG_FIELDS;
            }

        }

    }

}
