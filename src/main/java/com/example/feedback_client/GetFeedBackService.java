package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.dispatch2.MessageHandler;

/**
 * Takes feedback replies (extra "data", the JSON array that ActivityStyleHelper.parseFeedback
 * reads) and hands them on through MessageHandler kind 1: what 1 starts a FeedbackSender, which
 * keeps them in the chat's cache and has them broadcast (what 2, ACTION_FEEDBACK_DATA) to an open
 * feedback screen (ActionReceiver kind 7, ACTION_FEEDBACK); with no data the service stops.
 */
public class GetFeedBackService extends Service {
    public static final String ACTION_FEEDBACK = "com.example.feedback_client.action_feedback";
    /** The broadcast the service sends is the one the feedback screen listens for. */
    public static final String ACTION_FEEDBACK_DATA = ACTION_FEEDBACK;

    public String pendingData;
    public MessageHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new MessageHandler(this, 1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pendingData = intent != null ? intent.getStringExtra("data") : null;
        handler.sendEmptyMessage(1);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
