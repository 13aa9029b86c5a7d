/*
 * Response whose data field holds TopicBean entries; it has no parsing logic of its own.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;

import java.util.List;

/**
 * 话题查询
 */
public class WCTopicResonse extends BaseResponse {
	public List<TopicBean> data;
}
