/*
 * Handles Handler messages for one of three owners picked by kind at construction: a theme list
 * screen, a feedback service or a feedback screen. handleMessage casts the stored context to the
 * type that kind implies, so a kind and context that disagree fail when a message arrives. Each
 * branch ignores what codes it does not know.
 */
package app.dispatch2;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.NewThemeTabActivity;
import feedback.FeedbackMessage;
import feedbacksync.FeedbackSender;
import style.ActivityStyleHelper;
import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageHandler extends Handler {
   /**
    * Branch selector: 0 is the theme list, 1 the feedback service, and any other value the
    * feedback screen.
    */
   public final int kind;
   /**
    * Owner cast to NewThemeTabActivity, GetFeedBackService or MainActivity, depending on kind.
    */
   public final ContextWrapper context;

   @Override 
   public void handleMessage(Message message) {
      switch(this.kind){
         case 0:{
            // what 7 refreshes the theme list: an empty item list hides the list and shows the
            // empty view, otherwise the reverse, and the adapter is notified if set. Visibility 8
            // is GONE and 0 is VISIBLE.
            if(message.what == 7){
               NewThemeTabActivity activity = (NewThemeTabActivity)this.context;
               if(activity.items.size() == 0){
                  activity.listView.setVisibility(8);
                  activity.emptyView.setVisibility(0);
               }else{
                  activity.listView.setVisibility(0);
                  activity.emptyView.setVisibility(8);
                  if (activity.adapter != null){
                     activity.adapter.notifyDataSetChanged();
                  }
               }
            }

            break;
         }
         case 1:{
            int what = message.what;
            GetFeedBackService service = (GetFeedBackService)this.context;

            // what 1 starts a FeedbackSender thread with this handler when data is pending, and
            // stops the service when none is. what 2 broadcasts the pending data to receivers in
            // this package only, and sends nothing when it is empty.
            if (what != 1) {
               if (what == 2) {
                  Intent intent = new Intent(GetFeedBackService.ACTION_FEEDBACK_DATA);
                  if (!TextUtils.isEmpty(service.pendingData)) {
                     intent.putExtra("data", service.pendingData);
                     intent.setPackage(service.getPackageName());
                     service.sendBroadcast(intent);
                  }
               }
            } else {
               String pendingData = service.pendingData;
               if (!TextUtils.isEmpty(pendingData)) {
                  Thread thread = new Thread(new FeedbackSender((MessageHandler) this));
                  thread.start();
               } else {
                  service.stopSelf();
               }
            }
            // Returns without calling super.handleMessage, unlike the feedback screen branch.
            return;
         }
         default:{
            int what = message.what;
            MainActivity activity = (MainActivity)this.context;

            boolean temp = true;
            // On the feedback screen, what 100 means success, 200 failure and 300 a batch of
            // loaded entries to append.
            if (what != 100) {
               if (what != 200) {
                  if (what == 300) {
                     String imagePaths = activity.imagePaths;
                     if (!TextUtils.isEmpty(imagePaths)) {
                        // Entries parsed from imagePaths are appended, and the adapter is
                        // refreshed even when nothing was added.
                        activity.feedbackList.addAll(ActivityStyleHelper.parseFeedback(activity.imagePaths));
                     }
                     activity.adapter.notifyDataSetChanged();
                  }
               } else {
                  activity.progressDialog.cancel();
                  ToastUtils.makeToast(activity, 0, activity.getResources().getString(R.string.feedback_fail)).show();
                  // On failure the typed text is kept under content_cache; the success branch
                  // clears that key.
                  activity.prefsEditor.putString("content_cache", activity.contentText);
                  activity.prefsEditor.commit();
               }
            } else {
               activity.progressDialog.cancel();
               activity.typeGroup.clearCheck();
               ToastUtils.makeToast(activity, 0, activity.getResources().getString(R.string.feedback_succeed)).show();
               String pattern = "yyyy-MM-dd HH:mm:ss";
               SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
               // The sent text becomes a user message stamped with the local time in yyyy-MM-dd
               // HH:mm:ss form and is inserted at index 0, so the newest entry comes first.
               activity.currentItem = new FeedbackMessage();
               activity.currentItem.time = dateFormat.format(new Date());
               activity.currentItem.content = activity.contentText;
               activity.currentItem.type = 0;
               activity.currentItem.fromUser = temp;
               activity.feedbackList.add(0, activity.currentItem);
               activity.prefsEditor.putString("content_cache", "");
               activity.prefsEditor.commit();
               // The input form is reset, the image area hidden, the list shown and the submit
               // button made clickable again.
               activity.contentInput.setText("");
               activity.addImageText.setText(activity.getResources().getString(R.string.feedback_add_image));
               activity.imageContainer.setVisibility(8);
               activity.feedbackListView.setVisibility(0);
               activity.submitButton.setClickable(temp);
               activity.adapter.notifyDataSetChanged();
            }

            super.handleMessage(message);
            break;
         }
      }
   }

   public MessageHandler(ContextWrapper contextWrapper, int kind) {
      super();
      this.kind = kind;
      this.context = contextWrapper;
   }
}
