// Stand-in for Vitamio's MediaPlayer (io.vov.vitamio): only the members that the app calls. The
// stand-in VideoView hands one to its OnPreparedListener.
package io.vov.vitamio;

public class MediaPlayer
{
    public static final int VIDEOQUALITY_HIGH = 16;
    private static int lastSession = 0;
    /**
     * Ids just count up from 1 for each instance; no platform audio session stands behind them.
     */
    private final int audioSessionId = ++lastSession;

    public int getAudioSessionId() {
        return audioSessionId;
    }

    public interface OnPreparedListener
    {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnTimedTextListener
    {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }
}
