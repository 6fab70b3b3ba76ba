package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.Theme;

import java.util.ArrayList;

/**
 * Fills a grid of Theme cells, each with the theme name and an icon. The icon is chosen by testing
 * the name against a fixed sequence of keywords, and a default icon is used when none match. The
 * data list is replaced wholesale through setArray, and the grid is then redrawn.
 */
public class zhuTiJiJinTwoAdapter extends BaseAdapter {

	/**
	 * Held as a field and reassigned on each getView, so it only refers to the row most recently
	 * bound.
	 */
	ViewHolder holder;

	Context mContext;
	/**
	 * Empty until setArray is called, giving a count of 0.
	 */
	ArrayList<Theme> alls = new ArrayList<Theme>();

	public zhuTiJiJinTwoAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show on the next redraw.
	 */
	public void setArray(ArrayList<Theme> alls) {
		this.alls = alls;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alls.size();
	}

	@Override
	public Object getItem(int position) {
		return alls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recycled views carry their holder in the tag set when they were first inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.item_gv_zhutijijin_two, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}

		Theme bean = alls.get(position);
		holder.tv_name.setText(bean.getTheme());
		// The tests run in order and the first substring match wins, so the order decides the
		// result when a name contains more than one keyword.
		if (bean.getTheme().contains("科技")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.keji));
		} else if (bean.getTheme().contains("传媒")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cmhlw));
		}else if (bean.getTheme().contains("消费")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xiaofei));
		}else if (bean.getTheme().contains("医药生物")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yysw));
		}else if (bean.getTheme().contains("医药")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yiyao));
		}else if (bean.getTheme().contains("银行")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fyjr));
		}else if (bean.getTheme().contains("非银金融")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wuzi));
		}else if (bean.getTheme().contains("环保")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huanbao));
		}else if (bean.getTheme().contains("一带")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yidaiyilu));
		}else if (bean.getTheme().contains("国企")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.guoqigaige));
		}else if (bean.getTheme().contains("高端")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gaoduanzhizao));
		}else if (bean.getTheme().contains("苹果")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pingguo));
		}else if (bean.getTheme().contains("蓝")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lanchou));
		}else if (bean.getTheme().contains("美股")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.meigu));
		}else if (bean.getTheme().contains("港股")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ganggu));
		}else if (bean.getTheme().contains("中概")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhonggaigu));
		}else if (bean.getTheme().contains("黄金")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huangjin));
		}else if (bean.getTheme().contains("石油")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shiyou));
		}else if (bean.getTheme().contains("国防军工")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gfjg));
		}else if (bean.getTheme().contains("电子")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dz));
		}else if (bean.getTheme().contains("食品饮料")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.spyl));
		}else if (bean.getTheme().contains("房地产")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fdc));
		}else if (bean.getTheme().contains("建筑装饰")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jzzs));
		}else if (bean.getTheme().contains("对冲")){
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.duichong));
		}else{
			holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gdzz));
		}
		return convertView;
	}

	/**
	 * The position argument is not used. Both this method and setPositionRight only trigger a
	 * redraw.
	 */
	public void setPositionLeft(final int position) {
		notifyDataSetChanged();
	}

	public void setPositionRight(final int position) {
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView imageView;
		TextView tv_name;
		TextView tv_yinbei_fan;
		ImageView tv_yinbei_fan1;
		TextView tv_jinbei_fan;
		ImageView tv_jinbei_fan1;
		TextView tv_00;
		RelativeLayout rl_parent_no;
		RelativeLayout rl_01;
		View view_01;
	}
}
