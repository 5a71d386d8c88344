// Stand-in for the ironSource SDK error type.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
