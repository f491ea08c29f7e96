/*
 * Plays one video full screen on the Vitamio VideoView and adds equalizer, brightness, volume,
 * zoom, audio-track and subtitle controls around it. onCreate picks the source from the intent
 * extras, the intent's data URI or a state saved in default preferences. playVideo then sets the
 * URI, starts playback and restarts a timer that moves the progress bar and returns to VideoHome
 * at the end. Each onPrepared rebuilds the Equalizer on the new audio session and loads the
 * matching .srt. Touches show or hide the bars and turn vertical drags into volume or brightness
 * steps, while int flags track which panels are open.
 */
package com.alrira.video.player.equalizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.devadvance.circularseekbar.VerticalSeekBar;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the seek-bar and click listener interfaces so the combined equalizer bar, the five
 * band bars and the ten preset buttons share onProgressChanged and onClick, which tell them apart
 * by view id.
 */
public class PlayingVideo extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener
{
    /**
     * Static, so the value outlives this activity instance. onCreate overwrites it with the
     * launching intent's data URI, and a non-null value marks a URI played from outside the list.
     */
    static Uri data=null;
    static Uri copy;
    Object layerparams;
    /**
     * Default shared preferences. onCreate reads a saved playback state from them and then clears
     * the whole file.
     */
    SharedPreferences movedtobig;
    String nametitle=null,namecopy;
    File subtitlefile;
    MediaPlayer mediaPlayer;

    private MediaController mediaController;
    VideoView videoView;
    private Canvas mcanvas;
    SeekBar seek_bar, brigtseekbar;
    SeekBar seekbar,rgbseekbar,blueseekbar,greenseekbar,contseekbar;

    static TextView songname,subtitles,subtitlesdown;
    static TextView totaltime;
    static TextView currenttime;
    static TextView rate;
    AudioManager audioManager;
    WindowManager windowmanager;
    Layer l1,lg,lb,lr;
    short band;
    short maxeq,mineq;
    Button normal,classic,dance,flat,folk,heavymetal,hiphop,jazz,pop,rock,playingequalizer;
    int[] bandValue;
    ImageView brightnessimage,equalizerimage,pauseAndResume,zoom,option,lock,unlocker,next,back,smallscreen;
    ImageView lol;
    View.OnTouchListener ot;
    PresetReverb preset_reverb;
    static  VerticalSeekBar seekbar1,seekbar2,seekbar3,seekbar4,seekbar5;
    static int sessionId;
    int barbrightness;
    /**
     * Layout mode codes passed to videoView.setVideoLayout; the zoom button alternates between the
     * scale and zoom modes.
     */
    int VIDEO_LAYOUT_ZOOM     = 0;
    int VIDEO_LAYOUT_ORIGIN   = 1;
    int VIDEO_LAYOUT_SCALE    = 2;
    int VIDEO_LAYOUT_STRETCH  = 3;
    int slidersshown=1;
    /**
     * Starts at 1, so the first tap on the orientation button asks for portrait; each tap flips
     * it.
     */
    int orichange=1;
    Button audio;
    /**
     * Set when the user starts dragging the progress bar. The pending auto-hide sees it, keeps the
     * controls up once and clears it.
     */
    Boolean seekhai=false;
    ImageView setting;
    Equalizer equalizer;
    Boolean asdf=true;
    /**
     * bri, eqa and op are 1 while the brightness panel, the equalizer panel or the options list is
     * open. Every method that shows or hides one of those panels resets the matching flag, so the
     * next tap on its icon toggles correctly.
     */
    int bri=0;
    int eqa = 0;
    /**
     * 1 while the screen lock is on. The touch listener then only slides the top bar in and out,
     * and the other controls stay closed.
     */
    int locked=0;

    ImageView upanddown;
    TextView upanddowntext;
    VelocityTracker velocityTracker;
    int play=0,op = 0,scaled=0;
    int currentVolume;

    RelativeLayout top,centrebrightandvolume;
    LinearLayout below,last;
    Animation animTDown,animTUp,animBDown,animBUp,animrightin,animrightout;
    float mx;
    /**
     * Both brightness fields use the 0 to 255 scale and start at 200 and 255, not at the device's
     * current value. The step methods move them together, and curBrightnessValue is read back from
     * the system after each write.
     */
    float my,curBrightnessValue = 200;
    Thread hidethread;


    /**
     * onopen is 1 while the bars are open, 0 when closed and 2 after subtitles are disabled.
     * Together with disa it picks the subtitle line that subtitlesopenorclose shows.
     */
    int hide=0,onopen=0;
    float brightness=255;
    /**
     * Playback position in ms restored from preferences. It is applied once after the URI is set
     * and then reset to 0.
     */
    int currentminitime=0;
    /**
     * 1 when playing a single URI instead of an entry of Constant.listViewList; onPrepared,
     * resizetoSmall and onBackPressed branch on it.
     */
    int direct=0;
    int counter=1,disa=0;
    Typeface type;

    Handler seekHandler = new Handler();
    int wei, hei;

    String title;
    String urii;
    /**
     * vDuration is the length in ms used as the progress bar maximum and in the end-of-video test.
     * x and y hold the latest touch point, and hidepending is 1 while an auto-hide thread is
     * waiting.
     */
    int vDuration,x,y,x1,x2,y1,y2,hidepending=0;


