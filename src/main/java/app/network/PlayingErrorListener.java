package app.network;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;

import d.a.b.q;
import d.a.b.u;

/**
 * Request errors are ignored. The fragment argument is not kept.
 */
public class PlayingErrorListener implements q.a {

public PlayingErrorListener(PlayingFragment playingFragment) {

        }

@Override
public void a(u error) {

        }
        }
