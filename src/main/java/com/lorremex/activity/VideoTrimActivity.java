/*
 * Shows the video named by the extras with a play/pause button, a range bar running from 0 to its
 * length in milliseconds, and a choice of audio or video output. The chosen range is then encoded
 * through CutTask. The MultimediaInfo read once in onCreate supplies the length, the frame size
 * shown in the info dialog and the frame size that video output scales from. Save asks for a file
 * name first, while Convert reuses the video's name. Both go through convert, which builds the
 * EncodingAttributes, shows the progress panel and keeps the running task in a field so the cancel
 * button can abort it.
 */
package com.lorremex.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.lorremex.R;
import com.lorremex.databinding.AlertSaveBinding;
import com.lorremex.databinding.VideoTrimBinding;
import com.lorremex.db.DatabaseHandler;
import com.lorremex.support.ConnectiveCheckingActivity;
import com.lorremex.support.RangeSeekBar;
import com.lorremex.utils.Utils;

import java.io.File;

import ws.schild.jave.Encoder;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;
import ws.schild.jave.encode.VideoAttributes;
import ws.schild.jave.info.MultimediaInfo;
import ws.schild.jave.info.VideoSize;
import ws.schild.jave.progress.EncoderProgressListener;

/**
 * Cuts the chosen range of the video named by the extras "path" and "name" and saves it as audio
 * (mp3 or aac) or as a smaller video, in the folder kept under "audiofolder" or "videofolder".
 */
public class VideoTrimActivity extends AppCompatActivity {

