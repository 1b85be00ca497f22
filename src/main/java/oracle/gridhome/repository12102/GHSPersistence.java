/*
 * Gathers what is needed to open the JPA persistence unit on the mgmtdb: its name, node, listener
 * port and addresses, the schema user, its password and the JDBC URL. Several lookups first honor
 * an environment variable and otherwise query clusterware objects. getPersistenceProperties
 * combines the listener's TNS address list, the instance connect string, the fixed schema user and
 * the wallet password into one Properties object. Clusterware errors are rewrapped as
 * PersistenceException carrying the original message. All members are static and no mutable state
 * is kept between calls.
 */
package oracle.gridhome.repository12102;

import java.net.InetAddress;
import java.util.Properties;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.MgmtDBInstance;
import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.wallet.CLSW;
import oracle.cluster.wallet.CLSWException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

public class GHSPersistence
{
    /**
     * JPA and EclipseLink property keys; getPersistenceProperties fills in only the URL, user and
     * password keys.
     */
    public static final String JDBC_USER = "javax.persistence.jdbc.user";
    public static final String JDBC_DRIVER = "javax.persistence.jdbc.driver";
    public static final String JDBC_URL = "javax.persistence.jdbc.url";
    public static final String JDBC_PASSWORD = "javax.persistence.jdbc.password";
    public static final String LOGGING_LEVEL = "eclipselink.logging.level";
    public static final String LOGGING_TIMESTAMP = "eclipselink.logging.timestamp";
    public static final String LOGGING_EXCEPTIONS = "eclipselink.logging.exceptions";
    public static final String ORACLE_DRIVER = "oracle.jdbc.OracleDriver";
    public static final String GRIDHOME_PERSISTENCE_NAME = "ghspersist12102";

    /**
     * Serves both as the JDBC user and as the key of the wallet secret holding that user's
     * password.
     */
    public static final String GRIDHOME_USER = "GHSUSER";
    /**
     * Prefix placed before the TNS connect string to form the JDBC URL.
     */
    public static final String JDBC_THIN_URL = "jdbc:oracle:thin:@";
    /**
     * Wallet type under which the schema password is stored.
     */
    public static final String MGMTDB_WALLET_TYPE = "MGMTDB";

    public static String getPersistenceName ()
    {
        return GRIDHOME_PERSISTENCE_NAME;
    }

    public static String getDBName ()
            throws PersistenceException
    {
        // GRIDHOME_DBNAME overrides the mgmtdb name.
        String db;
        db = System.getenv ("GRIDHOME_DBNAME");
        if (db != null)
        {
            return db;
        }

        // Without the override, the name comes from the local clusterware configuration; unlike
        // the password override, this variable is honored in any environment.
        ClusterwareInfo ci = new ClusterwareInfo ();

        db = ci.getMgmtDBName ();
        Trace.out ("db name = " + db);
        return db;
    }

    /**
     * Always the fixed schema user; no environment override is read.
     */
    public static String getDBSchema ()
            throws PersistenceException
    {
        return GRIDHOME_USER;
    }

    /**
     * Returns the variable only when HAS_DEVELOPMENT_ENVIRONMENT is set at all, otherwise null, so
     * such overrides take no effect outside a development setup.
     */
    private static String getFromEnv (String envVar)
    {
        String envValue = null;

        String hasDev = System.getenv ("HAS_DEVELOPMENT_ENVIRONMENT");
        if (null != hasDev)
        {
            envValue = System.getenv (envVar);
        }
        return envValue;
    }

    /*
     * Read a "secret" (e.g., password or pass-phrase) from the Wallet
     * for the mgmtdb of the local node.
     */
    public static String getDBSchemaPassword ()
            throws PersistenceException
    {
        CLSW clsw = null;
        Trace.out ("Getting DBSchemaPassword...");

        // A development-only override skips the wallet entirely.
        String passwd = getFromEnv ("GRIDHOME_DBPASSWORD");
        String wname = new String ("");

        if (null == passwd)
        {
            Trace.out ("Getting password from wallet...");
            try
            {
                // The wallet context is initialized before getSecret and terminated after it; a
                // wallet failure is rethrown as PersistenceException.
                clsw = CLSW.getInstance ();
                clsw.initializeCLSW ();
                passwd = clsw.getSecret (MGMTDB_WALLET_TYPE, wname, GRIDHOME_USER);
                clsw.terminateCLSW ();
            }
            catch (CLSWException e)
            {
                Trace.out ("Failed to te initialize CLSW context: " + e.toString ());
                throw new PersistenceException (e);
            }
        }

        Trace.out (GRIDHOME_USER + " passwd obtained.");

        return passwd;
    }

    /**
     * Gets the name of the node running the mgmtdb instance.
     */
    public static String getDBNodeName ()
            throws PersistenceException
    {
        String dbnode = null;

        try
        {
            // GRIDHOME_DBNODE wins; otherwise the node is read from the running instance of the
            // mgmtdb.
            dbnode = System.getenv ("GRIDHOME_DBNODE");
            if (dbnode == null)
            {
                DatabaseFactory df = DatabaseFactory.getInstance ();
                MgmtDatabase db = df.getMgmtDatabase ();
                MgmtDBInstance inst = db.getDBInstance ();
                dbnode = inst.node ().getName ();
            }

            return dbnode;
        }
        catch (NotExistsException nee)
        {
            throw new PersistenceException (nee.getMessage ());
        }
        catch (DatabaseException dbe)
        {
            throw new PersistenceException (dbe.getMessage ());
        }
        catch (InstanceException ie)
        {
            throw new PersistenceException (ie.getMessage ());
        }
        catch (NodeException ne)
        {
            throw new PersistenceException (ne.getMessage ());
        }
        catch (SoftwareModuleException sme)
        {
            throw new PersistenceException (sme.getMessage ());
        }
    }

