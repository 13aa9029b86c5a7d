/*
 * Turns an EiInfo into one JSONObject. It holds attr as an object, and each block as its attr, its
 * column list and its rows as arrays of values in column order. The name, status and message
 * fields follow. Any exception gives null instead of text.
 */
package com.renrirex.iplat4mandroid.core.uitls.json;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes an EiInfo as the JSON that the iPlat4M servers read: {"attr":{..}, "blocks":{id:{"meta":
 * {"columns":[{"name":..,"pos":..}]}, "rows":[[..]]}}, "status":.., "msg":.., ...}.
 */
public class EiInfo2Json {

	public static String toJsonString(EiInfo info) {
		try {
			JSONObject json = new JSONObject();
			json.put("attr", new JSONObject(info.getAttr()));
			JSONObject blocks = new JSONObject();
			for (EiBlock block : info.getBlocks().values()) {
				blocks.put(block.getBlockId(), block(block));
			}
			json.put("blocks", blocks);
			json.put("name", info.getName());
			json.put("status", info.getStatus());
			json.put("msg", info.getMsg());
			json.put("msgKey", info.getMsgKey());
			json.put("detailMsg", info.getDetailMsg());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static JSONObject block(EiBlock block) throws Exception {
		// Columns are the meta columns in their order, then each key found in a row but not in
		// meta, in the order first met. For example, meta [a] with rows {a,b} and {c} gives a, b,
		// c.
		List<String> names = new ArrayList<String>(block.getBlockMeta().getMetas().keySet());
		for (Map row : block.getRows()) {
			for (Object key : row.keySet()) {
				if (!names.contains(String.valueOf(key))) {
					names.add(String.valueOf(key));
				}
			}
		}
		JSONArray columns = new JSONArray();
		for (int i = 0; i < names.size(); i++) {
			// pos is written as the column's index in this list, not as the pos stored in meta.
			columns.put(new JSONObject().put("name", names.get(i)).put("pos", i));
		}
		JSONArray rows = new JSONArray();
		for (Map row : block.getRows()) {
			JSONArray values = new JSONArray();
			for (String name : names) {
				Object value = row.get(name);
				// A cell missing from a row is written as empty text, so every row array has one
				// value per column and positions line up.
				values.put(value == null ? "" : value);
			}
			rows.put(values);
		}
		JSONObject json = new JSONObject();
		json.put("attr", new JSONObject(block.getAttr()));
		json.put("meta", new JSONObject().put("columns", columns));
		json.put("rows", rows);
		return json;
	}
}
