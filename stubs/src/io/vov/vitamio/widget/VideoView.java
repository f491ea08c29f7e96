// Stand-in for Vitamio's VideoView (io.vov.vitamio.widget), a player and renderer whose decoders
// are native libraries. It draws no frames: it opens the file, reads its duration and audio
// tracks (device.MediaFacts), keeps the play position on the uptime clock, and shows the .srt
// beside the video as timed text.
package io.vov.vitamio.widget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import device.MediaFacts;
import io.vov.vitamio.MediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoView extends View
{
    private static final Pattern CUE = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*\\n([\\s\\S]*?)(?:\\n\\s*\\n|$)");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnTimedTextListener timedTextListener;
    private boolean opened, playing, timedTextShown;
    private long duration, position, startedAt;
    private int audioTracks, audioTrack = 1;
    private final List<long[]> cueTimes = new ArrayList<long[]>();
    private final List<String> cueTexts = new ArrayList<String>();
    private int shownCue = -1;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri)
    {
        File file = new File(pathOf(uri));
        playing = false;
        duration = MediaFacts.durationMs(file);
        audioTracks = MediaFacts.audioTracks(file);
        audioTrack = 1;
        position = 0;
        opened = true;
        cueTimes.clear();
        cueTexts.clear();
        shownCue = -1;
        // Prepared is reported on the next main-loop turn without decoding anything, even for a
        // missing file, and each call hands over a new MediaPlayer that is not bound to the file.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null)
                    preparedListener.onPrepared(new MediaPlayer());
            }
        });
    }

    private String pathOf(Uri uri)
    {
        if (!"content".equals(uri.getScheme()))
            return uri.getPath();
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
        timedTextListener = listener;
    }

    public void start()
    {
        if (opened && !isPlaying()) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.post(timedText);
        }
    }

    public void pause()
    {
        position = getCurrentPosition();
        playing = false;
    }

    public void stopPlayback() {
        pause();
    }

    public boolean isPlaying()
    {
        getCurrentPosition();
        return playing;
    }

    public long getCurrentPosition()
    {
        if (playing) {
            // Position advances with the uptime clock, not with decoded frames, and simply stops
            // at the duration; this stub raises no completion callback.
            long now = SystemClock.uptimeMillis();
            position += now - startedAt;
            startedAt = now;
            if (position >= duration) {
                position = duration;
                playing = false;
            }
        }
        return position;
    }

    public void seekTo(long msec)
    {
        if (!opened)
            return;
        getCurrentPosition();
        position = Math.max(0, Math.min(msec, duration));
    }

    public void setAudioTrack(int n)
    {
        if (n >= 1 && n <= audioTracks)
            audioTrack = n;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public void addTimedTextSource(String path)
    {
        File srt = new File(path);
        if (!srt.isFile())
            return;
        try {
            String text = new String(Files.readAllBytes(srt.toPath()), StandardCharsets.UTF_8).replace("\r", "");
            Matcher m = CUE.matcher(text);
            while (m.find()) {
                cueTimes.add(new long[]{millis(m, 1), millis(m, 5)});
                cueTexts.add(m.group(9).trim());
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    private static long millis(Matcher m, int group)
    {
        return Long.parseLong(m.group(group)) * 3600000 + Long.parseLong(m.group(group + 1)) * 60000
                + Long.parseLong(m.group(group + 2)) * 1000 + Long.parseLong(m.group(group + 3));
    }

    public void setTimedTextShown(boolean shown)
    {
        timedTextShown = shown;
        handler.post(timedText);
    }

    // While playing, tells the listener the text of the cue the position enters, and null when
    // it leaves it.
    private final Runnable timedText = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (!timedTextShown || !isPlaying() || cueTimes.isEmpty())
                return;
            long now = getCurrentPosition();
            int cue = -1;
            for (int i = 0; i < cueTimes.size(); i++)
                if (now >= cueTimes.get(i)[0] && now < cueTimes.get(i)[1])
                    cue = i;
            if (cue != shownCue && timedTextListener != null)
                timedTextListener.onTimedText(cue < 0 ? null : cueTexts.get(cue));
            shownCue = cue;
            handler.postDelayed(this, 100);
        }
    };

    // Modes as the app numbers them: 0 zoom fills and crops, 1 origin leaves the size, 2 scale
    // fits inside, 3 stretch fills the parent.
    public void setVideoLayout(int mode, float aspect)
    {
        View parent = (View) getParent();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (parent == null || lp == null || mode == 1)
            return;
        int width = parent.getWidth(), height = parent.getHeight();
        boolean wider = width > height * aspect;
        if (mode == 2 && wider || mode == 0 && !wider)
            width = (int) (height * aspect);
        else if (mode != 3)
            height = (int) (width / aspect);
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    /**
     * Always 100 in this stub, whereas Vitamio's reports how much of a stream has been buffered.
     */
    public int getBufferPercentage() {
        return 100;
    }

    /**
     * Ignored in this stub; Vitamio applies the quality to its decoding.
     */
    public void setVideoQuality(int quality) {
    }

    /**
     * Ignored in this stub; Vitamio uses it to size its buffer.
     */
    public void setBufferSize(int size) {
    }

    /**
     * Ignored in this stub, while Vitamio's attaches the controller to the view.
     */
    public void setMediaController(MediaController controller) {
    }
}
