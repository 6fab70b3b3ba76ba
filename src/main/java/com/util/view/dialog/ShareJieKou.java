/*
 * Callback receiving the SHARE_MEDIA target chosen in SharePOP's share rows.
 */
package com.util.view.dialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareJieKou {
	void onResult(SHARE_MEDIA share_media);
}
