package app.image;

import android.graphics.drawable.Drawable;

import l5.o_2;

/**
 * Overrides the chaining calls only to narrow their return type, so a chain keeps this class
 * throughout.
 */
public final class CustomRequestOptions extends b6.e_2 {
   public final b6.a_2 D(s5.f_2 value) {
      return (CustomRequestOptions)super.A(value, true);
   }

   public final b6.a_2 E() {
      return (CustomRequestOptions)super.E();
   }

   public final CustomRequestOptions applyOptions(b6.e_2 options) {
      // Merges the given options into this one and returns this type; CustomRequestManager uses it
      // to convert other options.
      return (CustomRequestOptions)super.c(options);
   }

   public final b6.a_2 c(b6.a_2 options) {
      return (CustomRequestOptions)super.c(options);
   }

   public final Object clone() {
      // clone delegates to f_4, so both produce the same kind of copy.
      return (CustomRequestOptions)super.f_4();
   }

   public final b6.a_2 d() {
      return (CustomRequestOptions)super.d();
   }

   public final b6.a_2 e() {
      throw null;
   }

   public final b6.a_2 f_4() {
      return (CustomRequestOptions)super.f_4();
   }

   public final b6.a_2 g(Class type) {
      return (CustomRequestOptions)super.g(type);
   }

   public final b6.a_2 j(o_2 value) {
      return (CustomRequestOptions)super.j(value);
   }

   public final b6.a_2 k(s5.o_2 value) {
      // Stores the value under key s5.o_2.f through x, so the override of x also applies.
      return (CustomRequestOptions)this.x(s5.o_2.f, value);
   }

   public final b6.a_2 l() {
      return (CustomRequestOptions)super.l();
   }

   public final b6.a_2 n() {
      // Sets flag o directly and returns this without calling super.
      this.o = true;
      return this;
   }

   public final b6.a_2 o() {
      return (CustomRequestOptions)super.o();
   }

   public final b6.a_2 p() {
      return (CustomRequestOptions)super.p();
   }

   public final b6.a_2 q() {
      return (CustomRequestOptions)super.q();
   }

   public final b6.a_2 s(int first, int second) {
      return (CustomRequestOptions)super.s(first, second);
   }

   public final b6.a_2 t(int value) {
      return (CustomRequestOptions)super.t(value);
   }

   public final b6.a_2 u(Drawable drawable) {
      return (CustomRequestOptions)super.u(drawable);
   }

   public final b6.a_2 v(com.bumptech.glide.f_2 value) {
      return (CustomRequestOptions)super.v(value);
   }

   public final b6.a_2 x(i5.g_2 key, Object value) {
      return (CustomRequestOptions)super.x(key, value);
   }

   public final b6.a_2 y(i5.e_2 value) {
      return (CustomRequestOptions)super.y(value);
   }

   public final b6.a_2 z() {
      return (CustomRequestOptions)super.z();
   }
}
