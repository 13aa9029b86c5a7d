/*
 * Single-method contract for supplying a list of any element type.
 */
package com.renrirex.commerceonline.bbts.entity;

import java.util.List;

public interface DataService {
	/**
	 * 返回list集合
	 */
	public List<?> getAllList();
}
