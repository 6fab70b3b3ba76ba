/*
 * Carries one public bank_id string; nothing sets or checks it.
 */
package com.example.zhangliangbao.bean.eventbus;

public class BangKaEBBean {

	public String bank_id;

}
