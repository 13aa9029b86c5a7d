package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The items of a wheel, from a list.
 */
public class ArrayWheelAdapter<T> {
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

	public int getItemsCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : "";
	}

	public int getMaximumLength() {
		return length;
	}
}
