package itemlists;

import java.util.List;

/** Shows a loaded list of items (TaskRunner kind 28 hands it a non-empty list on the main thread). */
public interface ItemListHandler {
    void showItems(List<?> items);
}
