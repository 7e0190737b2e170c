package net.cyvitia.library.mvp;

/**
 * 通用 Presenter，可直接 new，也可继承
 */
public class MvpPresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
