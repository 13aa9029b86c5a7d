/*
 * Formats one debt sub-item row into thirteen display strings keyed 0 to 12, lining up with
 * SubItemInfoTitles, using values from inherited getters. The price, freight price and amount are
 * number-formatted with an optional currency suffix. The weight gets a fixed unit suffix, and the
 * other values pass through as stored.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class DebtSubItem extends BaseSubItem{
	private static final long serialVersionUID = 1426279777100783281L;
	/**
	 * Order must match the keys in getSubItemInfoMap, one title per key 0 to 12.
	 */
	private String[] SubItemInfoTitles = { "子项号", "品种", "规格", "牌号", "技术标准",
			"采购单价", "运费单价", "重量", "金额", "去向客户名称", "交货方式",
			"收货单位名称", "运输方式" };

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	/**
	 * A numeric field equal to "" is stored unchanged, skipping formatting and suffixes. Price,
	 * freight price, weight and money must not be null, because equals is called on them. For
	 * example, weight "3" shows as "3" followed by the literal unit.
	 */
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getSubId());
		map.put(1, getType());
		map.put(2, getStandard());
		map.put(3, getBrand());
		map.put(4, getTechStandard());
		if (getPrice().equals("")) {
			map.put(5, getPrice());
		} else {
			if (!TextUtils.isEmpty(getCurrency_name())) {
				map.put(5,
						DecimalFormatUtil.getDecimalFormatNum(getPrice())
								+ getCurrency_name());
			} else {
				map.put(5,
						DecimalFormatUtil.getDecimalFormatNum(getPrice()));
			}
		}
		if (getFreightPrice().equals("")) {
			map.put(6, getFreightPrice());
		} else {
			if (!TextUtils.isEmpty(getCurrency_name())) {
				map.put(6,
						DecimalFormatUtil.getDecimalFormatNum(getFreightPrice())
								+ getCurrency_name());
			} else {
				map.put(6,
						DecimalFormatUtil.getDecimalFormatNum(getFreightPrice()));
			}
		}
		if (getWeight().equals("")) {
			map.put(7, getWeight());
		} else {
			map.put(7, getWeight() + "吨");
		}
		if (getMoney().equals("")) {
			map.put(8, getMoney());
		} else {
			if (!TextUtils.isEmpty(getCurrency_name())) {
				map.put(8,
						DecimalFormatUtil.getDecimalFormatNum(getMoney())
								+ getCurrency_name());
			} else {
				map.put(8,
						DecimalFormatUtil.getDecimalFormatNum(getMoney()));
			}
		}
		map.put(9, getGotoCustomer());
		map.put(10, getDeliveryWay());
		map.put(11, getReceiver());
		map.put(12, getTransportWay());
		return map;
	}
}
