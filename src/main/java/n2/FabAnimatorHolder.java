package n2;

/**
 * The open/close transition of a floating action menu's icon: animator holds the holder of the
 * icon's rotation ValueAnimator (androidx.appcompat.app.d1_2, field b).
 */
public final class FabAnimatorHolder {
    public Object animator;

    public FabAnimatorHolder(Object animator) {
        this.animator = animator;
    }
}
