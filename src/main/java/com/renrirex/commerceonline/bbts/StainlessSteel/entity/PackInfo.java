/*
 * Holds one pack row as plain strings: its id, the product and pack identifiers, status, net
 * weight and a tot_record value. Each field is set and read through a matching getter and setter
 * with no checks. Numbers such as net weight stay text, so any arithmetic must parse them first.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.entity;

public class PackInfo {
	private String id;
	private String factory_product_id;
	private String pack_id;
	private String pack_status;
	private String net_weight;
	private String tot_record;
	public String getTot_record() {
		return tot_record;
	}
	public void setTot_record(String tot_record) {
		this.tot_record = tot_record;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public String getPack_id() {
		return pack_id;
	}
	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}
	public String getPack_status() {
		return pack_status;
	}
	public void setPack_status(String pack_status) {
		this.pack_status = pack_status;
	}
	public String getNet_weight() {
		return net_weight;
	}
	public void setNet_weight(String net_weight) {
		this.net_weight = net_weight;
	}
	public String getFactory_product_id() {
		return factory_product_id;
	}
	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}
	
	
	
	
}
