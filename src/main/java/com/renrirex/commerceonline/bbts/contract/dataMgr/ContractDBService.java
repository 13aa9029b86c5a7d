/*
 * Manages the local table tbl_report_contract that caches contract report rows. It creates or
 * rebuilds the table from the column list in TableFileds and bulk-inserts ContractInfo lists
 * inside one transaction. It reads the rows back as grouped totals, detail objects and batch
 * numbers. All access goes through the shared Location_DBHelper instance, and the table has to
 * exist, which checkContractTbl ensures, before inserts or queries use it. isDownLoadAll compares
 * the stored TOT_RECORD value with the row count to decide whether a download is complete.
 */
package com.renrirex.commerceonline.bbts.contract.dataMgr;

import com.renrirex.commerceonline.bbts.contract.entity.ContractInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:合约本地数据库服务类
 */

public class ContractDBService extends ReportConstants {

    public static void creatContractTable() {//创建合约档表
        // Each row of TBL_REPORT_CONTRACT_FILEDS supplies its first entry as key and its second as
        // value; if a key repeats, only its last row survives because the map overwrites it.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < TableFileds.TBL_REPORT_CONTRACT_FILEDS.length; i++) {
            fileds.put(TableFileds.TBL_REPORT_CONTRACT_FILEDS[i][0], TableFileds.TBL_REPORT_CONTRACT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_contract",
                fileds);
    }

    /**
     * 创建合约档表
     */
    public static void creatContractTbl() {
        // Only forwards to creatContractTable, so both entry points build the same table.
        creatContractTable();
    }


    public static void checkContractTbl() {

        // If the stored definition differs from TableFileds, the table is dropped and recreated,
        // so every cached row is lost and must be fetched again.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_report_contract");
        if (!tblExist) {
            creatContractTbl();
        } else {
            //检查表是否更改
            boolean isChg = Location_DBHelper.checkTblChg("tbl_report_contract",
                    TableFileds.TBL_REPORT_CONTRACT_FILEDS);
            if (isChg) {
                Location_DBHelper.getDBHelper().dropTable("tbl_report_contract");
                creatContractTable();
            }
        }
    }

    public synchronized static void insterContractTabInfo(
            List<ContractInfo> ctlist) {
        // All inserts share one transaction that is committed after the loop; a null list still
        // begins and commits an empty transaction.
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();  //手动设置开始事务
        if (ctlist != null) {
            // 每插入一条即从列表中移除，下标保持为0
            for (int i = 0; i < ctlist.size(); ) {
                ContractInfo info = ctlist.get(i);
                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("CUSTOMER_ID", info.getCustomer_id());
                fileds.put("CUSTOMER_NAME", info.getCustomer_name());
                fileds.put("CONTRACT_ID", info.getContract_id());
                fileds.put("PRODUCT_TYPE_NAME", info.getProduct_type_name());
                fileds.put("PERIOD_DATE", info.getPeriod_date());
                fileds.put("SALE_DEPT_NO", info.getSale_dept_no());
                fileds.put("CONTRACT_WEIGHT", info.getContract_weight());
                fileds.put("CONTRACT_AMOUNT", info.getContract_amount());
                fileds.put("REPORT_TYPE", info.getReport_type());
                fileds.put("MODI_DATE", info.getModi_date());
                fileds.put("MODI_PERSON", info.getModi_person());
                fileds.put("SIGN_USER_ID", info.getSign_user_id());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("SEG_NAME", info.getSeg_name());
                fileds.put("CONTRACT_WEIGHT_TOT", info.getContract_weight_tot());
                fileds.put("CONTRACT_AMOUNT_TOT", info.getContract_amount_tot());
                // TOT_RECORD is stored with every row; isDownLoadAll later reads its maximum as
                // the expected row count.
                fileds.put("TOT_RECORD", info.getTot_record());

                Location_DBHelper.getDBHelper().inster("tbl_report_contract",
                        fileds);
                // Because each row is removed after insertion, the caller's list is empty on
                // return; e.g. a list of 3 runs with i=0 at sizes 3, 2 and 1 and stops at size 0.
                ctlist.remove(i);
            }
        }
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful(); // 设置事务处理成功.
        Location_DBHelper.getDBHelper().lct_Database.endTransaction(); // 结束事务.
    }

