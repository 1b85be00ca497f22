/*
 * Stand-in for the cluster software's message keys: only the one this project uses. Its text is
 * in PrCgMsg.
 */
package oracle.cluster.resources;

import oracle.ops.mgmt.nls.MessageKey;

public interface PrCgMsgID
{
  MessageKey UNEXPECTED_INTERNAL_ERROR = new MessageKey("oracle.cluster.resources.PrCgMsg", "PRCG-1000");
}
