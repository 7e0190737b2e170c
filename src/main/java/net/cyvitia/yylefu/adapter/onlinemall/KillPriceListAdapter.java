/*
 * Lists flash-sale goods with the name, sales volume, struck-through original price, sale price
 * and cover image. A single sale state from the constructor applies to every row. It sets the buy
 * button's label, background and clickability: 0 not started, 1 open, 2 ended. Taps on a clickable
 * button send the row position to the listener set through setOnMyClickListener.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.KillPriceBean;

public class KillPriceListAdapter extends CommonBaseAdapter<KillPriceBean.Data.Commoditys> {
    private OnClickMyListener mClickListener;
    /**
     * The sale state shared by all rows. The constructor sets it, and nothing in this class
     * changes it afterwards.
     */
    int state = 0;

    public KillPriceListAdapter(Context context, List<KillPriceBean.Data.Commoditys> data, int killState) {
        super(context, data);
        this.state = killState;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_killprice;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final KillPriceBean.Data.Commoditys obj, final int position) {
        TextView tv_killprice_originalprice = (TextView) holder.getItemInnerView(R.id.tv_killprice_originalprice);
        // setFlags replaces all the paint's flags with strike-through alone, so any other flag
        // already on that paint is cleared.
        tv_killprice_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_killprice_name,obj.name);
        holder.setText(R.id.tv_killprice_number,obj.salesVolume+"");
        holder.setText(R.id.tv_killprice_originalprice,obj.originalCost+"");
        holder.setText(R.id.tv_killprice_realprice,obj.seckillAmount+"");
        holder.displayImage(mContext,obj.cover, (ImageView) holder.getItemInnerView(R.id.iv_killprice));

        Button bt_buynow = (Button) holder.getItemInnerView(R.id.bt_killprice_buynow);
        // Order matters here. Setting a click listener makes the view clickable, so the switch
        // below has to run after this line for setClickable(false) to take effect.
        bt_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.clickMyItem(position);
            }
        });
        // A state other than 0, 1 or 2 leaves the button's label, background and clickability as
        // the layout or an earlier bind left them.
        switch (state) {
            case 0:
                bt_buynow.setText("未开始");
                bt_buynow.setBackground(mContext.getResources().getDrawable(R.drawable.online_killprice_bt_no));
                bt_buynow.setClickable(false);
                break;
            case 1:
                bt_buynow.setText("马上抢");
                bt_buynow.setBackground(mContext.getResources().getDrawable(R.drawable.online_killprice_bt));
                bt_buynow.setClickable(true);
                break;
            case 2:
                bt_buynow.setText("已结束");
                bt_buynow.setBackground(mContext.getResources().getDrawable(R.drawable.online_killprice_bt_no));
                bt_buynow.setClickable(false);
                break;

        }
    }

    public void setOnMyClickListener(OnClickMyListener listener) {
        this.mClickListener = listener;
    }

    public interface OnClickMyListener {
        void clickMyItem(int position);
    }
}
