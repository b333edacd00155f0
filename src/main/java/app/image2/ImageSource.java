/*
 * Abstracts an image input that reports its type and orientation, decodes a Bitmap with given
 * BitmapFactory options, and can stop buffering.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageSource {
  ImageHeaderParser.ImageType getImageType() throws IOException;

  int getOrientation() throws IOException;

  Bitmap decodeBitmap(BitmapFactory.Options options);

  void stopBuffering();
}
