/*
 * Shows one event's detail page in a WebView and lets a logged-in user sign up for it through a
 * bottom popup. The event arrives as a JSON string extra written by actionActivityDetailActivity
 * and is parsed into mData twice: once in showPopwindow, which runs from initView, and again in
 * fillData. fillData depends on that order, because it fills the place tags and the event time
 * inside popup views that showPopwindow creates. The popup collects a name, a phone number and one
 * chosen place, then passes them with the event id to the presenter; confirmOrderSuccess closes
 * the screen afterwards.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.iview.ActivityDetailView;
import net.cyvitia.yylefu.mvp.presenter.ActivityDetailPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.ShareUtil;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends BaseActivity<ActivityDetailPresenter> implements ActivityDetailView {

	private WebView wv_coursemessage;
	public static final String TITLE = "title";
	public static final String DATA = "data";
	private String title;
	private String url;
	/**
	 * Event parsed from the DATA extra. Its h5 link, id, enroll flag, places, brief and eventTime
	 * feed the page, the popup and sharing.
	 */
	private ActivityCommonBean.MyData mData;
	private TagFlowLayout mFlowLayout1;
	private TagFlowLayout mFlowLayout2;
	private String brief;
	private TextView tv_order;
	private EditText et_name;
	private EditText et_phone;
	private TextView tv_confirm;
	private TextView tv_time;
	/**
	 * Place names shown as tags, in the same order as list1, so a tag position also indexes list1.
	 */
	private ArrayList<String> mVals1 = new ArrayList<String>();
	private ArrayList<String> mVals2 = new ArrayList<String>();
	private LayoutInflater mInflater;
	private View contentView;//内容布局
	private PopupWindow popupWindow;
	private ArrayList<ActivityCommonBean.MyData.placeList> list1;
	/**
	 * Event id sent with the signup request.
	 */
	private int id;


	/**
	 * Serializes the event with Gson so it travels as a plain string extra; fillData and
	 * showPopwindow read it back under the same DATA key.
	 */
	public static void actionActivityDetailActivity(Context context, ActivityCommonBean.MyData data, String title) {
		Gson gson = new Gson();
		Intent intent = new Intent(context, ActivityDetailActivity.class);
		intent.putExtra(DATA, gson.toJson(data));
		intent.putExtra(TITLE, title);
		context.startActivity(intent);
	}

	@Override
	protected ActivityDetailPresenter createPresenter() {
		return new ActivityDetailPresenter();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_coursemessage;
	}

	@Override
	protected void initView() {
		wv_coursemessage = (WebView) getView(R.id.wv_coursemessage);
		wv_coursemessage.setWebViewClient(new WebViewClient());
		tv_order = (TextView) getView(R.id.tv_coursemessage_order);

		WebSettings webSettings = wv_coursemessage.getSettings();
		//设置webview的缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//webview加载的页面支持JavaScript脚本
		webSettings.setJavaScriptEnabled(true);

		// 开启DOM存储
		webSettings.setDomStorageEnabled(true);

		// mInflater and tv_order must be set before showPopwindow runs below, because its tag
		// adapter and its event-time check use them.
		mInflater = LayoutInflater.from(this);
		
		//初始化popwindow
		showPopwindow();
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void fillData() {
		String data = getIntent().getStringExtra(DATA);
		Gson gson = new Gson();
		mData = gson.fromJson(data,new TypeToken<ActivityCommonBean.MyData>(){}.getType());
		url = mData.h5;
		id = mData.id;
		//是否可报名
		final int isCanEnroll = mData.isCanEnroll;
		list1 = (ArrayList<ActivityCommonBean.MyData.placeList>) mData.placeList;
		// When isCanEnroll is 0, the order button is hidden and no place names are added, so the
		// popup's tag list stays empty.
		if (isCanEnroll==0){
			tv_order.setVisibility(View.GONE);
		} else {
			for (int i=0;i<list1.size();i++){
				mVals1.add(list1.get(i).name);
			}
		}

		//获取活动的简介
		brief = mData.brief;

		wv_coursemessage.loadUrl(url);

		//获取可报名地点
		mFlowLayout1.setAdapter(new TagAdapter<String>(mVals1) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) mInflater.inflate(R.layout.textview,
						mFlowLayout1, false);
				tv.setText(s);return tv;
			}
		});

		tv_time.setText(mData.eventTime);

	}


	@Override
	public void initRightButton(Button rightButton) {
		rightButton.setText("分享");
	}

	@Override
	public void onRightButtonClick() {
		// Shares the event's h5 link, with the brief as the description.
		ShareUtil.showShare(this, url, "颐养乐福", brief);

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
	protected void onReloadButtonClick(View v) {
		super.onReloadButtonClick(v);
	}

	@Override
	public void showMsg(String msg) {
		ToastUtil.show(this, msg, 1);
	}

	@Override
	public Object getTitleString() {
		// The title comes from the TITLE extra passed to actionActivityDetailActivity.
		title = getIntent().getStringExtra(TITLE);
		return title;
	}

	/********  友盟统计用户使用时长  ********/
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


	//使用popwindow显示
	private void showPopwindow(){
		contentView = LayoutInflater.from(this).inflate(R.layout.popup_activity_detail, null);
		//设置成自定义的布局文件
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置宽高
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A background drawable is set together with focusable and outside-touchable, so that a
		// touch outside the popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		//设置popupWindow为可触摸
		popupWindow.setTouchable(true);
		//设置PopupWindow进出动画
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

		mFlowLayout1=(TagFlowLayout) contentView.findViewById(R.id.id_flowlayout_address);
		et_name=(EditText)contentView.findViewById(R.id.et_popup_activity_name);
		et_phone=(EditText)contentView.findViewById(R.id.et_popup_activity_phone);
		tv_confirm=(TextView)contentView.findViewById(R.id.tv_popup_activity_confirm);
		tv_time=(TextView)contentView.findViewById(R.id.tv_popup_activity_time);

		String data = getIntent().getStringExtra(DATA);
		Gson gson = new Gson();
		mData = gson.fromJson(data,new TypeToken<ActivityCommonBean.MyData>(){}.getType());

		//活动时间已过则不可报名
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
			// The current time is formatted and parsed back with the same pattern, which drops the
			// milliseconds, so both dates compare at one-second precision. For example, a current
			// time one second past eventTime gives a larger getTime() and locks the button.
			String str = sf.format(curDate);

			Date curDate1 = sf.parse(str);
			Date mydate = sf.parse(mData.eventTime);

			// Once the event time has passed, the order button is made unclickable and relabelled.
			// If eventTime is missing or not in this pattern, the parse throws and the button is
			// left as it is.
			if (curDate1.getTime()>mydate.getTime()){
				tv_order.setClickable(false);
				tv_order.setText("活动已结束");
				tv_order.setBackgroundColor(getResources().getColor(R.color.color_909090));
			}
		} catch (Exception e){

		}

		//设置单选
		mFlowLayout1.setMaxSelectCount(1);
		//使用适配器
		mFlowLayout1.setAdapter(new TagAdapter<String>(mVals1) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) mInflater.inflate(R.layout.textview,
						mFlowLayout1, false);
				tv.setText(s);
				return tv;
			}
		});

		// A one-element array lets the listener below store the chosen place id where the click
		// handler can also read it.
		final String[] id1 = new String[1];
		mFlowLayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				for (Integer position : selectPosSet){
					// With the single-select limit the set holds at most one position, and the
					// list1 id at that position is kept as a string.
					id1[0] = list1.get(position).id +"";
				}
			}
		});



		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//判断是否登录
				// 先判断登录，再判断是否有服务地点
				if (AccountUtil.isLogin(ActivityDetailActivity.this)) {
					String name = et_name.getText().toString();
					String phone = et_phone.getText().toString();
					//创建参数变量

					int mm = 0;
					// name and phone come from toString and are never null, so mm is 0 only when
					// no place has been chosen; case 1 then rejects any empty field.
					if ((name != null) & (phone != null) & (id1[0] != null)) {
						mm = 1;
					} else {
						mm = 0;
					}

					switch (mm) {
						case 0:
							showMsg("信息填写不完整！");
							break;
						case 1:
							//判断是否填写完整
							if (name.equals("")|phone.equals("")|id1[0].equals("")) {
								showMsg("信息填写不完整！");
							} else {
								//create params
								presenter.confirmMessage(ActivityDetailActivity.this,id+"",name,phone,id1[0]);
							}
							break;
					}
				} else {
					//前往登陆界面
					LoginActivity.actionLoginActivity(ActivityDetailActivity.this, LoginActivity.TYPE_EVENT);
				}
			}
		});
	}

	public void openPopWindow(View v){
		// Anchors the prepared popup at the bottom of the window, so showPopwindow must already
		// have built it.
		popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void confirmOrderSuccess() {
		showMsg("您已报名成功！最终活动时间以您报名的生活馆管家电话通知为准！");
		// The screen is finished 2000 ms after the toast is shown, and finish runs on the Timer's
		// background thread.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				finish();
			}
		};
		Timer timer = new Timer();
		timer.schedule(task, 2000);
	}

	private void setDialogHeight1(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager m = dialogWindow.getWindowManager();

		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For a 1080 by 1920 display the dialog becomes 576 pixels high and 864 wide; the int
		// casts drop any fraction.
		lp.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
	}

}
