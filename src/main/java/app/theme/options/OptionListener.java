/*
 * Callback contract for reacting when an IconOption changes.
 */
package app.theme.options;

import option.IconOption;

public interface OptionListener {
  void onOptionChanged(IconOption option);
}
