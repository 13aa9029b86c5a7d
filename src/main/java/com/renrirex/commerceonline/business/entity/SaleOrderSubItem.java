/*
 * Holds one order sub-item's fields as strings and turns five of them into display rows keyed 0 to
 * 4. Each key matches the position of its label in the title array. Callers read the values
 * through the overridden getSubItemInfoMap and the labels through getSubItemInfoTitles, pairing
 * them by index. Price and weight pass through DecimalFormatUtil first, and the price has the
 * currency name appended when one is set.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

//订单子项
public class SaleOrderSubItem extends BaseSubItem {
	/**
	 * Java serialization matches this value between the stream and the class; changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -9183859309807566737L;
	private String contract_id;
	private String contract_subid;
	private String product_type_id;
	private String product_type_name;
	private String spec;
	private String price_style_desc;
	private String seg_no;
	private String delivery_date;
	private String shopsign;
	private String sale_price;	//不含税单价
	private String ord_count;	//订货数量
	private String ord_qty;	//订货重量
	private String sale_price_at;	//含税单价
	private String gross_profit;

	/**
	 * Label i describes the value put under key i in getSubItemInfoMap, so both must be reordered
	 * together. The field is per instance, so setSubItemInfoTitles can swap the labels of a single
	 * object.
	 */
	private String[] SubItemInfoTitles = { "牌号", "不含税单价", "价格类别", "订货重量", "订货数量" };
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// The keys carry the order, since HashMap iteration order is not guaranteed; read entries
		// by index 0 to 4, not by iterating.
		Map<Integer, String> subItemInfoMap = new HashMap<>();
		subItemInfoMap.put(0, getShopsign());
		// TextUtils.isEmpty treats null and "" alike, so either one leaves the price without a
		// suffix.
		if (!TextUtils.isEmpty(getCurrency_name()))
		{
			// The currency name is concatenated with no separator: if the formatted price is
			// "3500" and the currency name is "CNY", the entry is "3500CNY".
			subItemInfoMap.put(1, DecimalFormatUtil.getDecimalFormatNum(getSale_price())+getCurrency_name());
		} else
		{
			subItemInfoMap.put(1, DecimalFormatUtil.getDecimalFormatNum(getSale_price()));
		}
		// The price description and ord_count are stored as they are, unformatted, and may be
		// null; only the price and ord_qty go through DecimalFormatUtil.
		subItemInfoMap.put(2, getPrice_style_desc());
		subItemInfoMap.put(3, DecimalFormatUtil.getDecimalFormatNum(getOrd_qty()));
		subItemInfoMap.put(4, getOrd_count());
		return subItemInfoMap;
	}

	/**
	 * The array reference is assigned directly, not copied. A replacement should keep five labels
	 * in the key order used by getSubItemInfoMap.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		this.SubItemInfoTitles = subItemInfoTitles;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	public String getDelivery_date() {
		return delivery_date;
	}

	public void setDelivery_date(String delivery_date) {
		this.delivery_date = delivery_date;
	}

	public String getGross_profit() {
		return gross_profit;
	}

	public void setGross_profit(String gross_profit) {
		this.gross_profit = gross_profit;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getPrice_style_desc() {
		return price_style_desc;
	}

	public void setPrice_style_desc(String price_style_desc) {
		this.price_style_desc = price_style_desc;
	}

	public String getProduct_type_name() {
		return product_type_name;
	}

	public void setProduct_type_name(String product_type_name) {
		this.product_type_name = product_type_name;
	}

	public String getContract_subid() {
		return contract_subid;
	}

	public void setContract_subid(String contract_subid) {
		this.contract_subid = contract_subid;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	public String getOrd_qty() {
		return ord_qty;
	}

	public void setOrd_qty(String ord_qty) {
		this.ord_qty = ord_qty;
	}

	public String getSale_price_at() {
		return sale_price_at;
	}

	public void setSale_price_at(String sale_price_at) {
		this.sale_price_at = sale_price_at;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getOrd_count() {
		return ord_count;
	}

	public void setOrd_count(String ord_count) {
		this.ord_count = ord_count;
	}

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}
}
