/*
 * Removes all whitespace from text typed or pasted into the field it is attached to, returning the
 * replacement text.
 */
package com.renrirex.iplat4mandroid.login;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤用户名和密码中的空白字符
 */
public class iPlat4MLoginInputFilter implements InputFilter{

	/**
	 * 过滤空白字符
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		return source.toString().replaceAll("\\s", "");
	}

}
