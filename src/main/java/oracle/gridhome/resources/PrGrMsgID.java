/*
 * Message keys for the repository's errors. Each key pairs the bundle name with a PRGR code.
 * MessageBundle.getMessage turns a key and its arguments into text, and adds the code as a prefix
 * when its flag is true, as RulesTest checks.
 */
package oracle.gridhome.resources;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Keys of the repository's messages; their texts are in the bundle PrGrMsg beside this file.
 */
public interface PrGrMsgID
{
  /**
   * Every key below refers to this constant, so moving or renaming the bundle means changing only
   * this line.
   */
  String BUNDLE = "oracle.gridhome.resources.PrGrMsg";

  /**
   * A generic key; the tests show it formatted without the prefix as "No entity "k" of class X
   * exists in the repository.", with the entity key first and its class second.
   */
  MessageKey ENTITY_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1001");
  MessageKey NO_SUCH_ENTITY = new MessageKey(BUNDLE, "PRGR-1002");
  MessageKey ENTITY_ILLEGAL_ARGUMENT = new MessageKey(BUNDLE, "PRGR-1003");
  MessageKey ENTITY_ILLEGAL_STATE = new MessageKey(BUNDLE, "PRGR-1004");
  MessageKey ENTITY_TRANSACTION_REQUIRED = new MessageKey(BUNDLE, "PRGR-1005");
  MessageKey ENTITYMANAGER_CLOSE_FAILED = new MessageKey(BUNDLE, "PRGR-1006");
  /**
   * Takes the persistence unit name and a cause text, e.g. PRGR-1007: Failed to create the entity
   * manager of persistence unit "pu": down.
   */
  MessageKey FAILED_CREATE_ENTITYMANAGER = new MessageKey(BUNDLE, "PRGR-1007");
  MessageKey FAILED_ACCESS_DB = new MessageKey(BUNDLE, "PRGR-1008");
  MessageKey FAIL_GET_CLUSTER_NAME = new MessageKey(BUNDLE, "PRGR-1009");
  MessageKey FAIL_GET_CURRENT_USER = new MessageKey(BUNDLE, "PRGR-1010");
  MessageKey FAILED_TO_GET_IMAGE_NAME = new MessageKey(BUNDLE, "PRGR-1011");
  /**
   * The invalid-value keys below are used by the enum lookups and ACE parsing, and each message
   * quotes the rejected value, e.g. PRGR-1015: Invalid privilege "bogus".
   */
  MessageKey INVALID_VERSION = new MessageKey(BUNDLE, "PRGR-1012");
  MessageKey INVALID_ACETYPE = new MessageKey(BUNDLE, "PRGR-1013");
  MessageKey INVALID_ACE_STRING = new MessageKey(BUNDLE, "PRGR-1014");
  MessageKey INVALID_PRIVILEGE = new MessageKey(BUNDLE, "PRGR-1015");
  MessageKey INVALID_HOLDER_TYPE = new MessageKey(BUNDLE, "PRGR-1016");
  MessageKey INVALID_IMAGE_STATE = new MessageKey(BUNDLE, "PRGR-1017");
  MessageKey INVALID_IMAGE_TYPE = new MessageKey(BUNDLE, "PRGR-1018");
  MessageKey INVALID_SITE_TYPE = new MessageKey(BUNDLE, "PRGR-1019");
  /**
   * Type-specific duplicate keys; storing a user that already exists reports PRGR-1022: User
   * "name" already exists.
   */
  MessageKey IMAGE_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1020");
  MessageKey IMAGESERIES_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1021");
  MessageKey OSUSER_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1022");
  MessageKey ROLE_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1023");
  MessageKey SITE_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1024");
  MessageKey WORKINGCOPY_ALREADY_EXISTS = new MessageKey(BUNDLE, "PRGR-1025");
  /**
   * This key reports an image that is not in a series, while the NO_SUCH_* keys report a missing
   * stored entity, e.g. PRGR-1029 for a user.
   */
  MessageKey IMAGE_NOT_FOUND = new MessageKey(BUNDLE, "PRGR-1026");
  MessageKey NO_SUCH_IMAGE = new MessageKey(BUNDLE, "PRGR-1027");
  MessageKey NO_SUCH_IMAGESERIES = new MessageKey(BUNDLE, "PRGR-1028");
  MessageKey NO_SUCH_OSUSER = new MessageKey(BUNDLE, "PRGR-1029");
  MessageKey NO_SUCH_ROLE = new MessageKey(BUNDLE, "PRGR-1030");
  MessageKey NO_SUCH_SITE = new MessageKey(BUNDLE, "PRGR-1031");
  MessageKey NO_SUCH_WORKINGCOPY = new MessageKey(BUNDLE, "PRGR-1032");
}
