package com.renrirex.commerceonline.carbooking.adapter;

import com.renrirex.commerceonline.carbooking.bean.DriverInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its driver_name.
 */
public class DriverInfoAdapter extends TextRowAdapter<DriverInfo> {

    public DriverInfoAdapter(List<DriverInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(DriverInfo bean) {
        return bean.getDriver_name();
    }
}
