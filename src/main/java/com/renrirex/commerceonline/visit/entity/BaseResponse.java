package com.renrirex.commerceonline.visit.entity;

import java.io.Serializable;

/**
 * The server's answer: its status, and the data that it carries.
 */
public class BaseResponse<T> implements Serializable {

    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
