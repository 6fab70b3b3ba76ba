/*
 * Shows a full-screen popup that lists hot-search fund entries through a SearchAdapter built from
 * the list passed in. Tapping any row closes the popup. The popup is focusable and has a non-null
 * background, so it also closes on the back key or an outside touch.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.SearchAdapter;
import com.example.zhangliangbao.bean.Search;
import com.util.PreferenceManager;

import java.util.List;

/**
 * 基金热搜
 *
 */
public class HotSearchPopwinddow extends PopupWindow {

    private Activity mActivity;
    private ListView mlist;
    /**
     * This list backs the adapter; it is handed over as given and used to render each row with
     * item_search_hot.
     */
    private List<Search> datas;

    public HotSearchPopwinddow(Activity context, List<Search> datas) {
        super(context);
        this.mActivity = context;
        this.datas = datas;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no root and not attached, because setContentView below
        // places it in the popup window.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_hotsearch, null, false);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        SearchAdapter searchAdapter = new SearchAdapter(mActivity, datas, R.layout.item_search_hot);
        mlist.setAdapter(searchAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                PreferenceManager.getInstance(mActivity);
                new Intent(mActivity, OnefundDetailActivity.class).putExtra("fundId", "");

                // The popup closes for every tapped row, whatever its position.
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

}
