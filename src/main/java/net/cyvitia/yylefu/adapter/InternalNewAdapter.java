/*
 * Binds activity entries to rows of the item_activity layout: getLayoutId names the row layout,
 * and convertLogic fills one row's name, description and cover image from one entity through the
 * holder.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;

public class InternalNewAdapter extends CommonBaseAdapter<ActivityBean.DataEntity.ActivityEntity.ListEntity> {
    public InternalNewAdapter(Context context, List<ActivityBean.DataEntity.ActivityEntity.ListEntity> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ActivityBean.DataEntity.ActivityEntity.ListEntity obj,int position) {
        // TextUtils.isEmpty is true for both null and empty text, so a missing name or description
        // reaches setText as an empty string.
        holder.setText(R.id.tv_name,  TextUtils.isEmpty(obj.activityname)?"":obj.activityname);
        holder.setText(R.id.tv_des,  TextUtils.isEmpty(obj.description)?"":obj.description);
        holder.displayImage(mContext,obj.coverphoto,(ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
