/*
 * Controller contract that a player view drives: bind a MediaPlayerControl, attach to an anchor
 * view, then show, hide or query visibility.
 */
package com.health.fatfighter.widget.ijkplayer;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show();

    void show(int timeout);

    void showOnce(View view);

    boolean isShowing();

    void hide();
}
