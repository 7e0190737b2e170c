/*
 * Sets up a web page screen from its arguments. It uses the given title, or "网页" when the title is
 * empty. It then either loads the URL or, when there is none, renders mData as inline HTML.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.text.TextUtils;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.util.NdLog;
import net.cyvitia.yylefu.mvp.iview.IWebView;

/**
 * web界面的逻辑
 */

public class WebPresenter extends MvpPresenter<IWebView> {

    public void initArgs(Object tag, String title, String url, String mData, long mFrom){

        if (isViewAttached()) {
            if (!TextUtils.isEmpty(title)) {
                getView().setTitle(title);
            }else {
                getView().setTitle("网页");
            }


            if(TextUtils.isEmpty(url)){
                // When the URL is null or empty, mData is rendered as UTF-8 HTML with no base URL
                // or history URL.
                getView().loadDataWithBaseURL(null, mData, "text/html", "UTF-8", null);
            }else{
                NdLog.e(url);
                getView().loadUrl(url);
            }

        }

    }
}
