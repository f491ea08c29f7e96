/*
 * One video's file path, title and duration in milliseconds, set once by the constructor and read
 * through getters.
 */
package com.alrira.video.player.equalizer;

public class VideoInfo
{
    String path, title;
    int duration;

    public VideoInfo(String path, String title, int duration)
    {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }
}
