/*
 * Response for the followed-accounts request: the base response fields plus a public list of
 * account beans in data.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.response;

import com.velnevik.renlemex.bean.PublicAccountBean;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;

import java.util.List;

/**
 * Title: PublicAccountAttentionResponse.java
 * Description: 功能描述 获取已关注的公众号列表返回
 */
public class PublicAccountAttentionResponse extends BaseResponse {

	public List<PublicAccountBean> data;

}
