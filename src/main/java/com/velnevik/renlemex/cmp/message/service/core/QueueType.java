package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 待发消息放入队列的位置：FIRST 插到最前，LAST 排在最后
 */
public enum QueueType {
    FIRST, LAST
}
