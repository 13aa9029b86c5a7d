/*
 * Wraps an AlertDialog.Builder so callers can set a title, message, icon and two buttons. Calling
 * show then builds and displays a dialog from whatever has been set so far, and setters called
 * afterwards affect only the next show.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class EFAlertDialog {
	AlertDialog.Builder builder;
	public EFAlertDialog(Context ctx){
        builder=new AlertDialog.Builder(ctx);
    }
    /**
     * The icon argument is a drawable resource id.
     */
    public void setInfo(String title,String message,int icon){
        builder.setTitle(title).setMessage(message).setIcon(icon);
    }
    public void show(){
        builder.show();
    }
    public void setMessage(String message){
        builder.setMessage(message);
    }
    public void setTitle(String title){
        builder.setTitle(title);
    }
    public void setIcon(int resourceId){
        builder.setIcon(resourceId);
    }
    public void setPositiveButton(String content,DialogInterface.OnClickListener listener){
        builder.setPositiveButton(content, listener);
    }
    public void setNegativeButton(String content,DialogInterface.OnClickListener listener){
        builder.setNegativeButton(content, listener);
    }
}
