package app.image;

import app.tasks.DispatchRunnable;

import ce.k_2;
import ce.p_2;

public final class ProgressSource extends p_2 {
   public long totalBytesRead;
   public long lastReportedBytes;
   public final ProgressResponseBody body;

   public ProgressSource(ProgressResponseBody body, k_2 source) {
      super(source);
      this.body = body;
   }

   public final long f(ce.i sink, long byteCount) {
      // Always reads up to 8192 bytes, whatever count was requested.
      long read = super.f(sink, 8192L);
      // End of stream (-1) adds nothing, so the running total never drops.
      long total = this.totalBytesRead + (read == -1L ? 0L : read);
      this.totalBytesRead = total;
      // Posts only when the total has moved, so a repeated end-of-stream read posts nothing.
      if (this.body.listener != null && this.lastReportedBytes != total) {
         this.lastReportedBytes = total;
         ProgressResponseBody.mainHandler.post(new DispatchRunnable(this, 25));
      }

      return read;
   }
}
