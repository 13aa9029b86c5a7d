/*
 * Response carrying an integer id alongside the shared code and message.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

/**
 * 新增圈子，修改圈子
 */
public class WCCircleResponse extends BaseResponse {
	public int id;
}
