/*
 * AsyncTask that fills an ApkListAdapter with a fixed set of app entries chosen by
 * ConstantData.APP_TYPE. onPreExecute empties the adapter on the UI thread. doInBackground
 * publishes one placeholder item. onProgressUpdate ignores that item, adds the hard-coded entries
 * and refreshes the list. The class also has a static helper that lists installed packages and a
 * file-size formatter.
 */
package com.renrirex.commerceonline.more.dataMgr;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.more.adapter.ApkListAdapter;
import com.renrirex.commerceonline.more.entity.ApkInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ApkLoadTask extends AsyncTask<String, ApkInfo, Void> {
	private Context context;
	private ApkListAdapter adapter;

	public ApkLoadTask(Context mContext, ApkListAdapter mAdapter) {
		this.context = mContext;
		this.adapter = mAdapter;
	}

	@Override
	protected Void doInBackground(String... params) {
		// The item carries no data; publishing it only triggers one onProgressUpdate on the UI
		// thread, where the adapter may be changed.
		ApkInfo item = new ApkInfo();
		publishProgress(item);
		return null;
	}

	@Override
	protected void onPreExecute() {
		// Emptying the adapter first keeps a rerun of the task from adding duplicates.
		this.adapter.clear();
	}

	@Override
	public void onProgressUpdate(ApkInfo... files) {
		// A task cancelled before this runs adds nothing.
		if (!isCancelled()) {
			ApkInfo bean;
			switch (ConstantData.APP_TYPE) {
			case 0:
			case 1:
				// 东方钢铁在线和宝钢在线
				bean = new ApkInfo();
				bean.setAppName("东方钢铁在线");
				bean.setIcon(context.getResources().getDrawable(R.drawable.dfgtzx));
				bean.setEwmIcon(context.getResources().getDrawable(R.drawable.ewm_dfgtzx));
				bean.setContent("东方钢铁在线客户可通过手机方便的采购现货资源，体验移动带来的便捷服务。");
				ApkInfo bean1 = new ApkInfo();
				bean1.setAppName("宝钢在线");
				bean1.setIcon(context.getResources().getDrawable(R.drawable.bgzx));
				bean1.setEwmIcon(context.getResources().getDrawable(R.drawable.ewm_bgzx));
				bean1.setContent("宝钢与您共享移动商务的便利。");
				// bean1 is added first, so 宝钢在线 is listed above 东方钢铁在线. These names must match the
				// strings tested in ApkListAdapter's QR click handler.
				adapter.add(bean1);
				adapter.add(bean);
				break;
			case 2:
				/** 员工版 */
				ApkInfo b1 = new ApkInfo();
				b1.setAppName("员工版");
				b1.setIcon(context.getResources().getDrawable(R.drawable.icon_bxdss));
				b1.setEwmIcon(context.getResources().getDrawable(R.drawable.ewm_zsmjygb));
				b1.setContent("员工版是宝钢国际为营销人员打造的移动商务应用。在手机上安装该软件后，您可以随时随地进行移动业务审批、查看宝钢价格、通讯录等信息。");
				/** 掌上敏捷 */
				ApkInfo b2 = new ApkInfo();
				b2.setAppName("掌上敏捷");
				b2.setIcon(context.getResources().getDrawable(R.drawable.zsmj));
				b2.setEwmIcon(context.getResources().getDrawable(R.drawable.ewm_zsmj));
				b2.setContent("掌上敏捷是宝钢国际为客户打造的移动商务应用。在手机上安装该软件后，您可以随时随地接收业务提醒、定制和选购钢材、查询合同进程、跟踪生产进度、掌握运输情况和管理账户资金。");
				/** 宝钢在线 */
				ApkInfo b3 = new ApkInfo();
				b3.setAppName("宝钢在线");
				b3.setIcon(context.getResources().getDrawable(R.drawable.bgzx));
				b3.setEwmIcon(context.getResources().getDrawable(R.drawable.ewm_bgzx));
				b3.setContent("面向宝钢客户。您可随时随地了解最新宝钢动态及价格政策，选购现货资源，或实时跟踪订单进程及交易信息，我们的贴心服务让您更轻松。");
				/** 智慧圈 */
				ApkInfo b4 = new ApkInfo();
				b4.setAppName("智慧圈");
				b4.setIcon(context.getResources().getDrawable(R.drawable.icon_zhq));
				b4.setEwmIcon(context.getResources().getDrawable(R.drawable.ewm_zhq));
				b4.setContent("面向宝钢股份营销代表。支持宝钢资讯、客户订单及执行、客户服务等，助您随时随地关注客户动态及最近资讯，分享移动商务便利。");
				adapter.add(b1);
				adapter.add(b2);
				adapter.add(b3);
				adapter.add(b4);
				break;
			}
			// Runs for every APP_TYPE, including ones that added no entries.
			adapter.notifyDataSetChanged();
		}
	}

	// 获取手机全部应用
	public static List<PackageInfo> getAllApps(Context context) {
		List<PackageInfo> apps = new ArrayList<PackageInfo>();
		PackageManager pManager = context.getPackageManager();
		// 获取手机内所有应用
		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		for (int i = 0; i < paklist.size(); i++) {
			PackageInfo pak = paklist.get(i);
			apps.add(pak);
		}
		return apps;
	}

	// 格式化文件大小;
	public String sizeFormat(long size) {
		DecimalFormat df = new DecimalFormat("###.##");
		float f;
		// Sizes under 1 MiB are shown in KB and larger ones in MB. The pattern keeps up to two
		// decimals and drops trailing zeros: 1536 gives 1.5KB and 3145728 gives 3MB.
		if (size < 1024 * 1024) {
			f = ((float) size / 1024);
			return (df.format(new Float(f).doubleValue()) + "KB");
		} else {
			f = ((float) size / (1024 * 1024));
			return (df.format(new Float(f).doubleValue()) + "MB");
		}
	}

}
