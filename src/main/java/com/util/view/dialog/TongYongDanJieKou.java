/*
 * Button callback; TongYongDanButtonAlertDialog.show passes mode 0 and an empty remark.
 */
package com.util.view.dialog;

/**
 * 公共提示框dialog 点击确定接口
 */
public interface TongYongDanJieKou {

	void getResult(int shijianMode, String remark);


}
