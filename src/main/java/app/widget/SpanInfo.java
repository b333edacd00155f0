/*
 * Immutable pair of horizontal and vertical span counts, compared by both values.
 */
package app.widget;

public final class SpanInfo {
   public final int spanX;
   public final int spanY;

   public SpanInfo(int spanX, int spanY) {
      this.spanX = spanX;
      this.spanY = spanY;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SpanInfo)) {
         return false;
      }
      SpanInfo that = (SpanInfo)other;
      if (this.spanX != that.spanX) {
         return false;
      }
      return this.spanY == that.spanY;
   }

   public final int hashCode() {
      // For example spanX 2 and spanY 3 hash to 2*31+3 = 65, consistent with equals.
      return this.spanX * 31 + this.spanY;
   }

   public final String toString() {
      return "SpanInfo(spanX=" + this.spanX + ", spanY=" + this.spanY + ")";
   }
}
