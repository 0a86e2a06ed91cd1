/*
 * Shows the track chosen in MainActivity, plays its preview, saves it as a favorite and downloads
 * it as an MP3, charging one download point per download. The track fields are copied from
 * MainActivity when the view is made. A URL that does not end in .mp3 is first resolved with a GET
 * that appends the stored client id, and the http_mp3_128_url field of the JSON reply is then
 * either played by startPlayback or fetched by DownloadTask. Playback shares progress, handler and
 * rotateAnimation with the stop paths in the play button and onPause, which end the progress
 * thread by setting progress past 100. When the points reach zero, the download button shows a
 * rewarded video ad instead, and onRewarded sets them back to 5.
 */
package com.peltatia.free.mp3downloader.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.peltatia.free.mp3downloader.Aplication;
import com.peltatia.free.mp3downloader.MainActivity;
import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.utils.Config;
import com.peltatia.free.mp3downloader.utils.DataDB;
import com.peltatia.free.mp3downloader.utils.SharedPrefsUtils;

import app.ActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements RewardedVideoAdListener so the ad instance loaded in onCreateView reports back here;
 * the ad's open and start callbacks both stop playback.
 */
public class PlayingFragment extends Fragment implements Config, RewardedVideoAdListener {

    public Handler handler;
    SharedPrefsUtils prefsUtils = new SharedPrefsUtils(Aplication.appContext);
    public TextView titleView, pointView, infoView;
    public ImageView playButton, faveButton, getButton, midImage;

    /**
     * Static, so the playing state outlives this instance and is shared by every instance of the
     * class; onPause resets it to false.
     */
    public static boolean isPlaying = false;

