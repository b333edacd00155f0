/*
 * Static one-line wrappers around newer Android platform calls. Each passes its arguments straight
 * through, so each needs the API level of the call it wraps.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;

public abstract class PlatformApiHelpers {
    
    public static Drawable getFirstStateDrawable(StateListDrawable drawable) {
        // getStateDrawable takes an index into the state list, so 1 is the second state added and
        // 2 the third.
        return drawable.getStateDrawable(1);
    }
    
    public static Drawable getSecondStateDrawable(StateListDrawable drawable) {
        return drawable.getStateDrawable(2);
    }
    
    public static int mapIconPadding(PropertyMapper mapper, int defaultValue) {
        // Registers the iconPadding property with the layout inspector and returns the property id
        // used for later reads.
        return mapper.mapInt("iconPadding", defaultValue);
    }
    
        
        public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
            return new InspectionCompanion.UninitializedPropertyMapException();
        }
        
    
    public static void allowAllCapture(final AudioAttributes.Builder builder) {
        // Policy 1 is ALLOW_CAPTURE_BY_ALL, letting any app capture this audio.
        builder.setAllowedCapturePolicy(1);
    }
    
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Describes 720p video at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
    
    /**
     * The arguments are width, height and frame rate, in that order.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(final int i, final int j, final int k) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, j, k);
    }
    
    public static void setOffloadPlayback(final AudioTrack.Builder builder, final boolean b) {
        builder.setOffloadedPlayback(b);
    }
    
        public static void doNothing() {}
        
    public static boolean bindServiceCompat(Context context, Intent serviceIntent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // Reorders the arguments into the platform overload's order (intent, flags, executor,
        // connection), so connection callbacks run on the given executor.
        return context.bindService(serviceIntent, flags, executor, serviceConnection);
    }
}
