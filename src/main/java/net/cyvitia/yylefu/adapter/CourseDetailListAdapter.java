package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.MyCourseBean;

public class CourseDetailListAdapter extends CommonBaseAdapter<MyCourseBean.ChapterList> {



    public CourseDetailListAdapter(Context context, List<MyCourseBean.ChapterList> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_happy_coursedetail;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, MyCourseBean.ChapterList bean, int position) {

        if(bean.ChapterState.equals("1")){//成功已到课
            holder.setBackgroundRes(R.id.tv_college_coursedetail_item_operate,R.drawable.shape_happy_coursedetail_button);
            holder.setText(R.id.tv_college_coursedetail_item_operate,"已到");
        }else if(bean.ChapterState.equals("0")){//失败未到课
            holder.setBackgroundRes(R.id.tv_college_coursedetail_item_operate,R.drawable.shape_happy_coursedetail_button1);
            holder.setText(R.id.tv_college_coursedetail_item_operate,"未到");
        }

        holder.setText(R.id.tv_college_coursedetail_item_number2, "" + (position + 1));

        holder.setText(R.id.tv_college_coursedetail_item_time, "" + bean.BeginTime);

    }




}
