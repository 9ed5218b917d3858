/*
 * Lists the device's audio tracks with title, album, duration and album art, and lets the user
 * open a track in an editor activity or share it. onActivityCreated resets state and starts
 * getSdcardAudios. That task shows a blocking progress dialog, fills song_list through loadAudios
 * on a background thread, then attaches Audioadapter to the list view on the main thread. The
 * adapter reads song_list directly, so the list is filled before setAdapter runs. onResume shows a
 * banner ad only when a connection is reported.
 */
package com.lorremex.fragment;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.lorremex.R;
import com.lorremex.databinding.ActivitySongBinding;
import com.lorremex.main.MainApplication;
import com.lorremex.model.Song;
import com.lorremex.support.ConnectiveCheckingActivity;
import com.lorremex.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jaudiotagger.audio.AudioFile;

public class ImageListFragment extends Fragment {
    public static boolean popup = false;
    ActivitySongBinding binding;
    Audioadapter adapter;

    ArrayAdapter<String> modedataadapter;
    ArrayList<String> toBeScanned = new ArrayList<>();
    ArrayList<Song> song_list = new ArrayList<>();

    int offset = 0;
    int count;

    File mPath, from, to;
    String path;
    DecimalFormat decimalFormat;
    ConnectiveCheckingActivity con;
    Handler handler;
    AlertDialog dialog;

