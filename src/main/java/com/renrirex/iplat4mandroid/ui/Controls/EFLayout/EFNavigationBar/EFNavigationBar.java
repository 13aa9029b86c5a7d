/*
 * Builds a title bar with a back area on the left, an action area on the right and a title between
 * them, each side made of a left, a middle and a right TextView piece. The pieces are looked up in
 * onFinishInflate, so the setters work only after the bar has been inflated from XML. Touch
 * listeners switch each piece to a pressed background on ACTION_DOWN and back on ACTION_UP. They
 * return false, so the click listeners given to setOnClickListener_left and
 * setOnClickListener_right still receive the touch.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFLayout.EFNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.iplat4mandroid.R;

public class EFNavigationBar extends LinearLayout {
	LinearLayout back,operate;
	TextView titletext,backtext,operatetext,image1,image2,image3,image4;
	public EFNavigationBar view;
	public LayoutInflater factory;
    public EFNavigationBar(Context context) {
         super(context);
         factory = LayoutInflater.from(context);
         // Inflates the titlebar layout as a separate view kept in the public view field; the cast
         // holds only if that layout's root is an EFNavigationBar.
         view = (EFNavigationBar)factory.inflate(R.layout.titlebar, null);
    }
    public EFNavigationBar(Context context, AttributeSet attr) {
         super(context, attr);

    }
	protected void onFinishInflate(){
		super.onFinishInflate();
		back=(LinearLayout) findViewById(R.id.backup);
		image1=(TextView) findViewById(R.id.image1);
		backtext=(TextView) findViewById(R.id.backtext);
		image2=(TextView) findViewById(R.id.image2);
		titletext=(TextView)findViewById(R.id.title);
		operate=(LinearLayout) findViewById(R.id.operate);
		// The listener reads image3, operatetext and image4 only when a touch arrives, so their
		// assignment just below is in place by then.
		operate.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.i("xia","--------------MotionEvent.ACTION_DOWN");
					image3.setBackgroundResource(R.drawable.btn_nav_left_pressed);
					operatetext.setBackgroundResource(R.drawable.btn_nav_mid_pressed);
					image4.setBackgroundResource(R.drawable.btn_nav_right_pressed);
			         }
				if(event.getAction() == MotionEvent.ACTION_UP){
					Log.i("xia","--------------MotionEvent.ACTION_UP");
					image3.setBackgroundResource(R.drawable.btn_nav_left);
					operatetext.setBackgroundResource(R.drawable.btn_nav_mid);
					image4.setBackgroundResource(R.drawable.btn_nav_right);
			      }
				return false;
			}
			
		});
		image3=(TextView)findViewById(R.id.image3);
		operatetext=(TextView)findViewById(R.id.operatetext);
		image4=(TextView)findViewById(R.id.image4);
		back.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.i("xia","--------------MotionEvent.ACTION_DOWN");
					image1.setBackgroundResource(R.drawable.btn_nav_left_arrow_pressed);
					backtext.setBackgroundResource(R.drawable.btn_nav_mid_pressed);
					image2.setBackgroundResource(R.drawable.btn_nav_right_pressed);
			         }
				if(event.getAction() == MotionEvent.ACTION_UP){
					Log.i("xia","--------------MotionEvent.ACTION_UP");
					image1.setBackgroundResource(R.drawable.btn_nav_left_arrow);
					backtext.setBackgroundResource(R.drawable.btn_nav_mid);
					image2.setBackgroundResource(R.drawable.btn_nav_right);
			      }
				return false;
			}
			
		});
		

		
	}
	public void setOnClickListener_left(OnClickListener on){
		this.back.setOnClickListener(on);
	}
	public void setOnClickListener_right(OnClickListener on){

		this.operate.setOnClickListener(on);
	}
	public void setText_left(String str){
		backtext.setText(str);
	}
	public void setText_right(String str){
		operatetext.setText(str);
	}
	public void setText_title(String str){
		titletext.setText(str);
	}
	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE; GONE also gives up the
	 * space the action area took.
	 */
	public void setVisibility_right(int visibility){
		this.operate.setVisibility(visibility);
	}
	
}
