package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.BuiltInRoles;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.repository12102.Role;
import oracle.gridhome.repository12102.RoleException;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
   Factory class used to preform store, fetch and update on Role objects in the repository.
*/
public class RoleFactoryImpl
{
  /**
   * Replaced by update(Repository); every later call uses whichever repository was set last.
   */
  private Repository m_rep;

  public RoleFactoryImpl( Repository rep )
  {
    m_rep = rep;
  }

  /**
     Createas a new instance of RoleImpl. 
   */
  public Role buildRole( String name )
    throws RoleException
  {
    // Null, empty and whitespace-only names are rejected. The trim is used only for this check, so
    // an accepted name is kept with its surrounding spaces.
    if (( null == name ) || ( name.trim().length() == 0 ))
    {
      throw new RoleException( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, "GHRepos-buildRole-error_1" );
    }

    return new RoleImpl( name );
  }

  /**
     Persists the specified role in the repository.
     @param role the role object.
     @throws RoleException if a error occurs in creating and persisting the role.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @throws EntityAlreadyExistsException if a role with the specified name already exists.
   */
  public void storeRole( Role rs )
    throws RoleException,
	   RepositoryException,
	   EntityAlreadyExistsException
  {
    try
    {
      Trace.out( "Persisting role..." + rs.getRoleName() );

      // The role is stored before any child is linked to it, so the PARENT_ID that each child
      // update writes names a role that already exists.
      m_rep.store( rs );

      Trace.out( "Role persisted." );

      List<Role> rlist = rs.getRoles();

      // Only the child side, m_parentRoles, owns the PARENT_CHILD_ROLE link, so each child has to
      // be updated for the link to be persisted. Setting the parent's role list alone writes no
      // link rows.
      for ( Role role : rlist )
      {
        role.setParentRole( rs );
        updateRole( role );
      }
    }
    catch ( EntityAlreadyExistsException eaee )
    {
      // Only the store call declares this exception. It is rewrapped with a role-specific message
      // that names the role. Other exceptions, including those from a child update, pass through
      // unchanged.
      throw new EntityAlreadyExistsException( eaee,
                                              PrGrMsgID.ROLE_ALREADY_EXISTS,
                                              rs.getRoleName() );
    }
  }

  /**
     Fetches the role with the specified name
     @param rname the name of role that has to be fetched.
     @throws RoleException if a error occurs in creating the role.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @throws EntityNotExistsException if a role with the specified name is not found.
     @return An RoleImpl object of role
   */
  public Role fetchRole( String rname )
    throws RoleException,
	   RepositoryException,
	   EntityNotExistsException
  {
    Role rl = null;

    try
    {
      // If no role has this name, EntityNotExistsException is raised and rewrapped below. Other
      // repository errors propagate as they are.
      rl = (Role) m_rep.fetch( RoleImpl.class, rname );
    }
    catch ( EntityNotExistsException enee )
    {
      throw new EntityNotExistsException( enee, PrGrMsgID.NO_SUCH_ROLE, rname );
    }

    return rl;
  }

  /**
     Update the persisted instance of role in the repository with the in memory 
     instance of the specied role object.
     @param role the role object that has to be updates.
     @throws RoleException if a error occurs in creating the role.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
   */
  public Role updateRole( Role r )
    throws RoleException, RepositoryException
  {
    return (Role) m_rep.update( r );
  }

  /**
   * Delete the  role from the repository.
   * The deletion is retried once with a freshly fetched role if it fails
   * with ORA-02292 (child record found).
   *
   * @param rname  the name of role to be deleted.
   *
   * @throws RoleException
   * @throws RepositoryException
   * @throws EntityNotExistsException 
   */
  public void deleteRole( String rname )
    throws RoleException, RepositoryException, EntityNotExistsException
  {

    // A missing role ends the method here with EntityNotExistsException, before anything is
    // changed.
    Role role = fetchRole( rname );

    boolean retry = true;

    while ( true )
    {
      try
      {
        // Children are unlinked and updated before the parent is deleted, because their link rows
        // reference the parent's ROLE_NAME.
        List<Role> rlist = role.getRoles();

        for( Role r : rlist )
        {
          r.unsetParentRole( role );
          updateRole( r );
        }

        m_rep.delete( role );
        return;
      }
      catch ( RuntimeException e )
      {
        Trace.out( "RuntimeException: " + e.getMessage() );

        // On the retry the role is fetched again, so its child list is the one the repository
        // holds now rather than the one loaded first.
        if ( String.valueOf( e.getMessage() ).contains( "ORA-02292" ) )
        {
          // At most one retry is made. A second ORA-02292 failure is rethrown.
          if ( retry )
          {
            retry = false;

            role = fetchRole( rname );

            Trace.out( "Retrying deletion of role again" );
            continue;
          }
          else
          {
            throw new RuntimeException( e );
          }
        }
        else
        {
          // Every other runtime failure is rethrown at once, wrapped so that the original is the
          // cause.
          throw new RuntimeException( e );
        }
      }
    }
  }

  /**
     Gets all roles in the repository.
     @throws RoleException
     @throws RoleException if a error occurs in creating the role.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @ return a list of roles in the repository.
  */
  public List<Role> fetchAllRoles()
    throws RoleException, RepositoryException
  {
    // The string is the JPA entity name, which by default is the unqualified class name RoleImpl.
    List<Object> oList = m_rep.fetchAll( "RoleImpl" );
    List<Role> rList = new ArrayList<Role>();

    for ( Object ob : oList )
    {
      rList.add( (Role) ob );
    }

    return rList;
  }


