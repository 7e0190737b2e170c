/*
 * Request body that names the bound card to delete by its text id.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 删除绑定的银行卡上传的数据Bean
 */
public class DeleteBankCardUpBean {

    /**
     * id : 13
     */
    public String id;


    public DeleteBankCardUpBean() {
    }

    public DeleteBankCardUpBean(String id) {
        this.id = id;
    }
}
