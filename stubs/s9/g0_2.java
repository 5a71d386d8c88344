// Stand-in for an obfuscated kotlinx.coroutines flow type (a StateFlow), which no served jar names so.
package s9;

public interface g0_2 extends p0_2, d_2 {
}
