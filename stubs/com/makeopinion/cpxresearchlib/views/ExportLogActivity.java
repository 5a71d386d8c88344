// Stand-in for the CPX Research log export activity.
package com.makeopinion.cpxresearchlib.views;

public class ExportLogActivity {
    public static void a(ExportLogActivity activity) {
    }
}
