/*
 * Shows the current agent service address, taken from ConfigUtil, in an edit field. On confirm it
 * trims the text and saves it to the ConfigUtil.PREFS_NAME preferences. An empty address is
 * refused with a toast and nothing is written.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;

/**
 * The portal's settings tab: the address of the agent service, which ConfigUtil hands out in
 * place of the built-in one once it is saved here.
 */
public class ConfigActivity extends Activity {
	private EditText serviceUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_config);
		serviceUrl = (EditText) findViewById(R.id.service_URL_text);
		// The field starts with what ConfigUtil.getCurrentAgentService returns for
		// R.string.AgentService.
		serviceUrl.setText(ConfigUtil.getCurrentAgentService(this, R.string.AgentService));
		Button confirm = (Button) findViewById(R.id.serviceConfig_btn_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = serviceUrl.getText().toString().trim();
				if (url.length() == 0) {
					Toast.makeText(ConfigActivity.this, "服务地址不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// The key is the resource's entry name ("AgentService"), not its numeric id, so it
				// stays stable across builds. commit() writes synchronously before the "saved"
				// toast appears.
				getSharedPreferences(ConfigUtil.PREFS_NAME, MODE_PRIVATE).edit()
						.putString(getResources().getResourceEntryName(R.string.AgentService), url).commit();
				Toast.makeText(ConfigActivity.this, "已保存", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
