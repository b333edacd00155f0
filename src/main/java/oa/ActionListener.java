package oa;

import java.util.List;

/** Told the result of loading a list of options: the options, or the error that stopped it. */
public interface ActionListener {
    void onListLoaded(List optionResults);

    void onError(Throwable throwable);
}
