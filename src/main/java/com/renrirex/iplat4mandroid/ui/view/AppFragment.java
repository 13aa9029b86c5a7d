package com.renrirex.iplat4mandroid.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.iplat4mandroid.login.UserSession;

/**
 * The right pane of the two-pane portal: who is logged in, until an app of the left pane opens.
 */
public class AppFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setGravity(Gravity.CENTER);
		UserSession session = UserSession.getUserSession();
		view.setText("欢迎，" + (session.getUserName() != null ? session.getUserName() : session.getUserId()));
		return view;
	}
}
