/*
 * Holds one DiscussControlNetService, created with this object and handed out by the getter.
 */
package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 讨论组业务
 */
public class DiscussControlBizService {
    private final DiscussControlNetService discussControlNetService = new DiscussControlNetService();

    public DiscussControlNetService getDiscussControlNetService() {
        return discussControlNetService;
    }
}
