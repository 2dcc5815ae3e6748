// Stand-in for the idiom library's game result dialog (not served by any registry): success or failure
// text and one button that reports the state to the listener, then dismisses.
package com.stark.idiom.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IdiomGameRetDialog extends Dialog {
    private final TextView mTvRet;
    private final Button mBtn;
    private boolean mSuccess;
    private IListener mListener;

    public IdiomGameRetDialog(Context context) {
        super(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        mTvRet = new TextView(context);
        mTvRet.setTextSize(20);
        root.addView(mTvRet);
        mBtn = new Button(context);
        mBtn.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onResult(mSuccess);
        });
        root.addView(mBtn);
        setContentView(root);
        setSuccess(false);
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
        mTvRet.setText(success ? "回答正确！" : "回答错误！");
        mBtn.setText(success ? "下一题" : "再试一次");
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public interface IListener {
        void onResult(boolean success);
    }
}
