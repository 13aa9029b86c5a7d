/*
 * Plain holder for one t-item entry under chat/top-item, filled attribute by attribute by
 * ParseXmlFile.
 */
package com.velnevik.renlemex.utils.initdata;

public class TopItem {
    /**
     * t-item 节点中每一项的信息：title，icon，是否有标记bage，标题状态content，
     * optional-type，点击后传给H5的数据参数optional-para，appcode 标识
     */
    public String title;
    public String icon;
    /**
     * Filled from the attribute spelled bage.
     */
    public String bage;
    public String content;
    public String optionalType;
    public String optionalPara;
    public String appcode;
}
