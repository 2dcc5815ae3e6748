/*
 * Robolectric tests that drive the bookshelf from the home screen. They cover creating, renaming
 * and deleting categories; adding, editing and moving books; the book file picker and the photo
 * picker; and opening the reader. Each test starts a fresh home screen, prepares external storage,
 * grants image permission and writes a cover image. A screen is reached by clicking a view and
 * following the activity it started; finishInto then returns that screen's result to the one that
 * launched it. Private helpers chain these steps, so addClassify and addBook each run a whole user
 * flow, pickers included.
 */
package flc.ast;

import static flc.ast.TestSupport.click;
import static flc.ast.TestSupport.data;
import static flc.ast.TestSupport.file;
import static flc.ast.TestSupport.finishInto;
import static flc.ast.TestSupport.follow;
import static flc.ast.TestSupport.lastToast;
import static flc.ast.TestSupport.nextSecond;
import static flc.ast.TestSupport.pickPhoto;
import static flc.ast.TestSupport.row;
import static flc.ast.TestSupport.startHome;
import static flc.ast.TestSupport.visibleText;
import static flc.ast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.stark.novelreader.read.ReadActivity;
import com.stark.picselect.entity.SelectMediaEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bean.BookBean;
import flc.ast.activity.AddBookActivity;
import flc.ast.activity.AddClassifyActivity;
import flc.ast.activity.ChoosePhotoActivity;
import flc.ast.activity.ClassifyDetailActivity;
import flc.ast.activity.EditActivity;
import flc.ast.activity.LocalNovelFileActivity;
import flc.ast.activity.ModifyBookActivity;
import flc.ast.activity.ModifyClassifyActivity;
import wech.xiaox.zhuishu.R;

