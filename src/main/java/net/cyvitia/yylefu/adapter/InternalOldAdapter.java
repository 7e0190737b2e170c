/*
 * Fills rows of the item_shopping_enjoy layout from card entries: getLayoutId names the row
 * layout, and convertLogic writes a card's category name and description into two text views and
 * loads its image URL into the row's image view through the holder.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;

public class InternalOldAdapter extends CommonBaseAdapter<ShoppingBean.CardEntity> {
    public InternalOldAdapter(Context context, List<ShoppingBean.CardEntity> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shopping_enjoy;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ShoppingBean.CardEntity obj,int position) {
        // A null or empty category name or description becomes an empty string before it reaches
        // setText.
        holder.setText(R.id.tv_name,  TextUtils.isEmpty(obj.categoryname)?"":obj.categoryname);
        holder.setText(R.id.tv_des,  TextUtils.isEmpty(obj.description)?"":obj.description);
        holder.displayImage(mContext,obj.imgurl,(ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
