/*
 * Two-outcome callback; each method receives an int mode and a remark string.
 */
package com.util.view.dialog;

/**
 * 公共提示框dialog 点击确定接口
 */
public interface TongYongJieKou {
	void sure(int shijianMode, String remark);

	void cancel(int shijianMode, String remark);
}
