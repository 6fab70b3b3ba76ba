/*
 * Lists notices and messages handed in through setList. Each row shows a formatted publish time, a
 * title derived from the item's abbreviated code, and its content with runs of line breaks
 * collapsed. Some rows also show a detail area that opens the item's url in
 * JingXuanJiJinWebViewActivity. Rows are recycled through a ViewHolder, so the title, time and
 * detail visibility are reset on every bind.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.supermarket.zhuti.JingXuanJiJinWebViewActivity;
import com.example.zhangliangbao.bean.MsgBean;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyDate;

import java.util.ArrayList;
import java.util.List;

public class MsgGongGaoAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getCount is 0 until setList supplies data.
     */
    private List<MsgBean.DataBean> list = new ArrayList<>();
    private Activity activity;

    public MsgGongGaoAdapter(Activity activity) {
        mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;

    }

    /**
     * Keeps the caller's list object and redraws at once.
     */
    public void setList(List<MsgBean.DataBean> list) {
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
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_msg_gonggao, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.rl_detail = (RelativeLayout) convertView.findViewById(R.id.rl_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MsgBean.DataBean bean = list.get(position);
        // When publishdate is null the time view is cleared.
        if (bean.publishdate != null) {
            holder.tv_time.setText(MyDate.parseDate2(bean.publishdate));
        } else {
            holder.tv_time.setText("");
        }
        // The raw abbreviated code is the default title. Known codes override it: sygg and zhgg
        // show outline, and four other codes show fixed titles. Only tctz and tcsbtz can show the
        // detail row, and only when url is non-empty. Codes not listed here, or those two with an
        // empty url, hide rl_detail.
        holder.tv_name.setText(bean.abbreviated);
        // Reset before the code checks, because a recycled row may still show a detail area from
        // an earlier notice.
        holder.rl_detail.setVisibility(View.GONE);
        if ("sygg".equals(bean.abbreviated)) {
            holder.tv_name.setText(bean.outline);
            holder.rl_detail.setVisibility(View.GONE);
        } else if ("zhgg".equals(bean.abbreviated)) {
            holder.tv_name.setText(bean.outline);
            holder.rl_detail.setVisibility(View.GONE);
        } else if ("zytz".equals(bean.abbreviated)) {
            holder.tv_name.setText("重要通知");
            holder.rl_detail.setVisibility(View.GONE);
        } else if ("gxrz".equals(bean.abbreviated)) {
            holder.tv_name.setText("更新日志");
            holder.rl_detail.setVisibility(View.GONE);
        } else if ("zhdtsbtz".equals(bean.abbreviated)) {
            holder.tv_name.setText("组合定投失败通知");
            holder.rl_detail.setVisibility(View.GONE);
        } else if ("tctz".equals(bean.abbreviated)) {
            holder.tv_name.setText("调仓通知");
            if (!MStringUtils.isNullOrEmpty(bean.url)) {
                holder.rl_detail.setVisibility(View.VISIBLE);
            }
        } else if ("tcsbtz".equals(bean.abbreviated)) {
            holder.tv_name.setText("调仓失败通知");
            if (!MStringUtils.isNullOrEmpty(bean.url)) {
                holder.rl_detail.setVisibility(View.VISIBLE);
            }
        }


        // Replaced on every bind, so the click refers to this row's bean. The url is checked again
        // on click, and the page opens with the url plus an empty "webview_name" extra.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MStringUtils.isNullOrEmpty(bean.url)) {
                    Intent intent = new Intent(activity, JingXuanJiJinWebViewActivity.class);
                    intent.putExtra("webview_url", bean.url);
                    intent.putExtra("webview_name", "");
                    activity.startActivity(intent);
                }
            }
        });
        // noticecontent must be non-null, since replaceAll is called on it; for example
        // "a\r\n\r\nb" becomes "a\nb".
        String tempStr = bean.noticecontent;
        // Collapse runs of line breaks into a single newline
        tempStr = tempStr.replaceAll("[\\r\\n]+","\n");
        // Logs the full content through MLog every time a row is bound.
        MLog.e("消息--" + "tempStr："+tempStr);
        holder.tv_content.setText(tempStr);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name, tv_content, tv_time;
        RelativeLayout rl_detail;
    }
}
