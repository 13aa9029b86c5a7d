/*
 * Shows the sub items of a spot-goods sales approval on the shared sub-item page; each sub item is
 * parsed from JSON with Gson and then tagged with the sales mode of its main item.
 */
package com.renrirex.commerceonline.business.update.spotgoods.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalSubActivity;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsSubBean;
import com.renrirex.commerceonline.business.update.spotgoods.mgr.SpotGoodsDataMgr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 *
 * 现货销售审批子项
 */
public class SpotGoodsApprovalSubActivity extends BaseApprovalSubActivity<SpotGoodsBean, SpotGoodsSubBean, SpotGoodsDataMgr> {

    @Override
    public String getWinTitle() {

        return "现货销售审批子项";
    }

    @Override
    protected void initViewDataMgr() {
        // No handler is passed here, unlike the other spot-goods pages.
        viewDataMgr = SpotGoodsDataMgr.initDataMgr(this, null);
    }

    /**将json字符串信息反序列化为对应的实例对象，并带上主项的销售模式
     * @param jsonInfo json字符串
     * @return 业务信息对象
     */
    @Override
    protected SpotGoodsSubBean convertToBean(String jsonInfo) {

        SpotGoodsSubBean subBean = new Gson().fromJson(jsonInfo, new TypeToken<SpotGoodsSubBean>() {}.getType());
        // bean, the main item, must be set before any sub item is converted, since its sales mode
        // is read here and copied onto every sub item.
        subBean.setSales_mode(bean.getSales_mode());
        return subBean;
    }
}
