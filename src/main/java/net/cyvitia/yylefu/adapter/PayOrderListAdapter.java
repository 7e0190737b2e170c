/*
 * Shows the goods chosen for payment in a BaseAdapter backed by a list of cart entries, with name,
 * price, quantity and image on each row. getView inflates a row once, caches its views in a
 * ViewHolder stored as the view tag, and on recycled views only rebinds text and image. The
 * constructor keeps the caller's list reference, so changes the caller makes to that list show up
 * once the adapter is notified.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;

public class PayOrderListAdapter extends BaseAdapter {
    private ArrayList<ShoppingCartInfo> memoriaDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    
    public PayOrderListAdapter(Context context, ArrayList<ShoppingCartInfo> datas) {
        this.mContext = context;
        this.memoriaDatas = datas;
    }
    
    @Override
    public int getCount() {
        return memoriaDatas.size();
    }
    
    @Override
    public Object getItem(int i) {
        return memoriaDatas.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view != null) {
            // A recycled row carries the ViewHolder set as its tag when it was first inflated, so
            // no findViewById lookups are repeated.
            viewHolder = (ViewHolder) view.getTag();
        }
        else {
            view = View.inflate(mContext, R.layout.item_mall_payorder, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_mall_item_goodsname);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_mall_item_goodsprice);
            viewHolder.tv_number = (TextView) view.findViewById(R.id.tv_mall_item_number);
            viewHolder.iv_payorder = (ImageView) view.findViewById(R.id.iv_payorder_item_goodsimg);
            view.setTag(viewHolder);
        }
        // The row is read while holding the list's monitor, which only excludes other code that
        // synchronizes on the same list object.
        synchronized (memoriaDatas) {
            final ShoppingCartInfo data = memoriaDatas.get(position);
            viewHolder.tv_name.setText(data.GoodsName);
            viewHolder.tv_price.setText(data.GoodsPrice + "");
            viewHolder.tv_number.setText(data.GoodsNumber + "");
            Glide.with(mContext).load(data.GoodsImgUrl).into(viewHolder.iv_payorder);
        }
        return view;
    }
    
    //把所有的控件对象设置一个类
    private class ViewHolder {
        TextView tv_name, tv_price, tv_number;
        ImageView iv_payorder;
    }
    
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
    
    public interface OnItemClickListener {
        void clickItem(int clickViewId, int position, boolean isLongClick);
    }
}
