/*
 * Keeps the home page fund list and a selected index. convert leaves every row's views untouched.
 * setCheckItem records the chosen index and then asks the list to redraw.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;

import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.HomePageFof;

import java.util.List;

/**
 * 首页的fof基金
 */

public class HomePage_Fof_Adapter extends CommonAdapter<HomePageFof> {

    private List<HomePageFof> mDatas;
    /**
     * This field is static, so it is shared by every instance and can be read from other classes
     * without holding an adapter.
     */
    public static int chosePosition;

    public HomePage_Fof_Adapter(Context context, List<HomePageFof> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
    }

    @Override
    public void convert(ViewHolder holder, HomePageFof t) {}

    public void setCheckItem(int position) {
        // The position is stored before notifyDataSetChanged so that the redraw sees the new
        // value.
        chosePosition = position;
        notifyDataSetChanged();
    }
}
