/*
 * Lets a signed-in user enter a six-character referee work number, check it with the server and
 * then bind it. Each edit of the field runs textWatcher, which starts a MyPost thread in mode 1
 * once the entry reaches six characters. The reply comes back through handler on the UI thread and
 * enables or disables the confirm button. Confirming in the dialog starts MyPost in mode 2, and a
 * successful upload opens EnviteManMessageActivity. The activity joins HomeSActivity.list, so
 * later screens can close it together with the rest of the flow.
 */
package com.renrirex.commerceonline.navigation.recommend.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.homepage.act.HomeSActivity;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.recommend.util.CustomDialog;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CommendatoryCodeActivity extends Activity implements
		View.OnClickListener {

	private ImageButton title_left_button;
	private TextView invite_code_text_one;

	private EditText datory_code_edittexi;
	/**
	 * Confirm button: it becomes clickable only after a successful mode 1 check, and a failed
	 * check, a shorter entry or a failed upload makes it unclickable again.
	 */
	private Button datory_code_button;
	private Button datory_code_buttons;

	private TextView title_name;
	private ExitApplication application;
	/**
	 * Holds the most recently started thread; starting a new one replaces the reference without
	 * stopping the previous thread.
	 */
	private MyPost mypost;
	private RelativeLayout invite_code_delete;

	private String userid;
	private TextView invite_code_tushi;


	/**
	 * Codes that MyPost posts to handler: 1 and 2 answer a mode 1 check, and 3 and 4 answer a mode
	 * 2 upload.
	 */
	private static final int MSG_REFEREE_VALID = 1;
	private static final int MSG_REFEREE_INVALID = 2;
	private static final int MSG_GO_TO_INVITE_MESSAGE = 3;

	private static final int MSG_ALREADY_EMPLOYEE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_code);
		initView();
	}

	private void initView() {
		// Registering in the shared list lets the skip button here, and EnviteManMessageActivity
		// later, finish this screen along with the others.
		HomeSActivity.list.add(this);
		application = (ExitApplication) getApplication();
		application.addActivity(this);
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("输入推荐人工号");
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_left_button.setVisibility(View.GONE);
		invite_code_text_one = (TextView) findViewById(R.id.invite_code_text_one);

		datory_code_edittexi = (EditText) findViewById(R.id.datory_code_edittexi);
		datory_code_button = (Button) findViewById(R.id.datory_code_button);
		datory_code_buttons = (Button) findViewById(R.id.datory_code_buttons);
		invite_code_delete = (RelativeLayout) findViewById(R.id.invite_code_delete);
		invite_code_tushi = (TextView) findViewById(R.id.invite_code_tushi);
		invite_code_delete.setVisibility(View.GONE);

		title_left_button.setOnClickListener(this);
		datory_code_button.setOnClickListener(this);
		invite_code_delete.setOnClickListener(this);
		datory_code_buttons.setOnClickListener(this);

		datory_code_edittexi.addTextChangedListener(textWatcher);

		invite_code_text_one.setText(application.getUsername()
				+ getResources().getString(R.string.title_invity));
		datory_code_button.setClickable(false);
		userid = Utils.getUserId(this);
	}

	/**
	 * Runs after every edit. The delete icon follows the trimmed text, while the length checks use
	 * the untrimmed text. Exactly six characters produce either the self-referral warning or a
	 * server check. One to five characters disable the button and hide the hint. Zero or more than
	 * six leave both as they were. For example, typing the sixth digit of "123456" when userid is
	 * "654321" starts a mode 1 thread.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (!"".equals(datory_code_edittexi.getText().toString().trim())) {
				invite_code_delete.setVisibility(View.VISIBLE);
			} else {
				invite_code_delete.setVisibility(View.GONE);
			}

			if (6 == datory_code_edittexi.getText().toString().length()) {
				// userid comes from Utils.getUserId in initView; on a match no request is sent, so
				// the button keeps its earlier state.
				if (userid
						.equals(datory_code_edittexi.getText().toString())) {
					invite_code_tushi.setVisibility(View.VISIBLE);
					invite_code_tushi.setText("*推荐人不能是本人！");
				} else {
					mypost = new MyPost(1, datory_code_edittexi.getText()
							.toString());
					mypost.start();
				}

			} else if (datory_code_edittexi.getText().toString().length() > 0
					&& datory_code_edittexi.getText().toString().length() <= 5) {
				datory_code_button.setBackgroundResource(R.drawable.myrepays);
				datory_code_button.setClickable(false);
				invite_code_tushi.setVisibility(View.INVISIBLE);
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}

	};

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_button:
			finish();
			break;
		case R.id.invite_code_delete:
			datory_code_edittexi.setText("");
			break;

		case R.id.datory_code_button:
			if (datory_code_edittexi.getText().toString().length() == 6) {
				CustomDialog.Builder dialog3 = new CustomDialog.Builder(this);
				dialog3.setTitle("提示");
				dialog3.setMessage(getResources().getString(R.string.tjrqds)
						+ datory_code_edittexi.getText().toString()
						+ getResources().getString(R.string.tjrqd));

				// The button passed to setPositiveButton carries the cancel label and only
				// dismisses; the one passed to setNegativeButton confirms.
				dialog3.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog3.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The referee is stored on the application before the upload
								// starts, so it stays stored even if the upload later fails.
								application.setMyReferee(datory_code_edittexi
										.getText().toString());
								mypost = new MyPost(2, datory_code_edittexi
										.getText().toString());
								mypost.start();
							}
						});
				dialog3.create().show();
				dialog3.setVerticalLine();
			}

			break;
		case R.id.datory_code_buttons:
			// Finishes every registered activity, this one included, then empties the list so the
			// finished instances are no longer referenced.
			for (int i = 0; i < HomeSActivity.list.size(); i++) {
				HomeSActivity.list.get(i).finish();
			}
			HomeSActivity.list.clear();

			break;

		}

	}

	// mode 1 sends only the referee, mode 2 also sends the user's own work number
	class MyPost extends Thread {
		int mode = 0;
		String name = null;

		public MyPost(int mode, String name) {
			this.mode = mode;
			this.name = name;
		}

		/**
		 * Both modes append token and systemType after their own fields. An empty reply sends no
		 * message. Any exception, such as a reply that is not JSON or has no "type", is printed
		 * and also leaves the screen unchanged. A mode other than 1 or 2 would post only token and
		 * systemType to JYGH and send nothing back.
		 */
		@Override
		public void run() {
			super.run();
			try {
				String HuoDongs = "";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				if (mode == 1) {
					params.add(new BasicNameValuePair("referee", name));
				} else if (mode == 2) {
					params.add(new BasicNameValuePair("workNumber", Utils
							.getUserId(CommendatoryCodeActivity.this)));
					params.add(new BasicNameValuePair("referee", name));
				}
				params.add(new BasicNameValuePair("token",
						Utils.getLoginToken()));
				params.add(new BasicNameValuePair("systemType",
						ConstantData.getSystemType()));
				// Mode 1 checks the number at JYGH, mode 2 uploads it to SCTJRGH. A reply "type" of
				// "1" means success in either mode; any other value sends that mode's failure
				// message.
				HuoDongs = executeHttpPost(ConstantData.QINGTENG_URL
						+ (mode == 2 ? ShareUrlBean.SCTJRGH : ShareUrlBean.JYGH), params);
				if (!"".equals(HuoDongs)) {
					JSONObject jobj = new JSONObject(HuoDongs);
					String status = jobj.getString("type");
					if (mode == 1) {
						if ("1".equals(status)) {
							Message msg = new Message();
							msg.what = MSG_REFEREE_VALID;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_REFEREE_INVALID;
							handler.sendMessage(msg);
						}
					} else if (mode == 2) {
						if ("1".equals(status)) {
							Message msg = new Message();
							msg.what = MSG_GO_TO_INVITE_MESSAGE;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_ALREADY_EMPLOYEE;
							handler.sendMessage(msg);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Built while the activity is constructed on the UI thread, so messages from MyPost are
	 * handled on that thread and can touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_REFEREE_VALID:
				invite_code_tushi.setVisibility(View.INVISIBLE);
				datory_code_button.setBackgroundResource(R.drawable.myrepay);
				datory_code_button.setClickable(true);
				break;

			case MSG_REFEREE_INVALID:
				invite_code_tushi.setText("*您输入的工号有误，请重新输入！");
				invite_code_tushi.setVisibility(View.VISIBLE);
				datory_code_button.setBackgroundResource(R.drawable.myrepays);
				datory_code_button.setClickable(false);
				break;
			case MSG_GO_TO_INVITE_MESSAGE:
				// Passes the field's content as read when the message arrives, which is not
				// necessarily the value that was uploaded.
				Intent intent = new Intent(CommendatoryCodeActivity.this,
						EnviteManMessageActivity.class);
				intent.putExtra("name", datory_code_edittexi.getText()
						.toString());
				startActivity(intent);
				break;
			case MSG_ALREADY_EMPLOYEE:

				Toast.makeText(CommendatoryCodeActivity.this,
						"上传推荐人工号失败,您已经是老员工", Toast.LENGTH_LONG).show();

				datory_code_button.setBackgroundResource(R.drawable.myrepays);
				datory_code_button.setClickable(false);
				// Clearing the field runs textWatcher with an empty string; this hides the delete
				// icon and changes nothing else.
				datory_code_edittexi.setText("");
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Sends the parameters as a URL-encoded form POST using a new DefaultHttpClient for each call.
	 * It returns the whole body with the platform line separator after each line, so a non-empty
	 * body always ends with one. Network and I/O errors propagate to the caller, which in MyPost
	 * is its catch block.
	 */
	public String executeHttpPost(String url, List<NameValuePair> parameters)
			throws Exception {
		BufferedReader in = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			UrlEncodedFormEntity formEntiry = new UrlEncodedFormEntity(
					parameters);
			request.setEntity(formEntiry);
			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			return sb.toString();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs the gesture-lock check each time the screen resumes. Any stored value other than the
	 * empty string, null included, counts as a set password. When LockService.isRunningForeground
	 * is false, verification always opens. Otherwise it opens only while
	 * ExitApplication.isOpenVerify is set, and the flag is then cleared so the prompt shows once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String oldPwd = PreferenceUtils.getGesturePwd(this,
				Utils.getUserId(this));
		if (!"".equals(oldPwd)) {
			if (!LockService.isRunningForeground) {
				ExitApplication.getInstance(CommendatoryCodeActivity.this)
						.openVerify();
			} else {
				if (ExitApplication.isOpenVerify) {
					ExitApplication.getInstance(CommendatoryCodeActivity.this)
							.openVerify();
					ExitApplication.isOpenVerify = false;
				}
			}
		}
	}

}
