/*
 * Shows the video history stored in the database as a paged list that loads more rows on
 * scrolling, with a menu on each row to share, trim or delete the video. getSdcardAudios reads
 * rows from DatabaseHandler starting at fromLimit. It deletes the rows whose files no longer exist
 * and appends the rest to song_list, which Audioadapter renders. Reaching the end of the list
 * starts another load, but loadingMore and stopLoadingData allow only one scroll load at a time
 * and none after a short page. Deleting a video removes its file, its media index entry, its
 * database row and its song_list entry together.
 */
package com.lorremex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.lorremex.R;
import com.lorremex.databinding.ActivitySongBinding;
import com.lorremex.db.DatabaseHandler;
import com.lorremex.db.History_list;
import com.lorremex.main.MainApplication;
import com.lorremex.model.Song;
import com.lorremex.support.ConnectiveCheckingActivity;
import com.lorremex.utils.LogUtils;
import com.lorremex.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoHistory extends AppCompatActivity {

    Audioadapter adapter;
    String[] values;
    Cursor Audiocursor;
    ArrayAdapter<String> modeadapter;
    int count = 0;
    ConnectiveCheckingActivity con;
    File folder_path;
    private boolean mWasGetContentIntent = false;
    /**
     * Backs the adapter. It is changed only on the main thread, by onPostExecute and by the delete
     * option.
     */
    ArrayList<Song> song_list = new ArrayList<>();
    private static final int REQUEST_CODE_EDIT = 1;
    /**
     * The offset in the history table where the next page starts. onPostExecute resets it to the
     * number of rows shown.
     */
    int fromLimit = 0;
    boolean loadMore = false;
    /**
     * The rows requested so far. It starts at one page of 9 and grows by 9 with each request.
     */
    int mTotalItemCount = 9;
    ActivitySongBinding binding;
    DatabaseHandler db;
    List<History_list> mHistory_list;
    /**
     * Starts true, so scrolling cannot start a second load before the first page, started in
     * onCreate, has arrived. onPostExecute clears it after each page.
     */
    Boolean loadingMore = true;
    /**
     * Set once a page comes back short, which means the table has no more rows.
     */
    Boolean stopLoadingData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_song);
        binding.toolbar.setVisibility(View.VISIBLE);

        setSupportActionBar(binding.toolbar);
        db = new DatabaseHandler(VideoHistory.this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.getInstance(this).Analytics(getString(R.string.analytic_history));

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.video_history) + "</font>"));

        // Created here, but attached to the list only when the first page arrives.
        adapter = new Audioadapter(VideoHistory.this);

        // The first page loads with fromLimit at 0, as does a load while no row is shown; only
        // those show the progress dialog.
        new getSdcardAudios().execute(new String[]{});

        // The popup menu's entries come from more_values. The click handler treats positions 0, 1
        // and 2 as share, trim and delete, so the array's order must match.
        values = getResources().getStringArray(R.array.more_values);
        modeadapter = new ArrayAdapter<String>(this, R.layout.activity_text, R.id.et_text, values);

        binding.lvListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A load is requested when the last row shown is the last row of the list. For
                // example, first visible 3 plus 6 visible gives 9 of 9 rows.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    // These two checks block a load while another is running and after the table
                    // has run out of rows.
                    if (!loadingMore) {
                        if (!stopLoadingData) {
                            // The footer bar marks a scroll load. onPostExecute hides it again.
                            binding.loadingBar.setVisibility(View.VISIBLE);

                            // Load 9 more items
                            mTotalItemCount += 9;
                            loadingMore = true;
                            loadMore = true;
                            new getSdcardAudios().execute(new String[]{});
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        con = new ConnectiveCheckingActivity(this);
        if (con.getConnection()) {
            binding.adView.setVisibility(View.VISIBLE);
            // Test ads are served to the listed device instead of live ones.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build();
            binding.adView.loadAd(adRequest);
        } else
            binding.adView.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item is reported as handled, but only the up arrow acts, by finishing.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return true;

    }

    /**
     * Renders each song_list entry with its title, its duration and a fixed video icon. Tapping a
     * row plays the video, and the more icon opens the action popup. The adapter reads and changes
     * the activity's song_list and fromLimit directly.
     */
    public class Audioadapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        Typeface tf;
        Point p;
        ImageView favourite;

        public Audioadapter(Context ctx) {
            context = ctx;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The Helvetica asset is loaded once per adapter and applied to the text of every row.
            tf = Typeface.createFromAsset(MainApplication.getGlobalContext().getAssets(), "fonts/Helvetica.otf");
        }

        @Override
        public int getCount() {
            return song_list.size();

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Song, so code that needs the song reads
            // song_list by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.song_list, null);
            TextView tv_album_name = v.findViewById(R.id.tv_album_name);
            TextView tv_track = v.findViewById(R.id.tv_track);
            ImageView image = v.findViewById(R.id.image);
            RelativeLayout list_layout = v.findViewById(R.id.list_layout);
            ImageView ic_share = v.findViewById(R.id.ic_share);
            TextView tv_duration = v.findViewById(R.id.tv_duration);
            tv_duration.setVisibility(View.VISIBLE);
            tv_album_name.setText(song_list.get(position).getTitle());
            tv_track.setVisibility(View.GONE);

            tv_duration.setText(song_list.get(position).getDuration());

            tv_album_name.setTypeface(tf);
            tv_track.setTypeface(tf);
            tv_duration.setTypeface(tf);
            ic_share.setImageResource(R.drawable.ic_more);
            final LinearLayout viewGroup = v.findViewById(R.id.lay_expand);
            int[] location = new int[2];
            // The more icon's screen position is stored in the shared field p. Every getView call
            // sets it, so p is non-null once any row has been built.
            ic_share.getLocationOnScreen(location);
            p = new Point();
            p.x = location[0];
            p.y = location[1];
            // Every row shows the same bundled video icon, scaled to 150 by 150 pixels, rather
            // than a frame of the video.
            Picasso.with(VideoHistory.this).load(R.drawable.ic_video_mp4).resize(150, 150).placeholder(R.drawable.ic_video_mp4).into(image);
            list_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.fromFile(new File(song_list.get(position).path.toString().trim())));
                    intent.setDataAndType(Uri.fromFile(new File(song_list.get(position).path.toString().trim())), "video/*");
                    startActivityForResult(intent, 0);
                }
            });
            ic_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (p != null) {
                        // Inflated with lay_expand's layout parameters but not attached to it, since
                        // the popup becomes its parent.
                        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popuplayout, viewGroup, false);
                        final PopupWindow popup = new PopupWindow(view.getContext());
                        popup.setContentView(v1);
                        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        popup.setFocusable(true);
                        ListView list_view = v1.findViewById(R.id.list_view);
                        list_view.setAdapter(modeadapter);
                        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                                // Share sends the file as EXTRA_STREAM with a wildcard type, so
                                // the chooser offers any app that accepts a stream.
                                if (pos == 0) {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(song_list.get(position).path.toString().trim())));
                                    sendIntent.setType("*/*");
                                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_audio)));
                                } else if (pos == 1) {
                                    // Trim hands the path and title to VideoTrimActivity and
                                    // finishes this screen, so leaving the trim screen does not
                                    // return to this list.
                                    startActivity(new Intent(VideoHistory.this, VideoTrimActivity.class)
                                            .putExtra("path", song_list.get(position).path.toString())
                                            .putExtra("name", song_list.get(position).title.toString()));
                                    finish();
                                } else if (pos == 2) {
                                    LogUtils.i(" list_view " + song_list.get(position).path.toString());
                                    String file_name = song_list.get(position).path.toString();
                                    File file = new File(file_name);

                                    file.delete();
                                    // The media index is told about the removed file: before
                                    // KitKat by a mount broadcast for the whole external storage,
                                    // and from KitKat on by scanning just this path.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                    } else {
                                        String[] paths = new String[]{file.getAbsolutePath()};

                                        MediaScannerConnection.scanFile(context, paths, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.i("ExternalStorage", "Scanned " + path);
                                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                                    }
                                                });
                                    }
                                    // This per-file scan broadcast is sent on every version, in
                                    // addition to the step above.
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getAbsolutePath()))));
                                    // The videohistory row is read and deleted by position before
                                    // the entry is removed. Removing first would shift the position
                                    // onto another song.
                                    db.deletevideoid(song_list.get(position).getId());
                                    song_list.remove(position);
                                    // The rows after it move up by one, and so does the next page.
                                    fromLimit--;
                                    // Refreshing rebuilds the rows, so each row's captured
                                    // position again matches its place in song_list.
                                    adapter.notifyDataSetChanged();
                                }

                                // The popup closes after any choice, including positions past the
                                // three that are handled.
                                popup.dismiss();

                            }


                        });

                        // Shows the popup below the tapped more icon.
                        popup.showAsDropDown(view);
                    }
                }
            });

            return v;
        }
    }


    /**
     * Loads the next page from offset fromLimit on a background thread. It appends songs whose file
     * exists and deletes the database rows of missing ones.
     */
    public class getSdcardAudios extends AsyncTask<String, Void, Void> {

        String result;
        ProgressDialog mdialog;
        // Filled in the background and added to song_list on the main thread.
        ArrayList<Song> page = new ArrayList<>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The dialog is built for every load, but it is shown and dismissed only when
            // fromLimit is 0, the same test in both places.
            mdialog = new ProgressDialog(VideoHistory.this);
            mdialog.setTitle("Loading ");
            mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mdialog.setMessage("Please wait...");
            mdialog.setCancelable(false);
            // Only a load with no row shown uses the blocking dialog; later pages show loadingBar.
            if (fromLimit == 0) {
                mdialog.show();
            }

        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs off the main thread. mHistory_list is a shared field that onPostExecute reads
            // afterwards to judge whether more rows remain.
            mHistory_list = db.getHistory(fromLimit, 1);
            for (History_list his : mHistory_list) {
                LogUtils.i(" pathvideo " + his.getPath());
                File file = new File(his.getPath());
                // A row whose file is gone is deleted from the table and not added. For example, a
                // page of 9 rows with 2 missing files adds 7 songs.
                if (file.exists())
                    page.add(new Song(his.getId(), his.getTitle(), his.getPath(), his.getDuration()));
                else
                    db.deletevideoid(his.getId());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (fromLimit == 0) {
                mdialog.dismiss();
            }
            // The page is appended here on the main thread, because song_list backs the adapter.
            song_list.addAll(page);
            // The first page sets the adapter on the list. Later pages only refresh it, so the
            // list keeps its scroll position.
            if (fromLimit == 0) {
                binding.lvListview.setAdapter(adapter);
            } else
                adapter.notifyDataSetChanged();

            // The rows of missing files were deleted, so the next page starts after the rows
            // shown.
            fromLimit = song_list.size();
            // A page of fewer than 9 rows ends scroll loading. The count is of rows read, before
            // missing files were dropped, so a full page of 9 missing files still allows another
            // load.
            stopLoadingData = mHistory_list.size() < 9;
            binding.loadingBar.setVisibility(View.GONE);
            // Cleared last, so the next scroll can start a load only after the page, offset and
            // flags are in place.
            loadingMore = false;
            super.onPostExecute(result);
        }
    }
}
