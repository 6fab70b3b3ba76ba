/*
 * Loads images from a file path or a content Uri at reduced size. A bounds-only decode reads the
 * dimensions, an integer inSampleSize is picked against a 480x800 target, and the full decode uses
 * it. Both loaders then pass the bitmap to compressImage. That method re-encodes it as JPEG at
 * falling quality until it is about 500 KB or less, then decodes that JPEG back into a new Bitmap.
 */
package com.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap getImageBitmap(String srcPath)
    {
 
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
 
        newOpts.inJustDecodeBounds = false;
        // When the file is missing or cannot be decoded, outWidth and outHeight stay -1. In that
        // case be stays 1, the second decode returns null, and the method returns null.
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 以800*480分辨率为标准，所以高和宽我们设置为
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only one side decides the factor. For 3000x2000, be = (int)(3000/480) = 6, and the
        // decoder rounds inSampleSize down to a power of two, 4. A square image is scaled by its
        // width.
        if (w >= h && w > ww)
        {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh)
        {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        if (bitmap == null)
            return null;
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

 
    public static Bitmap getBitmapFromUri(Activity context, Uri uri)
            throws FileNotFoundException, IOException
    {
        // The full decode below opens a fresh stream, because this bounds-only decode consumes the
        // first one.
        InputStream input = context.getContentResolver().openInputStream(uri);
 
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        // optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);// 此时返回bm为空
        input.close();
 
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        // 图片分辨率以480x800为标准
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Unlike getImageBitmap, both comparisons here are strict, so a square image is never
        // downsampled. A 1000x1000 image decodes at full size.
        if (originalWidth > originalHeight && originalWidth > ww)
        {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh)
        {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0) be = 1;
        // 比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
 
        return compressImage(bitmap);// 再进行质量压缩
    }

    public static Bitmap compressImage(Bitmap image)
    {
 
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
 
        // Integer division truncates the size in KB, so anything up to 513,023 bytes counts as 500
        // and passes. Each pass re-encodes at the current quality and then lowers it: 100, 100,
        // 90, 80 and so on down to 10, then 6 and 2. After that the loop stops even if the data is
        // still larger.
        while (baos.toByteArray().length / 1024 > 500)
        { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            if (options > 10)
            {
                options -= 10;
            } else if (5 < options && options <= 10)
            {
                options -= 4;
            } else
            {
                break;
            }
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is a new Bitmap decoded from the JPEG bytes, so it has no alpha channel. It
        // is separate from the input image, which this method does not recycle.
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }
}
