/*
 * Response holding a list of CollectionBean entries and a hasNext flag.
 */
package com.velnevik.renlemex.bean;

import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;

import java.util.List;

public class CollectionResponse extends BaseResponse{
	public List<CollectionBean> data;
	public boolean hasNext;
}
