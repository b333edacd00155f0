package feedbacksync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.feedback_client.GetFeedBackService;

import org.json.JSONArray;
import org.json.JSONException;

import app.dispatch2.MessageHandler;

/**
 * Runs off the main thread for GetFeedBackService: appends the pending replies to the feedback
 * chat's cache (prefs "feedback", key "data", which the chat reads when it opens), then has the
 * handler broadcast them (what 2) and stops the service.
 */
public final class FeedbackSender implements Runnable {
    public final MessageHandler handler;

    public FeedbackSender(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        GetFeedBackService service = (GetFeedBackService) handler.context;
        SharedPreferences prefs = service.getSharedPreferences("feedback", Context.MODE_PRIVATE);
        try {
            String cached = prefs.getString("data", "");
            JSONArray all = new JSONArray(TextUtils.isEmpty(cached) ? "[]" : cached);
            JSONArray replies = new JSONArray(service.pendingData);
            for (int i = 0; i < replies.length(); i++) {
                all.put(replies.get(i));
            }
            prefs.edit().putString("data", all.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(2);
        handler.post(service::stopSelf);
    }
}
