/*
 * Fills a RecyclerView that confirms a portfolio change, mixing group rows and fund rows from one
 * list of FollowAdjust items. Each item's getViewType picks the row: 1 inflates the group layout
 * and any other value the fund layout, while onBindViewHolder then dispatches on the holder's
 * class rather than on the type. Both row kinds show the ratio before and after the transfer
 * through Utils.getMx100. Group rows colour their name and side bar from the fund type code, and
 * fund rows colour a circle by item position.
 */
package com.example.zhangliangbao.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.FollowAdjust;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Utils;
import com.util.MStringUtils;
import com.util.view.CircleView;

import java.util.List;

/**
 * 投资组合修改确认适配器
 */
public class FollowSureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, so changes the caller makes to the list show after a notify call; a null
     * list reports zero items to the RecyclerView.
     */
    private List<FollowAdjust> mdata;

    public FollowSureAdapter(List<FollowAdjust> data) {
        this.mdata = data;
    }

    @Override
    public int getItemViewType(int position) {
        return mdata.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_sure_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_sure_funds, parent, false);
            return new FundsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FundsViewHolder) {
            ((FundsViewHolder) holder).setData(mdata.get(position));
        } else {
            ((GroupViewHolder) holder).setData(mdata.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mdata != null ? mdata.size() : 0;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        View view_color_b;
        TextView typeText;
        TextView typePreText;
        TextView typeNewPreText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            view_color_b = itemView.findViewById(R.id.view_color_b);
            typeText = (TextView) itemView.findViewById(R.id.type);
            typePreText = (TextView) itemView.findViewById(R.id.type_pre);
            typeNewPreText = (TextView) itemView.findViewById(R.id.type_new_pre);
        }

        public void setData(FollowAdjust combination) {
            Log.e("00000000___>", combination.getFundTp());
        	String fundtp = MStringUtils.subString(combination.getFundTp(), 3, 4);
            // Picks one entry of COLOR_COMBINATION_GROUP for the name text. A fund type code above
            // 100701, such as 100801, uses index 0 whatever the substring holds. Otherwise the
            // index is the number parsed from the piece MStringUtils.subString takes at 3 and 4,
            // with an empty piece read as 0.
            typeText.setTextColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[Integer.parseInt(combination.getFundTp())>100701?0:Integer.parseInt(TextUtils.isEmpty(fundtp)?"0":fundtp)]));
            // The test is written the other way round, but it selects the same index as the line
            // above, so the text and the bar always share one colour.
            view_color_b.setBackgroundColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[Integer.parseInt(combination.getFundTp())<=100701?Integer.parseInt(TextUtils.isEmpty(fundtp)?"0":fundtp):0]));
            typeText.setText(combination.getFundTypeName());
            typePreText.setText(Utils.getMx100(combination.getBeforeTransferRatio()));
            typeNewPreText.setText(Utils.getMx100(combination.getAfterTransferRatio()));
        }
    }

    class FundsViewHolder extends RecyclerView.ViewHolder {

        CircleView circleView;
        TextView nameText;
        TextView fundIdText;
        TextView preText;
        TextView newPreText;

        public FundsViewHolder(View itemView) {
            super(itemView);
            circleView = (CircleView) itemView.findViewById(R.id.circle_view);
            nameText = (TextView) itemView.findViewById(R.id.name);
            fundIdText = (TextView) itemView.findViewById(R.id.fund_id);
            preText = (TextView) itemView.findViewById(R.id.pre);
            newPreText = (TextView) itemView.findViewById(R.id.pre_new);
        }

        public void setData(FollowAdjust combination) {
            // Colours cycle every ten rows: position 13 uses index 3 of COLOR_COMBINATION_TEN, the
            // same colour as position 3.
            circleView.setPaintColor(Constants.COLOR_COMBINATION_TEN[combination.getPosition() % 10]);
            nameText.setText(combination.getFundName());
            fundIdText.setText(combination.getFundId());
            preText.setText(Utils.getMx100(combination.getBeforeTransferRatio()));
            newPreText.setText(Utils.getMx100(combination.getAfterTransferRatio()));
        }
    }
}
