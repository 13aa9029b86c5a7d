/*
 * A singleton entry point that holds the UI service context and connects attachment transfers to
 * ResourceMessageSubject. The first call to getIcResourceControl installs an observer on
 * ICResourceControl, and every call returns that same controller. Each progress or finish callback
 * becomes a ResourceMessage that copies the task's chat, message and attachment identifiers.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.utils.core.ICResourceControl;
import com.velnevik.renlemex.utils.core.NetResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessage;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.utils.core.ResourceTask;

/**
 * 消息模块业务的入口：界面服务与附件上传下载
 */
public class MessageBizControl {
    private static MessageBizControl instance;
    private final UiControlBizServiceContext uiControlBizServiceContext = new UiControlBizServiceContext();

    private MessageBizControl() {
    }

    public static synchronized MessageBizControl getInstance() {
        if (instance == null) {
            instance = new MessageBizControl();
        }
        return instance;
    }

    public UiControlBizServiceContext getUiControlBizServiceContext() {
        return uiControlBizServiceContext;
    }

    /**
     * Guarded by the synchronized getter, so the observer is installed only once.
     */
    private boolean resourceObserverSet;

    /**
     * 附件的上传下载；第一次取用时把任务的进度与结果转成 ResourceMessage 交给 ResourceMessageSubject，
     * 聊天界面按附件编号收到
     */
    public synchronized ICResourceControl getIcResourceControl() {
        if (!resourceObserverSet) {
            resourceObserverSet = true;
            ICResourceControl.getInstance().setNetResourceObserver(new NetResourceObserver() {
                @Override
                public void notifyFinished(ResourceTask task) {
                    ResourceMessage message = message(task);
                    message.setIsFinish(true);
                    // Success needs a result object that reports true, and a missing result counts
                    // as a failure. Progress is set to 100 either way.
                    message.setSuccess(task.getResult() != null && task.getResult().isResult());
                    message.setProgress(100);
                    if (task.getResult() != null) {
                        // The result's info becomes the content only when a result exists.
                        message.setContent(task.getResult().getInfo());
                    }
                    ResourceMessageSubject.getInstance().notifyObservers(message);
                }

                @Override
                public void notifyProgress(ResourceTask task, float progress) {
                    ResourceMessage message = message(task);
                    // The float progress value is passed through unchanged.
                    message.setProgress(progress);
                    ResourceMessageSubject.getInstance().notifyObservers(message);
                }
            });
        }
        return ICResourceControl.getInstance();
    }

    private static ResourceMessage message(ResourceTask task) {
        ResourceMessage message = new ResourceMessage();
        message.setChatId(task.getChatId());
        message.setMessageId(task.getMessageId());
        message.setAttachId(task.getAttachId());
        message.setTempAttachId(task.getTempAttachId());
        message.setSourceFilePath(task.getSourceFilePath());
        message.setMethod(task.getMethod());
        // A null retry flag counts as false.
        message.setIsRetry(Boolean.TRUE.equals(task.getIsRetry()));
        return message;
    }
}
