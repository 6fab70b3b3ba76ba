/*
 * Declares an empty class with no fields or methods.
 */
package com.example.zhangliangbao.activity.hot.buyfund;

public class NowGoRecharegeActivityOne
{
}
