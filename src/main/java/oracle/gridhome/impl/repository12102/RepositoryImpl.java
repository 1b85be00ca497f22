package oracle.gridhome.impl.repository12102;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.TransactionRequiredException;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.MGMTCAUtil;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.GHSPersistence;
import oracle.gridhome.repository12102.HolderException;
import oracle.gridhome.repository12102.ImageException;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.PersistenceException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.repository12102.RoleException;
import oracle.gridhome.repository12102.SiteException;
import oracle.gridhome.repository12102.Store;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;

import org.eclipse.persistence.exceptions.DatabaseException;

/**
 * RepositoryImpl is the implementation of repository offered by GHS.
 */
public class RepositoryImpl implements Repository{
   
   /**
    * Entity Manager Factory
    */
   private static EntityManagerFactory m_emf;
   
   /**
    * Persistence Unit Name
    */
   private String m_puName;
   
   /**
    * Persistence Properties
    */
   private Properties m_props;
   
   /**
    * Accesses Repository within GHS
    *
    * @param puName Persistence Unit Name
    * @param props properties
    */
   public RepositoryImpl(String puName, Properties props){
      m_puName = puName;
      m_props = props;
      // m_emf is static, so every new RepositoryImpl replaces the factory used by all existing
      // instances, and updateRepository does the same.
      m_emf = Persistence.createEntityManagerFactory(puName, props);

   }

    /**
     * Reloads the persistence properties and recreates the factory
     *
     * @throws RepositoryException
     */
    private void updateRepository() throws RepositoryException {

        try {
            // Properties come from GHSPersistence, not from the constructor, so settings changed
            // since construction are picked up. A failure keeps only its message.
            m_props = GHSPersistence.getPersistenceProperties();
        } catch (PersistenceException e) {
            throw new RepositoryException(e.getMessage());
        }
        m_emf = Persistence.createEntityManagerFactory(m_puName,m_props);
    }

   /**
    * Returns the entity manager factory object.
    *
    * @return entity manager factory object.
    */
   public EntityManagerFactory getEntityManagerFactory(){
      return m_emf;
   }
   
   /*
    * Returns the persistence unit name.
    */
   public String getPersistenceUnitName() {
       return m_puName;
   }
   
   /*
    * Returns the persistence unit properties
    */
   public Properties getPersistenceUnitProperties() {
       return m_props;
   }
   
   /**
    * Returns the entitymanager. If the password has expired (ORA-28001),
    * it is reset and the factory recreated before trying again.
    *
    * @throws RepositoryException
    */
   private EntityManager getEntityManager()
            throws RepositoryException{
       try {
            return m_emf.createEntityManager();
        } catch (IllegalStateException e) {
            Trace.out("IllegalStateException: "+e.getMessage());
            throw new RepositoryException(PrGrMsgID.FAILED_CREATE_ENTITYMANAGER, m_puName, e.getMessage());
        } catch (javax.persistence.PersistenceException e) {
            String msg = String.valueOf(e.getMessage());
            Trace.out("PersistenceException: "+msg);
            // Only a message containing ORA-28001 gets one reset and one more attempt. If that
            // second createEntityManager fails, the error is thrown, not retried again.
            if (msg.contains("ORA-28001")) {
                Trace.out("Resetting password");
                try {
                    String crshome = new Util().getCRSHome();
                    String dbnode = new ClusterwareInfo().getMgmtDBNodeName();
                    MGMTCAUtil mgmtcaUtil = new MGMTCAUtil(crshome, dbnode);
                    mgmtcaUtil.setGHSUserPass();
                    // The factory is rebuilt after the reset so the new entity manager does not
                    // come from the factory created before it.
                    updateRepository();
                    return  m_emf.createEntityManager();
                } catch (CmdToolUtilException ctue){
                    Trace.out("MGMTCAUtil error: " + ctue.getMessage());
                    throw new RepositoryException(ctue.getMessage());
                } catch (InstallException ie){
                    Trace.out("Failed to get MGMTDB node name: "+ie.getMessage());
                    throw new RepositoryException(ie.getMessage());
                } catch (IllegalStateException ise) {
                    Trace.out("IllegalStateException: "+ise.getMessage());
                    throw new RepositoryException(PrGrMsgID.FAILED_CREATE_ENTITYMANAGER, m_puName, ise.getMessage());
                } catch (javax.persistence.PersistenceException pe) {
                    Trace.out("PersistenceException: "+pe.getMessage());
                    throw new RepositoryException(PrGrMsgID.FAILED_CREATE_ENTITYMANAGER, m_puName, pe.getMessage());
                } catch (UtilException ue){
                    Trace.out("Failed to get CRS Home: "+ue.getMessage());
                    throw new RepositoryException(ue.getMessage());
                }
            }
            // Any other persistence failure is not retried here.
            throw new RepositoryException(PrGrMsgID.FAILED_CREATE_ENTITYMANAGER, m_puName, msg);
        }
   }

    
   
