// Stand-in for emoji2 MetadataListReader (and the list it reads).
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public class o_2 {
    public static o_2 a(ByteBuffer buffer) {
        return null;
    }
}
