/*
 * Base for the title-bar button behaviours. It keeps the main and second button, the page's
 * HtmlSettings, a Context and the URL-change listener, and registers itself as the main button's
 * click listener. Its hook methods are empty; each subclass overrides the one that fits its button
 * type, often replacing the click listener as well.
 */
package com.renrirex.commerceonline.webview.status;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

public class BaseButtonStatus implements View.OnClickListener {

	public Button btn,anotherBtn;
	public HtmlSettings htmlSettings;
	public Context context;
	public OnChangeUrlListener changeListener;

	public BaseButtonStatus(Context context, Button btn,Button anotherBtn,HtmlSettings htmlSettings,OnChangeUrlListener listener) {
		this.btn = btn;
		this.anotherBtn=anotherBtn;
		this.htmlSettings = htmlSettings;
		this.context = context;
		// Registered here, so a subclass that later calls setOnClickListener on btn replaces this
		// toast handler; anotherBtn gets no listener from this class.
		btn.setOnClickListener(this);
		changeListener=listener;
	}
	
	public void share() {

	}

	public void search() {
		
	}

	public void change() {

	}

	public void none() {

	}

	public void collect() {

	}
	
	public void commonBtn() {
		
	}

	@Override
	public void onClick(View v) {
		// The default click shows the raw btnType as a long toast; htmlSettings must be non-null.
		Toast.makeText(context, this.htmlSettings.getBtnType(), Toast.LENGTH_LONG).show();
	}
}
