/*
 * Creates v2 objects from a size-based r0.e_2 and a handler, all sharing one static SHARED object.
 */
package app.render;

import androidx.appcompat.widget.v2;

public abstract class RenderFactory {
   public static final a1.d_2 SHARED = new a1.d_2();

   public static v2 create(int size, RenderHandler handler) {
      return new v2(new r0.e_2(size), handler, SHARED);
   }
}
