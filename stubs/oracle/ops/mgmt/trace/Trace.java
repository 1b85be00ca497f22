/*
 * Stand-in for the cluster software's tracing: writes to standard error only when the setting
 * trace.enabled is true, when the class loads, in the stand-ins' settings file (stubs/cluster.properties).
 */
package oracle.ops.mgmt.trace;

import standin.Settings;

public class Trace
{
  private static final boolean ENABLED = Boolean.parseBoolean(Settings.get("trace.enabled"));

  public static void out(String msg)
  {
    if (ENABLED)
      System.err.println("[trace] " + msg);
  }

  public static void stackTrace(Throwable t)
  {
    if (ENABLED)
      t.printStackTrace();
  }
}
