package net.cyvitia.yylefu.widget.advertisement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 轮播的 选项设置
 */
public class AdvertisementOptions {
    /**
     * 是否自动轮播(默认是自动轮播)
     */
    public boolean isAutoPlay = true;
    /**
     * 是否操作类型 Integer.MAX_VALUE(for循环)(false,0--n,滑到此处不能向左滑动)
     */
    public boolean isInfiniteType = true;
    /**
     * 轮播请求列表的资源图片,内容的布局,application界面可以进行自定义布局
     */
    public int layoutViewPagerItemImage;
    /**
     * 最外层的viewpagerlayout布局,viewpagerlayout/indicator 的layout布局需要自己写
     */
    public int layoutViewPager;
    /**
     * 由于viewpagergalery,x,y坐标轴不够,所以需要一些比例. Rate=(高度/宽度);
     */
    public double rate;
    /**
     * viewpager之间滑动的时间(单位:毫秒)
     */
    public int viewpagerSlidTime;
    /**
     * 广告位间隔时间(单位:毫秒)
     */
    public int intervalTime;

    /**
     * 滑动的方式,向右滑动或向左滑动
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    /**
     * 图标向右滑动
     */
    public static final int RIGHT = 0;
    /**
     * 图标向左滑动
     */
    public static final int LEFT = 1;

    /**
     * 滑动的方式,向右滑动或向左滑动
     */
    public int slidingDirection;

}
