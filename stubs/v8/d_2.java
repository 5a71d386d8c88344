// Stand-in for an obfuscated kotlin.coroutines Continuation type, which no served jar names so.
package v8;

public interface d_2 {
}
