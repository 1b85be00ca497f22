/*
 * Stand-in for the cluster software's message texts: the text of PrCgMsgID's one key.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCgMsg extends ListResourceBundle
{
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] { { "PRCG-1000", "Unexpected internal error: {0}" } };
  }
}
