package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.gridhome.repository12102.ACE;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.ACEType;
import oracle.gridhome.repository12102.Privilege;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * Access control entry made of a type, a principal name and privileges. All three are held as
 * strings and only converted to enums when read back, so a bad stored value shows up as an
 * ACEException from the getters.
 */
public class ACEImpl implements ACE {

    // INSTANCE VARIABLES
    private String m_name;

    /**
     * Privilege names as produced by Privilege.toString(), kept in insertion order with
     * duplicates.
     */
    private List<String> m_privList;

    private String m_aceType;

    /**
     * Separates privileges within the third field. Fields are separated by ":", so a name
     * containing ":" gives string2ACE more than three fields.
     */
    private static final String PRIV_DELIMITER=",";

    // CONSTRUCTORS

    /**
     * Creates an ACE.
     */
    public ACEImpl() {
        m_privList=new ArrayList<String>();
    }

    /**
     * Creates an ACE with a name.
     * 
     * @param name - Name of the principal
     */
    public ACEImpl(String name) {
        this();
        m_name=name;
    }

    // PUBLIC METHODS

    /**
     * Returns the ACE type.
     * 
     * @return ACE type
     */  
    public ACEType getACEType() throws ACEException{
        return ACEType.getEnumMember(m_aceType);
    }

    /**
     * Returns the name of the ACE.
     * 
     * @return name of the ACE.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Returns the privileges of the ACE.
     * 
     * @return List of privileges.
     */
    public List<Privilege> getPrivileges() throws ACEException {
        List<Privilege> privs= new ArrayList<Privilege>();
        for (String s:m_privList){
            privs.add(Privilege.getEnumMember(s));
        }
        return privs;
    }


    /**
     * Set the ACE type. 
     * 
     * @param aceType - Enum representing the ACE Type.
     */
    public void setACEType(ACEType aceType) {
        m_aceType=aceType.toString() ;
    }

    /**
     * Sets the name of the ACE.
     * 
     * @param name - Name of the ACE.
     */
    public void setName(String name) {
        m_name=name;
    }

    /**
     * Sets the list of permitted privileges
     * 
     * @param privList - list of permitted privileges
     */
    public void setPrivileges(List<Privilege> privList) {
        // Appends rather than replaces, so two calls leave both lists' privileges in this ACE.
        // Only the names are kept, so later changes to privList are not seen here.
        for (Privilege p: privList){
            m_privList.add(p.toString());
        }
    }

    /**
     * Copies the settings to <code>ACE</code> to the current
     * <code>ACE</code>.
     * 
     * @param ace <code>ACE</code> that has the attributes
     * to copied
     */
    public void copyACE(ACE ace) {
        try {
			// The type is set before the privileges, and the name is not copied. If getPrivileges
			// throws, the type has already changed and the exception is only traced.
			setACEType(ace.getACEType());
			setPrivileges(ace.getPrivileges());
        } catch(ACEException ae) {
           // Should NEVER happen. If it does, then we are in trouble.
           Trace.out(" Should NEVER happen... :"+ae.getMessage());
        }
    }

    /**
     *
     * [<ACEType>:<Name>:Privilege,Privilege]
     * @return String representation
     */
    public String ACE2String() {

        StringBuffer s= new StringBuffer();
        boolean delimiterAdded=false;
        try{
          // Layout is type, name and privileges separated by ":". For example, type T, name n and
          // privileges P1, P2 give "T:n:P1,P2".
          s.append(getACEType().toString()+":"+getName()+":");
          Trace.out("StringBuffer-1 s:"+s);
          for (Privilege p: getPrivileges()) {
              s.append(p.toString()).append(PRIV_DELIMITER);
              Trace.out("StringBuffer-2 s:"+s);
              delimiterAdded=true;
          }
          if (delimiterAdded){
            // Drops the trailing delimiter. With no privileges nothing was appended, so the string
            // ends in the ":" after the name.
            s.deleteCharAt(s.length()-1);
            Trace.out("StringBuffer-3 s:"+s);
          }
        } catch (ACEException e){
           return "Exception converting to string:"+e.getMessage();
       }
       return s.toString();
    }

    /**
     * Sets the fields from the string representation
     * <ACEType>:<Name>:Privilege,Privilege
     */
    public void string2ACE(String str) throws ACEException {
        Trace.out("string2ACE: "+ str);
        try {
            // String.split takes a regex, but ":" has no special meaning in one.
            // A limit of -1 keeps the empty privilege field of an ACE with no privileges.
            String[] entries = str.split(":", -1);
			Trace.out("No of entries in ACE: "+entries.length);
			for (String s: entries)
                Trace.out("EntryACE:"+s);
            // Exactly three fields are required, namely type, name and privilege list.
            if (entries.length != 3) {
               Trace.out("Invalid ACE string:" + str);
               throw new ACEException(PrGrMsgID.INVALID_ACE_STRING, str);
            }
            Trace.out("Entry entries[0]="+entries[0]);
            Trace.out("Entry entries[1]="+entries[1]);
            Trace.out("Entry entries[2]="+entries[2]);
            Trace.out("Now assigning values...");
            m_aceType=entries[0];
            Trace.out("ACEType assigned="+m_aceType);
            m_name=entries[1];

            Trace.out("Name assigned=" + m_name);			
            Trace.out("entries[2]="+entries[2]);

            // Privilege names are not checked here; they are converted to Privilege only in
            // getPrivileges. An empty field holds no privileges.
            String[] privs = entries[2].isEmpty() ? new String[0] : entries[2].split(PRIV_DELIMITER);
            Trace.out("No of privs:"+privs.length);
            for (String pr: privs){
                Trace.out("ACEPriv="+pr);
                // Appends to any privileges already held, so parsing into a used instance keeps
                // the old entries.
                m_privList.add(pr);
            }
        } catch (Exception e) {

			// Any failure, including the field-count error above and a NullPointerException from a
			// null str, is rethrown as INVALID_ACE_STRING with the input string.
			Trace.stackTrace(e);
			throw new ACEException(PrGrMsgID.INVALID_ACE_STRING, str);
        }
    }

	/** 
	 * Overrides the toString()
	 * @return String representation <ACEType>:[<Name>:Privilege,Privilege] 
	 */
	@Override
    public String toString() {
        StringBuffer s= new StringBuffer();
        try{
          // Same layout as ACE2String. Conversion errors are returned as a message string instead
          // of being thrown.
          s.append(getACEType().toString()+":"+getName());
          s.append(":");
          for (Privilege p: getPrivileges()) {
              s.append(p.toString()).append(PRIV_DELIMITER);
          }
          // Unlike ACE2String this always removes the last character. With no privileges, that
          // character is the ":" after the name.
          s.deleteCharAt(s.length()-1);
          Trace.out("StringBuffer:- s="+s);
        } catch (Exception e){
           return "Exception converting to string:"+e.getMessage();
       }
       return s.toString();
    }

}
