/*
 * Builds a plain list of text lines from the EiInfo that the launching activity's intent carries
 * under the extra "EiInfo". Each row of each block becomes one line: its non-empty values, joined
 * by two spaces, in the order of the block meta's column keys. A missing extra, or one that is not
 * an EiInfo, leaves the list empty.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView.EFTreeView;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The menu that the activity's intent carries (extra "EiInfo"): one line per row of its blocks,
 * the row's values in column order.
 */
public class EFMenu extends ListView {

	public EFMenu(Activity activity) {
		super(activity);
		List<String> lines = new ArrayList<String>();
		Object extra = activity.getIntent().getSerializableExtra("EiInfo");
		if (extra instanceof EiInfo) {
			for (EiBlock block : ((EiInfo) extra).getBlocks().values()) {
				for (Map row : block.getRows()) {
					StringBuilder line = new StringBuilder();
					// Only columns known to the block meta are read, so a row key that is absent
					// from the meta never appears in the line.
					for (String column : block.getBlockMeta().getMetas().keySet()) {
						Object value = row.get(column);
						if (value != null && value.toString().length() > 0) {
							line.append(line.length() == 0 ? "" : "  ").append(value);
						}
					}
					// A row whose values are all null or empty still gets a line, such as "[null,
					// ]" from the collection's string form, so the list keeps exactly one line per
					// row.
					lines.add(line.length() > 0 ? line.toString() : String.valueOf(row.values()));
				}
			}
		}
		setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, lines));
	}
}
