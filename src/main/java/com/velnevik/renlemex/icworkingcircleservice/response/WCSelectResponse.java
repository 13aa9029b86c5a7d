/*
 * Response whose data field holds WCSelectBean entries; it has no parsing logic of its own.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;

import java.util.List;

/**
 * 获取工作圈列表
 */
public class WCSelectResponse extends BaseResponse{
	public List<WCSelectBean> data;
}
