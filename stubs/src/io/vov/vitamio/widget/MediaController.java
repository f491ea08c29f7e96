// Stand-in for Vitamio's MediaController (io.vov.vitamio.widget): the type that
// VideoView.setMediaController takes; the app draws its own controls.
package io.vov.vitamio.widget;

public class MediaController
{
}
