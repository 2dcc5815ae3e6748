/*
 * Supplies the home screen's tab pages in order: bookshelf, idiom (成语) and writing. Each fragment
 * is paired with its tab title.
 */
package flc.ast;

import flc.ast.fragment.BookshelfFragment;
import flc.ast.fragment.WriteFragment;
import flc.ast.fragment.idiom.IdiomFragment;

import java.util.Arrays;
import java.util.List;

import stark.common.basic.base.BaseTabFragmentHomeActivity;

/**
 * Home screen: the bookshelf, idiom and writing pages.
 */
public class HomeActivity extends BaseTabFragmentHomeActivity {

    @Override
    protected List<FragmentViewBinder> getFragmentViewBinders() {
        // IdiomTest reaches the idiom page by clicking the 成语 title text, so renaming that title
        // breaks those tests.
        return Arrays.asList(new FragmentViewBinder(new BookshelfFragment(), "书架"),
                new FragmentViewBinder(new IdiomFragment(), "成语"),
                new FragmentViewBinder(new WriteFragment(), "写作"));
    }
}
