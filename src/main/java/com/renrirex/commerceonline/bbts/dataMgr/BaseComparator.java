/*
 * Lets subclasses supply a forward ordering and a reversed ordering. getSortType chooses between
 * them on each comparison.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator<Object> {
	public int compare(Object lhs, Object rhs) {
		int flag = 0;
		// A value of 0 selects the forward order, 1 selects the reversed order, and any other
		// value falls back to the forward order; the type is read on every call.
		switch (getSortType()) {
		case 0:
			flag = positiveSequence(lhs, rhs);
			break;
		case 1:
			flag = invertedSequence(lhs, rhs);
			break;
		default:
			flag = positiveSequence(lhs, rhs);
			break;
		}
		return flag;
	}

	/**
	 * 0 positive sequence 
	 */
	protected abstract int positiveSequence(Object lhs, Object rhs);
	/**
	 * 1 inverted sequence
	 */
	protected abstract int invertedSequence(Object lhs, Object rhs);
	/**
	 * get sort type
	 */
	protected abstract int getSortType();

}
