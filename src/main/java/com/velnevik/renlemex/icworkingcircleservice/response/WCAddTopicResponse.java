/*
 * Response carrying an integer id alongside the shared code and message.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

/**
 * 话题添加
 */
public class WCAddTopicResponse extends BaseResponse {
	public int id;
}
