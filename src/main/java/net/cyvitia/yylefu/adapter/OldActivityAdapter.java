/*
 * Binds each activity entry into an item_activity_old row with its title, the date part of its
 * creation time and its cover image. The base adapter inflates rows from getLayoutId and fills
 * each one through convertLogic.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;

public class OldActivityAdapter extends CommonBaseAdapter<ActivityCommonBean.MyData> {
    public OldActivityAdapter(Context context, List<ActivityCommonBean.MyData> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_old;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ActivityCommonBean.MyData obj,int position) {
        holder.setText(R.id.tv_item_newactivity_brief,  TextUtils.isEmpty(obj.title)?"":obj.title);
        // An empty or null createTime shows "". Otherwise only the text before the first space is
        // shown, so "D T" becomes "D".
        holder.setText(R.id.tv_item_newactivity_date,  TextUtils.isEmpty(obj.createTime)?"":obj.createTime.split(" ")[0]);
        holder.displayImage(mContext,obj.cover,(ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
