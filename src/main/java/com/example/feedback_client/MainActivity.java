package com.example.feedback_client;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midelor.ToolbarActivity;
import com.welrovan.oreo.R;

import app.dispatch2.ActionReceiver;
import app.dispatch2.MessageHandler;
import app.iconedit.ListItemAdapter;
import feedback.FeedbackMessage;

import java.util.ArrayList;

/**
 * The feedback chat: the messages so far (feedbackList, newest first, shown by ListItemAdapter in
 * mode 1), a type choice, a text box whose unsent text is kept in prefs "content_cache", and a
 * submit button. The cached replies are listed on opening (MessageHandler what 300), and new ones
 * come from GetFeedBackService's broadcast (ActionReceiver kind 7). The send (MessageHandler
 * what 100/200) has no feedback server in the tree, so the button has no action yet.
 */
public class MainActivity extends ToolbarActivity {
    public final ArrayList<FeedbackMessage> feedbackList = new ArrayList<>();
    public ListItemAdapter adapter;
    public SharedPreferences.Editor editor;
    public SharedPreferences.Editor prefsEditor;
    public ProgressDialog progressDialog;
    public RadioGroup typeGroup;
    public EditText contentInput;
    public TextView addImageText;
    public View imageContainer;
    public ListView feedbackListView;
    public Button submitButton;
    public FeedbackMessage currentItem;
    /** The text being sent. */
    public String contentText;
    /** Cached feedback entries (the JSON the service delivers), parsed on what 300. */
    public String imagePaths;
    public ActionReceiver feedbackReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("feedback", MODE_PRIVATE);
        editor = prefsEditor = prefs.edit();
        imagePaths = prefs.getString("data", "");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        typeGroup = new RadioGroup(this);
        typeGroup.setOrientation(RadioGroup.HORIZONTAL);
        root.addView(typeGroup);
        contentInput = new EditText(this);
        contentInput.setText(prefs.getString("content_cache", ""));
        root.addView(contentInput);
        addImageText = new TextView(this);
        addImageText.setText(R.string.feedback_add_image);
        root.addView(addImageText);
        imageContainer = new LinearLayout(this);
        imageContainer.setVisibility(View.GONE);
        root.addView(imageContainer);
        submitButton = new Button(this);
        submitButton.setText(R.string.feedback_submit);
        root.addView(submitButton);
        feedbackListView = new ListView(this);
        root.addView(feedbackListView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);

        adapter = new ListItemAdapter();
        adapter.items = feedbackList;
        adapter.inflater = LayoutInflater.from(this);
        adapter.activity = this;
        feedbackListView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        new MessageHandler(this, 2).sendEmptyMessage(300);
        feedbackReceiver = new ActionReceiver(this, 7);
        IntentFilter filter = new IntentFilter(GetFeedBackService.ACTION_FEEDBACK);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(feedbackReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(feedbackReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(feedbackReceiver);
        super.onDestroy();
    }
}