/**
 * J2-J10: categories and books on the bookshelf, the file and photo pickers, the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    private HomeActivity home;
    /**
     * The default cover image picked in most flows; j9 deletes it to get an empty photo library.
     */
    private File img;

    @Before
    public void setUp() {
        home = startHome();
        // Storage is registered and permission granted before the first file is written, so the
        // pickers can see the test files.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        img = file("DCIM/cover.png", "png");
    }

    @Test
    public void j2CreateCategory() throws Exception {
        // The toasts appear in the order the form checks its input: image first, then name, then
        // whether the name is taken. 都市 is refused because it is a built-in category name.
        click(home.findViewById(R.id.ivAdd));
        AddClassifyActivity add = follow(home, AddClassifyActivity.class);
        tap(add, R.id.ivComplete);
        assertEquals("您还未选择图片哦", lastToast());
        pickPhoto(add, img);
        tap(add, R.id.ivComplete);
        assertEquals("您还未填写分类名称哦", lastToast());
        type(add, R.id.etClassifyName, "都市");
        tap(add, R.id.ivComplete);
        assertEquals("该分类名称已存在，请重新更换一个", lastToast());
        type(add, R.id.etClassifyName, "科幻");
        tap(add, R.id.ivComplete);
        finishInto(home, add);
        assertEquals(Arrays.asList("玄幻", "都市", "历史", "科幻"), shelfNames());
        // Index 3 is the new category, because user categories follow the three built-in ones; its
        // cover is stored as the image's full path.
        assertEquals(img.getPath(), ((BookBean) data(shelf()).get(3)).classifyCover);
    }

    @Test
    public void j3OpenCategory() throws Exception {
        // An empty category shows llNoBook and hides the ivToAddBook button. Once it holds books,
        // the reverse holds.
        ClassifyDetailActivity detail = open("玄幻");
        assertEquals("玄幻", text(detail, R.id.tvTitle));
        assertTrue(detail.findViewById(R.id.llNoBook).isShown());
        assertFalse(detail.findViewById(R.id.ivToAddBook).isShown());
        addBook(detail, "旧书", file("Books/old.txt", "楔子\n第一章 起\n第二章 承\n"));
        addBook(detail, "新书", file("Books/new.txt", "序言\n第1章 开始\n"));
        assertFalse(detail.findViewById(R.id.llNoBook).isShown());
        assertTrue(detail.findViewById(R.id.ivToAddBook).isShown());
        View rv = detail.findViewById(R.id.rvBook);
        // Books are listed newest first. Each row shows the title, the file's first line and a
        // chapter count. new.txt has one line like 第1章, so it reads 共1章节; old.txt has 第一章 and 第二章,
        // so it reads 共2章节.
        assertEquals("新书\n序言\n共1章节\n", visibleText(row(rv, 0)));
        assertEquals("旧书\n楔子\n共2章节\n", visibleText(row(rv, 1)));
        assertEquals(img.getPath(), ((BookBean) data(rv).get(0)).bookCover);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) rv).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) rv, adapter.getItemViewType(0));
        // Counts the process's open file descriptors through /proc/self/fd, so this check needs a
        // Linux host. Binding one row 100 times must not leave a file open each time; the margin
        // of 50 absorbs unrelated descriptors.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 100; i++) adapter.bindViewHolder(holder, 0);
        assertTrue("each row closes its file", new File("/proc/self/fd").list().length - open < 50);
    }

    @Test
    public void j4RenameCategoryAndCover() throws Exception {
        addClassify("科幻", img);
        ClassifyDetailActivity detail = open("科幻");
        addBook(detail, "三体", file("t.txt", "第一章\n"));
        tap(detail, R.id.ivTitleEdit);
        ModifyClassifyActivity modify = follow(detail, ModifyClassifyActivity.class);
        assertEquals("科幻", text(modify, R.id.etClassifyName));
        File img2 = file("DCIM/new.jpg", "jpg");
        pickPhoto(modify, img2);
        // A name of only spaces is refused with the same toast as an empty one.
        type(modify, R.id.etClassifyName, "  ");
        tap(modify, R.id.ivComplete);
        assertEquals("您还未填写分类名称哦", lastToast());
        type(modify, R.id.etClassifyName, "科幻小说");
        tap(modify, R.id.ivComplete);
        finishInto(detail, modify);
        // Saving the category edit also closes the category screen, so the test must step back to
        // the shelf.
        assertTrue(detail.isFinishing());
        finishInto(home, detail);
        assertEquals(Arrays.asList("玄幻", "都市", "历史", "科幻小说"), shelfNames());
        assertEquals(img2.getPath(), ((BookBean) data(shelf()).get(3)).classifyCover);
        // The book follows its category to the new name.
        assertEquals(Arrays.asList("三体"), titles(open("科幻小说")));
    }

    @Test
    public void j5DeleteCategories() throws Exception {
        addClassify("甲", img);
        addClassify("乙", img);
        click(home.findViewById(R.id.ivEdit));
        EditActivity edit = follow(home, EditActivity.class);
        View rv = edit.findViewById(R.id.rvClassify);
        // The edit screen lists only the user's categories, not the built-in ones.
        assertEquals("甲\n乙\n", visibleText(rv));
        // Deleting asks for confirmation in llDelete; tvConfirm performs the delete and hides that
        // panel.
        click(row(rv, 0).findViewById(R.id.ivDelete));
        assertTrue(edit.findViewById(R.id.llDelete).isShown());
        tap(edit, R.id.tvConfirm);
        assertFalse(edit.findViewById(R.id.llDelete).isShown());
        // Leaving the edit screen by Back still reports a change, since the shelf reloads without
        // 甲.
        edit.onBackPressed();
        finishInto(home, edit);
        assertEquals(Arrays.asList("玄幻", "都市", "历史", "乙"), shelfNames());
    }

    @Test
    public void j6AddBook() throws Exception {
        File txt = file("Books/city.txt", "第一章 城\n");
        ClassifyDetailActivity detail = open("都市");
        tap(detail, R.id.ivAddBook);
        AddBookActivity add = follow(detail, AddBookActivity.class);
        // The book form checks cover, then file, then name, each with its own toast.
        tap(add, R.id.ivComplete);
        assertEquals("您还未选择书籍封面哦", lastToast());
        pickPhoto(add, img);
        tap(add, R.id.ivComplete);
        assertEquals("您还未选择文件哦", lastToast());
        tap(add, R.id.rlChoose);
        pickFile(add, txt);
        // The form shows only the chosen file's name, while the saved bookPath (checked below) is
        // the full path.
        assertEquals("city.txt", text(add, R.id.tvFileName));
        type(add, R.id.etBookName, "  ");
        tap(add, R.id.ivComplete);
        assertEquals("您还取书名哦", lastToast());
        type(add, R.id.etBookName, "城市");
        tap(add, R.id.ivComplete);
        finishInto(detail, add);
        assertEquals(Arrays.asList("城市"), titles(detail));
        assertEquals(txt.getPath(), ((BookBean) data(detail.findViewById(R.id.rvBook)).get(0)).bookPath);
    }

    @Test
    public void j7EditBookAndMoveIt() throws Exception {
        ClassifyDetailActivity detail = open("玄幻");
        addBook(detail, "旧名", file("a.txt", "第一章\n"));
        ModifyBookActivity modify = editBook(detail, 0);
        assertEquals("旧名", text(modify, R.id.etBookName));
        assertEquals("a.txt", text(modify, R.id.tvBookPath));
        assertEquals("玄幻", text(modify, R.id.tvClassify));
        File img2 = file("DCIM/new.jpg", "jpg"), txt2 = file("b.txt", "新的一行\n");
        pickPhoto(modify, img2);
        tap(modify, R.id.rlChoose);
        pickFile(modify, txt2);
        type(modify, R.id.etBookName, "新名");
        tap(modify, R.id.rlClassify);
        // The category choice dialog lists every category except the book's current one: 玄幻 is
        // left out here.
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.rvClassifyList);
        assertEquals("都市\n历史\n", visibleText(list));
        click(row(list, 0));
        assertEquals("都市", text(modify, R.id.tvClassify));
        tap(modify, R.id.ivComplete);
        finishInto(detail, modify);
        // After the move, the book no longer shows in 玄幻.
        assertTrue("the old entry stays", titles(detail).isEmpty());
        ClassifyDetailActivity city = open("都市");
        assertEquals(Arrays.asList("新名"), titles(city));
        BookBean moved = (BookBean) data(city.findViewById(R.id.rvBook)).get(0);
        assertEquals(img2.getPath(), moved.bookCover);
        assertEquals(txt2.getPath(), moved.bookPath);
    }

    @Test
    public void j8BookFilePicker() throws Exception {
        File a = file("Books/a.txt", "12345"), b = file("Download/b.txt", "第一章\n");
        // A .md file lands on disk but must not be listed; only a.txt and b.txt appear, in that
        // order.
        file("Books/c.md", "not a book");
        ClassifyDetailActivity detail = open("历史");
        tap(detail, R.id.ivAddBook);
        AddBookActivity add = follow(detail, AddBookActivity.class);
        tap(add, R.id.rlChoose);
        LocalNovelFileActivity picker = follow(add, LocalNovelFileActivity.class);
        View rv = picker.findViewById(R.id.recyclerView);
        // The picker fills its list later, so waitFor polls until rows exist.
        waitFor(() -> !data(rv).isEmpty());
        assertEquals(Arrays.asList(a, b), data(rv));
        // The size reads 5.000B because "12345" is five bytes. The path is shown relative to the
        // storage root, labelled 存储空间.
        assertEquals("a.txt\n5.000B\n存储空间/Books/a.txt\n", visibleText(row(rv, 0)));
        click(row(rv, 1));
        // Picking a row ends the picker with RESULT_OK and the file's path in the "bookPath"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(b.getPath(), shadowOf(picker).getResultIntent().getStringExtra("bookPath"));
    }

    @Test
    public void j9PhotoPicker() throws Exception {
        // With the only image deleted, the picker shows its llEmpty view instead of the grid, and
        // confirming without a choice is refused.
        img.delete();
        click(home.findViewById(R.id.ivAdd));
        AddClassifyActivity add = follow(home, AddClassifyActivity.class);
        tap(add, R.id.ivCover);
        ChoosePhotoActivity picker = follow(add, ChoosePhotoActivity.class);
        waitFor(() -> picker.findViewById(R.id.llEmpty).isShown());
        assertFalse(picker.findViewById(R.id.rvPhoto).isShown());
        tap(picker, R.id.ivConfirm);
        assertEquals("请先选择照片", lastToast());

        file("DCIM/1.png", "1");
        file("Pictures/2.jpg", "2");
        tap(add, R.id.ivCover);
        ChoosePhotoActivity grid = follow(add, ChoosePhotoActivity.class);
        View rv = grid.findViewById(R.id.rvPhoto);
        waitFor(() -> data(rv).size() == 2);
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) rv).getLayoutManager()).getSpanCount());
        // Selection is single: picking row 1 after row 0 deselects row 0.
        click(row(rv, 0));
        click(row(rv, 1));
        assertFalse(row(rv, 0).findViewById(R.id.ivSelector).isSelected());
        assertTrue(row(rv, 1).findViewById(R.id.ivSelector).isSelected());
        tap(grid, R.id.ivConfirm);
        // The confirmed photo's path comes back in the "path" extra.
        assertEquals(((SelectMediaEntity) data(rv).get(1)).getPath(), shadowOf(grid).getResultIntent().getStringExtra("path"));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(add, R.id.ivCover);
        // With permission denied, the permission request goes through UtilsTransActivity. The test
        // feeds that activity a denial for request code 1, and the picker must then show
        // llNoPermission.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity trans = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        trans.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        ChoosePhotoActivity denied = follow(add, ChoosePhotoActivity.class);
        waitFor(() -> denied.findViewById(R.id.llNoPermission).isShown());
        assertFalse(denied.findViewById(R.id.rvPhoto).isShown());
    }

    @Test
    public void j10ReadBook() throws Exception {
        ClassifyDetailActivity detail = open("历史");
        addBook(detail, "史记", file("Books/shiji.txt", "第一章 五帝本纪\n黄帝者，少典之子。\n"));
        click(row(detail.findViewById(R.id.rvBook), 0));
        ReadActivity read = follow(detail, ReadActivity.class);
        // The reader shows the body line of the book file, not just its title.
        assertTrue(visibleText(read.getWindow().getDecorView()).contains("黄帝者，少典之子。"));
    }

    // The rules the jobs rest on.

    /** A name is taken by the user's categories too, spaces around it aside. */
    @Test
    public void namesAreComparedTrimmed() throws Exception {
        // The trailing space is dropped when saving, so the shelf shows 科幻.
        addClassify("科幻 ", img);
        assertEquals("科幻", shelfNames().get(3));
        click(home.findViewById(R.id.ivAdd));
        AddClassifyActivity add = follow(home, AddClassifyActivity.class);
        pickPhoto(add, img);
        type(add, R.id.etClassifyName, "科幻");
        tap(add, R.id.ivComplete);
        // The trimmed stored name still counts as taken, and the add screen stays open.
        assertEquals("该分类名称已存在，请重新更换一个", lastToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Three books list as 三, 二, 一, newest first. Editing the oldest (row 2, 一) into 壹 moves it to
     * the top, so an edit counts as newest.
     */
    @Test
    public void booksNewestFirstAndAnEditedBookComesFirst() throws Exception {
        ClassifyDetailActivity detail = open("都市");
        addBook(detail, "一", file("1.txt", "1"));
        addBook(detail, "二", file("2.txt", "2"));
        addBook(detail, "三", file("3.txt", "3"));
        assertEquals(Arrays.asList("三", "二", "一"), titles(detail));
        ModifyBookActivity modify = editBook(detail, 2);
        type(modify, R.id.etBookName, "壹");
        tap(modify, R.id.ivComplete);
        finishInto(detail, modify);
        assertEquals(Arrays.asList("壹", "三", "二"), titles(detail));
    }

    /**
     * A cover-only edit keeps the books. Renaming 甲 to 乙 takes the books along, and renaming an
     * empty category leaves it empty. A new category reusing the name 甲 starts empty and is placed
     * last. Editing a book in 乙 afterwards keeps it in 乙.
     */
    @Test
    public void renameMovesTheBooksAndFreesTheOldName() throws Exception {
        addClassify("甲", img);
        addClassify("空", img);
        ClassifyDetailActivity detail = open("甲");
        addBook(detail, "书", file("s.txt", "s"));
        modifyClassify(detail, "甲", file("DCIM/2.png", "2")); // cover only
        assertEquals(Arrays.asList("书"), titles(open("甲")));
        modifyClassify(open("甲"), "乙", null);
        modifyClassify(open("空"), "仍空", null);
        addClassify("甲", img);
        assertEquals(Arrays.asList("玄幻", "都市", "历史", "乙", "仍空", "甲"), shelfNames());
        assertTrue(titles(open("甲")).isEmpty());
        assertTrue(titles(open("仍空")).isEmpty());
        ClassifyDetailActivity moved = open("乙");
        ModifyBookActivity modify = editBook(moved, 0);
        type(modify, R.id.etBookName, "新书");
        tap(modify, R.id.ivComplete);
        finishInto(moved, modify);
        assertEquals(Arrays.asList("新书"), titles(moved));
    }

    /**
     * Both another user category (乙) and a built-in one (都市) count as taken. The modify screen
     * stays open, and neither the shelf nor 乙's books change.
     */
    @Test
    public void renameOntoATakenNameIsRefused() throws Exception {
        addClassify("甲", img);
        addClassify("乙", img);
        addBook(open("乙"), "书", file("s.txt", "s"));
        ClassifyDetailActivity detail = open("甲");
        tap(detail, R.id.ivTitleEdit);
        ModifyClassifyActivity modify = follow(detail, ModifyClassifyActivity.class);
        for (String taken : new String[] {"乙", "都市"}) {
            type(modify, R.id.etClassifyName, taken);
            tap(modify, R.id.ivComplete);
            assertEquals("该分类名称已存在，请重新更换一个", lastToast());
            assertFalse(modify.isFinishing());
        }
        assertEquals(Arrays.asList("玄幻", "都市", "历史", "甲", "乙"), shelfNames());
        assertEquals(Arrays.asList("书"), titles(open("乙")));
    }

    /**
     * The dialog lists built-in categories first and user ones after them, leaving out the book's
     * own category 历史. So row 2 is 科幻, and the moved book 晚, added later, is listed before 早.
     */
    @Test
    public void moveIntoAUserCategoryWithBooks() throws Exception {
        addClassify("科幻", img);
        ClassifyDetailActivity scifi = open("科幻");
        addBook(scifi, "早", file("1.txt", "1"));
        ClassifyDetailActivity detail = open("历史");
        addBook(detail, "晚", file("2.txt", "2"));
        ModifyBookActivity modify = editBook(detail, 0);
        tap(modify, R.id.rlClassify);
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.rvClassifyList);
        assertEquals("玄幻\n都市\n科幻\n", visibleText(list));
        click(row(list, 2));
        tap(modify, R.id.ivComplete);
        finishInto(detail, modify);
        assertTrue(titles(detail).isEmpty());
        assertEquals(Arrays.asList("晚", "早"), titles(open("科幻")));
    }

    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private View shelf() {
        return home.findViewById(R.id.rvClassify);
    }

    private List<String> shelfNames() {
        List<String> names = new ArrayList<>();
        // Reads the shelf adapter's data rather than the row views, so entries scrolled out of
        // sight are included too.
        for (Object c : data(shelf())) names.add(((BookBean) c).classifyName);
        return names;
    }

    /** The titles of the rows the category screen shows. */
    private static List<String> titles(Activity detail) {
        List<String> titles = new ArrayList<>();
        View rv = detail.findViewById(R.id.rvBook);
        // The rv.isShown() guard returns an empty list when the empty-state view hides the book
        // list.
        for (int i = 0; rv.isShown() && i < data(rv).size(); i++) {
            titles.add(((TextView) row(rv, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private static void pickFile(Activity from, File book) throws Exception {
        LocalNovelFileActivity picker = follow(from, LocalNovelFileActivity.class);
        View rv = picker.findViewById(R.id.recyclerView);
        // Waits until the picker lists this exact file, then clicks the row at that file's index
        // in the data.
        waitFor(() -> data(rv).contains(book));
        click(row(rv, data(rv).indexOf(book)));
        finishInto(from, picker);
    }

    private void addClassify(String name, File cover) throws Exception {
        click(home.findViewById(R.id.ivAdd));
        AddClassifyActivity add = follow(home, AddClassifyActivity.class);
        pickPhoto(add, cover);
        type(add, R.id.etClassifyName, name);
        tap(add, R.id.ivComplete);
        finishInto(home, add);
    }

    /**
     * Opens the edit screen of row i through that row's ivEdit icon.
     */
    private static ModifyBookActivity editBook(Activity detail, int i) {
        click(row(detail.findViewById(R.id.rvBook), i).findViewById(R.id.ivEdit));
        return follow(detail, ModifyBookActivity.class);
    }

    private ClassifyDetailActivity open(String name) {
        // indexOf gives -1 for a name not on the shelf, so asking for a missing category fails at
        // the row lookup.
        click(row(shelf(), shelfNames().indexOf(name)));
        return follow(home, ClassifyDetailActivity.class);
    }

    private void addBook(ClassifyDetailActivity detail, String name, File book) throws Exception {
        View fab = detail.findViewById(R.id.ivToAddBook);
        // ivToAddBook is shown only once the category has books; an empty category offers
        // ivAddBook instead.
        click(fab.isShown() ? fab : detail.findViewById(R.id.ivAddBook));
        AddBookActivity add = follow(detail, AddBookActivity.class);
        pickPhoto(add, img);
        tap(add, R.id.rlChoose);
        pickFile(add, book);
        type(add, R.id.etBookName, name);
        tap(add, R.id.ivComplete);
        finishInto(detail, add);
        // addBook ends with nextSecond(), so books added back to back can be ordered newest first
        // at the second-level precision of createTime.
        nextSecond();
    }

    /** Renames the open category, with a new cover when one is given, and goes back to the shelf. */
    private void modifyClassify(ClassifyDetailActivity detail, String name, File cover) throws Exception {
        tap(detail, R.id.ivTitleEdit);
        ModifyClassifyActivity modify = follow(detail, ModifyClassifyActivity.class);
        if (cover != null) {
            pickPhoto(modify, cover);
        }
        type(modify, R.id.etClassifyName, name);
        tap(modify, R.id.ivComplete);
        finishInto(detail, modify);
        // Both the modify screen and the category screen are finished, which leaves the test on
        // the shelf.
        finishInto(home, detail);
    }
}
