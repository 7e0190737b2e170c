/*
 * Maps the steward category reply: data is a flat list of Base rows with an id, a category name
 * and an image path.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

public class StewardTypeBean extends BaseBean {

    /**
     * id : 3
     * categoryname : 大饭店10086
     * imgpath : aaaa
     */

    public List<DataEntity> data;

    public static class DataEntity extends Base{
        /**
         * id is text, though the sample shows 3.
         */
        public String id;
        public String categoryname;
        public String imgpath;
    }
}
