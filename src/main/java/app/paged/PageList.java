package app.paged;

import java.util.ArrayList;

/** The pages of a paged list, in order. */
public final class PageList extends ArrayList<PageEntry> {
}
