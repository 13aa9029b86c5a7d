/*
 * Parses the text into a JSONObject and copies the outcome fields with defaults into a new EiInfo.
 * It then copies every attr key and every block. Any exception, such as text that is not JSON, is
 * printed and gives null.
 */
package com.renrirex.iplat4mandroid.core.uitls.json;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiColumn;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the JSON that EiInfo2Json writes (and the servers send) back into an EiInfo; null when
 * the text is no such JSON.
 */
public class Json2EiInfo {

	public static EiInfo parse(String text) {
		try {
			JSONObject json = new JSONObject(text);
			EiInfo info = new EiInfo();
			info.setName(json.optString("name", ""));
			info.setStatus(json.optInt("status", 0));
			info.setMsg(json.optString("msg", ""));
			info.setMsgKey(json.optString("msgKey", ""));
			info.setDetailMsg(json.optString("detailMsg", ""));
			JSONObject attr = json.optJSONObject("attr");
			// attr may be absent, and the loop then does nothing; blocks are handled the same way
			// below.
			for (Iterator<String> keys = attr == null ? null : attr.keys(); keys != null && keys.hasNext();) {
				String key = keys.next();
				// JSON null becomes Java null rather than JSONObject.NULL, so getString returns
				// null for it.
				info.set(key, attr.isNull(key) ? null : attr.get(key));
			}
			JSONObject blocks = json.optJSONObject("blocks");
			for (Iterator<String> ids = blocks == null ? null : blocks.keys(); ids != null && ids.hasNext();) {
				String id = ids.next();
				info.addBlock(block(id, blocks.getJSONObject(id)));
			}
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static EiBlock block(String id, JSONObject json) throws Exception {
		EiBlock block = new EiBlock(id);
		JSONObject meta = json.optJSONObject("meta");
		// A meta without a columns array gives null, which the length check below treats as no
		// columns.
		JSONArray columns = meta == null ? new JSONArray() : meta.optJSONArray("columns");
		String[] names = new String[columns == null ? 0 : columns.length()];
		for (int i = 0; i < names.length; i++) {
			JSONObject column = columns.getJSONObject(i);
			// pos defaults to the column's index in the array.
			int pos = column.optInt("pos", i);
			EiColumn eiColumn = new EiColumn(column.getString("name"));
			eiColumn.setPos(pos);
			block.addMeta(eiColumn);
			// Array rows hold values in pos order, so names is indexed by pos. A pos beyond the
			// array falls back to the index; for example, three columns with pos 0, 1 and 7 put
			// the third name at index 2.
			names[pos < names.length ? pos : i] = eiColumn.getName();
		}
		JSONArray rows = json.optJSONArray("rows");
		for (int r = 0; rows != null && r < rows.length(); r++) {
			Map<String, Object> row = new HashMap<String, Object>();
			Object values = rows.get(r);
			if (values instanceof JSONArray) {
				JSONArray array = (JSONArray) values;
				// Values past the last column are dropped, and a short row leaves its missing
				// columns out of the map.
				for (int i = 0; i < array.length() && i < names.length; i++) {
					row.put(names[i], array.isNull(i) ? null : array.get(i));
				}
			} else if (values instanceof JSONObject) {
				// A row sent as an object is taken key by key, without regard to meta.
				JSONObject object = (JSONObject) values;
				for (Iterator<String> keys = object.keys(); keys.hasNext();) {
					String key = keys.next();
					row.put(key, object.isNull(key) ? null : object.get(key));
				}
			}
			// A row that is neither an array nor an object still adds an empty map, keeping the
			// row count.
			block.addRow(row);
		}
		return block;
	}
}
