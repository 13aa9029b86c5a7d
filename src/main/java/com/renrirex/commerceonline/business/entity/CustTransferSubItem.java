/*
 * Holds one quotation sub-item's prices as strings and turns seventeen of them into an index-keyed
 * map of display values that lines up by position with the title array. Callers read
 * getSubItemInfoTitles and getSubItemInfoMap together, so title i labels map entry i. The currency
 * name read through getCurrency_name decides whether each formatted price gets a currency suffix.
 * The remaining fields are kept only for their accessors and never reach the map.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class CustTransferSubItem extends BaseSubItem {
	/**
	 * Fixes the serialized form's identity; changing it makes instances serialized with the old
	 * value unreadable.
	 */
	private static final long serialVersionUID = 8467452528377235929L;
	/**
	 * Shown unformatted at key 0, with quotation_id at key 1.
	 */
	private String quotation_subid;
	private String quotation_id;
	/**
	 * Prices are stored as text, not numbers, so whatever DecimalFormatUtil.getDecimalFormatNum
	 * does with a string decides how they display.
	 */
	private String yl_total_price;
	private String out_total_price;
	private String jg_total_price;
	private String jg_cost_price;
	private String jg_sum_price;
	private String mp_sum_price;
	private String side_loss_price;
	private String h_loss_price;
	private String film_price;
	private String paper_price;
	private String out_paper_price;
	private String zq_package_price;
	private String out_zq_package_price;
	private String hq_polish_package_price;
	private String out_hq_polish_package_price;
	/**
	 * From here down, seg_no, mp_inner_price, the out_side_loss, out_film and out_h_loss prices,
	 * zq_hq_price_at, both as_lv_sum fields, tol_rate and s_agreement_subnum are never put into
	 * the display map, nor are the two hq_polish_package prices above.
	 */
	private String zq_hq_price;
	private String seg_no;
	private String mp_inner_price;
	private String out_side_loss_price;
	private String out_film_price;
	private String out_h_loss_price;
	private String zq_hq_price_at;
	private String as_lv_sum1;
	private String as_lv_sum12;
	private String tol_rate;
	private String s_agreement_subnum;
	private String yijian_price;
	/**
	 * Labels match getSubItemInfoMap by index, so the 17 entries must keep the order of keys 0 to
	 * 16; adding or removing a title shifts every label after it.
	 */
	private String[] SubItemInfoTitles = { "子项号", "报价单号", "原料价", "原料报价", "加工费", "加工费成本", "加工费政策价",
			"政策价", "横切损耗政策价", "覆膜政策价", "纵横切损耗政策价", "溢减价", "垫纸费", "垫纸政策价", "纵切包装费",
			"纵切包装政策价", "纵横切政策价" };

	/**
	 * Builds a new map on each call. Keys 0 to 3 are copied raw, with no number formatting or
	 * currency. Keys 4 to 16 are formatted. For example, with currency name set and jg_total_price
	 * "1200", key 4 is getDecimalFormatNum("1200") followed directly by the currency name, with no
	 * space.
	 */
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getQuotation_subid());
		map.put(1, getQuotation_id());
		map.put(2, getYl_total_price());
		map.put(3, getOut_total_price());
		// TextUtils.isEmpty treats null and "" alike, so either one sends control to the branch
		// without a suffix.
		if (!TextUtils.isEmpty(getCurrency_name())) {
			map.put(4,
					DecimalFormatUtil.getDecimalFormatNum(getJg_total_price())
							+ getCurrency_name());
			map.put(5,
					DecimalFormatUtil.getDecimalFormatNum(getJg_cost_price())
							+ getCurrency_name());
			map.put(6,
					DecimalFormatUtil.getDecimalFormatNum(getJg_sum_price())
							+ getCurrency_name());
			map.put(7,
					DecimalFormatUtil.getDecimalFormatNum(getMp_sum_price())
							+ getCurrency_name());
			map.put(8,
					DecimalFormatUtil.getDecimalFormatNum(getH_loss_price())
							+ getCurrency_name());
			map.put(9,
					DecimalFormatUtil.getDecimalFormatNum(getFilm_price())
							+ getCurrency_name());
			map.put(10,
					DecimalFormatUtil.getDecimalFormatNum(getSide_loss_price())
							+ getCurrency_name());
			map.put(11,
					DecimalFormatUtil.getDecimalFormatNum(getYijian_price())
							+ getCurrency_name());
			// Keys 12 and 14 read the out_ variants and keys 13 and 15 the plain ones; swapping a
			// getter here moves a different value under a fixed title.
			map.put(12,
					DecimalFormatUtil.getDecimalFormatNum(getOut_paper_price())
							+ getCurrency_name());
			map.put(13,
					DecimalFormatUtil.getDecimalFormatNum(getPaper_price())
							+ getCurrency_name());
			map.put(14, DecimalFormatUtil
					.getDecimalFormatNum(getOut_zq_package_price())
					+ getCurrency_name());
			map.put(15,
					DecimalFormatUtil.getDecimalFormatNum(getZq_package_price())
							+ getCurrency_name());
			map.put(16,
					DecimalFormatUtil.getDecimalFormatNum(getZq_hq_price())
							+ getCurrency_name());
		} else {
			// Same keys and getters as the branch above, without the suffix. A change to one
			// branch has to be repeated in the other, or the two currency cases show different
			// fields.
			map.put(4,
					DecimalFormatUtil.getDecimalFormatNum(getJg_total_price()));
			map.put(5,
					DecimalFormatUtil.getDecimalFormatNum(getJg_cost_price()));
			map.put(6,
					DecimalFormatUtil.getDecimalFormatNum(getJg_sum_price()));
			map.put(7,
					DecimalFormatUtil.getDecimalFormatNum(getMp_sum_price()));
			map.put(8,
					DecimalFormatUtil.getDecimalFormatNum(getH_loss_price()));
			map.put(9, DecimalFormatUtil.getDecimalFormatNum(getFilm_price()));
			map.put(10,
					DecimalFormatUtil.getDecimalFormatNum(getSide_loss_price()));
			map.put(11,
					DecimalFormatUtil.getDecimalFormatNum(getYijian_price()));
			map.put(12,
					DecimalFormatUtil.getDecimalFormatNum(getOut_paper_price()));
			map.put(13,
					DecimalFormatUtil.getDecimalFormatNum(getPaper_price()));
			map.put(14, DecimalFormatUtil
					.getDecimalFormatNum(getOut_zq_package_price()));
			map.put(15,
					DecimalFormatUtil.getDecimalFormatNum(getZq_package_price()));
			map.put(16, DecimalFormatUtil.getDecimalFormatNum(getZq_hq_price()));
		}
		return map;
	}

	/**
	 * Replaces the array by reference. The map's keys stay 0 to 16 whatever array is set, so the
	 * new array needs one title per key in the same order.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	/**
	 * Returns the live array, not a copy, so writing into it changes the titles every later caller
	 * sees.
	 */
	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	public String getOut_side_loss_price() {
		return out_side_loss_price;
	}

	public void setOut_side_loss_price(String out_side_loss_price) {
		this.out_side_loss_price = out_side_loss_price;
	}

	public String getOut_zq_package_price() {
		return out_zq_package_price;
	}

	public void setOut_zq_package_price(String out_zq_package_price) {
		this.out_zq_package_price = out_zq_package_price;
	}

	public String getAs_lv_sum1() {
		return as_lv_sum1;
	}

	public void setAs_lv_sum1(String as_lv_sum1) {
		this.as_lv_sum1 = as_lv_sum1;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getS_agreement_subnum() {
		return s_agreement_subnum;
	}

	public void setS_agreement_subnum(String s_agreement_subnum) {
		this.s_agreement_subnum = s_agreement_subnum;
	}

	/**
	 * Feeds key 11.
	 */
	public String getYijian_price() {
		return yijian_price;
	}

	public void setYijian_price(String yijian_price) {
		this.yijian_price = yijian_price;
	}

	/**
	 * Feeds key 16; the similarly named zq_hq_price_at is not read by the map.
	 */
	public String getZq_hq_price() {
		return zq_hq_price;
	}

	public void setZq_hq_price(String zq_hq_price) {
		this.zq_hq_price = zq_hq_price;
	}

	public String getTol_rate() {
		return tol_rate;
	}

	public void setTol_rate(String tol_rate) {
		this.tol_rate = tol_rate;
	}

	public String getJg_cost_price() {
		return jg_cost_price;
	}

	public void setJg_cost_price(String jg_cost_price) {
		this.jg_cost_price = jg_cost_price;
	}

	public String getOut_film_price() {
		return out_film_price;
	}

	public void setOut_film_price(String out_film_price) {
		this.out_film_price = out_film_price;
	}

	public String getMp_sum_price() {
		return mp_sum_price;
	}

	public void setMp_sum_price(String mp_sum_price) {
		this.mp_sum_price = mp_sum_price;
	}

	public String getJg_total_price() {
		return jg_total_price;
	}

	public void setJg_total_price(String jg_total_price) {
		this.jg_total_price = jg_total_price;
	}

	public String getSide_loss_price() {
		return side_loss_price;
	}

	public void setSide_loss_price(String side_loss_price) {
		this.side_loss_price = side_loss_price;
	}

	/**
	 * Shown raw at key 3, with no formatting or currency, unlike keys 4 and up.
	 */
	public String getOut_total_price() {
		return out_total_price;
	}

	public void setOut_total_price(String out_total_price) {
		this.out_total_price = out_total_price;
	}

	public String getZq_package_price() {
		return zq_package_price;
	}

	public void setZq_package_price(String zq_package_price) {
		this.zq_package_price = zq_package_price;
	}

	public String getAs_lv_sum12() {
		return as_lv_sum12;
	}

	public void setAs_lv_sum12(String as_lv_sum12) {
		this.as_lv_sum12 = as_lv_sum12;
	}

	public String getPaper_price() {
		return paper_price;
	}

	public void setPaper_price(String paper_price) {
		this.paper_price = paper_price;
	}

	public String getH_loss_price() {
		return h_loss_price;
	}

	public void setH_loss_price(String h_loss_price) {
		this.h_loss_price = h_loss_price;
	}

	public String getOut_h_loss_price() {
		return out_h_loss_price;
	}

	public void setOut_h_loss_price(String out_h_loss_price) {
		this.out_h_loss_price = out_h_loss_price;
	}

	public String getJg_sum_price() {
		return jg_sum_price;
	}

	public void setJg_sum_price(String jg_sum_price) {
		this.jg_sum_price = jg_sum_price;
	}

	public String getZq_hq_price_at() {
		return zq_hq_price_at;
	}

	public void setZq_hq_price_at(String zq_hq_price_at) {
		this.zq_hq_price_at = zq_hq_price_at;
	}

	public String getMp_inner_price() {
		return mp_inner_price;
	}

	public void setMp_inner_price(String mp_inner_price) {
		this.mp_inner_price = mp_inner_price;
	}

	public String getOut_hq_polish_package_price() {
		return out_hq_polish_package_price;
	}

	public void setOut_hq_polish_package_price(
			String out_hq_polish_package_price) {
		this.out_hq_polish_package_price = out_hq_polish_package_price;
	}

	public String getFilm_price() {
		return film_price;
	}

	public void setFilm_price(String film_price) {
		this.film_price = film_price;
	}

	public String getHq_polish_package_price() {
		return hq_polish_package_price;
	}

	public void setHq_polish_package_price(String hq_polish_package_price) {
		this.hq_polish_package_price = hq_polish_package_price;
	}

	/**
	 * Key 0 of the map.
	 */
	public String getQuotation_subid() {
		return quotation_subid;
	}

	public void setQuotation_subid(String quotation_subid) {
		this.quotation_subid = quotation_subid;
	}

	/**
	 * Shown raw at key 2.
	 */
	public String getYl_total_price() {
		return yl_total_price;
	}

	public void setYl_total_price(String yl_total_price) {
		this.yl_total_price = yl_total_price;
	}

	public String getOut_paper_price() {
		return out_paper_price;
	}

	public void setOut_paper_price(String out_paper_price) {
		this.out_paper_price = out_paper_price;
	}

	/**
	 * Key 1 of the map.
	 */
	public String getQuotation_id() {
		return quotation_id;
	}

	public void setQuotation_id(String quotation_id) {
		this.quotation_id = quotation_id;
	}

}
