package com.example.zhangliangbao.model;

import com.example.zhangliangbao.bean.BaseBean;

/**
 * A server answer whose data is of type T.
 */
public class ChargeBaseVo<T> extends BaseBean {

    public T data;
}
