/*
 * Schedules resource tasks, grouped by chat ID, onto ResourceTaskWorker objects and passes their
 * progress and completion on to a NetResourceObserver. addTask files a task under its chat's
 * ResourceTaskSet. The run loop, on its own thread, picks the next task with peekNextTask, removes
 * it with pullTodoTask, hands it to a free worker and starts that worker on a new thread. The
 * worker returns to the free queue through taskFinishedListen. init must run before run or
 * addTask, since it creates the task map and worker queue both use; apart from init, the map is
 * only read and changed in synchronized methods.
 */
package com.velnevik.renlemex.utils.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ICResourceClient implements Runnable {

    /**
     * Workers not running a task: run polls one for each dispatch and taskFinishedListen puts it
     * back, so with THREAD_COUNT of 1 a new task starts only after the running one's worker is
     * returned.
     */
    private ConcurrentLinkedQueue<ResourceTaskWorker> freeResourceTaskWorkerQueue;

    /**
     * Maps a chat ID to that chat's pending tasks; pullTodoTask removes an entry once its queue is
     * empty.
     */
    private HashMap<String, ResourceTaskSet> resourceTaskSetMap;

    private String sessionKey;

    private static final int THREAD_COUNT = 1;

    private volatile boolean isRunning;

    private ICResourceControl iCResourceControl;
    
    /**
     * 当前正在操作的聊天对话
     */
    private String firstTaskChatId;
    
    private NetResourceObserver netResourceObserver;

    /**
     * 增加任务
     *
     * @param newChatId
     * @param newTask
     */
    public synchronized void addTask(String newChatId, ResourceTask newTask) {

        // A chat with no entry yet gets a new set. Either way, ResourceTaskSet.addTask stamps the
        // task's added time, which peekNextTask later compares.
        ResourceTaskSet resourceTaskSet = resourceTaskSetMap.get(newChatId);

        if (resourceTaskSet == null) {
            ResourceTaskSet newTaskSet = new ResourceTaskSet();
            newTaskSet.addTask(newTask);
            resourceTaskSetMap.put(newChatId, newTaskSet);

        } else {
            resourceTaskSet.addTask(newTask);
            resourceTaskSetMap.put(newChatId, resourceTaskSet);
        }
    }

    /**
     * 关闭
     */
    public void close() {
        // Both loops in run check this, so the loop ends without waiting for another dispatch.
        isRunning = false;
    }

    /**
     * 初始化
     *
     * @param netResourceObserver
     */
    public void init(NetResourceObserver netResourceObserver) {

        resourceTaskSetMap = new HashMap<String, ResourceTaskSet>();
        freeResourceTaskWorkerQueue = new ConcurrentLinkedQueue<ResourceTaskWorker>();
        for (int i = 0; i < THREAD_COUNT; i++) {
            freeResourceTaskWorkerQueue.add(new ResourceTaskWorker(this));
        }
       this.netResourceObserver = netResourceObserver;
    }

    /**
     * 通知上传的一些状态
     *
     * @param resourceTask
     * @param progress
     */
    public void notifyProgress(ResourceTask resourceTask, float progress) {
    	if(netResourceObserver != null){
    		netResourceObserver.notifyProgress(resourceTask, progress);
    	}
    }

    /**
     * 获得下一个代办的任务
     *
     * @return
     */
    private synchronized ResourceTask peekNextTask() {

        // Tasks from firstTaskChatId go first; otherwise the head task with the earliest added
        // time across all chats wins. Example: with no priority chat, A's head added at 1000 ms
        // and B's at 900 ms gives B's head. With firstTaskChatId set to A and A's queue non-empty,
        // A's head is returned whatever its time. Returns null when the map is empty, and removes
        // nothing.
        ResourceTask todoTask = null;
        if(firstTaskChatId != null){
            ResourceTaskSet firstResourceTaskSet = resourceTaskSetMap.get(firstTaskChatId);
            if(firstResourceTaskSet != null){
                todoTask = firstResourceTaskSet.getTaskQueue().peek();
            }
        }
        if(todoTask == null){
            Iterator<Map.Entry<String, ResourceTaskSet>> iter = resourceTaskSetMap.entrySet().iterator();

            long oldTime = 0;
            String taskKey = null;
            while (iter.hasNext()) {
                Map.Entry<String, ResourceTaskSet> entry = iter.next();
                ResourceTaskSet taskSet = entry.getValue();

                ResourceTask resourceTask = taskSet.getTaskQueue().peek();

                long time = resourceTask.getAdded().getTime();
                if (oldTime == 0 || time < oldTime) {
                    oldTime = time;
                    taskKey = entry.getKey();
                }
            }

            if (taskKey != null) {
                todoTask = resourceTaskSetMap.get(taskKey).getTaskQueue().peek();
            }
        }
        return todoTask;
    }

    /**
     * 获取当前任务
     */
    private synchronized void pullTodoTask(ResourceTask resourceTask) {

        // Drops the head of the task's chat queue, which is the task peekNextTask returned,
        // because run calls both in turn on one thread and addTask only appends. The task's own
        // chatId must equal the key it was added under, or the lookup finds no set.
        ResourceTaskSet resourceTaskSet = resourceTaskSetMap.get(resourceTask.getChatId());

        resourceTaskSet.getTaskQueue().poll();

        if (resourceTaskSet.getTaskQueue().isEmpty()) {
            resourceTaskSetMap.remove(resourceTask.getChatId());
        }
    }

    /**
     * 移除第一任务id
     */
    public void removeFirstChatId(){
        this.firstTaskChatId = null;
    }

    @Override
    public void run() {
        isRunning = true;
        while (isRunning) {

            ResourceTask todoTask = peekNextTask();

            // Rechecks every 100 ms until a task exists and a worker is free, or until closed.
            while (isRunning && (todoTask == null || freeResourceTaskWorkerQueue.isEmpty())) {
                try {
                    Thread.sleep(100l);
                    todoTask = peekNextTask();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (!isRunning) {
                break;
            }

            ResourceTaskWorker taskWorker = freeResourceTaskWorkerQueue.poll();

            // The task leaves the queue before its worker starts, so the next peekNextTask moves
            // on to another task.
            pullTodoTask(todoTask);

            taskWorker.setResourceTask(todoTask);

            new Thread(taskWorker).start();
        }

    }

    public void setFirstTaskChatId(String firstTaskChatId) {
        this.firstTaskChatId = firstTaskChatId;
        android.util.Log.i("info", "firstTaskChatId: "+firstTaskChatId);
    }
    public String getFirstTaskChatId(){
    	return this.firstTaskChatId;
    }
    /**
     * 监听任务完成
     *
     * @param resourceTaskWorker
     */
    public void taskFinishedListen(ResourceTaskWorker resourceTaskWorker, ResourceTask resourceTask) {
        // The worker is freed before the observer hears of the finish, so run can dispatch the
        // next task while the observer handles this one.
        freeResourceTaskWorkerQueue.add(resourceTaskWorker);
        if(netResourceObserver != null){
        	netResourceObserver.notifyFinished(resourceTask);
        }
    }

    @Override
    public void finalize() throws Throwable {
    }
}
