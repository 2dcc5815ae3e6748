// Stand-in for the idiom library's idiom list row (not served by any registry): word over explanation,
// views built in code.
package idiom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.idiom.lib.model.bean.Idiom;

public class IdiomListProvider extends BaseItemProvider<Idiom> {

    public IdiomListProvider(int style) {
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvWord = new TextView(context);
        tvWord.setTextSize(18);
        tvWord.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(tvWord);
        TextView tvExplanation = new TextView(context);
        tvExplanation.setMaxLines(2);
        tvExplanation.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(tvExplanation);
        return new BaseViewHolder(row);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Idiom item) {
        ViewGroup row = (ViewGroup) helper.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getWord());
        ((TextView) row.getChildAt(1)).setText(item.getExplanation());
    }
}
