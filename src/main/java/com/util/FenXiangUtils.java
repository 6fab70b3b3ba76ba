/*
 * Builds a web share card from the link, title and description, with the fixed bank_2 drawable as
 * thumbnail. It adds the text content and shares through ShareAction to the platform derived from
 * sHARE_MEDIA, reporting the outcome to shareListener.
 */
package com.util;

import android.app.Activity;

import com.example.zhangliangbao.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class FenXiangUtils {
		
	/**
	 * 分享
	 * @param mActivity
	 * @param url
	 * @param title
	 * @param description
	 * @param content
	 */
	public static void fenXiang(Activity mActivity,String url,String title,String description,String content,SHARE_MEDIA sHARE_MEDIA,UMShareListener shareListener){
		MLog.e("分享--url："+url+",title:"+title+",description:"+description+",content:"+content);
 		UMWeb web = new UMWeb(url);
 		web.setTitle(title);//标题
 		web.setThumb(new UMImage(mActivity, R.drawable.bank_2));  //缩略图
 		web.setDescription(description);//描述
 		// The target comes from sHARE_MEDIA.toSnsPlatform().mPlatform, and share() is called only
 		// after text, media and callback are all set.
 		ShareAction shard =new  ShareAction(mActivity).withText(content).withMedia(web).setPlatform(sHARE_MEDIA.toSnsPlatform().mPlatform).setCallback(shareListener);  
 		shard.share();
 	}

}
