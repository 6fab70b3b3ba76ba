/*
 * Shows a fund combination as a RecyclerView of group headers and fund rows, read from one list
 * whose items choose their own layout through getViewType. View type 1 inflates the group layout
 * and holder, and any other value inflates the fund layout. onBindViewHolder then routes by holder
 * class to the matching setData.
 */
package com.example.zhangliangbao.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Utils;
import com.util.view.CircleView;

import java.util.List;

public class CreateShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CreateCombinationAddFunds> mdata;

    public CreateShowAdapter(List<CreateCombinationAddFunds> data) {
        mdata = data;
    }

    @Override
    public int getItemViewType(int position) {
        return mdata.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Only 1 means a group; any other view type, unexpected values included, gets a fund row.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_show_group, parent, false);
            holder = new GroupViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_show_funds, parent, false);
            holder = new FundsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).setData(mdata.get(position));
        } else {
            ((FundsViewHolder) holder).setData(mdata.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mdata != null ? mdata.size() : 0;
    }

    /**
     * Header row for one fund type: a colored bar, the type label and the group's ratio.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        View view_color_b;
        TextView typeText;
        TextView typePreText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            view_color_b = itemView.findViewById(R.id.view_color_b);
            typeText = (TextView) itemView.findViewById(R.id.type);
            typePreText = (TextView) itemView.findViewById(R.id.type_pre);
        }

        public void setData(CreateCombinationAddFunds data) {
            CreateCombinationAddFunds createCombinationAddFunds = (CreateCombinationAddFunds) data;
            // The fund type name must be a numeric string of at least four characters. Codes above
            // 100701 use color 0; otherwise the fourth character is the index, e.g. "100501" gives
            // 5 and "100701" gives 7.
            typeText.setTextColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[(Integer.parseInt((createCombinationAddFunds.getFundTypeName())) > 100701 ? 0 : Integer
                    .parseInt(createCombinationAddFunds.getFundTypeName().substring(3, 4)))]));
            // Same index as the text color with the comparison written the other way round, so the
            // bar and the label always get the same color.
            view_color_b.setBackgroundColor((Color.parseColor(Constants.COLOR_COMBINATION_GROUP[(Integer.parseInt((createCombinationAddFunds.getFundTypeName())) <= 100701 ? Integer
                    .parseInt(createCombinationAddFunds.getFundTypeName().substring(3, 4)) : 0)])));
            // The label is the readable type name from Utils.changeFTPtoFTPN plus a suffix, and
            // the ratio is printed as a raw double.
            typeText.setText(Utils.changeFTPtoFTPN(createCombinationAddFunds.getFundTypeName()) + "型");
            typePreText.setText(createCombinationAddFunds.getFofRatio().doubleValue() + "");
        }
    }

    /**
     * Row for one fund: a colored dot, name, code and ratio.
     */
    class FundsViewHolder extends RecyclerView.ViewHolder {
        CircleView circleView;
        TextView nameText;
        TextView fundIdText;
        TextView preText;

        public FundsViewHolder(View itemView) {
            super(itemView);
            circleView = (CircleView) itemView.findViewById(R.id.circle_view);
            nameText = (TextView) itemView.findViewById(R.id.name);
            fundIdText = (TextView) itemView.findViewById(R.id.fund_id);
            preText = (TextView) itemView.findViewById(R.id.pre);
        }

        public void setData(CreateCombinationAddFunds data) {
            CreateCombinationAddFunds createCombinationAddFunds = (CreateCombinationAddFunds) data;
            // Colors cycle through ten entries by the item's own position field, not the adapter
            // position; for example, position 13 takes color 3.
            circleView.setPaintColor(Constants.COLOR_COMBINATION_TEN[createCombinationAddFunds.getPosition() % 10]);
            nameText.setText(createCombinationAddFunds.getFundName());
            fundIdText.setText(createCombinationAddFunds.getFundId());
            preText.setText(createCombinationAddFunds.getFofRatio().doubleValue() + "");
        }
    }
}
