package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.mall.CategoryBean;

/**
 * 商城分类gridview适配器
 */
public class GridAdapterMall extends BaseAdapter {
    private Context context;
    private List<CategoryBean.CategoryList> list;
    private int selectedPosition = -1;

    public GridAdapterMall(Context context, List<CategoryBean.CategoryList> list) {
        super();
        this.context = context;
        this.list = list;
    }

    //选中的分类,-1为不选
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_grid_mall, null);
            viewHolder.tv_category = (TextView) convertView.findViewById(R.id.tv_item_mall_category);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_category.setText(list.get(position).CategoryName);
        if (selectedPosition == position) {
            viewHolder.tv_category.setTextColor(context.getResources().getColor(R.color.mall_txt_redc));
        } else {
            viewHolder.tv_category.setTextColor(context.getResources().getColor(R.color.black_333));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_category;
    }
}
