/*
 * Provides static helpers for readable byte sizes, HSL-to-RGB conversion and RSA signature checks
 * on Base64 signatures, plus Glide module hooks that do nothing. hslToRgb normalizes the hue and
 * clamps saturation and lightness. It then calls hueToChannel once per channel, with the hue
 * shifted by +120, 0 and -120 degrees. No state is kept between calls.
 */
package app.billing;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import app.iconconfig.WallpaperLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.midelor.glide.LibGlideModule;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;

public abstract class ColorSignUtil {
    /**
     * KB and MB values come from right shifts, so fractions are dropped before formatting: 1536 >>
     * 10 = 1 prints as 1.0KB. Only sizes strictly above 1073741824 reach GB, so exactly 1073741824
     * prints as 1024MB.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "byte";
        }
        if (size < 1048576) {
            return new DecimalFormat("####.0").format((float) (size >> 10)) + "KB";
        }
        if (size > 1073741824) {
            return new DecimalFormat("####.0").format(((double) size) / 1024.0d / 1024.0d / 1024.0d) + "GB";
        }
        return new DecimalFormat("####").format((float) (size >> 20)) + "MB";
    }

    public void applyOptions(Context context, GlideBuilder builder) {
    }

    /**
     * Returns false only for a LibGlideModule instance and true for any other subclass.
     */
    public boolean isManifestParsingEnabled() {
        return !(this instanceof LibGlideModule);
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    public static int hslToRgb(float hueDegrees, float saturationPercent, float lightnessPercent) {
        float hueDegrees2 = normalizeHue(hueDegrees);
        float saturation = WallpaperLoader.coerceInFloat(saturationPercent, 0.0f, 100.0f) / 100.0f;
        float lightness = WallpaperLoader.coerceInFloat(lightnessPercent, 0.0f, 100.0f) / 100.0f;
        // Zero saturation returns gray directly: lightness 50 gives (int)(255 * 0.5) = 127 for all
        // three channels.
        if (saturation == 0.0f) {
            int gray = (int) (255.0f * lightness);
            return Color.rgb(gray, gray, gray);
        }
        // q is the upper channel bound and p = 2L - q the lower. Example: L 0.5 and S 1 give q = 1
        // and p = 0, so hue 0 yields red 255, green 0 and blue 0.
        float q = lightness < 0.5f ? ((float) 1) * lightness * (1.0f + saturation) : (lightness + saturation) - (saturation * lightness);
        float p = (((float) 2) * lightness) - q;
        float r = hueToChannel(p, q, 120 + hueDegrees2);
        float g = hueToChannel(p, q, hueDegrees2);
        float b = hueToChannel(p, q, hueDegrees2 - ((float) 120));
        return Color.rgb(WallpaperLoader.coerceInInt((int) (r * 255.0f), 0, 255), WallpaperLoader.coerceInInt((int) (g * 255.0f), 0, 255), WallpaperLoader.coerceInInt((int) (b * 255.0f), 0, 255));
    }

    /**
     * Wraps t into 0..360, so -120 becomes 240. The result rises from p to q over 0..60, stays at
     * q up to 180, falls back over 180..240 and is p after that.
     */
    public static float hueToChannel(float p, float q, float t) {
        float t2 = t % 360.0f;
        if (t2 < 0.0f) {
            t2 += 360.0f;
        }
        if (t2 < 60.0f) {
            return p + (((q - p) * t2) / ((float) 60));
        }
        if (t2 < 180.0f) {
            return q;
        }
        if (t2 < 240.0f) {
            return p + (((q - p) * (((float) 240) - t2)) / ((float) 60));
        }
        return p;
    }

    public static float normalizeHue(float hueDegrees) {
        // Java's % keeps the dividend's sign, so -30 becomes -30 and then 330.
        float value = hueDegrees % 360.0f;
        return value < 0.0f ? value + 360.0f : value;
    }

    /**
     * Returns false for empty content or signature, an undecodable signature or a failed
     * verification. Only a missing algorithm (RuntimeException) or a key that cannot be parsed
     * (IOException) is thrown.
     */
    public static boolean verifySignature(String content, String signature) throws IOException {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty("YOUR_BASE64_PUBLIC_KEY") || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = null;
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("YOUR_BASE64_PUBLIC_KEY", 0)));
        } catch (NoSuchAlgorithmException nsae) {
            throw new RuntimeException(nsae);
        } catch (InvalidKeySpecException ikse) {
            throw new IOException("Invalid key specification: " + ikse);
        }
        byte[] decoded = null;
        try {
            decoded = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes() uses the platform default charset, so the signed bytes must match that
            // encoding.
            sig.update(content.getBytes());
            if (sig.verify(decoded)) {
                return true;
            }
            return false;
        } catch (NoSuchAlgorithmException e2) {
            throw new RuntimeException(e2);
        } catch (InvalidKeyException | SignatureException e3) {
            return false;
        }
    }
}
