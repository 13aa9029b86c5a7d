/*
 * Single callback that delivers an untyped object; receivers must cast it.
 */
package com.renrirex.commerceonline.widget;

public interface OnAdapterListener {
	
	public void onAdapterEvent(Object object);

}
