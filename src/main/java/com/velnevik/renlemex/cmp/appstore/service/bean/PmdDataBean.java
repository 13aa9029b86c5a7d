/*
 * Gson target for the cached notice JSON: a "data" array of items with title, picUrl and url.
 */
package com.velnevik.renlemex.cmp.appstore.service.bean;

import java.util.List;

/**
 * 应用商店首页的滚动公告：每条的标题、图片与链接
 */
public class PmdDataBean {
    public List<Item> data;

    public static class Item {
        public String title;
        public String picUrl;
        public String url;
    }
}
