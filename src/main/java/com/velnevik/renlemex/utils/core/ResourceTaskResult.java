/*
 * Outcome of a ResourceTask: a success flag, an error text and an info message. ResourceTask's
 * constructor makes an empty one whose flag is false.
 */
package com.velnevik.renlemex.utils.core;

public class ResourceTaskResult {
    private boolean result;

    /**
     * 错误提示
     */
    private String exceptionInfo;

    /**
     * 提示信息
     */
    private String info;

    public ResourceTaskResult() {
    }

    /**
     * The arguments are the error text, the info and the success flag, in that order.
     */
    public ResourceTaskResult(String Exception, String _info, boolean _result) {
        this.exceptionInfo = Exception;
        this.info = _info;
        this.result = _result;
    }

    @Override
    public void finalize() throws Throwable {
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getInfo() {
        return info;
    }

    public boolean isResult() {
        return result;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
