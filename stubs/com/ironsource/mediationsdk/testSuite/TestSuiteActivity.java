// Stand-in for the ironSource SDK test suite activity.
package com.ironsource.mediationsdk.testSuite;

public class TestSuiteActivity {
    public static void c(TestSuiteActivity activity) {
    }
}
