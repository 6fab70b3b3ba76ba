/*
 * Shows a two-level RecyclerView list of fund-type group headers and fund rows, each with its
 * ratio before and after an adjustment. Each item in the shared list picks its own row kind
 * through getViewType. onCreateViewHolder inflates a group or fund layout for that kind, and
 * onBindViewHolder sends the item to the matching holder's setData. The list is kept by reference,
 * so changes made by the caller show up after a notify call.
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

public class AdjustSureChangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and never copied; a null list gives a count of zero instead of an
     * exception.
     */
    private List<CreateCombinationAddFunds> mdata;

    public AdjustSureChangeAdapter(List<CreateCombinationAddFunds> data) {
        mdata = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides the row kind: 1 gives a group header and any other value gives a fund
        // row.
        CreateCombinationAddFunds model = mdata.get(position);
        return model.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a group header, everything else is a fund row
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
        // Binding dispatches on the holder's class rather than the view type, so it stays in step
        // with the branch taken in onCreateViewHolder.
        if (holder instanceof FundsViewHolder) {
            FundsViewHolder fundsViewHolder = (FundsViewHolder) holder;
            fundsViewHolder.setData(mdata.get(position));
        } else {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.setData(mdata.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return mdata != null ? mdata.size() : 0;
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


        public void setData(CreateCombinationAddFunds combination) {
            // getPosition() is used as an index into COLOR_COMBINATION_TEN and must fall inside
            // that array.
            circleView.setPaintColor(Constants.COLOR_COMBINATION_TEN[combination.getPosition()]);
            nameText.setText(combination.getFundName());
            fundIdText.setText(combination.getFundId());
            // Concatenating with "" turns the double into text, for example 12.5 becomes "12.5";
            // there is no fixed number of decimals.
            preText.setText("" + combination.getBeforFofRatio().doubleValue());
            newPreText.setText("" + combination.getFofRatio().doubleValue());
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        View view_color_b;
        TextView typeText;
        TextView typePreText;
        TextView typeNewPreText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            view_color_b = (View) itemView.findViewById(R.id.view_color_b);
            typeText = (TextView) itemView.findViewById(R.id.type);
            typePreText = (TextView) itemView.findViewById(R.id.type_pre);
            typeNewPreText = (TextView) itemView.findViewById(R.id.type_new_pre);
        }


        public void setData(CreateCombinationAddFunds combination) {
            // Appends 型 to the label that Utils derives from the fund type name.
            typeText.setText(Utils.changeFTPtoFTPN(combination.getFundTypeName()) + "型");
            // The fund type name must parse as an integer. At or below 100701, its fourth
            // character picks the colour; "100301" gives index 3. Above that, for example
            // "100801", index 0 is used.
            typeText.setTextColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[Integer.parseInt(combination.getFundTypeName()) <= 100701 ? Integer.parseInt(combination.getFundTypeName().substring(3, 4)) : 0]));
            // Uses the same index as the label colour, so the colour bar and the text always
            // match.
            view_color_b.setBackgroundColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[Integer.parseInt(combination.getFundTypeName()) <= 100701 ? Integer.parseInt(combination.getFundTypeName().substring(3, 4)) : 0]));
            typePreText.setText("" + combination.getBeforFofRatio().doubleValue());
            typeNewPreText.setText("" + combination.getFofRatio().doubleValue());
        }
    }
}
