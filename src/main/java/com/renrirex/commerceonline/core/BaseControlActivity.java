/*
 * Adds optional left and right bottom window buttons to an activity. onCreate looks the buttons
 * up, onStart wires their clicks to the two abstract handlers, and onResume asks the subclass
 * which buttons to show and with which background. A button missing from the layout stays null,
 * and every step skips it.
 */
package com.renrirex.commerceonline.core;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;

import java.util.HashMap;

/**
* Window左下角导航图标控制
*/ 
public abstract class BaseControlActivity extends ComBaseActivity {
	
	/**左侧按钮代码*/
	protected final static String BUTTON_LETF_KEY 	= "BUTTON_LETF_KEY";
	
	/**右侧按钮代码*/
	protected final static String BUTTON_RIGHT_KEY 	= "BUTTON_RIGHT_KEY";
		
	protected Button 			b_winLift;				//左侧按钮
	protected Button 			b_winRight;				//右侧按钮
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must already be set by super.onCreate, or these lookups find nothing.
		b_winLift 	= (Button) findViewById(R.id.b_winLeft_id);
		b_winRight 	= (Button) findViewById(R.id.b_winRight_id);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
			
		if(b_winLift!=null){
			b_winLift.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					leftButtonOnClickEvent();
				}
			});// 注册点击事件
		}
		
		if(b_winRight!=null){
			b_winRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					rightButtonOnClickEvent();
				}
			});// 注册点击事件
		}

	}

	@Override
	protected void onResume() {
		
		Log.i(LOG_TAG,"onResume");
		super.onResume();
		// Each map value is a drawable resource id written as decimal text and parsed with
		// Integer.valueOf; text that is not a number throws NumberFormatException. A missing key
		// hides that button, and a null map hides both.
		HashMap<String, String>  b_ctrl = getWinControl();
		if(b_ctrl!=null){
			
			if(b_ctrl.get(BUTTON_LETF_KEY)!=null){
				if(b_winLift!=null) b_winLift.setBackgroundResource(Integer.valueOf(b_ctrl.get(BUTTON_LETF_KEY)));
			}else{
				if(b_winLift!=null) b_winLift.setVisibility(View.GONE);
			}
			
			if(b_ctrl.get(BUTTON_RIGHT_KEY)!=null){
				if(b_winRight!=null) b_winRight.setBackgroundResource(Integer.valueOf(b_ctrl.get(BUTTON_RIGHT_KEY)));
			}else{
				if(b_winRight!=null) b_winRight.setVisibility(View.GONE);
			}
			
			
		}else{
			if(b_winLift!=null) b_winLift.setVisibility(View.GONE);
			if(b_winRight!=null) b_winRight.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 *  窗口底部按钮点击事件 
	 * */
	public abstract void leftButtonOnClickEvent();
	
	/**
	 *  窗口右下角点击事件 
	 * */
	public abstract void rightButtonOnClickEvent();
	
	/**
	 *  获取窗口底部控制按钮
	 *  HashMap<String, String> 
	 * */
	public abstract HashMap<String, String> getWinControl();
	
	
	

}
