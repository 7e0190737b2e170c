/*
 * Binds steward categories into rows of the base address layout, showing each category's name and
 * the image found at its imgpath.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.StewardTypeBean;

public class StewardTypeAdapter extends CommonBaseAdapter<StewardTypeBean.DataEntity> {
    public StewardTypeAdapter(Context context, List<StewardTypeBean.DataEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_address;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, StewardTypeBean.DataEntity obj, int position) {
        // A null or empty category name is replaced by an empty string before it is set on the
        // row.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(obj.categoryname) ? "" : obj.categoryname);
        holder.displayImage(mContext, obj.imgpath, (ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
