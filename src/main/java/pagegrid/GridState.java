package pagegrid;

import java.util.ArrayList;

/** Items laid out in pages of rows x columns. */
public class GridState {
    public final ArrayList items = new ArrayList();
    public int columns = 4;
    public int rows = 2;
}
