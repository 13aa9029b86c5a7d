/*
 * Holds the code and message fields shared by the response classes.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

public class BaseResponse {
    public String code;
    public String message;
}
