package com.renrirex.commerceonline.nonmainbusiness.adapter;

import com.renrirex.commerceonline.nonmainbusiness.bean.ContractQzsxBean;

import java.util.List;

/**
 * The rows of the list: each shows its contract_id, cust_name, contract_status_name.
 */
public class ContractQzsxAdapter extends TextRowAdapter<ContractQzsxBean> {

    public ContractQzsxAdapter(List<ContractQzsxBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(ContractQzsxBean bean) {
        return bean.getContract_id() + "  " + bean.getCust_name() + "  " + bean.getContract_status_name();
    }
}
