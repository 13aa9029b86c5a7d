/*
 * Contract that implementers fulfil to be told a topic name when screens should refresh.
 */
package com.velnevik.renlemex.utils.net.listen.Ilisten;

public interface IListener {

    /**
     * 提供外部继承调用，作为界面更新的通知接口
     */
    void notifyAllActivity(String topicName);

}
