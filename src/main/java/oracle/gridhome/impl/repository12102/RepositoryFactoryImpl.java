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
    private String m_puName;
    
    /*
     * Persistence Properties
     */
    private Properties m_puProps;

    
    public RepositoryFactoryImpl(String puName, Properties puProps){
        m_puName = puName;
        m_puProps = puProps;
    }

    /**
     * Returns the repository object.
     *
     * @return repository object.
     */
    public Repository getRepository(){
        // Each call creates a new RepositoryImpl and with it a new EntityManagerFactory.
        return new RepositoryImpl(m_puName,m_puProps);
    }
}
