package com.tallebex.apk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsanor.downloadhelper.DownloadConstants;
import com.melsanor.downloadhelper.DownloadExecutor;
import com.melsanor.opensource.constants.FileConstants;
import com.melsanor.opensource.utils.SPUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.ConfigConstants;

import java.util.Arrays;

/**
 * Settings: the download folder, chosen with the folder picker, and the number of download
 * threads.
 */
public class SettingsActivity extends AppCompatActivity {

    private TextView downloadPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        downloadPath = findViewById(R.id.download_path);
        downloadPath.setOnClickListener(v -> startActivity(new Intent(this, FileBrowserActivity.class)));

        Spinner threadNumber = findViewById(R.id.thread_number);
        String[] numbers = getResources().getStringArray(R.array.thread_numbers);
        int count = (int) SPUtil.getInstance().get(ConfigConstants.THREAD_NUMBER, DownloadConstants.THREAD_COUNT_DOWNLOAD);
        threadNumber.setSelection(Arrays.asList(numbers).indexOf(String.valueOf(count)));
        threadNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int threads = Integer.parseInt(numbers[position]);
                SPUtil.getInstance().put(ConfigConstants.THREAD_NUMBER, threads);
                DownloadExecutor.getInstance().setThreadCount(threads);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The folder picker stores the chosen folder; it shows here on return.
        downloadPath.setText((String) SPUtil.getInstance().get(ConfigConstants.DOWNLOAD_PATH, FileConstants.DOWNLOAD));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
