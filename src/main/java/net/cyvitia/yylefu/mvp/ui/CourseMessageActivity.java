package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.CourseBean;
import net.cyvitia.yylefu.mvp.bean.CourseMessageBean;
import net.cyvitia.yylefu.mvp.iview.ICourseMessageView;
import net.cyvitia.yylefu.mvp.presenter.CourseMessagePresenter;

/**
 * 快乐大学课程报名：课程详情 + 报名弹窗(课程、生活馆单选，姓名、手机号)
 */
public class CourseMessageActivity extends BaseActivity<CourseMessagePresenter> implements ICourseMessageView {

    public static final String DATA = "data";

    private WebView wv_coursemessage;
    private CourseBean.Data mData;
    private TagFlowLayout mFlowLayout1;//课程
    private TagFlowLayout mFlowLayout2;//生活馆
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_confirm;
    private TextView tv_time;
    private ArrayList<String> mVals1 = new ArrayList<String>();
    private ArrayList<String> mVals2 = new ArrayList<String>();
    private List<CourseMessageBean.Course> mCourseList;
    private List<CourseMessageBean.LifeHall> mLifeHallList;
    private String categoryid;
    private String lfid;
    private LayoutInflater mInflater;
    private View contentView;//内容布局
    private PopupWindow popupWindow;

    public static void actionCourseMessageActivity(Context context, CourseBean.Data data) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, CourseMessageActivity.class);
        intent.putExtra(DATA, gson.toJson(data));
        context.startActivity(intent);
    }

    @Override
    protected CourseMessagePresenter createPresenter() {
        return new CourseMessagePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coursemessage;
    }

    @Override
    protected void initView() {
        wv_coursemessage = getView(R.id.wv_coursemessage);
        wv_coursemessage.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wv_coursemessage.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM存储
        webSettings.setDomStorageEnabled(true);

        mInflater = LayoutInflater.from(this);
        //初始化popwindow
        showPopwindow();
    }

    @Override
    protected void setListener() {
        mFlowLayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                categoryid = null;
                for (Integer position : selectPosSet) {
                    categoryid = mCourseList.get(position).id;
                }
            }
        });

        mFlowLayout2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                lfid = null;
                for (Integer position : selectPosSet) {
                    lfid = mLifeHallList.get(position).id;
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                if (name.equals("") || phone.equals("") || categoryid == null || lfid == null) {
                    showMsg("信息填写不完整！");
                } else {
                    presenter.confirmOrder(CourseMessageActivity.this, categoryid, lfid, phone, name, mData.id);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        mData = new Gson().fromJson(getIntent().getStringExtra(DATA), CourseBean.Data.class);
        //课程详情
        wv_coursemessage.loadDataWithBaseURL(null, mData.details, "text/html", "utf-8", null);
        tv_time.setText(mData.coursedateinfo);
        showLoading();
        presenter.getCourseMessageInfo(this, mData.id);
    }

    @Override
    public void getCourseLMessageInfoSuccess(CourseMessageBean messageBean) {
        mCourseList = messageBean.Course;
        mLifeHallList = messageBean.LifeHall;
        for (int i = 0; i < mCourseList.size(); i++) {
            mVals1.add(mCourseList.get(i).name);
        }
        for (int i = 0; i < mLifeHallList.size(); i++) {
            mVals2.add(mLifeHallList.get(i).name);
        }
        mFlowLayout1.setAdapter(new TagAdapter<String>(mVals1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.textview, mFlowLayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowLayout2.setAdapter(new TagAdapter<String>(mVals2) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.textview, mFlowLayout2, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    public void confirmOrderSuccess() {
        popupWindow.dismiss();
        finish();
    }

    //使用popwindow显示报名信息
    private void showPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_coursemessage, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        mFlowLayout1 = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout_course);
        mFlowLayout2 = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout_lifehall);
        et_name = (EditText) contentView.findViewById(R.id.et_popup_coursemessage_name);
        et_phone = (EditText) contentView.findViewById(R.id.et_popup_coursemessage_phone);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_popup_coursemessage_confirm);
        tv_time = (TextView) contentView.findViewById(R.id.tv_popup_coursemessage_time);
        //设置单选
        mFlowLayout1.setMaxSelectCount(1);
        mFlowLayout2.setMaxSelectCount(1);
    }

    //布局中"报名"按钮的onClick
    public void openPopWindow(View v) {
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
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
        ToastUtil.show(this, msg, 1);
    }

    @Override
    public Object getTitleString() {
        return new Gson().fromJson(getIntent().getStringExtra(DATA), CourseBean.Data.class).name;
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
