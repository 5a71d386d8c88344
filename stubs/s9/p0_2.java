// Stand-in for the value side of kotlinx.coroutines StateFlow: the served StateFlow also asks for its replay cache.
package s9;

public interface p0_2 {

    Object getValue();
}
