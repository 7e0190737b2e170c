/*
 * Maps the splash reply: Result, Message, a guide image and an int VersionNumber.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * Splash
 */
public class SplashInfo {
    public int Result;
    public String Message;
    public String GuideImg;
    public int VersionNumber;
}
