package com.velnevik.renlemex.icworkingcircle.controller.impl;

/**
 * @ClassName: WCAdapterItemOperate
 * @Description: 工作圈适配器的操作回传
 */
public interface WCAdapterItemOperate {
	/**
	 * 操作接口
	 * @param itemType 确定类型
	 * @param args  回传参数
	 */
	void operate(int itemType, Object... args);

    /**
     * 删除消息逻辑
     */
    public int msgDeleteItem = 11;

    /**
     * 点赞逻辑
     */
    public int msgPriaseItem = 12;

    /**
     * 取消点赞逻辑
     */
    public int msgCancelPriaseItem = 13;
    
    /**
     * 删除评论
     */
    public int commentDeleteItem = 14;
    /**
     * 加入活动
     */
    public int activeJoinItem = 15;

    /**
     * 工作圈更换事件
     */
    public int wcChangeItem = 16;

    /**
     * 开启其它组件的事件
     */
    public int intentItem = 17;

    /**
     * 任务事件
     */
    public int taskItem = 18;

    /**
     * 开始投票事件
     */
    public int voteItem = 19;

    /**
     * 显示结果事件
     */
    public int voteShowResultItem = 20;

    /**
     * 完成任务或者取消完成任务请求的请求吗
     */
    public int requestCode = 500;
    /**
     * 完成任务或者取消完成任务更新页面请求的请求吗
     */
    public int requestRefreshCode = 501;
    /**
     * 对任务列表进行添加评论请求的请求吗
     */
    public int requestAddCommentCode = 502;
    /**
     * 编辑任务请求码
     */
    public int requestEditTaskCode = 503;
    /**
     * 添加主题请求码
     */
    public int requestAddTopicCode = 504;

    /**
     * 删除主题请求码
     */
    public int requestDeleteTopicCode = 505;

    /**
     * 设置页面返回
     */
    public int requestWCSettingInfoCode = 506;

    /**
     * 获取工作圈主题数据
     */
    public int requestMsgByTopicCode = 507;

    // 任务列表
    public static final String TASK_ITEM_LIST = "taskItemList";
    // 添加或删除主题
    public static final String ADD_OR_DELETE_TOPIC = "topicList";
    // 评论的创建者id
    public static final String COMMENT = "comment";
    /**
    *task
    *二级页面带过来的任务的数据,用于刷新使用
    */
    public static final String TASK_TITLE = "task_title";
}
