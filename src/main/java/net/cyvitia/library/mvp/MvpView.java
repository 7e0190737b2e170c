package net.cyvitia.library.mvp;

/**
 * MVP 中 View 的标记接口
 */
public interface MvpView {
}
