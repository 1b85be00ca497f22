package oracle.gridhome.repository12102;

import java.util.List;

public interface Holder
        extends Store
{
    /**
     * Method to set a holder type.
     *
     * @param holderType Holder type
     *
     *
     */
    public void setHolderType (HolderType holderType);

    /**
     * Method to get a holder type.
     *
     * @return HolderType - Holder type
     */
    public HolderType getHolderType ()
            throws HolderException;

    /**
     * Method to set a holder ACE List.
     *
     * @param acelist ACE list
     *
     */
    public void setACEList (List<ACE> acelist);

    /**
     * Method to get an holder ACE list.
     *
     * @return List<ACE> - ACE list
     *
     * @throws ACEException
     */
    public List<ACE> getACEList ()
            throws ACEException;

    /**
     * Override method
     *
     * @return String - String representation of holder
     */
    public String toString ();

}
