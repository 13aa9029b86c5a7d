/*
 * Activity opened by EFGrid's default add handler; it builds an entry form from the COLUMNS string
 * list in its intent. A button row holding OK and Cancel sits above an EFForm. For each column
 * name the form gets a line with a red EFLabel showing the name and a single-line EFTextField
 * whose name and bind name are that column name. The result is set to RESULT_CANCELED as soon as
 * the screen is created.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Map;

// GRID行在这里的话，是应该能够拿到前一个ACTIVITY传递过来的字段信息的
public class EFGridRowDemo extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout gridRow = new LinearLayout(this);
		gridRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		gridRow.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout btnRow = new RelativeLayout(this);
		btnRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 40));
		gridRow.addView(btnRow);
		// 希望这里能放置一个和EFForm连动的东西
		final EFForm form = new EFForm(this);
		form.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		form.setOrientation(LinearLayout.VERTICAL);
		form.setPadding(10, 10, 10, 10);
		Intent intent = this.getIntent();
		// COLUMNS must be present, since the loop below calls size on it.
		ArrayList<String> tempList = intent.getStringArrayListExtra("COLUMNS");
		LinearLayout table = new LinearLayout(this);
		form.addView(table);
		table.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		table.setOrientation(LinearLayout.VERTICAL);
		table.setPadding(10, 10, 10, 10);
		table.setBackgroundColor(0xdddddddd);
		for (int i = 0; i < tempList.size(); i++) {
			LinearLayout tr = new LinearLayout(this);
			tr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 40));
			table.addView(tr);
			EFLabel tag = new EFLabel(this);
			tr.addView(tag);
			tag.setEValue(tempList.get(i));
			tag.setTextColor(Color.RED);
			// Label and field get weights 1 and 2 on top of their 100- and 200-pixel widths, so
			// any leftover row width is split one part to the label and two to the field.
			LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(100, 30, 1);
			tag.setLayoutParams(labelParam);
			// 其次开始处理好相应的编辑框
			EFTextField text = new EFTextField(this);
			text.setEName(tempList.get(i));
			tr.addView(text);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
			text.setLayoutParams(param);
			text.setMaxLines(1);
			// 这个地方只要把eBindName设置成简单的列名即可
			text.setEBindName(tempList.get(i));
			text.setPadding(5, 5, 5, 5);
		}
		// 插入确定和取消按钮
		Button btnOK = new Button(this);
		btnOK.setText("确定");
		RelativeLayout.LayoutParams btnOKParams = new RelativeLayout.LayoutParams(60, 40);
		// OK is pinned to the left and Cancel to the right of the 40-pixel button row.
		btnOKParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnOK.setLayoutParams(btnOKParams);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				@SuppressWarnings("rawtypes")
				Map map = form.row;
			}
		});
		Button btnCancel = new Button(this);
		btnCancel.setText("取消");
		RelativeLayout.LayoutParams btnCancelParams = new RelativeLayout.LayoutParams(60, 40);
		btnCancelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnCancel.setLayoutParams(btnCancelParams);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		btnRow.addView(btnOK);
		btnRow.addView(btnCancel);
		gridRow.addView(form);
		EFGridRowDemo.this.setContentView(gridRow);
		// The intent has no "FORM_ROW" extra, so
		// EFGridActivity.onActivityResult adds no row.
		EFGridRowDemo.this.setResult(RESULT_CANCELED, new Intent("xx"));

	}
}
