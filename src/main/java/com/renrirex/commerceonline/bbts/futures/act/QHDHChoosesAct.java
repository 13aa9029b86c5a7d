/*
 * Lets the user pick between a whole-year and a monthly report and hands the choice back to the
 * caller. Both choice buttons return result code 1 with a "flag" extra of "allYear" or "months";
 * cancel closes without setting a result.
 */
package com.renrirex.commerceonline.bbts.futures.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.renrirex.commerceonline.R;

public class QHDHChoosesAct extends Activity{
	public Button allYear;
	public Button months;
	public Button cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to come first.
		ShowNoTitle();
		setContentView(R.layout.report_setting);
		initUI();
		initEvent();
	}
	
	private void ShowNoTitle() {
		 requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	public void initUI(){
		allYear = (Button) findViewById(R.id.allYear);
		months = (Button) findViewById(R.id.months);
		cancel = (Button) findViewById(R.id.cance);
	}
	public  void initEvent(){
		allYear.setOnClickListener(listener);
		months.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
	}
	
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Buttons are matched by reference, so initUI must run before any click arrives.
			if(v == allYear){
				Intent intent = new Intent();  
                intent.putExtra("flag", "allYear");  
                QHDHChoosesAct.this.setResult(1, intent); 
                finish();
			}else if(v == months){
				Intent intent = new Intent();  
                intent.putExtra("flag", "months");  
                QHDHChoosesAct.this.setResult(1, intent);
				finish();
			}else if(v == cancel){
				finish();
			}
		}
	};
}
