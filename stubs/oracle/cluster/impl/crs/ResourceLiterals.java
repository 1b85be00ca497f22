/*
 * Stand-in for the cluster software's resource names: only the management listener.
 */
package oracle.cluster.impl.crs;

public enum ResourceLiterals
{
  MGMTLSNR
}
