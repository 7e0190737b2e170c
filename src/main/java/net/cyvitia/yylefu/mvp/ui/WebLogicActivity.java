/*
 * Shows an H5 page inside a WebFragment and gives it a title, a confirm button and a share action
 * chosen from the launching intent. The static launchers pack a type string, a mode, a font size,
 * a data bean, an optional base URL and a "from" code into extras. fillData reads them back and
 * picks the title, button text and share text from the bean's runtime class. It then builds the
 * page URL from those values and stores it in mUrl, which the share button reuses. The confirm
 * listener sends the same bean to a fill-in screen chosen by the type string, but the switch in
 * fillData hides the button for every type.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;
import net.cyvitia.yylefu.mvp.bean.HappyGroupBean;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;
import net.cyvitia.yylefu.mvp.bean.NotificationSkipBean;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;
import net.cyvitia.yylefu.util.ShareUtil;

/**
 * 展示H5页的Activity，按类型设置标题和分享内容
 * 确认按钮跳转：
 * 活动报名添加填写信息页面
 * 基地预约
 * 管家预约
 * 课程安排添加课程详情页
 */

public class WebLogicActivity extends BaseActivity<CommonPresenter> {
    //活动
    public static final String huodong = "huodong";
    //基地
    public static final String jidi = "jidi";
    //课程
    public static final String kecheng = "kecheng";
    //管家
    public static final String guanjia = "guanjia";
    //任务
    public static final String renwu = "renwu";
    //公司
    public static final String gongsi = "gongsi";
    //社团
    public static final String shetuan = "shetuan";
    //其他
    public static final String qita = "qita";
    //介绍H5
    public static final String introduce_H5 = "introduceH5";

    /**
     * Extra keys written by the launchers and read back in fillData; a key a launcher skips falls
     * back to fillData's getIntExtra default or to null.
     */
    public static final String key_type = "key_type";
    public static final String key_font_size = "key_font_size";
    public static final String key_data = "key_data";
    public static final String key_mode = "key_mode";
    public static final String key_url = "key_url";
    public static final String key_from = "key_from";
    private Button mBtnConfirm;
    /**
     * type is the key_type string: it picks the confirm-button target and becomes the t= query
     * value. tempUrl is the key_url base, used only when from is 4.
     */
    private String type,tempUrl;
    /**
     * Bean read back from the intent; its runtime class picks the title and share text, and the
     * confirm button passes it on unchanged.
     */
    private Base data;
    /**
     * Final page URL, set once in fillData and reused by the share button.
     */
    private String mUrl;
    /**
     * Launch source code, -1 when the extra is missing. 4 switches URL building to tempUrl, and 1,
     * 2, 3 and 5 choose the activity page title.
     */
    private int from;

