// Stand-in for the device on the Robolectric host: its media store holds one folder's videos,
// and the platform MediaPlayer answers their durations from device.MediaFacts.
package device;

import android.content.Context;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Each video's duration is registered under its file URI and under content URI number i + 1, in
 * MediaStoreProvider.videos order.
 */
public class Host
{
    public static void install(File folder)
    {
        MediaStoreProvider.folder = folder;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        Context context = RuntimeEnvironment.getApplication();
        File[] videos = MediaStoreProvider.videos();
        for (int i = 0; i < videos.length; i++) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) MediaFacts.durationMs(videos[i]), 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(videos[i])), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                    Uri.parse("content://media/external/video/media/" + (i + 1))), info);
        }
    }
}
