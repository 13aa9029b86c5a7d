/*
 * Groups one base name and its order weight with a list of OrderKeepItemEntity rows. The
 * showDetail flag starts false and is flipped only through its setter.
 */
package com.renrirex.commerceonline.haier.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderKeepEntity {

    private String baseName;
    private float orderWeight;
    private List<OrderKeepItemEntity> dataList;
    private boolean showDetail = false;

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public float getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(float orderWeight) {
        this.orderWeight = orderWeight;
    }

    /**
     * When no list was set, each call returns a new empty ArrayList, so items added to that result
     * are lost. Store items with setDataList.
     */
    public List<OrderKeepItemEntity> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    public void setDataList(List<OrderKeepItemEntity> dataList) {
        this.dataList = dataList;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }
}
