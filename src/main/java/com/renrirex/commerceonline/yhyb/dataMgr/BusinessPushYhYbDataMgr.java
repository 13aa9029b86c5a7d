/*
 * Supplies the fixed menu entries for the business-push screens, each a BusinessRemindCount
 * carrying a drawable icon, a display text and a short mark key. BusinessPushYhYbList builds the
 * longer list and reads most of its texts from string resources through the application context
 * held in ExitApplication.context. getCQPushList builds a shorter list from literal texts only.
 * Both methods are static and allocate a new list and new entries on every call, so a caller may
 * modify what it gets without affecting later calls. The singleton instance has no fields and is
 * not needed to reach either list.
 */
package com.renrirex.commerceonline.yhyb.dataMgr;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindCount;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BusinessPushYhYbDataMgr
 * @Description: 业务推送添加影响哟部业务数据
 */
public class BusinessPushYhYbDataMgr {

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private BusinessPushYhYbDataMgr() {
    }

    /**
     * Returns the one shared instance; the first call makes the JVM load SingletonHolder, which
     * creates it.
     */
    public static BusinessPushYhYbDataMgr getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class, and so builds INSTANCE, only when getInstance first
     * reads it, which gives lazy creation without explicit locking.
     */
    private static class SingletonHolder {
        private static final BusinessPushYhYbDataMgr INSTANCE = new BusinessPushYhYbDataMgr();
    }

