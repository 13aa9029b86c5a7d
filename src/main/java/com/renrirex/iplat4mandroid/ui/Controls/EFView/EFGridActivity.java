/*
 * Base activity for screens that host an EFGrid in efGrid, which a subclass must assign. Under
 * request code 0 it appends the row returned by the add-row activity. It also handles the grid's
 * context menu: item 0 passes the selected row to editCallBack, and item 1 deletes that row,
 * refreshes the list and prints the EiInfo as XML.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.EiInfo2XML;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class EFGridActivity extends Activity {
	protected EFGrid efGrid = null;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			setTitle("ADD的回调");
			if (data == null) {
				break;
			}
			if (data.getSerializableExtra("FORM_ROW") == null) {
				break;
			}
			// The FORM_ROW extra must be a HashMap; addRow regroups the block and notifies the
			// list.
			HashMap rowData = (HashMap) data.getSerializableExtra("FORM_ROW");
			if (efGrid != null && rowData != null) {
				efGrid.addRow(rowData);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		setTitle("点击了长按菜单里面的第" + item.getItemId() + "个项目");
		switch (item.getItemId()) {
		case 0:
			setTitle("点击了GRID第" + efGrid.adapter.getSelectedIndex() + "个项目");
			efGrid.editCallBack.doEditRow(efGrid.adapter.getSelectedIndex());
			break;
		case 1:
			setTitle("点击了GRID第" + efGrid.adapter.getSelectedIndex() + "个项目");
			// 获取到选中的INDEX，并且将对应Row从BLOCK里面删除
			efGrid.adapter.deleteRow(efGrid.adapter.getSelectedIndex());
			efGrid.adapter.notifyDataSetChanged();
			EiInfo eiInfo = efGrid.getEiInfo();

			System.out.println(EiInfo2XML.toXML(eiInfo));
			break;
		}
		return super.onContextItemSelected(item);
	}

}
