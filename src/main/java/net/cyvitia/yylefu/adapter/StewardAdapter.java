/*
 * Binds steward list entries into rows, reusing the star person row layout and filling only its
 * name text and image.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.StewardBean;

/**
 * Description: 管家列表Adapter
 */

public class StewardAdapter extends CommonBaseAdapter<StewardBean.DataEntity.ListEntity> {
    public StewardAdapter(Context context, List<StewardBean.DataEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_star_person;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, StewardBean.DataEntity.ListEntity obj, int position) {
        // A null or empty name is shown as an empty string instead of being passed to setText.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(obj.name) ? "" : obj.name);
        holder.displayImage(mContext, obj.defaultimageurl, (ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
