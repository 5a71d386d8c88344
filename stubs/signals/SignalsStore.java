// Stand-in for the Unity SCAR adapter signals store.
package signals;

public class SignalsStore {
}
