/*
 * Describes a stored role with a name, a list of privileges, a nested list of roles and a list of
 * parent roles. It renders to a role string, and Store supplies its persistence fields.
 */
package oracle.gridhome.repository12102;

import java.util.List;

public interface Role extends Store
{

  public void setRoleName(String roleName) throws RoleException;

  public String getRoleName();

  public void setRoles(List<Role> roles) throws RoleException;

  public List<Role> getRoles() throws RoleException;

  public void setParentRole(Role parent);

  public void unsetParentRole(Role role);

  public List<Role> getParentRoles() throws RoleException;

  public void setPrivileges(List<Privilege> privileges);

  public List<Privilege> getPrivileges() throws ACEException;

  /**
   * An overload taking Role, separate from equals(Object).
   */
  public boolean equals(Role role);

  public String toRoleString() throws ACEException, RoleException;

  public String toString();

  public String toStringAll();
}
