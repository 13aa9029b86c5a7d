/*
 * Callback receiving the chosen GroupInfo.GroupDetailInfo together with its list position.
 */
package com.velnevik.renlemex.icclouddisk.interf;

import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;

public interface SelectGroupInteface {
	public void onSelected(GroupInfo.GroupDetailInfo info,int position);
}
