/*
 * Holds the app's shared constants: user-facing text, preference and database names, column keys,
 * and fragments for building store and search URLs. Fields declared in an interface are implicitly
 * public, static and final. A class that implements it, as DataDB does, can therefore use the
 * names without qualifying them. Many numeric settings are kept as strings, so they must be parsed
 * before arithmetic.
 */
package com.peltatia.free.mp3downloader.utils;

public interface Config {

    /**
     * Key names such as this one carry no value of their own and are meant as lookup keys.
     */
    String ADS_NAME = "ads-name";

    String APP_VERSION = "app_version";
    String CLIENT_ID = "soundcloud";
    String DB_NAME = "data_fave.db";
    /**
     * The HTML markup shows this text is meant for a view that renders HTML rather than plain
     * text.
     */
    String DISCLAIMER = "<html>This is an unofficial apps free for Download.<br/><br/>This apps and its content are not officially endorsed or produced by, nor associated with or affiliated with the music artist(s)or any associated entities of the artist(s), such as management or record label.<br/><br/>All trademarks and copyrights are property of their respective owners. This application has ads that comply with Google Play Policy and Please support the artists and their companies.</html>";
    String D_POINT = "Download Point : ";

    String INTPLAY = "INTPLAY";
    String INTSEARCH = "INTSEARCH";

    /**
     * Both rate and share prefixes end in "id=", so a package name is appended to finish the link.
     * The first uses the market scheme and the second an https address.
     */
    String L_RATE = "market://details?id=";
    String L_SHARE = "https://play.google.com/store/apps/details?id=";
    String NOW_PLAYING = "Now Playing";
    String OK = "Ok";

    String REDIRECT_PACKAGE = "redirect-package";
    /**
     * This begins with "?", so it opens a query string and must follow a URL that has none yet.
     */
    String PLAYING_TAG = "?client_id=";
    String POINT = "POINT";
    String PREF = "MY_PREF";
    /**
     * Like DISCLAIMER, this is an HTML fragment that needs an HTML-aware view to display its tags.
     */
    String PRIVACY = "<html><MainActivity>1.</MainActivity> Our policy is not to collect or store any personal information about the users of our Android Applications.<br/><br/><MainActivity>2.</MainActivity> Our Applications do not collect and send any personal information to us.<br/><br/><MainActivity>3.</MainActivity> Our <u>free to use</u> Applications may display <u>admob, by Google</u> banner advertising. Our applications link to the admob advertising service, using their application interface. The collection and use of personal data by the admob service is covered by the <u>admob, by Google</u> privacy policy.  Please see their privacy policy (http://www.admob.com/home/privacy). Our Applications link with the admob service making use of TRG7690 minimal interface that permits the display of banner advertising. Our Applications do not provide any of your personal information to the admob service (MainAdapter.MainConnect. we do not tell admob anything about you, to enable them to target advertising based on your profile). Our applications include access permissions (MainAdapter.MainConnect. internet access) in order to display the admob advertising.<br/><br/><MainActivity>4.</MainActivity> We have access to limited and anonymous statistical information about the use of our Applications from Google Play and admob by Google.<br/><br/><MainActivity>5.</MainActivity> We may store and use for business purposes any information that is received by email, etc. We will manage this information in accordance with the ID Data Protection Act and ID law.</html>";
    String P_RATE = "If you enjoy playing this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!";
    String R_RATE = "Rate";
    String SHARE_APP = "Share This App";
    /**
     * This table name, DB_NAME and the *_KEY column names below make up the schema that DataDB
     * creates and queries.
     */
    String TABLE_NAME = "datafave";
    /**
     * TAG0 to TAG3 are joined in order with values between them, each fragment ending in "=". TAG0
     * is followed by the search term, TAG1 by a user id, TAG2 by the client id and TAG3 by the app
     * version. TAG2 fixes the page at 30 results from offset 0.
     */
    String TAG0 = "https://api-v2.soundcloud.com/search/tracks?q=";
    String TAG1 = "&facet=genre&user_id=";
    String TAG2 = "&limit=30&offset=0&linked_partitioning=1&client_id=";
    String TAG3 = "&app_version=";
    String TYPE = "text/plain";
    String T_DISCLAIMER = "Disclaimer";
    String T_PRIVACY = "Privacy Policy";
    String T_RATE = "Rate This App!";
    String A15 = "415";
    String USER_ID = "user_id";

    String VERSION_GET = "Download New Version";
    String VERSION_NOW = "GET NOW";
    String VERSION_PLAY = "Get on Google Play Apps";
    String X_RATE = "Later";
    /**
     * These keys name both the table columns in DataDB and the HashMap keys its insert method
     * reads, so renaming one changes both.
     */
    String SONG_ID_KEY = "id";
    String TITLE_KEY = "title";
    String DURATION_KEY = "duration";
    String PLAYBACK_COUNT_KEY = "playback_count";
    String SIZE_KEY = "size";
    String LIKES_COUNT_KEY = "likes_count";
    String LOVE_KEY = "love";
    String ARTWORK_URL_KEY = "artwork_url";
    String IMAGE_KEY = "image";
    String STREAM_KEY = "stream";
    String DOWNLOAD_IN_PROGRESS_MSG = "Download in progress";
    String PLEASE_WAIT_MSG = "Please Wait!";
    String MP3_EXTENSION = ".mp3";
    String DOWNLOADED_SUCCESS_MSG = "Downloaded Successfully";
    String PLAY_PREVIEW_LABEL = "Play Preview";
    String BUFFERING_MSG = "Buffering...";
    String PRESS_DOWNLOAD_AGAIN_MSG = "Press Button Download Again";
    String ALLOW_PERMISSION_MSG = "Allow Permission For Download";
    String STORAGE_PERMISSION_MSG = "Write External Storage permission allows us to do store Music. Please allow this permission in App Settings.";
    String FAVORITE_SAVED_MSG = "Favorite Saved";
    String REMOVE_SUCCESS_MSG = "Remove Success";
    String SONG_TITLE_LABEL = "Song Title";
    String SONG_INFO_LABEL = "Song Info";
    /**
     * These numbers are stored as text and need Integer.parseInt or similar before use. For
     * example, "100" must become 100 before it can serve as a progress maximum.
     */
    String FILE_SIZE_LIMIT = "400000";
    String PROGRESS_MAX = "100";
    String ZERO_VALUE = "0";
    String CONNECT_INTERNET_MSG = "Please Connect Internet";
    String SECURE_CONNECTION_MSG = "Please Use Internet Secure Connection";
    /**
     * The artwork of a track that has none: a placeholder bundled in the assets.
     */
    String IMAGE_GENERAL = "file:///android_asset/general.png";
    /**
     * Unlike TAG2, these let a caller set paging. limit is fixed at 20, and a number is appended
     * after offset, for instance "&offset=" plus "40" for the third page.
     */
    String limit = "&limit=20";
    String offset = "&offset=";
}
