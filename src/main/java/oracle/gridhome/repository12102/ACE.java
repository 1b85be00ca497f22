package oracle.gridhome.repository12102;

import java.util.List;

/**
 * An access-control entry: a name, a USER or ROLE type and a list of privileges. Only the type and
 * privilege getters declare ACEException; the setters declare no checked exception.
 */
public interface ACE
{
    /**
     * Method to get ACE Name
     *
     * @return - String - ACE Name
     */
    public String getName ();

    /**
     * Method to set an ACE Name
     *
     * @param - String - ACE Name
     */
    public void setName (String name);

    /**
     * Method to set an ACE Type
     *
     * @param - ACEType - ACE Type
     */
    public void setACEType (ACEType aceType);

    /**
     * Method to get ACE Type
     *
     * @return - ACEType - ACE Type
     */
    public ACEType getACEType () throws ACEException;

    /**
     * Method to set an ACE Privilege List
     *
     * @param - List<Privilege> - ACE Privilege List
     */
    public void setPrivileges (List<Privilege> privileges);

    /**
     * Method to get an ACE Privilege List
     *
     * @return - List<Privilege> - ACE Privilege List
     */
    public List<Privilege> getPrivileges () throws ACEException;

    /**
     * Override method
     *
     * @return - String - String Representation of ACE
     */
    public String toString ();
}
