/*
 * Adapts one flat list of beans for a swipe-menu RecyclerView: rows whose view type is 1 are group
 * headers, and every other row is a fund with an editable ratio. Typing into a fund row parses the
 * text into that bean's ratio. It then finds the fund's group through FofUtils.getGroupPosition,
 * recomputes the group's ratio with FofUtils.setGroupFofratio and posts a refresh of only that
 * group row. When the ratio field loses focus with an integer part below 4, the ratio is reset to
 * zero. The list is the caller's own instance, so every edit changes the caller's data directly.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

public class NewAdjustFundsAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds group and fund beans in display order; getGroupPosition works from a fund's index in
     * this list, so the order must keep each fund under its group.
     */
    private List<CreateCombinationAddFunds> mViewTypeBeanList; // Item类型
    private Context mContext;

    /**
     * Stores the given list reference as is; a null list makes getItemCount report 0.
     */
    public NewAdjustFundsAdapter(List<CreateCombinationAddFunds> viewTypeBeanList, Context context) {
        this.mViewTypeBeanList = viewTypeBeanList;
        this.mContext=context;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own viewType picks both the layout and the holder class, with 1 meaning a
        // group row.
        return mViewTypeBeanList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mViewTypeBeanList == null ? 0 : mViewTypeBeanList.size();
    }



    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        //添加两种itemType：1为分组，其余为基金
        if (viewType == 1){
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_add_group, parent, false);
        }else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_add_funds, parent, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // 根据不同的viewType创建ViewHolder
        if (viewType == 1) {
            // Creates a holder to match the layout chosen in onCreateContentView for the same
            // viewType, which is what lets onBindViewHolder tell rows apart with instanceof.
            return new GroupViewHolder(realContentView);
        } else {
            return new FundsViewHolder(realContentView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a FundsViewHolder is treated as a group row, which matches the
        // two classes created in onCompatCreateViewHolder.
        if (holder instanceof FundsViewHolder) {
            Log.e("position", position + "");
            ((FundsViewHolder) holder).setData( mViewTypeBeanList.get(position));
        } else{
            ((GroupViewHolder) holder).setData(mViewTypeBeanList.get(position));
        }
    }


    class FundsViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView fundIdText;
        EditText preEdit;
        /**
         * Keeps the watcher added at the last bind so the next bind of this recycled holder can
         * remove it before calling setText.
         */
        TextWatcher ratioWatcher;

        public FundsViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            fundIdText = (TextView) itemView.findViewById(R.id.fund_id);
            preEdit = (EditText) itemView.findViewById(R.id.pre);
        }

        public void setData(final CreateCombinationAddFunds viewTypeBean) {
            nameText.setText(viewTypeBean.getFundName());
            fundIdText.setText(viewTypeBean.getFundId());
            // Without this removal, the setText calls below would fire the previous bean's watcher
            // and write this row's text into that bean.
            if (ratioWatcher != null) {
                preEdit.removeTextChangedListener(ratioWatcher);
            }
            // The tag records which bean the EditText currently shows; both listeners compare
            // against it and ignore events for a stale bean.
            preEdit.setTag(viewTypeBean);
            // A nonzero ratio shows its double form, so a BigDecimal of 10 appears as "10.0". A
            // zero ratio clears the text and shows the escaped hint instead.
            if (viewTypeBean.getFofRatio().doubleValue()  != 0.0) {
                preEdit.setText(viewTypeBean.getFofRatio().doubleValue()+"");
            }else{
                preEdit.setText("");
                preEdit.setHint("\u586b\u5165\u6bd4\u4f8b");
            }
            // The new watcher is attached only after the text is set, so filling the field during
            // a bind never recomputes group ratios.
            ratioWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher from an earlier bind of this holder is removed on rebind.
                    // It also stops here if the tag points at another bean.
                    if (preEdit.getTag() != viewTypeBean) {
                        return;
                    }

                    Utils.keepEdittextTwoD(s, preEdit);

                    //当前选中fund_bean的占比
                    mViewTypeBeanList.get(mViewTypeBeanList.indexOf(viewTypeBean)).setFofRatio(new BigDecimal(
                            TextUtils.isEmpty(preEdit.getText().toString()) ? "0.0" : preEdit.getText().toString()));
                    //修改后计算所属的group_bean的占比，从最新的fund_bean上获取数据
                    int groupPosition = FofUtils.getGroupPosition(mViewTypeBeanList.indexOf(viewTypeBean), mViewTypeBeanList);
                    // The group total is recomputed from the fund beans just updated, and the
                    // result is written into the group bean before that row is refreshed.
                    mViewTypeBeanList.get(groupPosition).setFofRatio(FofUtils.setGroupFofratio(groupPosition, mViewTypeBeanList));

                    //刷新group
                    specialUpdate(groupPosition);
                }
            };
            preEdit.addTextChangedListener(ratioWatcher);
            // Setting a new listener replaces the one from the previous bind, so no
            // tag-independent cleanup is needed here.
            preEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (viewTypeBean != preEdit.getTag()) {
                            return;
                        }

                        // indexOf returns -1 once the bean is no longer in the list, and the check
                        // is skipped in that case.
                        if (mViewTypeBeanList.indexOf(viewTypeBean) != -1) {
                            // intValue truncates the value, so 3.9 becomes 3 and is reset, while
                            // 4.0 is kept. An empty field (0) is also reset, and setText("") then
                            // fires the watcher, which stores 0.0 and refreshes the group.
                            if (mViewTypeBeanList.get(mViewTypeBeanList.indexOf(viewTypeBean)).getFofRatio().intValue() < 4) {
                                mViewTypeBeanList.get(mViewTypeBeanList.indexOf(viewTypeBean)).setFofRatio(new BigDecimal(0));
                                preEdit.setText("");
                                MyToast.showMessage("\u5355\u53ea\u57fa\u91d1\u6700\u4f4e\u4e0d\u80fd\u5c11\u4e8e4%");
                            }
                        }
                    }
                }
            });
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        View view_color;
        View view_color_b;
        TextView typeText;
        TextView typePreText;
        public GroupViewHolder(View itemView) {
            super(itemView);
            view_color = (View) itemView.findViewById(R.id.view_color);
            view_color_b = (View) itemView.findViewById(R.id.view_color_b);

            typeText = (TextView) itemView.findViewById(R.id.type);
            typePreText = (TextView) itemView.findViewById(R.id.type_pre);
        }

        public void setData(CreateCombinationAddFunds viewTypeBean) {
            // 绑定数据
            view_color.setBackgroundColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[
                    Integer.parseInt(viewTypeBean.getFundTypeName()) > 3 ? 0 : Integer.parseInt(viewTypeBean.getFundTypeName())]));
            view_color_b.setBackgroundColor(Color.parseColor(Constants.COLOR_COMBINATION_GROUP[
                    Integer.parseInt(viewTypeBean.getFundTypeName()) <= 3 ? Integer.parseInt(viewTypeBean.getFundTypeName()) : 0]));
            // The type code is converted with Utils.changeFTPtoFTPN, and the escaped suffix is
            // appended to it.
            typeText.setText(Utils.changeFTPtoFTPN(viewTypeBean.getFundTypeName()) + "\u578b");
            typePreText.setText(viewTypeBean.getFofRatio().doubleValue() + "");
        }
    }

    /**
     * 局部刷新
     * @param position
     */
    private void specialUpdate(final int position) {
        // The refresh is posted rather than run directly, so notifyItemChanged runs after the
        // current text-change callback has returned. The Handler uses the looper of the calling
        // thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);//只刷新指定位置的Item
            }
        });
    }
}
