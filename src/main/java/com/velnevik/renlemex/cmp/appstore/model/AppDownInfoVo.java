package com.velnevik.renlemex.cmp.appstore.model;

import java.io.Serializable;

/**
 * 应用商店数据
 */
public class AppDownInfoVo implements Serializable {
}
