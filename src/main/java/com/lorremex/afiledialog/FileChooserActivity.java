/*
 * Keeps the folder being browsed in current. Every move, from the first open through a tap or Up,
 * goes through open, which sets current and replaces the list with the sorted names of its
 * subfolders. Select reads current at the moment of the tap, so the result is whichever folder is
 * shown.
 */
package com.lorremex.afiledialog;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lorremex.R;
import com.lorremex.databinding.DaidalosFileChooserBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the user choose a folder ("input_folder_mode"), starting at external storage: a tap goes
 * into a folder, Up goes back up, and Select returns RESULT_OK with the current folder's path as
 * the String extra "output_file_object". Back returns RESULT_CANCELED.
 */
public class FileChooserActivity extends AppCompatActivity {

    DaidalosFileChooserBinding binding;
    File current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.daidalos_file_chooser);
        binding.listFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items are bare names, so the name is joined to current to get the child
                // folder.
                open(new File(current, (String) parent.getItemAtPosition(position)));
            }
        });
        binding.btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the file-system root getParentFile is null, and Up does nothing.
                if (current.getParentFile() != null) {
                    open(current.getParentFile());
                }
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("output_file_object", current.getPath()));
                finish();
            }
        });
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File folder) {
        current = folder;
        binding.textCurrentFolder.setText(folder.getPath());
        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null for a folder that cannot be read; the list then stays empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        // Natural String order compares character codes, so names in upper case sort before names
        // in lower case.
        Collections.sort(names);
        binding.listFolders.setAdapter(new ArrayAdapter<>(this, R.layout.daidalos_file_item, names));
    }
}
