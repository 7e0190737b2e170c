package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;

public class HomepageAdapter extends CommonBaseAdapter<ActivityBean.DataEntity.ActivityEntity.ListEntity> {
    public HomepageAdapter(Context context, List<ActivityBean.DataEntity.ActivityEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_homepage;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ActivityBean.DataEntity.ActivityEntity.ListEntity obj, int position) {

        holder.setText(R.id.tv_title, TextUtils.isEmpty(obj.activityname) ? "":obj.activityname);

        holder.setText(R.id.tv_content, TextUtils.isEmpty(obj.description) ? "":obj.description);

        holder.setText(R.id.tv_time, TextUtils.isEmpty(obj.activitytime) ? "":obj.activitytime);

        if("首推".equals(obj.subjecttype)){//当subjecttype=----首推----
            holder.setBackgroundRes(R.id.tv_type,R.drawable.shape_homepage_item_text_first_bg);
        }else if("活动".equals(obj.subjecttype)){//当subjecttype----活动--- 时
            holder.setBackgroundRes(R.id.tv_type,R.drawable.shape_homepage_item_text_activity_bg);
        }

        if (!TextUtils.isEmpty(obj.subjecttype)){
            holder.setText(R.id.tv_type, TextUtils.isEmpty(obj.subjecttype) ? "" : obj.subjecttype);
            holder.setVisible(R.id.tv_type, true);
        }else {
            holder.setVisible(R.id.tv_type, false);
        }

        holder.setVisible(R.id.tv_travel, obj.isliving == 1);

        holder.displayImage(mContext,obj.coverphoto, (ImageView)holder.getItemInnerView(R.id.iv_image));
    }
}
