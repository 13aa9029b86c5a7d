/*
 * Keeps one shared manager, created on the first getInstance call with that call's context, which
 * it stores in the inherited context field. getProductList supplies product entries, but as
 * written it returns an empty list.
 */
package com.renrirex.commerceonline.baosteelintroduce.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.baosteelintroduce.entity.ProductInfo;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得产品数据
 * 
 */
public class ProductDatMgr extends BaseViewDataMgr {
	public static ProductDatMgr self;

	public ProductDatMgr(Context context) {
		this.context = context;
	}

	/**
	 * Later calls ignore ctx and return the first instance. The check and the assignment are not
	 * synchronized.
	 */
	public static ProductDatMgr getInstance(Context ctx) {
		if (self == null) {
			self = new ProductDatMgr(ctx);
		}
		return self;
	}

	@Override
	public void reSetParentAct(BaseActivity parentActivity) {
	}

	/** 获得产品列表 */
	public List<ProductInfo> getProductList() {
		// A new empty list is built on every call, so callers may change it without affecting one
		// another.
		return new ArrayList<ProductInfo>();
	}
}
