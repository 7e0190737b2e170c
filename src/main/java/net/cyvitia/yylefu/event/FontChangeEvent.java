/*
 * Carries one string, isChenge, set at construction and read back through its only getter.
 */
package net.cyvitia.yylefu.event;

/**
 * 日夜间模式切换字体改变
 */
public class FontChangeEvent {

    private String isChenge;

    public FontChangeEvent(String isChenge) {
        this.isChenge = isChenge;
    }

    public String getIsChenge() {
        return isChenge;
    }
}
