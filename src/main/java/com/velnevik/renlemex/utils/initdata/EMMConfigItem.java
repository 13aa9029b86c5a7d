/*
 * Groups an open string with nested MDMConfig and DynamicodeConfig holders; all fields start null.
 */
package com.velnevik.renlemex.utils.initdata;

public class EMMConfigItem {
    public String open; //是否开启EMM

    public MDMConfig mdmConfig;

    public DynamicodeConfig dynamicodeConfig;
}
