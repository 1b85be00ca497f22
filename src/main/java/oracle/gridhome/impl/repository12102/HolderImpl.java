package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import oracle.gridhome.repository12102.ACE;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.Holder;
import oracle.gridhome.repository12102.HolderException;
import oracle.gridhome.repository12102.HolderType;

/*
 * This class defines the holder entity object. It keeps its ACEs as strings.
 */
@Entity
@Table(name = "HOLDER")
public class HolderImpl extends StoreImpl implements Holder {

    // INSTANCE VARIABLES
    @Id
    @Column(name = "TYPE")
    private String m_holderType;

    /**
     * ACEs are persisted as strings in ACE2String form in the HOLDERACE table and are parsed back
     * by getACEList.
     */
    @CollectionTable(name = "HOLDERACE")
    private List<String> m_aceList;

    // CONSTRUCTORS

    /**
     * Creates a <code>Holder</code>.
     */

    public HolderImpl() {
      m_aceList = new ArrayList<String>();
    }

    /**
     * Creates a <code>Holder</code> of the given type.
     * 
     * @param type - Type of the holder.
     */
    public HolderImpl(HolderType type) {
      this();
      m_holderType=type.toString();
    }

    // PUBLIC METHODS
    /**
     * Sets the type of the Holder
     * 
     * @param htype - holder type
     */
    public void setHolderType(HolderType htype) {
        m_holderType=htype.toString();
    }

    /**
     * Gets the type of the Holder
     * 
     * @return HolderType
     * @throws HolderException
     */
    public HolderType getHolderType() throws HolderException {
        return HolderType.getEnumMember(m_holderType);
    }

    /**
     * Sets the list of principals to whom this holder is being shared.
     * 
     * @param aceList - List<ACE>
     */
    public void setACEList(List<ACE> aceList) {
        m_aceList.clear();
        for (ACE rl:aceList){
            // Replaces the entries already present. Each element must be an ACEImpl, or the cast
            // throws ClassCastException.
            m_aceList.add(((ACEImpl) rl).ACE2String());
        }
    }

    public void setACEListInternal(List<ACEImpl> aceList){
        // Like setACEList, this replaces all existing entries.
        m_aceList.clear();
        for (ACEImpl acei:aceList){
            m_aceList.add(acei.ACE2String());
        }
    }

    /**
     * Gets the list of principals to whom this holder is being shared.
     * 
     * @return List<ACE>
     * @throws ACEException
     */
    public List<ACE> getACEList() throws ACEException {
        List<ACE> rlist=new ArrayList<ACE>();
        // Each call parses new ACEImpl objects, so changing them does not change this holder until
        // they are set again. A string that cannot be parsed throws ACEException.
        for (String ri:m_aceList){
            ACEImpl aci=new ACEImpl();
            aci.string2ACE(ri);
            rlist.add(aci);
        }
        return rlist;
    }

	@Override
	public String toString(){
        // The raw type string, which is also the entity id.
        return m_holderType;
    }

    public void makeBootStrapHolder()
    {
    }
}
