/*
 * Contract for a web-content screen: set a title, then load either a URL or inline data against a
 * base URL.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IWebView extends MvpNetView {

    void setTitle(String title);

    void loadUrl(String url);
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
