/*
 * The editor reads the "path" and "title" extras and probes the file's length in milliseconds with
 * VideoTrimActivity.getInfo. It spans the range bar over that length. Every thumb move rewrites
 * the start and end labels as minutes and seconds. Save checks the typed name and builds the
 * target path. It then runs VideoTrimActivity.CutTask over the selected range with default audio
 * attributes and closes the screen only when the task reports success.
 */
package com.videotomp3converter.soundfile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorremex.R;
import com.lorremex.activity.VideoTrimActivity;
import com.lorremex.support.RangeSeekBar;
import com.lorremex.utils.Utils;

import java.io.File;

import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;
import ws.schild.jave.info.MultimediaInfo;

/**
 * Cuts a range of the audio file named by the extra "path" into the folder kept under
 * "audiofolder", in the source's format, and returns RESULT_OK once it is saved.
 */
public class RingdroidEditActivity extends AppCompatActivity {

    RangeSeekBar seekBar;
    TextView startDur, endDur;
    EditText etName;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringdroid_edit);
        // Required, since it is used at once to build a File and later to take the extension.
        path = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("title");
        seekBar = findViewById(R.id.seekbarslice);
        startDur = findViewById(R.id.start_dur);
        endDur = findViewById(R.id.end_dur);
        etName = findViewById(R.id.et_name);
        ((TextView) findViewById(R.id.edit_title)).setText(title);
        etName.setText(title);

        MultimediaInfo info = VideoTrimActivity.getInfo(new File(path));
        // An unreadable file gives 0, so the bar spans 0 to 0 and both labels read 0:00.
        long duration = info == null ? 0 : info.getDuration();
        seekBar.setRangeValues(0, duration);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue) {
                // Keeps the labels in step with the thumbs while dragging.
                showRange(minValue, maxValue);
            }
        });
        // Sets the first labels for the whole range; for 83500 ms they read 0:00 and 1:23.
        showRange(0, duration);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a name of only spaces counts as empty.
                save(etName.getText().toString().trim());
            }
        });
    }

    private void showRange(long start, long end) {
        startDur.setText(Utils.convertDuration(start));
        endDur.setText(Utils.convertDuration(end));
    }

    private void save(String name) {
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Unset, this is the default folder from Utils.getString: AudioCutter/Audio under external
        // storage.
        File folder = new File(Utils.getInstance(this).getString("audiofolder"));
        // ffmpeg takes the container and its default codec from the source's extension.
        File target = new File(folder, name + path.substring(path.lastIndexOf('.')));
        // The bar's selected values are in milliseconds, the same unit as the probed duration.
        new VideoTrimActivity.CutTask(this, new File(path), target, seekBar.getSelectedMinValue(),
                seekBar.getSelectedMaxValue(), new EncodingAttributes().setAudioAttributes(new AudioAttributes()), false) {
            @Override
            protected void onPostExecute(Boolean done) {
                // Called first so CutTask's own completion handling still runs.
                super.onPostExecute(done);
                // On failure the screen stays open, so the user can change the range or name and
                // try again.
                if (done) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }.execute();
    }
}
