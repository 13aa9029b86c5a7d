package com.renrirex.commerceonline.carbooking.adapter;

import com.renrirex.commerceonline.carbooking.bean.CarTypeApproverBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its car_type, manager_audit_name.
 */
public class CarTypeAdapter extends TextRowAdapter<CarTypeApproverBean> {

    public CarTypeAdapter(List<CarTypeApproverBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(CarTypeApproverBean bean) {
        return bean.getCar_type() + "  " + bean.getManager_audit_name();
    }
}
