/*
 * Shows a list of local image files as thumbnails, each with a delete button. The delete button
 * removes that path from the caller's list and then calls an optional listener. getView decodes
 * each file on the fly at a quarter of its width and height. The class also carries two bitmap
 * helpers: one scales a file to fit 720 by 1280, the other re-encodes a bitmap as JPEG with
 * falling quality until it is about 500 KB or less.
 */
package com.example.zhangliangbao.adapter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.zhangliangbao.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class SelectPicAdapter extends BaseAdapter {
	private Context mcontext;
	private InputStream inputStream;
	private LayoutInflater mlayoutInflater;
	/**
	 * The same list object the caller passed in, so removals made here are seen by the caller.
	 */
	private List<String> mData;
	private DeleteimageListener deleteimageListener;

	public void setDeleteimageListener(DeleteimageListener deleteimageListener) {
		this.deleteimageListener = deleteimageListener;
	}

	public SelectPicAdapter(Context mcontext, List<String> mData) {
		this.mcontext = mcontext;
		this.mData = mData;
		mlayoutInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		// A null list is reported as empty rather than failing.
		if (mData != null && mData.size() > 0) {
			return mData.size();
		} else
			return 0;
	}

	@Override
	public Object getItem(int position) {

		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mlayoutInflater.inflate(
					R.layout.view_listview_select_pic_item, null);
			holder.imageView1 = (ImageView) view
					.findViewById(R.id.select_pic_item_miange1);
			holder.imageView2 = (ImageView) view
					.findViewById(R.id.select_pic_item_miange2);
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		try {
			 // A missing or unreadable file is caught and printed, and the image is cleared so a
			 // recycled view does not keep its previous image.
			 FileInputStream fis = new FileInputStream(mData.get(position));
			 BitmapFactory.Options opts = new BitmapFactory.Options();
			 // Decoding settings: 100 KB scratch buffer, 2 bytes per pixel, and a sample size of
			 // 4. With that sample size, a 4000x3000 file decodes to 1000x750.
			 opts.inTempStorage = new byte[100*1024];
			 opts.inPreferredConfig = Bitmap.Config.RGB_565;
			 opts.inSampleSize = 4;
			 opts.inPurgeable = true;
			 opts.inInputShareable = true;
			 //按缩小后的尺寸解码本地图片
			 Bitmap bm = BitmapFactory.decodeStream(fis, null, opts);
			 fis.close();

			Bitmap bitmap = bm;

			holder.imageView1.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			holder.imageView1.setImageBitmap(null);
		}

		holder.imageView2.setBackgroundResource(R.drawable.fill_hong_error);
		holder.imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The path is removed before the listener runs, so the listener sees the shortened
				// list. The captured position is the one from when this row was last bound.
				mData.remove(position);
				if (deleteimageListener != null) {

					deleteimageListener.imageclick();

				}
			}
		});

		return view;
	}

	/**
	 * 根据图片路径按比例缩放读取图片，再进行质量压缩
	 */
	private Bitmap getImageBitmap(String srcPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设为true，表示不去真正的解析图片，
		// 只是获取图片的头部信息，包含宽高等，
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);
		opts.inJustDecodeBounds = false;
		// 计算缩放比
		int w = opts.outWidth;
		int h = opts.outHeight;

		// Example: a 3000x2000 file is wider than tall and wider than 720, so be = (int)(3000/720)
		// = 4. A square file matches neither branch and keeps be = 1, whatever its size.
		float hh = 1280f;// 这里设置高度为1280f
		float ww = 720f;// 这里设置宽度为720f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放, 且必须大于零，
		// 否则返回的仍然是原图，图片无法压缩
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (opts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (opts.outHeight / hh);
		}
		// Guards the rare case where the division truncates to 0.
		if (be <= 0)
			be = 1;
		opts.inSampleSize = be;
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩

	}

	/**
	 * 压缩图片质量
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The integer division means the loop stops once the size is below 501*1024 bytes.
		// Qualities tried run 100, 100, 90, 80 and so on down to 10, then 6, then 2. After quality
		// 2, the loop exits whatever the size.
		while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
			baos.reset(); // 重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			if (options > 10) {
				options -= 10;// 图片质量每次减少10
			} else if (options > 5) {
				options -= 4;
			} else {
				break;
			}
		}
		// The compressed bytes are decoded again, so the returned Bitmap is a new object and the
		// input bitmap is left as it was.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	public static final class ViewHolder {
		public ImageView getImageView2() {
			return imageView2;
		}

		public ImageView imageView1;
		public ImageView imageView2;

	}

	/**
	 * Called after a path has been removed from the list by a row's delete button.
	 */
	public interface DeleteimageListener {
		void imageclick();

	}
}
