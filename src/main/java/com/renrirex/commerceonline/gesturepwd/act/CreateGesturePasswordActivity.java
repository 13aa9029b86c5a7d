/*
 * Works in two drawing rounds told apart by mChosenPattern: null means a first drawing is
 * expected, set means the next drawing must match it. A match disables the grid and asks
 * GesturePwdDataMgr to save the pattern string for the user, which then calls one of the four
 * listener methods. Only saveSuccess stores the pattern on the phone through LockPatternUtils and
 * closes the screen. Every failure shows a toast and starts both rounds again.
 */
package com.renrirex.commerceonline.gesturepwd.act;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternUtils;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the user's gesture password: the pattern is drawn twice (at least four dots, the same
 * both times), saved on the server (GesturePwdDataMgr) and, once the server took it, kept on the
 * phone for the unlock screen.
 */
public class CreateGesturePasswordActivity extends ComBaseActivity implements GesturePwdDataMgr.DataMgrMessageListener {
	private TextView mHeaderText;
	private LockPatternView mLockPatternView;
	/**
	 * Enabled only while a first drawing is held, so that drawing can be thrown away.
	 */
	private Button mResetButton;
	/** the first drawing, waiting for its confirmation; null while the first is drawn */
	protected List<LockPatternView.Cell> mChosenPattern;
	/**
	 * Created in initViewDataMgr, with this activity as its listener.
	 */
	private GesturePwdDataMgr dataMgr;

	/**
	 * Posted two seconds after a wrong drawing, so the red pattern stays in view briefly.
	 */
	private final Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	private final LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener() {
		public void onPatternStart() {
			// A new stroke cancels a pending clear, which would otherwise wipe it mid-draw, and
			// undoes the red header colour.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			mHeaderText.setTextColor(Color.WHITE);
		}

		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		}

		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			onPatternDrawn(pattern);
		}
	};

	/** the rules of a new pattern: four dots or more, then the same pattern again */
	protected void onPatternDrawn(List<LockPatternView.Cell> pattern) {
		if (mChosenPattern == null) {
			// A three-dot first drawing is refused and mChosenPattern stays null, so the next
			// drawing is again a first one.
			if (pattern.size() < LockPatternUtils.MIN_LOCK_PATTERN_SIZE) {
				showWrong("至少连接" + LockPatternUtils.MIN_LOCK_PATTERN_SIZE + "个点，请重新绘制");
				return;
			}
			// Stored as a copy, so later strokes on the view cannot change it.
			mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
			mHeaderText.setText("请再次绘制解锁图案");
			mResetButton.setEnabled(true);
			mLockPatternView.clearPattern();
		} else if (LockPatternUtils.patternToString(mChosenPattern).equals(LockPatternUtils.patternToString(pattern))) {
			// Patterns compare by their digit strings: a first and second drawing of 0,1,2,5 both
			// give "0125".
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
			// Disabled so no further drawing arrives while the server request runs.
			mLockPatternView.setEnabled(false);
			mHeaderText.setText("正在保存手势密码...");
			dataMgr.saveGesturePwd(Utils.getUserId(this), LockPatternUtils.patternToString(mChosenPattern));
		} else {
			// On a mismatch the first drawing is kept, so only the confirmation is drawn again.
			showWrong("与上次绘制不一致，请重新绘制");
		}
	}

	private void showWrong(String message) {
		mHeaderText.setText(message);
		mHeaderText.setTextColor(Color.RED);
		mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
	}

	/** starts over with the first drawing */
	protected void reset() {
		// Nulling it sends the next drawing back to the first round.
		mChosenPattern = null;
		// Re-enables the grid after it was disabled for saving, so every failure leaves it usable.
		mLockPatternView.setEnabled(true);
		mLockPatternView.clearPattern();
		mHeaderText.setText("绘制解锁图案");
		mHeaderText.setTextColor(Color.WHITE);
		mResetButton.setEnabled(false);
	}

	@Override
	public void saveSuccess() {
		// Stores locally the same pattern that was sent to the server.
		ExitApplication.getInstance(this).getLockPatternUtils().saveLockPattern(mChosenPattern);
		showToast("手势密码设置成功");
		finish();
	}

	@Override
	public void saveFail() {
		showToast("手势密码保存失败，请重试");
		// Each failure path starts over from the first round.
		reset();
	}

	@Override
	public void netErr() {
		showToast("当前网络不可用,请稍后再试");
		reset();
	}

	@Override
	public void connectServerErr() {
		showToast("连接服务器失败，请稍后再试");
		reset();
	}

	private void showToast(String message) {
		android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gesturepwd_create;
	}

	@Override
	protected void findViews() {
		mHeaderText = (TextView) findViewById(R.id.gesturepwd_create_text);
		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		mResetButton = (Button) findViewById(R.id.gesturepwd_create_reset);
	}

	@Override
	protected void setViews() {
		// Uses all three views, so findViews must have run before this.
		mLockPatternView.setOnPatternListener(mPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		mResetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reset();
			}
		});
		// Opens in the first round with the reset button off.
		reset();
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = new GesturePwdDataMgr(this, this);
	}

	@Override
	public String getWinTitle() {
		return "设置手势密码";
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
	}
}
