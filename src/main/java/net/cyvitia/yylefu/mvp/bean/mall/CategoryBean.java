/*
 * Reply listing categories, each a CategoryName and CategoryID string, beside Message and Result.
 */
package net.cyvitia.yylefu.mvp.bean.mall;

import java.util.List;

public class CategoryBean {


    public String Message;
    public int Result;

    public List<CategoryList> CategoryList;

    public class CategoryList {

        public String CategoryName;
        public String CategoryID;
    }
}
