package app.emoji;

import java.nio.ByteBuffer;

/**
 * The emoji data map found in a font's 'meta' table: its buffer (little-endian), the position of
 * its root table and that table's vtable start and size.
 */
public final class EmojiMetadata {
    public ByteBuffer buffer;
    public int tablePosition;
    public int vtableStart;
    public int vtableSize;
}
