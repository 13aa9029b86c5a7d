package com.renrirex.commerceonline.navigation.updata;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnevik.renlemex.view.CustomDialog;

/**
 * 提示对话框: a title, a message and up to two buttons side by side (negative left, positive
 * right), as the app's prompt dialog with the message not centred; setVerticalLine shows the line
 * between the buttons once the dialog is shown.
 */
public class CustomDialog3 extends CustomDialog {

	public CustomDialog3(Context context) {
		super(context);
	}

	public static class Builder extends CustomDialog.Builder {
		private View verticalLine;

		public Builder(Context context) {
			super(context);
			setGravity(Gravity.TOP | Gravity.START);
		}

		/** Shows the line between the two buttons of the created dialog */
		public void setVerticalLine() {
			if (verticalLine != null && negativeText != null && positiveText != null) {
				verticalLine.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected CustomDialog newDialog(Context context) {
			return new CustomDialog3(context);
		}

		@Override
		protected void addBetweenButtons(LinearLayout buttons) {
			verticalLine = new View(context);
			verticalLine.setBackgroundColor(Color.LTGRAY);
			verticalLine.setVisibility(View.GONE);
			buttons.addView(verticalLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		@Override
		public CustomDialog3 create() {
			return (CustomDialog3) super.create();
		}
	}
}
