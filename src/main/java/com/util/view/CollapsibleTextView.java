/*
 * Switches between two display modes only by resetting maxLines and ellipsize. The text itself is
 * kept, so expanding needs no new call to setFullString.
 */
package com.util.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows a few lines with an ellipsis when collapsed and the full text when expanded.
 */
public class CollapsibleTextView extends TextView {

    /**
     * Line count while collapsed; longer text ends in an ellipsis on the last of these lines.
     */
    private static final int COLLAPSED_LINES = 3;

    private String fullString = "";

    public CollapsibleTextView(Context context) {
        super(context);
        // Both constructors start collapsed, which overrides any maxLines or ellipsize set in XML.
        setExpanded(false);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(false);
    }

    public void setFullString(String fullString) {
        this.fullString = fullString == null ? "" : fullString;
        setText(this.fullString);
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
