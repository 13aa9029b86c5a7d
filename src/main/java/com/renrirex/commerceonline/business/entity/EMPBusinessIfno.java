/*
 * A business document with no fields of its own: both title arrays are empty and both value maps
 * are null, so callers must handle null.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;

/**
 * 业务单据
 * */
public class EMPBusinessIfno extends BusinessBaseInfo {

	@Override
	public String[] getBaseInfoTitles() {
		return new String[] {};
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		return null;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return new String[] {};
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

}
