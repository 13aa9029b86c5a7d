package com.renrirex.commerceonline.entity;

import java.util.List;

/***
 * @category 通用的选项
 */
public abstract class BaseCommonChooseInfo {

    /***
     * 标题
     */
    public abstract String getTitle();

    /***
     * 提示
     */
    public abstract String getHint();

    /***
     * 选择列表
     */
    public abstract List<String> getDataList();

}
