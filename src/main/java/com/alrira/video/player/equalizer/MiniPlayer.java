/*
 * Reads from the default shared preferences which video to play and where to start. The video
 * comes either by list index through Constant.listViewList or by a saved path, title and duration,
 * and it plays in a fixed-size VideoView. A click writes the video and its current position back
 * under the keys PlayingVideo reads, stops playback and replaces this activity with PlayingVideo.
 */
package com.alrira.video.player.equalizer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import io.vov.vitamio.widget.VideoView;

/**
 * The small-screen player that PlayingVideo.resizetoSmall hands the video to. It plays in a
 * small dialog window from the saved position; a tap hands the video back to PlayingVideo.
 */
public class MiniPlayer extends Activity
{
    VideoView videoView;
    String path, title;
    int total, confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // confirm 0 is list playback, which saves only the list index; confirm 1 is direct
        // playback, which saves the path, title and duration.
        final SharedPreferences goingtomini = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        confirm = goingtomini.getInt("confirm", 0);
        if (confirm == 0)
        {
            // The index must point into Constant.listViewList, which VideoHome fills in the same
            // process; an index past its end throws IndexOutOfBoundsException.
            VideoInfo ob = Constant.listViewList.get(goingtomini.getInt("index", 0));
            path = ob.getPath();
            title = ob.getTitle();
            total = ob.getDuration();
        }
        else
        {
            path = goingtomini.getString("urlpath", "");
            title = goingtomini.getString("title", "");
            total = goingtomini.getInt("total", 0);
        }
        setTitle(title);

        videoView = new VideoView(this);
        // 480 by 270 are pixels, a 16:9 box, whatever the screen density.
        setContentView(videoView, new ViewGroup.LayoutParams(480, 270));
        videoView.setVideoURI(Uri.parse(path));
        // With no saved currenttime the seek goes to 0, the start of the video.
        videoView.seekTo(goingtomini.getInt("currenttime", 0));
        videoView.start();

        videoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keys PlayingVideo.onCreate reads back from the default preferences.
                SharedPreferences.Editor editor = goingtomini.edit();
                editor.putString("urlpath", path);
                editor.putInt("totaltime", total);
                // The position is read here, before stopPlayback below, while the player still
                // holds it.
                editor.putInt("currenttime", (int) videoView.getCurrentPosition());
                editor.putString("name", title);
                // confirm goes back as direct, so PlayingVideo learns whether this was list or
                // direct playback.
                editor.putInt("direct", confirm);
                // commit writes synchronously, so the values are stored before PlayingVideo starts
                // and reads them.
                editor.commit();
                videoView.stopPlayback();
                startActivity(new Intent(MiniPlayer.this, PlayingVideo.class));
                // finish takes the small player off the back stack, so it does not stay under
                // PlayingVideo.
                finish();
            }
        });
    }
}
