package oracle.gridhome.impl.repository12102;

import java.util.Properties;

import oracle.gridhome.repository12102.Repository;

/**
 * Factory Class to Create Repository Implementation object
 */
public class RepositoryFactoryImpl{
    
    /*
     * Persistence Unit Name
     */
    private static String s_puName;
    
    /*
     * Persistence Properties
     */
    private static Properties s_puProps;

    
    /**
     * Both fields are static, so each new factory overwrites the values used by every other
     * instance.
     */
    public RepositoryFactoryImpl(String puName, Properties puProps){
        s_puName = puName;
        s_puProps = puProps;
    }

    /**
     * Returns the repository object.
     *
     * @return repository object.
     */
    public Repository getRepository(){
        // Each call creates a new RepositoryImpl and with it a new EntityManagerFactory.
        return new RepositoryImpl(s_puName,s_puProps);
    }
}
