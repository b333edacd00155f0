/*
 * Immutable pair of an extraction progress count and its total. It compares and hashes by both
 * fields, as the downloading state does.
 */
package app.download;

public final class ExtractingState extends ProgressState {
   public final int progress;
   public final int total;

   public ExtractingState(int progress, int total) {
      this.progress = progress;
      this.total = total;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ExtractingState)) {
         return false;
      }
      ExtractingState that = (ExtractingState)other;
      // Two states are equal only when both progress and total match; an object of any other class
      // is never equal.
      if (this.progress != that.progress) {
         return false;
      }
      return this.total == that.total;
   }

   public final int hashCode() {
      // For example progress 5 and total 20 hashes to 5*31+20 = 175; int overflow just wraps and
      // stays consistent with equals.
      return this.progress * 31 + this.total;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("Extracting(progress=");
      builder.append(this.progress);
      builder.append(", total=");
      builder.append(this.total);
      builder.append(')');
      return builder.toString();
   }
}
