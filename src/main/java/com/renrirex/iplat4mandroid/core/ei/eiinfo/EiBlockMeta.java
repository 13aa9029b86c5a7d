package com.renrirex.iplat4mandroid.core.ei.eiinfo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The columns of a block, by name, in the order they were added.
 */
public class EiBlockMeta implements Serializable {
	private final Map<String, EiColumn> metas = new LinkedHashMap<String, EiColumn>();

	public void addMeta(EiColumn column) {
		metas.put(column.getName(), column);
	}

	public Map<String, EiColumn> getMetas() {
		return metas;
	}
}
