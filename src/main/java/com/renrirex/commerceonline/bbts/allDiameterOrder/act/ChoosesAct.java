/*
 * Small chooser screen that offers a whole-year button, a by-month button and a cancel button. The
 * caller passes an int "choose" extra. For choose 1 or 2, a whole-year or by-month tap returns a
 * "flag" extra of "allYear" or "months", with a result code equal to choose. Cancel closes the
 * screen without setting a result. For any other choose value, no button does anything.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.renrirex.commerceonline.R;

public class ChoosesAct extends Activity {
public Button allYear;
public Button months;
public Button cancel;
/**
 * The value comes from the "choose" extra: 1 is the variety screen, 2 is the department screen,
 * and anything else turns the buttons off.
 */
public int choose;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The no-title window feature has to be requested before setContentView, so this call comes
	// first.
	this.ShowNoTitle();
	setContentView(R.layout.report_setting);
	this.initUI();
	this.initEvent();
	// Defaults to 0 when the extra is missing, and the listener's default branch then ignores
	// every tap.
	choose=this.getIntent().getIntExtra("choose", 0);
}
private void ShowNoTitle(){
	 requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
public void initUI() {
	allYear =(Button)findViewById(R.id.allYear);
	months = (Button)findViewById(R.id.months);
	cancel = (Button)findViewById(R.id.cance);
}

public void initEvent() {
	allYear.setOnClickListener(listener);
	months.setOnClickListener(listener);
	cancel.setOnClickListener(listener);
}
/**
 * The two cases differ only in the result code, which repeats choose so the caller can tell which
 * request answered.
 */
OnClickListener listener=new OnClickListener() {
	@Override
	public void onClick(View v) {
		 switch (choose) {
		case 1://品种选择对应的界面
			if(v==allYear){
            	Intent intent=new Intent();
            	intent.putExtra("flag", "allYear");
            	ChoosesAct.this.setResult(1, intent);
            	ChoosesAct.this.finish();
            }else if(v==months){
            	Intent intent=new Intent();
            	intent.putExtra("flag", "months");
            	ChoosesAct.this.setResult(1, intent);
            	ChoosesAct.this.finish();
            }else if(v==cancel){
            	// Finishing without setResult gives the caller RESULT_CANCELED and null data.
            	ChoosesAct.this.finish();
            }
			break;

		case 2://部门选择对应的界面
			if(v==allYear){
            	Intent intent=new Intent();
            	intent.putExtra("flag", "allYear");
            	ChoosesAct.this.setResult(2, intent);
            	ChoosesAct.this.finish();
            }else if(v==months){
            	Intent intent=new Intent();
            	intent.putExtra("flag", "months");
            	ChoosesAct.this.setResult(2, intent);
            	ChoosesAct.this.finish();
            }else if(v==cancel){
            	ChoosesAct.this.finish();
            }
			break;
		default:
			break;
		}
         
	}
};


}
