/*
 * Shows a frameless confirm dialog built from the dialog_alert layout, with a title row, a
 * message, and either a two-button row or a single-button row. Callers construct it with a Context
 * so the layout exists at once, chain the setters to fill in text and listeners, and then show it;
 * onCreateView returns that same view. Each button runs its listener, if one is set, and then
 * dismisses the dialog. Because the dialog is not cancelable, back presses and outside taps do not
 * close it.
 */
package com.renrirex.commerceonline.widget;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

@SuppressLint({ "NewApi", "ValidFragment" })
public class AlertDialogFragment extends DialogFragment implements
		OnClickListener {
	private LinearLayout ll_title;
	private TextView tv_title;
	private TextView tv_message;
	private Button btn_cancel;
	private Button btn_confirm;
	
	private LinearLayout ll_single_control;
	private LinearLayout ll_double_control;
	private Button btn_queding;
	private ImageView iv_icon;
	
	
	// Root of the inflated layout. When it is still null, onCreateView inflates it.
	View v;

	// listener_confirm serves both the two-button confirm and the single button, so whichever
	// setter runs last owns it.
	AlertDialogListener listener_confirm;
	AlertDialogListener listener_cancel;

	// Used by the framework when it recreates the fragment; the layout is then inflated in
	// onCreateView.
	public AlertDialogFragment() {
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
	}

	// Inflates right away so the chained setters can reach their views before the fragment is
	// shown.
	public AlertDialogFragment(Context context) {
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
		v = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		findView(v);
		setViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// requestFeature has to run before the window receives its content, and the framework sets
		// that content from the view returned here.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		// Skips inflation when the Context constructor already built the view, so text and
		// listeners set earlier are kept.
		if (v == null) {
			v = inflater.inflate(R.layout.dialog_alert, null);
			findView(v);
			setViews();
		}
		
		return v;
	}

	public void findView(View v) {
		ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		tv_message = (TextView) v.findViewById(R.id.tv_message);
		btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) v.findViewById(R.id.btn_confirm);
		
		ll_single_control = (LinearLayout) v.findViewById(R.id.ll_single_control);
		ll_double_control = (LinearLayout) v.findViewById(R.id.ll_double_control);
		btn_queding = (Button) v.findViewById(R.id.btn_queding);
		iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
		
	}

	// All three buttons route to onClick, which tells them apart by view id.
	public void setViews() {
		btn_cancel.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_queding.setOnClickListener(this);
	}

	// Switches to the two-button row. A later call to setSingleButton hides that row again.
	public AlertDialogFragment setPositiveButton(String button_name,
			AlertDialogListener listener) {
		listener_confirm = listener;
		btn_confirm.setText(button_name);
		ll_single_control.setVisibility(View.GONE);
		ll_double_control.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogFragment setNegativeButton(String button_name,
			AlertDialogListener listener) {

		listener_cancel = listener;
		btn_cancel.setText(button_name);
		ll_single_control.setVisibility(View.GONE);
		ll_double_control.setVisibility(View.VISIBLE);
		return this;
	}
	
	// Shows the single-button row and hides the two-button row. Its listener replaces any confirm
	// listener set before.
	public AlertDialogFragment setSingleButton(String button_name,
			AlertDialogListener listener){
		btn_queding.setText(button_name);
		listener_confirm = listener;
		ll_single_control.setVisibility(View.VISIBLE);
		ll_double_control.setVisibility(View.GONE);
		return this;
	}

	public AlertDialogFragment setTitleStyle(String title,int resourceId) {
		tv_title.setText(title);
		iv_icon.setImageResource(resourceId);
		// Only this setter makes the title row visible together with its icon.
		ll_title.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogFragment setMessage(String message) {
		tv_message.setText(message);
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			if (listener_cancel != null) {
				listener_cancel.onClick();
			}
			this.dismiss();
			break;
		case R.id.btn_confirm:
			if (listener_confirm != null) {
				listener_confirm.onClick();
			}
			this.dismiss();
			break;
		case R.id.btn_queding:
			if (listener_confirm != null) {
				listener_confirm.onClick();
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public interface AlertDialogListener {
		public void onClick();
	}

}