    /**
     * Same mapping and list-consuming loop as insterContractTabInfo. Both methods are static
     * synchronized on ContractDBService.class, so the two never run at the same time.
     */
    public synchronized static void insterContractTabInfo_service(
            List<ContractInfo> ctlist) {
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();  //手动设置开始事务
        if (ctlist != null) {
            // 每插入一条即从列表中移除，下标保持为0
            for (int i = 0; i < ctlist.size(); ) {
                ContractInfo info = ctlist.get(i);
                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("CUSTOMER_ID", info.getCustomer_id());
                fileds.put("CUSTOMER_NAME", info.getCustomer_name());
                fileds.put("CONTRACT_ID", info.getContract_id());
                fileds.put("PRODUCT_TYPE_NAME", info.getProduct_type_name());
                fileds.put("PERIOD_DATE", info.getPeriod_date());
                fileds.put("SALE_DEPT_NO", info.getSale_dept_no());
                fileds.put("CONTRACT_WEIGHT", info.getContract_weight());
                fileds.put("CONTRACT_AMOUNT", info.getContract_amount());
                fileds.put("REPORT_TYPE", info.getReport_type());
                fileds.put("MODI_DATE", info.getModi_date());
                fileds.put("MODI_PERSON", info.getModi_person());
                fileds.put("SIGN_USER_ID", info.getSign_user_id());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("SEG_NAME", info.getSeg_name());
                fileds.put("CONTRACT_WEIGHT_TOT", info.getContract_weight_tot());
                fileds.put("CONTRACT_AMOUNT_TOT", info.getContract_amount_tot());
                fileds.put("TOT_RECORD", info.getTot_record());

                Location_DBHelper.getDBHelper().inster("tbl_report_contract",
                        fileds);
                ctlist.remove(i);
            }
        }
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful(); // 设置事务处理成功.
        Location_DBHelper.getDBHelper().lct_Database.endTransaction(); // 结束事务.
    }

    /**
     * The where text is handed straight to the helper, and its boolean result is returned
     * unchanged.
     */
    public static boolean deleteContractTblInInfo(String where) {

        return Location_DBHelper.getDBHelper().delete("tbl_report_contract",
                where);
    }

    /**
     * 合约档统计信息合计
     */
    public static ArrayList<Map<String, String>> getContractBySum(String bat_no) {
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        columns.add("SEG_NAME");
        columns.add("SALE_DEPT_NO");
        columns.add("max(CONTRACT_AMOUNT_TOT)");
        columns.add("max(CONTRACT_WEIGHT_TOT)");
        // The where text carries the keyword itself plus the GROUP BY. For example, bat_no 12
        // gives " where BAT_NO='12' group by SEG_NAME,SALE_DEPT_NO ", one row per segment and
        // department with the largest stored totals in each.
        String where = " where BAT_NO='" + bat_no + "'"
                + " group by SEG_NAME,SALE_DEPT_NO ";

        result = Location_DBHelper.getDBHelper().query("tbl_report_contract",
                columns, where, null, orderBy);

        return result;
    }

