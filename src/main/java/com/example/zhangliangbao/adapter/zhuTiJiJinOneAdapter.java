/*
 * Lists theme-fund groups, one row per map in the list. Each row shows the map's key as a title
 * and a grid of that key's Theme items, backed by a fresh zhuTiJiJinTwoAdapter. Tapping a grid
 * cell opens ThemeDetailActivity with that Theme as a Parcelable extra. It then logs the theme and
 * records it through MobclickAgentUtils.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.supermarket.zhuti.ThemeDetailActivity;
import com.example.zhangliangbao.bean.Theme;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.util.MLog;
import com.util.view.NoscrollGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class zhuTiJiJinOneAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is 0 before setList is called.
	 */
	private List<LinkedHashMap<String ,ArrayList<Theme>>> list = new ArrayList<LinkedHashMap<String ,ArrayList<Theme>>>();
	private LayoutInflater mLayoutInflater;
	private  Activity activity;

	public zhuTiJiJinOneAdapter(Activity activity){
		this.mLayoutInflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	public List<LinkedHashMap<String, ArrayList<Theme>>> getList() {
		return list;
	}

	/**
	 * Replaces the list reference, not its contents, then redraws.
	 */
	public void setList(List<LinkedHashMap<String, ArrayList<Theme>>> list) {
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_zhutijijin_one, null);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.gv = (NoscrollGridView)convertView
					.findViewById(R.id.gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//遍历map中的所有key
		LinkedHashMap<String ,ArrayList<Theme>> map = list.get(position);
		Set<String> keys = map.keySet();
		// Each key overwrites the row's title and grid adapter. So if a map holds several keys,
		// the last one in insertion order is what the row shows.
		for (String key : keys) {
			final ArrayList<Theme> valueAl = map.get(key);
			System.out.println("map遍历结果：key:"+key+",集合长度："+valueAl.size()+",父标题："+key);
			for (int i = 0; i < valueAl.size(); i++) {
				System.out.println("map遍历结果：集合内容："+valueAl.get(i).getThemeType2());
			}
			holder.tv_name.setText(key);
			// A new grid adapter is made on every bind, so a recycled row never keeps another
			// group's themes.
			final zhuTiJiJinTwoAdapter adapter = new zhuTiJiJinTwoAdapter(activity);
			holder.gv.setAdapter(adapter);
			adapter.setArray(valueAl);
			holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					Intent intent = new Intent(activity, ThemeDetailActivity.class);
					// The inner position is the grid cell index, which shadows the outer row
					// position. The Theme is cast to Parcelable to go into the Intent.
					intent.putExtra("theme",(Parcelable) valueAl.get(position));
					MLog.e("主题基金--跳转--theme："+valueAl.get(position).getTheme());
					activity.startActivity(intent);
					MobclickAgentUtils.zhuTiJiJin(activity,valueAl.get(position).getTheme());
				}
			});
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_accounts_item_fund_share;
		TextView tv_accounts_item_fund_myassets;
		Button btn_accounts_item_fund_redemption;
		Button btn_accounts_item_fund_purchase;
		NoscrollGridView  gv;
	}
}
