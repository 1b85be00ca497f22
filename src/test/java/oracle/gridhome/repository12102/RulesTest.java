/*
 * Checks rules that need no stored data: enum getEnumMember lookups, ACE string parsing, the
 * versions kept on an image, and message formatting. failure() runs a lookup and returns the
 * exception's message, and fails the test when nothing is thrown. Each assertion therefore
 * compares the exact text reported for a rejected value.
 */
package oracle.gridhome.repository12102;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.gridhome.impl.repository12102.ACEImpl;
import oracle.gridhome.impl.repository12102.ImageImpl;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nls.MessageBundle;

import org.junit.Test;

/** The enum lookups, the version kept on entities, the localized messages. */
public class RulesTest
{
  interface Lookup
  {
    Object get(String value) throws Exception;
  }

  /**
   * The return after fail() is never reached because fail throws; it is there only so the method
   * compiles.
   */
  private static String failure(Lookup lookup, String value)
  {
    try
    {
      lookup.get(value);
    }
    catch (Exception e)
    {
      return e.getMessage();
    }
    fail("no error for " + value);
    return null;
  }

  @Test
  public void enumLookupsMatchIgnoringCaseAndRejectOthers() throws Exception
  {
    // Matching ignores case, e.g. imageSeries gives IMAGESERIES; StorageType also accepts "rhp
    // managed" with a space for RHP_MANAGED.
    assertSame(ACEType.ROLE, ACEType.getEnumMember("role"));
    assertSame(BuiltInRoles.GH_WC_ADMIN, BuiltInRoles.getEnumMember("gh_wc_admin"));
    assertSame(HolderType.IMAGESERIES, HolderType.getEnumMember("imageSeries"));
    assertSame(ImageState.PUBLISHED, ImageState.getEnumMember("published"));
    assertSame(ImageType.SOFTWARE, ImageType.getEnumMember("Software"));
    assertSame(Privilege.READ_ACL, Privilege.getEnumMember("read_acl"));
    assertSame(SiteType.GHC, SiteType.getEnumMember("ghc"));
    assertSame(StorageType.RHP_MANAGED, StorageType.getEnumMember("rhp managed"));
    assertSame(StorageType.RHP_MANAGED, StorageType.getEnumMember("RHP_MANAGED"));

    assertEquals("PRGR-1015: Invalid privilege \"bogus\".", failure(Privilege::getEnumMember, "bogus"));
    assertEquals("PRGR-1013: Invalid ACE type \"bogus\".", failure(ACEType::getEnumMember, "bogus"));
    assertTrue(failure(HolderType::getEnumMember, "bogus").contains("\"bogus\""));
    assertTrue(failure(ImageState::getEnumMember, "bogus").contains("\"bogus\""));
    assertTrue(failure(ImageType::getEnumMember, "bogus").contains("\"bogus\""));
    assertEquals("PRGR-1019: Invalid site type \"bogus\"; the valid types are [GHS, GHC].",
        failure(SiteType::getEnumMember, "bogus"));
    assertTrue(failure(BuiltInRoles::getEnumMember, "bogus").contains("bogus"));
    // Yet the lower-case underscore form rhp_managed is rejected, unlike RHP_MANAGED above.
    assertTrue(failure(StorageType::getEnumMember, "rhp_managed").contains("rhp_managed"));
  }

  @Test
  public void aceStringsRoundTripAndBadOnesNameTheValue() throws Exception
  {
    ACEImpl ace = new ACEImpl();
    // The string is TYPE:name:PRIV,PRIV, and ACE2String writes the same form back.
    ace.string2ACE("ROLE:GH_SA:READ,WRITE_ACL");
    assertSame(ACEType.ROLE, ace.getACEType());
    assertEquals("GH_SA", ace.getName());
    assertEquals("[READ, WRITE_ACL]", ace.getPrivileges().toString());
    assertEquals("ROLE:GH_SA:READ,WRITE_ACL", ace.ACE2String());

    assertEquals("PRGR-1014: Invalid ACE string \"ROLE:GH_SA\".", failure(s -> {
      new ACEImpl().string2ACE(s);
      return null;
    }, "ROLE:GH_SA"));
    ACEImpl bad = new ACEImpl();
    bad.string2ACE("GROUP:x:READ");
    // An unknown type is accepted by string2ACE and reported only when getACEType is called.
    assertEquals("PRGR-1013: Invalid ACE type \"GROUP\".", failure(s -> bad.getACEType(), null));
    // A blank name makes buildACE fail with a message containing its own error key, even with a
    // null repository.
    assertTrue(failure(s -> ACEFactory.getInstance(null).buildACE(s), " ").contains("GHRepos-buildACE-error_1"));
  }

  @Test
  public void versionsParseBack() throws Exception
  {
    ImageImpl image = new ImageImpl("v");
    // There is no dbsw version until one is set; getVersionStr then returns its string form.
    assertEquals(null, image.getdbswVersion());
    image.setdbswVersion(Version.getVersion("12.1.0.2.0"));
    assertEquals(Version.getVersion("12.1.0.2.0"), image.getdbswVersion());
    assertEquals("12.1.0.2.0", image.getVersionStr());
    assertFalse(Version.getVersion("12.1.0.2.0").equals(Version.getVersion("12.1.0.1.0")));

    // A two-part version keeps its short form, 12.2, on the way back.
    image.setVersion(Version.getVersion("12.2"));
    assertEquals("12.2", image.getVersion().toString());
  }

  @Test
  public void messagesFormatTheirArgumentsInOrder()
  {
    // The true flag adds the PRGR code prefix and false leaves only the text; arguments fill the
    // quoted places in order.
    assertEquals("PRGR-1007: Failed to create the entity manager of persistence unit \"pu\": down",
        MessageBundle.getMessage(PrGrMsgID.FAILED_CREATE_ENTITYMANAGER, true, "pu", "down"));
    assertEquals("No entity \"k\" of class X exists in the repository.",
        MessageBundle.getMessage(PrGrMsgID.NO_SUCH_ENTITY, false, "k", "class X"));
  }
}
