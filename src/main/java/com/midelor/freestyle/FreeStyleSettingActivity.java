package com.midelor.freestyle;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.freestyle.bean.FreeStyleItemBean;

import java.util.ArrayList;

/**
 * Free-style settings: the list of styleItems, with a spinner until the items are delivered (TaskRunner
 * kind 16 swaps them in, hides progressView and calls onItemsLoaded); one item is replaced through
 * ObjectHolder.postItemUpdate.
 */
public class FreeStyleSettingActivity extends Activity {
    public final ArrayList<FreeStyleItemBean> styleItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<?> adapter;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemListAdapter(styleItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.INVISIBLE);
        root.addView(recyclerView);
        progressView = new ProgressBar(this);
        root.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(root);
    }

    /** The items arrived: the list shows them. */
    public void onItemsLoaded() {
        recyclerView.setVisibility(View.VISIBLE);
    }
}
