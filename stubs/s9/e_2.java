// Stand-in for an obfuscated kotlinx.coroutines flow type (FlowCollector), which no served jar names so.
package s9;

public interface e_2 {
}
