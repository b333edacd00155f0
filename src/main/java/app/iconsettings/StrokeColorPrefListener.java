/*
 * Takes a color chosen in the picker dialog, sets it as the icon shape model's stroke color, and
 * redraws the stroke. The false return stops the preference from saving the value on its own.
 */
package app.iconsettings;

import android.preference.Preference;

final public class StrokeColorPrefListener implements Preference.OnPreferenceChangeListener {
	public final StrokeOptionClickListener owner;
	
	public StrokeColorPrefListener(StrokeOptionClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		owner.adapter.owner.strokeOption.strokeColor = (int) value;
		IconShapeModel.applyStroke(owner.adapter.owner);
		return false;
	}
}
