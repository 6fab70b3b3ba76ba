/*
 * Feeds a ListView with combination summaries, alternating two row layouts by position parity.
 * Each row shows the combination's name, owner nickname, risk level, creation date, follow limit,
 * follower count, daily and cumulative rates, follow market value and organization. Rates are
 * colored red or green by whether their text contains a minus sign. getView inflates a layout and
 * caches its views in a holder stored as the view's tag, or reuses a recycled view of the same
 * type; then it binds through the holder for that type. The header image's look depends only on
 * the type string given to the constructor, not on the item.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.Combination;
import com.example.zhangliangbao.global.Constants;

import java.util.List;

/**
 * 描述:组合类型列表适配器
 *
 */
public class CombinationTypeListAdapter extends BaseAdapter {
    /**
     * Type string compared with Constants.COMBINATION_TYPE entries to choose every row's header
     * look. A null here fails in setImageBack.
     */
    private Context mContext;
    private List<Combination> mList;
    private String mtype;
    /**
     * Holders for the current call. Each getView reassigns the one for its type before use, so
     * neither keeps meaning between calls.
     */
    private ViewHolder holder1;
    private ViewHolder holder2;

    public CombinationTypeListAdapter(Context mContext, String type, List<Combination> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mtype = type;
    }

    //在这个方法里面返回每个项目类型对应的标识int型值
    @Override
    public int getItemViewType(int position) {
        // Even positions use layout type 0 and odd positions type 1, e.g. position 5 gives 1. The
        // values must stay within 0 to getViewTypeCount()-1.
        if (position % 2 == 0) {
            return 0;

        } else {

            return 1;

        }

    }

    //返回项目的布局类型的总数
    @Override
    public int getViewTypeCount() {

        // Must equal the number of distinct values getItemViewType can return. The ListView keeps
        // a separate recycle pool per type.
        return 2;
    }

    @Override
    public int getCount() {
        // Both arms return the list size, so an empty list yields 0 rows. A null list fails here.
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);


