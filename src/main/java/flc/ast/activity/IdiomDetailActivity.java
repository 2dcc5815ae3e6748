/*
 * Opens idiom details. start puts the Idiom under "data", and getFragment reads it back to build
 * the detail fragment; with no intent, null is passed on.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.stark.idiom.lib.model.bean.Idiom;

import flc.ast.fragment.idiom.IdiomDetailFragment;

import stark.common.basic.utils.IntentUtil;

/**
 * 成语详情activity
 */
public class IdiomDetailActivity extends BaseIdiomSubPageActivity {

    /**
     * The Idiom goes in as a Serializable extra, which is how getFragment casts it back.
     */
    public static void start(Context context, Idiom data) {
        Intent intent = IntentUtil.getIntent(context, IdiomDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public Fragment getFragment() {
        Intent intent = getIntent();
        Idiom data = null;
        if (intent != null) {
            data = (Idiom) intent.getSerializableExtra("data");
        }
        return IdiomDetailFragment.newInstance(data);
    }
}
