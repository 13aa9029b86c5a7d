/*
 * Single no-argument callback that an implementer runs when touching is reported.
 */
package com.renrirex.commerceonline.interfaces;

/**
 * 回调接口
 */
public interface OnTouchingListener {
    void touching();
}
