/*
 * Root view of one grid row, which ties the bindable controls inside it to a row of the block. The
 * adapter sets eBlockName and postion and then calls updateFromData, which walks the child views
 * depth-first and renames each IDataContext before asking it to load from the EiInfo.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;
import com.renrirex.iplat4mandroid.ui.Controls.base.IUIView;

public class EFGridCell extends LinearLayout implements IUIView {
	// 本CELL对应的block
	public String eBlockName = "";
	// 本CELL是第几行
	public int postion = 0;

	public EFGridCell(Context context) {
		this(context, null);
	}

	public EFGridCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the EiInfo of the nearest ancestor that is an IDataContext, which must also be an
	 * IUIView for the cast to hold, or null when there is none.
	 */
	@Override
	public EiInfo getEiInfo() {
		// 从父亲节点开始获取EiInfo
		ViewParent parent = this.getParent();
		while (parent != null) {
			if (parent instanceof IDataContext) {
				return ((IUIView) parent).getEiInfo();
			}
			parent = parent.getParent();
		}
		return null;
	}

	// 这个地方主要的功能就是要为各个子控件指定他们属于的行数
	@Override
	public void updateFromData(EiInfo info) {
		int count = this.getChildCount();
		// 遍历所有子控件
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			// 如果是绑定上下文
			if (v instanceof IDataContext) {
				// For block "result", row 3 and bind name "name" the new name is "result-3-name";
				// the prefix goes in front of whatever name is there, so each cell is bound once,
				// which holds because getView inflates a new cell every time.
				IDataContext io = (IDataContext) v;
				// 在绑定名称前加上block名和行号，指定其所属的行
				io.setEBindName(eBlockName + "-" + postion + "-" + io.getEBindName());
				io.updateFromData(info);
				
			} else if (v instanceof ViewGroup) {
				// Descendants are reached through plain ViewGroups only; the children of an
				// IDataContext are not visited.
				updateViewGroup((ViewGroup) v, info);
			}
		}

	}

	// 向下递归更新控件
	private void updateViewGroup(ViewGroup v, EiInfo info) {
		int count = v.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = v.getChildAt(i);
			if (child instanceof IDataContext) {
				IDataContext io = (IDataContext) child;
				// 在绑定名称前加上block名和行号，指定其所属的行
				io.setEBindName(eBlockName + "-" + postion + "-" + io.getEBindName());
				io.updateFromData(info);

			} else if (child instanceof ViewGroup) {
				updateViewGroup((ViewGroup) child, info);
			}
		}

	}

	@Override
	public void updateToData(EiInfo info) {
		// 暂时不支持更新

	}

}
