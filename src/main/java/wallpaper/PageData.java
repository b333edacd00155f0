package wallpaper;

/** Source of the pages a PageAdapter shows: pages hold getRowNum() x getColumnNum() options. */
public interface PageData {
    default int getColumnNum() {
        return 4;
    }

    default int getRowNum() {
        return 2;
    }
}
