/*
 * Shows the styles in a vertical RecyclerView that is built in code, with no layout file.
 */
package com.midelor.freestyle;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The free-style picker: the list of styles, refilled when ObjectHolder.updateStyles delivers a new set. */
public class FreeStyleSelectStyleActivity extends Activity {
    /**
     * The adapter holds this same list rather than a copy, so code that refills it must then
     * notify adapter before the rows change.
     */
    public final ArrayList<Object> styles = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemListAdapter(styles);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
