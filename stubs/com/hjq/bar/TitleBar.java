// Stand-in for a title bar view library (not served by any registry): a back arrow on the left, a centred title.
// The title comes from android:title in XML or setTitle().
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setMinimumHeight(pad * 3);
        mLeftView = new TextView(context);
        mLeftView.setText("←");
        mLeftView.setTextSize(22);
        mLeftView.setGravity(Gravity.CENTER);
        mLeftView.setPadding(pad, 0, pad, 0);
        addView(mLeftView, new LayoutParams(-2, -1, Gravity.START));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        addView(mTitleView, new LayoutParams(-2, -2, Gravity.CENTER));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        setTitle(a.getText(0));
        a.recycle();
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }
}
