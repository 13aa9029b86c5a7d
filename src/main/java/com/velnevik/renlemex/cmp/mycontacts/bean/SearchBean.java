/*
 * Plain public-field row that SearchContactsActivity fills from each search hit and hands to the
 * adapter.
 */
package com.velnevik.renlemex.cmp.mycontacts.bean;

import java.io.Serializable;

/**
 * 通讯录搜索结果的一行；searchType 1 常用联系人、2 企业通讯录、3 同事群、4 讨论组，isfrist 为该组的第一行
 */
public class SearchBean implements Serializable {
    public String userId;
    public String userName;
    public String cellphone;
    public String deptId;
    public String deptName;
    public int searchType;
    public boolean isfrist;
}