    /**
     * 启动WebLogicActivity
     *
     * @param context    上下文
     * @param typeString 类型，如huodong、jidi等
     * @param type       详细看TypeMode
     * @param fontSize   H5页字体大小
     * @param data       详细的数据
     */
    public static void actionWebLogicActivity(Context context, String typeString, @TypeMode int type, int fontSize, Base data) {
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        Intent intent = new Intent(context, WebLogicActivity.class);
        intent.putExtra(key_type, typeString);
        intent.putExtra(key_mode, type);
        intent.putExtra(key_font_size, fontSize);
        // fillData reads this back with getSerializableExtra and casts it to Base.
        intent.putExtra(key_data, data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 启动WebLogicActivity
     *
     * @param context    上下文
     * @param typeString 类型，如huodong、jidi等
     * @param type       详细看TypeMode
     * @param fontSize   H5页字体大小
     * @param data       详细的数据
     * @param from       来源，决定活动页的标题
     */
    public static void actionWebLogicActivity(Context context, String typeString, @TypeMode int type, int fontSize, Base data, int from) {
        Intent intent = new Intent(context, WebLogicActivity.class);
        intent.putExtra(key_type, typeString);
        intent.putExtra(key_mode, type);
        intent.putExtra(key_font_size, fontSize);
        intent.putExtra(key_data, data);
        // Same as the first launcher, plus the from code that picks the activity title in
        // fillData.
        intent.putExtra(key_from, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动WebLogicActivity
     *
     * @param context    上下文
     * @param typeString 类型，如huodong、jidi等
     * @param type       详细看TypeMode
     * @param fontSize   H5页字体大小
     * @param data       详细的数据
     * @param url        需要拼接的URL地址
     * @param from       来源，为4时使用url拼接
     */
    public static void actionWebLogicActivity(Context context, String typeString, @TypeMode int type, int fontSize, Base data, String url, int from) {
        // Unlike the other two launchers, this one sets no FLAG_ACTIVITY_NEW_TASK, so the activity
        // opens in the caller's task.
        Intent intent = new Intent(context, WebLogicActivity.class);
        intent.putExtra(key_type, typeString);
        intent.putExtra(key_mode, type);
        intent.putExtra(key_font_size, fontSize);
        intent.putExtra(key_data, data);
        // Base URL that fillData extends with &m= and &f= only when from is 4.
        intent.putExtra(key_url, url);
        intent.putExtra(key_from, from);
        context.startActivity(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    public Object getTitleString() {
        // Left empty because fillData sets the real title later through setTitleBar().
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_logic;
    }

    @Override
    public void initRightButton(Button rightButton) {
        // Turns the title bar's right button into the share button handled by onRightButtonClick.
        rightButton.setText("分享");
    }

    /**
     * Filled from the bean in fillData; both stay "" when the bean matches no branch.
     */
    private String mShareTitle = "";
    private String mShareContent = "";
    @Override
    public void onRightButtonClick() {
        // Shares mUrl built in fillData. TextUtils.isEmpty is true for null as well as "", so a
        // bean without a name still shares under the fixed fallback title.
        ShareUtil.showShare(this, mUrl, TextUtils.isEmpty(mShareTitle)?"康宁之家":mShareTitle, mShareContent);
    }


    @Override
    protected void initView() {
        // setListener and fillData both use mBtnConfirm, so this lookup must run before them.
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the type string, not on the bean class. Types with no case here,
                // such as renwu or shetuan, do nothing on click.
                switch (type) {
                    case huodong:  //活动报名添加填写信息页面
                        ActivityInfoFillInActivity.actionActivityInfoFillInActivity(WebLogicActivity.this, data);
                        break;
                    case jidi:  //基地预约
                        JiDiInfoFillInActivity.actionJiDiInfoFillInActivity(WebLogicActivity.this, data);
                        break;
                    case guanjia:  //管家预约
                        StewardInfoFillInActivity.actionStewardInfoFillInActivity(WebLogicActivity.this, data);
                        break;
                    case kecheng:  //课程安排,添加课程详情页面
                        CourseInfoFillInActivity.actionCourseInfoFillInActivity(WebLogicActivity.this, data);
                        break;
                }
            }
        });
    }

    @Override
    protected void fillData() {

        Intent intent = getIntent();

        type = intent.getStringExtra(key_type);
        tempUrl = intent.getStringExtra(key_url);
        // A missing from gives -1, which falls into the default activity title and the fixed-host
        // URL branch.
        from = intent.getIntExtra(key_from, -1);

        // Both default to 0; any value below 2 adds no m= or f= parameter to the URL.
        @TypeMode int mode = intent.getIntExtra(key_mode, 0);
        int fontSize = intent.getIntExtra(key_font_size, 0);
        // Null when the extra is missing; every instanceof test below then fails, and the defaults
        // id "0" and title "网页" stay.
        data = (Base) intent.getSerializableExtra(key_data);

        //所有类型都隐藏确认按钮
        switch (type){
            case renwu:
            case qita:
                mBtnConfirm.setVisibility(View.GONE);
                break;
            case shetuan:
                mBtnConfirm.setVisibility(View.GONE);
                break;
            case kecheng:
                mBtnConfirm.setVisibility(View.GONE);
                break;
            default:
                mBtnConfirm.setVisibility(View.GONE);
        }

        // Defaults kept when data matches none of the bean classes below.
        String id = "0";
        String title = "网页";
        String btnText = "确定";
        if (data instanceof ActivityBean.DataEntity.ActivityEntity.ListEntity) {  //活动
            ActivityBean.DataEntity.ActivityEntity.ListEntity activityBean = (ActivityBean.DataEntity.ActivityEntity.ListEntity) this.data;
            id = activityBean.id;
            // from 4 and any unlisted value, including -1, fall to the else branch and give the
            // same title as 1.
            if (from == 1){
                title = "最新活动";
            }else if(from == 2){
                title = "历史活动";
            }else if (from == 3){
                title = "旅居详情";
            }else if (from == 5){
                title = "养生知识";
            }else {
                title = "最新活动";
            }
            btnText = "马上报名";
            mShareTitle = activityBean.activityname;
            mShareContent = activityBean.description;
        } else if (data instanceof BaseAddressBean.DataEntity.ListEntity) {  //基地
            BaseAddressBean.DataEntity.ListEntity jidiBean = (BaseAddressBean.DataEntity.ListEntity) this.data;
            id = jidiBean.id;
            title = "基地";
            btnText = "马上预约";
            mShareTitle = jidiBean.name;
            mShareContent = "";
        } else if (data instanceof StewardBean.DataEntity.ListEntity) {  //管家
            StewardBean.DataEntity.ListEntity guanjiaBean = (StewardBean.DataEntity.ListEntity) this.data;
            id = guanjiaBean.id;
            title = "管家";
            btnText = "马上预约";
            mShareTitle = guanjiaBean.name;
            mShareContent = "";
        } else if (data instanceof StarPersonBean.DataEntity.ListEntity) {  //明星人物
            StarPersonBean.DataEntity.ListEntity renwuBean = (StarPersonBean.DataEntity.ListEntity) this.data;
            id = renwuBean.id;
            title = "明星人物";
            btnText = "马上预约";
            mShareTitle = renwuBean.name;
            mShareContent = "";
        } else if (data instanceof HappyGroupBean.DataEntity.ListEntity) {  //社团
            HappyGroupBean.DataEntity.ListEntity shetuanBean = (HappyGroupBean.DataEntity.ListEntity) this.data;
            id = shetuanBean.id;
            title = "乐福社";
            mShareTitle = shetuanBean.name;
            mShareContent = shetuanBean.description;
        } else if (data instanceof CourseArrangBean.DataEntity.ListEntity) {  //课程安排
            CourseArrangBean.DataEntity.ListEntity courseArrangBean = (CourseArrangBean.DataEntity.ListEntity) this.data;
            id = courseArrangBean.id;
            title = "课程安排";
            mShareTitle = courseArrangBean.coursename;
            mShareContent = courseArrangBean.description;
        } else if (data instanceof CoursePlanBean.DataEntity.ListEntity) {  //课程安排
            CoursePlanBean.DataEntity.ListEntity coursePlanBean = (CoursePlanBean.DataEntity.ListEntity) this.data;
            id = coursePlanBean.id;
            title = "课程安排";
            mBtnConfirm.setVisibility(View.GONE);
            mShareTitle = coursePlanBean.planname;
            mShareContent = coursePlanBean.description;
        } else if(data instanceof NotificationSkipBean){
            NotificationSkipBean notificationBean = (NotificationSkipBean) this.data;
            // Concatenating with "" turns the bean's id into the String used in the URL.
            id = ""+notificationBean.id;
            // Any type other than huodong is treated as a course notification, so it reads
            // coursename.
            if(type.equals("huodong")){
                title = "活动";
                btnText = "马上报名";
                mShareTitle = notificationBean.activityname;
                mShareContent = notificationBean.contents;
            }else {
                title = "课程安排";
                btnText = "马上报名";
                mShareTitle = notificationBean.coursename;
                mShareContent = notificationBean.contents;
            }
        }else if (data instanceof SearchInfoBean.DataBean.SearchListBean){//搜索界面
            SearchInfoBean.DataBean.SearchListBean searchBean = (SearchInfoBean.DataBean.SearchListBean) this.data;
            id = ""+searchBean.id;
            if(type.equals("jidi")){
                title = "基地";
                btnText = "马上预约";
            }else if(type.equals("guanjia")){
                title = "管家";
                btnText = "马上预约";
            }else {
                title = "明星人物";
            }
            mShareTitle = searchBean.name;
            mShareContent = "";
        } else if (data instanceof HomepageSearchBean.DataEntity.ListEntity){
            HomepageSearchBean.DataEntity.ListEntity homepageBean = (HomepageSearchBean.DataEntity.ListEntity) this.data;
            id = homepageBean.id;
            if(type.equals("huodong")){
                title = "活动";
                btnText = "马上报名";
            }else if (type.equals("kecheng")){
                title = "课程";
            }
            mShareTitle = homepageBean.activityname;
            mShareContent = "";
        }

        mBtnConfirm.setText(btnText);
        setTitleBar().setTitle(title);

        StringBuilder url;
        if (from != 4){
            url = new StringBuilder("http://cms.h5host.example:89");
            url.append("/h5/info.html?")
                    .append("t=").append(type).append("&")
                    .append("id=").append(id)
                    .append((mode < 2) ? "" : "&m=" + mode)
                    .append((fontSize < 2) ? "" : "&f=" + fontSize);
        }else {
            // The parameters are appended with a leading "&", so tempUrl is expected to carry its
            // own query string already. Example: "…?a=1" with mode 2 and fontSize 3 gives
            // "…?a=1&m=2&f=3".
            url = new StringBuilder(tempUrl);
            url.append((mode < 2) ? "" : "&m=" + mode)
                    .append((fontSize < 2) ? "" : "&f=" + fontSize);
        }

        // For a jidi base bean that has introduceH5, this replaces whatever was built above, even
        // the from 4 URL, and no m= or f= is added.
        if (type.equals("jidi") && data instanceof BaseAddressBean.DataEntity.ListEntity && ((BaseAddressBean.DataEntity.ListEntity) data).introduceH5 != null){
            String h5 = ((BaseAddressBean.DataEntity.ListEntity)data).introduceH5;
            url = new StringBuilder(h5);
        }

        // Stored so that the share button sends the same URL the fragment loads.
        mUrl = url.toString();
        // Loads the page in a WebFragment placed in the layout's fl_content container.
        add(R.id.fl_content, WebFragment.newInstance(this,"", mUrl));
    }

    /**
     * Marker for the mode ints passed to the launchers. Source retention means it is dropped at
     * compile time and nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeMode {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking: each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
