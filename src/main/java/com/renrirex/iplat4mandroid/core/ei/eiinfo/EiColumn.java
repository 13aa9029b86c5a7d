package com.renrirex.iplat4mandroid.core.ei.eiinfo;

import java.io.Serializable;

/**
 * One column of a block: its name and its position in the rows.
 */
public class EiColumn implements Serializable {
	private String name;
	private int pos;

	public EiColumn(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
