package com.renrirex.commerceonline.utils;

import com.fendaria.parse.BaseParse;

import org.json.JSONObject;

/**
 * Reads a reply of the app's servers: a JSON object ({"status": ..., "msg": ..., ...}).
 */
public class NoticeParse extends BaseParse {

	@Override
	public boolean parse(byte[] rdata) {
		if (!super.parse(rdata)) {
			return false;
		}
		try {
			jsonObject = new JSONObject(new String(rdata, "UTF-8"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
