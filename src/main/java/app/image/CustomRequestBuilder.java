package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import java.io.File;

import l5.o_2;

/**
 * Builder created by CustomRequestManager; its overrides narrow return types so chains keep this
 * class.
 */
public final class CustomRequestBuilder extends m_2 {
   public CustomRequestBuilder(com.bumptech.glide.c_2 instance, n_2 manager, Class type, Context context) {
      super(instance, manager, type, context);
   }

   public final b6.a_2 D(s5.f_2 value) {
      return (CustomRequestBuilder)super.A(value, true);
   }

   public final b6.a_2 E() {
      return (CustomRequestBuilder)super.E();
   }

   public final m_2 F(b6.d_2 listener) {
      // The listener is registered through super, but this builder is returned rather than super's
      // result.
      super.F(listener);
      return this;
   }

   public final m_2 G_2(b6.a_2 options) {
      return (CustomRequestBuilder)super.G_2(options);
   }

   public final m_2 H_2() {
      return (CustomRequestBuilder)super.H_2();
   }

   public final m_2 L(Uri value) {
      // Each model setter stores the model in x and sets z to mark that a model is present; these
      // setters don't call super.
      this.x = value;
      this.z = true;
      return this;
   }

   public final m_2 M(g5.d_2 value) {
      this.x = value;
      this.z = true;
      return this;
   }

   public final m_2 N(File value) {
      this.x = value;
      this.z = true;
      return this;
   }

   public final m_2 O(Integer value) {
      return (CustomRequestBuilder)super.O(value);
   }

   public final m_2 P(String value) {
      this.x = value;
      this.z = true;
      return this;
   }

   public final b6.a_2 c(b6.a_2 options) {
      // c routes to G_2, so both apply options in the same way.
      return (CustomRequestBuilder)super.G_2(options);
   }

   public final Object clone() {
      // clone and f_4 both go through H_2 and return the same kind of copy.
      return (CustomRequestBuilder)super.H_2();
   }

   public final b6.a_2 e() {
      return (CustomRequestBuilder)super.e();
   }

   public final b6.a_2 f_4() {
      return (CustomRequestBuilder)super.H_2();
   }

   public final b6.a_2 g(Class type) {
      return (CustomRequestBuilder)super.g(type);
   }

   public final b6.a_2 j(o_2 value) {
      return (CustomRequestBuilder)super.j(value);
   }

   public final b6.a_2 k(s5.o_2 value) {
      // Stores the value under key s5.o_2.f through this class's x override.
      return (CustomRequestBuilder)this.x(s5.o_2.f, value);
   }

   public final b6.a_2 l() {
      return (CustomRequestBuilder)super.l();
   }

   public final b6.a_2 o() {
      return (CustomRequestBuilder)super.o();
   }

   public final b6.a_2 p() {
      return (CustomRequestBuilder)super.p();
   }

   public final b6.a_2 q() {
      return (CustomRequestBuilder)super.q();
   }

   public final b6.a_2 s(int first, int second) {
      return (CustomRequestBuilder)super.s(first, second);
   }

   public final b6.a_2 t(int value) {
      return (CustomRequestBuilder)super.t(value);
   }

   public final b6.a_2 u(Drawable drawable) {
      return (CustomRequestBuilder)super.u(drawable);
   }

   public final b6.a_2 v(com.bumptech.glide.f_2 value) {
      return (CustomRequestBuilder)super.v(value);
   }

   public final b6.a_2 x(i5.g_2 key, Object value) {
      return (CustomRequestBuilder)super.x(key, value);
   }

   public final b6.a_2 y(i5.e_2 value) {
      return (CustomRequestBuilder)super.y(value);
   }

   public final b6.a_2 z() {
      return (CustomRequestBuilder)super.z();
   }
}
