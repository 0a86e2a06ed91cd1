// Stand-in for the AVLoadingIndicatorView library, which no registry serves: a solid square while visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A static color here, unlike the library's animation.
        setBackgroundColor(Color.parseColor("#1E88E5"));
    }
}
