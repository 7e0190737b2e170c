/*
 * Backs a ListView of course categories with a plain BaseAdapter that highlights one selected row.
 * getView inflates item_coursecategory only when no recycled view is given and keeps the row's
 * views in a ViewHolder stored as the view's tag. The row whose index equals mCurrentItem is drawn
 * in the title bar color on white, every other row in black on grey. setCurrentItem only changes
 * the stored index, so the caller must refresh the list, for example with notifyDataSetChanged,
 * for the new highlight to show.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CourseCategoryBean;

/**
 * 在线学堂分类listview适配器
 */
public class OnlineCourseLeftAdapter extends BaseAdapter{
    Context context;
    private List<CourseCategoryBean.Data> list;
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted until
     * setCurrentItem is called.
     */
    private int mCurrentItem = 0;
    private boolean isClick = false;
    public OnlineCourseLeftAdapter(Context context, List<CourseCategoryBean.Data> smylist) {
        super();
        this.context = context;
        this.list = smylist;
    }
    /**
     * The list given to the constructor is kept by reference and must not be null, since its size
     * is read here.
     */
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no row can be reused, so a new one is inflated and its text and layout
        // views are looked up once and cached in the tag; a recycled view takes its holder back
        // from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_coursecategory, null);
            viewHolder.tv_category = (TextView) view.findViewById(R.id.tv_item_course_category);
            viewHolder.ll_category = (LinearLayout) view.findViewById(R.id.ll_item_course_category);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_category.setText(list.get(i).name);
        // Both branches set text and background color, because a recycled view may still carry the
        // colors of a row that was highlighted before.
        if(mCurrentItem==i){
            viewHolder.tv_category.setTextColor(context.getResources().getColor(R.color.title_bar_color));
            viewHolder.tv_category.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.tv_category.setTextColor(context.getResources().getColor(R.color.black_333));
            viewHolder.tv_category.setBackgroundColor(context.getResources().getColor(R.color.color_CCCCCC));
        }
        return view;
    }
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
    }

    public void setClick(boolean isClick){
        this.isClick = isClick;
    }

    public class ViewHolder {
        LinearLayout ll_category;
        public TextView tv_category;
    }
}
