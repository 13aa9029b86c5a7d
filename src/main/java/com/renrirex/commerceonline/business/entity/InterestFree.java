/*
 * Extends BusinessBaseInfo with all four title and map overrides returning null rather than an
 * empty array or map.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;

public class InterestFree extends BusinessBaseInfo {

	private static final long serialVersionUID = 7104705812931874172L;


	@Override
	public String[] getBaseInfoTitles() {
		return null;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		return null;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}
	
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

}
