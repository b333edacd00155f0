package com.welrovan.auto.wallpaper.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.welrovan.auto.wallpaper.util.MultiSelectionController;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.DispatchCallback;
import app.tasks.DispatchRunnable2;

/**
 * Settings of the gallery (my photos) source: the chosen photos, to which the user adds photos
 * picked in the system's document picker, and several of which can be selected and removed. The
 * selection reports through DispatchCallback kind 5 (updateSelection gets whether nothing is
 * selected), and the delete runs DispatchRunnable2 kind 6 off the main thread.
 */
public class GallerySettingsActivity extends FragmentActivity {
    /** Static map read by the delete task (DispatchRunnable2 kind 6). */
    public static final SparseIntArray intMap = new SparseIntArray();

    private final List<ChosenPhoto> photos = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private Button deleteButton;
    private MultiSelectionController.Callbacks selectionCallbacks;
    private final ActivityResultLauncher<String[]> pickPhotos =
            registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), this::addPhotos);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionCallbacks = new DispatchCallback(this, 5);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button addButton = new Button(this);
        addButton.setText(R.string.gallery_add_photos);
        addButton.setOnClickListener(v -> pickPhotos.launch(new String[]{"image/*"}));
        root.addView(addButton);
        deleteButton = new Button(this);
        deleteButton.setText(R.string.theme_lib_delete);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(v -> deleteSelected());
        root.addView(deleteButton);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                selectionCallbacks.onStateChanged(listView.getCheckedItemCount() > 0));
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);

        GalleryDatabase database = GalleryDatabase.getInstance(this);
        database.getInvalidationTracker().createLiveData(new String[]{"chosen_photos"}, false,
                () -> database.chosenPhotoDao().getPhotos()).observe(this, list -> {
            photos.clear();
            adapter.clear();
            if (list != null) {
                photos.addAll(list);
                for (ChosenPhoto photo : list) {
                    adapter.add(String.valueOf(photo.uri));
                }
            }
            listView.clearChoices();
            updateSelection(true);
        });
    }

    /** Shows the delete button while photos are selected. */
    public void updateSelection(boolean nothingSelected) {
        deleteButton.setVisibility(nothingSelected ? View.GONE : View.VISIBLE);
    }

    /** Keeps read access to the picked photos and adds them; the list and the gallery source then have them. */
    private void addPhotos(List<Uri> uris) {
        ChosenPhotoDao dao = GalleryDatabase.getInstance(this).chosenPhotoDao();
        new Thread(() -> {
            for (Uri uri : uris) {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                dao.insertChosenPhoto(new ChosenPhoto(uri));
            }
        }).start();
    }

    private void deleteSelected() {
        ArrayList<Long> ids = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i) && checked.keyAt(i) < photos.size()) {
                ids.add(photos.get(checked.keyAt(i)).id);
            }
        }
        listView.clearChoices();
        updateSelection(true);
        if (!ids.isEmpty()) {
            new Thread(new DispatchRunnable2(6, this, ids)).start();
        }
    }
}
