package com.renrirex.commerceonline.businessfete.adapter;

import com.renrirex.commerceonline.businessfete.bean.SaleFeteStyleBean;

import java.util.List;

/**
 * Rows of entertainment objects to pick from; each shows its label, as SaleFeteStyleAdapter's rows do.
 */
public class SaleFeteObjectAdapter extends SaleFeteStyleAdapter {

    public SaleFeteObjectAdapter(List<SaleFeteStyleBean> dataList) {
        super(dataList);
    }
}