    /**
     * Sets up the full-screen window and views, works out which video to play and in which mode,
     * starts it, and then wires the progress bar, brightness bar, prepared and timed-text
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without the Vitamio libraries the method returns here, before any view is looked up or
        // any listener is set.
        if (!LibsChecker.checkVitamioLibs(this))
            return;

        // Window features have to be requested before setContentView, or the platform throws, so
        // these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.playing);

        // Runs after setContentView because it looks up the help overlay in the inflated layout.
        runonetime();

        videoView = (VideoView) findViewById(R.id.videoView);

        //  calling all the views which is required here
        initilizeall();

        // Loaded before playVideo runs, because startingUp applies this typeface to the time and
        // title labels.
        type = Typeface.createFromAsset(getAssets(), "fonts/BOD.ttf");


        // Toggles playback and swaps the button image between plays and pauses to match the new
        // state.
        pauseAndResume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(videoView.isPlaying())
                {
                    videoView.pause();
                    pauseAndResume.setImageResource(R.drawable.plays);
                }
                else
                {
                    videoView.start();
                    play = 0;
                    pauseAndResume.setImageResource(R.drawable.pauses);
                }
            }
        });


        rate = (TextView) findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alrira.video.player.equalizer"));
                startActivity(i);
            }
        });

        Log.e("Current song","msg"+VideoHome.playingsong);

        // Values from the launching intent. The duration defaults to 1000 ms when the extra is
        // absent.
        Intent intent = getIntent();
        urii = intent.getStringExtra("uri");
        title = intent.getStringExtra("title");
        vDuration = intent.getIntExtra("duration", 1000);


        movedtobig=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor remo = movedtobig.edit();

        // A saved state under urlpath replaces the intent values: URL, total and current time,
        // title and the direct flag. clear then removes every key in the default preferences, not
        // only these, so the state is used only once.
        if(movedtobig.contains("urlpath"))
        {
            urii=movedtobig.getString("urlpath", "");
            vDuration=movedtobig.getInt("totaltime",0);
            currentminitime=movedtobig.getInt("currenttime",0);
            nametitle=movedtobig.getString("name","");
            direct=movedtobig.getInt("direct",0);
            remo.clear();
            remo.commit();
        }


        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
        videoView.setMediaController(mediaController);
        videoView.setBufferSize(512);

        Log.i("mvp", "Player Activity Started, obtaining media player...");

        // here uri string path can be set for next or back  song
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    next();

            }
        });


        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    back();
            }
        });



        zoom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // scaled alternates on each tap between the scale layout with a 1.25 aspect and the
                // zoom layout with 16:9.
                if(scaled==0)
                {
                    videoView.setVideoLayout(VIDEO_LAYOUT_SCALE, 1.25f);

                    zoom.setImageResource(R.drawable.ratio1s);
                    scaled=1;
                }
                else if(scaled==1)
                {
                    videoView.setVideoLayout(VIDEO_LAYOUT_ZOOM, 16 / 9f);
                    scaled=0;
                    zoom.setImageResource(R.drawable.ratios);

                }


            }
        });


        // Non-null when the activity was launched with a data URI instead of list extras.
        data = getIntent().getData();

        songname.setText(title);


        // A restored title overrides the intent title. namecopy keeps it for resizetoSmall, and
        // nametitle is cleared.
        if(nametitle!=null)
        {
            songname.setText(nametitle);
            namecopy=nametitle;
            nametitle=null;
        }
     // There are three cases. Without a data URI and not direct, the intent's uri extra plays. In
     // direct mode from a restored state, the saved urlpath plays. Otherwise the data URI plays,
     // direct becomes 1, the title comes from getFilename and the duration from a short-lived
     // platform MediaPlayer.
     if(data==null && direct!=1)
        playVideo(urii);
     else
     {
         String stringUri;
         if(direct==1)
        {
            stringUri=urii;
        }
         else
         {
         stringUri = data.toString();

         direct=1;
         songname.setText(getFilename(data));

         // create returns null for a URI the platform cannot open; vDuration then keeps its
         // default.
         mp = android.media.MediaPlayer.create(getApplicationContext(), data);
         // The platform player is used only to read the duration and is released right away.
         if (mp != null) {
         vDuration=mp.getDuration();
         mp.release();
         }
         }
         playVideo(stringUri);
     }

        // The position saved by the small-screen player is applied once the video URI is set,
        // which would otherwise clear it.
        if (currentminitime != 0) {
            videoView.seekTo(currentminitime);
            currentminitime=0;
        }


        // Dragging seeks on every user change and once more on release. Changes made by the
        // position timer arrive with fromUser false, so they do not seek.
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.seekTo(seek_bar.getProgress());
                Log.e("", "seekbar on stoptouch");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekhai=true;
                Log.e("", "seekbar on starttouch");
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                if (fromUser) {
                    videoView.seekTo(progress);
                    Log.e("", "seekbar on progress touch");
                }

            }
        });


        int c=0;

        if(c==0)
        {
            l1.setVisibility(View.INVISIBLE);
        }


        l1.setColor(c,100,100,100);
        // The window parameters are kept as an Object and cast back each time a view is added
        // below.
        layerparams = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,280, PixelFormat.TRANSPARENT);


        windowmanager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);

        // Below API 23 the four views are added to the window manager, each with full-screen size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            windowmanager.addView(lr, (ViewGroup.LayoutParams) layerparams);
            windowmanager.addView(lg, (ViewGroup.LayoutParams) layerparams);
            windowmanager.addView(lb, (ViewGroup.LayoutParams) layerparams);
            windowmanager.addView(l1, (ViewGroup.LayoutParams) layerparams);
        }






        brigtseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser)
            {

                // Brightness is twice the bar progress, so progress 100 writes 200.
                barbrightness = progress*2;

                // Manual mode is set first because a written brightness value has no visible
                // effect while automatic mode is on. The read-back below keeps barbrightness equal to
                // what the system stored.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL );
                Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,barbrightness);
                try {
                    barbrightness= Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Runs each time a new URI has been prepared, so the equalizer and the subtitle source
        // follow the current video after next and back too.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                mediaPlayer = mp;
                // If reading the session id or building the equalizer throws, the equalizer is
                // built again on session 0, the platform's output mix.
                if(mp!=null)
                {
                    try{
                        initializeequalizer(mp.getAudioSessionId());}
                    catch(Exception e)
                    {
                        initializeequalizer(0);
                    }
                }

                Uri urq;
                // In direct mode the path comes from data, or from urii when data is null.
                // Otherwise it comes from the list entry at VideoHome.playingsong, which next and
                // back keep in step.
                if(direct==1)
                {
                    if(data!=null)
                    {
                        urq = data;
                    }
                    else
                    {
                        urq=Uri.parse(urii);
                    }
                }
                else
                {
                    VideoInfo ob = Constant.listViewList.get(VideoHome.playingsong);
                    String str = ob.getPath();
                    urq=Uri.parse(str);
                }

                // The subtitle file is the video path with its last extension swapped for .srt;
                // for example, /sdcard/Movies/a.mp4 gives /sdcard/Movies/a.srt. A path without a
                // dot just gets .srt appended. subtitlefile keeps this path for the exists check in
                // zoomonoff.
                String withoutextension = urq.getPath();

                int fileExtPos = withoutextension.lastIndexOf(".");
                if (fileExtPos >= 0)
                    withoutextension = withoutextension.substring(0, fileExtPos);
                Log.e("", " real path from uri " + withoutextension);

                subtitlefile= new File(withoutextension + ".srt");
                // The source is added without a check on the file; the existence check happens in
                // zoomonoff when subtitles are turned on.
                videoView.addTimedTextSource(withoutextension + ".srt");
                videoView.setTimedTextShown(true);
            }
        });

        // Each cue is written to both subtitle lines, and subtitlesopenorclose decides which one
        // is visible. A null text leaves both lines empty.
        videoView.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener()
        {
            @Override
            public void onTimedText(String text)
            {
                if( text == null)
                {
                    Log.e("","no subtitles");
                }
                subtitles.setText(text);
                subtitlesdown.setText(text);
            }

            @Override
            public void onTimedTextUpdate(byte[] pixels, int width, int height) {

            }

        });
    }




    @Override
    protected void onStart()
    {
        super.onStart();
        // From API 23 up, where onCreate adds no window views, the small-screen button is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
           {
            smallscreen.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onResume()
    {
        super.onResume();
    }



    /**
     * Queries the content resolver for the media DATA column and returns it from the first row.
     * The finally block closes the cursor whether the read succeeds or throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri)
    {
        Cursor cursor = null;
        try
        {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }



    /**
     * Strips the directories and then the last extension: with '/' as separator, /a/b.c.mp4 gives
     * b.c, and a name without a dot comes back whole.
     */
    public static String removeExtension(String s) {

        String separator = System.getProperty("file.separator");
        String filename;

        int lastSeparatorIndex = s.lastIndexOf(separator);
        if (lastSeparatorIndex == -1) {
            filename = s;
        } else {
            filename = s.substring(lastSeparatorIndex + 1);
        }

        // Remove the extension.
        int extensionIndex = filename.lastIndexOf(".");
        if (extensionIndex == -1)
            return filename;

        return filename.substring(0, extensionIndex);
    }



    /**
     * Platform player used only in onCreate to read the duration of a data URI.
     */
    android.media.MediaPlayer mp = null;

    /**
     * Callers set vDuration first, because it becomes the progress bar maximum in ms here. The
     * current playback is stopped only if something is playing. After the URI is set, playback
     * starts, startingUp replaces the position timer, and the touch listener is attached.
     */
    private void playVideo(String url) {

        Uri uri=Uri.parse(url);

        if(videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.refreshDrawableState();
        }

        seek_bar.setMax(vDuration);

        if (uri != null) {
            videoView.setVideoURI(uri);
        } else {
                playVideo(url); // call again
        }
        videoView.start();
        startingUp();
        videoView.setOnTouchListener(videoViewTouchListener);
    }


    /**
     * Builds a new equalizer at priority 0 on the given audio session. The previous one is
     * released first, since onPrepared calls this for every video. The level range is read, and
     * the five band bars are loaded from bands 0 to 4.
     */
    public void initializeequalizer(int sessionsid) {

        if (equalizer != null)
            equalizer.release();
        equalizer = new Equalizer(0,sessionsid);
        equalizer.setEnabled(true);

        band = equalizer.getNumberOfBands();
        mineq = equalizer.getBandLevelRange()[0];
        maxeq = equalizer.getBandLevelRange()[1];

            // Each bar spans maxeq - mineq, so progress 0 stands for mineq and full progress for
            // maxeq. Each bar starts at its own band's level less mineq, the conversion that
            // mineq + progress in onProgressChanged undoes.
            seekbar1.setMax(maxeq - mineq);
            seekbar1.setProgress(equalizer.getBandLevel((short) 0) - mineq);
            seekbar2.setMax(maxeq - mineq);
            seekbar2.setProgress(equalizer.getBandLevel((short) 1) - mineq);
            seekbar3.setMax(maxeq - mineq);
            seekbar3.setProgress(equalizer.getBandLevel((short) 2) - mineq);
            seekbar4.setMax(maxeq - mineq);
            seekbar4.setProgress(equalizer.getBandLevel((short) 3) - mineq);
            seekbar5.setMax(maxeq - mineq);
            seekbar5.setProgress(equalizer.getBandLevel((short) 4) - mineq);

            // The listeners come last: setMax reports progress 0 to a listener, which would set
            // its band to mineq.
        seekbar1.setOnSeekBarChangeListener(this);
            seekbar2.setOnSeekBarChangeListener(this);
            seekbar3.setOnSeekBarChangeListener(this);
            seekbar4.setOnSeekBarChangeListener(this);
            seekbar5.setOnSeekBarChangeListener(this);


    }


