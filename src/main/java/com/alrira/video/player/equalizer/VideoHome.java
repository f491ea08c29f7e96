/*
 * Queries the media store for every external video's path, title and duration, stores them in
 * Constant.listViewList and shows their titles in a list. A row tap records its index in
 * playingsong and starts PlayingVideo with that video's path, title and duration as extras. Row
 * positions equal list indexes because both lists are filled together in one loop.
 */
package com.alrira.video.player.equalizer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class VideoHome extends Activity
{
    // playingsong is the list position PlayingVideo plays; totalsongs the length of the list.
    static int playingsong, totalsongs;
    ListView videolist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        videolist = (ListView) findViewById(R.id.videolist);

        // The device's videos, in the order the media store gives them.
        Constant.listViewList = new ArrayList<VideoInfo>();
        List<String> titles = new ArrayList<String>();
        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        // A null selection and sort order give all videos, in the provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        // A null cursor leaves the list empty, and totalsongs then becomes 0.
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                // Columns 0, 1 and 2 follow proj: the file path, the title and the duration in
                // milliseconds.
                Constant.listViewList.add(new VideoInfo(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
                titles.add(cursor.getString(1));
            }
            cursor.close();
        }
        totalsongs = Constant.listViewList.size();

        videolist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        videolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before startActivity, so the player starts from this row when it steps with
                // next and back.
                playingsong = position;
                VideoInfo ob = Constant.listViewList.get(position);
                Intent i = new Intent(VideoHome.this, PlayingVideo.class);
                i.putExtra("uri", ob.getPath());
                i.putExtra("title", ob.getTitle());
                i.putExtra("duration", ob.getDuration());
                startActivity(i);
            }
        });
    }
}
