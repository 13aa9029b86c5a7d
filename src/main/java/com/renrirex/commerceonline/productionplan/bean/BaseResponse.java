package com.renrirex.commerceonline.productionplan.bean;

/**
 * The server's answer to a production plan query, as Gson reads it: msgCode "1" on success,
 * msgDetail otherwise, and the payload in dataInfo.
 */
public class BaseResponse<T> {
    private String msgCode;
    private String msgDetail;
    private T dataInfo;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public T getDataInfo() {
        return dataInfo;
    }
}
