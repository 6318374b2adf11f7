/*
 * Checks the app's first run. The guide screen is paged until it starts MainActivity, which is
 * built from that Intent and left until its home lists and every image under the refresh layout
 * have loaded. The whole window is then drawn to home.png and the visible texts are printed, and
 * the test passes when 首页 is among them. Native graphics and a fixed 360 by 720 dp screen make the
 * drawing produce real pixels at a known size.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.bxz_groupbuying.bxz1.S2Activity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start: the guide pages lead to the tab host, whose home tab shows the server's content. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void guideOpensMainWhoseHomeTabShowsServerContent() throws Exception {
        S2Activity guide = Robolectric.buildActivity(S2Activity.class).setup().get();
        Banner banner = guide.findViewById(R.id.banner);
        // Turns at most three pages and stops after the first turn at which the guide has started
        // an activity.
        for (int page = 1; page <= 3 && shadowOf(guide).peekNextStartedActivity() == null; page++) {
            banner.setCurrentItem(page + 1);
            idle();
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        RecyclerView articles = main.findViewById(R.id.rv_healthInformation);
        RecyclerView types = main.findViewById(R.id.rv_type);
        await(() -> articles.getAdapter().getItemCount() > 0 && types.getAdapter().getItemCount() > 0);
        // The screenshot waits for images, because an ImageView with no drawable would be drawn
        // empty.
        await(() -> imagesLoaded(main.findViewById(R.id.srl_refresh)));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The file is written under the build.dir system property when it is set, otherwise under
        // target.
        File png = new File(System.getProperty("build.dir", "target"), "home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png + "\nOn screen: " + texts);
        assertTrue(texts.contains("首页"));
    }

    /**
     * True only when every ImageView in the tree has a drawable; views that are neither an
     * ImageView nor a group count as loaded.
     */
    private static boolean imagesLoaded(View v) {
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!imagesLoaded(((ViewGroup) v).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void collectTexts(View v, List<String> out) {
        // Skips a view and its children when it is not VISIBLE or lies wholly off screen, so only
        // texts a user could see are kept; empty texts are left out too.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
