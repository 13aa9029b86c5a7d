/*
 * Holds a single public open string and is nested inside EMMConfigItem.
 */
package com.velnevik.renlemex.utils.initdata;

public class DynamicodeConfig {
    public String open;
}
