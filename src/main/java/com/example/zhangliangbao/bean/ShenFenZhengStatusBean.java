package com.example.zhangliangbao.bean;

/**
 * data is a primitive int, so it reads 0 when never assigned.
 */
public class ShenFenZhengStatusBean extends BaseBean {
    /**
     * flag : 1
     * msg : 验证成功！
     * data : 2
     */

    public int data;

}
