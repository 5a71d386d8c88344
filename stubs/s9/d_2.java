// Stand-in for an obfuscated kotlinx.coroutines flow type (a collectable Flow), which no served jar names so.
package s9;

public interface d_2 {

    Object collect(e_2 collector, v8.d_2 continuation);
}
