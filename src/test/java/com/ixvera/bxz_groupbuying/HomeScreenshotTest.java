package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Draws the loaded home tab into {build dir}/home-tab.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeScreenshotTest extends AppTestBase {

    @Test
    public void homeTabScreenshot() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.rv_healthInformation);
        await(() -> list.getAdapter().getItemCount() == 6
                && ((RecyclerView) main.findViewById(R.id.rv_type)).getAdapter().getItemCount() == 5);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        File png = new File(dir, "home-tab.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
