/*
 * Holds one entry of PIN management: an id and its default value.
 */
package com.velnevik.renlemex.utils.initdata;

import java.io.Serializable;

/**
 * PIN 管理中的一项：编号与默认值
 */
public class PinItem implements Serializable {
    public String id;
    public String defaultValue;
}
