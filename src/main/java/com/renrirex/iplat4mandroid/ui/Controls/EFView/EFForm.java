/*
 * A container view that hands one data row to every data-bound control inside it, however deeply
 * nested. updateFromRow keeps the row and walks the children. A child that is an IDataContext gets
 * the row and is not searched further, while other ViewGroups are searched recursively. updateData
 * replays the kept row, and a null row changes nothing.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;

import java.util.Map;

public class EFForm extends EFView
{
	public Map row;

	public EFForm(Context context)
	{
		this(context,null);
	}

	public EFForm(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@SuppressWarnings("rawtypes")
	public void updateFromRow(Map row)
	{
		if(row!=null)
		{
			this.row = row;
			int childCount=getChildCount();
			for(int i=0;i<childCount;i++)
			{
				View child=getChildAt(i);
				if(child instanceof IDataContext)
				{
					((IDataContext)child).updateFromRow(row);
				}
				else if(child instanceof ViewGroup)
				{
					updateViewGroup((ViewGroup)child,row);
				}
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private void updateViewGroup(ViewGroup viewGroup,Map row)
	{
		int childCount=viewGroup.getChildCount();
		for(int i=0;i<childCount;i++)
		{
			View child=viewGroup.getChildAt(i);
			if(child instanceof IDataContext)
			{
				((IDataContext)child).updateFromRow(row);
			}
			else if(child instanceof ViewGroup)
			{
				updateViewGroup((ViewGroup)child,row);
			}
		}
	}
	
	public void updateData()
	{
		this.updateFromRow(row);
	}
}
