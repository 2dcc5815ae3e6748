/*
 * Renders BookBean entries as book cards showing a Glide-loaded cover, the name, the first line of
 * the book file as a description, and a chapter count. The count comes from CollBookHelper's saved
 * record for the file name. If there is no record, CollBookUtils builds one from the file itself.
 * Both the file read and the chapter lookup run inside convert, on every bind.
 */
package flc.ast.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.novelreader.read.bean.CollBookBean;

import com.blankj.utilcode.util.FileUtils;

import book.CollBookUtils;
import collbook.CollBookHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import bean.BookBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

import wech.xiaox.zhuishu.R;

public class BookAdapter extends StkProviderMultiAdapter<BookBean> {
    public BookAdapter() {
        // An empty-state provider is registered next to the book provider, which reports view type
        // 1.
        addItemProvider(new StkEmptyProvider<>(127));
        addItemProvider(new BookProvider());
    }

    public class BookProvider extends BaseItemProvider {
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            BookBean bookBean = (BookBean) item;
            RoundImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(ivCover.getContext()).load(bookBean.bookCover).into(ivCover);
            helper.setText(R.id.tvTitle, bookBean.bookName);

            // The first line of the book file is shown as its description
            String line = "";
            File file = new File(bookBean.bookPath);
            // The file is decoded as UTF-8. Any failure, such as a missing file, is printed and
            // leaves the description empty; try-with-resources closes the reader.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                line = bufferedReader.readLine();
                if (line == null) line = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tvDesc, line);

            // The lookup key is the bare file name with extension, e.g. "/sdcard/a.txt" gives
            // "a.txt".
            CollBookBean collBookBean = CollBookHelper.getCollBook(FileUtils.getFileName(bookBean.bookPath));
            // A book never opened has no saved book yet: it is made from its file.
            if (collBookBean == null) collBookBean = CollBookUtils.createCollBook(new File(bookBean.bookPath));
            // If neither source yields a book the chapter text is blank; otherwise 12 chapters
            // shows "共12章节".
            helper.setText(R.id.tvChapter, collBookBean == null ? "" : "共" + collBookBean.getChaptersCount() + "章节");
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_book_style;
        }
    }
}
