package com.velnevik.renlemex.cmp.mine.service;

import com.velnevik.renlemex.cmp.mine.model.MineVo;

import java.util.List;

/**
 * 个人信息service
 *
 */
public interface IMineService {

	/**
	 * 获取配置列表
	 */
    List<MineVo> getSetList();
	
	/**
	 * 设置本人的头像
	 */
	void setMyHeadPic();
	
	/**
	 * 请求退出登录
	 */
	void requestLogout();
	
	/**
	 * 执行退出登录
	 */
	void doLogout();
	
}
