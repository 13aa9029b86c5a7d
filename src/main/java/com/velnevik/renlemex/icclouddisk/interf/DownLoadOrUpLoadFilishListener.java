/*
 * Single-method callback that hands one FileBean.RowsEntity row to its implementer.
 */
package com.velnevik.renlemex.icclouddisk.interf;

import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;

public interface DownLoadOrUpLoadFilishListener {
	public void onFilish(FileBean.RowsEntity fileBeans);
}
