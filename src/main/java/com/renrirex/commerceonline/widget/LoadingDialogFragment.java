/*
 * DialogFragment form of the loading dialog: the factories store the message in a static field and
 * show a new, frameless Kskh_dialog fragment under the tag "". onCreateView inflates
 * dialog_loading and shows the message when it is not empty.
 */
package com.renrirex.commerceonline.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

public class LoadingDialogFragment extends DialogFragment {
	private static String msg="";
	
	public LoadingDialogFragment() {
        // set style
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Kskh_dialog);
    }
    
    public static LoadingDialogFragment getInstance(FragmentManager fragmentManager){
    	msg="";
    	LoadingDialogFragment dialog = new LoadingDialogFragment();
    	dialog.show(fragmentManager, "");
    	return dialog;
    }
    public static LoadingDialogFragment getInstance(FragmentManager fragmentManager, String msg){
    	// Showing only commits a fragment transaction, so msg is read later in onCreateView;
    	// another factory call in between replaces the text.
    	LoadingDialogFragment.msg=msg;
    	LoadingDialogFragment dialog = new LoadingDialogFragment();
    	dialog.show(fragmentManager, "");
    	return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	  // request a window without the title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	View v = inflater.inflate(R.layout.dialog_loading, null);
    	// An empty message keeps the layout's default text.
    	if(!"".equals(msg)){
        	TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
			tv_msg.setText(msg);
        }
        return v;
    }
}
