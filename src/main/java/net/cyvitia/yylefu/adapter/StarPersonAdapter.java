/*
 * Binds star person list entries into rows of the star person layout, showing each entry's name,
 * profession and image.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;

/**
 * Description: 明星达人列表Adapter
 */

public class StarPersonAdapter extends CommonBaseAdapter<StarPersonBean.DataEntity.ListEntity> {
    public StarPersonAdapter(Context context, List<StarPersonBean.DataEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_star_person;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, StarPersonBean.DataEntity.ListEntity obj, int position) {
        // Name and profession fall back to an empty string when null or empty, so setText never
        // receives null from these fields.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(obj.name) ? "" : obj.name);
        holder.setText(R.id.tv_job, TextUtils.isEmpty(obj.profession) ? "" : obj.profession);
        holder.displayImage(mContext, obj.defaultimageurl, (ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
