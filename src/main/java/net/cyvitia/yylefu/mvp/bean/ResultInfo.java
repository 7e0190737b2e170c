/*
 * Shared Result code and Message pair; several replies redeclare both fields instead of extending
 * this class.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 公用的返回字段
 */
public class ResultInfo {
    public int Result;
    public String Message;
}
