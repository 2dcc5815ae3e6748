/*
 * Starts the app at SplashAc under Robolectric with native graphics, follows it to HomeActivity
 * and checks the tabs a user sees there. The home window's visible text must include 书架, and a PNG
 * of it is saved. Tapping 成语 must bring up 热门, and tapping 写作 must show the ivWriterNovel button.
 */
package flc.ast;

import static flc.ast.TestSupport.byText;
import static flc.ast.TestSupport.click;
import static flc.ast.TestSupport.startHome;
import static flc.ast.TestSupport.visibleText;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * J1, and the start command: the splash passes, the home screen shows its pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashLeadsToHomeWithItsThreePages() throws Exception {
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        String text = visibleText(root);
        // Prints what the screen shows to standard output, so a failing assertion can be compared
        // against it.
        System.out.println("Home screen:\n" + text);
        assertTrue(text.contains("书架"));
        screenshot(root, "home.png");

        click(byText(root, "成语"));
        assertTrue(visibleText(root).contains("热门"));
        click(byText(root, "写作"));
        // isShown() is true only when this view and every ancestor are visible, so this proves
        // that the writing page itself came to the front.
        assertTrue(root.findViewById(wech.xiaox.zhuishu.R.id.ivWriterNovel).isShown());
    }

    private static void screenshot(View root, String name) throws Exception {
        // The decor view is measured again at exactly its current size before draw(), so the tree
        // is drawn at that size. The PNG is written to target relative to the working directory;
        // FileOutputStream throws when that folder does not exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
