package holder;

/**
 * The weather a fetch returned (ToastUtils.parseWeather): the condition's icon name and the data's
 * icon id, which the weather screen may replace with the icon the user picked.
 */
public final class DecorationAdapter {
    public String iconName;
    public int iconId;
}
