/*
 * Describes a stored operating-system user record: a user name, a built-in flag and a list of Role
 * objects, with nearly every accessor able to throw OSUserException.
 */
package oracle.gridhome.repository12102;

import java.util.List;

public interface OSUser extends Store
{
  public String getUserName() throws OSUserException;

  public void setUserName(String userName) throws OSUserException;

  public void setBuiltIn(boolean isbuiltin) throws OSUserException;

  public boolean isBuiltIn() throws OSUserException;

  public List<Role> getRoles() throws OSUserException;

  public void setRoles(List<Role> roles) throws OSUserException;

  public String toString();
}
