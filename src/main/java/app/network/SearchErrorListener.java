package app.network;

import com.peltatia.free.mp3downloader.ui.SearchFragment;

import d.a.b.q;
import d.a.b.u;

/**
 * Search request errors are ignored. The fragment argument is not kept.
 */
public class SearchErrorListener implements q.a {

    public SearchErrorListener(SearchFragment searchFragment) {

    }

    @Override
    public void a(u error) {

    }
}
