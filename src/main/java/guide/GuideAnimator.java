package guide;

import com.midelor.launcherguide.GuideSetDefaultView;

/** The guide view whose animation a posted step (RunnableTask kind 17) plays again. */
public final class GuideAnimator {
    public final GuideSetDefaultView guideView;

    public GuideAnimator(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }
}
