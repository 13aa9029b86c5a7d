/*
 * Base adapter for list rows that slide open to reveal a delete button. Subclasses inflate the row
 * in getView(int), supply the holder and fill the row in setViews. This class binds the delete
 * button and slide view by id, and on delete it reports the position, removes that entry and
 * refreshes.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.renrirex.commerceonline.R;

import java.util.List;

abstract public class BaseCommonSlideDeleteAdapter<T> extends BaseAdapter {
	
	public List<T> list;
	public Context context;
	CommonSlideDeleteListView.OnDeleteItemClickListener listener ;
	
	public BaseCommonSlideDeleteAdapter(Context context,List<T> list,CommonSlideDeleteListView.OnDeleteItemClickListener listener) {
		this.list = list;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		BaseViewHolder viewHolder;
		if(view == null){
			viewHolder = getViewHolder();
			// The row returned by getView(int) must contain R.id.btn_delete and R.id.sdv, or the
			// holder fields stay null.
			view = getView(position);
			viewHolder.btn_delete = (Button) view.findViewById(R.id.btn_delete);
			viewHolder.sdv =  (SlideDeleteView2) view.findViewById(R.id.sdv);
			viewHolder.sdv.setPositionInListView(position);
			view.setTag(viewHolder);
			
		}else{
			viewHolder = (BaseViewHolder) view.getTag();
		}
		setViews(position);
		
		// The click handler is rebound on every call because a recycled row shows a new position.
		// The listener is told before the removal, so it can still read list.get(position).
		viewHolder.btn_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listener.onClick(position);
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		
		// A recycled row left slid open is closed before it is reused.
		if(viewHolder.sdv.isSlided()){
			viewHolder.sdv.slideBack();
		}
		
		return view;
	}
	
	public abstract void setViews(int position);

	public abstract BaseViewHolder getViewHolder();

	public abstract View getView(int position);

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	public  abstract class BaseViewHolder{
		public Button btn_delete;
		public SlideDeleteView2 sdv;
	}
}
