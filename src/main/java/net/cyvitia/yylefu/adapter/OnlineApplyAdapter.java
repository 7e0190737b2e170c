/*
 * Fills rows of the item_happy_school layout from course arrangement entries with the course name,
 * description and cover photo, using the same name, description and image view ids as the activity
 * adapter.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;

public class OnlineApplyAdapter extends CommonBaseAdapter<CourseArrangBean.DataEntity.ListEntity> {
    public OnlineApplyAdapter(Context context, List<CourseArrangBean.DataEntity.ListEntity> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_happy_school;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, CourseArrangBean.DataEntity.ListEntity obj,int position) {
        // A null or empty course name or description falls back to an empty string, so setText
        // always receives non-null text.
        holder.setText(R.id.tv_name,  TextUtils.isEmpty(obj.coursename)?"":obj.coursename);
        holder.setText(R.id.tv_des,  TextUtils.isEmpty(obj.description)?"":obj.description);
        holder.displayImage(mContext,obj.coverphoto,(ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
