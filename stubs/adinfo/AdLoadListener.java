// Stand-in for the Unity SCAR adapter load listener.
package adinfo;

public interface AdLoadListener {
    void onAdLoaded();
}
