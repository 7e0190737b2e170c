package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CourseCategoryBean;

public class CourseCategorydapter extends CommonBaseAdapter<CourseCategoryBean.Data> {


    public CourseCategorydapter(Context context, List<CourseCategoryBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coursecategory;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, CourseCategoryBean.Data obj, int position) {
        holder.setText(R.id.tv_item_course_category, TextUtils.isEmpty(obj.name) ? "" : obj.name);
    }
}
