/*
 * Holds the company key id and token for the XiaoYu video conference service.
 */
package com.velnevik.renlemex.utils.initdata;

import java.io.Serializable;

/**
 * 小鱼视频会议的企业编号与令牌
 */
public class XiaoYuDataBean implements Serializable {
    public String mCompanyKeyId;
    public String mCompanyToken;
}
