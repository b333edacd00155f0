package iconpack.widget;

/** A colour record that a ScoreFunction scores: its hue in degrees. */
public final class ScoreRecord {
    public final double hue;

    public ScoreRecord(double hue) {
        this.hue = hue;
    }
}
