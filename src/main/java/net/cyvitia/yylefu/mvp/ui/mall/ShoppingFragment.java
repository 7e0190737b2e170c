/*
 * Shows the mall's goods list with pull-to-refresh, load-more paging, price and sales sort
 * toggles, a category grid panel and a fly-to-cart animation. Each filter or sort action resets
 * the page to 1, marks the next result as replacing the list, disables the four header controls
 * and asks the presenter for goods. getMallListInfoSuccess or connectError enables the controls
 * again. The fields category, sort and pageIndex carry the current query between the header
 * handlers and the load-more listener, so paging keeps the last chosen filter. The grid's adapter
 * exists only after getCategoryListSuccess, and the cart badge is recomputed from the presenter's
 * stored cart in onResume and after each add.
 */
package net.cyvitia.yylefu.mvp.ui.mall;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.GridAdapterMall;
import net.cyvitia.yylefu.adapter.MallListAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.event.ModelTypeEvent;
import net.cyvitia.yylefu.mvp.bean.mall.CategoryBean;
import net.cyvitia.yylefu.mvp.bean.mall.MallBean;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IMallView;
import net.cyvitia.yylefu.mvp.presenter.mall.MallPresenter;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.util.AccountUtil;

/**
 * Implements IMallView so the presenter can push list results, category data and paging states
 * back into these widgets.
 */
public class ShoppingFragment extends BaseFragment<MallPresenter> implements IMallView {
    /**
     * Page number sent to the presenter. It starts at 1, is reset to 1 by every refresh, sort or
     * category action, and is incremented only by load-more.
     */
    private int pageIndex=1;
    /**
     * Passed through to getMallListInfo. It is true for the first load in fillData, which then
     * sets it false; the price, sales and category handlers set it back to true, and nothing here
     * clears it again.
     */
    private boolean isFirst=true;
    private PtrClassicFrameLayout ptr_notification_mall;
    private PtrListView plv_notification_mall;
    private TextView tv_zonghe,tv_fenlei,tv_price,tv_xiaoliang,tv_cartnumber;
    private LinearLayout ll_price,ll_xiaoliang,ll_fenlei,ll_title2;
    private RelativeLayout ll_good;
    private ImageView iv_myshoppingcart,iv_price_up,iv_price_down,iv_xiaoliang_up,iv_xiaoliang_down;

    /**
     * mListBeen is the list bound to the adapter and grows page by page; mNewListBeen holds only
     * the latest page received.
     */
    private List<MallBean.GoodsList> mListBeen,mNewListBeen;
    private MallListAdapter mAdapter;
    private GridView gv_mall;
    private int priceTag=0,xiaoliangTag=0,fenleiTag=0;//价格、销量的升序/降序切换，以及分类面板的显示切换
    //路径测量变量
    private PathMeasure mPathMeasure;
    //当前点的坐标
    private float[] mCurrentPosition = new float[2];
    /**
     * Set to 1 while tv_zonghe's ordering is active, so repeated taps on it send nothing; price,
     * sales and category choices set it back to 0.
     */
    private int zongheTag=0;
    /**
     * Snapshot of the presenter's stored cart, read in onResume to sum the badge count.
     */
    private ArrayList<ShoppingCartInfo> cartList;
    private String category="";//分类默认为空，表示所有商品；
    //价格，为空表示不排序，PriceAsc表示从小到大；PriceDesc表示从大到小
    private String sort="";
    /**
     * Category rows from the last getCategoryListSuccess. The grid click handler reads CategoryID
     * from it by position, so it has to stay in step with adapterMall.
     */
    private List<CategoryBean.CategoryList> categoryList;
    private GridAdapterMall adapterMall;
    private boolean isClearData=true;//用来判断，是下拉刷新还是上拉加载；true为下拉刷新（清空旧数据），false为上拉加载更多