    /**
     * Looks up the views and animations and registers this activity as listener for the preset
     * buttons and the combined equalizer bar. The band bars get their listener later, in
     * initializeequalizer. The four views made at the end are the ones onCreate adds to the window
     * manager.
     */
    public void initilizeall() {


        setting = (ImageView) findViewById(R.id.option);
        smallscreen=(ImageView)findViewById(R.id.smallscreen);
        // Holds the five band levels read back after a preset is chosen.
        bandValue = new int[5];
        normal=(Button)findViewById(R.id.normal);
        classic=(Button)findViewById(R.id.classic);
        dance=(Button)findViewById(R.id.dance);
        flat=(Button)findViewById(R.id.flat);
        folk=(Button)findViewById(R.id.folk);
        heavymetal=(Button)findViewById(R.id.heavymetal);
        hiphop=(Button)findViewById(R.id.hiphop);
        jazz=(Button)findViewById(R.id.jazz);
        pop=(Button)findViewById(R.id.pop);
        rock=(Button)findViewById(R.id.rock);
        back=(ImageView)findViewById(R.id.previous);
        next=(ImageView)findViewById(R.id.next);
        playingequalizer=(Button)findViewById(R.id.playingequalizer);
        brightnessimage = (ImageView) findViewById(R.id.brightness);
        equalizerimage = (ImageView) findViewById(R.id.equalizer);
        option = (ImageView) findViewById(R.id.option);
        seek_bar = (SeekBar) findViewById(R.id.videoProgress);

        brigtseekbar = (SeekBar) findViewById(R.id.brightnessmain);
        totaltime = (TextView) findViewById(R.id.totaltime);
        currenttime = (TextView) findViewById(R.id.currenttime);
        subtitles=(TextView)findViewById(R.id.subtitles);
        subtitlesdown=(TextView)findViewById(R.id.subtitlesdown);
        songname = (TextView) findViewById(R.id.songname);
        lock=(ImageView)findViewById(R.id.lockerr);
        unlocker=(ImageView)findViewById(R.id.unlocker);
        audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
        top=(RelativeLayout)findViewById(R.id.top);
        centrebrightandvolume=(RelativeLayout)findViewById(R.id.centrebrightandvolume);
        upanddown=(ImageView)findViewById(R.id.upanddown);
        upanddowntext=(TextView)findViewById(R.id.upanddowntext);

        below = (LinearLayout) findViewById(R.id.below);
        last=(LinearLayout)findViewById(R.id.last);
        animBUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        animBDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        animTUp = AnimationUtils.loadAnimation(this, R.anim.top_up);
        animTDown = AnimationUtils.loadAnimation(this, R.anim.top_down);
        animrightin=AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
        animrightout=AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);


        seekbar=(SeekBar)findViewById(R.id.equalizermain);



            seekbar1 = (VerticalSeekBar) findViewById(R.id.equilizer_Band1);

            seekbar2 = (VerticalSeekBar) findViewById(R.id.equilizer_Band2);

            seekbar3 = (VerticalSeekBar) findViewById(R.id.equilizer_Band3);

            seekbar4 = (VerticalSeekBar) findViewById(R.id.equilizer_Band4);

            seekbar5 = (VerticalSeekBar) findViewById(R.id.equilizer_Band5);
        normal.setOnClickListener(this);
        classic.setOnClickListener(this);
        dance.setOnClickListener(this);
        flat.setOnClickListener(this);
        folk.setOnClickListener(this);
        heavymetal.setOnClickListener(this);
        hiphop.setOnClickListener(this);
        jazz.setOnClickListener(this);
        pop.setOnClickListener(this);
        rock.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(this);


        pauseAndResume = (ImageView) findViewById(R.id.btnPauseResume);

        zoom = (ImageView) findViewById(R.id.zoom);


