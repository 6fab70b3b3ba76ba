/*
 * Binds each row of followed combinations: a marker image shown only for self-built combinations,
 * the combination name, the run cycle in days, and the day rate, whose display is handed to
 * Utils.setHistoryText.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FocusCombination;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

/**
 * 我关注的组合
 */
public class FocusComBinationAdapter extends CommonAdapter<FocusCombination> {

    public FocusComBinationAdapter(Context context, List<FocusCombination>
            datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, FocusCombination focusCombination) {
        ImageView selfBuildImage = (ImageView) holder.getView(R.id.is_create_image);
        TextView nameText = (TextView) holder.getView(R.id.name);
        TextView centerTopText = (TextView) holder.getView(R.id.center_top);
        TextView centerBottomText = (TextView) holder.getView(R.id.center_bottom);
        TextView dateRateText = (TextView) holder.getView(R.id.date_rate);
        // Visibility is set in both branches because the holder's views are reused across rows.
        if (focusCombination.isWhetherSelfBuild()) {
            selfBuildImage.setVisibility(View.VISIBLE);
        } else {
            selfBuildImage.setVisibility(View.GONE);
        }
        // A run cycle of 30 is shown as "30天".
        centerTopText.setText(focusCombination.getRunCycle() + "天");
        nameText.setText(focusCombination.getFofName());
        // The rate and its TextView go to Utils.setHistoryText together with mContext; this
        // adapter does no formatting of the rate itself.
        Utils.setHistoryText(focusCombination.getDayrate(), dateRateText, mContext);
    }

}
