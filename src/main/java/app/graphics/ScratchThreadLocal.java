/*
 * Gives each thread its own reusable Canvas, Path or Random, chosen by the type code fixed at
 * construction. initialValue creates the object once per thread, and get prepares a Canvas or Path
 * before handing it out, so leftover state from an earlier user does not carry over.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;

import java.util.Random;

public final class ScratchThreadLocal extends ThreadLocal {
   // 0 = Canvas, 1 = Path, anything else = Random
   public final int type;

   public ScratchThreadLocal(int type) {
      this.type = type;
   }

   /**
    * Reached from get only for type 0. It calls super.get so the overridden get does not recurse,
    * and it reinstalls a filter on every call that clears no paint flags and sets flag bits 3.
    */
   public Canvas obtainCanvas() {
      Canvas canvas = (Canvas)super.get();
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
      return canvas;
   }

   public Path obtainPath() {
      Path path = (Path)super.get();
      // Reset drops the contours the previous user on this thread left in the path.
      path.reset();
      return path;
   }

   public Object get() {
      Object value;
      switch (this.type) {
         case 0:
            value = this.obtainCanvas();
            break;
         case 1:
            value = this.obtainPath();
            break;
         default:
            value = super.get();
      }

      return value;
   }

   public final Object initialValue() {
      Object value;
      switch (this.type) {
         case 0:
            value = new Canvas();
            break;
         case 1:
            value = new Path();
            break;
         default:
            // Any type code other than 0 or 1 falls through to a Random, and get then returns it
            // unchanged.
            value = new Random();
      }

      return value;
   }
}
