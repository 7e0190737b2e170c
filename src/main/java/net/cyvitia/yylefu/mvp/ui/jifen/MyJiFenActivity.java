/*
 * Serves as the my-points hub: five tappable rows each open another screen, namely the points
 * record, exchange record, points mall, points rule page and card bag, passing this activity as
 * the launching context. initView looks up the rows from the layout and setListener attaches their
 * click handlers, so initView has to run first or the rows are still null. fillData loads nothing
 * here, and results arrive through the IMyJiFenView callbacks, where getCustomerCardSuccess adds
 * up the points held on each card.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IMyJiFenView;
import net.cyvitia.yylefu.mvp.presenter.jifen.MyJiFenPresenter;
import net.cyvitia.yylefu.mvp.ui.MyCardBagActivity;

public class MyJiFenActivity extends BaseActivity<MyJiFenPresenter> implements IMyJiFenView {
    public static final String ORDERDATA = "orderdata";
    public static final String CODE = "code";
    /**
     * Assigned in initView; each row is wired to exactly one destination screen in setListener.
     */
    private RelativeLayout rl_jifendetail, rl_exchangerecord, rl_jifenmall, rl_jifenrule, rl_myjifen;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private PtrListView plv_notification_orderdetail;

    /**
     * 分页加载的时候的页码
     */
    private int pageIndex = 1;
    private String orderId, ordernumber;
    private boolean isFirst = true;
    private String cardnumber;
    private String code;
    /**
     * Static launcher with no extras, so callers only pass the Context to start it from.
     */
    public static void actionMyJiFenActivity(Context context) {
        Intent intent = new Intent(context, MyJiFenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyJiFenPresenter createPresenter() {
        return new MyJiFenPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_myjifen;
    }

    @Override
    protected void initView() {
        rl_jifendetail = getView(R.id.rl_myjifen_jifendetail);
        rl_exchangerecord = getView(R.id.rl_myjifen_exchangerecord);
        rl_jifenmall = getView(R.id.rl_myjifen_jifenmall);
        rl_jifenrule = getView(R.id.rl_myjifen_jifenrule);
        rl_myjifen = getView(R.id.rl_myjifen_myjifen);
    }

    @Override
    protected void setListener() {
        // MyJiFenActivity.this is needed because inside an anonymous listener plain this is the
        // listener, not a Context.
        rl_jifendetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiFenRecordActivity.actionJiFenRecordActivity(MyJiFenActivity.this);
            }
        });
        rl_exchangerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRecordActivity.actionExchangeRecordActivity(MyJiFenActivity.this);
            }
        });
        rl_jifenmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiFenMallActivity.actionJiFenMallActivity(MyJiFenActivity.this);
            }
        });
        rl_jifenrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiFenRuleActivity.actionJiFenRuleActivity(MyJiFenActivity.this);
            }
        });
        rl_myjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The my-points row opens the card bag screen rather than a points screen.
                MyCardBagActivity.actionMyCardBagActivity(MyJiFenActivity.this);
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public Object getTitleString() {
        return "我的积分";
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
        // LENGTH_LONG keeps the message on screen longer than a short toast.
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause in matching pairs, each placed after
        // its super call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void getCustomerCardSuccess(MyJifenBean myJifenBean) {
        // Sums MemberIntegral over every card in CardInfoList in index order; for example cards
        // holding 120, 30 and 0 points give 150. An empty list leaves the total at 0, CardInfoList
        // must be non-null for size() to run, and an int total past Integer.MAX_VALUE wraps to a
        // negative number.
        int allJifen = 0;
        for (int i = 0; i < myJifenBean.CardInfoList.size(); i++) {
            allJifen = allJifen + myJifenBean.CardInfoList.get(i).MemberIntegral;
        }
    }
}
