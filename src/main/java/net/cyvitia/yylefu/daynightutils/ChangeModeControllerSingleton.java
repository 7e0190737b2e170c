/*
 * Holds one ChangeModeController, created when INSTANCE is initialized and returned by every
 * getInstance() call.
 */
package net.cyvitia.yylefu.daynightutils;

//用枚举实现单例，全局持有日夜间模式控制器
public enum ChangeModeControllerSingleton {
    INSTANCE;
    private ChangeModeController instance;
    ChangeModeControllerSingleton(){
        instance = new ChangeModeController();
    }
    public ChangeModeController getInstance(){
        return instance;
    }
}
