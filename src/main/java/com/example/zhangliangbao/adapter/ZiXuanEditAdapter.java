/*
 * Backs an edit screen for saved items. Each row shows a name, a selection icon and a pin button,
 * and each bean's isSelected flag holds its selection. Tapping a row flips the flag, redraws, and
 * calls jiSuan, which rebuilds the lists of selected ids and beans and reports the count to the
 * host EditCollectActivity. zhiDing and delete send network requests and change the list only
 * after the reply's error code reports success. delete works from the lists that jiSuan built
 * last.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.account.EditCollectActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.ZiXuanEditBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZiXuanEditAdapter extends BaseAdapter {

    private List<ZiXuanEditBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Activity activity;

    public ZiXuanEditAdapter(Activity activity) {
        // jiSuan and delete cast activity to EditCollectActivity, so the adapter must be created
        // with that activity.
        this.mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    public void setList(List<ZiXuanEditBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_zixuan_edit, null);
            holder.iv_selected = ((ImageView) view.findViewById(R.id.iv_selected));
            holder.tv_name = ((TextView) view.findViewById(R.id.tv_name));
            holder.iv_zhiding = ((ImageView) view.findViewById(R.id.iv_zhiding));
            holder.rl_parent = ((RelativeLayout) view.findViewById(R.id.rl_parent));

            view.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
            view = convertView;
        }
        final ZiXuanEditBean bean = list.get(position);

        holder.tv_name.setText(bean.name);
        if (bean.isSelected) {
            holder.iv_selected.setImageResource(R.mipmap.zixuan_selected);
        } else {
            holder.iv_selected.setImageResource(R.mipmap.zixuan_selected_no);
        }
        // A new listener is set on every bind, so a recycled row always acts on the bean at its
        // current position, which is captured as the final bean.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isSelected = !bean.isSelected;
                notifyDataSetChanged();
                jiSuan();
            }
        });
        holder.iv_zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiDing(bean, bean.fundId);
            }
        });

        return view;
    }

    /**
     * true是全选 false是全不选
     *
     * @param b
     */
    public void allSelected(boolean b) {
        // Sets every flag, then redraws and recounts, so with an empty list the host is told 0.
        if (b) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = true;
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
        jiSuan();
    }

    /**
     * jiSuan fills both lists with the selected beans and their fundIds, in list order. delete
     * sends fundids and, on success, removes these beans.
     */
    ArrayList<ZiXuanEditBean> tempZiXuanEditBeanS = new ArrayList<>();
    ArrayList<String> fundids = new ArrayList<>();

    /**
     * Example: three rows with the second and third selected give fundids holding those two ids
     * and a call to setNum(2). With none selected, it calls setNum(0).
     */
    public void jiSuan() {
        fundids.clear();
        tempZiXuanEditBeanS.clear();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected) {
                fundids.add(list.get(i).fundId);
                tempZiXuanEditBeanS.add(list.get(i));
            }
        }
        int num = tempZiXuanEditBeanS.size();
        ((EditCollectActivity) activity).setNum(num);
    }


    /**
     * 置顶
     *
     * @param bean
     * @param topId
     */
    public void zhiDing(final ZiXuanEditBean bean, String topId) {

        // topId is added to the query after the user parameters from Urls.getUser.
        String url = "https://m.fundapp.example:8443/appservice/concern/doTop?" + Urls.getUser() + "&topId=" + topId;

        HashMap<String, String> map = new HashMap<>();
        //请求网络
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity, url, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean parsent, String data) {
                JsonResultHelper Helper = new JsonResultHelper(data);
                boolean isSuccess = Helper.getERRCODE();
                // On success the pinned bean moves to index 0; remove drops the first equal
                // element before it is re-added. On failure, or in onError, the order stays
                // unchanged.
                if (isSuccess) {
                    list.remove(bean);
                    list.add(0, bean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    public void delete(boolean isJiJin) {
        // fundids is empty when nothing was selected at the last jiSuan, so no request is sent and
        // a toast is shown.
        if (fundids.size() == 0) {
            MyToast.showMessage("请选中你要删除的收藏");
            return;
        }

        JSONObject outData = new JSONObject();
        // isJiJin decides which key receives the selected ids, and the other key gets an empty
        // array. For example, ids [a, b] with isJiJin true give fofIds [] and fundIds [a, b].
        if (isJiJin) {
            outData.put("fofIds", new String[0]);
            outData.put("fundIds", fundids.toArray(new String[fundids.size()]));
        } else {
            outData.put("fofIds", fundids.toArray(new String[fundids.size()]));
            outData.put("fundIds", new String[0]);
        }

        String url = "https://m.fundapp.example:8443/appservice/concern/cancelConcern?" + Urls.getUser();
        //请求网络
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, activity, url, Urls.getPostInfo(outData.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean parsent, String data) {
                JsonResultHelper Helper = new JsonResultHelper(data);
                boolean isSuccess = Helper.getERRCODE();
                if (isSuccess) {
                    // removeAll drops every element equal to a selected bean. Both selection lists
                    // are then cleared and the host count is reset to 0, so the screen and the
                    // state agree.
                    list.removeAll(tempZiXuanEditBeanS);
                    tempZiXuanEditBeanS.clear();
                    fundids.clear();
                    notifyDataSetChanged();
                    ((EditCollectActivity) activity).setNum(0);
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    private class ViewHolder {
        ImageView iv_selected;
        TextView tv_name;
        ImageView iv_zhiding;
        RelativeLayout rl_parent;
    }
}
