/*
 * Holds an id and a name as a plain mutable pair, each stored and returned unchanged by its
 * accessors, with no validation or Serializable support.
 */
package com.renrirex.commerceonline.business.entity;

public class Niqian_audit_Person {

	private String niqian_audit_id;
	private String niqian_audit_name;
	
	public String getNiqian_audit_name() {
		return niqian_audit_name;
	}
	public void setNiqian_audit_name(String niqian_audit_name) {
		this.niqian_audit_name = niqian_audit_name;
	}
	public String getNiqian_audit_id() {
		return niqian_audit_id;
	}
	public void setNiqian_audit_id(String niqian_audit_id) {
		this.niqian_audit_id = niqian_audit_id;
	}
	
}
