package com.renrirex.commerceonline.visit.adapter;

import com.renrirex.commerceonline.vacation.bean.TypeBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its dept_name.
 */
public class DeptNumAdapter extends TextRowAdapter<TypeBean> {

    public DeptNumAdapter(List<TypeBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(TypeBean bean) {
        return bean.getDept_name();
    }
}
