// Stand-in for the app framework's title-bar activity (not served by any registry): the bar's back view goes back.
package stark.common.basic.base;

import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class BaseTitleBarActivity<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
    protected abstract TitleBar getTitleBar();

    @Override
    protected void initView() {
        getTitleBar().getLeftView().setOnClickListener(v -> onBackPressed());
    }
}