        l1=new Layer(this);
        lr=new Layer(this);
        lg=new Layer(this);
        lb=new Layer(this);

    }

    /**
     * Closes the bars and every panel and dialog and resets the bri, eqa and op flags. onopen
     * becomes 0, so unless subtitles are disabled, the lower subtitle line shows.
     */
    public void allclose()
    {


        findViewById(R.id.option).setVisibility(View.VISIBLE);

        findViewById(R.id.cinema).setVisibility(View.GONE);

        findViewById(R.id.last).setVisibility(View.GONE);
        last.startAnimation(animrightout);

        findViewById(R.id.below).setVisibility(View.INVISIBLE);
        findViewById(R.id.changeori).setVisibility(View.GONE);

        onopen = 0;
        subtitlesopenorclose();

        below.startAnimation(animBDown);
        top.startAnimation(animTUp);
        findViewById(R.id.top).setVisibility(View.GONE);

        findViewById(R.id.changeori).setVisibility(View.GONE);

        findViewById(R.id.optionclick).setVisibility(View.GONE);
        op=0;
        findViewById(R.id.equa).setVisibility(View.GONE);
        eqa=0;
        findViewById(R.id.brightnessbase).setVisibility(View.GONE);
        brightnessimage.setImageResource(R.drawable.brightness_onclicck);
        equalizerimage.setImageResource(R.drawable.equalizer);
        bri = 0;
        findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
        findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);
        findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
        findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);


    }

    /**
     * Shows the bars with their slide-in animations and, unless subtitles are disabled, moves
     * subtitles to the upper line. An auto-hide is scheduled only when none is pending.
     */
    public void openall()
    {

        findViewById(R.id.option).setVisibility(View.VISIBLE);

        findViewById(R.id.cinema).setVisibility(View.VISIBLE);


        last.startAnimation(animrightin);
        below.startAnimation(animBUp);
        top.startAnimation(animTDown);

        findViewById(R.id.last).setVisibility(View.VISIBLE);
        findViewById(R.id.below).setVisibility(View.VISIBLE);
        findViewById(R.id.changeori).setVisibility(View.VISIBLE);
        onopen = 1;
        subtitlesopenorclose();

        findViewById(R.id.top).setVisibility(View.VISIBLE);
        if(hidepending!=1)
            hiding();
    }





    /**
     * Called by the touch listener for each downward drag step: it lowers the music stream by one
     * or steps brightness down.
     */
    public void onSwipeBottom()
    {



        findViewById(R.id.centrebrightandvolume).setVisibility(View.VISIBLE);
        // The right half of the screen changes volume and the left half brightness; with wei 1080,
        // x 600 changes volume. The label shows the volume after the change.
        if(wei / 2 < x)
        {

            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume-1,0);
            upanddown.setImageResource(R.drawable.volume_icon);
            upanddowntext.setText(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "");


        }
        else
        {
                brightnessdown();
        }

    }

    /**
     * Mirror of onSwipeBottom. Each upward step raises the music volume by one on the right half
     * or steps brightness up on the left half, judged by the last touch x.
     */
    public void onSwipeTop()
    {

        findViewById(R.id.centrebrightandvolume).setVisibility(View.VISIBLE);
        if(wei / 2 < x)
        {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume+1,0);
            upanddown.setImageResource(R.drawable.volume_icon);
            upanddowntext.setText(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "");

        }
        else
        {
                brightnessup();
        }

    }





    /**
     * Moves brightness up to the top of the next 17-wide band of the 0 to 255 scale. Bands are
     * tested from the lowest up, and a band matches if either field lies in it, so the lower field
     * decides. With the start values 200 and 255 the first step goes to 204 and shows 78 %. When
     * both are 255 or more, only the label is set.
     */
    public void brightnessup() {

        upanddown.setImageResource(R.drawable.brightness);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL );
        if((curBrightnessValue>=0 && curBrightnessValue<17)||(brightness>=0 && brightness<17))
        {
            curBrightnessValue=17;
            brightness=17;
            upanddowntext.setText("6 %");
        }
        else if((curBrightnessValue>=17 && curBrightnessValue<34)||(brightness>=17 && brightness<34))
        {
            curBrightnessValue=34;
            brightness=34;
            upanddowntext.setText("13 %");

        }
        else if((curBrightnessValue>=34 && curBrightnessValue<51)||(brightness>=34 && brightness<51))
        {
            curBrightnessValue=51;
            brightness=51;
            upanddowntext.setText("19 %");

        }
        else if((curBrightnessValue>=51 && curBrightnessValue<68)||(brightness>=51 && brightness<68))
        {
            curBrightnessValue=68;
            brightness=68;
            upanddowntext.setText("26 %");

        }
        else if((curBrightnessValue>=68 && curBrightnessValue<85)||(brightness>=68 && brightness<85))
        {
            curBrightnessValue=85;
            brightness=85;
            upanddowntext.setText("32 %");

        }
        else if((curBrightnessValue>=85 && curBrightnessValue<102)||(brightness>=85 && brightness<102))
        {
            curBrightnessValue=102;
            brightness=102;
            upanddowntext.setText("39 %");

        }
        else if((curBrightnessValue>=102 && curBrightnessValue<119)||(brightness>=102 && brightness<119))
        {
            curBrightnessValue=119;
            brightness=119;
            upanddowntext.setText("45 %");

        }
        else if((curBrightnessValue>=119 && curBrightnessValue<136)||(brightness>=119 && brightness<136))
        {
            curBrightnessValue=136;
            brightness=136;
            upanddowntext.setText("52 %");

        }
        else if((curBrightnessValue>=136 && curBrightnessValue<153)||(brightness>=136 && brightness<153))
        {
            curBrightnessValue=153;
            brightness=153;
            upanddowntext.setText("58 %");

        }
        else if((curBrightnessValue>=153 && curBrightnessValue<170)||(brightness>=153 && brightness<170))
        {
            curBrightnessValue=170;
            brightness=170;
            upanddowntext.setText("65 %");

        }
        else if((curBrightnessValue>=170 && curBrightnessValue<187)||(brightness>=170 && brightness<187))
        {
            curBrightnessValue=187;
            brightness=187;
            upanddowntext.setText("71 %");

        }
        else if((curBrightnessValue>=187 && curBrightnessValue<204)||(brightness>=187 && brightness<204))
        {
            curBrightnessValue=204;
            brightness=204;
            upanddowntext.setText("78 %");

        }
        else if((curBrightnessValue>=204 && curBrightnessValue<221)||(brightness>=204 && brightness<221))
        {
            curBrightnessValue=221;
            brightness=221;
            upanddowntext.setText("84 %");

        }
        else if((curBrightnessValue>=221 && curBrightnessValue<238)||(brightness>=221 && brightness<238))
        {
            curBrightnessValue=238;
            brightness=238;
            upanddowntext.setText("91 %");

        }
        else if((curBrightnessValue>=238 && curBrightnessValue<255)||(brightness>=238 && brightness<255))
        {
            curBrightnessValue=255;
            brightness=255;
            upanddowntext.setText("100 %");

        }
        else
        {
            upanddowntext.setText("100 %");
        }
        // Maps 0 to 255 onto -1 to 1 for the auto-brightness adjustment: 255 gives 1, 0 gives -1
        // and 204 gives 0.6. A failure here is only logged.
        float value = 2 * brightness / 255 - 1f;
        try {
            Settings.System.putFloat(getContentResolver(),"screen_auto_brightness_adj", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The int setting is written next and read back, so curBrightnessValue holds what the
        // system stored.
        Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, (int) curBrightnessValue);
        try {
            curBrightnessValue = Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }




    /**
     * Each step drops to just below the range the value is in; for example, 204 to 220 goes to
     * 203, and 0 to 16 goes to 0. The label is that of the range stepped down to, as in
     * brightnessup, and 0 shows 0 %. The last range includes 255, so full brightness can step down;
     * values above 255 match no branch.
     */
    public void brightnessdown() {


        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL );

        // With the start values 200 and 255, the first step down matches the 187 to 204 band and
        // writes 186, shown as 71 %.
        if((curBrightnessValue>=0 && curBrightnessValue<17)||(brightness>=0 && brightness<17))
        {
            curBrightnessValue=0;
            brightness=0;
            upanddowntext.setText("0 %");
        }
        else if((curBrightnessValue>=17 && curBrightnessValue<34)||(brightness>=17 && brightness<34))
        {
            curBrightnessValue=16;
            brightness=16;
            upanddowntext.setText("6 %");

        }
        else if((curBrightnessValue>=34 && curBrightnessValue<51)||(brightness>=34 && brightness<51))
        {
            curBrightnessValue=33;
            brightness=33;
            upanddowntext.setText("13 %");

        }
        else if((curBrightnessValue>=51 && curBrightnessValue<68)||(brightness>=51 && brightness<68))
        {
            curBrightnessValue=50;
            brightness=50;
            upanddowntext.setText("19 %");

        }
        else if((curBrightnessValue>=68 && curBrightnessValue<85)||(brightness>=68 && brightness<85))
        {
            curBrightnessValue=66;
            brightness=66;
            upanddowntext.setText("26 %");

        }
        else if((curBrightnessValue>=85 && curBrightnessValue<102)||(brightness>=85 && brightness<102))
        {
            curBrightnessValue=83;
            brightness=83;
            upanddowntext.setText("32 %");

        }
        else if((curBrightnessValue>=102 && curBrightnessValue<119)||(brightness>=102 && brightness<119))
        {
            curBrightnessValue=100;
            brightness=100;
            upanddowntext.setText("39 %");

        }
        else if((curBrightnessValue>=119 && curBrightnessValue<136)||(brightness>=119 && brightness<136))
        {
            curBrightnessValue=117;
            brightness=117;
            upanddowntext.setText("45 %");

        }
        else if((curBrightnessValue>=136 && curBrightnessValue<153)||(brightness>=136 && brightness<153))
        {
            curBrightnessValue=135;
            brightness=135;
            upanddowntext.setText("52 %");

        }
        else if((curBrightnessValue>=153 && curBrightnessValue<170)||(brightness>=153 && brightness<170))
        {
            curBrightnessValue=151;
            brightness=151;
            upanddowntext.setText("58 %");

        }

        else if((curBrightnessValue>=170 && curBrightnessValue<187)||(brightness>=170 && brightness<187))
        {
            curBrightnessValue=168;
            brightness=168;
            upanddowntext.setText("65 %");

        }
        else if((curBrightnessValue>=187 && curBrightnessValue<204)||(brightness>=187 && brightness<204))
        {
            curBrightnessValue=186;
            brightness=186;
            upanddowntext.setText("71 %");

        }
        else if((curBrightnessValue>=204 && curBrightnessValue<221)||(brightness>=204 && brightness<221))
        {
            curBrightnessValue=203;
            brightness=203;
            upanddowntext.setText("78 %");

        }
        else if((curBrightnessValue>=221 && curBrightnessValue<238)||(brightness>=221 && brightness<238))
        {
            curBrightnessValue=219;
            brightness=219;
            upanddowntext.setText("84 %");

        }
        else if((curBrightnessValue>=238 && curBrightnessValue<=255)||(brightness>=238 && brightness<=255))
        {
            curBrightnessValue=235;
            brightness=235;
            upanddowntext.setText("91 %");

        }



        // Same mapping as in brightnessup; 186 gives about 0.46.
        float value = 2 * brightness / 255 - 1f;
        try {
            Settings.System.putFloat(getContentResolver(), "screen_auto_brightness_adj", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, (int) curBrightnessValue);
        try {
            curBrightnessValue = Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

    }


    float touchnext=200;



    /**
     * Moves VideoHome.playingsong forward unless it is already the last index, then plays that
     * entry with its own duration and title. With 5 videos and playingsong 4, entry 4 is simply
     * played again. AsyncTaskRunner keeps next and back unclickable for 800 ms, and the subtitle
     * text is cleared so the old cue does not stay on screen.
     */
    public void next()
    {
        new AsyncTaskRunner().execute();
        Log.e("","next");
        if (VideoHome.totalsongs-1 > VideoHome.playingsong)
        {
            VideoHome.playingsong = VideoHome.playingsong + 1;
            VideoInfo ob = Constant.listViewList.get(VideoHome.playingsong);
            String str = ob.getPath();
            vDuration=ob.getDuration();
            songname.setText(ob.getTitle());
            playVideo(str);
            subtitles.setText("");
            subtitlesdown.setText("");
            Log.e("","next1");
        }
        else
        {
            VideoInfo ob = Constant.listViewList.get(VideoHome.playingsong);
            String str = ob.getPath();
            vDuration=ob.getDuration();
            songname.setText(ob.getTitle());
            playVideo(str);
            subtitles.setText("");
            subtitlesdown.setText("");
        }
    }


    /**
     * Same as next but moving down the list; at index 0 the first entry is played again.
     */
    public void back()
    {
        new AsyncTaskRunner().execute();
        if (VideoHome.playingsong > 0)
        {
            VideoHome.playingsong = VideoHome.playingsong -1 ;
            VideoInfo ob = Constant.listViewList.get(VideoHome.playingsong);
            String str = ob.getPath();
            vDuration=ob.getDuration();
            songname.setText(ob.getTitle());
            playVideo(str);
            subtitles.setText("");
            subtitlesdown.setText("");
        }
        else
        {
            VideoInfo ob = Constant.listViewList.get(VideoHome.playingsong);
            String str = ob.getPath();
            vDuration=ob.getDuration();
            songname.setText(ob.getTitle());
            playVideo(str);
            subtitles.setText("");
            subtitlesdown.setText("");
        }
    }

    /**
     * Toggles the brightness panel. Opening it closes the equalizer panel, the three dialogs and
     * the options list and clears eqa.
     */
    public void brightnessmain(View v)
    {
        if (bri== 0)
        {
            equalizerimage.setImageResource(R.drawable.equalizer);
            brightnessimage.setImageResource(R.drawable.brightness_onclick);
            findViewById(R.id.brightnessbase).setVisibility(View.VISIBLE);
            findViewById(R.id.equa).setVisibility(View.GONE);
            findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
            findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);
            findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
            findViewById(R.id.optionclick).setVisibility(View.GONE);
            eqa = 0;
            bri= 1;
        } else {
            findViewById(R.id.brightnessbase).setVisibility(View.GONE);
            brightnessimage.setImageResource(R.drawable.brightness_onclicck);
            bri= 0;
        }
    }


    /**
     * Toggles the equalizer panel the same way, closing the brightness panel, the dialogs and the
     * options list when it opens.
     */
    public void equalizermain(View v) {

        if (eqa == 0)
        {
            equalizerimage.setImageResource(R.drawable.equalizer_onclick);
            brightnessimage.setImageResource(R.drawable.brightness_onclicck);
            findViewById(R.id.brightnessbase).setVisibility(View.GONE);
            bri= 0;
            findViewById(R.id.equa).setVisibility(View.VISIBLE);
            eqa = 1;
            findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
            findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);
            findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
            findViewById(R.id.optionclick).setVisibility(View.GONE);
        }
        else
        {
            equalizerimage.setImageResource(R.drawable.equalizer);
            findViewById(R.id.equa).setVisibility(View.GONE);
            eqa = 0;
        }
    }


    /**
     * Toggles the options list and its icon. Opening it closes the brightness and equalizer panels
     * and resets their flags and icons.
     */
    public void optionopen(View v)
    {
        if(op==0) {
            setting.setImageResource(R.drawable.setting_onclick);
            findViewById(R.id.optionclick).setVisibility(View.VISIBLE);

            findViewById(R.id.brightnessbase).setVisibility(View.GONE);
            bri= 0;

            findViewById(R.id.equa).setVisibility(View.GONE);
            brightnessimage.setImageResource(R.drawable.brightness_onclicck);
            equalizerimage.setImageResource(R.drawable.equalizer);
            eqa = 0;

            op=1;
        }
        else if(op==1)
        {
            setting.setImageResource(R.drawable.setting);
            findViewById(R.id.optionclick).setVisibility(View.GONE);
            op=0;
        }

    }
    /**
     * The zoom, subtitle and audio-track dialogs exclude each other: each opener hides the other
     * two and then toggles its own.
     */
    public void zoomopen(View v)
    {
        findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
        findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);

        if(findViewById(R.id.zoomdialogbox).getVisibility()==View.VISIBLE)
        {
            findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.zoomdialogbox).setVisibility(View.VISIBLE);
        }


    }


    /**
     * This probes the audio tracks by selecting 1, 2 and 3 and reading back what the player
     * reports. If selecting 2 still reports the same track as 1, there is only one track, so r2
     * and r3 are hidden. The track that was playing is selected again afterwards.
     */
    public void languageopen(View v)
    {
        int current=videoView.getAudioTrack();
        videoView.setAudioTrack(1);
        int a=videoView.getAudioTrack();
        videoView.setAudioTrack(2);
        int b=videoView.getAudioTrack();
        videoView.setAudioTrack(3);
        int c=videoView.getAudioTrack();

        videoView.setAudioTrack(current);
        if(a==b)
        {
            findViewById(R.id.r2).setVisibility(View.GONE);
            findViewById(R.id.r3).setVisibility(View.GONE);
        }
        else if(b==c)
        {
            findViewById(R.id.r2).setVisibility(View.VISIBLE);
            findViewById(R.id.r3).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.r2).setVisibility(View.VISIBLE);
            findViewById(R.id.r3).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
        findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);

        if(findViewById(R.id.languagedialogbox).getVisibility()==View.VISIBLE)
        {
            findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.languagedialogbox).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as zoomopen for the subtitle dialog; here the test is for GONE rather than
     * VISIBLE.
     */
    public void subtitlesopen(View v)
    {
        findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
        findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);

        if(findViewById(R.id.subtitledialogbox).getVisibility()==View.GONE)
        {
            findViewById(R.id.subtitledialogbox).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);
        }




    }


    /**
     * One click handler for the subtitle on/off buttons, the three audio-track buttons and the
     * five zoom sizes. Each case turns its own radio image on and the others in its group off.
     * Zoom sizes keep height hei and take the width from wei, both read on the last touch: with
     * wei 1080, zo50 gives 540, zo150 1080 and zo250 972.
     */
    public void zoomonoff(View v)
    {
        ImageView zo1,zo2,zo3,zo4,zo5,ena,dis,tr1,tr2,tr3;
        RelativeLayout.LayoutParams layoutParams;
        zo1=(ImageView)findViewById(R.id.zo50);
        ena=(ImageView)findViewById(R.id.ena);
        dis=(ImageView)findViewById(R.id.dis);
        zo2 = (ImageView)findViewById(R.id.zo100);
        zo3 = (ImageView)findViewById(R.id.zo150);
        zo4 = (ImageView)findViewById(R.id.zo200);
        zo5 = (ImageView)findViewById(R.id.zo250);
        tr1 = (ImageView)findViewById(R.id.tr1);
        tr2 = (ImageView)findViewById(R.id.tr2);
        tr3 = (ImageView)findViewById(R.id.tr3);
        // The layout params are changed in place and set back on the view, which makes it lay out
        // again at the new size.
        layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        switch(v.getId())
        {

                case R.id.ena:
                ena.setImageResource(R.drawable.radio_on);
                dis.setImageResource(R.drawable.radio_off);
                onopen=1;
                disa=0;
                // subtitlefile holds the .srt path chosen in onPrepared, and is null until then.
                if(subtitlefile!=null && subtitlefile.exists())
                {
                    Log.e("","having subtitles");

                }
               else
                {
                    Toast.makeText(this, "Subtitles Not Found.\nDownload and copy subtitles in same folder", Toast.LENGTH_SHORT).show();
                    ena.setImageResource(R.drawable.radio_off);
                    dis.setImageResource(R.drawable.radio_on);
                }

                subtitlesopenorclose();
                break;

            // Disabling sets onopen to 2 and disa to 1. Afterwards allclose and openall set onopen
            // to 0 or 1, which with disa 1 match no case in subtitlesopenorclose, so both lines
            // stay hidden until ena is chosen.
            case R.id.dis:
                ena.setImageResource(R.drawable.radio_off);
                dis.setImageResource(R.drawable.radio_on);
                onopen=2;
                disa=1;
                subtitlesopenorclose();
                break;

            // Track buttons only select a track and update the radio images; nothing here hides
            // the dialog.
            case R.id.tr1:
                tr1.setImageResource(R.drawable.radio_on);
                tr2.setImageResource(R.drawable.radio_off);
                tr3.setImageResource(R.drawable.radio_off);
                videoView.setAudioTrack(1);
                Log.e("audio track"," tr1 "+videoView.getBufferPercentage());
                break;

            case R.id.tr2:
                tr1.setImageResource(R.drawable.radio_off);
                tr2.setImageResource(R.drawable.radio_on);
                tr3.setImageResource(R.drawable.radio_off);
                videoView.setAudioTrack(2);
                Log.e("audio track"," tr1 "+videoView.getAudioTrack());
                break;

            case R.id.tr3:
                tr1.setImageResource(R.drawable.radio_off);
                tr2.setImageResource(R.drawable.radio_off);
                tr3.setImageResource(R.drawable.radio_on);
                videoView.setAudioTrack(3);
                break;


                case R.id.zo50:
                zo1.setImageResource(R.drawable.radio_on);
                zo2.setImageResource(R.drawable.radio_off);
                zo3.setImageResource(R.drawable.radio_off);
                zo4.setImageResource(R.drawable.radio_off);
                zo5.setImageResource(R.drawable.radio_off);
                layoutParams.width=wei/2;
                layoutParams.height=hei;
                videoView.setLayoutParams(layoutParams);
                break;


                case R.id.zo100:
                zo2.setImageResource(R.drawable.radio_on);
                zo1.setImageResource(R.drawable.radio_off);
                zo3.setImageResource(R.drawable.radio_off);
                zo4.setImageResource(R.drawable.radio_off);
                zo5.setImageResource(R.drawable.radio_off);
                layoutParams.height=hei;
                layoutParams.width=(int)(wei*0.66666666666666666666);
                videoView.setLayoutParams(layoutParams);
                break;

                case R.id.zo150:
                zo3.setImageResource(R.drawable.radio_on);
                zo2.setImageResource(R.drawable.radio_off);
                zo1.setImageResource(R.drawable.radio_off);
                zo4.setImageResource(R.drawable.radio_off);
                zo5.setImageResource(R.drawable.radio_off);
                layoutParams.width=wei;
                layoutParams.height=hei;
                videoView.setLayoutParams(layoutParams);
                break;

                case R.id.zo200:
                zo4.setImageResource(R.drawable.radio_on);
                zo2.setImageResource(R.drawable.radio_off);
                zo3.setImageResource(R.drawable.radio_off);
                zo1.setImageResource(R.drawable.radio_off);
                zo5.setImageResource(R.drawable.radio_off);
                layoutParams.height=hei;
                layoutParams.width=(int)(wei*0.7);
                videoView.setLayoutParams(layoutParams);
                break;

                case R.id.zo250:
                zo4.setImageResource(R.drawable.radio_off);
                zo5.setImageResource(R.drawable.radio_on);
                zo2.setImageResource(R.drawable.radio_off);
                zo3.setImageResource(R.drawable.radio_off);
                zo1.setImageResource(R.drawable.radio_off);
                layoutParams.height=hei;
                layoutParams.width=wei-wei/10;
                videoView.setLayoutParams(layoutParams);
                break;
        }

    }

    /**
     * Position in ms saved by onPause and sought to by onRestart.
     */
    long pausedposition;
    Boolean positionupdates=true;

    @Override
    protected void onPause()
    {
        lr=null;
        lg=null;
        lb=null;
        l1=null;
        // The position is read before pausing so that onRestart can return to it.
        pausedposition =videoView.getCurrentPosition();

        videoView.pause();
        super.onPause();
        // Clearing positionupdates makes every running position timer cancel itself on its next
        // tick, so no position updates happen while paused.
        positionupdates=false;
    }

    @Override
    protected void onRestart() {
        // pausedposition was saved in onPause. positionupdates is set back to true right after
        // startingUp, and the new timer's first tick comes one second later, so it sees true and
        // keeps running.
        videoView.seekTo(pausedposition);
        startingUp();
        positionupdates=true;
        super.onRestart();
    }

    /**
     * Formats milliseconds as zero-padded hours, minutes and seconds and drops the part below a
     * second, so 3725000 gives 01:02:05. Hours past 99 print with more digits.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }


    Timer positiontimer;

    // for starting the seekbar of videoview
    private void startingUp() {

        // The total comes from vDuration, so it shows whatever was set before playVideo.
        totaltime.setText(getTimeString(vDuration));


        totaltime.setTypeface(type);
        currenttime.setTypeface(type);
        songname.setTypeface(type);

        // Each call builds a new timer ticking every 100 ms after a one-second delay, and cancels
        // the one that the previous call started. A timer also stops when it sees positionupdates
        // false.
        if (positiontimer != null)
            positiontimer.cancel();
        final Timer timer = new Timer();
        positiontimer = timer;

        // scheduleAtFixedRate runs the task on the Timer's own thread, so all view work is posted
        // through runOnUiThread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (positionupdates) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The position in ms is both the progress bar value and the
                            // current-time text, matching the bar maximum taken from vDuration.
                            int currentTime = (int) videoView.getCurrentPosition();
                            seek_bar.setProgress(currentTime);
                            currenttime.setText(getTimeString(currentTime));
                            // The return to VideoHome happens when playback has stopped at or
                            // past vDuration; a tick seldom lands exactly on it.
                            if(currentTime>=vDuration && !videoView.isPlaying())
                            {
                                Intent i = new Intent(PlayingVideo.this,VideoHome.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    });
                } else
                    timer.cancel();
            }
        }, 1000, 100);

    }


    /**
     * Shared by the combined bar and the five band bars; progress becomes a level as mineq +
     * progress. The combined bar sets bands 0 and 3 to that level and bands 1, 2 and 4 to a third
     * of it, truncated toward zero. With mineq -1500, progress 2100 gives 600 and 200, and
     * progress 600 gives -900 and -300. It acts on every change, not only user ones.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        switch(seekBar.getId())
        {
            case R.id.equalizermain:
                equalizer.setBandLevel((short) 0, (short) (mineq + progress));
                equalizer.setBandLevel((short) 1, (short) ((short) (mineq + progress)/3));
                equalizer.setBandLevel((short) 2, (short) ((short) (mineq + progress)/3));
                equalizer.setBandLevel((short) 3, (short) (mineq + progress));
                equalizer.setBandLevel((short) 4, (short) ((short) (mineq + progress)/3));
                break;
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (mineq + progress));
                break;
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Hides the bars and all panels like allclose, but leaves the option button's visibility and
     * the brightness/volume overlay as they are.
     */
    public void lockscreen() {
        findViewById(R.id.cinema).setVisibility(View.GONE);

        findViewById(R.id.last).setVisibility(View.GONE);
        last.startAnimation(animrightout);

        findViewById(R.id.below).setVisibility(View.INVISIBLE);
        findViewById(R.id.changeori).setVisibility(View.GONE);

        onopen = 0;
        subtitlesopenorclose();

        below.startAnimation(animBDown);
        top.startAnimation(animTUp);
        findViewById(R.id.top).setVisibility(View.GONE);

        findViewById(R.id.changeori).setVisibility(View.GONE);

        findViewById(R.id.optionclick).setVisibility(View.GONE);
        op=0;
        findViewById(R.id.equa).setVisibility(View.GONE);
        eqa=0;
        findViewById(R.id.brightnessbase).setVisibility(View.GONE);
        brightnessimage.setImageResource(R.drawable.brightness_onclicck);
        equalizerimage.setImageResource(R.drawable.equalizer);
        bri = 0;
        findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
        findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
        findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);
    }

    /**
     * Unlocking goes through openall, which may also schedule an auto-hide.
     */
    public void unlockscreen() {
        openall();
    }


    /**
     * Locking only acts when unlocked. With locked at 1, the touch listener only toggles the top
     * bar.
     */
    public void locker(View v) {
        if(locked==0)
        {
            lockscreen();
            unlocker.setVisibility(View.VISIBLE);
            locked=1;
        }
    }


    public void unlocker(View view)
    {
        if(locked!=0) {
            unlockscreen();
            unlocker.setVisibility(View.INVISIBLE);
            locked=0;
        }
    }

    /**
     * Starts VideoHome, stops playback and finishes. The transition is set right after
     * startActivity and finish, where the platform applies it.
     */
    public void onback(View v)
    {
        Intent i=new Intent(this,VideoHome.class);
        startActivity(i);
        videoView.stopPlayback();
        finish();
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
    }



    /**
     * slidersshown starts at 1, so the first tap shows the preset list and the next one the band
     * sliders.
     */
    public void openequalizer(View v)
    {
        if(slidersshown==1)
        {
            findViewById(R.id.multieqal).setVisibility(View.VISIBLE);
            findViewById(R.id.equilizer_layout_1).setVisibility(View.GONE);
            findViewById(R.id.equalizermain).setVisibility(View.GONE);
            slidersshown=0;
        }
        else
        {
            findViewById(R.id.multieqal).setVisibility(View.GONE);
            findViewById(R.id.equilizer_layout_1).setVisibility(View.VISIBLE);
            findViewById(R.id.equalizermain).setVisibility(View.VISIBLE);
            slidersshown=1;
        }

    }

    /**
     * Applies the preset for the tapped button by its index in the equalizer's preset list and
     * shows a fixed label, not the name the equalizer reports. The view then switches from the
     * preset list back to the sliders.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.classic:
                equalizer.usePreset((short)1);
                playingequalizer.setText("Classic");
                break;
            case R.id.dance:
                equalizer.usePreset((short)2);
                playingequalizer.setText("Dance");
                break;
            case R.id.flat:
                equalizer.usePreset((short)3);
                playingequalizer.setText("Flat");
                break;
            case R.id.folk:
                equalizer.usePreset((short)4);
                playingequalizer.setText("Folk");
                break;
            case R.id.heavymetal:
                equalizer.usePreset((short)5);
                playingequalizer.setText("HeavyMetal");
                break;
            case R.id.hiphop:
                equalizer.usePreset((short)6);
                playingequalizer.setText("HipHop");
                break;
            case R.id.jazz:
                equalizer.usePreset((short)7);
                playingequalizer.setText("Jazz");
                break;
            case R.id.normal:
                equalizer.usePreset((short)0);
                playingequalizer.setText("Normal");
                break;
            case R.id.pop:
                equalizer.usePreset((short)8);
                playingequalizer.setText("Pop");
                break;
            case R.id.rock:
                equalizer.usePreset((short)9);
                playingequalizer.setText("Rock");
                break;
        }
        findViewById(R.id.multieqal).setVisibility(View.GONE);
        findViewById(R.id.equilizer_layout_1).setVisibility(View.VISIBLE);
        findViewById(R.id.equalizermain).setVisibility(View.VISIBLE);

        // Only five bands are read, one per band bar.
        for(int i=0;i<5;i++)
        {
            bandValue[i]=equalizer.getBandLevel((short) (i));
        }

          // Each bar is set to its band level plus 1500, so a level of 300 puts the bar at 1800.
          seekbar1.setProgress(bandValue[0]+1500);
        seekbar2.setProgress(bandValue[1]+1500);
        seekbar3.setProgress(bandValue[2]+1500);
        seekbar4.setProgress(bandValue[3]+1500);
        seekbar5.setProgress(bandValue[4]+1500);

        seekbar1.updateThumb();
        seekbar2.updateThumb();
        seekbar3.updateThumb();
        seekbar4.updateThumb();
        seekbar5.updateThumb();

    }

    /**
     * Handles every touch on the video. The size of the total view is read on each event for the
     * half-screen split and the zoom sizes. Down records the start point, move turns vertical
     * drags into steps, and up opens, closes or toggles the controls depending on their state and
     * the lock.
     */
    View.OnTouchListener videoViewTouchListener=new View.OnTouchListener()
    {

        @Override
        public boolean onTouch(View v,MotionEvent event)
        {

            hei= findViewById(R.id.total).getHeight();
            wei= findViewById(R.id.total).getWidth();


            x = (int) event.getX();
            y = (int) event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    asdf=true;

                    y1=y;
                    my=y;
                    x2=x;
                    mx=x;
                break;

                case MotionEvent.ACTION_UP:
                    Log.e("","msg up up up");
                    // With the bars shown and unlocked, an open panel or dialog closes on taps
                    // outside a 380-pixel strip around the centre. Otherwise the first tap hides
                    // the brightness/volume overlay if it is up, and the next tap closes
                    // everything.
                    if(findViewById(R.id.last).getVisibility()==View.VISIBLE && locked==0)
                    {

                        if(findViewById(R.id.equa).getVisibility()==View.VISIBLE ||
                                findViewById(R.id.brightnessbase).getVisibility()==View.VISIBLE ||
                                findViewById(R.id.zoomdialogbox).getVisibility()==View.VISIBLE ||
                                findViewById(R.id.languagedialogbox).getVisibility()==View.VISIBLE ||
                                findViewById(R.id.subtitledialogbox).getVisibility()==View.VISIBLE)

                        {
                            // taps in the central strip keep an open dialog visible
                            if(!(( wei/2 + 190 > x) && (wei/2 - 190  <  x) ))
                            {
                                allclose();
                            }
                        }
                        else
                        {
                            if(findViewById(R.id.centrebrightandvolume).getVisibility()==View.VISIBLE)
                            {
                               findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);
                            }
                            else
                                {
                                allclose();
                            }
                        }

                    }
                    else if(findViewById(R.id.last).getVisibility()==View.GONE && locked==1 && findViewById(R.id.top).getVisibility()==View.GONE )
                    {
                        // While locked with the top bar hidden, a tap slides it in, and the next
                        // branch slides it out again; the option button stays invisible either
                        // way.
                        findViewById(R.id.option).setVisibility(View.INVISIBLE);
                        top.startAnimation(animTDown);
                        findViewById(R.id.top).setVisibility(View.VISIBLE);
                    }
                    else if(findViewById(R.id.last).getVisibility()==View.GONE && locked==1&& findViewById(R.id.top).getVisibility()==View.VISIBLE)
                    {
                        findViewById(R.id.option).setVisibility(View.INVISIBLE);
                        top.startAnimation(animTUp);
                        findViewById(R.id.top).setVisibility(View.GONE);
                        findViewById(R.id.changeori).setVisibility(View.GONE);
                    }

                    else
                    {
                        // Unlocked with the bars hidden, a tap first dismisses the overlay left by
                        // a drag and otherwise opens all controls.
                        if(findViewById(R.id.centrebrightandvolume).getVisibility()==View.VISIBLE
                                && findViewById(R.id.top).getVisibility()==View.GONE)
                        {
                            findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);
                        }
                        else
                        {
                            openall();
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:

                    // my is the y of the previous move event, so a step fires whenever a single
                    // event moves more than Touch_tol from the last one. Because y grows downward,
                    // my > y is an upward drag. A slow drag of 3 pixels per event makes no step.
                    float dy = Math.abs(y - my);


                    // While a panel or dialog is open, drags do nothing and my is not updated.
                    if(findViewById(R.id.equa).getVisibility()==View.VISIBLE ||
                            findViewById(R.id.brightnessbase).getVisibility()==View.VISIBLE ||
                            findViewById(R.id.zoomdialogbox).getVisibility()==View.VISIBLE ||
                            findViewById(R.id.languagedialogbox).getVisibility()==View.VISIBLE ||
                            findViewById(R.id.subtitledialogbox).getVisibility()==View.VISIBLE)
                    {

                    }
                    else {
                        if (my > y)
                        {
                            if (dy > Touch_tol) {
                                upanddowntext.setText("");
                                onSwipeTop();

                            }

                        } else {
                            if (dy > Touch_tol) {
                                upanddowntext.setText("");
                                onSwipeBottom();
                            }

                        }
                        my = y;
                    }
                    break;

            }
            return true;
        }

    };


    private void hiding() {
        // hidepending marks a pending auto-hide. openall starts a new thread only while hidepending
        // is not 1, and every branch of the runnable below puts it back to 0 so the next openall
        // can schedule again.
        hidepending=1;
        hidethread = new Thread() {
            public void run() {
                try {
                    // The thread waits 14 s and then posts the check below to the UI thread. It
                    // loops again only if hide is 1 when read right after posting; with hide at 0
                    // it makes a single pass and ends.
                    while (true) {
                        sleep(14000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The controls stay up when a panel, dialog or the options list is
                                // open, when the bars are already gone, or once after the progress
                                // bar was touched. Otherwise they are closed much as in allclose.
                                if (findViewById(R.id.equa).getVisibility() == View.VISIBLE ||
                                        findViewById(R.id.brightnessbase).getVisibility() == View.VISIBLE ||
                                        findViewById(R.id.zoomdialogbox).getVisibility() == View.VISIBLE ||
                                        findViewById(R.id.languagedialogbox).getVisibility() == View.VISIBLE ||
                                        findViewById(R.id.subtitledialogbox).getVisibility() == View.VISIBLE ||
                                        findViewById(R.id.optionclick).getVisibility() == View.VISIBLE)
                                {
                                    hidepending=0;
                                    hide=0;
                                }
                                else {
                                    if (findViewById(R.id.last).getVisibility() == View.GONE) {
                                        hidepending=0;
                                        hide=0;
                                    } else {
                                        if (seekhai) {
                                            hidepending=0;
                                            hide=0;
                                            seekhai = false;
                                        } else {
                                            findViewById(R.id.option).setVisibility(View.VISIBLE);
                                            findViewById(R.id.cinema).setVisibility(View.GONE);
                                            findViewById(R.id.last).setVisibility(View.GONE);

                                            last.startAnimation(animrightout);

                                            findViewById(R.id.below).setVisibility(View.INVISIBLE);

                                            findViewById(R.id.changeori).setVisibility(View.GONE);

                                            onopen = 0;
                                            subtitlesopenorclose();

                                            below.startAnimation(animBDown);
                                            top.startAnimation(animTUp);
                                            findViewById(R.id.top).setVisibility(View.GONE);
                                            findViewById(R.id.optionclick).setVisibility(View.GONE);
                                            op = 0;
                                            findViewById(R.id.equa).setVisibility(View.GONE);
                                            eqa = 0;
                                            findViewById(R.id.brightnessbase).setVisibility(View.GONE);
                                            bri = 0;
                                            findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
                                            findViewById(R.id.languagedialogbox).setVisibility(View.GONE);

                                            hide = 0;
                                            hidepending=0;
                                            findViewById(R.id.centrebrightandvolume).setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                        if(hide!=1)
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        hidethread.start();
    }

    /**
     * Saves the playback state to default preferences, starts the activity registered for the
     * given intent action and finishes. List mode stores the list index and position with confirm
     * 0. Direct mode stores position, duration, title and URL with confirm 1. commit writes
     * synchronously, so the values are stored before startActivity.
     */
    public void resizetoSmall(View v)
    {
        if(data==null && direct!=1)
        {

            SharedPreferences goingtomini = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = goingtomini.edit();
            editor.putInt("index",VideoHome.playingsong);
            editor.putInt("currenttime", (int)videoView.getCurrentPosition());

            editor.putInt("confirm", 0);
            editor.commit();
        }
        else
        {
            SharedPreferences goingtomini = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = goingtomini.edit();
            editor.putInt("currenttime", (int)videoView.getCurrentPosition());
            editor.putInt("total",vDuration);
            editor.putInt("confirm", 1);
            if(data==null)
            {

                editor.putString("title",namecopy);
                editor.putString("urlpath", urii);
            }
            else {
                editor.putString("title",getFilename(data));
                editor.putString("urlpath", data.toString());
            }
            editor.commit();
        }

        Intent intent = new Intent("com.resize.outstanding.intent.action.Launch");
        startActivity(intent);
        finish();
        overridePendingTransition(0,R.anim.zoomin);
    }



    /**
     * In direct mode back simply finishes. Otherwise it first closes the help overlay, then any
     * open panel or dialog, and only after that starts VideoHome and finishes with a slide
     * transition.
     */
    @Override
    public void onBackPressed() {

        if(direct ==1)
        {
            finish();
        }
        else {
            if (findViewById(R.id.helpneed).getVisibility() == View.VISIBLE) {
                findViewById(R.id.helpneed).setVisibility(View.GONE);
            } else {
                if (findViewById(R.id.equa).getVisibility() == View.VISIBLE ||
                        findViewById(R.id.brightnessbase).getVisibility() == View.VISIBLE ||
                        findViewById(R.id.zoomdialogbox).getVisibility() == View.VISIBLE ||
                        findViewById(R.id.languagedialogbox).getVisibility() == View.VISIBLE ||
                        findViewById(R.id.subtitledialogbox).getVisibility() == View.VISIBLE ||
                        findViewById(R.id.optionclick).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.equa).setVisibility(View.GONE);
                    findViewById(R.id.brightnessbase).setVisibility(View.GONE);
                    findViewById(R.id.zoomdialogbox).setVisibility(View.GONE);
                    findViewById(R.id.languagedialogbox).setVisibility(View.GONE);
                    findViewById(R.id.subtitledialogbox).setVisibility(View.GONE);
                    findViewById(R.id.optionclick).setVisibility(View.GONE);

                } else {
                    counter++;
                    Intent i = new Intent(this, VideoHome.class);
                    startActivity(i);
                    finish();
                    super.onBackPressed();
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            }

        }
    }


    /**
     * Maps onopen and disa to the visible line: (1,0) shows the upper line, (0,0) the lower line
     * and (2,1) neither. Other pairs, such as (0,1) after allclose with subtitles disabled, leave
     * both lines as they were.
     */
    public void subtitlesopenorclose()
    {
        if(onopen==1 && disa==0)
        {
            findViewById(R.id.subtitles).setVisibility(View.VISIBLE);
            findViewById(R.id.subtitlesdown).setVisibility(View.GONE);
        }
        else if(onopen==2 && disa==1)
        {
            findViewById(R.id.subtitles).setVisibility(View.GONE);
            findViewById(R.id.subtitlesdown).setVisibility(View.GONE);
        }
        else if(onopen==0 && disa==0)
        {
            findViewById(R.id.subtitles).setVisibility(View.GONE);
            findViewById(R.id.subtitlesdown).setVisibility(View.VISIBLE);
        }

    }

    /**
     * File URIs give their last path segment and content URIs the TITLE column of the first row.
     * Any other scheme, or a query with no rows, gives null.
     */
    public String getFilename(Uri uri)
    {
        String result=null;
        Context context = getApplicationContext();
        String scheme = uri.getScheme();

        if (scheme.equals("file"))
        {
            result = uri.getLastPathSegment();
        }
        else if (scheme.equals("content"))
        {
            String[] proj = { MediaStore.Video.Media.TITLE };
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.getCount() != 0)
            {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                cursor.moveToFirst();
                result = cursor.getString(columnIndex);
            }
            if (cursor != null)
                cursor.close();

        }

        return result;
    }

    /**
     * Shows the help overlay only on the first launch. The flag lives in a separate BOOT_PREF
     * file, so clearing the default preferences in onCreate does not bring the overlay back.
     */
    public void runonetime()
    {
        boolean firstboot = getSharedPreferences("BOOT_PREF", MODE_PRIVATE).getBoolean("firstboot", true);
        if (firstboot)
        {
            findViewById(R.id.helpneed).setVisibility(View.VISIBLE);
            getSharedPreferences("BOOT_PREF", MODE_PRIVATE).edit().putBoolean("firstboot", false).commit();
        }
    }

    public void helpkaro(View v)
    {
        if(findViewById(R.id.helpneed).getVisibility()==View.GONE)
        {
            findViewById(R.id.helpneed).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.helpneed).setVisibility(View.GONE);
        }

    }

    public void orentationchange(View v)
    {
        if(orichange==1)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orichange=0;
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orichange=1;
        }
    }



    /**
     * Disables next and back on the UI thread, sleeps 800 ms on a background thread, then enables
     * them again on the UI thread, spacing out taps that would each start a new video.
     */
    private class  AsyncTaskRunner extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            next.setClickable(false);
            back.setClickable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            next.setClickable(true);
            back.setClickable(true);
        }
    }



    /**
     * Minimum vertical movement in pixels between two move events before a drag counts as a volume
     * or brightness step.
     */
    float Touch_tol = 5;



    /**
     * Reapplies the immersive full-screen flags each time the window regains focus, hiding the
     * status and navigation bars. In sticky mode a swipe shows them only briefly.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }









}
