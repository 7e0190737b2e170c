/*
 * Reply shape for a list of CodeList records, each carrying an integer ThisIntegral plus text
 * fields, beside Message and Result.
 */
package net.cyvitia.yylefu.mvp.bean.JiFen;

import java.util.List;

public class JifenRecordBean {


    public String Message;
    public int Result;

    public List<CodeList> CodeList;

    /**
     * Non-static inner class, so each entry is tied to an enclosing JifenRecordBean instance.
     */
    public class CodeList {

        public String CardNo;
        public String ChangeCategory;
        public int ThisIntegral;
        public String OperateTime;
        public String ChangeReason;
        public String OrganizationName;
        public String CardNumber;
        public String Remarks;
    }
}
