/*
 * Request body for binding a bank card, filled either field by field after the no-arg constructor
 * or all at once through the full constructor.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 绑定银行卡上传的数据Bean
 */
public class BindBankUpBean {

    /**
     * BankName : 招商银行
     * OpeningBank : 天湖支行
     * BankCode : 444444
     */
    public String BankName;
    public String OpeningBank;
    public String UserName;
    public String BankCardNumber;
    public String BankCode;

    public BindBankUpBean() {
    }

    /**
     * Arguments go in declaration order: bank name, opening bank, user name, card number, bank
     * code.
     */
    public BindBankUpBean(String bankName, String openingBank, String userName, String bankCardNumber, String bankCode) {
        BankName = bankName;
        OpeningBank = openingBank;
        UserName = userName;
        BankCardNumber = bankCardNumber;
        BankCode = bankCode;
    }
}