    /**
     * 创建presenter
     *
     * @return
     */
    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter();
    }

    /**
     * init titleBar，初始化标题文字
     *
     * @return
     */
    @Override
    public Object getTitleString() {
        return "快乐商城";
    }

    /**
     * get content id
     *
     * @return
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_mall_goodslist;
    }

    /**
     * init view 初始化控件
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // This registration pairs with the unregister in onDestroy; without that, the bus would
        // keep delivering ModelTypeEvent to a destroyed fragment.
        EventBus.getDefault().register(this);
        ptr_notification_mall=(PtrClassicFrameLayout)view.findViewById(R.id.ptr_notification_mall);
        plv_notification_mall=(PtrListView)view.findViewById(R.id.plv_notification_mall);
        tv_zonghe=(TextView)view.findViewById(R.id.tv_mall_zonghe);
        ll_price=(LinearLayout)view.findViewById(R.id.ll_mall_price);
        ll_xiaoliang=(LinearLayout)view.findViewById(R.id.ll_mall_xiaoliang);
        tv_fenlei=(TextView)view.findViewById(R.id.tv_mall_fenlei);
        tv_price=(TextView)view.findViewById(R.id.tv_mall_price);
        tv_xiaoliang=(TextView)view.findViewById(R.id.tv_mall_xiaoliang);
        iv_myshoppingcart=(ImageView)view.findViewById(R.id.iv_mall_myshoppingcart);
        iv_price_up=(ImageView)view.findViewById(R.id.iv_mall_price_up);
        iv_price_down=(ImageView)view.findViewById(R.id.iv_mall_price_down);
        iv_xiaoliang_up=(ImageView)view.findViewById(R.id.iv_mall_xiaoliang_up);
        iv_xiaoliang_down=(ImageView)view.findViewById(R.id.iv_mall_xiaoliang_down);
        ll_fenlei=(LinearLayout)view.findViewById(R.id.ll_mall_fenlei);
        ll_good=(RelativeLayout)view.findViewById(R.id.ll_mall_good);
        tv_cartnumber=(TextView)view.findViewById(R.id.tv_mall_cartnumber);
        gv_mall=(GridView)view.findViewById(R.id.gv_mall_category);
        ll_title2=(LinearLayout)view.findViewById(R.id.ll_serve_items_title2);
    }

    /**
     * set listener or adapter
     */
    @Override
    protected void setListener() {
        // Pull-to-refresh drops every filter: the grid selection is cleared with -1, sort and
        // category become empty, and page 1 replaces the list.
        pullToRefresh(ptr_notification_mall, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                tv_fenlei.setTextColor(getResources().getColor(R.color.mall_txt_black6));
                // Header controls stay disabled until a success or connect-error callback enables
                // them, so taps on them cannot start another query before the result arrives.
                setClickAble(false);
                ll_fenlei.setVisibility(View.GONE);
                initUI();
                isClearData=true;
                if(adapterMall!=null){
                    adapterMall.clearSelection(-1);
                    adapterMall.notifyDataSetChanged();
                }
                isClearData=true;
                sort="";
                category="";
                pageIndex=1;//page从1开始
                // isFirst is passed as it stands, so after a price, sales or category tap it is
                // still true here.
                presenter.getMallListInfo(getActivity(), pageIndex, isFirst, category, sort,"");
            }
        });
        //上拉加载更多
        plv_notification_mall.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多数据
                isClearData=false;
                // The page number is incremented before the request, so the next page is fetched
                // with the current category and sort. Because isClearData is false,
                // getMallListInfoSuccess appends instead of replacing.
                pageIndex++;
                presenter.getMallListInfo(getActivity(), pageIndex, isFirst, category, sort,"");
            }
        });
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fenlei.setTextColor(getResources().getColor(R.color.mall_txt_black6));
                setClickAble(false);
                ll_fenlei.setVisibility(View.GONE);
                // Tapping the ordering that is already active sends no request.
                if(zongheTag!=1) {
                    isClearData=true;
                    if(adapterMall!=null){
                        adapterMall.clearSelection(-1);
                        adapterMall.notifyDataSetChanged();
                    }
                    category="";
                    sort="";
                    zongheTag = 1;
                    // priceTag is reset to 0 so the next price tap starts ascending again;
                    // xiaoliangTag keeps its value.
                    priceTag=0;
                    pageIndex=1;
                    initUI();
                    tv_zonghe.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                    // Passes empty strings directly, the same values just stored in category and
                    // sort, so later load-more pages stay unfiltered.
                    presenter.getMallListInfo(getActivity(), pageIndex, isFirst,"", "","");
                }
            }
        });
        //价格排序点击事件
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickAble(false);
                ll_fenlei.setVisibility(View.GONE);
                zongheTag=0;
                // initUI greys every arrow and label first, so only the label and arrow set below
                // are red.
                initUI();
                tv_price.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                isFirst=true;
                pageIndex=1;
                isClearData=true;
                // Worked toggle: with priceTag 0, a tap sends PriceAsc, lights the up arrow and
                // sets priceTag to 1; the next tap sends PriceDesc, lights the down arrow and sets
                // it back to 0. The category is kept, so price sorting applies inside the chosen
                // category.
                if (priceTag == 0) {
                    sort = "PriceAsc";
                    presenter.getMallListInfo(getActivity(), pageIndex, isFirst, category, sort,"");
                    iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
                    iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                    priceTag = 1;
                } else if (priceTag == 1) {
                    sort = "PriceDesc";
                    presenter.getMallListInfo(getActivity(), pageIndex, isFirst, category, sort,"");
                    iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
                    iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
                    priceTag = 0;
                }
            }
        });
        //销量排序点击事件
        ll_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickAble(false);
                ll_fenlei.setVisibility(View.GONE);
                pageIndex=1;
                zongheTag=0;
                initUI();
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                isFirst=true;
                isClearData=true;
                // Same two-state toggle as price, sending SaleAsc and then SaleDesc. Picking a
                // sales order replaces any price order, because sort holds one value.
                if (xiaoliangTag == 0) {
                    sort = "SaleAsc";
                    presenter.getMallListInfo(getActivity(), pageIndex, isFirst, category, sort,"");
                    iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
                    iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                    xiaoliangTag = 1;
                } else if (xiaoliangTag == 1) {
                    sort = "SaleDesc";
                    presenter.getMallListInfo(getActivity(), pageIndex, isFirst, category, sort,"");
                    iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
                    iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
                    xiaoliangTag = 0;
                }
            }
        });
        iv_myshoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.actionShoppingCartActivity(getActivity());
            }
        });
        plv_notification_mall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is serialized with Gson and handed to the detail screen as a
                // JSON string; position indexes mListBeen, the list the adapter was built on.
                GoodsDetailActivity.actionGoodsDetailActivity(getActivity(),new Gson().toJson(mListBeen.get(position)));
            }
        });
        tv_fenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // If no category data has arrived yet, the user is told and categories are requested
            // again. The panel still toggles, and the grid fills once getCategoryListSuccess runs.
            if(adapterMall==null){showMsg("没有分类信息");
                presenter.getCategoryList(getActivity());
            }
                // fenleiTag 0 opens the panel and becomes 1; 1 closes it and becomes 0. The other
                // handlers hide the panel without touching fenleiTag; only the grid click sets it
                // to 0.
                if (fenleiTag == 0) {
                    ll_fenlei.setVisibility(View.VISIBLE);
                    fenleiTag = 1;
                } else if (fenleiTag == 1) {
                    ll_fenlei.setVisibility(View.GONE);
                    fenleiTag = 0;
                }
            }
        });

       gv_mall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               setClickAble(false);
               initUI();
               tv_fenlei.setTextColor(getResources().getColor(R.color.mall_txt_redc));
               // clearSelection(position) marks the chosen cell; the other handlers pass -1 to
               // clear the mark.
               adapterMall.clearSelection(position);
               adapterMall.notifyDataSetChanged();
               isClearData=true;
               fenleiTag=0;
               zongheTag=0;
               isFirst=true;
               pageIndex=1;
               ll_fenlei.setVisibility(View.GONE);
               // The chosen CategoryID becomes the filter that load-more keeps using. sort is
               // cleared, so a category starts unsorted.
               category=categoryList.get(position).CategoryID;
               sort="";
               presenter.getMallListInfo(getActivity(), pageIndex, isFirst,category,"","");
           }
       });
    }
    /**
     * Enables or disables the four header controls together; the list, cart icon and grid are not
     * affected.
     */
    public void setClickAble(boolean isClick){
        tv_fenlei.setClickable(isClick);
        tv_zonghe.setClickable(isClick);
        ll_price.setClickable(isClick);
        ll_xiaoliang.setClickable(isClick);
    }
    /**
     * fill data 填充数据
     */
    @Override
    protected void fillData() {
        // Categories are requested at startup so the grid can have data when the panel opens; the
        // category click handler repeats the request if none has arrived.
        presenter.getCategoryList(getActivity());
        mNewListBeen=new ArrayList<MallBean.GoodsList>();
        mListBeen=new ArrayList<MallBean.GoodsList>();
        // The adapter is built around mListBeen itself. Later results go into this same list and
        // are passed back through setData.
        mAdapter=new MallListAdapter(getActivity(),mListBeen);
        mAdapter.setOnItemClickListener(new MallListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(ImageView imageView, int position) {
                // Starts the fly-to-cart animation from the tapped image, stores the item through
                // the presenter and shows the count the presenter returns on the badge.
                addGoodsToCart(imageView);
                int cartNumber=presenter.saveGoodsData(mListBeen.get(position));
                tv_cartnumber.setText(cartNumber+"");
            }
        });
        plv_notification_mall.setAdapter(mAdapter);
        presenter.getMallListInfo(getActivity(), pageIndex, isFirst,"","","");
        // The first request has already gone out with isFirst true. Clearing it here means the
        // next pull-to-refresh sends false, unless a sort or category tap has set it back to true.
        isFirst=false;
    }
    /**
     * Resets all sort arrows to grey and the three header labels to the normal color; callers then
     * highlight the one they chose. The category label is not changed here.
     */
    public void initUI(){
        iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
        iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
        iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
        iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
        tv_zonghe.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_price.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_xiaoliang.setTextColor(getResources().getColor(R.color.mall_txt_black6));
    }
    /**
     * init left button
     *
     * @param leftButton
     */
    @Override
    public void initLeftButton(Button leftButton) {
        // This screen shows no left button.
        leftButton.setVisibility(View.GONE);
    }

    /**
     * init right button
     *
     * @param rightButton
     */
    @Override
    public void initRightButton(Button rightButton) {rightButton.setText("我的订单");}

    /**
     * right button click，点击我的订单按钮
     */
    @Override
    public void onRightButtonClick() {
        // Orders need an account: a logged-in user goes to the order list, and anyone else is sent
        // to the login screen.
        if (AccountUtil.isLogin(getActivity())) {
            MyOrderActivity.actionMyOrderActivity(getActivity());
        } else {LoginActivity.actionLoginActivity(getActivity(), 2);
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        // Recomputes the badge on each resume by summing GoodsNumber over all stored cart entries,
        // so changes made on the cart screen show up on return. For example, entries of 2 and 3
        // give 5, and an empty cart gives 0.
        int cartNumber=0;
        cartList= presenter.getDataList();
        for(int i=0;i<cartList.size();i++){
            cartNumber=cartNumber+cartList.get(i).GoodsNumber;
        }
        tv_cartnumber.setText(cartNumber+"");
        super.onResume();
    }

    @Override
    public void showLoading() {showLoadingView(true);}

    @Override
    public void hideLoading() {showLoadingView(false);}

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void stopListRefresh() {
        // Ends the pull-to-refresh header animation.
        ptr_notification_mall.refreshComplete();
    }

    @Override
    public void getMallListInfoSuccess(MallBean mallBean) {
        // Enables the header controls that every query disabled.
        setClickAble(true);
        // When isClearData is true (refresh, sort or category), the new page replaces the list;
        // when it is false (load-more), the page is appended. For example, 20 shown plus 20
        // received gives 40.
        if(isClearData) {
            mListBeen.clear();
        }
        mNewListBeen=mallBean.GoodsList;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void getCategoryListSuccess(CategoryBean categoryBean) {
        // A new grid adapter is built on each call, which drops any highlighted cell.
        categoryList= categoryBean.CategoryList;
        adapterMall=new GridAdapterMall(getActivity(),categoryList);
        gv_mall.setAdapter(adapterMall);
    }

    @Override
    public void noMoreInfos() {
        // Turns off load-more and shows the end text. Paging stays off until setCanLoadMore is
        // called.
        plv_notification_mall.setPullLoadEnable(false);
        plv_notification_mall.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_notification_mall.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification_mall.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        // Turns load-more back on and restores its prompt text.
        plv_notification_mall.setPullLoadEnable(true);
        plv_notification_mall.stopLoadMore("加载更多");
    }

    @Override
    public void connectError() {
        // Enables the controls again so the user can retry after a timeout.
        setClickAble(true);
        showMsg("连接超时");
    }
    @Subscribe
    public void onEventMainThread(ModelTypeEvent event){
        // Night mode switches the title bar background and the colors of the title and
        // right-button text; day mode sets the other color set.
        setTitleBar().setBackgroundResource(event.isNight()?R.color.color_894D2E:R.color.color_F06721);
        setTitleBar().getTitleView().setTextColor(getResources().getColor(event.isNight()?R.color.color_666666:R.color.white));
        setTitleBar().getRightButton().setTextColor(getResources().getColor(event.isNight()?R.color.color_666666:R.color.white));
    }

    /**
     * Animates a 100 by 100 copy of the tapped goods image from the image's center toward the cart
     * icon along a quadratic curve, then removes the copy.
     */
    private void addGoodsToCart(final ImageView goodsImg){
        final ImageView goods = new ImageView(getActivity());
        goods.setImageDrawable(goodsImg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100,100);
        // The copy is added to ll_good, so all coordinates below are made relative to that layout
        // by subtracting its window position.
        ll_good.addView(goods,params);
        //父布局在窗口中的x轴和y轴坐标
        int[] parentLocation = new int[2];
        ll_good.getLocationInWindow(parentLocation);
        //起始位置
        int startLoc[] = new int[2];
        goodsImg.getLocationInWindow(startLoc);
        //终点位置
        int endLoc[] = new int[2];
        iv_myshoppingcart.getLocationInWindow(endLoc);
        //开始掉落的商品的起始点：商品起始点-父布局起始点+该商品图片的一半
        float startX = startLoc[0] - parentLocation[0] + goodsImg.getWidth()/2;
        float startY = startLoc[1] - parentLocation[1] + goodsImg.getHeight()/2;
        //商品掉落后的终点坐标：购物车起始点-父布局起始点+购物车图片的1/5
        float toX = endLoc[0] - parentLocation[0] + iv_myshoppingcart.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1] + 0;
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits at the horizontal midpoint and at the start height, so the copy
        // first moves sideways and then curves toward the cart's y.
        path.quadTo((startX + toX) / 2, startY,toX,toY);
        mPathMeasure = new PathMeasure(path, false);

        //属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,mPathMeasure.getLength());
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        //      为动画添加  更新  监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The translation is set to the path point itself. This works because the copy
                // sits at the parent's top-left, with no layout rules or margins.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是当前点的位置坐标
                //mCurrentPosition[0]是  当前点的  x坐标
                goods.setTranslationX(mCurrentPosition[0]);
                //mCurrentPosition[1]是当前点的   y坐标
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added after start; it still runs, because the animation ends on a
        // later frame.
        valueAnimator.start();

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
//                 *  动画结束后的处理
                ll_good.removeView(goods);// 动画结束，移除addView添加的View
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

}
