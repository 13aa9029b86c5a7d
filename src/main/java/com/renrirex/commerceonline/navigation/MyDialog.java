/*
 * Dialog whose Builder creates a themed dialog from the main_navi layout. The close image forwards
 * a BUTTON_NEGATIVE click to the listener stored by setOnClickListener.
 */
package com.renrirex.commerceonline.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class MyDialog extends Dialog {
	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String url;
		private View contentView;
		private WebView webView;
		private DialogInterface.OnClickListener exitListener;
		public void setContext(Context context){
			this.context= context;
		}
		public void setContentView(View v) {
			this.contentView = v;
		}

		public void setWebView(WebView webView) {
			this.webView = webView;
		}

		public void setUrl(String url) {
			this.url = url;
		}
		public Builder(Context context) {
			this.context = context;
		}
		
		public void setOnClickListener(DialogInterface.OnClickListener quitLis){
			this.exitListener= quitLis;
		}
		public MyDialog create() {
			// The dialog is created with the R.style.Dialog theme.
			final MyDialog dialog = new MyDialog(context, R.style.Dialog);

			// Inflating here replaces any view passed to setContentView earlier.
			contentView = LayoutInflater.from(context).inflate(
					R.layout.main_navi, null);
			final ListView lv = (ListView) contentView
					.findViewById(R.id.lv_guide);
			
			ImageView closeIv = (ImageView) contentView.findViewById(R.id.colse);
			closeIv.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// setOnClickListener must be called before the close image is tapped, or
					// exitListener is null here. The listener decides whether the dialog is
					// dismissed.
					exitListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			dialog.setContentView(contentView);
			return dialog;
		}

		public class GuideAdater extends BaseListAdapter {

			public GuideAdater(Activity context, List<?> obj) {
				super(context, obj);
			}

			@Override
			public View getView(int position, View contentView, ViewGroup arg2) {
				return null;
			}

		}
	}
}
