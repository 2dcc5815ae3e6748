/*
 * Tests the writing tab of the home screen. They cover checking and saving a novel with a cover,
 * listing saved novels newest first, and deleting or editing one from its detail screen. Each test
 * gets a fresh home screen through writePage(), which also sets the home field that the other
 * helpers use. Results from editors and the detail screen reach home only through finishInto().
 * Saved novels are checked both in the rvWrite rows and in the novel string stored in SPUtils.
 */
package flc.ast;

import static flc.ast.TestSupport.byText;
import static flc.ast.TestSupport.click;
import static flc.ast.TestSupport.file;
import static flc.ast.TestSupport.finishInto;
import static flc.ast.TestSupport.follow;
import static flc.ast.TestSupport.lastToast;
import static flc.ast.TestSupport.nextSecond;
import static flc.ast.TestSupport.pickPhoto;
import static flc.ast.TestSupport.row;
import static flc.ast.TestSupport.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.SPUtils;

import flc.ast.activity.DetailNovelActivity;
import flc.ast.activity.ModifyNovelActivity;
import flc.ast.activity.WriterNovelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wech.xiaox.zhuishu.R;

/**
 * J11-J13: the writing page.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteTest {
    /**
     * Set by writePage(); openEditor() and save() read it, so writePage() must run first in each
     * test.
     */
    private HomeActivity home;

    private View writePage() {
        home = startHome();
        click(byText(home.getWindow().getDecorView(), "写作"));
        // The returned rlBottom's parent also holds ivEdit, a second way into the editor.
        return home.findViewById(R.id.rlBottom);
    }

    private WriterNovelActivity openEditor(int button) {
        click(home.findViewById(button));
        return follow(home, WriterNovelActivity.class);
    }

    private static void cover(Activity editor) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The file holds the text "png", not image data; the picker's listing finds it only by its
        // .png name.
        pickPhoto(editor, file("cover.png", "png"));
    }

    /**
     * Sets both fields and taps confirm. When something is missing, the editor shows a toast and
     * stays open instead of finishing.
     */
    private void write(WriterNovelActivity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.etTitle)).setText(title);
        ((EditText) editor.findViewById(R.id.etContent)).setText(content);
        click(editor.findViewById(R.id.ivConfirm));
    }

    private void save(String title, String content) throws Exception {
        WriterNovelActivity editor = openEditor(R.id.ivToWriterNovel);
        cover(editor);
        write(editor, title, content);
        // The editor's result reaches home only here, after which home's list shows the saved
        // novel.
        finishInto(home, editor);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void writeNovelListsItWithTheTimeToTheMinute() throws Exception {
        writePage();
        assertTrue(home.findViewById(R.id.llBottom).isShown());
        WriterNovelActivity editor = openEditor(R.id.ivWriterNovel);
        cover(editor);
        // The title is padded with spaces but the row shows 第一部 without them, so the saved title
        // is trimmed.
        write(editor, "  第一部  ", "从前有座山");
        finishInto(home, editor);

        RecyclerView list = home.findViewById(R.id.rvWrite);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("第一部", text(row, R.id.tvTitle));
        assertEquals("从前有座山", text(row, R.id.tvDesc));
        // Creation time shows a four-digit year, month, day, hour and minute, with no seconds.
        assertTrue(text(row, R.id.tvCreateTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // With a novel listed, llBottom is hidden; deleteNovelAfterConfirming shows it returning
        // once the list is empty.
        assertTrue(!home.findViewById(R.id.llBottom).isShown());
    }

    @Test
    public void missingPartsAreToldInOrderAndNovelsListNewestFirst() throws Exception {
        click(((View) writePage().getParent()).findViewById(R.id.ivEdit));
        WriterNovelActivity editor = follow(home, WriterNovelActivity.class);
        write(editor, "", "");
        // The checks run in order (title, content, cover), so each toast appears only once the
        // earlier parts are filled.
        assertEquals("您还未输入标题哦", lastToast());
        write(editor, "标题", "");
        assertEquals("您还未输入内容哦", lastToast());
        write(editor, "标题", "内容");
        assertEquals("您还未添加封面哦", lastToast());
        assertTrue(!editor.isFinishing());

        // follow() has already taken this editor's Intent, so the next save() follows a freshly
        // started editor.
        editor.finish();
        save("旧作", "一");
        // Saved times count whole seconds. Waiting for the next second gives 新作 a strictly later
        // time than 旧作, so the order of the two rows is fixed.
        nextSecond();
        save("新作", "二");
        RecyclerView list = home.findViewById(R.id.rvWrite);
        // Newest first: the later novel is row 0.
        assertEquals("新作", text(row(list, 0), R.id.tvTitle));
        assertEquals("旧作", text(row(list, 1), R.id.tvTitle));
    }

    private DetailNovelActivity openFirstNovel() throws Exception {
        writePage();
        save("山中记", "从前有座山");
        click(row(home.findViewById(R.id.rvWrite), 0));
        DetailNovelActivity detail = follow(home, DetailNovelActivity.class);
        assertEquals("山中记", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("从前有座山", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        return detail;
    }

    @Test
    public void deleteNovelAfterConfirming() throws Exception {
        DetailNovelActivity detail = openFirstNovel();
        click(detail.findViewById(R.id.ivDelete));
        // The cancel button is found in the dialog's decor view; cancelling must leave the detail
        // screen open.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.tvDeleteCancel));
        assertTrue(!detail.isFinishing());
        click(detail.findViewById(R.id.ivDelete));
        // The second tap opens a new dialog, and getLatestDialog returns that one.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteConfirm));
        finishInto(home, detail);
        // After the only novel is deleted, the stored list is the empty JSON array.
        assertEquals("[]", SPUtils.getInstance().getString("novel"));
        assertTrue(home.findViewById(R.id.llBottom).isShown());
    }

    @Test
    public void editNovelSavesAndListsTheNewText() throws Exception {
        DetailNovelActivity detail = openFirstNovel();
        click(detail.findViewById(R.id.ivEdit));
        ModifyNovelActivity editor = follow(detail, ModifyNovelActivity.class);
        EditText title = editor.findViewById(R.id.etTitle);
        assertEquals("山中记", title.getText().toString());
        title.setText("海上记");
        ((EditText) editor.findViewById(R.id.etContent)).setText("从前有片海");
        click(editor.findViewById(R.id.ivConfirm));
        // Results travel back in two hops, editor to detail and then detail to home; both are
        // needed before home's list is checked.
        finishInto(detail, editor);
        finishInto(home, detail);
        View row = row(home.findViewById(R.id.rvWrite), 0);
        assertEquals("海上记", text(row, R.id.tvTitle));
        assertEquals("从前有片海", text(row, R.id.tvDesc));
        // The new title is also stored in the novel preference string.
        assertTrue(SPUtils.getInstance().getString("novel").contains("海上记"));
    }
}
