/*
 * Report row by supplier type. Its accessors override the inherited pair so that they use the
 * private supplier_type_id and supplier_type_desc, which leaves the inherited supplier_Type_id and
 * supplier_Type_Desc unset.
 */
package com.renrirex.commerceonline.performance_staff.entity;

public class Supplier extends BasePerformance {

	@Override
	public String getSupplier_Type_id() {
		return supplier_type_id;
	}

	@Override
	public void setSupplier_Type_id(String supplier_Type_id) {
		this.supplier_type_id = supplier_Type_id;
	}

	@Override
	public String getSupplier_Type_Desc() {
		return supplier_type_desc;
	}

	@Override
	public void setSupplier_Type_Desc(String supplier_Type_Desc) {
		this.supplier_type_desc = supplier_Type_Desc;
	}

	private String supplier_type_id;
	private String supplier_type_desc;
}
