/*
 * Builds the working-circle service URLs from the shared server configuration. getWCDomain joins
 * protocol, host and port into a base URL, and each endpoint getter appends a fixed path under
 * api-workcicle/. Values are read from ServerConfig on every call, so a change there shows up in
 * the next URL built.
 */
package com.velnevik.renlemex.icworkingcircleservice.util;

import com.velnevik.renlemex.utils.initdata.ServerConfig;

public class WCConfigUtil {

    private static WCConfigUtil configUtil;

    /**
     * Created lazily on the first call.
     */
    public static WCConfigUtil getInst() {
        if (configUtil == null) {
            configUtil = new WCConfigUtil();
        }
        return configUtil;
    }

    public String getWCHost() {
        return ServerConfig.getInstance().imServer;
    }

    public String getWCPort(){
        return  ServerConfig.getInstance().httpPort==null?"":ServerConfig.getInstance().httpPort;
    }


    public String getWCDomain() {
        return ServerConfig.getInstance().netType + "://" + getWCHost() + ":" + getWCPort() + "/";
    }

    /**
     * The endpoint getters that follow all share one shape: the base plus a fixed path ending in
     * -v1. A new endpoint needs only another getter of this form.
     */
    public String getDeleteMsgUrl(){
        return getWCDomain() + "api-workcicle/deleteMsg-v1";
    }
    public String getWCMsgListUrl(){
        return getWCDomain() + "api-workcicle/queryWcMsg-v1";
    }

    public String getWCMsgListByTopicUrl(){
        return getWCDomain() + "api-workcicle/queryMsgByTopic-v1";
    }

    public String getWCMsgDetailUrl(){
        return getWCDomain() + "api-workcicle/queryDetail-v1";
    }
    public String getCreateWCUrl(){
        return getWCDomain() + "api-workcicle/createWc-v1";
    }
    public String getDeleteWCUrl(){
        return getWCDomain() + "api-workcicle/deleteWc-v1";
    }

    public String getEditWCNameUrl(){
        return getWCDomain() + "api-workcicle/modifyWc-v1";
    }

    public String getQuitWCUrl(){
        return getWCDomain() + "api-workcicle/leaveWc-v1";
    }
    public String getAllWCUrl(){
        return getWCDomain() + "api-workcicle/queryAllWc-v1";
    }
    public String getMyWCUrl(){
        return getWCDomain() + "api-workcicle/queryMyWc-v1";
    }
    public String getAddWCMemberUrl(){
        return getWCDomain() + "api-workcicle/addWcmember-v1";
    }
    public String getDeleteWCMemberUrl(){
        return getWCDomain() + "api-workcicle/deleteWcmember-v1";
    }
    public String getWCMemberUrl(){
        return getWCDomain() + "api-workcicle/queryWcMember-v1";
    }
    public String getVoteUrl(){
        return getWCDomain() + "api-workcicle/vote-v1";
    }
    public String getFinishTaskUrl(){
        return getWCDomain() + "api-workcicle/finishTask-v1";
    }
    public String getApplyActivityUrl(){
        return getWCDomain() + "api-workcicle/joinActivity-v1";
    }
    public String getSendWCMsgUrl(){
        return getWCDomain() + "api-workcicle/sendMsg-v1";
    }
    public String getWCModifyTaskUrl(){
        return getWCDomain() + "api-workcicle/modifyTask-v1";
    }
    public String getCreateTopicUrl(){
        return getWCDomain() + "api-workcicle/createTopic-v1";
    }
    public String getDeleteTopicUrl(){
        return getWCDomain() + "api-workcicle/deleteTopic-v1";
    }
    public String getPraiseUrl(){
        return getWCDomain() + "api-workcicle/createLike-v1";
    }
    public String getCancelPraiseUrl(){
        return getWCDomain() + "api-workcicle/removeLike-v1";
    }
    public String getAddCommentForMsgUrl(){
        return getWCDomain() + "api-workcicle/createComment-v1";
    }
    /**
     * Commenting on a comment uses its own path, separate from createComment-v1 used by
     * getAddCommentForMsgUrl.
     */
    public String getAddCommentForComUrl(){
        return getWCDomain() + "api-workcicle/commentComment-v1";
    }
    public String getDeleteCommentUrl(){
        return getWCDomain() + "api-workcicle/removeComment-v1";
    }
    public String getTopiceListUrl(){
        return getWCDomain() + "api-workcicle/queryTopic-v1";
    }
    public String getTopiceFileListUrl(){
        return getWCDomain() + "api-workcicle/queryTopicFile-v1";
    }
    public String getVerifyWcMemberUrl(){
        return getWCDomain() + "api-workcicle/virifyWcMember-v1";
    }
    /**
     * For the push settings, status maps to queryDynamicMsg-v1, setting maps to setConfig-v1, and
     * getWCPushMsgUrl maps to queryConfig-v1.
     */
    public String getPushConfigStatusUrl(){
        return getWCDomain() + "api-workcicle/queryDynamicMsg-v1";
    }
    public String getSettingPushConfigStatusUrl(){
        return getWCDomain() + "api-workcicle/setConfig-v1";
    }

    public String getWCPushMsgUrl(){
        return getWCDomain() + "api-workcicle/queryConfig-v1";
    }

}
