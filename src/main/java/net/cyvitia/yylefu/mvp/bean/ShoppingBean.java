/*
 * Maps the shop list reply: data maps each string key to a list of CardEntity items, grouping
 * cards by that key.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;
import java.util.Map;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 乐粉商城列表
 */
public class ShoppingBean extends BaseBean {

    public Map<String, List<CardEntity>> data;

    public static class CardEntity {
        public String id;
        public String description;
        public String imgurl;
        public String categoryname;
    }
}
