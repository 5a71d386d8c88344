// Stand-in for an obfuscated kotlinx.coroutines flow type (StateFlow's value), which no served jar names so.
package s9;

public interface p0_2 {

    Object getValue();
}
