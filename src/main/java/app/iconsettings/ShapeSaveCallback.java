/*
 * Receives the result of a shape save. On success, if the model has a view model, it reads the
 * premium flag for the root view's context. It then posts a ValueSetterTask to the root view, so
 * the live data is set on the UI thread. Mode 0 and the other mode differ only in the task mode
 * they pass; errors do nothing.
 */
package app.iconsettings;

import app.callbacks.RequestManagerFactory;
import v4.Digits;

public final class ShapeSaveCallback implements RequestManagerFactory {
    public final IconShapeModel owner;
    public final int len;

    public ShapeSaveCallback(IconShapeModel owner, int len) {
    	this.len = len;
        this.owner = owner;
    }
    
	@Override
	public void onSuccess() {
		boolean premium;
		switch(len) {
		case 0:
	        if (owner.viewModel != null) {
				premium = Digits.getInstance().forContext(owner.rootView.getContext()).isPremium();
	            owner.rootView.post(new ValueSetterTask(0, this, premium));
	        }
			break;
		default:
	        if (owner.viewModel != null) {
				premium = Digits.getInstance().forContext(owner.rootView.getContext()).isPremium();
	            owner.rootView.post(new ValueSetterTask(1, this, premium));
	        }
			break;
		}
		
	}

	@Override
	public void onError(Throwable th) {
		switch(len) {
		case 0:
			break;
		default:
			break;
		}
	}

}
