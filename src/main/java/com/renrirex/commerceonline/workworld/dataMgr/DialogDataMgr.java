/*
 * Keeps one shared DialogDataMgr and turns the customer list from NetEngineAgent into ChooseItem
 * entries for a picker. getInstance creates the object once and then stores the caller's Context
 * on every call, so it holds the Context of the latest caller. getCustomerList passes the group id
 * to the network layer. On success it maps each CompanyInfo into a ChooseItem and hands the new
 * list to the caller's listener. On failure it passes the AppErr through unchanged.
 */
package com.renrirex.commerceonline.workworld.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DialogDataMgr {
	public static DialogDataMgr self;
	private ExecutorService executorService = Executors.newFixedThreadPool(5);// 创建一个线程池
	private List<ChooseItem> dataList;
	private Context context;

	protected static final int QUERYFAIL = 1;

	protected static final int QUERYSUCESS = 0;

	public interface DialogDataMgrListener {
		void onSucess(List<ChooseItem> list);

		void onFail(AppErr appErr);
	}

	private static DialogDataMgrListener listener;

	/**
	 * Routes messages by their what code. QUERYSUCESS passes the held dataList to the static
	 * listener, QUERYFAIL sends an AppErr with error type 0, and any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERYSUCESS:
				listener.onSucess(dataList);
				break;
			case QUERYFAIL:
				AppErr ae = new AppErr();
				ae.setErrType(0);
				listener.onFail(ae);
				break;
			default:
				break;
			}
		};
	};

	private DialogDataMgr(Context context) {
		this.context = context;
	}

	public static DialogDataMgr getInstance(Context context) {
		if (self == null) {
			self = new DialogDataMgr(context);
		}
		// This runs on creation and on every later call, so a newer Context replaces the one given
		// earlier.
		self.context = context;
		return self;
	}

	public void getCustomerList(String groupId, final DialogDataMgrListener listener) {
		NetEngineAgent.getInstance().getCustomerList(groupId, new NetCallBack() {

			@Override
			public void onSucess(Object obj) {
				List<CompanyInfo> list = (List<CompanyInfo>) obj;
				List<ChooseItem> ciList = new ArrayList<ChooseItem>();
				// Copies only the customer id into mId and the full name into mName, keeping the
				// list order. An empty result still reaches the listener, as an empty list.
				for (int i = 0; i < list.size(); i++) {
					ChooseItem ci = new ChooseItem();
					CompanyInfo c = list.get(i);
					ci.setmId(c.getCustomerId());
					ci.setmName(c.getCustomerFullName());
					ciList.add(ci);
				} 
				listener.onSucess(ciList);
			}

			@Override
			public void onFail(AppErr err) {
				// The caller receives the same AppErr object the network layer reported.
				listener.onFail(err);
			}
		});
	}
}