   /**
    * Stores the data to a configuration repository.
    *
    * @param data an implementation of a user defined data type to store.
    *
    * @throws RepositoryException exception thrown indicates error storing.
    * @throws EntityAlreadyExistsException exception thrown indicating from
    *         repository this entity already exists
    */
   public void store(Store data)
           throws RepositoryException, EntityAlreadyExistsException{
       int retries=0;
      while(true){
          // Obtained outside the try, so a failure to create the entity manager ends the call at
          // once, with no rollback, close or retry.
          EntityManager em = getEntityManager();
          try{
             // Stamped on every attempt, so a retried store carries the time and version of the
             // last attempt.
             data.setCreationTime(new Date());
             data.setVersion(new Version());
             em.getTransaction().begin();
             em.persist(data);
             // Flushing inside the transaction makes persistence errors surface before commit,
             // where the handlers below map them.
             em.flush();
             em.getTransaction().commit();
             // Marked stored only after a successful commit; any exception leaves the flag
             // unchanged.
             data.setStored(true);
             break;
          }catch(EntityExistsException e){
              Trace.out("EntityExistsException: "+e.getMessage());
              rollback(em.getTransaction());
              throw new EntityAlreadyExistsException(e,
                      PrGrMsgID.ENTITY_ALREADY_EXISTS, data.toString());
          }
          catch(IllegalStateException e){
              Trace.out("IllegalStateException: "+e.getMessage());
              rollback(em.getTransaction());
              throw new RepositoryException(e, PrGrMsgID.
                      ENTITY_ILLEGAL_STATE);
          }catch(IllegalArgumentException e){
              Trace.out("IllegalArgumentException: "+e.getMessage());
              rollback(em.getTransaction());
              throw new RepositoryException(e, PrGrMsgID.
                      ENTITY_ILLEGAL_ARGUMENT);
          }catch(TransactionRequiredException e){
              Trace.out("TransactionRequiredException: "+e.getMessage());
              rollback(em.getTransaction());
              throw new RepositoryException(e, PrGrMsgID.
                         ENTITY_TRANSACTION_REQUIRED, data.toString());
          }catch(RuntimeException e){
              String msg = String.valueOf(e.getMessage());
              Trace.out("RuntimeException: "+msg);
              rollback(em.getTransaction());
              // A database error carrying ORA-00001 is reported like EntityExistsException, and it
              // is checked before retryAllowed, so it is never retried.
              if (msg.contains("ORA-00001")) {
                  Trace.out("EntityExistsException");
                  throw new EntityAlreadyExistsException(e, PrGrMsgID.
                          ENTITY_ALREADY_EXISTS, data.toString());
              }
              // retries is passed before it is incremented, so it is 0 on the first failure. The
              // finally block closes this entity manager before continue, and the next attempt
              // gets a new one.
              if (retryAllowed(msg,retries++)) {
                  continue;
              }
              throw new RuntimeException(e);
          }finally{
             closeEM(em);
          }
      }
   } 

   
   /**
    * Searches for an entity of the specified class and primary key. If
    * the entity instance is contained in the persistence context, it is
    * returned from there.
    *
    * @param entityClass entity class
    * @param primaryKey primary key
    *
    * @return the found entity instance
    *
    * @throws RepositoryException exception thrown indicates error fetching.
    * @throws EntityNotExistsException exception thrown indicating entity not
    *         found in the repository.
    */
   public Object fetch(Class entityClass, Object primaryKey)
           throws RepositoryException, EntityNotExistsException {
       int retries = 0;
       while (true) {
           EntityManager em = getEntityManager();
           try {
               // No transaction is begun here, so the rollback calls below act only if one is
               // already active.
               Object obj = em.find(entityClass, primaryKey);
               if(null == obj){
                  // don't allow null going out of API. throw exception.
                  Trace.out("Find of " + primaryKey.toString()+ " returned null");
                  throw new EntityNotExistsException(PrGrMsgID.NO_SUCH_ENTITY,
                          primaryKey.toString(),
                          entityClass.toString());
               }
               return obj;
           } catch (IllegalStateException e) {
               Trace.out("IllegalStateException: " + e.getMessage());
               rollback(em.getTransaction());
               throw new RepositoryException(e, PrGrMsgID.ENTITY_ILLEGAL_STATE);
           } catch (IllegalArgumentException e) {
               Trace.out("IllegalArgumentException: " + e.getMessage());
               rollback(em.getTransaction());
               throw new RepositoryException(e,PrGrMsgID.ENTITY_ILLEGAL_ARGUMENT);
           }catch (EntityNotFoundException e) {
               Trace.out("EntityNotFoundException: " + e.getMessage());
               rollback(em.getTransaction());
               throw new EntityNotExistsException(e, PrGrMsgID.NO_SUCH_ENTITY,
                       primaryKey.toString(), entityClass.toString());
           } catch (DatabaseException e) { 
               String msg = String.valueOf(e.getMessage());
               String lineSep = System.getProperty("line.separator");
               StringBuilder sb = new StringBuilder();
               sb.append(msg);
               StackTraceElement[] stElem = e.getStackTrace();
               for (StackTraceElement ste : stElem) {
                   sb.append(lineSep + ste.toString());
               }
               String message = sb.toString();
               Trace.out("DatabaseException: " + message);
               rollback(em.getTransaction());
               // If the exception is retry-able, then retry the operation. 
               if (retryAllowed(msg, retries++)) {
                   continue;
               }
               // There's no retry, just throw the exception. 
               throw new RepositoryException(e, PrGrMsgID.FAILED_ACCESS_DB, msg);
           } finally {
               closeEM(em);
           }
       }
   }

