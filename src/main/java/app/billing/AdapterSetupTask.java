/*
 * Runs one of two UI setup steps on a target whose type must match the action code given at
 * construction. Action 0 puts a new PrimeAdapter on the PrimeActivityNew's recycler view. Any
 * other code hands a LoadCallback a list holding a single NoneIconOption.
 */
package app.billing;

import app.iconpicker2.NoneIconOption;
import app.loader.LoadCallback;
import com.torrovex.ad.billing.PrimeActivityNew;

import java.util.ArrayList;

public final class AdapterSetupTask implements Runnable {
    public final int action;
    public final Object target;

    public AdapterSetupTask(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                // If the target is not a LoadCallback, this cast throws ClassCastException; a null
                // target gets nothing.
                final LoadCallback loadCallback = (LoadCallback)this.target;
                if (loadCallback != null) {
                    final ArrayList<NoneIconOption> list = new ArrayList<NoneIconOption>();
                    list.add(new NoneIconOption());
                    loadCallback.onLoaded(list);
                    break;
                }
                break;
            }
            case 0: {
                final int value = PrimeActivityNew.ZERO_VALUE;
                final PrimeActivityNew primeActivityNew = (PrimeActivityNew)this.target;
                primeActivityNew.getBinding().recyclerView.setAdapter(new PrimeAdapter(primeActivityNew));
                break;
            }
        }
    }
}
