/*
 * Bundles the effects that apply to the whole icon: a decoration list, one texture and one glossy
 * setting, all created with the object so none starts null.
 */
package com.galnerel.edit.studio.bean;

import java.util.ArrayList;

/** Effects over the whole icon. */
public class Global {
    public ArrayList<Decoration> decorations = new ArrayList<>();
    public Texture texture = new Texture();
    public Glossy glossy = new Glossy();
    /**
     * The underscore is kept in the accessor names, giving getShuffle_decoration and
     * setShuffle_decoration.
     */
    public boolean shuffle_decoration;

    public ArrayList<Decoration> getDecorations() { return decorations; }
    public Texture getTexture() { return texture; }
    public Glossy getGlossy() { return glossy; }
    public boolean getShuffle_decoration() { return shuffle_decoration; }
    public void setShuffle_decoration(boolean shuffle) { this.shuffle_decoration = shuffle; }
}
