/*
 * Stand-in for the cluster software's Cluster: only the installed version, from the settings.
 */
package oracle.ops.mgmt.cluster;

public class Cluster
{
  public static Version getVersion()
  {
    return new Version();
  }
}
