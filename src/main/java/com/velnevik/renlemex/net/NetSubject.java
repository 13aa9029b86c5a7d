/*
 * Holds one shared set of views that are shown or hidden together, each of which opens the system
 * settings screen when tapped. addObserver registers a view and removeObserver drops it;
 * notifyObservers(true) hides all of them and false shows them.
 */
package com.velnevik.renlemex.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.Vector;

public class NetSubject {

    private static NetSubject instance;

    private Vector<View> viewVector;

    // 单例模式
    private NetSubject() {
        viewVector = new Vector<View>();
    }

    public static synchronized NetSubject getInstance() {
        if (instance == null) {
            instance = new NetSubject();
        }
        return instance;
    }

    //将监听布局添加到集合中
    public void addObserver(final View view) {
        // The click listener is set only on first registration, so adding the same view again does
        // nothing.
        if (!viewVector.contains(view)) {
            viewVector.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    showNetworkSetting(view.getContext());
                }
            });
        }
    }

  //将监听布局从集合中移除
    public void removeObserver(View view) {
        if (viewVector.contains(view)) {
            viewVector.remove(view);
        }
    }

  //通知
    public void notifyObservers(boolean answer) {
        // Any exception inside the loop is printed, and the views not yet reached are left
        // unchanged.
        try {
            for (View view : viewVector) {
                if (view != null) {
                    if (answer) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 展示网络设置主页
     */
    @SuppressLint("NewApi")
    public void showNetworkSetting(Context ctx) {
        Intent i=null;
        // Above API 10 the general settings screen opens; older versions use the wireless settings
        // action.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            i =new Intent(Settings.ACTION_SETTINGS);  
        }else {
            i = new Intent("android.settings.WIRELESS_SETTINGS");
        }
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }
    
}
