package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;

public class HappySchoolActivityAdapter extends CommonBaseAdapter<ActivityCommonBean.MyData> {

    public HappySchoolActivityAdapter(Context context, List<ActivityCommonBean.MyData> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_happyschool;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ActivityCommonBean.MyData obj, int position) {
        //活动简介
        holder.setText(R.id.tv_item_newactivity_brief, TextUtils.isEmpty(obj.title) ? "":obj.title);
        //发布时间
        holder.setText(R.id.tv_item_newactivity_date,TextUtils.isEmpty(obj.createTime) ? "":obj.createTime.split(" ")[0]);
        holder.displayImage(mContext,obj.cover, (ImageView)holder.getItemInnerView(R.id.iv_image));
    }
}
