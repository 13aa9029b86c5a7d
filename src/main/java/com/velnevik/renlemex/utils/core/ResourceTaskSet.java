/*
 * Queue of pending tasks for one chat, held by ICResourceClient in its chat-ID map.
 */
package com.velnevik.renlemex.utils.core;

import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ResourceTaskSet {

    private Date lastAdded;

    /**
     * ICResourceClient does not set this; its map key carries the chat ID instead.
     */
    private String chatId;

    private ConcurrentLinkedQueue<ResourceTask> taskQueue;

    public ResourceTaskSet() {

        this.taskQueue = new ConcurrentLinkedQueue<ResourceTask>();
    }

    @Override
    public void finalize() throws Throwable {
    }

    /**
     * 增加任务.
     *
     * @param _task
     */
    public void addTask(ResourceTask _task) {
        // The task and lastAdded share one Date. The scheduler compares these times across chats,
        // so tasks added in the same millisecond tie.
        this.lastAdded = new Date();
        _task.setAdded(lastAdded);
        this.taskQueue.offer(_task);

    }

    public ConcurrentLinkedQueue<ResourceTask> getTaskQueue() {
        return taskQueue;
    }

    public void setTaskQueue(ConcurrentLinkedQueue<ResourceTask> taskQueue) {
        this.taskQueue = taskQueue;
    }

    public String getChatId() {
        return chatId;
    }

    public Date getLastAdded() {
        return lastAdded;
    }


    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLastAdded(Date lastAdded) {
        this.lastAdded = lastAdded;
    }
}
