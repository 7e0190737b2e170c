package net.cyvitia.library.mvp;

/**
 * 需要网络请求的 View：加载中、提示消息、重新加载
 */
public interface MvpNetView extends MvpView {

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void showReload();
}
