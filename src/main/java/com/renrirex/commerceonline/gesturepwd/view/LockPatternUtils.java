package com.renrirex.commerceonline.gesturepwd.view;

import android.content.Context;

import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.util.PreferenceUtils;

import java.util.List;

/**
 * The logged-in user's gesture password: a pattern is kept as the digits of its dots in order
 * (row * 3 + column, e.g. "0124"), in the gesture password table.
 */
public class LockPatternUtils {
	/** the fewest dots that a pattern joins */
	public static final int MIN_LOCK_PATTERN_SIZE = 4;
	private final Context context;

	public LockPatternUtils(Context context) {
		this.context = context;
	}

	public static String patternToString(List<LockPatternView.Cell> pattern) {
		StringBuilder digits = new StringBuilder();
		for (LockPatternView.Cell cell : pattern) {
			digits.append(cell.getRow() * 3 + cell.getColumn());
		}
		return digits.toString();
	}

	/** the logged-in user, as the login screens keep it */
	private String userId() {
		return context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
	}

	private String savedPattern() {
		return PreferenceUtils.getGesturePwd(context, userId());
	}

	public boolean savedPatternExists() {
		return savedPattern().length() > 0;
	}

	public boolean checkPattern(List<LockPatternView.Cell> pattern) {
		return pattern != null && savedPatternExists() && savedPattern().equals(patternToString(pattern));
	}

	public void saveLockPattern(List<LockPatternView.Cell> pattern) {
		GesturePwdDBService.updateGesturePwdInfo(userId(), patternToString(pattern));
	}

	public void clearLock() {
		GesturePwdDBService.deleteGesturePwd(userId());
	}
}
