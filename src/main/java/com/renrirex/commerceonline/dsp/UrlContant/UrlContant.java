/*
 * Holds the service endpoint addresses as constants, each built by appending an interface code to
 * one shared base address.
 */
package com.renrirex.commerceonline.dsp.UrlContant;

public class UrlContant {
    /**
     * Every URL below is derived from this prefix, so changing it retargets them all at once. For
     * example, URL_S_CDDS_04 is this prefix followed by S_CDDS_04.
     */
    public static final String BASEURL = "http://data.example/service/";
    /**S_CDIS_02接口 map 报表
     */
    public static final String URL_CDIS_02 = BASEURL + "S_CDIS_02";
    /**S_CDDS_04接口 根据值查询集合
     */
    public static final String URL_S_CDDS_04 = BASEURL + "S_CDDS_04";
    /**S_CDDS_05接口 根据原料代码查材质代码
     */
    public static final String URL_S_CDDS_05 = BASEURL + "S_CDDS_05";
    /**S_CDIS_06接口 地图查询所有码头信息
     */
    public static final String URL_S_CDIS_06 = BASEURL + "S_CDIS_06";
    /**S_CDIS_08接口 根据码头获取距离
     */
    public static final String URL_S_CDIS_08 = BASEURL + "S_CDIS_08";
    /**
     * Built the same way as its neighbours, from the base address plus the code S_CDIS_10.
     */
    public static final String URL_S_CDIS_10 = BASEURL + "S_CDIS_10";
    /**S_CDIS_12接口 查询通知提醒
     */
    public static final String URL_S_CDIS_12 = BASEURL + "S_CDIS_12";
    /**S_CDIS_14接口 站点入口查询报表列表
     */
    public static final String URL_S_CDIS_14 = BASEURL + "S_CDIS_14";
    /**S_CDIS_15接口 站点入口查询订单列表
     */
    public static final String URL_S_CDIS_15 = BASEURL + "S_CDIS_15";
    /**S_CDIS_17接口 重井发切换
     */
    public static final String URL_S_CDIS_17 = BASEURL + "S_CDIS_17";
    /**S_CDIS_21接口 获取待选车辆
     */
    public static final String URL_S_CDIS_21 = BASEURL + "S_CDIS_21";
    /**S_CDIS_23接口 运行计划列表
     */
    public static final String URL_S_CDIS_23 = BASEURL + "S_CDIS_23";
    /**S_CDIS_28接口 挂车区map取货
     */
    public static final String URL_S_CDIS_28 = BASEURL + "S_CDIS_28";

}
