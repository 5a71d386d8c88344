// Stand-in for the Unity SCAR adapter ad request info.
package adinfo;

public class AdInfo {
    public String placementId;
}
