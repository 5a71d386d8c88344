// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class T1 {
}
