package app.network;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;

import d.a.b.q;
import d.a.b.u;

/**
 * Ignores request errors. The fragment argument is not kept.
 */
public class PlayingNoOpErrorListener implements q.a {


    public PlayingNoOpErrorListener(PlayingFragment playingFragment) {

    }

    @Override
    public void a(u error) {
    }
}
