/*
 * Shows goods categories as a list with one text row per item, each holding the category name.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodCategoryBean;

public class GoodCategoryAdapter extends CommonBaseAdapter<GoodCategoryBean.Data> {

    public GoodCategoryAdapter(Context context, List<GoodCategoryBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goodcategory;
    }

    @Override
    public void convertLogic( CommonViewHolder holder, GoodCategoryBean.Data bean, int position) {
        // Appending to "" always passes a String to setText; a null name is shown as the text
        // "null".
        holder.setText(R.id.tv_item_category_name,bean.name+"");
    }
}
