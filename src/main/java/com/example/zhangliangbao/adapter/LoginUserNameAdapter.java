/*
 * Lists saved login names, each shown masked through a Utils helper, with a delete control per
 * row. Deleting removes the entry from the list passed to the constructor, redraws the list and
 * reports the remaining count to an optional callback.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class LoginUserNameAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> datas;
    private Context context;
    private CallBackInterface callBackInterface;
    /**
     * The callback is optional; without one, deletions still happen but nobody is told the new
     * count.
     */
    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    /**
     * datas is kept by reference, so removals made here also change the caller's list.
     */
    public LoginUserNameAdapter(Context context, List<String> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView item_identity;
        public LinearLayout item_delete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.login_name_list_item, null);
            holder.item_identity = (TextView) convertView.findViewById(R.id.item_identity);
            holder.item_delete = (LinearLayout) convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Names longer than 11 characters use setHideStringone: a 12-character name takes that
        // path, and an 11-character one uses setHideString.
        if(datas.get(position).length()>11){
            holder.item_identity.setText(Utils.setHideStringone(datas.get(position)));
        }else{
            holder.item_identity.setText(Utils.setHideString(datas.get(position)));
        }

        // The listener is replaced on every bind, so a recycled row deletes the position it
        // currently shows. notifyDataSetChanged rebinds the rows, which refreshes each captured
        // position after a removal.
        holder.item_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datas.remove(position);
                notifyDataSetChanged();
                // Reports the size after removal: with 3 saved names, deleting one reports 2.
                if (callBackInterface != null) {
                    if (datas!= null){
                        callBackInterface.oncallback(datas.size());
                    }else{
                        callBackInterface.oncallback(0);
                    }

                }

            }
        });
        return convertView;
    }

    /**
     * Implemented by the owner of the list to react to how many names remain after a delete.
     */
    public interface CallBackInterface {

        public void oncallback(int count);

    }

}
