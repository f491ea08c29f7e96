/*
 * Robolectric tests for PlayingVideo, VideoHome and MiniPlayer, run against the three clips in
 * src/test/resources/videos, which setUp installs as the media store before each test. The helpers
 * reach PlayingVideo either through a real tap on the home list or through a VIEW intent like one
 * another app sends. They then drive it by clicks, synthetic touches and advances of the main
 * looper. Static state such as VideoHome.playingsong and the PlayingVideo seekbars carries across
 * activities, so tests read it right after the action that sets it.
 */
package com.alrira.video.player.equalizer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import device.DeviceEqualizer;
import device.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizer.class, qualifiers = "w640dp-h360dp-land")
public class PlayingVideoTest
{
    /**
     * Absolute, so Uri.fromFile gives full file URIs, and paths match those the media store
     * reports.
     */
    static final File VIDEOS = new File("src/test/resources/videos").getAbsoluteFile();
    /**
     * The controller start built last, which lifecycle tests such as
     * theEndGoesHomeAndARestartResumes drive directly.
     */
    ActivityController<PlayingVideo> controller;
    List<ActivityController<PlayingVideo>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // The tests expect the clips a, b and c at list rows 0, 1 and 2.
        Host.install(VIDEOS);
    }

    // Stops the position timers of this test's players, which run on threads of their own.
    @After
    public void tearDown() {
        for (ActivityController<PlayingVideo> c : started)
            c.get().positionupdates = false;
    }

    VideoHome home() {
        // setup runs create, start, resume and visible, so the list is already filled when this
        // returns.
        return Robolectric.buildActivity(VideoHome.class).setup().get();
    }

    // The intent that a tap on row n of the home list starts.
    Intent tapped(int n)
    {
        VideoHome home = home();
        ((ListView) home.findViewById(R.id.videolist)).performItemClick(null, n, n);
        // Robolectric records the started intent instead of launching the activity, so the caller
        // builds PlayingVideo itself.
        return next(home);
    }

    PlayingVideo fromList(int n) {
        return start(tapped(n));
    }

    PlayingVideo start(Intent intent)
    {
        // setup makes the window visible, which lets PlayingVideo prepare its video; the idle then
        // runs the callbacks that preparation posted.
        controller = Robolectric.buildActivity(PlayingVideo.class, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    PlayingVideo direct(String name) {
        // A file URI inside VIDEOS, for which Host registered a duration.
        return start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(VIDEOS, name))));
    }

    static void play(long ms) {
        // Only the main looper's clock moves; work on other threads, such as the position timer,
        // needs tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Lets the player's position timer, which runs on its own thread, update the screen.
    static void tick() throws InterruptedException
    {
        // 1.5 s of real time gives that thread time to post its update, which idle then runs.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(PlayingVideo p, int action, float x, float y) {
        // Down and event times are 0 and no meta state is set; the event goes to the video view,
        // where PlayingVideo reads taps and swipes.
        p.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(PlayingVideo p, float x)
    {
        // A down and an up at one point with no move between make a tap; y 150 lies inside the 360
        // dp high landscape screen.
        touch(p, MotionEvent.ACTION_DOWN, x, 150);
        touch(p, MotionEvent.ACTION_UP, x, 150);
    }

    static void click(PlayingVideo p, int id) {
        p.findViewById(id).performClick();
    }

    static boolean shown(PlayingVideo p, int id) {
        return p.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int image(PlayingVideo p, int id) {
        // The id of the drawable resource the image came from, which tells which icon a toggle now
        // shows.
        return shadowOf(((ImageView) p.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(PlayingVideo p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    Intent next(android.app.Activity a) {
        // Each call removes and returns the oldest recorded started intent, or null when none is
        // left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeListsTheVideosAndATapPlaysThatOne()
    {
        VideoHome home = home();
        ListView list = home.findViewById(R.id.videolist);
        assertEquals(3, VideoHome.totalsongs);
        assertEquals("b", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        Intent intent = next(home);
        assertEquals(1, VideoHome.playingsong);
        assertEquals(new File(VIDEOS, "b.mp4").getPath(), intent.getStringExtra("uri"));
        assertEquals("b", intent.getStringExtra("title"));
        // Compared within 100 ms of b's 8 s length.
        assertEquals(8000, intent.getIntExtra("duration", 0), 100);
    }

    @Test
    public void openedFromAnotherAppShowsTheFileAndBackJustFinishes() throws Exception
    {
        PlayingVideo p = direct("a.mp4");
        // A directly opened file is titled by its file name, extension included, unlike the media
        // titles of the list.
        assertEquals("a.mp4", text(p, R.id.songname));
        assertEquals("00:00:10", text(p, R.id.totaltime));
        p.onBackPressed();
        assertTrue(p.isFinishing());
        // Direct playback finishes on back without starting VideoHome.
        assertNull(next(p));
        // A file that the platform's MediaPlayer cannot open still plays, past the assumed 1000 ms.
        File mkv = new File("target/clip.mkv");
        Files.copy(new File(VIDEOS, "a.mp4").toPath(), mkv.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The copy lies outside VIDEOS, so Host gave the shadow MediaPlayer no duration for its
        // URI.
        p = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(mkv.getAbsoluteFile())));
        assertEquals("clip.mkv", text(p, R.id.songname));
        play(2000);
        tick();
        // 2000 ms of play is twice that assumed length; still playing, with no activity started,
        // means the end was not taken as reached.
        assertTrue(p.videoView.isPlaying());
        assertNull(next(p));
    }

    @Test
    public void progressFollowsThePosition() throws Exception
    {
        PlayingVideo p = fromList(0);
        assertEquals("a", text(p, R.id.songname));
        play(3000);
        tick();
        // 3000 ms shows as hours, minutes and seconds, 00:00:03; the seek bar counts milliseconds
        // and is checked within 500.
        assertEquals("00:00:03", text(p, R.id.currenttime));
        assertEquals(3000, p.seek_bar.getProgress(), 500);
    }

    @Test
    public void pauseAndResume()
    {
        PlayingVideo p = fromList(0);
        click(p, R.id.btnPauseResume);
        assertFalse(p.videoView.isPlaying());
        assertEquals(R.drawable.plays, image(p, R.id.btnPauseResume));
        click(p, R.id.btnPauseResume);
        assertTrue(p.videoView.isPlaying());
        assertEquals(R.drawable.pauses, image(p, R.id.btnPauseResume));
    }

    @Test
    public void draggingTheProgressBarSeeks()
    {
        PlayingVideo p = fromList(0);
        View bar = p.findViewById(R.id.videoProgress);
        // The touches go to the bar's vertical middle; progress follows the x position along it.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.6f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() * 0.6f, y, 0));
        // Dragging to 60 % of a's 10 s length gives about 6000 ms, above 5000; on release the
        // video seeks to exactly that progress.
        assertTrue(p.seek_bar.getProgress() > 5000);
        assertEquals(p.seek_bar.getProgress(), p.videoView.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousStayAtTheEnds()
    {
        PlayingVideo p = fromList(0);
        // Previous at index 0 stays at 0, and three nexts from 0 stop at the last index, 2, of
        // three videos.
        click(p, R.id.previous);
        assertEquals(0, VideoHome.playingsong);
        click(p, R.id.next);
        click(p, R.id.next);
        click(p, R.id.next);
        assertEquals(2, VideoHome.playingsong);
        assertEquals("c", text(p, R.id.songname));
        // Each step loads that video's title and its own duration, 8 s for b.
        click(p, R.id.previous);
        assertEquals(1, VideoHome.playingsong);
        assertEquals("b", text(p, R.id.songname));
        assertEquals("00:00:08", text(p, R.id.totaltime));
    }

    @Test
    public void zoomButtonAndZoomSizes()
    {
        PlayingVideo p = fromList(0);
        click(p, R.id.zoom);
        // The first click picks the 450 px width and the ratio1s icon; the second returns to 640,
        // the full screen width.
        assertEquals(R.drawable.ratio1s, image(p, R.id.zoom));
        assertEquals(450, p.videoView.getLayoutParams().width);
        click(p, R.id.zoom);
        assertEquals(R.drawable.ratios, image(p, R.id.zoom));
        assertEquals(640, p.videoView.getLayoutParams().width);
        tap(p, 320);
        // The zo50 option halves the width to 320 and marks its radio button.
        click(p, R.id.zo50);
        assertEquals(320, p.videoView.getLayoutParams().width);
        assertEquals(R.drawable.radio_on, image(p, R.id.zo50));
    }

    @Test
    public void audioDialogShowsTheTracksAndKeepsThePickedOne()
    {
        PlayingVideo p = fromList(1);
        // languageopen is called directly as the click handler, with no view.
        p.languageopen(null);
        assertTrue(shown(p, R.id.languagedialogbox));
        // For b the dialog shows row r2 but not r3.
        assertTrue(shown(p, R.id.r2));
        assertFalse(shown(p, R.id.r3));
        click(p, R.id.tr2);
        p.languageopen(null);
        // Reopening keeps the choice: the player stays on track 2 and tr2's radio button is on.
        assertEquals(2, p.videoView.getAudioTrack());
        assertFalse(shown(p, R.id.r3));
        assertEquals(R.drawable.radio_on, image(p, R.id.tr2));
    }

    @Test
    public void subtitlesShowWhileTheirCuePlays()
    {
        PlayingVideo p = fromList(0);
        play(1500);
        // a's subtitle cue shows at 1.5 s and is over by 4.5 s, when the view is empty again.
        assertEquals("Hello from the subtitles", text(p, R.id.subtitles));
        play(3000);
        assertEquals("", text(p, R.id.subtitles));
        click(p, R.id.dis);
        assertFalse(shown(p, R.id.subtitles));
        click(p, R.id.ena);
        assertEquals(R.drawable.radio_on, image(p, R.id.ena));
    }

    @Test
    public void enablingSubtitlesWithoutAnSrtShowsAToast()
    {
        // Enabled before the video is prepared, which happens once the window shows.
        controller = Robolectric.buildActivity(PlayingVideo.class, tapped(1)).create().start().resume();
        started.add(controller);
        PlayingVideo p = controller.get();
        click(p, R.id.ena);
        // b has no subtitle file, so enabling only shows the toast, both before and after the
        // video is prepared, and the dis radio button stays on.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Subtitles Not Found"));
        controller.visible();
        ShadowToast.reset();
        click(p, R.id.ena);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Subtitles Not Found"));
        assertEquals(R.drawable.radio_on, image(p, R.id.dis));
    }

    @Test
    public void equalizerSlidersMasterAndPresets()
    {
        PlayingVideo p = fromList(0);
        for (short band = 0; band < 5; band++)
            assertEquals(0, p.equalizer.getBandLevel(band));
        // Band seekbars hold the level plus 1500, so 1500 means 0 mB and 2000 means 500 mB.
        assertEquals(1500, PlayingVideo.seekbar1.getProgress());
        PlayingVideo.seekbar3.setProgress(2000);
        assertEquals(500, p.equalizer.getBandLevel((short) 2));
        // The master seekbar moves several bands at once: 2400 puts bands 0 and 3 at 900 mB and
        // band 4 at 300.
        p.seekbar.setProgress(2400);
        assertEquals(900, p.equalizer.getBandLevel((short) 0));
        assertEquals(900, p.equalizer.getBandLevel((short) 3));
        assertEquals(300, p.equalizer.getBandLevel((short) 4));
        // The preset button opens the preset list in place of the first slider panel.
        click(p, R.id.playingequalizer);
        assertTrue(shown(p, R.id.multieqal));
        assertFalse(shown(p, R.id.equilizer_layout_1));
        click(p, R.id.jazz);
        // Jazz is preset 7 here; choosing it renames the button, closes the list and moves the
        // sliders to the preset's levels.
        assertEquals(7, p.equalizer.getCurrentPreset());
        assertEquals("Jazz", text(p, R.id.playingequalizer));
        assertFalse(shown(p, R.id.multieqal));
        assertEquals(p.equalizer.getBandLevel((short) 1) + 1500, PlayingVideo.seekbar2.getProgress());
    }

    @Test
    public void brightnessSliderWritesTwiceItsProgress() throws Exception
    {
        PlayingVideo p = fromList(0);
        click(p, R.id.brightness);
        assertTrue(shown(p, R.id.brightnessbase));
        p.brigtseekbar.setProgress(100);
        // A progress of 100 is written as a system brightness of 200.
        assertEquals(200, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void swipesStepVolumeAndBrightnessAndShowTheNewLevel() throws Exception
    {
        PlayingVideo p = fromList(0);
        // The volume is set to 5 first, so a rise of one step shows.
        p.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        touch(p, MotionEvent.ACTION_DOWN, 500, 200);
        // An upward 50 px move on the right half, at x 500 of 640, raises the music volume by one
        // step and shows the new level.
        touch(p, MotionEvent.ACTION_MOVE, 500, 150);
        assertEquals(6, p.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("6", text(p, R.id.upanddowntext));
        touch(p, MotionEvent.ACTION_DOWN, 100, 100);
        // A downward move on the left half changes the system brightness and shows it as a
        // percentage.
        touch(p, MotionEvent.ACTION_MOVE, 100, 150);
        assertEquals(186, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("71 %", text(p, R.id.upanddowntext));
        assertTrue(shown(p, R.id.centrebrightandvolume));
    }

    @Test
    public void tapsToggleTheControlsWhichHideAfter14Seconds() throws Exception
    {
        PlayingVideo p = fromList(0);
        tap(p, 320);
        // The controls start shown; a tap hides the bottom and top bars, and the next tap shows
        // them.
        assertFalse(shown(p, R.id.last));
        assertFalse(shown(p, R.id.top));
        tap(p, 320);
        assertTrue(shown(p, R.id.last));
        // The hide timer counts real time, so the test sleeps 15 s, past the 14 s, before draining
        // the main looper.
        Thread.sleep(15000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(p, R.id.last));
        tap(p, 320);
        click(p, R.id.equalizer);
        // With the equalizer panel open, a centre tap leaves it shown, while a tap at x 20 near
        // the left edge closes it together with the controls.
        tap(p, 320);
        assertTrue(shown(p, R.id.equa));
        tap(p, 20);
        assertFalse(shown(p, R.id.equa));
        assertFalse(shown(p, R.id.last));
    }

    @Test
    public void lockLeavesOnlyTheTopBarToggleUntilUnlocked()
    {
        PlayingVideo p = fromList(0);
        // Locking hides the controls and shows only the unlock button.
        click(p, R.id.lockerr);
        assertFalse(shown(p, R.id.last));
        assertTrue(shown(p, R.id.unlocker));
        // While locked, a tap shows or hides only the top bar.
        tap(p, 320);
        assertTrue(shown(p, R.id.top));
        assertFalse(shown(p, R.id.last));
        tap(p, 320);
        assertFalse(shown(p, R.id.top));
        click(p, R.id.unlocker);
        assertTrue(shown(p, R.id.last));
        assertFalse(shown(p, R.id.unlocker));
    }

    @Test
    public void orientationButtonAlternates()
    {
        PlayingVideo p = fromList(0);
        click(p, R.id.changeori);
        // Each click requests the orientation opposite to the last one, starting with portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        click(p, R.id.changeori);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
    }

    @Test
    public void helpShowsOnTheFirstStartOnly()
    {
        PlayingVideo p = fromList(0);
        // Help shows on the first start in a test, and clicking it dismisses it.
        assertTrue(shown(p, R.id.helpneed));
        click(p, R.id.helpneed);
        assertFalse(shown(p, R.id.helpneed));
        // A second click on the hidden help, then back, neither shows help again nor finishes the
        // activity.
        click(p, R.id.helpneed);
        p.onBackPressed();
        assertFalse(shown(p, R.id.helpneed));
        assertFalse(p.isFinishing());
        // A later start in the same test skips the help, so its first-start flag outlives the
        // activity.
        assertFalse(shown(fromList(0), R.id.helpneed));
    }

    @Test
    public void backClosesPanelsThenGoesHomeAndRateOpensTheStore()
    {
        PlayingVideo p = fromList(0);
        click(p, R.id.helpneed);
        // With help dismissed, option opens a panel, and the first back only closes it.
        click(p, R.id.option);
        p.onBackPressed();
        assertFalse(shown(p, R.id.optionclick));
        assertNull(next(p));
        p.onBackPressed();
        // The second back starts VideoHome and finishes the player, and the back arrow does the
        // same.
        assertEquals(VideoHome.class.getName(), next(p).getComponent().getClassName());
        assertTrue(p.isFinishing());
        p = fromList(0);
        click(p, R.id.backarrow);
        assertEquals(VideoHome.class.getName(), next(p).getComponent().getClassName());
        click(p, R.id.rate);
        Intent store = next(p);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens a VIEW intent on a store link whose id is the app's package.
        assertTrue(store.getDataString().endsWith("id=com.alrira.video.player.equalizer"));
    }

    // Clicks smallscreen, opens the small player that the click asks for, and taps it.
    PlayingVideo toSmallScreenAndBack(PlayingVideo p, String title)
    {
        // 2 s of play gives a position that the small player must resume from.
        play(2000);
        click(p, R.id.smallscreen);
        Intent intent = next(p);
        // The click's intent resolves through the manifest to MiniPlayer.
        assertEquals(MiniPlayer.class.getName(), p.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MiniPlayer mini = Robolectric.buildActivity(MiniPlayer.class, intent).setup().get();
        assertEquals(title, mini.getTitle());
        // MiniPlayer takes over the title and the position, within 500 ms.
        assertEquals(2000, mini.videoView.getCurrentPosition(), 500);
        mini.videoView.performClick();
        // The tap's intent is started as a new PlayingVideo.
        return start(next(mini));
    }

    @Test
    public void smallScreenRoundTripKeepsVideoAndPosition()
    {
        // From the list, the same video, position and list index come back after the round trip.
        PlayingVideo p = toSmallScreenAndBack(fromList(1), "b");
        assertEquals("b", text(p, R.id.songname));
        assertEquals(2000, p.videoView.getCurrentPosition(), 500);
        assertEquals(1, VideoHome.playingsong);
        p = toSmallScreenAndBack(direct("c.mp4"), "c.mp4");
        assertEquals("c.mp4", text(p, R.id.songname));
        assertEquals(2000, p.videoView.getCurrentPosition(), 500);
        // In direct playback the title keeps its file name, and the total time comes back as 6 s
        // for c.
        assertEquals("00:00:06", text(p, R.id.totaltime));
    }

    @Test
    public void theEndGoesHomeAndARestartResumes() throws Exception
    {
        PlayingVideo p = fromList(0);
        play(3000);
        // Stopping after 3 s and waiting 2 s more must not move the position, which restart then
        // shows.
        controller.pause().stop();
        play(2000);
        controller.restart();
        tick();
        assertEquals("00:00:03", text(p, R.id.currenttime));
        // The list's duration, 5950 ms, falls short of the 6 s the player reaches.
        p = start(tapped(2).putExtra("duration", 5950));
        // 7 s of play passes c's 6 s end, which comes after the shorter duration given.
        play(7000);
        tick();
        // At the end of list playback the player starts VideoHome.
        assertEquals(VideoHome.class.getName(), next(p).getComponent().getClassName());
    }

    @Test
    public void publicHelpers()
    {
        PlayingVideo p = fromList(0);
        // removeExtension drops the folders and the last extension; a name without a dot is kept,
        // and a leading dot leaves an empty name.
        assertEquals("c", PlayingVideo.removeExtension("/a/b/c.mp4"));
        assertEquals("notes", PlayingVideo.removeExtension("notes"));
        assertEquals("", PlayingVideo.removeExtension(".hidden"));
        Uri second = Uri.parse("content://media/external/video/media/2");
        // getFilename gives a file URI's last segment, a content URI's media title, and null for
        // other schemes.
        assertEquals("a.mp4", p.getFilename(Uri.fromFile(new File(VIDEOS, "a.mp4"))));
        assertEquals("b", p.getFilename(second));
        assertNull(p.getFilename(Uri.parse("http://host/x.mp4")));
        // getRealPathFromURI maps content URI 2 to b's path, since Host numbers these URIs from 1.
        assertEquals(new File(VIDEOS, "b.mp4").getPath(), p.getRealPathFromURI(p, second));
    }
}
