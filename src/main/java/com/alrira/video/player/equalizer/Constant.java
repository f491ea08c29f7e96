/*
 * A static holder lets every activity of the process read the same video list.
 */
package com.alrira.video.player.equalizer;

import java.util.ArrayList;
import java.util.List;

public class Constant
{
    // The videos that VideoHome lists, in the order PlayingVideo walks them with next and back.
    static List<VideoInfo> listViewList = new ArrayList<VideoInfo>();
}
