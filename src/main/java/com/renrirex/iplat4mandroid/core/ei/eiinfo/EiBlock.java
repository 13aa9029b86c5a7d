package com.renrirex.iplat4mandroid.core.ei.eiinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named table of an EiInfo: its columns (meta) and its rows, each row a map from column name
 * to value.
 */
public class EiBlock implements Serializable {
	private final String blockId;
	private EiBlockMeta blockMeta = new EiBlockMeta();
	private List<Map> rows = new ArrayList<Map>();
	private final Map<String, Object> attr = new HashMap<String, Object>();

	public EiBlock(String blockId) {
		this.blockId = blockId;
	}

	public String getBlockId() {
		return blockId;
	}

	public EiBlockMeta getBlockMeta() {
		return blockMeta;
	}

	public void addBlockMeta(EiBlockMeta blockMeta) {
		this.blockMeta = blockMeta;
	}

	public void addMeta(EiColumn column) {
		blockMeta.addMeta(column);
	}

	public Map<String, Object> getAttr() {
		return attr;
	}

	public List<Map> getRows() {
		return rows;
	}

	public void setRows(List<Map> rows) {
		this.rows = rows;
	}

	public void addRow(Map row) {
		rows.add(row);
	}

	public int getRowCount() {
		return rows.size();
	}

	public Map getRow(int index) {
		return rows.get(index);
	}

	public Object getCell(int row, String column) {
		return rows.get(row).get(column);
	}

	/** the cell as text, "" when it is empty */
	public String getCellStr(int row, String column) {
		Object value = getCell(row, column);
		return value == null ? "" : value.toString();
	}
}
