/*
 * Feeds a list of strings to a RecyclerView, one text per item, and handles the selection
 * callbacks from AutoLocateHorizontalView. onViewSelected enlarges, recolours and scales up the
 * chosen item's text. When changeSize is false it restores the smaller style instead. getItemView
 * returns the view that was inflated most recently.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.customview.AutoLocateHorizontalView;

import java.util.List;

public class ZhiTouAdapter extends RecyclerView.Adapter<ZhiTouAdapter.ZhiTouViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {
    private Context context;
    /**
     * onCreateViewHolder overwrites this each time, so it holds only the latest inflated item
     * view, and it is null before the first.
     */
    private View view;
    private LinearLayout.LayoutParams params;
    private List<String> datas;

    public ZhiTouAdapter(Context context, List<String> datas) {
        super();
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ZhiTouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_item_zitou, parent, false);
        ZhiTouViewHolder viewHolder = new ZhiTouViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ZhiTouViewHolder holder, int position) {
        holder.tvAge.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ZhiTouViewHolder extends RecyclerView.ViewHolder {
        TextView tvAge;
        LinearLayout linearLayout;

        ZhiTouViewHolder(View itemView) {
            super(itemView);
            tvAge = (TextView) itemView.findViewById(R.id.tv_zitou);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.image);
        }

    }

    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void onViewSelected(boolean changeSize, int position, RecyclerView.ViewHolder holder, int size) {
        // Selected items get 20sp red text with the scale-up animation. Deselected items get 14sp
        // text in the text2 colour with the scale-down animation.
        if (changeSize) {
            ((ZhiTouViewHolder) holder).tvAge.setTextSize(20);
            ((ZhiTouViewHolder) holder).tvAge.setTextColor(context.getResources().getColor(R.color.red));
            ((ZhiTouViewHolder) holder).tvAge.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale_big));
        } else {
            ((ZhiTouViewHolder) holder).tvAge.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale_small));
            ((ZhiTouViewHolder) holder).tvAge.setTextSize(14);
            ((ZhiTouViewHolder) holder).tvAge.setTextColor(context.getResources().getColor(R.color.text2));
        }
    }
}
