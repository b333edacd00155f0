package app.image;

import android.os.Handler;
import android.os.Looper;

import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;

import ce.a0_2;
import ce.k_2;

import od.m0_2;
import od.z_2;

public final class ProgressResponseBody extends m0_2 {
   /**
    * Progress reports are posted here so that listeners run on the main thread.
    */
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public String url;
   public m0_2 delegate;
   public DifferentialMotionFlingController$$ExternalSyntheticLambda0 listener;
   public a0_2 source;

   public final long a() {
      return this.delegate.a();
   }

   public final z_2 b() {
      return this.delegate.b();
   }

   public final k_2 h() {
      // Wrapped once and cached; later calls return the same source, so bytes are counted only
      // once.
      if (this.source == null) {
         k_2 upstream = this.delegate.h();
         this.source = a.a_2.c(new ProgressSource(this, upstream));
      }

      return this.source;
   }
}
