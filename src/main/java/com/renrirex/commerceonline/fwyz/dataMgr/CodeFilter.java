package com.renrirex.commerceonline.fwyz.dataMgr;

import java.nio.charset.Charset;

/**
 * Mends server text whose UTF-8 bytes were read one byte a character (ISO-8859-1), as the
 * warranty check reply can come. Text that is not of that form is returned unchanged.
 */
public class CodeFilter {

	public String sToUtf(String s) {
		if (s == null) {
			return null;
		}
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 0xFF) {
				return s;
			}
		}
		String decoded = new String(s.getBytes(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"));
		return decoded.indexOf('\uFFFD') >= 0 ? s : decoded;
	}
}
