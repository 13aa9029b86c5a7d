package com.fendaria.parse;

import org.json.JSONObject;

/**
 * Holds a reply: its HTTP status and, once a subclass parsed it, its JSON object.
 */
public class BaseParse {
	public int httpResponseCode;
	public int networkCode;
	public JSONObject jsonObject;

	public BaseParse() {
	}

	public BaseParse(int networkCode) {
		this.networkCode = networkCode;
	}

	/** true when there is a reply to read */
	public boolean parse(byte[] rdata) {
		return rdata != null && rdata.length > 0;
	}
}
