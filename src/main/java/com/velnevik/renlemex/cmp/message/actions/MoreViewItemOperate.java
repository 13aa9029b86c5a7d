/*
 * Declares a single callback that receives an int position.
 */
package com.velnevik.renlemex.cmp.message.actions;

public interface MoreViewItemOperate {
	void itemOperate(int position);
}
