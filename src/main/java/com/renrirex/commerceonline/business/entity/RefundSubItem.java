/*
 * Describes one refund sub-item for display as a fixed array of thirteen column titles plus a map
 * whose integer keys are positions in that array, each key filled from an inherited getter.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class RefundSubItem extends BaseSubItem {

	/**
	 * 退款子项
	 */
	private static final long serialVersionUID = -4256959585080651062L;
	private String[] SubItemInfoTitles = { "子项号", "品种", "规格", "牌号", "技术标准",
			"采购单价", "运费单价", "重量", "金额", "去向客户名称", "交货方式", "收货单位名称",	"运输方式" };
	

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// Key i pairs with title i, so reordering one side without the other mislabels a value;
		// getter results go in as returned, nulls included.
		Map<Integer, String> map = new HashMap<Integer, String>();

		map.put(0, getSubId());
		map.put(1, getType());
		map.put(2, getStandard());
		map.put(3, getBrand());
		map.put(4, getTechStandard());
		map.put(5, getPrice());
		map.put(6, getFreightPrice());
		map.put(7, getWeight());
		map.put(8, getMoney());
		map.put(9, getGotoCustomer());
		map.put(10, getDeliveryWay());
		map.put(11, getReceiver());
		map.put(12, getTransportWay());
		return map;
	}

}
