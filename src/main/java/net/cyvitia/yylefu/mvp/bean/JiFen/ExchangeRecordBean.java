/*
 * Reply shape for exchange records: a Message, an integer Result and a CodeList list of plain
 * entries that hold data and no logic.
 */
package net.cyvitia.yylefu.mvp.bean.JiFen;

import java.util.List;

public class ExchangeRecordBean {


    public String Message;
    public int Result;
    public List<CodeList> CodeList;

    /**
     * This is a non-static inner class, so building one by hand needs an outer instance, as in
     * outer.new CodeList().
     */
    public class CodeList {

        public String CancelAfterVerificationTime;
        public String CardNo;
        public String VerificationCode;
        public int ChangeNumber;
        public String CardNumber;
        public String ExchangeRemarks;
        public int ExchangeIntegral;
        public String ChangeGoodsName;
        public String EXChangeSate;
        public String OperateTime;
        public String EXChangeAddress;
        public String KeyID;
    }
}