  /**
     Gets the roles in the repository whose creator is the specified user.
     @param user the name of the user
   */
  public List<Role> fetchAllRoles( String user )
    throws RoleException, RepositoryException
  {
    List<Role> rList = new ArrayList<Role>();

    for ( Role role : fetchAllRoles() )
    {
      if ( user.equals( role.getCreator() ) )
      {
        rList.add( role );
      }
    }

    return rList;
  }

  /**
     Checks if the built-in admin role exists in the repository.
  */
  public boolean isBuiltInRoleExists()
    throws RoleException, RepositoryException
  {
    // Any failure, including a repository error, is reported as "does not exist".
    boolean ret = false;

    // This is whatever RoleImpl.GH_SA holds at call time.
    String adminName = RoleImpl.getAdminRoleName();

    try
    {
      Trace.out( "Checking if ADMIN role exists..." );

      fetchRole( adminName );
      Trace.out( "ADMIN role already exists." );
      ret = true;
    }
    catch ( Exception ex )
    {
      ret = false;
    }

    return ret;
  }

  /**
     Creates and stores all the default/built-in roles.
   */
  public void storeBuiltInRoles()
    throws RoleException,
	   RepositoryException
  {
    // Leaf roles are stored first. GH_OPER, GH_CA and GH_SA are stored last, because storing them
    // updates each of their children, which must already exist. A role that already exists is
    // fetched and used in its place, so a call after a run that stopped partway stores the rest.
    Trace.out( "Storing Built in roles..." );

    List<Role> saRoles = new ArrayList<Role>();
    List<Role> caRoles = new ArrayList<Role>();
    List<Role> associatedRoles = new ArrayList<Role>();

    // Store ROLE ADMIN

    Role role = buildRole( BuiltInRoles.GH_ROLE_ADMIN.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );

    // Store SITE ADMIN

    role = buildRole( BuiltInRoles.GH_SITE_ADMIN.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );

    // Store WC ADMIN
    role = buildRole( BuiltInRoles.GH_WC_ADMIN.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );

    // Store WC OPER
    role = buildRole( BuiltInRoles.GH_WC_OPER.toString() );
    role = storeBuiltInRole( role );
    associatedRoles.add( role );

    // Store WC USER
    role = buildRole( BuiltInRoles.GH_WC_USER.toString() );
    storeBuiltInRole( role );

    // Store IMG ADMIN
    role = buildRole( BuiltInRoles.GH_IMG_ADMIN.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );

    // Store IMG USER
    role = buildRole( BuiltInRoles.GH_IMG_USER.toString() );
    role = storeBuiltInRole( role );
    associatedRoles.add( role );

    // Store SERIES ADMIN

    role = buildRole( BuiltInRoles.GH_SERIES_ADMIN.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );
    associatedRoles.add( role );

    // Store SERIES CONTRIB

    role = buildRole( BuiltInRoles.GH_SERIES_CONTRIB.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );

    // Store IMG_TESTABLE
    role = buildRole( BuiltInRoles.GH_IMG_TESTABLE.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );
    associatedRoles.add( role );

    // Store IMG_RESTRICT
    role = buildRole( BuiltInRoles.GH_IMG_RESTRICT.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );
    associatedRoles.add( role );

    // Store IMG_PUBLISH
    role = buildRole( BuiltInRoles.GH_IMG_PUBLISH.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );

    // Store IMG_VISIBILITY
    role = buildRole( BuiltInRoles.GH_IMG_VISIBILITY.toString() );
    role = storeBuiltInRole( role );
    saRoles.add( role );
    caRoles.add( role );

    // Store GH_OPER role
    role = buildRole( BuiltInRoles.GH_OPER.toString() );
    // GH_OPER gets 5 children: WC_OPER, IMG_USER, SERIES_ADMIN, IMG_TESTABLE and IMG_RESTRICT.
    role.setRoles( associatedRoles );
    storeBuiltInRole( role );

    // Store GH_CA role
    role = buildRole( BuiltInRoles.GH_CA.toString() );
    // GH_CA gets 8 children: the saRoles entries without ROLE_ADMIN and SITE_ADMIN.
    role.setRoles( caRoles );
    storeBuiltInRole( role );

    // Store GH_SA role
    role = buildRole( BuiltInRoles.GH_SA.toString() );
    // GH_SA gets 10 children. WC_USER and OTHER are children of no built-in role.
    role.setRoles( saRoles );
    storeBuiltInRole( role );

    // Store "Other" role
    role = buildRole( BuiltInRoles.OTHER.toString() );
    storeBuiltInRole( role );
  }

  /**
     Stores a built-in role, or fetches it if it already exists.
     @return the stored or fetched role.
  */
  private Role storeBuiltInRole( Role role )
    throws RoleException,
	   RepositoryException
  {
    try
    {
      storeRole( role );
      return role;
    }
    catch ( EntityAlreadyExistsException eae )
    {
      Trace.out( "Built-in role already exists in repository: " + role.getRoleName() );
    }
    try
    {
      return fetchRole( role.getRoleName() );
    }
    catch ( EntityNotExistsException enee )
    {
      throw new RoleException( enee.getMessage() );
    }
  }

  /**
     Updates the local repository variable
  */
  public void update( Repository rep )
  {
    m_rep = rep;
  }

}
