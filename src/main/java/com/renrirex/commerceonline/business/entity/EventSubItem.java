/*
 * A detail row with nothing to show: its titles are empty and its value map is null, so callers
 * must check for null.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;

/**
 * 业务单据内容
 * */
public class EventSubItem extends BaseSubItem {

    @Override
    public String[] getSubItemInfoTitles() {
	return new String[] {};
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
	return null;
    }
}