    /**
     * 合约档单个统计信息明细
     *
     * @return
     */
    public static ArrayList<ContractInfo> getContractInfoList(
            String where) {
        ArrayList<ContractInfo> infoList = new ArrayList<ContractInfo>();
        // A null or empty condition returns an empty list instead of reading the whole table.
        if (where == null || "".equals(where)) {
            return infoList;
        }
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();

        // TOT_RECORD is not selected, so the returned objects leave tot_record unset.
        columns.add("SEG_NO");
        columns.add("SEG_NAME");
        columns.add("ACCSET_NO");
        columns.add("CUSTOMER_ID");
        columns.add("CUSTOMER_NAME");
        columns.add("CONTRACT_ID");
        columns.add("PRODUCT_TYPE_NAME");
        columns.add("PERIOD_DATE");
        columns.add("SALE_DEPT_NO");
        columns.add("CONTRACT_WEIGHT");
        columns.add("CONTRACT_AMOUNT");
        columns.add("BAT_NO");
        columns.add("MODI_DATE");
        columns.add("MODI_PERSON");
        columns.add("SIGN_USER_ID");
        columns.add("REPORT_TYPE");
        columns.add("CONTRACT_WEIGHT_TOT");
        columns.add("CONTRACT_AMOUNT_TOT");

        ArrayList<Map<String, String>> result = Location_DBHelper
                .getDBHelper().query(
                        "tbl_report_contract", columns, where, null,
                        orderBy);


        // If mapping a row fails, the error is printed and the rows built so far are returned.
        try {
            for (int i = 0; i < result.size(); i++) {
                ContractInfo info = new ContractInfo();
                Map<String, String> resultInfo = result.get(i);

                info.setAccset_no(resultInfo.get("ACCSET_NO"));
                info.setCustomer_id(resultInfo.get("CUSTOMER_ID"));
                info.setCustomer_name(resultInfo.get("CUSTOMER_NAME"));
                info.setContract_id(resultInfo.get("CONTRACT_ID"));
                info.setProduct_type_name(resultInfo.get("PRODUCT_TYPE_NAME"));
                info.setPeriod_date(resultInfo.get("PERIOD_DATE"));
                info.setSale_dept_no(resultInfo.get("SALE_DEPT_NO"));
                info.setContract_weight(resultInfo.get("CONTRACT_WEIGHT"));
                info.setContract_amount(resultInfo.get("CONTRACT_AMOUNT"));
                info.setBat_no(resultInfo.get("BAT_NO"));
                info.setModi_date(resultInfo.get("MODI_DATE"));
                info.setModi_person(resultInfo.get("MODI_PERSON"));
                info.setSign_user_id(resultInfo.get("SIGN_USER_ID"));
                info.setReport_type(resultInfo.get("REPORT_TYPE"));
                info.setSeg_no(resultInfo.get("SEG_NO"));
                info.setSeg_name(resultInfo.get("SEG_NAME"));
                info.setContract_amount_tot(resultInfo
                        .get("CONTRACT_AMOUNT_TOT"));
                info.setContract_weight_tot(resultInfo
                        .get("CONTRACT_WEIGHT_TOT"));
                infoList.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infoList;
    }


    // 报表信息MaxBat_no
    public static ContractInfo getMaxBatNo(String where) {
        ContractInfo info = new ContractInfo();
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        // Aliasing the aggregate lets the value be read back under the key BAT_NO.
        columns.add("MAX(BAT_NO) AS BAT_NO");
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_contract",
                columns, where, null, orderBy);
        // On an empty table the MAX query still returns one row whose value is null; that case is
        // turned into "0", the same as a missing result.
        if (result != null && result.size() == 1) {
            Map<String, String> resultInfo = result.get(0);
            if (resultInfo.get("BAT_NO") == null) {
                info.setBat_no("0");
            } else {
                info.setBat_no(resultInfo.get("BAT_NO"));
            }
        } else {
            info.setBat_no("0");
        }
        return info;
    }

    /*
    *获取本地合约档数据的批次号
    * **/
    public static String getBat_no() {
        // Starts at "0", so an empty table returns "0". Otherwise the first non-null BAT_NO in
        // query order is returned, but if every row holds null, the last null is returned rather
        // than "0".
        String bat_no = "0";
        ArrayList<String> columns = new ArrayList<String>();
        String orderBy = "";
        columns.add("BAT_NO");
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_contract",
                columns, null, null, orderBy);
        for (int i = 0; i < result.size(); i++) {
            bat_no = result.get(i).get("BAT_NO");
            if (bat_no != null) {
                break;
            }
        }
        return bat_no;
    }

    /**
     * 获取本地数据库合约档数据的最大批次号
     */
    public static String getMaxBatNo() {
        String bat_no = Location_DBHelper.getDBHelper().getMaxValue(
                "tbl_report_contract", "BAT_NO");
        // An empty result from getMaxValue becomes "0", the same value the other batch lookups use
        // when nothing is stored.
        if (bat_no.equals("")) {
            bat_no = "0";
        }
        return bat_no;
    }

    /**
     * 根据给定的条件以及列数查询数据--用于判断本地数据是否完整
     *
     * @param where
     * @param columns 查询的列
     * @return
     */
    public static ArrayList<Map<String, String>> getDataByCondition(String where, ArrayList<String> columns) {
        String orderBy = "";
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        result = Location_DBHelper.getDBHelper().query("tbl_report_contract",
                columns, where, null,
                orderBy);
        return result;
    }

    /**
     * @return:判断是否所有的数据已经加载完整（查询表的的TOT_RECORD字段判断）
     */
    public static boolean isDownLoadAll() {
        ArrayList<String> columns = new ArrayList<String>();
        // The aggregate expression serves both as the selected column and as the key its value is
        // read back under.
        columns.add("max(TOT_RECORD)");
        String where = "";
        List<Map<String, String>> ret = getDataByCondition(where, columns);//返回的TOT_RECORD
        int size = ret.size();
        double tot = 0;
        double count = 0;
        if (size == 1) {
            // A missing row, a null value or unparsable text leaves tot at 0. On an empty table
            // the value is null, so Double.parseDouble throws, and the catch absorbs it.
            try {
                tot = Double.parseDouble(ret.get(0).get("max(TOT_RECORD)"));
            } catch (Exception e) {
            }
        }
        // With tot at 0 the result is false and no count is taken. Otherwise every row in the
        // table is counted regardless of BAT_NO; e.g. TOT_RECORD 120 with 120 rows gives true, and
        // with 119 rows false.
        if (tot != 0) {
            ArrayList<String> columnsTot = new ArrayList<String>();
            columnsTot.add("count(*)");
            String where2 = "";
            List<Map<String, String>> counts = getDataByCondition(where2, columnsTot);
            if (counts.size() > 0) {
                try {
                    count = Double.parseDouble(counts.get(0).get("count(*)"));
                } catch (NumberFormatException e) {
                }
            }
            if (tot == count) {
                return true;
            }
        }
        return false;
    }
}
