/*
 * Bridges the idiom game's result dialog to its page. Each onResult passes the outcome, together
 * with the fragment given at construction, to BaseIdiomSubPageFragment's static handler.
 */
package listeners;

import com.stark.idiom.lib.ui.IdiomGameRetDialog;

import flc.ast.fragment.idiom.BaseIdiomSubPageFragment;

/**
 * Hands the game-result dialog's answer to its fragment.
 */
public class GameRetListener implements IdiomGameRetDialog.IListener {
    private final BaseIdiomSubPageFragment fragment;

    public GameRetListener(BaseIdiomSubPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success) {
        BaseIdiomSubPageFragment.handleGameRetResult(fragment, success);
    }
}