    /**
     * filePath holds the song id from MainActivity and serves as the favorites key; when it ends
     * in .mp3, the download button only shows a toast. The three Text fields hold the title
     * panel's preview, buffering and now-playing states.
     */
    public String nowPlayingText, filePath, trackTitle, trackDuration, trackSize, trackImage, trackLove, streamUrl, downloadUrl, bufferingText;
    public Animation.AnimationListener animationListener;
    public Animation rotateAnimation;
    public ProgressBar progressBar;
    /**
     * Remaining downloads; a count of 0 or less switches the download button to the rewarded ad,
     * and each kept download under the admob setting takes one away.
     */
    public int downloadPoint;
    public DataDB dataDb;
    /**
     * Milliseconds slept between progress steps: the track duration divided by 100, so the bar
     * takes roughly the track's length to fill. A duration of 30000 gives 300.
     */
    public long progressDelay;
    /**
     * Written by both the UI thread and the progress thread; any value above 100 ends that
     * thread's loop, which is why the stop paths set it to 101.
     */
    public int progress = 0;
    /**
     * Mirrors whether filePath has a favorites row, as set by refreshFaveButton; the favorite
     * button uses it to choose between adding and removing.
     */
    public boolean isFavorite = false;
    /**
     * Static and rebound on each view creation, with this fragment as its listener.
     */
    public static RewardedVideoAd rewardedVideoAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playing, container, false);
        // The stored count, or 5 when none is saved yet; under a non-admob setting it is
        // overwritten with 5 below.
        downloadPoint = Aplication.appContext.getSharedPreferences("MY_PREF", 0).getInt("POINT", 5);
        filePath = ((MainActivity) getActivity()).songId;
        trackTitle = ((MainActivity) getActivity()).songTitle;
        trackDuration = ((MainActivity) getActivity()).songDuration;
        // The duration must parse as a long; integer division drops the remainder, so a value of
        // 250 gives a 2 ms step.
        progressDelay = Long.parseLong(trackDuration) / 100;
        trackSize = ((MainActivity) getActivity()).songSize;
        trackLove = ((MainActivity) getActivity()).songLove;
        trackImage = ((MainActivity) getActivity()).songImage;
        String artist_Name = ((MainActivity) getActivity()).songInfo;
        streamUrl = ((MainActivity) getActivity()).songStream;

        ImageView img = view.findViewById(R.id.logo_view);
        // The logo is shown only when no song id is set.
        if(filePath == null || filePath.isEmpty()) img.setVisibility(View.VISIBLE);

        titleView = view.findViewById(R.id.textView);
        pointView = view.findViewById(R.id.text_point);
        infoView = view.findViewById(R.id.text_info);
        playButton = view.findViewById(R.id.image_play);
        midImage = view.findViewById(R.id.image_mid);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads circle-cropped artwork for the spinning disc; the disc icon shows until the
        // artwork loads.
        Glide.with(activity).load(trackImage).centerCrop().apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.mini_icon_disc).into(midImage);
        progressBar = view.findViewById(R.id.progressBar);

        String playPreviewText = "Play Preview\n\n" + trackTitle + "\n" + artist_Name;
        bufferingText = "Buffering...\n\n" + trackTitle + "\n" + artist_Name;
        nowPlayingText = "Now Playing\n\n" + trackTitle + "\n" + artist_Name;
        titleView.setText(playPreviewText);
        dataDb = new DataDB(getActivity());
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPlaying) {
                    // A direct .mp3 URL plays at once; any other stream URL goes to the resolver
                    // first, and listener starts playback with the URL from its reply.
                    if (streamUrl.endsWith(".mp3")) {
                        startPlayback(streamUrl);
                    } else {
                        String resolveUrl = streamUrl + "?client_id=" + ((MainActivity) requireActivity()).prefsUtils.readSharedPrefsString("soundcloud", "");
                        Volley.newRequestQueue(requireActivity()).add(new StringRequest(
                                Request.Method.GET, resolveUrl, listener, errorListener));
                    }
                } else {
                    // Stopping: progress 101 ends the progress thread's loop, and removing every
                    // handler message drops bar updates that were already posted.
                    isPlaying = false;
                    playButton.setImageResource(R.drawable.ic_play);
                    ((MainActivity) requireActivity()).stopPlayer();
                    progress = 101;
                    progressBar.setProgress(progress);
                    // rotateAnimation and handler are only set once playback has started, so this
                    // branch checks for the animation, which buffering has not made yet.
                    if (rotateAnimation != null) rotateAnimation.cancel();
                    handler.removeCallbacksAndMessages(null);

                }
            }
        });

        faveButton = view.findViewById(R.id.fave_bt);
        ImageView rateButton = view.findViewById(R.id.rate_bt);
        ImageView shareButton = view.findViewById(R.id.share_bt);
        getButton = view.findViewById(R.id.get_bt);
        refreshFaveButton();
        faveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFavorite) {
                    // A local file is keyed by its path; otherwise filePath is replaced by the
                    // stream URL, so the saved row, later checks and deletion all use that URL as
                    // the key.
                    if (filePath.endsWith(".mp3")) {
                        addFavorite(filePath, trackTitle, trackDuration, trackSize, trackLove, trackImage, streamUrl);
                    } else {
                        filePath = streamUrl;
                        addFavorite(filePath, trackTitle, trackDuration, trackSize, trackLove, trackImage, streamUrl);
                    }
                } else {
                    // Deletes by the current filePath, which is the stream URL if the add branch
                    // replaced it.
                    dataDb.deleteDatafave(filePath);
                    Toast.makeText(getActivity(), "Remove Success", Toast.LENGTH_SHORT).show();
                    refreshFaveButton();
                }

            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) requireActivity()).rateApp();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) requireActivity()).shareApp();
            }
        });


        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        };

        // Points are kept only under the admob setting; any other value resets the count to 5 and
        // saves it each time the view is made.
        if (((MainActivity) getActivity()).adsName.equals("admob")) {
            updatePointView();
        } else {
            downloadPoint = 5;
            ((MainActivity) getActivity()).savePoint(downloadPoint);
            updatePointView();
        }

        // Register this fragment as the rewarded video listener
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Load the rewarded video ad
        String adUnitId = getString(R.string.admob_rewards);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A failed load is not retried here.
        rewardedVideoAd.loadAd(adUnitId, adRequest);

        return view;
    }
    /**
     * Saves one favorites row built from the given fields, then redraws the heart, which sets
     * isFavorite to true if checkFave then finds the row.
     */
    public void addFavorite(String filePath, String trackTitle, String trackDuration, String trackSize, String trackLove, String trackImage, String streamUrl) {
        // Creating song info in a map
        HashMap<String, String> map = new HashMap<>();
        map.put("id", filePath);
        map.put("title", trackTitle);
        map.put("duration", trackDuration);
        map.put("size", trackSize);
        map.put("love", trackLove);
        map.put("image", trackImage);
        map.put("stream", streamUrl);

        // Saving to the favorites table
        dataDb.insertDatafave(map);
        Toast.makeText(getActivity(), "Favorite Saved", Toast.LENGTH_SHORT).show();
        refreshFaveButton();
    }

    /**
     * A null result from checkFave is read as no saved row for filePath, and any other result
     * marks the song a favorite. The icon and isFavorite are set together, so the favorite
     * button's next click takes the matching branch.
     */
    public final void refreshFaveButton() {
        if ((dataDb.checkFave(filePath)) == null) {
            faveButton.setImageResource(R.drawable.ic_favorite_border);
            isFavorite = false;
        } else {
            faveButton.setImageResource(R.drawable.ic_favorite);
            isFavorite = true;
        }
    }

    /**
     * Leaving the screen stops playback through MainActivity and resets the button and bar as the
     * pause click does, so the progress thread ends on its next check.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPlaying = false;
        playButton.setImageResource(R.drawable.ic_play);
        ((MainActivity) requireActivity()).stopPlayer();
        progress = 101;
        progressBar.setProgress(progress);
        // handler is cleared only when the animation exists, which onAction creates once playback
        // has started.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            handler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updatePointView() {
        if (downloadPoint <= 0) {
            downloadPoint = 0;
            infoView.setVisibility(View.VISIBLE);
            pointView.setText("Download Point : " + downloadPoint);
            getButton.setImageResource(R.drawable.ic_subscriptions_black_24dp);
            getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the ad has not finished loading, the click does nothing.
                    boolean loaded = rewardedVideoAd.isLoaded();
                    if (loaded) {
                        rewardedVideoAd.show();
                    }
                }
            });

        } else {
            infoView.setVisibility(View.INVISIBLE);
            pointView.setText("Download Point : " + downloadPoint);
            getButton.setImageResource(R.drawable.ic_file_download_black_24dp);
            getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same resolver as playback, but listenerD hands the resolved URL to
                    // DownloadTask.
                    if (filePath.endsWith(".mp3")) {
                        Toast.makeText(getActivity(), "this song already downloaded", Toast.LENGTH_SHORT).show();
                    } else {
                        String resolveUrl = streamUrl + "?client_id=" + ((MainActivity) requireActivity()).prefsUtils.readSharedPrefsString("soundcloud", "");
                        Volley.newRequestQueue(requireActivity()).add(new StringRequest(
                                Request.Method.GET, resolveUrl, listenerD, errorListenerD));
                    }
                }
            });


        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        ((MainActivity) requireActivity()).stopPlayer();
    }

    /**
     * Marks the track as playing and shows the buffering text at once. The bar, the spinning disc
     * and the now-playing text start only in onAction, which playSong calls back. The new Handler
     * is bound to the calling thread, and the progress thread posts to it.
     */
    public final void startPlayback(String streamUrl) {
        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_pause);
        titleView.setText(bufferingText);
        handler = new Handler();

        ((MainActivity) requireActivity()).playSong(streamUrl, new ActionCallback() {
            @Override
            public void onAction() {
                // progress is reset to 0 before the thread starts, so playback can begin again
                // after a stop has left it at 101.
                progress = 0;
                rotateAnimation = new AnimationUtils().loadAnimation(getActivity(), R.anim.rotating);
                rotateAnimation.setAnimationListener(animationListener);
                midImage.startAnimation(rotateAnimation);
                progressBar.setProgress(progress);
                titleView.setText(nowPlayingText);
                playButton.setEnabled(true);

                // Counts progress from 0 to 100 with a sleep of progressDelay between steps,
                // posting each bar update to handler because views may only change on the UI
                // thread. A duration of 60000 gives 100 steps of 600 ms.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (progress <= 100) {
                            handler.post(new Runnable() {
                                public void run() {
                                    progressBar.setProgress(progress);
                                }
                            });
                            try {
                                Thread.sleep(progressDelay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            progress++;
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Plays the http_mp3_128_url from the resolver reply. If that field is missing, only the
     * JSONException is printed and nothing changes on screen.
     */
    Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                final JSONObject jSon = new JSONObject(response);
                String streamUrl = jSon.getString("http_mp3_128_url");
                startPlayback(streamUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Request errors are only printed; the screen does not change.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    };
    /**
     * Stores the resolved URL in downloadUrl, which doInBackground reads, then starts the task.
     */
    Response.Listener<String> listenerD = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                final JSONObject jSon = new JSONObject(response);
                downloadUrl = jSon.getString("http_mp3_128_url");
                new PlayingFragment.DownloadTask().execute(downloadUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    Response.ErrorListener errorListenerD = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    };

    /**
     * An inner, non-static task: it reads trackTitle and downloadUrl from the enclosing fragment
     * and changes its downloadPoint. file stays null until the output file is made and is set back
     * to null on failure, and onPostExecute takes that as the result.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;
        public File dir = null;
        public File file = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A horizontal dialog with a range of 0 to 100, fed by onProgressUpdate.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(R.string.app_name);
            progressDialog.setIcon(R.drawable.ic_file_download_black_24dp);
            progressDialog.setMessage(trackTitle + "\n" + "Download in progress" + "\n" + "Please Wait!");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percent published by doInBackground.
            progressDialog.setProgress(values[0]);
        }

        @Override
        public String doInBackground(String... sUrl) {
            try {
                // Reads the downloadUrl field rather than sUrl; listenerD passes that same value
                // to execute.
                URL url = new URL(downloadUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                urlConnection.getResponseCode();
                int fileLength = urlConnection.getContentLength();
                // The file goes into a Download folder at the root of external storage, which is
                // made if it is absent.
                dir = new File(Environment.getExternalStorageDirectory() + "/Download/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Keep path separators out of the file name
                String namaFile = String.valueOf(trackTitle).replace("/", "_") + ".mp3";
                file = new File(dir, namaFile);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream truncates an existing file of the same name, so a second
                // download of one title replaces the first.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int bufferLength;
                long total = 0;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    // With fileLength 4096, a first read of 1024 bytes gives 100 * 1024 / 4096 =
                    // 25 percent; the 100L keeps the product in long range for large files.
                    total += bufferLength;
                    // If the content length is unknown (-1) or 0, progress stays at 0 rather than
                    // going negative or dividing by zero.
                    final int currentProgress = fileLength > 0 ? (int) (100L * total / fileLength) : 0;
                    publishProgress(currentProgress);
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
                urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the partial file is deleted and the reference cleared, which
                // onPostExecute checks.
                if (file != null) file.delete();
                file = null;
            }
            return null;
        }

        public void onPostExecute(String result) {
            // Runs whether or not doInBackground failed, so the success toast and the point charge
            // follow only a download that kept its file.
            if (file == null) {
                Toast.makeText(getActivity(), "Download Failed", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            Toast.makeText(getActivity(), "Downloaded Successfully", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();

            // Only the admob setting charges a point: the count drops by one, the button is
            // redrawn and the new count is saved. Any other setting sets the count back to 5
            // without saving or redrawing.
            if (((MainActivity) getActivity()).adsName.equals("admob")) {
                downloadPoint--;
                updatePointView();
                ((MainActivity) getActivity()).savePoint(downloadPoint);
            } else {
                downloadPoint = 5;
            }
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        downloadPoint = 5;
        updatePointView();
        ((MainActivity) requireActivity()).savePoint(downloadPoint);

    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Playback stops when the ad starts, as it does when the ad opens.
     */
    @Override
    public void onRewardedVideoStarted() {
        ((MainActivity) requireActivity()).stopPlayer();
    }

}
