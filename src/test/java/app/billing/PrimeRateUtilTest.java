/*
 * Robolectric tests of PrimeRateUtil's rate prompt against a fully set-up Launcher activity. One
 * test counts checks, dismisses the dialog and reads the stored click counter. The other has the
 * user come back from the store and expects silence.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.torrovex.launcher.Launcher;
import com.welrovan.oreo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rate prompt: from the launcher it shows on every fifth check, and stops once the user has rated. */
@RunWith(RobolectricTestRunner.class)
public class PrimeRateUtilTest {
    private Launcher launcher;

    @Before
    public void startLauncher() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.getSharedPreferences("launcher_extra_pre_name", 0).edit().clear().commit();
        // The counter and prompt time are static and outlive a test, so they are reset with the
        // prefs, or one test's checks would shift the other's cycle.
        PrimeRateUtil.rateClickCount = 0;
        PrimeRateUtil.lastRatePromptTime = -1;
    }

    @Test
    public void showsOnEveryFifthCheck() {
        assertTrue(PrimeRateUtil.showRateDialogIfNeeded(launcher));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.latter)).performClick();
        // Tapping the later button dismisses the dialog without stopping future prompts.
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 4; i++) {
            assertFalse(PrimeRateUtil.showRateDialogIfNeeded(launcher));
        }
        assertTrue(PrimeRateUtil.showRateDialogIfNeeded(launcher));
        // After six checks, of which the first and sixth showed the dialog, the stored counter
        // reads 6.
        assertEquals(6, launcher.getSharedPreferences("launcher_extra_pre_name", 0).getInt("show_prime_rate_click", 0));
    }

    @Test
    public void noPromptAfterTheUserRated() {
        // The user left for the store more than 10 s ago and came back.
        PrimeRateUtil.lastRatePromptTime = System.currentTimeMillis() - 11000;
        // With the last prompt more than 10 seconds back, the test expects this call to count as
        // the user having rated. The six checks that follow, one past a full five-check cycle,
        // must all stay silent.
        PrimeRateUtil.resetRatePrompt(launcher);
        for (int i = 0; i < 6; i++) {
            assertFalse(PrimeRateUtil.showRateDialogIfNeeded(launcher));
        }
    }
}
