package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.MyCourseBean;

public class HappyCourseAdapter extends CommonBaseAdapter<MyCourseBean.Courselist> {

    public HappyCourseAdapter(Context context, List<MyCourseBean.Courselist> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_happy_mycourse;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, MyCourseBean.Courselist obj, int position) {
        //课程名称
        holder.setText(R.id.tv_happy_mycourse_name,obj.CourseName);
        //课程报名状态
        holder.setText(R.id.tv_happy_mycourse_state,obj.SignUpState);
        //课程开课地点
        holder.setText(R.id.tv_happy_mycourse_address,obj.ClassPlace);
        //开课时间
        holder.setText(R.id.tv_happy_mycourse_begintime,obj.ClassBeginTime);
        //结课时间
        holder.setText(R.id.tv_happy_mycourse_endtime,obj.ClassEndTime);
        //结束章节
        holder.setText(R.id.tv_happy_mycourse_end,obj.ChapterEndNumber);
        //结束总章节数
        holder.setText(R.id.tv_happy_mycourse_total,obj.ChapterTotal);
        holder.displayImage(mContext,obj.CourseImgUrl, (ImageView)holder.getItemInnerView(R.id.iv_happy_mycourse_item));

    }
}
