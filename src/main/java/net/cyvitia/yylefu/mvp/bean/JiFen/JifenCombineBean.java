/*
 * Holds a pair of card ids, MainCardId and SlaveCardId. The no-argument constructor leaves both at
 * 0.
 */
package net.cyvitia.yylefu.mvp.bean.JiFen;

public class JifenCombineBean {


    public int MainCardId;
    public int SlaveCardId;

    public JifenCombineBean() {
    }

    public JifenCombineBean(int MainCardId, int SlaveCardId) {
        this.MainCardId = MainCardId;
        this.SlaveCardId = SlaveCardId;
    }
}
