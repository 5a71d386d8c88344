// Stand-in for the Unity SCAR adapter signals configuration.
package config;

public class SignalsConfig {
}
