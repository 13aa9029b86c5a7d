package com.velnevik.renlemex.cmp.workingcircle.controller;

import android.content.Context;
import android.content.Intent;

import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;

import java.util.List;

/**
 * Contract for the 微职圈 module. Callers get the implementation from ICContext.getWCController(),
 * which returns null until one is registered through setIMWCollerController. Callers must check
 * for null before using it.
 */
public interface ICWCController {

	/**
	 * 跳转到微职圈
	 */
	public Intent getShareToWcIntent(Context activity);

	/**
	 * 跳转到微职圈 通知界面
	 */
	public Intent getWCNoticeMsgIntent(Context activity);

	/**
	 * 跳转到微职圈 详情
	 */
	public Intent getWCDetailIntent(Context activity);

	/**
	 * 删除微职圈 历史动态消息
	 */
	public void cleanHistoryWCNoticeMsgVo();

	/**
	 * 处理单条微职圈 通知消息
	 */
	public void processWCNoticeMsg(WCNoticeMsgVo msg);

	/**
	 * 处理微职圈 通知消息 列表
	 */
	public void processWCNoticeMsgList(List<WCNoticeMsgVo> msgs);

	/**
	 * 查询未读的微职圈 通知消息
	 */
	public List<WCNoticeMsgVo> queryAllUnreadWCNoticeMsgVo();

	/**
	 * 查询微职圈 通知消息列表
	 */
	public List<WCNoticeMsgVo> queryAllWCNoticeMsgVo();

	/**
	 * 查询微职圈 通知消息 数量
	 */
	public int queryAllWCNoticeMsgVoTotal();

	/**
	 * 设置所有微职圈 通知消息 为已读
	 */
	public void setAllWCNoticeMsgVoRead();

	/**
	 * 未读的微职圈 通知消息 数量
	 */
	public int queryUnreadNum();

	/**
	 * 更新单条微职圈 通知消息 读状态
	 */
	public void updateWCNoticeMsgVoReadStatus(String msgId, boolean flag);

	/**
	 * 查询最新的微职圈 通知消息
	 */
	public WCNoticeMsgVo queryLatestWCNoticeMsgVo();

	/**
	 * 查询单条微职圈 通知消息
	 */
	public WCNoticeMsgVo queryWCNoticeMsgVo(String cid);

	/**
	 * 微职圈 消息授权
	 */
	public void wcAuthorizationMsg(final String object_id, final String cid, final String notfiy_type);

}
