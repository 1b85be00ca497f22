/*
 * Stand-in for the cluster software's Constants: only the constant this project uses.
 */
package oracle.ops.mgmt.cluster;

public interface Constants
{
  String LINE_SEPARATOR = System.getProperty("line.separator");
}