    /**
     * Gets the port number of the MGMTLSNR in clusterware
     */
    public static int getDBListenerPort ()
            throws PersistenceException
    {
        // Stays 0 when the listener reports no ports.
        int prtno = 0;

        try
        {
            String dbport;

            dbport = System.getenv ("GRIDHOME_DBPORT");
            if (dbport == null)
            {
                // With no override, the first port of the MGMTLSNR listener is used and any
                // further ports are ignored.
                String lsnrName = ResourceLiterals.MGMTLSNR.toString ();

                NodeAppsFactory naf = NodeAppsFactory.getInstance ();

                Listener lsnr = naf.getListener (lsnrName);
                int[] prt = lsnr.getPorts ();
                if (prt.length > 0)
                {
                    prtno = prt[0];
                }
                Trace.out ("Getting dbport from mgmtlsnr, port = " + prtno);
            }
            else
            {
                Trace.out ("Getting dbport thro env, port = " + dbport);
                // The override must be a decimal integer; text such as "abc" throws
                // NumberFormatException, which is unchecked and not turned into
                // PersistenceException.
                prtno = new Integer (dbport).intValue ();
            }

            return prtno;
        }
        catch (NotExistsException nee)
        {
            throw new PersistenceException (nee.getMessage ());
        }
        catch (ListenerException sme)
        {
            throw new PersistenceException (sme.getMessage ());
        }
        catch (SoftwareModuleException sme)
        {
            throw new PersistenceException (sme.getMessage ());
        }
    }

    /**
     * Returns the literal address of each address the MGMTLSNR listener reports, in the listener's
     * order; the array is empty when it reports none.
     */
    public static String[] getMgmtListenerAddresses ()
            throws PersistenceException
    {
        try
        {
            String lsnrName = ResourceLiterals.MGMTLSNR.toString ();

            NodeAppsFactory naf = NodeAppsFactory.getInstance ();
            Listener lsnr = naf.getListener (lsnrName);
            InetAddress[] INetArr = lsnr.getMgmtListenerAddresses ();
            int count = INetArr.length;
            String addrArr[] = new String[count];

            for (int i = 0; i < count; i++)
            {
                Trace.out ("Getting address from mgmtlsnr: " + INetArr[i].toString ());
                // InetAddress.toString gives the host name, a slash, then the literal address,
                // with an empty host name when none is known, so element 1 is the literal in both
                // cases.
                String[] arr = INetArr[i].toString ().split ("/");
                addrArr[i] = arr[1];
            }

            return addrArr;
        }
        catch (NotExistsException nee)
        {
            throw new PersistenceException (nee.getMessage ());
        }
        catch (ListenerException le)
        {
            throw new PersistenceException (le.getMessage ());
        }
        catch (SoftwareModuleException sme)
        {
            throw new PersistenceException (sme.getMessage ());
        }
    }

    /**
     * Resolves the URL first, then the user, then the wallet password; a failure while resolving
     * the URL stops before the wallet is touched, and no partly filled Properties is ever
     * returned.
     */
    public static Properties getPersistenceProperties ()
            throws PersistenceException
    {
        String dbUrl;
        String addr_list;

        try
        {
            NodeAppsFactory naf = NodeAppsFactory.getInstance ();
            String lsnrName = ResourceLiterals.MGMTLSNR.toString ();
            Listener lsnr = naf.getListener (lsnrName);
            addr_list = lsnr.getTNSAddressList ();

            DatabaseFactory dbFact = DatabaseFactory.getInstance ();
            MgmtDatabase mgmtDB = dbFact.getMgmtDatabase ();
            MgmtDBInstance mgmtDBInst = mgmtDB.getDBInstance ();
            // The instance builds the connect string from the listener's address list, and the
            // thin prefix turns it into a JDBC URL.
            dbUrl = JDBC_THIN_URL + mgmtDBInst.getTNSConnectString (addr_list);

            Trace.out ("jdbc url = " + dbUrl);
        }
        catch (NotExistsException nee)
        {
            throw new PersistenceException (nee.getMessage ());
        }
        catch (DatabaseException dbe)
        {
            throw new PersistenceException (dbe.getMessage ());
        }
        catch (InstanceException ie)
        {
            throw new PersistenceException (ie.getMessage ());
        }
        catch (ListenerException le)
        {
            throw new PersistenceException (le.getMessage ());
        }
        catch (SoftwareModuleException sme)
        {
            throw new PersistenceException (sme.getMessage ());
        }

        Properties props = new Properties ();

        props.setProperty (JDBC_URL, dbUrl);
        props.setProperty (JDBC_USER, getDBSchema ());
        // Reading the password last means a wallet failure surfaces only after the URL is already
        // resolved.
        props.setProperty (JDBC_PASSWORD, getDBSchemaPassword ());

        return props;
    }
}