    Cursor Audiocursor;
    int Audio_column_index;
    private AudioFile audioFile;
    private boolean mWasGetContentIntent = false;
    private static final int REQUEST_CODE_EDIT = 1;
    int uCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_song, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout's own loading bar stays hidden, because progress is shown by the task's
        // dialog instead.
        binding.loadingBar.setVisibility(View.GONE);
        Utils.getInstance(getActivity()).Analytics(getString(R.string.analytic_audio));
        offset = 0;
        decimalFormat = new DecimalFormat("#.##");
        // song_list lives on the fragment instance, so clearing it before a new load keeps rows
        // from an earlier view out of the list.
        song_list.clear();
        adapter = new Audioadapter(getActivity());
        new getSdcardAudios().execute();
    }

    @Override
    public void onResume() {
        con = new ConnectiveCheckingActivity(getActivity());
        // The ad is requested only when getConnection reports true. Otherwise the view is set to
        // GONE so it takes no space.
        if (con.getConnection()) {
            binding.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("6789FABA0853B9ABB0EE485744AAD324")
                    .addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build();
            binding.adView.loadAd(adRequest);
        } else {
            binding.adView.setVisibility(View.GONE);
        }
        super.onResume();
    }


    /**
     * Runs on the task's background thread. The query keeps rows with duration above 0, sorted
     * case-insensitively by title. Each row then becomes a Song only if its album is not
     * "Ringtones", its album is not contained in any title already kept, its duration exceeds 15
     * (MediaStore durations are milliseconds) and its file exists on disk.
     */
    public void loadAudios() {
        try {
            final String[] columns = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM_ID};
            Audiocursor = getActivity().getContentResolver().
                    query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            columns,
                            MediaStore.Audio.Media.DURATION + ">0", null, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE");
            // count includes every matched row, even those the filters below drop.
            count = Audiocursor.getCount();
            if (Audiocursor.moveToFirst()) {
                do {
                    String name_of_song = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    long time = Audiocursor.getInt(Audiocursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    int musicId = Audiocursor.getInt(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));

                    final String mPath = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    try {
                        Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                        String mAlbum = Audiocursor.getString(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));

                        // Skip ringtones, very short clips and files that no longer exist
                        if (!mAlbum.equals("Ringtones")) {
                            // Rows arrive in title order, so whether a row is dropped here depends
                            // on which titles were kept before it.
                            if (!isAlbumInTitles(mAlbum)) {
                                if (time > 15) {
                                    if (new File(mPath).exists()) {
                                        String album_name;

                                        // An album value of "0" is shown as "Unknown artist".
                                        if (mAlbum.equals("0")) {
                                            album_name = "Unknown artist";
                                        } else {
                                            album_name = mAlbum;
                                        }

                                        int album = Audiocursor.getInt(Audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                                        final Uri sArtworkUri = Uri
                                                .parse("content://media/external/audio/albumart");

                                        Uri uri = ContentUris.withAppendedId(sArtworkUri, album);

                                        song_list.add(new Song(musicId, name_of_song, album_name, uri.toString().trim(), Utils.convertDuration(time), mPath));
                                    }
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        // rows with missing values are skipped
                    }


                } while (Audiocursor.moveToNext());


            }
        } catch (NullPointerException e) {
            // A null activity or cursor ends the load with whatever was already collected, and the
            // finally block still closes the cursor.
            return;
        } finally {
            if (Audiocursor != null) {
                Audiocursor.close();
            }
        }
    }

    /**
     * Returns true when any kept title contains m_album as a substring, e.g. a kept title "Live at
     * Home" and album "Live". An empty album matches any title, so such a row is rejected once the
     * list holds an entry. With an empty list the result is false.
     */
    public boolean isAlbumInTitles(String m_album) {
        if (song_list.size() > 0) {
            for (int i = 0; i < song_list.size(); i++) {
                if (song_list.get(i).title.contains(m_album)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Needs audioFile set to a file whose tag holds artwork, and decodes the first embedded image.
     * decodeByteArray gives null when the bytes are not a decodable image.
     */
    public Bitmap getCover() throws IOException {
        byte[] artw = audioFile.getTag().getFirstArtwork().getBinaryData();
        return BitmapFactory.decodeByteArray(artw, 0, artw.length);
    }

    /**
     * Height comes before width in the parameters. Example: a 300-wide, 200-tall bitmap with
     * newHeight 100 and newWidth 150 scales by 0.5 on both axes, giving 150x100. Unequal ratios
     * stretch the image, and filtering is off.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }


    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground. The dialog
     * cannot be cancelled, so the user waits until loading finishes.
     */
    public class getSdcardAudios extends AsyncTask<String, Void, Void> {
        String result;
        ProgressDialog mdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mdialog = new ProgressDialog(getActivity());
            mdialog.setTitle("Loading ");
            mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mdialog.setMessage("Please wait...");
            mdialog.setCancelable(false);
            mdialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            loadAudios();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Loading complete. Let us update UI
            mdialog.dismiss();
            // The adapter is attached only after loading, so its first getCount already sees the
            // full list.
            binding.lvListview.setAdapter(adapter);
            super.onPostExecute(result);
        }
    }


    public class Audioadapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        Typeface tf;


        ImageView favourite;

        /**
         * The font is loaded once per adapter from the app's assets and reused for every row.
         */
        public Audioadapter(Context c) {
            context = c;
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tf = Typeface.createFromAsset(MainApplication.getGlobalContext().getAssets(), "fonts/Helvetica.otf");
        }

        @Override
        public int getCount() {
            return song_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Song. getItemId returns 0 for every row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call; convertView is not reused.
            View v = LayoutInflater.from(context).inflate(R.layout.song_list, null);
            TextView tv_album_name = v.findViewById(R.id.tv_album_name);
            TextView tv_track = v.findViewById(R.id.tv_track);
            ImageView image = v.findViewById(R.id.image);
            RelativeLayout list_layout = v.findViewById(R.id.list_layout);
            ImageView ic_share = v.findViewById(R.id.ic_share);
            TextView tv_duration = v.findViewById(R.id.tv_duration);
            tv_duration.setVisibility(View.VISIBLE);
            tv_album_name.setText(song_list.get(position).title);

            // Angle brackets are stripped, e.g. "<unknown>" displays as "unknown".
            tv_track.setText(song_list.get(position).album.replace("<", "").replace(">", ""));
            tv_duration.setText(song_list.get(position).duration);

            tv_album_name.setTypeface(tf);
            tv_track.setTypeface(tf);
            tv_duration.setTypeface(tf);

            // Picasso loads the album-art Uri scaled to 150x150 pixels and shows the audio icon
            // while loading.
            Picasso.with(getActivity()).load(song_list.get(position).image_url.toString()).resize(150, 150).placeholder(R.drawable.ic_audio_mp3).into(image);

            list_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The file path itself is parsed as the intent's data Uri. The editor also
                        // receives the path, the title and mWasGetContentIntent (false here) as
                        // extras.
                        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(song_list.get(position).path.toString()));

                        intent.putExtra("path", song_list.get(position).path.toString());
                        intent.putExtra("was_get_content_intent", mWasGetContentIntent);
                        intent.putExtra("title", song_list.get(position).title);
                        // The editor is addressed by class name inside this app's package. If that
                        // activity cannot be started, the tap does nothing but log the exception.
                        intent.setClassName(getActivity().getPackageName(), "com.videotomp3converter.soundfile.RingdroidEditActivity");
                        // The activity is started from the fragment with REQUEST_CODE_EDIT, so its
                        // result comes back to this fragment's onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            ic_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Shares the file as a file Uri built from the trimmed path, with a wildcard
                    // MIME type, through a chooser titled by share_audio.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(song_list.get(position).path.trim())));
                    sendIntent.setType("*/*");
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_audio)));
                }
            });
            return v;
        }
    }

}
