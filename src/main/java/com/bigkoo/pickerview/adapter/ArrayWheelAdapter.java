package com.bigkoo.pickerview.adapter;

import com.renrirex.commerceonline.widget.WheelAdapter;

import java.util.List;

/**
 * The items of a wheel, from a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private final List<T> items;
	private final int length;

	/** length: the widest item, in characters */
	public ArrayWheelAdapter(List<T> items, int length) {
		this.items = items;
		this.length = length;
	}

	public ArrayWheelAdapter(List<T> items) {
		this(items, 4);
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < items.size() ? String.valueOf(items.get(index)) : "";
	}

	@Override
	public int getMaximumLength() {
		return length;
	}
}
