package app.theme.options;

import optionmodel.SliceBuilders;

/**
 * Receives the option each time an option change is reported.
 */
public interface OptionListener {
  void onOptionChanged(SliceBuilders option);
}
