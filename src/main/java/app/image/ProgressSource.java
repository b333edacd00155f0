/*
 * Counts the bytes that pass through a wrapped source. When the running total changes and the
 * owning body has a listener, it posts a DispatchRunnable to the main thread.
 */
package app.image;

import app.tasks.DispatchRunnable;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {
   public long bytesRead;
   public long lastReportedBytes;
   public final ProgressResponseBody owner;

   public ProgressSource(ProgressResponseBody owner, Source source) {
      super(source);
      this.owner = owner;
   }

   @Override
   public final long read(Buffer sink, long byteCount) throws java.io.IOException {
      // Always reads up to 8192 bytes, whatever count was requested.
      long read = super.read(sink, 8192L);
      // End of stream returns -1, which adds nothing; for example a read of 8192 followed by -1
      // leaves the total at 8192.
      long total = this.bytesRead + (read == -1L ? 0L : read);
      this.bytesRead = total;
      // Comparing with the last reported total skips a post when a read adds no bytes, as happens
      // at end of stream.
      if (this.owner.listener != null && this.lastReportedBytes != total) {
         this.lastReportedBytes = total;
         ProgressResponseBody.mainHandler.post(new DispatchRunnable(this, 25));
      }

      return read;
   }
}
