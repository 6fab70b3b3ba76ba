/*
 * Shows a paged list of fund combinations of one category, picked by the "CombinationType" intent
 * extra, under a header image and title chosen for that category. process() sets up the shared
 * list_all and its adapter and then requests page 1. Pull-down, pull-up, the sort popup and the
 * filter popup all call getFundList, which puts the current filters into the request URL. The
 * async callback only applies a reply whose page still equals pageno, and it clears, extends or
 * rolls back list_all to match.
 */
package com.example.zhangliangbao.activity.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.CombinationTypeListAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.Combination;
import com.example.zhangliangbao.customview.OrderPopuwind;
import com.example.zhangliangbao.customview.ScreenPopuwind;
import com.example.zhangliangbao.global.Constants;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 某一类组合列表
 */
public class OneTypeActivity extends BaseActivity  implements View.OnClickListener,OrderPopuwind.CallBack{
    /**
     * Used as the log tag for this screen.
     */
    public  static  String TAG=OneTypeActivity.class.getSimpleName();
    private LinearLayout linout_main_back;//返回
    private TextView tv_main;//标题
    private LinearLayout linout_right;//头部右侧点击拉起菜单
    private LinearLayout right_image_one;//筛选
    private LinearLayout right_image_one_ed;//筛选
    /**
     * Root view handed to ScreenPopuwind together with both filter buttons; it keeps an animation
     * drawing cache for the filter popup's rotation.
     */
    private ViewGroup mContainer;
    private LinearLayout right_image_two;//排序
    private ImageView head_title_image;//头部大图
    private OrderPopuwind order_Pop;
    private PullToRefreshListView type_list;
    private CombinationTypeListAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; getFundList clears or appends to it and
     * then calls notifyDataSetChanged so the adapter sees the change.
     */
    private List<Combination> list_all;
    /**
     * Last page requested, starting at 1; it is moved back one page when a later page comes back
     * empty or fails.
     */
    private int pageno=1;//加载页数
    private PullToRefreshBase.Mode CurrentMode;//状态
    /**
     * The three filter fields are put into every request URL as they are, so an empty string sends
     * the parameter with no value.
     */
    private  String riskLevel="";//风险
    private String creatValueType="";//规模
    private String orderType="";//排序方式

