package com.midelor.freestyle;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The free-style settings screen: the list of style items (styleItems, shown by recyclerView
 * through adapter) and a progress view shown until the items arrive.
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
    public final ArrayList styleItems = new ArrayList();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(recyclerView);
        progressView = new ProgressBar(this);
        root.addView(progressView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        setContentView(root);
    }
}
