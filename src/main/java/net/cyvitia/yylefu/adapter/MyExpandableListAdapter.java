/*
 * Shows gift vouchers in an expandable list, where each inner list of listData is one group.
 * getGroupView gives each group a header with its first voucher's category name and the count of
 * vouchers whose state is "可用". getChildView fills one row per voucher with its number, end date,
 * state and image. Both reuse recycled rows through holders kept in each view's tag.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Outer index is the group position and inner index the child position. The caller's list is
     * kept by reference, not copied.
     */
    private ArrayList<ArrayList<CardBagListBeanNew.GiftVoucherList>> listData;

    public MyExpandableListAdapter(Context context,
                                   ArrayList<ArrayList<CardBagListBeanNew.GiftVoucherList>> listData) {
        this.context=context;
        this.listData = listData;
    }

    /**
     * 获得分组数量
     */
    @Override
    public int getGroupCount() {
        return null != listData ? listData.size() : 0;
    }

    /**
     * 根据分组的位置，获得分组下的成员数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards against a null or empty outer list only. Any other groupPosition must still be in
        // range.
        return null != listData && listData.size() > 0 ? listData.get(groupPosition).size() : 0;
    }

    /**
     * 根据分组的位置，获得分组对象
     */
    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    /**
     * 根据分组的位置和组成员的位置，获得组成员对象
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null != listData ? listData.get(groupPosition).get(childPosition) : null;
    }

    /**
     * 根据分组位置，获得分组id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 根据分组位置和成员位置，获得成员id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 分组和成员是否拥有唯一ID
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 初始化分组view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null != listData) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                // Inflated with no parent, unlike the child rows, so the layout root's params are
                // not resolved against the list.
                convertView = View.inflate(context, R.layout.item_carddetail_expandanble_parent, null);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_carddetail_name);
                groupViewHolder.tv_number = (TextView) convertView.findViewById(R.id.item_carddetail_number);
                convertView.setTag(groupViewHolder);
            }else{
                groupViewHolder= (GroupViewHolder) convertView.getTag();
            }
            // The header name is read from the group's first voucher, so every group must hold at
            // least one voucher or this throws.
            groupViewHolder.tv_name.setText(listData.get(groupPosition).get(0).GiftVoucherCategoryName);
            // Counts "可用" vouchers in the group. For states "可用", "可用" and any other value the
            // header shows 2. Each GiftVoucherState must be non-null because equals is called on
            // it.
            int totalBag=0;
            for (int i=0;i<listData.get(groupPosition).size();i++){
                if (listData.get(groupPosition).get(i).GiftVoucherState.equals("可用")){
                    totalBag++;
                }
            }
            // Concatenating with "" passes a String. setText(int) would treat the count as a
            // resource id.
            groupViewHolder.tv_number.setText(""+totalBag);
            return convertView;
        }
        return null;
    }

    /**
     * 初始化成员view
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == listData) return null;
        ChildViewHolder childViewHolder;
        //优化
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carddetail_expandanble_child,parent,false);
            childViewHolder=new ChildViewHolder();
            childViewHolder.tv_code=(TextView)convertView.findViewById(R.id.tv_item_carddetail_code);
            childViewHolder.tv_date=(TextView)convertView.findViewById(R.id.tv_item_carddetail_date);
            childViewHolder.tv_status=(TextView)convertView.findViewById(R.id.tv_item_carddetail_status);
            // The original status colors are captured once per row so that a recycled row that
            // turned orange can be reset at the else branch.
            childViewHolder.defaultStatusColors=childViewHolder.tv_status.getTextColors();
            childViewHolder.iv_img=(ImageView)convertView.findViewById(R.id.iv_item_carddetail_img);
            convertView.setTag(childViewHolder);
        }
        // Read for both new and recycled rows, since a new row's holder was just put in the tag.
        childViewHolder= (ChildViewHolder) convertView.getTag();
        childViewHolder.tv_code.setText(listData.get(groupPosition).get(childPosition).GiftVoucherNumber);

        // Keeps the text before the first space, so "D T" shows "D". A value with no space is
        // shown whole. EndTime must be non-null.
        String[] time=listData.get(groupPosition).get(childPosition).EndTime.split(" ");
        String date=time[0];
        childViewHolder.tv_date.setText(date);

        String status=listData.get(groupPosition).get(childPosition).GiftVoucherState;
        childViewHolder.tv_status.setText(status);
        // Rows are reused, so both branches must set a color, or an old orange would carry over to
        // a row with another state.
        if (status.equals("可用")){
            // getColor(int, Theme) exists from API level 23.
            childViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.orange_F46B22,null));
        }else{
            childViewHolder.tv_status.setTextColor(childViewHolder.defaultStatusColors);
        }

        // Shows default_loading while loading and default_loading_error if the load fails.
        Glide.with(context).load(listData.get(groupPosition).get(childPosition).GiftVoucherImgUrl)
                .placeholder(R.drawable.default_loading).error(R.drawable.default_loading_error)
                .into(childViewHolder.iv_img);
        return convertView;
    }

    /**
     * 子节点是否可选
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder{
        TextView tv_name;
        TextView tv_number;
    }
    /**
     * Caches the row's views and its default status colors so that findViewById runs only when a
     * row is inflated.
     */
    static class ChildViewHolder{
        TextView tv_code;
        TextView tv_date;
        TextView tv_status;
        ImageView iv_img;
        ColorStateList defaultStatusColors;
    }
}
