package app.image;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class ImageRegistry {
   public static final Map entries;
   /** Marks a response body as one whose read progress is reported (ProgressSource). */
   public static final Object progressListener;
   public static OkHttpClient client;

   static {
      // Each single map call is synchronized; iteration still needs a lock on the map.
      entries = Collections.synchronizedMap(new HashMap());
      progressListener = new Object();
   }
}