   /**
    * Retrieves all the entity objects of given type.
    *
    * @param entityName entity for which objects to be retrieved.
    *
    * @return set of objects fetched from repository.
    *
    * @throws RepositoryException exception thrown indicates error fetching all.
    */
    @Override
    @SuppressWarnings("unchecked")
    public List<Object> fetchAll(String entityName) throws RepositoryException{
        int retries=0;
        while (true) {
            EntityManager em = getEntityManager();
            try {
                // entityName is spliced into JPQL as an entity name, e.g. "OSUserImpl" yields
                // "Select e from OSUserImpl e". No matching rows gives an empty list, not an
                // exception.
                Query query = em.createQuery("Select e from "+entityName+" e");
                List<Object> entList = query.getResultList();
                Trace.out("Query execution completed: " + entList);
                return entList;
            } catch (IllegalStateException e) {
                Trace.out("IllegalStateException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(PrGrMsgID.ENTITY_ILLEGAL_STATE);
            } catch (IllegalArgumentException e) {
                Trace.out("IllegalArgumentException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(PrGrMsgID.ENTITY_ILLEGAL_ARGUMENT);
            } catch (RuntimeException e) {
                String msg = String.valueOf(e.getMessage());
                Trace.out("RuntimeException: " + msg);
                rollback(em.getTransaction());
                // If the exception is retry-able, then retry the operation. 
                if (retryAllowed(msg, retries++)) {
                    continue;
                }
                // There's no retry, just throw the exception. 
                throw new RuntimeException(e);
            }finally {
                closeEM(em);
            }
        }
    }
    
   /**
    * Removes the entity instance from the repository.
    *
    * @param entity the entity to remove
    *
    * @throws RepositoryException exception thrown indicates error removing.
    */
    public void delete(Store entity) throws RepositoryException {
        int retries=0;
        while (true) {
            EntityManager em = getEntityManager();
            try {
                em.getTransaction().begin();
                // remove needs a managed instance, so the possibly detached entity is merged first
                // and the managed copy is removed.
                Store ind = em.merge(entity);
                em.remove(ind);
                em.flush();
                em.getTransaction().commit();
                break;
            } catch (IllegalStateException e) {
                Trace.out("IllegalStateException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(
                        PrGrMsgID.ENTITY_ILLEGAL_STATE);
            } catch (IllegalArgumentException e) {
                Trace.out("IllegalArgumentException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(
                        PrGrMsgID.ENTITY_ILLEGAL_ARGUMENT);
            } catch (TransactionRequiredException e) {
                Trace.out("TransactionRequiredException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(e,
                        PrGrMsgID.ENTITY_TRANSACTION_REQUIRED, entity.toString());
            } catch (RuntimeException e) {
                String msg = String.valueOf(e.getMessage());
                Trace.out("RuntimeException: " + msg);
                rollback(em.getTransaction());
                // If the exception is retry-able, then retry the operation. 
                if (retryAllowed(msg, retries++)) {
                    continue;
                }
                // There's no retry, just throw the exception. 
                throw new RuntimeException(e);
            } finally {
                closeEM(em);
            }
        }
    }

    /**
    * Updates the state of an object in database.
    *
    * @param entity Store object to update database with.
    *
    * @return updated entity from Database.
    *
    * @throws RepositoryException exception thrown which indicates failure to
    * update.
    */
    public Store update(Store entity) throws RepositoryException {
        int retries = 0;
        while (true) {
            EntityManager em = getEntityManager();
            try {
                em.getTransaction().begin();
                // The merged, managed copy is returned; merge does not attach the argument, so
                // callers should go on with the result.
                Store storeObj = em.merge(entity);
                em.flush();
                em.getTransaction().commit();
                return storeObj;
            } catch (IllegalStateException e) {
                Trace.out("IllegalStateException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(
                        PrGrMsgID.ENTITY_ILLEGAL_STATE);
            } catch (IllegalArgumentException e) {
                Trace.out("IllegalArgumentException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(
                        PrGrMsgID.ENTITY_ILLEGAL_ARGUMENT);
            } catch (TransactionRequiredException e) {
                Trace.out("TransactionRequiredException: " + e.getMessage());
                rollback(em.getTransaction());
                throw new RepositoryException(e,
                        PrGrMsgID.ENTITY_TRANSACTION_REQUIRED, entity.toString());
            } catch (RuntimeException e) {
                String msg = String.valueOf(e.getMessage());
                Trace.out("RuntimeException: " + msg);
                rollback(em.getTransaction());
                // If the exception is retry-able, then retry the operation. 
                if (retryAllowed(msg, retries++)) {
                    continue;
                }
                // There's no retry, just throw the exception. 
                throw new RuntimeException(e);
            } finally {
                closeEM(em);
            }
        }
    }
   
    /**
    * Closes an EntityManager.
    */
   private void closeEM(EntityManager em) throws RepositoryException{
       int retries=0;
       while(true){
           try{
              em.close();
              break;
           }catch(IllegalStateException e){
              // IllegalStateException on close is not retried; other runtime exceptions follow the
              // same retry rule as the callers. Since this runs in finally blocks, an exception
              // here replaces one already leaving the try block.
              throw new RepositoryException(
                      PrGrMsgID.ENTITYMANAGER_CLOSE_FAILED, e.getMessage());
           }
           catch(RuntimeException e){
               String msg = String.valueOf(e.getMessage());
               Trace.out("RuntimeException: "+msg);
               if (retryAllowed(msg,retries++)) {
                   continue;
               }
               throw new RuntimeException(e);
           }
       }
   }
   
   /**
    * creates built-in roles, GHS site, administrator and internal OSUsers,
    * holder object in repository.
    *
    * @throws SiteException exception thrown which indicates site creation 
    *                       failure.
    * @throws RepositoryException exception thrown which indicates repository
    *                             creation failure.
    * @throws ImageException exception thrown which indicates image related 
    *                        failure.
    * @throws OSUserException exception thrown which indicates OSUser failure.
    * @throws ACEException exception thrown which indicates ACE object 
     *                    failure.
    * @throws RoleException exception thrown which indicates role failure.
    * @throws HolderException exception thrown.
    *                    
    */
    @Override
    public void initRepos() throws RepositoryException, ImageException,
       ACEException, OSUserException, SiteException, RoleException, HolderException{
       
        Trace.out("Storing built-in roles...");

        RoleFactoryImpl rsfi = new RoleFactoryImpl(this);
        // The built-in roles are the only marker checked: once they exist, every step below is
        // skipped on later calls. Roles are stored first, then site, admin user, internal user and
        // holders, and a failure partway stops the remaining steps.
        if (!rsfi.isBuiltInRoleExists()) {
            rsfi.storeBuiltInRoles();
            Trace.out("Built-in roles stored.");
            Trace.out("Storing GHS site...");
            SiteFactoryImpl sfi = new SiteFactoryImpl(this);
            sfi.storeGHSSite();
            Trace.out("Admin user stored.");

            Trace.out("Storing Admin user...");
            OSUserFactoryImpl usfi = new OSUserFactoryImpl(this);
            usfi.storeAdminUser();
            Trace.out("Admin user stored.");
            Trace.out("Storing internal-user...");
            usfi.storeInternalUser();
            Trace.out("internal-user stored.");

            Trace.out("Storing Holder object...");
            HolderFactoryImpl hfi = new HolderFactoryImpl(this);
            hfi.storeBuiltInHolders();
            Trace.out("Holder object stored.");
        }
    }

    /**
     * Checks the retry-able exception. If exception is retry-able then it
     * will wait for some time.
     * @param msg exception message
     * @param retries no of times retried
     * @return true if the operation should be retried
     * @throws RepositoryException 
     */
    private boolean retryAllowed(String msg, int retries) throws RepositoryException {
        // With 12 retries an operation runs at most 13 times. The first retry (retries 0) happens
        // at once; retries 1 to 11 each wait 5000 ms, so up to 55 seconds of waiting in all.
        final int MAX_RETRY_TIMES = 12;
        final int SLEEP_TIME_MILLIS = 5000;
        /*
         * If there was DB access problem, sleep for a few seconds
         * (SLEEP_TIME_MILLIS) and try to access the
         * database. We'll retry maximum of MAX_RETRY_TIMES times.
         */
        if ((msg.contains("17002") || msg.contains("17410")) &&
                (retries < MAX_RETRY_TIMES)) {
            if (retries != 0) {
                try {
                    Thread.sleep(SLEEP_TIME_MILLIS);
                } catch (InterruptedException ie) {
                    throw new RepositoryException(ie.getMessage());
                }
            }
            // Before each retry the factory is rebuilt from freshly loaded properties, and a
            // failure to load them ends the retry with RepositoryException.
            updateRepository();
            return true;
        }
        return false;
    }
    
    /**
     * Rollback the transaction if the transaction was active
     * @param et EntityTransaction object
     */
    private void rollback(EntityTransaction et) {
        // Only an active transaction is rolled back, so calling this where no transaction was
        // begun does nothing. A rollback that fails (the connection is lost, and the transaction
        // with it) is traced and does not end the operation, so the caller can still retry.
        try {
            if (et.isActive()) {
                et.rollback();
            }
        } catch (RuntimeException e) {
            Trace.out("Rollback failed: " + e.getMessage());
        }
    }
}
