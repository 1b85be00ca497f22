/*
 * Stand-in for the cluster software's wallet: secrets come from the properties file named by the
 * setting wallet.file, under the key TYPE.USER (TYPE.WALLET.USER when a wallet name is given).
 */
package oracle.cluster.wallet;

import java.io.File;

import standin.Settings;

public class CLSW
{
  private File m_wallet;

  public static CLSW getInstance()
  {
    return new CLSW();
  }

  public void initializeCLSW() throws CLSWException
  {
    m_wallet = Settings.file("wallet.file");
    if (m_wallet == null || !m_wallet.isFile())
      throw new CLSWException("No wallet file: " + m_wallet);
  }

  public String getSecret(String type, String walletName, String user) throws CLSWException
  {
    if (m_wallet == null)
      throw new CLSWException("The wallet is not initialized");
    String key = type + (walletName.isEmpty() ? "" : "." + walletName) + "." + user;
    String secret = Settings.get(m_wallet, key);
    if (secret == null)
      throw new CLSWException("No secret " + key + " in " + m_wallet);
    return secret;
  }

  public void terminateCLSW()
  {
    m_wallet = null;
  }
}
