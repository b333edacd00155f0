package colorgen;

import com.android.customization.model.color.ColorCustomOption;

import java.util.ArrayList;

import premethod.IconPreMethods;

/**
 * Makes the child options of an icon colour option: with an auto-fit method, one child per
 * background colour (that colour alone as background, the foreground kept); the list also holds
 * the option itself.
 */
public final class ColorOptionFactory {
    public static final ColorOptionFactory instance = new ColorOptionFactory();

    public ArrayList<ColorCustomOption> buildChildOptions(ColorCustomOption option, int preMethod) {
        ArrayList<ColorCustomOption> children = new ArrayList<>();
        children.add(option);
        if (preMethod == IconPreMethods.METHOD_NONE || option.backgroundColors.isEmpty()) {
            return children;
        }
        ArrayList<Integer> colors = option.backgroundColors.get(0).colors;
        for (int i = 1; i < colors.size(); i++) {
            ColorCustomOption child = new ColorCustomOption(option.title, option.colorMap, option.style, option.index);
            child.tag = option.tag;
            ColorCustomOption.ColorLayer layer = new ColorCustomOption.ColorLayer();
            layer.colors.add(colors.get(i));
            child.backgroundColors.add(layer);
            child.foregroundColors.addAll(option.foregroundColors);
            children.add(child);
        }
        return children;
    }
}
