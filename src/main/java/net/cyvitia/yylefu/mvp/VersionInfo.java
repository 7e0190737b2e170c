/*
 * Holds a version-check reply as public fields, with VersionCode kept as text.
 */
package net.cyvitia.yylefu.mvp;

/**
 * 版本检测
 */

public class VersionInfo {
    public String VersionName;
    public String VersionCode;
    public String VersionInfo;
    public int Result;
    public String Message;
    public String FileUrl;
}
