/*
 * Listens for the container's init broadcast and, when its action matches, installs the singleton
 * personal-center controller into the shared app context so other code can reach the controller
 * through that context.
 */
package com.velnevik.renlemex.cmp.mine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.mine.controller.impl.ICMineController;
import com.velnevik.renlemex.context.ICContext;

/**
 * 描述：个人中心组件容器初始化后给app的控制器赋值
 */
public class MineBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 容器初始化
		if(TextUtils.equals(intent.getAction(), "com.velnevik.renlemex.INIT_ACTION")) {
			
			// 个人中心控制器实现类
			ICContext.getInstance().setMineController(ICMineController.getInstance());
		}

	}
}