    VideoTrimBinding binding;
    ConnectiveCheckingActivity con;
    String path, name;
    MultimediaInfo info;
    /**
     * Length in milliseconds; it is 0 when JAVE cannot read the file, which makes the range bar
     * span 0 to 0.
     */
    long duration;
    CutTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.video_trim);
        binding.toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        // The name is wrapped in an HTML font tag so the action bar title shows in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + name + "</font>"));
        info = getInfo(new File(path));
        // info is null for a file JAVE cannot read.
        duration = info == null ? 0 : info.getDuration();
        binding.videoTitle.setText(name);
        binding.videoDuration.setText(Utils.convertDuration(duration));

        binding.video.setVideoPath(path);
        binding.videoControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.video.isPlaying()) {
                    binding.video.pause();
                    binding.videoControlBtn.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    binding.video.start();
                    binding.videoControlBtn.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });

        // The bar works in the same milliseconds that CutTask later divides by 1000 to give JAVE
        // seconds.
        binding.seekbarslice.setRangeValues(0, duration);
        binding.seekbarslice.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue) {
                showRange(minValue, maxValue);
            }
        });
        // Fills the start and end labels before the user touches the bar, since the listener fires
        // only on a change.
        showRange(0, duration);

        binding.radioConvert.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Audio shows the mp3/aac choice and hides frame size and preset, which apply only
                // to video output.
                boolean audio = checkedId == R.id.radio_audio;
                binding.radioFormat.setVisibility(audio ? View.VISIBLE : View.GONE);
                binding.sizeLayout.setVisibility(audio ? View.GONE : View.VISIBLE);
                binding.presetLayout.setVisibility(audio ? View.GONE : View.VISIBLE);
            }
        });

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertSaveBinding save = DataBindingUtil.inflate(getLayoutInflater(), R.layout.alert_save, null, false);
                save.etName.setText(name);
                new AlertDialog.Builder(VideoTrimActivity.this)
                        .setTitle(R.string.save)
                        .setView(save.getRoot())
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The name is trimmed; an empty one shows a toast, and the dialog
                                // closes without converting.
                                String fileName = save.etName.getText().toString().trim();
                                if (fileName.isEmpty()) {
                                    Toast.makeText(VideoTrimActivity.this, R.string.enter_name, Toast.LENGTH_SHORT).show();
                                } else {
                                    convert(fileName);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        binding.btnConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert(name);
            }
        });
        binding.btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to "-" when the file could not be read or has no video stream.
                VideoSize size = info == null || info.getVideo() == null ? null : info.getVideo().getSize();
                new AlertDialog.Builder(VideoTrimActivity.this)
                        .setTitle(name)
                        .setMessage(getString(R.string.info_text, path, new File(path).length(),
                                Utils.convertDuration(duration), size == null ? "-" : size.getWidth() + "x" + size.getHeight()))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
        binding.btnCancelProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task.abort();
            }
        });
    }

    private void showRange(long start, long end) {
        binding.startDur.setText(Utils.convertDuration(start));
        binding.endDur.setText(Utils.convertDuration(end));
    }

    /**
     * Converts the selected range with the chosen options to fileName in the output folder,
     * showing the progress until it ends.
     */
    void convert(String fileName) {
        boolean audio = binding.radioAudio.isChecked();
        boolean mp3 = binding.radioMp.isChecked();
        // The spinner holds kilobits per second as text, so "128" becomes 128000 bits per second.
        int bitRate = Integer.parseInt((String) binding.spinBit.getSelectedItem()) * 1000;
        // The output folder is the path that Utils keeps under "audiofolder" for audio or
        // "videofolder" for video.
        File folder = new File(Utils.getInstance(this).getString(audio ? "audiofolder" : "videofolder"));
        // The extension follows the choice: audio gives .mp3 or .aac, and video gives .mp4.
        File target = new File(folder, fileName + (audio ? mp3 ? ".mp3" : ".aac" : ".mp4"));
        EncodingAttributes attrs = new EncodingAttributes();
        if (audio) {
            // AAC audio is written as a raw ADTS stream, which matches the .aac extension.
            attrs.setOutputFormat(mp3 ? "mp3" : "adts")
                    .setAudioAttributes(new AudioAttributes().setCodec(mp3 ? "libmp3lame" : "aac").setBitRate(bitRate));
        } else {
            // The size spinner holds percentages of the original frame; x264 needs even sides.
            int percent = Integer.parseInt(((String) binding.spinSize.getSelectedItem()).replace("%", ""));
            VideoSize size = info.getVideo().getSize();
            // Dividing by 200 and doubling after integer division rounds each side down to an even
            // number: a width of 1281 at 50% gives 64050 / 200 = 320, then 640.
            attrs.setOutputFormat("mp4")
                    .setAudioAttributes(new AudioAttributes().setCodec("aac"))
                    .setVideoAttributes(new VideoAttributes().setCodec("libx264").setBitRate(bitRate)
                            .setPreset((String) binding.spinPreset.getSelectedItem())
                            .setSize(new VideoSize(size.getWidth() * percent / 200 * 2, size.getHeight() * percent / 200 * 2)));
        }
        // The bar and label are reset to 0% so the previous run's progress is not shown.
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.secondBar.setProgress(0);
        binding.progressText.setText("0%");
        // The range is passed in milliseconds; the last argument marks video output, so a saved
        // file goes into the video history rather than the audio one.
        task = new CutTask(this, new File(path), target, binding.seekbarslice.getSelectedMinValue(),
                binding.seekbarslice.getSelectedMaxValue(), attrs, !audio) {
            @Override
            protected void onProgressUpdate(Integer... values) {
                binding.secondBar.setProgress(values[0]);
                binding.progressText.setText(values[0] + "%");
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // Calling super first keeps the task's own recording, toast and deletion before
                // the panel is hidden.
                super.onPostExecute(done);
                binding.progressLayout.setVisibility(View.GONE);
            }
        };
        // The encoding runs on AsyncTask's worker; progress and the result come back on the main
        // thread through the overrides above.
        task.execute();
    }

    @Override
    protected void onResume() {
        con = new ConnectiveCheckingActivity(this);
        // Ads load only when ConnectiveCheckingActivity reports a connection; otherwise both ad
        // views are set to GONE so they take no space.
        if (con.getConnection()) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adViewbanner.setVisibility(View.VISIBLE);
            // One request is built and shared by both ad views.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build();
            binding.adView.loadAd(adRequest);
            binding.adViewbanner.loadAd(adRequest);
        } else {
            binding.adView.setVisibility(View.GONE);
            binding.adViewbanner.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen; the item is still passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads length, streams and tags of a media file through JAVE; null when ffmpeg cannot read
     * it.
     */
    public static MultimediaInfo getInfo(File file) {
        try {
            return new MultimediaObject(file).getInfo();
        } catch (Exception e) {
            // Any exception, not only a failure of ffmpeg to read the file, maps to null.
            return null;
        }
    }

    /**
     * Cuts start to end (milliseconds) of source into target with JAVE off the main thread,
     * reporting the progress in percent; the target's folder is made if missing. A finished file
     * is recorded in the audio or the video history and handed to the media scanner; a failed or
     * aborted one is removed. The audio editor cuts through it too.
     */
    public static class CutTask extends AsyncTask<Void, Integer, Boolean> {

        private final Activity activity;
        private final File source, target;
        private final long start, end;
        private final EncodingAttributes attrs;
        private final boolean video;
        /**
         * Each task has its own encoder, so abort stops only this conversion.
         */
        private final Encoder encoder = new Encoder();
        /**
         * The field is volatile because abort runs on the main thread while doInBackground reads
         * the flag on a worker thread.
         */
        private volatile boolean aborted;

        public CutTask(Activity activity, File source, File target, long start, long end, EncodingAttributes attrs, boolean video) {
            this.activity = activity;
            this.source = source;
            this.target = target;
            this.start = start;
            this.end = end;
            this.attrs = attrs;
            this.video = video;
        }

        public void abort() {
            // The flag is set before the encoder is stopped, so the result reports the abort even
            // if encode returns normally.
            aborted = true;
            encoder.abortEncoding();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            target.getParentFile().mkdirs();
            // JAVE takes seconds as floats: a range from 1500 to 4000 ms gives an offset of 1.5
            // and a duration of 2.5.
            attrs.setOffset(start / 1000f).setDuration((end - start) / 1000f);
            try {
                encoder.encode(new MultimediaObject(source), target, attrs, new EncoderProgressListener() {
                    @Override
                    public void sourceInfo(MultimediaInfo info) {
                    }

                    @Override
                    public void progress(int permil) {
                        // JAVE reports progress per mille; dividing by 10 gives whole percent, so
                        // 734 becomes 73.
                        publishProgress(permil / 10);
                    }

                    @Override
                    public void message(String message) {
                    }
                });
            } catch (Exception e) {
                // Any exception from encoding ends as false, and onPostExecute then deletes the
                // target.
                return false;
            }
            // A run that returned normally after abort still counts as not done.
            return !aborted;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // A run that is not done deletes the partial target; the failure toast appears only
            // when the user did not abort.
            if (!done) {
                target.delete();
                if (!aborted) {
                    Toast.makeText(activity, R.string.convert_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // The title drops the extension, so "clip.mp3" gives "clip"; the target name must
            // contain a dot.
            String title = target.getName().substring(0, target.getName().lastIndexOf('.'));
            String length = Utils.convertDuration(end - start);
            DatabaseHandler db = new DatabaseHandler(activity);
            // video selects the video history; otherwise the entry goes to the audio history.
            if (video) {
                db.addvideoHistory(title, target.getPath(), length);
            } else {
                db.addHistory(title, target.getPath(), length);
            }
            // The scan makes the new file visible to other media apps through the media store.
            MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, null);
            Toast.makeText(activity, activity.getString(R.string.saved_to, target.getPath()), Toast.LENGTH_LONG).show();
        }
    }
}
