/*
 * One shared instance supplies the meeting service's settings. The data bean is parsed from the
 * configuration file on first demand, and request addresses are built from the server
 * configuration's scheme, host and port.
 */
package com.velnevik.renlemex.xiaoyu.utils;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.utils.initdata.ServerConfig;
import com.velnevik.renlemex.utils.initdata.XiaoYuDataBean;

/**
 * 视频会议服务的配置：企业编号与令牌（来自配置文件，未配置时为 null）和服务地址
 */
public class XiaoYuConfigUtil {
    private static XiaoYuConfigUtil instance;
    private XiaoYuDataBean mXiaoYuDataBean;
    private boolean loaded;

    public static synchronized XiaoYuConfigUtil getInst() {
        if (instance == null) {
            instance = new XiaoYuConfigUtil();
        }
        return instance;
    }

    public synchronized XiaoYuDataBean getmXiaoYuDataBean() {
        // Parsing waits until the application context exists. While the context is null the bean
        // stays null and a later call tries again, but after one parse its result is kept, even if
        // it is null.
        if (!loaded && ICContext.getInstance().getAndroidContext() != null) {
            loaded = true;
            mXiaoYuDataBean = new ParseXmlFile().parseXiaoYuXml(ICContext.getInstance().getAndroidContext());
        }
        return mXiaoYuDataBean;
    }

    public String getXiaoYuDomain() {
        ServerConfig config = ServerConfig.getInstance();
        return config.xiaoyuNetType + "://" + config.xiaoyuHost + ":" + config.xiaoyuPort + "/";
    }

    /**
     * 企业的全部会议终端
     */
    public String getAllNemoUrl(String enterpriseId) {
        return getXiaoYuDomain() + "meeting/nemos?enterpriseId=" + enterpriseId;
    }

    /**
     * 邀请一个会议终端入会
     */
    public String getCallNemoUrl(String nemoNumber, String enterpriseId) {
        return getXiaoYuDomain() + "meeting/nemos/" + nemoNumber + "/invitation?enterpriseId=" + enterpriseId;
    }
}
