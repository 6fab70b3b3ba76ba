/*
 * Drives a swipe-menu RecyclerView from one flat list that mixes group header rows and fund rows,
 * each bean carrying its own view type. A fund row edits its fund's ratio in an EditText. Each
 * change writes the ratio back into the bean, has FofUtils find the owning group and recompute its
 * total, stores that total in the group bean and refreshes the header row. Leaving the field with
 * a ratio whose integer part is below 4 resets it to zero. Header rows colour two bars from
 * Constants.COLOR_COMBINATION_GROUP using the numeric type code.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.FofUtils;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.math.BigDecimal;
import java.util.List;

public class CreateAddFundsAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_MENU_SINGLE = 2;

    public static final int VIEW_TYPE_MENU_NONE = 1;


    private List<CreateCombinationAddFunds> mViewTypeBeanList;
    private Context mContext;

    public CreateAddFundsAdapter(List<CreateCombinationAddFunds> mViewTypeBeanList, Context mContext) {
        this.mViewTypeBeanList = mViewTypeBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Only VIEW_TYPE_MENU_NONE gives a group row; any other value, not just
        // VIEW_TYPE_MENU_SINGLE, is inflated and bound as a fund row.
        return mViewTypeBeanList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mViewTypeBeanList == null ? 0 : mViewTypeBeanList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MENU_NONE) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_add_group, parent, false);
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_add_funds, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        if (viewType == VIEW_TYPE_MENU_NONE) {
            return new GroupViewHolder(realContentView);
        }
        return new FundsViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the binder, and it matches what onCompatCreateViewHolder built
        // for that view type.
        if (holder instanceof FundsViewHolder) {
            ((FundsViewHolder) holder).setData(mViewTypeBeanList.get(position), position);
        } else {
            ((GroupViewHolder) holder).setData(mViewTypeBeanList.get(position));
        }
    }

    /**
     * 基金条目的缓存器
     */
    class FundsViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView fundIdText;
        EditText preEdit;
        /**
         * Watcher from the last bind, kept so the next bind on this recycled holder can detach it;
         * otherwise old watchers would keep writing into beans this row no longer shows.
         */
        TextWatcher ratioWatcher;

        public FundsViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            fundIdText = (TextView) itemView.findViewById(R.id.fund_id);
            preEdit = (EditText) itemView.findViewById(R.id.pre);
        }

        public void setData(final CreateCombinationAddFunds viewTypeBean,final int position) {
            //名字
            nameText.setText(viewTypeBean.getFundName());
            //基金代码
            fundIdText.setText(viewTypeBean.getFundId());
            //比例
            if (ratioWatcher != null) {
                // Detached before setText so that loading the new value does not run the old
                // watcher and overwrite another bean's ratio.
                preEdit.removeTextChangedListener(ratioWatcher);
            }
            // intValue truncates, so a stored ratio of 0.5 counts as zero and shows the empty
            // field with the hint, while 12.5 shows as "12.5".
            if (viewTypeBean.getFofRatio().intValue() != 0) {
                preEdit.setText(viewTypeBean.getFofRatio().doubleValue() + "");
            } else {
                preEdit.setText("");
                preEdit.setHint("填入比例");
            }
            // Each bind replaces the watcher and focus listener on the recycled EditText. The
            // tag names the bean the field currently shows.
            preEdit.setTag(viewTypeBean);
            ratioWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    preEdit.setTag(viewTypeBean);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Only a watcher whose bean matches the current tag may write.
                    if (viewTypeBean != preEdit.getTag()) {
                        return;
                    }

                    // Runs before the value is read, so the ratio stored next comes from the
                    // field's text after this call, not from s; an empty field is stored as 0.0.
                    Utils.keepEdittextTwoD(s, preEdit);

                    //设置基金比例
                    mViewTypeBeanList.get(mViewTypeBeanList.indexOf(viewTypeBean)).setFofRatio(new BigDecimal(TextUtils.isEmpty(preEdit.
                            getText().toString())?"0.0":preEdit.getText().toString()));

                    //设置组的比例
                    int groupPosition = FofUtils.getGroupPosition(mViewTypeBeanList.indexOf(viewTypeBean), mViewTypeBeanList);
                    // FofUtils.setGroupFofratio computes the group total from the list after this
                    // fund's new ratio has been stored, so these two steps must stay in this
                    // order.
                    mViewTypeBeanList.get(groupPosition).setFofRatio(FofUtils.setGroupFofratio(groupPosition, mViewTypeBeanList));
                    specialUpdate(groupPosition);
                }
            };
            preEdit.addTextChangedListener(ratioWatcher);
            preEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {//失去焦点
                        if (viewTypeBean != preEdit.getTag()) {
                            return;
                        }
                        // A bean already removed from the list has index -1, and get(-1) would
                        // throw.
                        if (mViewTypeBeanList.indexOf(viewTypeBean)==-1){
                            return;
                        }
                        // intValue truncates: 3.99 becomes 3 and is reset, while 4.0 passes.
                        // Clearing the field fires the still-attached watcher, which stores 0.0
                        // again and recomputes the group total.
                        if (mViewTypeBeanList.get(mViewTypeBeanList.indexOf(viewTypeBean)).getFofRatio().intValue() < 4) {
                            //每只基金起载比例不能小于4
                            mViewTypeBeanList.get(mViewTypeBeanList.indexOf(viewTypeBean)).setFofRatio(new BigDecimal(0));
                            preEdit.setText("");
                            MyToast.showMessage("单只基金最低不能少于4%");
                        }
                    }
                }
            });
        }
    }

    /**
     * Defers notifyItemChanged to a later message on the current thread's looper, so the header
     * refresh runs after the text-change callback has returned instead of inside it.
     */
    private void specialUpdate(final int position) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        View view_color,view_color_b;
        TextView typeText;
        TextView typePreText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            view_color = itemView.findViewById(R.id.view_color);
            view_color_b = itemView.findViewById(R.id.view_color_b);
            typeText = (TextView) itemView.findViewById(R.id.type);
            typePreText = (TextView) itemView.findViewById(R.id.type_pre);
        }

        public void setData(final CreateCombinationAddFunds viewTypeBean) {
            //类型编号的第4位作为颜色下标，编号大于100701时主色取第一个颜色，否则辅色取第一个颜色
            int color_group_position;
            int color_group_position_assist;


            // The type name must parse as an integer or parseInt throws. Both branches give the
            // main and assist bars the same index: 100801 gives 0 for both, and 100301 gives the
            // digit "3" for both. That digit must be a valid index into COLOR_COMBINATION_GROUP.
            if (Integer.parseInt(viewTypeBean.getFundTypeName()) > 100701) {
                color_group_position = 0;
            } else {
                color_group_position = Integer.parseInt(viewTypeBean.getFundTypeName().substring(3, 4));
            }


            if (Integer.parseInt(viewTypeBean.getFundTypeName()) <= 100701) {
                color_group_position_assist = Integer.parseInt(viewTypeBean.getFundTypeName().substring(3, 4));
            } else {
                color_group_position_assist = 0;
            }

            view_color.setBackgroundColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[color_group_position]));
            view_color_b.setBackgroundColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[color_group_position_assist]));


            //名字
            typeText.setText(Utils.changeFTPtoFTPN(viewTypeBean.getFundTypeName()));
            //比例
            typePreText.setText(viewTypeBean.getFofRatio().doubleValue() + "");
        }
    }
}
