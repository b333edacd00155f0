package app.image;

import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

import od.d0_2;

public abstract class ImageRegistry {
   public static final Map entries;
   public static final DifferentialMotionFlingController$$ExternalSyntheticLambda0 progressListener;
   public static d0_2 client;

   static {
      // Each single map call is synchronized; iteration still needs a lock on the map.
      entries = Collections.synchronizedMap(new HashMap());
      progressListener = new DifferentialMotionFlingController$$ExternalSyntheticLambda0();
   }
}
