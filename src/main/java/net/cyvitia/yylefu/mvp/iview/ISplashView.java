/*
 * Splash contract over MvpNetView that receives an image URL string together with an int seconds
 * value.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface ISplashView extends MvpNetView {
    void getImagUrlSuccess(String imagUrl, int seconds);
}
