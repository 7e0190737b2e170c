/*
 * Shows a Baidu map centred on a fixed coordinate at zoom 18 with a marker there, plus an info
 * window built from a layout at the coordinate passed in the launch intent. initView reads that
 * coordinate and falls back to the same fixed values when no extras are given. fillData then
 * obtains the BaiduMap, draws the marker, sets the camera and adds the info window last. The
 * MapView lifecycle and the Umeng session follow the activity's resume, pause and destroy
 * callbacks.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.ICommonView;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;

public class BaiDuMapActivity extends BaseActivity<CommonPresenter> implements ICommonView {

    private MapView baidumap;
    private BaiduMap mBaiduMap;
    /**
     * Only the info window uses lat and lng; the marker and the camera use the hard-coded
     * coordinate whatever the intent carries.
     */
    private double lat;
    private double lng;
    private static final String KEY_LAT = "key_lat";
    private static final String KEY_LNG = "key_lng";

    /**
     * 启动BaiDuMapActivity Activity
     *
     * @param context
     * @param lat
     * @param lng
     */
    public static void actionBaiDuMapActivity(Context context,double lat,double lng) {
        Intent intent = new Intent(context, BaiDuMapActivity.class);
        intent.putExtra(KEY_LAT,lat);
        intent.putExtra(KEY_LNG,lng);
        context.startActivity(intent);
    }

    /**
     * 启动BaiDuMapActivity Activity
     *
     * @param context
     */
    public static void actionBaiDuMapActivity(Context context) {
        // With no extras, initView falls back to the default coordinate, so the info window sits
        // at the marker's position.
        Intent intent = new Intent(context, BaiDuMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {

        return new CommonPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bai_du_map;
    }

    @Override
    protected void initView() {
        baidumap = getView(R.id.baidumap);
        //默认定位商城
        lat = getIntent().getDoubleExtra(KEY_LAT, 35.309444);
        lng = getIntent().getDoubleExtra(KEY_LNG, 113.933349);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        mBaiduMap = baidumap.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //商城坐标
        LatLng  point = new LatLng(35.309444, 113.933349);
        //构建Marker图标
         BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.baidu_icon_marker);
        //构建MarkerOption，用于在地图上添加Marker
         OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);


        LatLng cenpt  = new LatLng(35.309444,113.933349);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // Must run after mBaiduMap is assigned above, because it calls showInfoWindow on it; it
        // also reads the lat and lng set in initView.
        setMySelfMarker();
    }

    @Override
    public Object getTitleString() {
        return "地图";
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        baidumap.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        baidumap.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        baidumap.onPause();
        MobclickAgent.onPause(this);
    }

    private void setMySelfMarker(){


        //构建Marker图标
        View view = LayoutInflater.from(this).inflate(R.layout.baidumap_desp_layout, null);

        // The inflated layout is rendered into a bitmap, so the info window shows a static image
        // of it rather than a live view.
        BitmapDescriptor descriptorVisible = BitmapDescriptorFactory.fromView(view);

        //构建InfoWindow，显示在该坐标上方
        InfoWindow mInfoWindow = new InfoWindow(descriptorVisible,new LatLng(lat,lng),-50,null);
        mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow

    }
}
