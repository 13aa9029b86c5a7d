package com.renrirex.commerceonline.entity;

/***
 * @category 对话框信息
 */
public abstract class CommonDialogInfo {
    /***
     * 标题
     */
    public abstract String getTitle();

    /***
     * 正面按钮名称
     */
    public abstract String getPositiveButtonName();

    /***
     * 反面按钮名称
     */
    public abstract String getNegativeButtonName();

    /***
     * 提示
     */
    public abstract String getMessage();
}
