/*
 * Plain stand-in for the cluster software's management database configuration tool, which resets
 * the GHSUSER password. That tool is not on this machine, so the reset always fails.
 */
package oracle.cluster.cmdtools;

public class MGMTCAUtil
{
  private final String m_crsHome;
  private final String m_dbNode;

  public MGMTCAUtil(String crsHome, String dbNode)
  {
    m_crsHome = crsHome;
    m_dbNode = dbNode;
  }

  public void setGHSUserPass() throws CmdToolUtilException
  {
    throw new CmdToolUtilException("The configuration tool of " + m_crsHome
        + " is not available to reset the password on " + m_dbNode);
  }
}
