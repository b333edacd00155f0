package app.dispatch2;

/**
 * Callback to get notified when some action has completed.
 */
public interface OnCompleteListener {

	/**
	 * Invoked when the action finishes. No result is passed back.
	 */
	void onComplete();
}
