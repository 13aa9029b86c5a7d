/*
 * Supplies a fixed two-entry payment-type list, pairing each code with its label and passing them
 * to onSuccess at once. It uses no network and no loading dialog.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务数据
 */

public class FinancePickActivity extends BaseCodeValuePickActivity {

    @Override
    protected void getData() {
        List<CodeValueBean> dataList = new ArrayList<>();
        // Codes and values are paired by index. The loop is bounded by values.length, so codes
        // must be at least as long.
        String[] codes = {"10", "20"};
        String[] values = {"现金", "票据"};
        CodeValueBean bean;
        for (int i = 0; i < values.length; i++) {
            bean = new CodeValueBean(codes[i], values[i]);
            dataList.add(bean);
        }
        // Called from onCreate on the UI thread, so the list is filled before the screen first
        // draws.
        onSuccess(dataList);
    }
}
