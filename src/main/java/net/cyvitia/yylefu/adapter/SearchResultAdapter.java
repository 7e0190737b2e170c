/*
 * Shows search results as rows with a photo, name and info line, and opens a web page for the item
 * when a row's info area is tapped. The tap handler reads the display mode at click time, maps it
 * to day/night and font parameters, and passes them with the item's module type and the item
 * itself to WebLogicActivity.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonSingleItemAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.util.TypeUtils;

public class SearchResultAdapter extends CommonSingleItemAdapter<SearchInfoBean.DataBean.SearchListBean> {
    public SearchResultAdapter(Context context, List<SearchInfoBean.DataBean.SearchListBean> data) {
        super(context, data);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.search_result_item;
    }
    
    @Override
    public void convertLogic(CommonViewHolder holder, final SearchInfoBean.DataBean.SearchListBean obj, int position) {
        // Glide shows the default head photo until the image arrives, and caches both the source
        // and the resized image on disk.
        Glide.with(mContext).load(obj.defaultimageurl).placeholder(R.drawable.personal_center_head_photo).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getItemInnerView(R.id.iv_search_info_photo));
        holder.setText(R.id.tv_search_info_name, obj.name);
        holder.setText(R.id.tv_search_info_type, obj.proinfo);
        // A new listener is set on every bind and captures this row's item, so a recycled row
        // opens the item it currently shows.
        holder.getItemInnerView(R.id.ll_search_result_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int typeValue = TypeUtils.getTypeValue(mContext);
                // 按显示模式换算网页的日夜间与字号参数
                int webDayNight = 0;
                int webFont = 0;
                // Example: a type value of 21 gives day/night 2 and font 2, while 11 gives 0 and
                // 2; any value outside the four cases keeps both at 0.
                switch (typeValue) {
                    case 10:
                        webDayNight = 0;
                        webFont = 0;
                        break;
                    case 11:
                        webDayNight = 0;
                        webFont = 2;
                        break;
                    case 20:
                        webDayNight = 2;
                        webFont = 0;
                        break;
                    case 21:
                        webDayNight = 2;
                        webFont = 2;
                        break;
                }
                WebLogicActivity.actionWebLogicActivity(mContext, obj.moduletype, webDayNight, webFont, obj);
            }
        });
    }
}
