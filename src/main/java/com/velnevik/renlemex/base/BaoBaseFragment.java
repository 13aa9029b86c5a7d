/*
 * Abstract fragment base that passes visibility and resume callbacks to abstract subclass hooks:
 * showing triggers lazyLoad, hiding triggers unLazyLoad, and resuming triggers onResumesX.
 */
package com.velnevik.renlemex.base;

/**
 * 可见时懒加载、不可见时取消加载的Fragment基类
 *
 */
public abstract class BaoBaseFragment extends BaseFragment {

    public BaoBaseFragment() {
    }


    public void onVisible() {
        lazyLoad();
    }


    protected abstract void lazyLoad();

    public void onInvisible() {
        unLazyLoad();
    }

    public void onResumes() {
        onResumesX();
    }

    protected abstract void unLazyLoad();

    protected abstract void onResumesX() ;
}
