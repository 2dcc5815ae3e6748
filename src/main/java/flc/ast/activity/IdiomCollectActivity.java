/*
 * Shows an IdiomCollectFragment inside the idiom sub-page base, and loads no data itself.
 */
package flc.ast.activity;

import androidx.fragment.app.Fragment;

import flc.ast.fragment.idiom.IdiomCollectFragment;

public class IdiomCollectActivity extends BaseIdiomSubPageActivity {

    @Override
    public void initData() {

    }

    @Override
    public Fragment getFragment() {
        return new IdiomCollectFragment();
    }
}
