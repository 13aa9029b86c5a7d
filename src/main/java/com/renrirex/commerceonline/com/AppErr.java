/*
 * A mutable error record holding a message and a numeric type, plus two user-facing message
 * constants and one error code. Both setters return this, so a value can be built in one chain,
 * for example getInstance().setErrMsg(ERR_OBTAIN_DATA).setErrType(EMPTY_OR_NULL).
 */
package com.renrirex.commerceonline.com;

/**
 * 网络错误信息
 */
public class AppErr {
    //从网络中获取数据异常
    public static final String ERR_OBTAIN_DATA = "获取数据异常，请稍后再试";
    //当前网络不可用
    public static final String ERR_NET_UNAVAILABLE = "当前网络不可用,请稍后再试";
    //数据为空或NULL
    public static final int EMPTY_OR_NULL = 1001;

    /**
     * 错误提示信息
     */
    private String errMsg;

    /**
     * 错误类型
     */
    private int errType;

    /**
     * 构造方法
     */
    public AppErr() {
    }

    public AppErr(String errMsg, int errType) {
        this.errMsg = errMsg;
        this.errType = errType;
    }

    /**
     * Each call returns a new instance, not a shared one, so chained setters never affect another
     * caller's error.
     */
    public static AppErr getInstance() {
        return new AppErr();
    }

    public String getErrMsg() {
        return errMsg;
    }

    public AppErr setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public int getErrType() {
        return errType;
    }

    public AppErr setErrType(int errType) {
        this.errType = errType;
        return this;
    }
}
