/*
 * Installs a video folder as the host's media store and builds either the launcher activity or
 * PlayingVideo through Robolectric. It then lets the main looper and the player's own threads run
 * for a while. Finally it dumps the visible texts depth first and renders the decor view into a
 * bitmap.
 */
package com.alrira.video.player.equalizer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import device.DeviceEqualizer;
import device.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: mvn -q test -Dtest=Launch -Dvideos=DIR shows the launcher screen with DIR's videos;
 * -Duri=URI opens PlayingVideo on that URI as another app would. It prints the texts on screen
 * and writes the window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizer.class, qualifiers = "w640dp-h360dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        // Both properties default to empty, and an empty uri selects launcher mode.
        String uri = System.getProperty("uri", ""), videos = System.getProperty("videos", "");
        Activity activity;
        if (uri.isEmpty()) {
            // The media store must hold the folder before the activity is built, because setup
            // runs onCreate, which queries it.
            Host.install(new File(videos).getAbsoluteFile());
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.alrira.video.player.equalizer");
            // The launcher activity's class is looked up from the manifest through the package
            // manager and built with that intent; setup runs create, start and resume and makes
            // the window visible.
            activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        } else {
            // Without -Dvideos the folder is the one holding the opened file, so the videos next
            // to it are in the store too.
            Host.install(videos.isEmpty() ? new File(Uri.parse(uri).getPath()).getParentFile() : new File(videos).getAbsoluteFile());
            activity = Robolectric.buildActivity(PlayingVideo.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
        }
        // idleFor moves the main looper's clock 2 s forward and runs the timed work due in that
        // span; the sleep then gives the player's own threads real time, and idle runs whatever
        // they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the size of the laid-out window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so target must already exist, as it does after a
        // Maven build.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to target/launch.png");
    }

    private static void print(View view)
    {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Texts are printed depth first, in child order, one per line; empty ones are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
