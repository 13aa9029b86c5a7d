/*
 * Parses a JSON reply into msg and fileName, from bytes in parse or from a string in parse2.
 */
package com.renrirex.commerceonline.log;

import com.fendaria.parse.BaseParse;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FileParse extends BaseParse {

	public String commonData;
	public String msg;

	public String fileName;

	@Override
	public boolean parse(byte[] data) {
	    this.commonData = new String(data);
        JSONTokener jsonParser = new JSONTokener(commonData);
        try {
            // A missing msg or fileName key throws JSONException, which is printed; a key read
            // before it keeps its value.
            JSONObject json = (JSONObject) jsonParser.nextValue();
            msg = json.getString("msg");
            fileName = json.getString("fileName");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

		// Returns false whether or not the fields were read, so success shows only in msg and
		// fileName being set.
		return false;
	}
	
	public boolean parse2(String data){
		this.commonData=data;
        JSONTokener jsonParser = new JSONTokener(commonData);
        try {
            JSONObject json = (JSONObject) jsonParser.nextValue();
            msg = json.getString("msg");
            fileName = json.getString("fileName");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
		return false;
	}


}
