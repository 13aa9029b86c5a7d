/*
 * Response whose data field holds AttachBean entries; it has no parsing logic of its own.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;

import java.util.List;

/**
 * 话题文件列表
 */
public class WCTopicFileListResonse extends BaseResponse {
	public List<AttachBean> data;
}
