package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ConsumeBean;

public class ConsumeListAdapterNew extends BaseAdapter {
    private Context mContext;

    private List<ConsumeBean.OrderInfoList> orderDatas;

    public ConsumeListAdapterNew(Context mContext,List<ConsumeBean.OrderInfoList> orderDatas) {
        super();
        this.mContext = mContext;
        this.orderDatas = orderDatas;
    }
    //追加数据
    public void addData(List<ConsumeBean.OrderInfoList> data) {
        if (data != null) {
            if (orderDatas != null) {
                orderDatas.addAll(data);
            }
            notifyDataSetChanged();
        }
    }
    //设置全部数据
    public void setData(List<ConsumeBean.OrderInfoList> data) {
        if (data != null) {
            if (orderDatas == null) {
                orderDatas = new ArrayList<>();
            }
            orderDatas = data;
        } else {
            orderDatas = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return  orderDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_list_consume, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_cardnumber = (TextView) convertView.findViewById(R.id.tv_consume_item_cardnumber);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_consume_item_money);
            viewHolder.tv_money1 = (TextView) convertView.findViewById(R.id.tv_consume_item_money1);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_consume_item_name);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_consume_item_number);
            viewHolder.tv_ordernumber = (TextView) convertView.findViewById(R.id.tv_consume_item_ordernumber);
            viewHolder.tv_ordertime = (TextView) convertView.findViewById(R.id.tv_consume_item_ordertime);
            convertView.setTag(viewHolder);
        }
        synchronized (orderDatas) {
            ConsumeBean.OrderInfoList orderData = orderDatas.get(position);
            viewHolder.tv_cardnumber.setText(""+orderData.CardNumber);
            viewHolder.tv_money.setText(""+orderData.RealMoney);
            viewHolder.tv_money1.setText(""+orderData.RealMoney);
            if (orderData.DetailsList.isEmpty()) {
                viewHolder.tv_name.setText("");
                viewHolder.tv_number.setText("");
            } else {
                viewHolder.tv_name.setText(""+orderData.DetailsList.get(0).ProductName);
                viewHolder.tv_number.setText(""+orderData.DetailsList.get(0).Number);
            }
            viewHolder.tv_ordernumber.setText(""+orderData.OrderID);
            viewHolder.tv_ordertime.setText(""+orderData.OperateTime);
        }
        return convertView;
    }




    private class ViewHolder {
        TextView tv_cardnumber,tv_money,tv_money1,tv_name,tv_number,tv_ordernumber,tv_ordertime;
    }
}