    /**
     * 影响因子
     *
     * @return
     */
    public static List<BusinessRemindCount> BusinessPushYhYbList() {

        // Entries are appended in a fixed order of sixteen, so a list position follows the
        // sequence below: the two risk-stock entries first and the regional-stock entry last.
        List<BusinessRemindCount> businessRemindCounts = new ArrayList<>();
        // 风险库龄统计
        BusinessRemindCount remindCount = new BusinessRemindCount();
        // Icons are shared between entries, and business_push_hths appears on nine of the sixteen,
        // so the icon alone cannot tell entries apart; the mark set below is what differs, and
        // every mark in this list is distinct.
        remindCount.setRemindIcon(R.drawable.business_push_yhyb);
        // The text is resolved at call time from the current resources, so it follows the device
        // language. ExitApplication.context must already be set, since reading resources through a
        // null static field throws NullPointerException.
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.ris_stock_area_statistics_this_regional_general_situation));
        // This entry and the next share icon and resource prefix and differ only in text and in
        // the marks fxkc_gs and fxkc_bm.
        remindCount.setRemindMark("fxkc_gs");
        businessRemindCounts.add(remindCount);

        // A new object must be created before the variable is reused; setting fields on the
        // previous one would change the entry already added, and the list would hold one object
        // several times.
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_yhyb);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.ris_stock_area_statistics_this_department));
        remindCount.setRemindMark("fxkc_bm");
        businessRemindCounts.add(remindCount);

        // 战略需求新市场开发情况统计
        remindCount = new BusinessRemindCount();
        // Each remaining entry follows the same pattern: create a new object, set icon, text and
        // mark, then append.
        remindCount.setRemindIcon(R.drawable.business_push_heart_market);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.new_market_development_statistics));
        remindCount.setRemindMark("sckftj");
        businessRemindCounts.add(remindCount);

        // 开票量跟踪
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.invoice_amount_tracking);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.invoice_amount_tracking));
        remindCount.setRemindMark("kplgz");
        businessRemindCounts.add(remindCount);
        // 订单完成情况
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_business_push);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.completion_of_orders));
        remindCount.setRemindMark("jdwcqk");
        businessRemindCounts.add(remindCount);
        // 完成情况
        remindCount = new BusinessRemindCount();
        // Uses the same business_push_hths icon as the contract-recycling entry and most of the
        // entries after it.
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.home_app_complete));
        remindCount.setRemindMark("complete");
        businessRemindCounts.add(remindCount);
        // 强制超期
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_qzcq);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.forced_overtime));
        remindCount.setRemindMark("qzcq");
        businessRemindCounts.add(remindCount);
        // 客户欠款
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_kuqk);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.customer_arrears));
        remindCount.setRemindMark("kuqk");
        businessRemindCounts.add(remindCount);
        // 合同回收
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.contract_recycling));
        remindCount.setRemindMark("hths");
        businessRemindCounts.add(remindCount);

        // 信息看板
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.home_app_xxkb));
        remindCount.setRemindMark("xxkb");
        businessRemindCounts.add(remindCount);

        // 有资访问超差货，必须跟踪表
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.has_not_delivery_cycle_must_send_tracking_table));
        remindCount.setRemindMark("yzfwcc_gzb");
        businessRemindCounts.add(remindCount);

        // 银票申请比例
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.silver_ticket_collection_ratio));
        remindCount.setRemindMark("ypsqbl");
        businessRemindCounts.add(remindCount);

        // 国际外贸付款
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.withdrawal_of_international_payment));
        remindCount.setRemindMark("gjwhkhl");
        businessRemindCounts.add(remindCount);

        // 定价合同匹库比
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.deposit_contract_allocation_ratio));
        remindCount.setRemindMark("djhtpkb");
        businessRemindCounts.add(remindCount);

        // 签合比
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc(ExitApplication.context.getResources().getString(R.string.full_contract_ratio));
        remindCount.setRemindMark("qehtb");
        businessRemindCounts.add(remindCount);

        // 区域全库存
        remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        // Unlike the entries above, this description is a literal string rather than a resource
        // lookup, so it does not change with the device language.
        remindCount.setRemindDesc("区域全库存目标完成情况");
        remindCount.setRemindMark("qkc");
        businessRemindCounts.add(remindCount);
        // Nothing caches the list, so every call reads the resources again and returns sixteen
        // fresh objects.
        return businessRemindCounts;
    }

    /**
     * Builds a separate list of six entries, all with the business_push_hths icon and literal
     * descriptions; it never reads ExitApplication.context, so it does not depend on that field
     * being set.
     */
    public static List<BusinessRemindCount> getCQPushList() {
        List<BusinessRemindCount> businessRemindCounts = new ArrayList<>();
        BusinessRemindCount remindCount = new BusinessRemindCount();
        remindCount.setRemindIcon(R.drawable.business_push_hths);
        remindCount.setRemindDesc("订货量跟踪表");
        remindCount.setRemindMark("dhlgzb");
        businessRemindCounts.add(remindCount);
        // Each entry here gets its own variable instead of reusing one, which gives the same
        // result as the pattern above: six distinct objects in the list.
        BusinessRemindCount remindCount1 = new BusinessRemindCount();
        remindCount1.setRemindIcon(R.drawable.business_push_hths);
        remindCount1.setRemindDesc("进销差跟踪表");
        remindCount1.setRemindMark("jxcgzb");
        businessRemindCounts.add(remindCount1);
        BusinessRemindCount remindCount2 = new BusinessRemindCount();
        remindCount2.setRemindIcon(R.drawable.business_push_hths);
        remindCount2.setRemindDesc("销售量跟踪表");
        remindCount2.setRemindMark("xslgzb");
        businessRemindCounts.add(remindCount2);
        BusinessRemindCount remindCount3 = new BusinessRemindCount();
        remindCount3.setRemindIcon(R.drawable.business_push_hths);
        remindCount3.setRemindDesc("物流结算");
        remindCount3.setRemindMark("wljs");
        businessRemindCounts.add(remindCount3);
        BusinessRemindCount remindCount4 = new BusinessRemindCount();
        remindCount4.setRemindIcon(R.drawable.business_push_hths);
        remindCount4.setRemindDesc("重庆一体化物流库存(实时)");
        remindCount4.setRemindMark("wlkcss");
        businessRemindCounts.add(remindCount4);
        BusinessRemindCount remindCount5 = new BusinessRemindCount();
        remindCount5.setRemindIcon(R.drawable.business_push_hths);
        remindCount5.setRemindDesc("重庆一体化物流库存(落地)");
        remindCount5.setRemindMark("wlkcld");
        businessRemindCounts.add(remindCount5);
        // Entries come back in the order added, ending with wlkcss and then wlkcld.
        return businessRemindCounts;
    }


}
