/*
 * Binds a list of online course items into rows of the course list layout, one item per row, with
 * a cover image, title, lesson count text and corner marker text. The class keeps no state of its
 * own and only overrides the row layout id and the per-row binding.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CourseListBean;

/**
 * Description: 在线微课程列表Adapter
 */
public class OnlineCourseListAdapter extends CommonBaseAdapter<CourseListBean.Data> {
    public OnlineCourseListAdapter(Context context, List<CourseListBean.Data> data) {
        super(context, data);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_courselist;
    }
    
    @Override
    public void convertLogic(CommonViewHolder holder, CourseListBean.Data obj, int position) {
        holder.displayImage(mContext, obj.cover, (ImageView) holder.getItemInnerView(R.id.iv_courselist));
        // Each text field falls back to an empty string when the bean value is null or empty, so
        // setText never receives null from these fields.
        holder.setText(R.id.tv_courselist_title, TextUtils.isEmpty(obj.title) ? "" : obj.title);
        holder.setText(R.id.tv_courselist_total, TextUtils.isEmpty(obj.pitchNumber) ? "" : obj.pitchNumber);
        holder.setText(R.id.tv_courselist_marker, TextUtils.isEmpty(obj.leftCornerMarker) ? "" : obj.leftCornerMarker);
    }
}
