/*
 * Reply listing entries shown above the message list; each DataListBean carries a name and a badge
 * value, both strings with getters only.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.util.List;

/**
 * 消息列表顶部入口的返回：每个入口的名称与角标数
 */
public class TopItemBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
