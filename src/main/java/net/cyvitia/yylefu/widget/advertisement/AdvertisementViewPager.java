/*
 * Auto-advancing banner pager. It reads rate, autoplay, slide time, looping, interval and
 * direction from styled attributes. A private Handler then reposts a delayed message each
 * interval, and each message steps the current item by one. Touches pause that cycle on down or
 * move and restart it on up or cancel, while dispatchTouchEvent stops the parent from taking
 * mostly-horizontal drags. When a slide time is set, a scroller installed by reflection replaces
 * the pager's own to control animation length. setController must come before setOptions, which
 * restarts the cycle and calls the controller's setLayoutParams.
 */
package net.cyvitia.yylefu.widget.advertisement;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

import net.cyvitia.yylefu.R;

/**
 * 广告轮播的ViewPager，实现了自动轮播效果；轮播间隔时间和滑动时间可自行调整。
 */
@SuppressWarnings("deprecation")
public class AdvertisementViewPager extends ViewPager {
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	public float mRate;
	public boolean mIsAutoPlay;
	public int mViewPagerSlidTime;
	public int mSlidingDirection;
	public boolean mIsInfiniteType;
	public int mIntervalTime;
	private AdvertisementController mController;
	private MyHandler mHandler;
	private AdvertisementViewPagerScorller mScroller;
	private int mCount;

	public AdvertisementViewPager(Context context) {
		this(context, null);
	}

	public AdvertisementViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AdvertisementViewPager);
		// Values are read by index into the styleable array. The defaults are rate 0.5, autoplay
		// on, slide time 0, looping on, a 5000 ms interval and direction 0, which is RIGHT.
		mRate = a.getFloat(1, 0.5f);
		mIsAutoPlay = a.getBoolean(2, true);
		mViewPagerSlidTime = a.getInt(3, 0);
		mIsInfiniteType = a.getBoolean(4, true);
		mIntervalTime = a.getInt(5, 5000);
		int direction = a.getInt(0, 0);
		// A negative direction skips setOrientation, leaving mSlidingDirection at its field
		// default of 0.
		if (direction >= 0) {
			setOrientation(direction);
		}
		a.recycle();
		mHandler = new MyHandler(context);
		mHandler.setViewPager(this);
		// A zero slide time keeps ViewPager's own scroller; only a nonzero value triggers the
		// reflective swap and sets the duration.
		if (mViewPagerSlidTime != 0) {
			setViewPagerScroller();
			setScrollerSlidTime(mViewPagerSlidTime);
		}
	}

	public MyPageChangeListener getPageChangeListener() {
		return new MyPageChangeListener();
	}

	public void setOrientation(@OrientationMode int direction) {
		mSlidingDirection = direction;
	}

	/**
	 * Looks up ViewPager's private scroller field and static interpolator by name, then installs a
	 * new scroller built with that same interpolator. Any reflection failure is printed, mScroller
	 * stays null and setScrollerSlidTime then does nothing.
	 */
	private void setViewPagerScroller() {
		try {
			Field scrollerField = ViewPager.class
					.getDeclaredField("mScroller");
			// 允许访问私有属性
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class
					.getDeclaredField("sInterpolator");

			interpolatorField.setAccessible(true);
			// 将自定义的Scroller赋值给这个mScroller属性
			mScroller = new AdvertisementViewPagerScorller(getContext(),
					(Interpolator) interpolatorField.get(null));
			scrollerField.set(this, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setSize(int count) {
		mCount = count;
	}

	public void startPlay() {
		mHandler.startPlay();
	}

	public void stopPlay() {
		mHandler.stopPlay();
	}

	private void setScrollerSlidTime(int viewpagerSlidTime) {
		if (mScroller != null) {
			mScroller.setmDuration(viewpagerSlidTime);
		}
	}

	@Override
	public PagerAdapter getAdapter() {
		return super.getAdapter();
	}

	public void setController(AdvertisementController controller) {
		mController = controller;
		setControllerForMyHandler(controller);
	}

	public void setOptions(AdvertisementOptions op) {
		if (op != null) {
			mIsAutoPlay = op.isAutoPlay;
			mViewPagerSlidTime = op.viewpagerSlidTime;
			mRate = (float) op.rate;
			mSlidingDirection = op.slidingDirection;
			mIntervalTime = op.intervalTime;
			// Removing the pending tick before posting a new one keeps two timers from running at
			// once under the new interval.
			stopPlay();
			startPlay();
			mController.setLayoutParams();
		}
	}

	private void setControllerForMyHandler(AdvertisementController controller) {
		mHandler.setController(controller);
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ RIGHT, LEFT })
	public @interface OrientationMode {

	}

	private static class MyHandler extends Handler {
		private static final int HOME_VIEW_PAGER_FLAG = 1;
		private AdvertisementViewPager viewPager;
		private AdvertisementController controller;
		@SuppressWarnings("unused")
		private Context mContext;

		public MyHandler(Context c) {
			mContext = c;
		}

		public void setController(AdvertisementController controller) {
			this.controller = controller;
		}

		public void setViewPager(AdvertisementViewPager viewPager) {
			this.viewPager = viewPager;
		}

		/**
		 * Posts a single tick after mIntervalTime; handleMessage reposts it, so the loop runs
		 * until stopPlay removes it. With autoplay off, nothing is posted.
		 */
		public void startPlay() {
			if (viewPager != null && viewPager.mIsAutoPlay) {
				sendEmptyMessageDelayed(HOME_VIEW_PAGER_FLAG,
						viewPager.mIntervalTime);
			}
		}

		public void stopPlay() {
			removeMessages(HOME_VIEW_PAGER_FLAG);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HOME_VIEW_PAGER_FLAG:
				// At item 3, RIGHT moves to item 4 and LEFT to item 2. Any other direction value
				// leaves the page unchanged but still schedules the next tick.
				if (viewPager.mSlidingDirection == RIGHT) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				} else if (viewPager.mSlidingDirection == LEFT) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
				}
				startPlay();
				break;
			case 2:
				break;
			}
		}

	}

	private float startX;
	private float startY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Pausing on down and move stops a held page from advancing; up or cancel restarts a full
		// interval from release.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mHandler.stopPlay();
			break;
		case MotionEvent.ACTION_MOVE:
			mHandler.stopPlay();
			break;
		case MotionEvent.ACTION_CANCEL:
			mHandler.startPlay();
			break;
		case MotionEvent.ACTION_UP:
			mHandler.startPlay();
			break;
		}
		return super.onTouchEvent(ev);

	}

	/**
	 * Keeps the last selected position and writes it into the attached Pic only once scrolling
	 * goes idle, so pages passed during a fling are not recorded.
	 */
	public class MyPageChangeListener implements OnPageChangeListener {
		private int pos;
		private Pic object;

		public void setPic(Pic obj) {
			object = obj;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			pos = position;

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == SCROLL_STATE_IDLE) {
				if (object != null) {
					object.positon = pos;
				}
			}
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			// Claims the gesture on down, before its direction is known, so the parent cannot
			// intercept it early.
			this.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float movex = ev.getX();
			float movey = ev.getY();
			// Compares travel since down. With dx 30 and dy 10 the pager keeps the gesture; with
			// dx 10 and dy 10 it is handed back to the parent.
			if ((Math.abs(movex - startX) > Math.abs(movey - startY))) {
				this.getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				this.getParent().requestDisallowInterceptTouchEvent(false);

			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
