/*
 * Posts a stream of messages with what 1 and a Float level to the activity's handler, one about
 * every 4 ms. A forward run steps up from 0.5 by 0.01 until the level reaches 0.99 or more, and a
 * reverse run steps down from 1.0 until it reaches 0.5 or less: about 50 messages over about 200
 * ms in each case. Because it sleeps between posts, it is meant to run on a worker thread.
 */
package app.dispatch2;

import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class ThemeProgressRunnable implements Runnable {
   public final NewThemeTabActivity activity;
   public final boolean reverse;

   public ThemeProgressRunnable(NewThemeTabActivity activity, boolean reverse) {
      this.activity = activity;
      this.reverse = reverse;
   }

   @Override 
   public void run() {
      float level = 0.5F;
      if (this.reverse) {
         float fadeLevel = 1.0F;
         while (fadeLevel > 0.5F) {
            try {
               Thread.sleep(4L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            Message message = this.activity.handler.obtainMessage();
            message.what = 1;
            fadeLevel -= 0.01F;
            message.obj = fadeLevel;
            this.activity.handler.sendMessage(message);
         }
      } else {
         while (level < 0.99F) {
            try {
               Thread.sleep(4L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            Message message = this.activity.handler.obtainMessage();
            message.what = 1;
            level += 0.01F;
            message.obj = level;
            this.activity.handler.sendMessage(message);
         }
      }

   }
}
