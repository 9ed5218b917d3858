/*
 * Shows the About screen with a toolbar, a white title and an ad banner that loads only while a
 * connection is reported. onCreate binds the layout and logs an analytics event. onResume rechecks
 * connectivity each time the screen returns, and the toolbar's up button closes the activity.
 */
package com.lorremex.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.lorremex.R;
import com.lorremex.databinding.ActivityAboutBinding;
import com.lorremex.support.ConnectiveCheckingActivity;
import com.lorremex.utils.Utils;

public class ActivityAbout extends AppCompatActivity {

    ActivityAboutBinding binding;
    ConnectiveCheckingActivity con;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Utils.getInstance(this).Analytics(getString(R.string.analytic_about_us));

        // The title is wrapped in an HTML font tag so the toolbar renders it in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.analytic_about_us) + "</font>"));


    }

    @Override
    protected void onResume() {
        // A fresh check on each resume lets the banner appear or hide as the connection changes
        // between visits.
        con = new ConnectiveCheckingActivity(this);
        if (con.getConnection()) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd(new AdRequest.Builder().addTestDevice("6789FABA0853B9ABB0EE485744AAD324").addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build());
        } else {
            binding.adView.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
