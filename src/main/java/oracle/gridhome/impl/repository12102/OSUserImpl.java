package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.BuiltInRoles;
import oracle.gridhome.repository12102.OSUser;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.Role;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;

/**
 * OSUserImpl CLASS
 * There can be multiple users on the management node but there will be
 * only one OSUserImpl record per user. After extracting an image, OSUserImpl
 * will have an ImageSeries and Image object references
 */
@Entity
@Table(name = "USERS")
public class OSUserImpl extends StoreImpl implements OSUser{

   /**
    * username
    */
   @Id
   @Column(name="NAME")
   private String m_userName;

   /**
    * built in flag
    */
   @Basic
   @Column(name="BUILTIN")
   private boolean m_builtIn;
   
   /**
    * list of ImageSeries objects
    * that a user offers to all the subscriber of this user.
    */
    @OneToMany(fetch = FetchType.EAGER,
    mappedBy = "m_owner")
    List<ImageSeriesImpl> m_subscribeImgSrsList = new ArrayList<ImageSeriesImpl>();
   
   
   /**
    * list of image objects
    */
   @OneToMany(fetch = FetchType.EAGER,
           mappedBy = "m_owner")
   List<ImageImpl> m_images = new ArrayList<ImageImpl>();
   
   
   /**
    * Working copies owned by this user are loaded eagerly with it. The owning side is m_owner on
    * WorkingCopyImpl, so adding to this list alone does not change a working copy's owner.
    */
   @OneToMany(fetch = FetchType.EAGER, mappedBy = "m_owner")
   List<WorkingCopyImpl> m_wcopies = new ArrayList<WorkingCopyImpl>();
   

   
   
   /**
    * role list of user.
    */
   @OneToMany(fetch = FetchType.EAGER)
   @JoinTable(name="USER_ROLES",
      joinColumns = @JoinColumn(name = "USERNAME"),
      inverseJoinColumns = @JoinColumn(name = "ROLENAME"))
   private List<RoleImpl>  m_roleList = new ArrayList<RoleImpl>();
   
   /**
    * no-arg constructor required by JPA.
    */
   public OSUserImpl(){
      
   }

   /**
    * Constructor of OSUser.
    *
    * @param name user name.
    */
   public OSUserImpl(String name){
     // No roles are assigned here, so the role list starts empty.
     m_userName = name;
   }

   /**
    * To be used except as an exception in case where user object is temporary
    * and being persisted. Such as in the case of self-signed ACE creation.
    * In such case the user name is not known apriori. So temporary name
    * which will not be stored in the permanent repository should be used.
    */
   private final static String INTERNAL_USER_NAME = "internal-user@GHS";
   
   
   /**
    * Returns user name.
    *
    * @return user name.
    */
   public String getUserName(){
      return m_userName;
   }

   /**
    * Sets the user name.
    *
    * @param username user name.
    */
   public void setUserName(String username){
      // The name is the @Id, so changing it on a stored user changes which record the object
      // stands for.
      m_userName = username;
   }
   
   /**
    * Sets the built in flag.
    *
    * @param builtIn built-in flag.
    *
    * @throws OSUserException exception thrown upon failure of setting
    *                         built in field.
    */
   public void setBuiltIn(boolean builtIn) throws OSUserException{
      m_builtIn = builtIn;
   }

   /**
    * Tells whether it's built in or not.
    *
    * @return built in flag.
    *
    * @throws OSUserException exception thrown upon failure of getting built
    *                         in flag.
    */
   public boolean isBuiltIn() throws OSUserException{
      return m_builtIn;
   }
   
   /**
    * Returns the role list of a user.
    *
    * @return list of roles
    */
   public List<Role> getRoles(){
     // A new list is returned, so adding or removing entries leaves the user's roles unchanged;
     // the Role objects themselves are shared.
     List<Role> rl = new ArrayList<Role>();
     for(RoleImpl ri: m_roleList){
        rl.add(ri);
     }
    return rl;
   }
   
   /**
    * Sets the roles of a user.
    *
    * @param roles role list of user.
    *
    * @throws OSUserException exception thrown which indicates role setting 
    *                         failure.
    */
   public void setRoles(List<Role> roles) throws OSUserException{
      if(null == roles){
         throw new OSUserException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                 "GHRepos-OSUserImpl-setRoles-error_1");
      }
      // The existing list is cleared and refilled in place rather than replaced. Every element
      // must be a RoleImpl, or the cast throws ClassCastException after the list has already been
      // cleared and partly refilled. An empty list leaves the user with no roles.
      m_roleList.clear();
      for(Role rl: roles){
         m_roleList.add((RoleImpl)rl);
      }
   }

   /**
    * Sets the roles internally. It's used privately within the class.
    *
    * @param roles list of roles.
    */
   private void setRolesInternal(List<RoleImpl> roles) {
      m_roleList = roles;
   }
   
   /**
    * Makes this user as the admin user.
    *
    * @throws OSUserException exception thrown which indicates failure to
    *                         make admin user.
    */
   public void makeAdminUser() throws OSUserException{

      String user;
      String clusterName;

      // Both lookups must succeed before any field is changed; if either fails, the user keeps its
      // previous name and flag.
      try{
         Util utl = new Util();
         user = utl.getCurrentUser();
         ClusterUtil cu = new ClusterUtil();
         clusterName = cu.getClusterName();
      }catch(UtilException ue){
         throw new OSUserException(ue,PrGrMsgID.FAIL_GET_CURRENT_USER);
      }catch(ClusterUtilException cue){
         throw new OSUserException(cue,
                 PrGrMsgID.FAIL_GET_CLUSTER_NAME);
      }
      // The name has the form "<current OS user>@<cluster name>", e.g. user grid on cluster c1
      // gives "grid@c1".
      setUserName(user+"@"+clusterName);
      setBuiltIn(true);  
      
      // Any earlier roles are replaced by a single new GH_SA role object, built from its name
      // rather than fetched from the repository.
      List<RoleImpl> roleList = new ArrayList<RoleImpl>();
      RoleImpl adminRole = new RoleImpl(BuiltInRoles.GH_SA.toString());
      roleList.add(adminRole);
      setRolesInternal(roleList);
   }

   /**
    * Makes this user as the internal user. This method is to be called in
    * the context where user name is not known apriori.
    *
    * @throws OSUserException exception thrown which indicates failure to
    *                         make internal user.
    */
   public void makeInternalUser() throws OSUserException{
      // Roles are left as they are; only the name and the built-in flag change.
      setUserName(INTERNAL_USER_NAME);  
      setBuiltIn(true);  
   }
   
   /**
    * Returns string representation of this osuserimpl object.
    *
    * @return string representation of osuser object.
    */
    @Override
    public String toString() {
       // Repository error messages built from toString show just this name, which is null for an
       // object made with the no-arg constructor.
       return m_userName;
    }

}
