package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * PagingView对外界的adapter接口
 */
public interface PagingViewAdapter {
	/**
	 * 需要展示的集合
	 */
	List<?> getDataList();
	
	/**
	 * 设置 Item
	 * @param context 上下文
	 */
	View setItem(Context context, int position);
}
