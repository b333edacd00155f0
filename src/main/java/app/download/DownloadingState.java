/*
 * Immutable pair of a download progress count and its total. Equality and hashing both use the two
 * fields, so two states with the same counts compare equal.
 */
package app.download;

public final class DownloadingState extends ProgressState {
   public final int progress;
   public final int total;

   public DownloadingState(int progress, int total) {
      this.progress = progress;
      this.total = total;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof DownloadingState)) {
         return false;
      }
      DownloadingState that = (DownloadingState)other;
      // Progress is compared first, and total only decides the result once the progress counts
      // match.
      if (this.progress != that.progress) {
         return false;
      }
      return this.total == that.total;
   }

   public final int hashCode() {
      // Hashing uses the same fields as equals, so equal states hash equally; for example progress
      // 3 and total 10 gives 3*31+10 = 103.
      return this.progress * 31 + this.total;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("Downloading(progress=");
      builder.append(this.progress);
      builder.append(", total=");
      builder.append(this.total);
      builder.append(')');
      return builder.toString();
   }
}
