/*
 * Response whose data field holds WCMemberBean entries; it has no parsing logic of its own.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

import com.velnevik.renlemex.icworkingcircleservice.bean.WCMemberBean;

import java.util.List;

/**
 * 获取圈子成员
 */
public class WCInfoMemberResponse extends BaseResponse {
	public List<WCMemberBean> data;
}
