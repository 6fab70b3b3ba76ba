/*
 * Shows a full-screen popup with four fixed sort options. Tapping an option marks it in the
 * adapter, passes its label to CallBack.orderNextDo and closes the popup. Every call to dismiss()
 * also plays the screen_back animation on the LinearLayout given to the constructor. The shown
 * code never calls screenNextDo.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.OrderAdapter;

import java.util.Arrays;

public class OrderPopuwind extends PopupWindow {

    private Activity mActivity;
    private LinearLayout right_image_two;
    private CallBack mCallBack;

    public interface CallBack {
        void orderNextDo(String order);

        void screenNextDo(String name, String code);
    }

    public OrderPopuwind(Activity context, LinearLayout rght, CallBack mCallBack) {
        super(context);
        this.mActivity = context;
        this.right_image_two = rght;
        this.mCallBack = mCallBack;
        initView(context);
    }


    private void initView(Context context) {
        // The labels are sent to orderNextDo exactly as written, so the receiver must match on
        // these strings. The list position indexes this array directly, because the adapter is
        // built from the same array in the same order.
        final String[] strs = {"默认","创建以来收益","跟投金额","跟投人数"};
        View view = LayoutInflater.from(context).inflate(R.layout.popuwind_order, null, false);
        ListView mListView = (ListView) view.findViewById(R.id.order_list);
        final OrderAdapter adapter = new OrderAdapter(mActivity,Arrays.asList(strs));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked checked before the callback runs, which matters if the same
                // adapter is shown again.
                adapter.setCheckItem(position);
                // mCallBack is used without a null check, so the constructor needs a non-null
                // callback.
                mCallBack.orderNextDo(strs[position]);
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.screen_back);
        right_image_two.startAnimation(anim);
    }
}
