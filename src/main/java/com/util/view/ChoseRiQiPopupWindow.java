/*
 * A full-screen popup showing the given strings on a wheel, used to pick a debit day. The chosen
 * string lives in the field first. It starts from the constructor's riqi, is changed by every
 * wheel selection, and is sent through ChoseCallBack.choseRiQi() when confirm is pressed, after
 * which the popup dismisses. The close icon only dismisses. The wheel is set up in initView(),
 * which the constructor calls, so callers get a ready popup and can reach the wheel through
 * getWheelViewOne().
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.customview.WheelViewOne;

import java.util.Arrays;

public class ChoseRiQiPopupWindow extends PopupWindow{
    private Activity mActivity;
    private TextView title;
    private WheelViewOne wva;
    private ImageView chose_way_clear;
    private TextView tetx_sure;
    private ChoseCallBack callBack;
    private String[] stop_income;
    /**
     * Sent on confirm when the wheel never reported a selection. Starts as riqi or this default,
     * and falls back to the item the wheel shows when it is not among the items.
     */
    private String first = "周一";

    public ChoseRiQiPopupWindow(Activity context, String[] stop_income,String riqi,ChoseCallBack choseCallBack) {
        super();
        this.mActivity = context;
        this.callBack = choseCallBack;
        this.stop_income = stop_income;
        // An empty or one-character riqi keeps the default. A null riqi throws a
        // NullPointerException here.
        if(riqi.length()>1){
            this.first = riqi;
        }
        initView(context);
    }


    public void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.income_point_popupwindow, null, false);
        title = (TextView) view.findViewById(android.support.design.R.id.title);
        title.setText("选择扣款日期");
        wva = (WheelViewOne)view.findViewById(R.id.wheelview);
        chose_way_clear = (ImageView) view.findViewById(R.id.chose_way_clear);
        tetx_sure = (TextView) view.findViewById(R.id.tetx_sure);
        chose_way_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tetx_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.choseRiQi(first);
                dismiss();
            }
        });

        wva.setOffset(2);
        wva.setItems(Arrays.asList(stop_income));
        // The wheel starts on the initial value, so the shown item and the one sent on confirm
        // match.
        int index = Arrays.asList(stop_income).indexOf(first);
        // If first is not among the items, the wheel goes to index 1. For example, with items
        // {"A","B","C"} and riqi "X", the wheel shows "B" and first becomes "B".
        if (index < 0) {
            index = 1;
            // With fewer than two items, first keeps its unmatched value while the wheel is still
            // asked for index 1.
            if (stop_income.length > index) {
                first = stop_income[index];
            }
        }
        wva.setSeletion(index);
        wva.setOnWheelViewListener(new WheelViewOne.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
              // Each report from the wheel overwrites first, so confirm sends the most recently
              // reported item.
              first = item;
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }
    public  WheelViewOne getWheelViewOne(){
        return wva;
    }

    /**
     * Receives the selected wheel string on confirm.
     */
    public interface  ChoseCallBack{
        public void choseRiQi(String weeks);
    }
}