    private int type;
    private ScreenPopuwind screen_Pop;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        tv_main = (TextView) findViewById(R.id.tv_main);
        linout_right = (LinearLayout) findViewById(R.id.linout_right);
        mContainer = (ViewGroup) findViewById(R.id.container);
        mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        right_image_one = (LinearLayout) findViewById(R.id.right_image_one);
        right_image_one_ed = (LinearLayout) findViewById(R.id.right_image_one_ed);
        right_image_two = (LinearLayout) findViewById(R.id.right_image_two);
        type_list=(PullToRefreshListView)findViewById(R.id.type_list);
        //给ListView 头部加一个图片
        LayoutInflater inflater = getLayoutInflater();
        // The header view is added to the ListView itself, so it takes up an adapter position
        // ahead of the data rows.
        View view = inflater.inflate(R.layout.headview_type, null);
       head_title_image=(ImageView)view.findViewById(R.id.head_title);
        type_list.getRefreshableView().addHeaderView(view);//给ListView 头部加一个View
        //显示筛选popwindow
        screen_Pop=new ScreenPopuwind(this, right_image_one,right_image_one_ed, mContainer, this);
        //显示排序popwindow
        order_Pop = new OrderPopuwind(this,right_image_two,this);

    }

    @Override
    protected void initPageViewListener() {
        //返回
        linout_main_back.setOnClickListener(this);
        //筛选
        right_image_one.setOnClickListener(this);
        //排序
        right_image_two.setOnClickListener(this);
        //下拉刷新 上拉加载
        type_list.setMode(type_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
               : PullToRefreshBase.Mode.BOTH);
        type_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(OneTypeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The mode of this gesture tells a pull-down refresh apart from a pull-up
                // load-more.
                CurrentMode = refreshView.getCurrentMode();
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (CurrentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    // Reset to page 1 before the request so the success callback clears list_all
                    // instead of appending to it.
                    pageno = 1;
                    //刷新
                    getFundList(pageno);
                } else {
                    // Load-more raises pageno first; the callback lowers it again if that page
                    // turns out empty or the request fails.
                    pageno = pageno + 1;
                    getFundList(pageno);
                }
            }
        });
        //ListView 点击事件
        type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the header image and data rows start at position 2, so position 2
                // maps to list_all.get(0).
                if(position==1){
                    //头部图片不响应点击
                    return;
                }else{
                    //组合详情
                    Intent myIntent = NewCombinationDetailActivity.skipIntent(OneTypeActivity.this,list_all.get(position-2).getFofName(),list_all.get(position-2).getFofId());
                    startActivity(myIntent);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing; the value is used directly as an index into
        // Constants.COMBINATION_TYPE.
        type = getIntent().getIntExtra("CombinationType", 0);
        //标题
        tv_main.setText(Constants.COMBINATION_TYPE[type]);
        // Type 3 hides the filter and sort controls and reuses the title_1 image, the same image
        // as type 0.
        if(type==3){
            //不显示头部右侧
            linout_right.setVisibility(View.GONE);
            //头部替换图片
            head_title_image.setImageResource(R.drawable.title_1);
        }else if(type==2){
            //头部替换图片
            head_title_image.setImageResource(R.drawable.title_3);
        }else if(type==1){
            //头部替换图片
            head_title_image.setImageResource(R.drawable.title_2);
        }else{
            //头部替换图片
            head_title_image.setImageResource(R.drawable.title_1);
        }
        list_all=new ArrayList<>();
        // The adapter gets the category name as well as the live list_all reference.
        adapter=new CombinationTypeListAdapter(this, Constants.COMBINATION_TYPE[type],list_all);
        type_list.setAdapter(adapter);
        //请求基金列表数据
        getFundList(1);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.right_image_one://筛选
                // Each button toggles its popup: a click while the popup is showing closes it,
                // otherwise the popup opens below the button.
                if (this.screen_Pop != null && this.screen_Pop.isShowing()) {
                    this.screen_Pop.dismiss();
                } else {
                    //显示筛选popwindow
                    screen_Pop.applyRotation(0, 0f, 90f);
                    // Rotation starts before the filter popup is shown; the popup gets the
                    // container and buttons through its constructor.
                    this.screen_Pop.showAsDropDown(right_image_one,1,0);
                }
                break;
            case R.id.right_image_two://排序
                if (this.order_Pop != null && this.order_Pop.isShowing()) {
                    this.order_Pop.dismiss();
                } else {
                    // The sort button animates only on opening, not when the popup is closed.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.screen);
                    right_image_two.startAnimation(animation);
                    this.order_Pop.showAsDropDown(right_image_two,1,0);
                }
                break;
        }

    }

    //请求基金列表数据
    private void getFundList(final int page) {
        Log.e(TAG, "-----getFundList()");
        //start  开始位置   limit  默认 5
        int start=(page-1)*5+1;
        //需要参数产品类型标识
        String type_=type==0?"5":type==1?"4":"3";
        String  url="https://m.fund.example:8443/appservice/pub/fof/list"+"?fofType="+type_+"&start="+start+"&limit="+5+"&riskLevel="+riskLevel+"&orderType="+orderType+"&creatValueType="+creatValueType;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,true,mActivity,url,new HashMap<String, String>(),new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){
            @Override
            public void onSuccess(BaseBean bean, String json) {
                // Drops replies for a page that is no longer current; for example, if page 3 is
                // still loading when a pull-down resets pageno to 1, the late page-3 result is
                // ignored. The refresh indicator is still stopped.
                if(page!=pageno){
                    //页码已变化，丢弃旧的返回
                    type_list.onRefreshComplete();
                    return;
                }
                // A body of exactly "[]" is the empty result; any other body is parsed as a JSON
                // array of Combination.
                if(!json.equals("[]")){
                    List<Combination> list=new ArrayList<>(JSONArray.parseArray(json, Combination.class));
                    //解析到数据
                    if(list.size()>0){
                        // Page 1 replaces the list contents and later pages are appended.
                        if(pageno==1){
                            list_all.clear();
                        }
                        list_all.addAll(list);
                        adapter.notifyDataSetChanged();
                    }else{
                        MyToast.showMessage("没有更多的基金");
                        // Moves pageno back so the next pull-up asks for the same page again: if
                        // page 4 is empty, pageno becomes 3 and the next load-more requests page 4
                        // once more.
                        if(page>1){
                            pageno=page-1;
                        }
                    }
                    type_list.onRefreshComplete();
                }else{
                    //返回数据是空
                    if(pageno==1){
                        list_all.clear();
                        adapter.notifyDataSetChanged();
                        MyToast.showMessage("还没有此类基金");
                    }else{
                        MyToast.showMessage("没有更多的基金");
                        pageno=page-1;
                    }

                    type_list.onRefreshComplete();
                }

            }

            @Override
            public void onError(String msg) {
                // A failed load-more rolls pageno back one page, but only if no newer request has
                // changed pageno; a failed page 1 leaves pageno at 1.
                if(page==pageno && page>1){
                    pageno=page-1;
                }
                type_list.onRefreshComplete();
            }
        });
    }

    @Override
    public void orderNextDo(String str) {
       //默认
        if(str.equals("默认")){
            orderType = "";
        }else if(str.equals("创建以来收益")){
            orderType = "rate";
        }else if(str.equals("跟投金额")){
            orderType = "followMarketValue";
        }else{
            orderType = "followCount";
        }
        // A new sort order always reloads from page 1, so the callback replaces the list.
        pageno =1;
        getFundList(pageno);
    }

    //筛选
    @Override
    public void screenNextDo(String fengshou, String guimo) {
        //风险
        if(fengshou.equals("不限")){
            riskLevel = "";
        }else if(fengshou.equals("激进")){
            riskLevel = "3";
        }else if(fengshou.equals("保守")){
            riskLevel = "1";
        }else{
            riskLevel = "2";
        }

        // Scale label to a range in units of 10,000: under 1 becomes "0-1", 1 to 5 becomes "1-5",
        // "不限" clears it, and anything else becomes the open range "5-".
        if(guimo.equals("不限")){
            creatValueType = "";
        }else if(guimo.equals("1万以下")){
            creatValueType = "0-1";
        }else if(guimo.equals("1-5万")){
            creatValueType = "1-5";
        }else{
            creatValueType = "5-";
        }
        pageno=1;
        getFundList(pageno);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_one_type_combination;
    }
}
