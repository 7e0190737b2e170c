/*
 * Shows the shopping cart as rows with name, price, quantity, image and a selection checkbox, and
 * reports taps on the minus and add buttons and checkbox changes to one listener through
 * clickItem. getView inflates a row once, wires its three handlers at that time, and caches the
 * views plus the row's position in a ViewHolder kept as the view tag. Each bind rewrites that
 * position and the data, so the handlers report the row the view now shows. The checkbox is set
 * from the item's isChecked flag on each bind.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;

public class ShoppingCartListAdapter extends BaseAdapter {
    private ArrayList<ShoppingCartInfo> memoriaDatas;
    private Context mContext;
    /**
     * Receives every row event; it has to be set through setOnItemClickListener before a row's
     * buttons or checkbox are used, since the handlers call it directly.
     */
    private OnItemClickListener mOnItemClickListener;
    
    public ShoppingCartListAdapter(Context context, ArrayList<ShoppingCartInfo> datas) {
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
        return i;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        }
        else {
            view = View.inflate(mContext, R.layout.item_mall_cartlist, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_item_shoppingcart_name);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_item_shoppingcart_price);
            viewHolder.tv_number = (TextView) view.findViewById(R.id.tv_item_shoppingcart_number);
            viewHolder.iv_cart = (ImageView) view.findViewById(R.id.iv_item_shoppingcart);
            viewHolder.cb_good = (CheckBox) view.findViewById(R.id.cb_item_mall_shoppingcart);
            // Minus reports id 0 and add reports id 1, both with true as the third argument; the
            // handlers read viewHolder.position at tap time instead of capturing the position of
            // the first bind.
            view.findViewById(R.id.tv_item_shoppingcart_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.clickItem(0, viewHolder.position, true);
                    
                }
            });
            view.findViewById(R.id.tv_item_shoppingcart_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.clickItem(1, viewHolder.position, true);
                }
            });
            viewHolder.cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // For the checkbox, id 2 is reported and the third argument carries the new
                    // checked state, true when ticked and false when cleared.
                    if (isChecked) {
                        mOnItemClickListener.clickItem(2, viewHolder.position, true);
                    }
                    else {
                        mOnItemClickListener.clickItem(2, viewHolder.position, false);
                    }
                }
            });
            view.setTag(viewHolder);
        }
        // 复用的条目要指向当前位置
        viewHolder.position = position;
        synchronized (memoriaDatas) {
            final ShoppingCartInfo data = memoriaDatas.get(position);
            viewHolder.tv_name.setText(data.GoodsName);
            viewHolder.tv_price.setText(data.GoodsPrice + "");
            viewHolder.tv_number.setText(data.GoodsNumber + "");
            Glide.with(mContext).load(data.GoodsImgUrl).into(viewHolder.iv_cart);
            //判断是否商品被选择,并赋值给checkbox
            if (data.isChecked) {
                // setChecked fires the change handler above when the state differs from the
                // recycled view's, so binding can itself report id 2 with the item's stored state;
                // because position was updated first, that report names this row.
                viewHolder.cb_good.setChecked(true);
            }
            else {
                viewHolder.cb_good.setChecked(false);
            }
        }
        return view;
    }
    
    //把所有的控件对象设置一个类
    private class ViewHolder {
        TextView tv_name, tv_price, tv_number;
        ImageView iv_cart;
        CheckBox cb_good;
        int position;
    }
    
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
    
    public interface OnItemClickListener {
        void clickItem(int clickViewId, int position, boolean isLongClick);
    }
}