        // Because the view type is reported, a recycled convertView always comes from the same
        // type's layout. The tag cast below therefore gets a holder built from the matching
        // layout.
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Both layouts must contain every id looked up here. A missing one leaves a
                    // null field that throws on setText during binding.
                    holder1 = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_combination_type_one, parent, false);
                    holder1.title_color = (ImageView) convertView.findViewById(R.id.title_color);
                    holder1.name = (TextView) convertView.findViewById(R.id.name);
                    holder1.types = (TextView) convertView.findViewById(R.id.types);
                    holder1.name_two = (TextView) convertView.findViewById(R.id.name_two);
                    holder1.organization = (TextView) convertView.findViewById(R.id.organization);
                    holder1.time = (TextView) convertView.findViewById(R.id.time);
                    holder1.with_all_money = (TextView) convertView.findViewById(R.id.with_all_money);
                    holder1.with_number = (TextView) convertView.findViewById(R.id.with_number);
                    holder1.day_up = (TextView) convertView.findViewById(R.id.day_up);
                    holder1.day_up_right = (TextView) convertView.findViewById(R.id.day_up_right);
                    holder1.create_up = (TextView) convertView.findViewById(R.id.create_up);
                    holder1.create_up_right = (TextView) convertView.findViewById(R.id.create_up_right);
                    holder1.low_money = (TextView) convertView.findViewById(R.id.low_money);

                    // Tagging the row with its holder lets a later reuse skip the findViewById
                    // lookups.
                    convertView.setTag(holder1);
                    break;
                case 1:
                    holder2 = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_combination_type_two, parent,
                            false);
                    holder2.title_color = (ImageView) convertView.findViewById(R.id.title_color);
                    holder2.name = (TextView) convertView.findViewById(R.id.name);
                    holder2.types = (TextView) convertView.findViewById(R.id.types);
                    holder2.name_two = (TextView) convertView.findViewById(R.id.name_two);
                    holder2.organization = (TextView) convertView.findViewById(R.id.organization);
                    holder2.time = (TextView) convertView.findViewById(R.id.time);
                    holder2.with_all_money = (TextView) convertView.findViewById(R.id.with_all_money);
                    holder2.with_number = (TextView) convertView.findViewById(R.id.with_number);
                    holder2.day_up = (TextView) convertView.findViewById(R.id.day_up);
                    holder2.day_up_right = (TextView) convertView.findViewById(R.id.day_up_right);
                    holder2.create_up = (TextView) convertView.findViewById(R.id.create_up);
                    holder2.create_up_right = (TextView) convertView.findViewById(R.id.create_up_right);
                    holder2.low_money = (TextView) convertView.findViewById(R.id.low_money);

                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holder1 = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                setImageBack(holder1.title_color);
                holder1.name.setText(mList.get(position).getFofName());

                holder1.name_two.setText(mList.get(position).getInvestorNickname());
                // riskLevel is used directly as an index into Constants.RISK, so it must be within
                // that array's bounds.
                holder1.types.setText(Constants.RISK[mList.get(position).getRiskLevel()]);
                holder1.time.setText("创建于  " + mList.get(position).getCreateDate());
                holder1.low_money.setText(mList.get(position).getFollowAmtLimit());//金额
                holder1.with_number.setText(mList.get(position).getFollowCount() + "人");//people_count 人数
                holder1.day_up.setText(mList.get(position).getDayrate());
                // A "-" anywhere in the text selects green for the value and its suffix label;
                // otherwise red. For example "-0.52" is green and "1.20" is red. The rate must be
                // non-null.
                if (!mList.get(position).getDayrate().contains("-")) {
                    holder1.day_up.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    holder1.day_up_right.setTextColor(mContext.getResources().getColor(R.color.red_text));
                } else {
                    holder1.day_up.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    holder1.day_up_right.setTextColor(mContext.getResources().getColor(R.color.green_text));
                }
                // The cumulative rate uses the same minus-sign test. Its text is set in both arms,
                // and only the colors differ.
                if (!mList.get(position).getSumrate().contains("-")) {
                    holder1.create_up.setText(mList.get(position).getSumrate());
                    holder1.create_up.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    holder1.create_up_right.setTextColor(mContext.getResources().getColor(R.color.red_text));
                } else {
                    holder1.create_up.setText(mList.get(position).getSumrate());
                    holder1.create_up.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    holder1.create_up_right.setTextColor(mContext.getResources().getColor(R.color.green_text));
                }
                holder1.with_all_money.setText(mList.get(position).getFollowMarketValue() + "元");// follow_amt_sum 跟投总金额
                holder1.organization.setText(mList.get(position).getBelong());//belong 组合所属机构
                break;

            // The odd-position branch repeats the even one field for field on holder2. A change to
            // one branch needs the same change in the other.
            case 1:
                setImageBack(holder2.title_color);
                holder2.name.setText(mList.get(position).getFofName());
                holder2.name_two.setText(mList.get(position).getInvestorNickname());
                holder2.types.setText(Constants.RISK[mList.get(position).getRiskLevel()]);
                holder2.time.setText("创建于  " + mList.get(position).getCreateDate());
                holder2.low_money.setText(mList.get(position).getFollowAmtLimit());
                holder2.with_number.setText(mList.get(position).getFollowCount() + "人");
                holder2.day_up.setText(mList.get(position).getDayrate());
                if (!mList.get(position).getDayrate().contains("-")) {
                    holder2.day_up.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    holder2.day_up_right.setTextColor(mContext.getResources().getColor(R.color.red_text));
                } else {
                    holder2.day_up.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    holder2.day_up_right.setTextColor(mContext.getResources().getColor(R.color.green_text));
                }
                if (!mList.get(position).getSumrate().contains("-")) {
                    holder2.create_up.setText(mList.get(position).getSumrate());
                    holder2.create_up.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    holder2.create_up_right.setTextColor(mContext.getResources().getColor(R.color.red_text));
                } else {
                    holder2.create_up.setText(mList.get(position).getSumrate());
                    holder2.create_up.setTextColor(mContext.getResources().getColor(R.color.green_text));
                    holder2.create_up_right.setTextColor(mContext.getResources().getColor(R.color.green_text));
                }
                holder2.with_all_money.setText(mList.get(position).getFollowMarketValue() + "元");
                holder2.organization.setText(mList.get(position).getBelong());
                break;
        }

        return convertView;
    }

    /**
     * Index 3 is checked first and gets a drawable; indexes 2 and 1 get solid colors. Any other
     * type, including index 0 or an unknown string, falls to the last color.
     */
    private void setImageBack(ImageView title_color) {
        if (mtype.equals(Constants.COMBINATION_TYPE[3])) {
            title_color.setBackgroundResource(R.drawable.title_1);

        } else if (mtype.equals(Constants.COMBINATION_TYPE[2])) {
            title_color.setBackgroundColor(Color.parseColor("#F4DA57"));

        } else if (mtype.equals(Constants.COMBINATION_TYPE[1])) {
            title_color.setBackgroundColor(Color.parseColor("#7FD8D1"));

        } else {
            title_color.setBackgroundColor(Color.parseColor("#F6A5C6"));

        }
    }

    /**
     * Cache of one inflated row's views. One instance is created per inflated row and stored as
     * that row's tag.
     */
    private class ViewHolder {
        TextView create_up_right;
        TextView create_up;
        TextView low_money;
        TextView with_number;
        TextView with_all_money;
        TextView time;
        TextView organization;
        TextView day_up_right;
        TextView day_up;
        TextView name_two;
        TextView types;
        TextView name;
        ImageView title_color;

    }


}
