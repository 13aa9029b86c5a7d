/*
 * Describes one line item of a stock-up order and exposes three display rows through the
 * overridden sub-item title/map pair, where title i labels the value under key i.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StockSalesSubItem extends BaseSubItem {

    private static final long serialVersionUID = 1L;

    private String order_card_subid;
    private String product_name;
    private String shopsign;
    private String spec;

    public String getOrder_card_subid() {
        return order_card_subid;
    }

    public void setOrder_card_subid(String order_card_subid) {
        this.order_card_subid = order_card_subid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Per-instance array returned by reference. Its three positions must stay in step with keys 0,
     * 1 and 2 set in getSubItemInfoMap.
     */
    private String[] subItemInfoTitles = new String[]{"品种", "规格", "牌号"};

    @Override
    public String[] getSubItemInfoTitles() {
        return subItemInfoTitles;
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // ConcurrentHashMap rejects null values, so an unset product_name, spec or shopsign
        // is stored as an empty string.
        Map<Integer, String> subItemInfoMap = new ConcurrentHashMap<>();
        // Keys 0, 1 and 2 hold product_name, spec and shopsign in that order. A missing value
        // therefore shows as an empty row instead of being absent from the map.
        subItemInfoMap.put(0, getProduct_name() == null ? "" : getProduct_name());
        subItemInfoMap.put(1, getSpec() == null ? "" : getSpec());
        subItemInfoMap.put(2, getShopsign() == null ? "" : getShopsign());
        return subItemInfoMap;

    }


}
