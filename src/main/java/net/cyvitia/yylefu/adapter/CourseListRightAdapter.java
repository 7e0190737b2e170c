package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CourseListRightBean;

public class CourseListRightAdapter extends CommonBaseAdapter<CourseListRightBean.Data> {
    private OnClickMyListener mClickListener;
    public CourseListRightAdapter(Context context, List<CourseListRightBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_courselist_right;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, CourseListRightBean.Data obj, int position) {
        holder.displayImage(mContext, obj.cover, (ImageView)holder.getItemInnerView( R.id.iv_courselist_right));

        holder.setText(R.id.tv_courselist_right_title,TextUtils.isEmpty(obj.title) ? "":obj.title);
        holder.setText(R.id.tv_courselist_right_category,TextUtils.isEmpty(obj.category) ? "":obj.category);
        holder.setText(R.id.tv_courselist_right_number,TextUtils.isEmpty(obj.pitchNumberTotalStr) ? "":obj.pitchNumberTotalStr);
        holder.setText(R.id.tv_courselist_right_marker,TextUtils.isEmpty(obj.leftCornerMarker) ? "":obj.leftCornerMarker);

    }

    public void setOnMyClickListener(OnClickMyListener listener){
        this.mClickListener = listener;
    }



    public interface OnClickMyListener {
        void clickMyItem(int position);
    }
}
