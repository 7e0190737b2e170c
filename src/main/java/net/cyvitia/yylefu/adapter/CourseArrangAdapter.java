package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CourseBean;

public class CourseArrangAdapter extends CommonBaseAdapter<CourseBean.Data> {

    private OnClickMyListener mClickListener;

    public CourseArrangAdapter(Context context, List<CourseBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_list;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, CourseBean.Data obj, final int position) {

        holder.setText(R.id.tv_item_course_category, TextUtils.isEmpty(obj.category) ? "" : obj.category);
        holder.setText(R.id.tv_item_course_date, TextUtils.isEmpty(obj.coursedateinfo) ? "" : obj.coursedateinfo);
        holder.setText(R.id.tv_item_course_introduce, TextUtils.isEmpty(obj.introduce) ? "" : obj.introduce);

        holder.setText(R.id.tv_item_course_name, TextUtils.isEmpty(obj.name) ? "" : obj.name);
        holder.getItemInnerView(R.id.ll_item_course_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.clickMyItem(position);
            }
        });

    }

    public void setOnMyClickListener(OnClickMyListener listener){
        this.mClickListener = listener;
    }


    public interface OnClickMyListener {
        void clickMyItem(int position);
    }
}
