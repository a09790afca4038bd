/*
 * Finds the activity that the manifest registers for MAIN/LAUNCHER in the app's package and
 * launches it with that intent. It then lets the main looper run for launcher.waitSeconds. After
 * that it draws the decor view into a bitmap, saves it as a PNG and prints the text of each
 * visible, non-empty TextView. Nothing after the launcher lookup asserts anything; the output is
 * for a person to read.
 */
package com.calrofen.interurbanos;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrofen.interurbanos.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would (the manifest's MAIN/LAUNCHER activity) against the stand-in
 * server, saves a screenshot and prints the texts on screen. Not part of the suite (no *Test name):
 * mvn -q test -Dtest=LauncherRunner [-Dlauncher.out=target/launcher.png] [-Dlauncher.waitSeconds=5]
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRunner {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no LAUNCHER activity in the manifest", found.isEmpty());
        // If several activities match, the first one is used.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the intent name the resolved activity explicitly.
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(context, name)).setup().get();
        // With the default of 5, the loop runs 50 rounds. Each round advances the looper's clock
        // by 100 ms (5 seconds in total) and sleeps 20 ms of real time so background threads can
        // post their results.
        long wait = Long.getLong("launcher.waitSeconds", 5);
        for (long i = 0; i < wait * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        File out = new File(System.getProperty("launcher.out", "target/launcher.png"));
        // The decor view's size follows the configured qualifiers. At xhdpi, 1 dp is 2 px, so 360
        // dp is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes draw produce real pixels.
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("LauncherRunner: " + name + ", screenshot " + out.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
