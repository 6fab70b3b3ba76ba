/*
 * Rewraps a TextView's text once, right after its first layout pass, by inserting explicit line
 * breaks wherever the measured text would exceed the view's inner width. Continuation lines within
 * a paragraph start with enough spaces to match the indent string's width. The result replaces the
 * view's text only when it is non-empty.
 */
package com.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class OnTVGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private TextView view;
	private String indent;

	public OnTVGlobalLayoutListener(TextView view, String indent) {
		this.view = view;
		this.indent = indent;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the layout triggered by setText does not run the
		// wrapping again.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		String text = autoSplitText(view, indent);

		if (!TextUtils.isEmpty(text)) {
			view.setText(text);
		}
	}

	/**
	 * 根据段落和宽度计算每行String，在主线程中执行
	 * 
	 * @param tv
	 * @param indent
	 * @return
	 */
	private String autoSplitText(final TextView tv, final String indent) {

		final String rawText = tv.getText().toString(); // 原始文本
		final Paint tvPaint = tv.getPaint(); // paint，包含字体等信息
		// A character wider than this width is placed on a line of its own.
		final float tvWidth = tv.getWidth() - tv.getPaddingLeft()
				- tv.getPaddingRight(); // 控件可用宽度

		// 将缩进处理成空格
		String indentSpace = "";
		float indentSpaceWidth = 0;
		if (!TextUtils.isEmpty(indent)) {
			float indentWidth = tvPaint.measureText(indent);
			if (indentWidth < tvWidth) {
				// Spaces are added until their width reaches the indent's width; an indent at
				// least as wide as the line leaves indentSpace empty with width 0.
				while ((indentSpaceWidth = tvPaint.measureText(indentSpace)) < indentWidth) {
					indentSpace += " ";
				}
			}
		}

		// 回车分割文本成段落数组
		String[] sentences = rawText.replaceAll("\r", "").split("\n");

		StringBuilder resultBuilder = new StringBuilder();

		// 遍历判断每个段落
		for (String sentence : sentences) {

			// 如果段落在容纳范围内(小于等于控件宽度)
			if (tvPaint.measureText(sentence) <= tvWidth) {
				resultBuilder.append(sentence);
			} else { // 如果段落宽度超过控件宽度，需要判断拆分段落

				float lineWidth = 0;

				// 遍历判断每个字符
				for (int i = 0; i != sentence.length(); ++i) {
					char ch = sentence.charAt(i);
					boolean lineStart = lineWidth < 0.1f;

					if (lineWidth < 0.1f && i != 0) { // 处于行首位置时不考虑缩进
						lineWidth += indentSpaceWidth;
						resultBuilder.append(indentSpace);
					}

					lineWidth += tvPaint.measureText(String.valueOf(ch));

					// lineStart is read before the indent is added, so the first character of a
					// new line is always kept even if indent plus character overflow; this stops
					// the retry from looping forever.
					if (lineWidth <= tvWidth || lineStart) { // 没有超过宽度直接拼接
						resultBuilder.append(ch);
					} else { // 如果宽度超出则加入回车，判断下一个字符
						resultBuilder.append("\n");
						// Stepping i back makes the overflowing character start the next line.
						--i;
						lineWidth = 0;
					}
				}
			}

			resultBuilder.append("\n");
		}

		// 移除末尾多余的回车，并返回结果
		// 原文本不以回车结尾时删除最后加入的回车
		if (!rawText.endsWith("\n")) {
			resultBuilder.deleteCharAt(resultBuilder.length() - 1);
		}

		return resultBuilder.toString();
	}
}
