package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.Privilege;
import oracle.gridhome.repository12102.Role;
import oracle.gridhome.repository12102.RoleException;

import org.eclipse.persistence.annotations.BasicCollection;

/**
   Implementation class for all roles 
*/
@Entity
@Table( name = "ROLES" )
public class RoleImpl extends StoreImpl
  implements Role
{

  /**
   * The role name is the primary key, and equals and hashCode also use only this field.
   */
  @Id
  @Column( name = "ROLE_NAME" )
  private String m_roleName;

  /**
   * This is the owning side of the hierarchy. Each row in PARENT_CHILD_ROLE has CHILD_ID set to
   * this role and PARENT_ID set to one entry of this list.
   */
  @ManyToMany( fetch = FetchType.EAGER )
  @JoinTable( name    = "PARENT_CHILD_ROLE",
              joinColumns        = @JoinColumn( name = "CHILD_ID",
                                                referencedColumnName = "ROLE_NAME" ),
              inverseJoinColumns = @JoinColumn( name = "PARENT_ID",
                                                referencedColumnName = "ROLE_NAME" ) )
  private List<RoleImpl> m_parentRoles = new ArrayList<RoleImpl>();


  // make them eager
  @ManyToMany( fetch = FetchType.EAGER, mappedBy = "m_parentRoles" )
  private List<RoleImpl> m_childRoles = new ArrayList<RoleImpl>();

  /**
   * Privileges are stored as strings in the PRIVS table, one row per entry, and are converted back
   * in getPrivileges.
   */
  @BasicCollection( valueColumn = @Column( name = "PRIVS_DESC" ) )
  @CollectionTable( name = "PRIVS" )
  private List<String> m_privList = new ArrayList<String>();

  /**
   * This field is static and not final. getAdminRoleName and makeAdminRole read its value at call
   * time.
   */
  @Transient
  public static String GH_SA = "GH_SA";

  /**
   * No-argument constructor used by JPA when loading rows.
   */
  public RoleImpl()
  {
  }

  public RoleImpl( String name )
  {
    m_roleName = name;
  }

  /**
     Sets the specified name to the role.
     @param rname the name that has to be set to the role.
   */
  @Override
  public void setRoleName( String rname )
  {
    m_roleName = rname;
  }

  /**
     Gets the role name of the role.
     @return the name of the role
   */
  @Override
  public String getRoleName()
  {
    return m_roleName;
  }

  /**
     Sets the specified roles(heirarchically) to this role.
     @param rlist the the list of roles that has to be set.
   */
  @Override
  public void setRoles( List<Role> rlist )
    throws RoleException
  {
    if ( null == rlist )
    {
      throw new RoleException( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                               "GHRepos-RoleImpl-setRoles-error_1" );
    }

    // Null is rejected. An empty list clears the children. The old list is replaced rather than
    // appended to. Every element must be a RoleImpl, or the cast throws ClassCastException.
    // Because this is the inverse side, the change persists only through the children's parent
    // lists.
    m_childRoles = new ArrayList<RoleImpl>();

    for ( Role rl : rlist )
    {
      m_childRoles.add( (RoleImpl) rl );
    }
  }

  /**
     Gets the roles(heirarchically) for this role
     @return the list of role objects.
   */
  @Override
  public List<Role> getRoles()
  {
    // A new list is returned, so adding to or removing from it leaves this role unchanged. The
    // elements are shared.
    List<Role> rlist = new ArrayList<Role>();

    for ( RoleImpl ri : m_childRoles )
    {
      rlist.add( ri );
    }

    return rlist;
  }

  @Override
  public void setParentRole( Role prole )
  {
    m_parentRoles.add( (RoleImpl) prole );
  }

  @Override
  public void unsetParentRole( Role prole )
  {
    // List.remove(Object) uses equals(Object), so it removes the first parent with the same name.
    m_parentRoles.remove( (RoleImpl) prole );
  }

  /**
     Gets the parent roles of this role.
     @return the list of parent roles of this role.
     @throws RoleException if a error occurs in getting the parent role.
   */
  @Override
  public List<Role> getParentRoles()
    throws RoleException
  {
    List<Role> rlist = new ArrayList<Role>();

    for ( RoleImpl ri : m_parentRoles )
    {
      rlist.add( ri );
    }

    return rlist;
  }

  /**
     Sets the specified privileges to the role
     @param privEnumList the list of privileges
   */
  @Override
  public void setPrivileges( List<Privilege> privEnumList )
  {
    // Entries are appended and existing ones are kept, so calling this twice with the same list
    // stores each privilege twice.
    for ( Privilege prv : privEnumList )
    {
      m_privList.add( prv.toString() );
    }
  }

  /**
     Gets all privileges contains in this role
     @return list of privileges 
     @throws ACEException if a error occurs in getting the privilege list.
   */
  @Override
  public List<Privilege> getPrivileges()
    throws ACEException
  {
    List<Privilege> privs = new ArrayList<Privilege>();

    for ( String prv : m_privList )
    {
      privs.add( Privilege.getEnumMember( prv ) );
    }

    return privs;
  }

  /**
     Makes this instance a built-in role of type admin.
   */
  public void makeAdminRole()
  {
    // The role is named GH_SA and given READ, WRITE and DELETE, appended to any privileges it
    // already has.
    List<Privilege> privs = new ArrayList<Privilege>( 3 );

    setRoleName( GH_SA );
    privs.add( Privilege.READ );
    privs.add( Privilege.WRITE );
    privs.add( Privilege.DELETE );

    setPrivileges( privs );
  }

  /**
     Gets the name of the built-in role of type admin.
   */
  public static String getAdminRoleName()
  {
    return GH_SA;
  }

  /**
     Gets the role and associated privileges in to string format
     @return the string value of role and associated privileges
     @throws ACEException if a error occurs in getting the privilege list.
     @throws RoleException if a error occurs in getting the role name
   */
  @Override
  public String toRoleString()
    throws ACEException, RoleException
  {
    StringBuffer sb = new StringBuffer();

    sb.append( "Role Name:" + this.getRoleName() + "\n" );

    List<String> rList = new ArrayList<String>();

    for ( Role rl : getRoles() )
    {
      rList.add( rl.getRoleName() );
    }

    sb.append( "RolesList:" + rList + "\n" );

    List<Privilege> privileges = getPrivileges();

    sb.append( "number of privileges = " + privileges.size() + "\n" );

    sb.append( "Privs=(" );

    for ( Privilege prv : privileges )
    {
      // Each privilege is followed by a comma, the last one included.
      sb.append( prv.toString() + "," );
    }

    sb.append( ")" );

    return sb.toString();
  }

  /**
     Checks if this instance of this role is equal to the specified role instance
   */
  @Override
  public boolean equals( Role r1 )
  {
    // This overload is not used by collections. A role that is not a RoleImpl throws
    // ClassCastException.
    return ( ( (RoleImpl) r1 ).getRoleName().equals( m_roleName ) );
  }

  /**
     Checks if this instance of this role is equal to the specified object instance
   */
  @Override
  public boolean equals( Object obj )
  {
    if ( obj == null )
    {
      return false;
    }

    if ( this == obj )
    {
      return true;
    }

    // Only an exact class match can be equal, so a subclass instance never equals a RoleImpl.
    if ( obj.getClass() != getClass() )
    {
      return false;
    }

    RoleImpl other = (RoleImpl) obj;

    return m_roleName.equals( other.m_roleName );
  }

  /** 
      Gets the hashcode value of this instance of role 
  */
  @Override
  public int hashCode()
  {
    // The name must be set before the role is hashed, or this throws NullPointerException.
    return m_roleName.hashCode();
  }

  @Override
  public String toString()
  {
    return m_roleName;
  }

  /** 
      Gets the string value of this instance of role
  */
  @Override
  public String toStringAll()
  {
    // The output has one line for the name, then one line per parent, then one line per child.
    StringBuffer sb = new StringBuffer();

    sb.append( "ROLE_NAME=" + m_roleName );
    sb.append( "\n" );

    for ( Role rl1 : m_parentRoles )
    {
      sb.append( "INCLUDED_IN_ROLE=" + rl1.getRoleName() );
      sb.append( "\n" );
    }

    for ( Role rl2 : m_childRoles )
    {
      sb.append( "HAS_ROLE=" + rl2.getRoleName() );
      sb.append( "\n" );
    }

    return sb.toString();
  }
}
