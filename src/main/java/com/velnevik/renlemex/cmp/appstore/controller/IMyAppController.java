package com.velnevik.renlemex.cmp.appstore.controller;

/**
 * “我的应用”模块的控制器接口（ICContext 中保存，尚无功能）
 */
public interface IMyAppController {
}
