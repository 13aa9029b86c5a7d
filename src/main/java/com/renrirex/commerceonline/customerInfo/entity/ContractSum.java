/*
 * Serializable bean of six text values. count, deliveryDate and flag can be set but have no getter
 * here, while stockAmt, transportWt and weight can be both set and read. Nothing is checked, so
 * any value stays null until its setter runs.
 */
package com.renrirex.commerceonline.customerInfo.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class ContractSum implements Serializable {

    private String count;
    private String deliveryDate;
    private String flag;
    /**
     * Amounts and weights are held as text, so a caller that calculates with them must parse them
     * first.
     */
    private String stockAmt;
    private String transportWt;
    private String weight;

    public void setCount(String count) {
        this.count = count;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStockAmt() {
        return stockAmt;
    }

    public void setStockAmt(String stockAmt) {
        this.stockAmt = stockAmt;
    }

    public String getTransportWt() {
        return transportWt;
    }

    public void setTransportWt(String transportWt) {
        this.transportWt = transportWt;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
