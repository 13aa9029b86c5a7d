package com.renrirex.commerceonline.haier.bean;

import java.util.List;

/**
 * The server's answer to a Haier report query, as Gson reads it: status "1" on success, message
 * otherwise, and the rows in data.
 */
public class BaseResponse<T> {
    private String status;
    private String message;
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
