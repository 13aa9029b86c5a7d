/*
 * Orders FourDataInfo items by batch number, ascending in positiveSequence and descending in
 * invertedSequence, and hands the sort type chosen at construction to BaseComparator through
 * getSortType.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import com.renrirex.commerceonline.bbts.entity.FourDataInfo;

public class FourSortComparator extends BaseComparator {
	
	int SortType = 0;
	
	public FourSortComparator(int sortType) {
		super();
		SortType = sortType;
	}

	@Override
	protected int positiveSequence(Object lhs, Object rhs) {
		FourDataInfo first = ((FourDataInfo)lhs);
        FourDataInfo second = ((FourDataInfo)rhs);
        int flag = 0;
        			
		// Equal batch numbers give 0; for example, 3 against 5 gives -1 here and 1 in
		// invertedSequence.
		if (first.getBatNo() > second.getBatNo()){
			flag = 1;
		}else if (first.getBatNo() < second.getBatNo()){
			flag = -1;
		}else{
			flag = 0;
		}
        return flag;
	}

	@Override
	protected int invertedSequence(Object lhs, Object rhs) {
        FourDataInfo first = ((FourDataInfo)lhs);
        FourDataInfo second = ((FourDataInfo)rhs);
        int flag = 0;
        if (first.getBatNo() < second.getBatNo()){
			flag = 1;
		}else if (first.getBatNo() > second.getBatNo()){
			flag = -1;
		}else{
			flag = 0;
		}
        return flag;
	}

	@Override
	protected int getSortType() {
		return SortType;
	}

}
