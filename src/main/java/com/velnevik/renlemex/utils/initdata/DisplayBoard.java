/*
 * Holds the settings of the home-page scrolling notice board, all as strings.
 */
package com.velnevik.renlemex.utils.initdata;

import java.io.Serializable;

/**
 * 首页公告栏（跑马灯）的配置
 */
public class DisplayBoard implements Serializable {
    public String position;
    public String speed;
    public String positionWith;
    public String positionHight;
    public String requstUrl;
}
