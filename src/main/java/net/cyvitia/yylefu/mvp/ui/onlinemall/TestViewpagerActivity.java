package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.presenter.ITestView;
import net.cyvitia.yylefu.util.UIutils;

/**
 * 商品详情图片查看（左右滑动，点击关闭）
 * 由GoodsDetailActivity的js回调启动：extra "bundle" 里有 "list_image"(图片地址) 和 "index"(点击的那张)
 */
public class TestViewpagerActivity extends BaseActivityOnlineMall<MvpPresenter<ITestView>> implements ITestView {

    private ViewPager mViewPager;
    private TextView tv_index;
    private ArrayList<String> mImages;

    @Override
    protected MvpPresenter<ITestView> createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_viewpager;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this, getResources().getColor(R.color.onlinemall_main_color), getResources().getColor(R.color.onlinemall_main_color));
        mViewPager = getView(R.id.viewpager_testviewpager);
        tv_index = getView(R.id.tv_testviewpager_index);
    }

    @Override
    protected void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_index.setText((position + 1) + "/" + mImages.size());
            }
        });
    }

    @Override
    protected void fillData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mImages = bundle.getStringArrayList("list_image");
        int index = bundle.getInt("index");
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(index);
        tv_index.setText((index + 1) + "/" + mImages.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(TestViewpagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(TestViewpagerActivity.this).load(mImages.get(position)).into(imageView);
            //点击图片关闭
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
