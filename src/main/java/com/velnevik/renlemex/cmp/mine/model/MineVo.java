package com.velnevik.renlemex.cmp.mine.model;

import java.io.Serializable;

/**
 * “我的”页面的一个设置项
 */
public class MineVo implements Serializable {
}
