/*
 * Holds one process-wide ICResourceClient and runs its dispatch loop on a background thread,
 * passing chat-scoped transfer tasks, the priority chat and the observer through to it.
 * getInstance creates the instance lazily under the class lock, and init builds the client before
 * starting its thread. stop and onNewInit both close the running client, but only onNewInit starts
 * a replacement, so tasks added after stop stay queued with nothing dispatching them.
 */
package com.velnevik.renlemex.utils.core;

import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;

public class ICResourceControl {


    private static ICResourceControl instance = null;

    private ICResourceClient iCResourceClient;


    public static synchronized ICResourceControl getInstance() {
        if (instance == null) {
            instance = new ICResourceControl();
            instance.init();
        }
        return instance;
    }

    private ICResourceControl() {
    }

    private void init() {
        iCResourceClient = new ICResourceClient();
        // its queues are made before its scheduler thread reads them
        iCResourceClient.init(null);
        new Thread(iCResourceClient).start();
    }

    /**
     * Replaces the client and starts a new thread. setNetResourceObserver must be called again
     * for the new client's observer.
     */
    public void onNewInit() {
        iCResourceClient.close();
        this.init();
    }

    /**
     * 设置监听器.
     *
     * @param netResourceObserver
     */
    public void setNetResourceObserver(NetResourceObserver netResourceObserver){
    	// The observer is handed over through the client's init.
    	iCResourceClient.init(netResourceObserver);
    }
    
    @Override
    public void finalize() throws Throwable {
    }

    /**
     * 停止任务
     */
    public void stop() {
        iCResourceClient.close();
    }

    /**
     * 增加下载任务
     *
     * @param downTask
     */
    public void download(String chatId, ResourceTask downTask) {
        // download and upload differ only in their log line; the direction comes from the task's
        // own method.
        this.iCResourceClient.addTask(chatId, downTask);
        LogUtil.getInstance().info(LogLevel.DEBUG, "downTask 新增下载任务  ： " + "attachID:" + downTask.getTempAttachId());
    }

    /**
     * 增加上传任务
     *
     * @param trans
     */
    public void upload(String chatId, ResourceTask trans) {
        this.iCResourceClient.addTask(chatId, trans);
        LogUtil.getInstance().info(LogLevel.DEBUG, "upTask 新增上传任务  ： " + "attachID:" + trans.getTempAttachId());
    }


    /**
     * 正在打开的会话的任务优先处理
     */
    public void setFirstTaskChatId(String chatId) {
        iCResourceClient.setFirstTaskChatId(chatId);
    }

    public void removeFirstTaskChatId() {
        iCResourceClient.removeFirstChatId();
    }
}
