/*
 * Builds the EiInfo of defaults that the app loads before its first sync. It holds login and
 * device parameters, three last-download or last-sync timestamps set to seven days before the
 * call, sync interval settings, and four lookup blocks: next steps, people, common phrases and
 * common opinions. Each block is created by addBlock, given column meta, then fetched again by
 * name with getBlock and filled with rows from maps keyed by those column names.
 */
package com.renrirex.iplat4mandroid.common;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlockMeta;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiColumn;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用启动前初始化的元数据
 */
public class Metadata {

	/**
	 * A static factory that creates a new EiInfo on each call, so changes to one result do not
	 * affect later calls; only the timestamps depend on the clock.
	 */
	public static EiInfo Create(){
		
		EiInfo metaData = new EiInfo();
		// Gives the container the name Metadata.
		metaData.setName("Metadata");
		
		//用户登录信息
		metaData.set("parameter.userid", "admin");
		metaData.set("parameter.password", "admin");
		
		//设备编号
		metaData.set("parameter.deviceid", "android");
		
		//客户端类型
		metaData.set("parameter.clienttypeid", "android");
		
		//客户端版本号
		metaData.set("parameter.clienidtversion", 1);
		
		//获取当前日期
		Calendar calendar = Calendar.getInstance();
		
		//权限下载，将最后更新日期设置为7天前
		calendar.add(Calendar.DATE, -7);
		// Uses a 24-hour clock with no fractional seconds and a single space, unlike the pattern
		// in CalendarSync.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Calendar.add(DATE, -7) crosses month and year boundaries, so three days into a month
		// gives a date in the previous month. The same calendar is formatted three times, so all
		// three keys get the same string.
		metaData.set("last_permission_download", sdf.format(calendar.getTime()));
		
		//初始化  最后权限同步时间
		metaData.set("last_permission_sync_time_key", sdf.format(calendar.getTime()));
		
		//初始化 最后报表下载时间
		metaData.set("last_report_download_time_key", sdf.format(calendar.getTime()));
		
		//日夜间同步规则是否不同
		metaData.set("is_deffrent_sync_time_key", Boolean.TRUE.toString());
		
		//日间同步的频率
		metaData.set("normal_sync_interval", 1);
		
		//夜间同步的频率
		metaData.set("night_sync_interval", 2);
		
		//可选的下一步处理人
		EiBlockMeta nextStepMeta = new EiBlockMeta();		
		// Column names in the meta must match the keys of the row maps added below, here code and
		// name.
		EiColumn nextStepCodeColumn = new EiColumn("code");		
		nextStepMeta.addMeta(nextStepCodeColumn);
		
		EiColumn nextStepNameColumn = new EiColumn("name");		
		nextStepMeta.addMeta(nextStepNameColumn);
		
		// addBlock returns the new block, which gets its meta here; the later getBlock calls must
		// use exactly the same name.
		metaData.addBlock("nextstep").addBlockMeta(nextStepMeta);
		
		//送办公室
		Map<String, String> nextStep1 = new HashMap<String, String>();		
		// Each next-step row pairs a code string with a display label.
		nextStep1.put("code", "Office-r1");		
		nextStep1.put("name", "送办公室");

		// Each row gets its own new map.
		metaData.getBlock("nextstep").addRow(nextStep1);
		//阅件
		Map<String, String> nextStep1_1 = new HashMap<String, String>();		
		nextStep1_1.put("code", "Leader-r1");		
		nextStep1_1.put("name", "阅件");

		metaData.getBlock("nextstep").addRow(nextStep1_1);
		//批件
		Map<String, String> nextStep1_2 = new HashMap<String, String>();		
		nextStep1_2.put("code", "Leader-r2");		
		nextStep1_2.put("name", "批件");

		metaData.getBlock("nextstep").addRow(nextStep1_2);
		//抄报领导
		Map<String, String> nextStep1_3 = new HashMap<String, String>();		
		nextStep1_3.put("code", "Leader-r3");		
		nextStep1_3.put("name", "抄报领导");
		metaData.getBlock("nextstep").addRow(nextStep1_3);
		
		//可选人员
		EiBlockMeta leadersMeta = new EiBlockMeta();		
		// The person block reuses the same two-column layout as nextstep.
		EiColumn codeColumn = new EiColumn("code");		
		leadersMeta.addMeta(codeColumn);
		
		EiColumn nameColumn = new EiColumn("name");		
		leadersMeta.addMeta(nameColumn);				
		
		metaData.addBlock("person").addBlockMeta(leadersMeta);
		
		// The ten person codes are stored as strings, so their leading zeros are kept.
		Map<String, String> valueMap0 = new HashMap<String, String>();		
		valueMap0.put("code", "029550");		
		valueMap0.put("name", "示例人员1  同志");

		metaData.getBlock("person").addRow(valueMap0);

		Map<String, String> valueMap1 = new HashMap<String, String>();		
		valueMap1.put("code", "046231");		
		valueMap1.put("name", "示例人员2  同志");

		metaData.getBlock("person").addRow(valueMap1);

		Map<String, String> valueMap2 = new HashMap<String, String>();		
		valueMap2.put("code", "013537");		
		valueMap2.put("name", "示例人员3  同志");

		metaData.getBlock("person").addRow(valueMap2);

		Map<String, String> valueMap3 = new HashMap<String, String>();		
		valueMap3.put("code", "045300");		
		valueMap3.put("name", "示例人员4  同志");

		metaData.getBlock("person").addRow(valueMap3);

		Map<String, String> valueMap4 = new HashMap<String, String>();		
		valueMap4.put("code", "029739");		
		valueMap4.put("name", "示例人员5  同志");

		metaData.getBlock("person").addRow(valueMap4);

		Map<String, String> valueMap5 = new HashMap<String, String>();		
		valueMap5.put("code", "011843");		
		valueMap5.put("name", "示例人员6  同志");

		metaData.getBlock("person").addRow(valueMap5);

		Map<String, String> valueMap6 = new HashMap<String, String>();		
		valueMap6.put("code", "045639");		
		valueMap6.put("name", "示例人员7  同志");

		metaData.getBlock("person").addRow(valueMap6);

		Map<String, String> valueMap7 = new HashMap<String, String>();		
		valueMap7.put("code", "100047");		
		valueMap7.put("name", "示例人员8  同志");

		metaData.getBlock("person").addRow(valueMap7);

		Map<String, String> valueMap8 = new HashMap<String, String>();		
		valueMap8.put("code", "047723");		
		valueMap8.put("name", "示例人员9  同志");

		metaData.getBlock("person").addRow(valueMap8);

		Map<String, String> valueMap9 = new HashMap<String, String>();		
		valueMap9.put("code", "047381");		
		valueMap9.put("name", "示例人员10  同志");

		metaData.getBlock("person").addRow(valueMap9);
		
		//常用语
		EiBlockMeta commonLanguageMeta = new EiBlockMeta();		
		// The common-language block has one column, name.
		EiColumn commonLanguageColumn = new EiColumn("name");		
		commonLanguageMeta.addMeta(commonLanguageColumn);		
		
		metaData.addBlock("commonlanguage").addBlockMeta(commonLanguageMeta);
		
		//请
		Map<String, String> lauguageMap0 = new HashMap<String, String>();		
		lauguageMap0.put("name", "请");

		metaData.getBlock("commonlanguage").addRow(lauguageMap0);
		
		//常用意见
		EiBlockMeta recentlyUsedFuncMeta = new EiBlockMeta();		
		// The one-column meta built here is attached to the commonviews block below.
		EiColumn recentlyUsedFuncColumn = new EiColumn("name");		
		recentlyUsedFuncMeta.addMeta(recentlyUsedFuncColumn);				
		
		metaData.addBlock("commonviews").addBlockMeta(recentlyUsedFuncMeta);
		
		//圈阅
		Map<String, String> commonViewsMap0 = new HashMap<String, String>();		
		commonViewsMap0.put("name", "圈阅");

		metaData.getBlock("commonviews").addRow(commonViewsMap0);
		//拟同意
		Map<String, String> commonViewsMap1 = new HashMap<String, String>();		
		commonViewsMap1.put("name", "拟同意");

		metaData.getBlock("commonviews").addRow(commonViewsMap1);
		//同意
		Map<String, String> commonViewsMap2 = new HashMap<String, String>();		
		commonViewsMap2.put("name", "同意");

		metaData.getBlock("commonviews").addRow(commonViewsMap2);
		//阅知
		Map<String, String> commonViewsMap3 = new HashMap<String, String>();		
		commonViewsMap3.put("name", "阅知");

		metaData.getBlock("commonviews").addRow(commonViewsMap3);
		//阅办
		Map<String, String> commonViewsMap4 = new HashMap<String, String>();		
		commonViewsMap4.put("name", "阅办");

		metaData.getBlock("commonviews").addRow(commonViewsMap4);
		//阅研
		Map<String, String> commonViewsMap5 = new HashMap<String, String>();		
		commonViewsMap5.put("name", "阅研");

		metaData.getBlock("commonviews").addRow(commonViewsMap5);
		//安排参加
		Map<String, String> commonViewsMap6 = new HashMap<String, String>();		
		commonViewsMap6.put("name", "安排参加");

		metaData.getBlock("commonviews").addRow(commonViewsMap6);
		//修改后报出
		Map<String, String> commonViewsMap7 = new HashMap<String, String>();		
		commonViewsMap7.put("name", "修改后报出");

		metaData.getBlock("commonviews").addRow(commonViewsMap7);
		
		// The result is returned without being stored, so each caller gets its own copy.
		return metaData;
	}
	
}
