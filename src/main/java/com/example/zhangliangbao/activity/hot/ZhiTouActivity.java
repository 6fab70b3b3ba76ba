/*
 * Shows the smart-investment portfolio options returned for the signed-in customer. It draws a
 * horizontal carousel of numbered items, a line chart of return against drawdown, and text for the
 * selected option. onResume either closes the screen or calls getAllgetTenAdviser, whose success
 * callback fills advisers, list and datas, feeds the chart and adapter, and scrolls to the
 * recommended item. Carousel selection changes then update the labels, description and chart
 * marker from the same advisers list. last_selectIn carries the current choice to the bottom
 * button, which opens ZhiTouOneActivity with that adviser.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.account.RiskTestActivity;
import com.example.zhangliangbao.adapter.RecycleViewAdapter;
import com.example.zhangliangbao.bean.Adviser;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.PointCoordinate;
import com.example.zhangliangbao.bean.StringBoolean;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.manager.DefaultChildSelectionListener;
import com.util.manager.MyCarouselLayoutManager;
import com.util.manager.MyItemTransformation;
import com.util.view.MyLineChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ZhiTouActivity extends BaseActivity {
    private MyCarouselLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecycleViewAdapter adapter;
    /**
     * One point per adviser in list order, x from getMaxdrd and y from getAnnualized_syl; it is
     * rebuilt on each successful load and passed to the chart.
     */
    private List<PointCoordinate> datas=new ArrayList<>();
    /**
     * Carousel item models, one per adviser, labelled "1", "2" and so on; the boolean marks the
     * selected item and is reset for all items when the centre item changes.
     */
    private List<StringBoolean> list=new ArrayList<>();
    private MyLineChartView myLineChartView;
    /**
     * Assigned in initPageView; nothing in this class clears it.
     */
    public static ZhiTouActivity instance = null;
    private TextView text1,text2,pjnhsy,zdhc,text3,text4,text5;
    /**
     * Adapter position of the chosen adviser, or -1 before any load has selected one; read by the
     * bottom button and the chart.
     */
    private int last_selectIn=-1;
    /**
     * Guards the one-time registration of the carousel listeners, since every onResume reloads the
     * data.
     */
    private boolean selectionListenerAdded=false;
    private List<Adviser> advisers=null;
    private List<Adviser> advisers1=null;
    private String degreename="",degreecode="",risksugges="";
    /**
     * Four fixed descriptions; setJinyi picks index 0 to 3 from the digits in the portfolio name.
     */
    private List<String> jianyi=new ArrayList<>();

    @Override
    protected void initPageView() {
        instance = this;
        text1=(TextView)findViewById(R.id.text1);
        text2=(TextView)findViewById(R.id.text2);
        pjnhsy=(TextView)findViewById(R.id.pjnhsy);
        zdhc=(TextView)findViewById(R.id.zdhc);
        text3=(TextView)findViewById(R.id.text3);
        text4=(TextView)findViewById(R.id.text4);
        text5=(TextView)findViewById(R.id.text5);

        myLineChartView=(MyLineChartView)findViewById(R.id.myLineChartView);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        // 0 = horizontal orientation
        layoutManager = new MyCarouselLayoutManager(0);
        layoutManager.setMaxVisibleItems(10);
        // Scales and shifts each child by its distance from the centre, as computed in
        // CarouselZoomPostLayoutListenerOne.
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListenerOne());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // Brings the nearest item to the centre when a scroll settles.
        recyclerView.addOnScrollListener(new CenterScrollListener());

        jianyi.add("该组合方案是示例基金利用专业的数据分析和量化模型，精心为您提供的智能资产配置方案，该组合方案的风险等级为中低风险。");
        jianyi.add("该组合方案是示例基金利用专业的数据分析和量化模型，精心为您提供的智能资产配置方案，该组合方案的风险等级为中等风险。");
        jianyi.add("该组合方案是示例基金利用专业的数据分析和量化模型，精心为您提供的智能资产配置方案，该组合方案的风险等级为中高风险。");
        jianyi.add("该组合方案是示例基金利用专业的数据分析和量化模型，精心为您提供的智能资产配置方案，该组合方案的风险等级为较高风险。");
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestActivity.class);

            }
        });
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bottom_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ZhiTouActivity.this,ZhiTouOneActivity.class);
                // Does nothing until a load or a carousel change has set a selection.
                if(last_selectIn!=-1) {
                    intent.putExtra("adviser", advisers.get(last_selectIn));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Position of the item flagged as recommended in the last load; used to choose the text5
     * wording.
     */
    private int index=-1;
    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is created here but attached to recyclerView only after data arrives.
        adapter = new RecycleViewAdapter(this);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_zhitou;
    }
    @Override
    protected void onResume() {
        // Closes the screen when no degreecode is stored or it equals "6001"; otherwise the data
        // is reloaded on every resume, including the first.
        if("null".equals(sharedpreferences.readString("degreecode","null")) ||"6001".equals(sharedpreferences.readString("degreecode","6001"))){
            finish();
        }else{
            getAllgetTenAdviser();
        }
        super.onResume();
    }

    /**
     * Requests the adviser list for the stored USERID and, on success, rebuilds all carousel,
     * chart and text state. A missing or empty list leaves the previous carousel as it was, but
     * the customer risk text is still updated.
     */
    public void getAllgetTenAdviser() {
        String USERID = sharedpreferences.readString("USERID", "");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundservice.example:8443/appservice/pub/fof/getTenAdviser?customerId=" + USERID, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean obj, String json) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(json);
                if (jsonResultHelper.getERRCODE()) {
                    // From here on the helper reads the "data" object, which holds risksugges,
                    // list and customer.
                    jsonResultHelper = new JsonResultHelper(jsonResultHelper.getContentByKey("data"));
                    risksugges=jsonResultHelper.getContentByKey("risksugges");
                    if(jsonResultHelper.getContentByKey("list")!=null && !jsonResultHelper.getContentByKey("list").equals("[]")) {
                        if(advisers!=null && advisers.size()>0){
                            advisers.clear();
                        }
                        advisers = JSONArray.parseArray(jsonResultHelper.getContentByKey("list"), Adviser.class);
                        // The server order is reversed, so adapter position i, chart point i and
                        // label i + 1 all refer to advisers.get(i) after the reversal.
                        Collections.reverse(advisers);
                        if(list!=null){
                            if(list.size()>0){
                                // Old labels are dropped before the loop appends fresh ones;
                                // otherwise the list would grow on every resume.
                                list.clear();
                                if(adapter!=null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if(advisers !=null && advisers.size()>0) {
                            datas.clear();
                            for (int i = 0; i < advisers.size(); i++) {
                                // If several advisers are flagged "1", the last one wins, since
                                // each overwrites last_selectIn, index and the labels; if none is,
                                // last_selectIn keeps its previous value.
                                if ("1".equals(advisers.get(i).getIsrecommend())) {
                                    last_selectIn = i;
                                    index=i;
                                    text4.setText(advisers.get(i).getFof_name());
                                    // Rates are parsed as fractions and multiplied by 100, so
                                    // 0.0523 becomes about 5.23 before Utils.keepTwoD formats it
                                    // and the percent sign is appended.
                                    pjnhsy.setText(Utils.keepTwoD(Float.parseFloat("" + advisers.get(i).getAnnualized_syl()) * 100 + "") + "%");
                                    zdhc.setText(Utils.keepTwoD(Float.parseFloat("" + advisers.get(i).getMaxdrd()) * 100 + "") + "%");
                                    list.add(new StringBoolean("" + (i + 1), true, advisers.get(i).getIsrecommend()));
                                    setJinyi(advisers.get(i));
                                } else {
                                    list.add(new StringBoolean("" + (i + 1), false, advisers.get(i).getIsrecommend()));
                                }

                                datas.add(new PointCoordinate(advisers.get(i).getMaxdrd(), advisers.get(i).getAnnualized_syl()));
                            }
                            int size = datas.size();
                            array_x = new Float[size];
                            array_y = new Float[size];
                            for (int i = 0; i < datas.size(); i++) {
                                array_x[i] = Float.parseFloat(datas.get(i).getPoint_x());
                            }
                            for (int i = 0; i < datas.size(); i++) {
                                array_y[i] = Float.parseFloat(datas.get(i).getPoint_y());
                            }
                            // Each axis is sorted on its own, so the first and last elements are
                            // that axis's minimum and maximum rather than the coordinates of one
                            // point; points (0.1, 0.3) and (0.2, 0.05) give x bounds 0.1 to 0.2
                            // and y bounds 0.05 to 0.3.
                            Arrays.sort(array_x);
                            Arrays.sort(array_y);
                        }

                        if (array_x!=null && array_x.length>0 && array_y!=null && array_y.length>0) {
                            // The chart receives the points, the highlighted index, then min x,
                            // min y, max x and max y as bounds.
                            myLineChartView.setData(datas, last_selectIn, array_x[0], array_y[0], array_x[array_x.length - 1], array_y[array_y.length - 1]);
                        }
                        if(!selectionListenerAdded) {
                        selectionListenerAdded=true;
                        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
                            @Override
                            public void onCenterItemClicked(final RecyclerView recyclerView, final MyCarouselLayoutManager carouselLayoutManager, final View v) {
                                // The centre-click handler only records the tapped position in
                                // last_selectIn.
                                int position = recyclerView.getChildAdapterPosition(v);
                                last_selectIn=position;
                                Intent intent =new Intent(ZhiTouActivity.this,ZhiTouOneActivity.class);
                                intent.putExtra("adviser",advisers.get(position));
                            }
                        }, recyclerView, layoutManager);
                        // On each centre change, every label is deselected and then the new one is
                        // selected. The title, description, text5 prompt, chart marker and rates
                        // all follow the adviser at that position; positions beyond advisers are
                        // ignored.
                        layoutManager.addOnItemSelectionListener(new MyCarouselLayoutManager.OnCenterItemSelectionListener() {
                            @Override
                            public void onCenterItemChanged(final int adapterPosition) {
                                for(int i=0;i<list.size();i++){
                                    list.get(i).setSelect(false);
                                }
                                if (adapterPosition < advisers.size()) {
                                    text4.setText(advisers.get(adapterPosition).getFof_name());
                                    setJinyi(advisers.get(adapterPosition));
                                    // The text5 wording distinguishes the recommended portfolio at
                                    // index from the others.
                                    if(index==adapterPosition){
                                        text5.setText("根据您当前的风险评测结果，示例为您精心配置了以下猎豹智投组合方案:");
                                    }else{
                                        text5.setText("您也可以选择下方的组合方案:");
                                    }
                                    list.get(adapterPosition).setSelect(true);
                                    adapter.notifyDataSetChanged();
                                    last_selectIn = adapterPosition;
                                    myLineChartView.setCurrentIndex(last_selectIn);
                                        pjnhsy.setText(Utils.keepTwoD(Float.parseFloat("" + advisers.get(adapterPosition).getAnnualized_syl()) * 100 + "") + "%");
                                        zdhc.setText(Utils.keepTwoD(Float.parseFloat("" + advisers.get(adapterPosition).getMaxdrd()) * 100 + "") + "%");

                                }
                            }
                        });
                        }
                        // The adapter is set again on each load so the carousel picks up the
                        // rebuilt labels; the scroll then centres the recommended or previously
                        // chosen item.
                        adapter.setUrls(list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if(last_selectIn!=-1){
                            layoutManager.scrollToPosition(last_selectIn);
                        }
                    }
                    // customer is read from the data object whether or not list was empty.
                    jsonResultHelper=new JsonResultHelper(jsonResultHelper.getContentByKey("customer"));
                    degreecode=jsonResultHelper.getContentByKey("degreecode");
                    degreename=jsonResultHelper.getContentByKey("degreename");
                    if(!"".equals(degreename)) {
                        // The name is cut to drop its first three characters and its last one, so
                        // it must be at least four characters long. The prefix is 11 characters,
                        // so the coloured span 11 to 14 falls on the first three characters of the
                        // cut name.
                        SpannableStringBuilder builder = new SpannableStringBuilder("您当前的风险测评结果为" + degreename.substring(3,degreename.length()-1) + ":");
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text3));
                        builder.setSpan(span, 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text1.setText(builder);
                    }
                    if(!"".equals(risksugges)) {
                        // The leading spaces indent the first line of the suggestion.
                        text2.setText("        "+risksugges);
                    }
                    dismissLoadingDialog();
                } else {
                    dismissLoadingDialog();
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String error_msg) {
            }
        });
    }

    /**
     * Picks a description from the digits in the portfolio name: a "1" with no "0" gives index 0,
     * any of 2 to 4 gives 1, 5 to 7 gives 2, and 8, 9 or "10" gives 3. For example, "10" fails the
     * first test because it contains "0" and reaches the last branch. A name with none of these
     * digits leaves text3 unchanged. Characters 0 to 4 cover the four-character label before the
     * colon, which is made bold and coloured.
     */
    public void setJinyi(Adviser adviser){
        if(adviser.getFof_name().contains("1") && !adviser.getFof_name().contains("0")){
            SpannableString msp = new SpannableString("组合描述:  "+jianyi.get(0));
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text3.setText(msp);
        }else if(adviser.getFof_name().contains("2") || adviser.getFof_name().contains("3") || adviser.getFof_name().contains("4")){
            SpannableString msp = new SpannableString("组合描述:  "+jianyi.get(1));
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text3.setText(msp);
        }else if(adviser.getFof_name().contains("5") || adviser.getFof_name().contains("6") || adviser.getFof_name().contains("7")){
            SpannableString msp = new SpannableString("组合描述:  "+jianyi.get(2));
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text3.setText(msp);
        }else if(adviser.getFof_name().contains("8") || adviser.getFof_name().contains("9") || adviser.getFof_name().contains("10")){
            SpannableString msp = new SpannableString("组合描述:  "+jianyi.get(3));
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text3.setText(msp);
        }
    }

    /**
     * Sorted x and y values of the last loaded points; only their first and last elements are
     * used, as chart bounds.
     */
    private Float[] array_x, array_y;

    /**
     * Shrinks carousel items by their distance from the centre and shifts them to close the gap
     * left by shrinking.
     */
    public class CarouselZoomPostLayoutListenerOne implements MyCarouselLayoutManager.PostLayoutListener {

        @Override
        public MyItemTransformation transformChild(final View child, final float itemPositionToCenterDiff, final int orientation) {
            // At distance 0 this gives 1.28, at 1 about 0.87 and at 2 about 0.69; it stays above 1
            // while the distance is under about 0.58.
            final float scale = (float) ((1 - StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1) * 2 / Math.PI) * 2) + 0.28f;
            float translateX = 0f;
            float translateY = 0f;

            // 1 = vertical orientation
            if (1 == orientation) translateY = (child.getMeasuredHeight() * (1 - scale) / 2f) * Math.signum(itemPositionToCenterDiff);
            else {
                // The shift is half the width lost to scaling, with the sign of the distance; for
                // example, width 200 at scale 0.87 shifts 13 pixels.
                translateX = (child.getMeasuredWidth() * (1 - scale) / 2f) * Math.signum(itemPositionToCenterDiff);
                translateY = 0f;
            }
            // Items near the centre are capped at full size while the translation above still uses
            // the uncapped scale; at exact centre that translation is zero because signum(0) is 0.
            if(scale>1){
                return new MyItemTransformation(1f, 1f, translateX, translateY);
            }
            return new MyItemTransformation(scale, scale, translateX, translateY);
        }
    }
}
