/*
 * Builds the editable, validating tree shown for an SVT document. createRootTreeNode starts from a
 * TSVT, makes its Version property node the root, hangs the header and standard-SVT subtrees below
 * it, and then finishes the root. Each builder method wraps one schema object in an SVTTreeNode,
 * adds one property child per field with the format that renders, parses and describes that value,
 * and recurses into nested objects. Optional and list-valued children are also registered through
 * addChildProperties with a minimum and maximum count. ECU and part-identification nodes get
 * composite labels from toString, and two bus formats reach the controller through the tree root
 * when they build their description text.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.commons.format.CalendarTimeFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexShortFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.TProcessClassSvtSingleFormat;
import com.torvatec.esys.commons.format.UnsignedByteFormat;
import com.torvatec.esys.commons.format.VersionPartFormat;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.jaxb.svt.TComparisonInfo;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUDetailInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUStatusInfo;
import com.torvatec.esys.domain.jaxb.svt.TFingerprint;
import com.torvatec.esys.domain.jaxb.svt.THeader;
import com.torvatec.esys.domain.jaxb.svt.TIdentifierHO;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.svt.TpdxInfos;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeNode;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

/**
 * Tree node type for every SVT element; the builders are instance methods, so building needs an
 * existing node to call them on.
 */
public final class SVTTreeNode extends DefaultValidatingTreeNode
{
  /**
   * Private, so nodes come only from createRootTreeNode, the builder methods and newTreeNode.
   */
  private SVTTreeNode(final Object userObj, final String name)
  {
    super(userObj, name);
  }

  /**
   * Factory hook returning this subclass; the cast to SVTTreeNode in createRootTreeNode depends on
   * createPropertyTreeNode producing nodes of this type.
   */
  @Override
  protected DefaultValidatingTreeNode newTreeNode(final Object userObj, final String name)
  {
    return new SVTTreeNode(userObj, name);
  }

  /**
   * userObj must be a TSVT and controller an AbstractTreeController, or the casts below throw
   * ClassCastException.
   */
  public static DefaultValidatingTreeNode createRootTreeNode(final Object userObj, final AbstractController controller)
  {
    final TSVT svt = (TSVT) userObj;
    // Helper node holding the TSVT, used only as the receiver for the builder calls; it is never
    // added to the tree itself.
    final SVTTreeNode tmp = new SVTTreeNode(svt, null);
    // The root is the TSVT's Version property node, so the version value heads the tree and Header
    // and the standard SVT become its children.
    final SVTTreeNode node = (SVTTreeNode) tmp.createPropertyTreeNode(userObj, "Version", new DefaultFormat(true));

    // The controller is stored on the root only; both bus formats find it later by walking up with
    // getRoot(), so this must be set on the node that ends up as root.
    node.setController((AbstractTreeController) controller);
    node.add(tmp.createTreeNode(svt.getHeader(), "Header"));
    node.add(tmp.createTreeNode(svt.getStandardSVT()));
    // Called last, after every child has been attached to the root.
    node.finishCreationOfRootTreeNode();
    return node;
  }

  /**
   * Create a tree node for a instance of type THeader.
   */
  public ValidatingTreeNode createTreeNode(THeader obj, String propertyName)
  {
    // The header node is labelled "Header" by the caller; each property child below pairs a field
    // name with the format used to show and edit it.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    // formatter createdBy
    node.add(createPropertyTreeNode(obj, "CreatedBy", new DefaultFormat(true)));
    // formatter vinLong
    node.add(createPropertyTreeNode(obj, "VinLong", new VinlongFormat()));
    // formatter date
    node.add(createPropertyTreeNode(obj, "Date", new CalendarDateFormat(true)));
    // formatter time
    node.add(createPropertyTreeNode(obj, "Time", new CalendarTimeFormat(true)));
    // formatter svtTypeInfo
    node.add(createPropertyTreeNode(obj, "SvtTypeInfo", new DefaultFormat(true)));

    return node;

  }

  /**
   * Create a tree node for a instance of type TStandardSVT.
   */
  public ValidatingTreeNode createTreeNode(TStandardSVT obj)
  {
    // Unlike the other builders, the standard-SVT node is itself the SvtVersion property node, and
    // it is explicitly made editable.
    DefaultValidatingTreeNode node = createPropertyTreeNode(obj, "SvtVersion", new UnsignedByteFormat(false));
    node.setEditable(true);

    if (obj.getIdentifierHO() != null) {
      node.add(createTreeNodeTIdentifierHO(obj.getIdentifierHO(), "IdentifierHO"));
    }
    // Registered whether or not an IdentifierHO exists, with bounds 0 and 1, so the registration
    // does not depend on the current data.
    node.addChildProperties(TIdentifierHO.class, "IdentifierHO", 0, 1);

    List<TStandardSVT.Ecu> list = obj.getEcu();
    for (TStandardSVT.Ecu ecu : list) {
      // ECUs are added in list order, each under the list property name that AccessUtils derives
      // from "Ecu".
      node.add(createTreeNodeTStandardSVTxxEcu(ecu, AccessUtils.listProperty("Ecu")));
    }

    // Orders the children by their ECU label; see EcuComparator.
    node.setComparator(new EcuComparator());
    // Bounds 0 and Integer.MAX_VALUE allow any number of ECUs, including none.
    node.addChildProperties(TStandardSVT.Ecu.class, AccessUtils.listProperty("Ecu"), 0, Integer.MAX_VALUE);

    return node;
  }

  /**
   * Create a tree node for a instance of type TIdentifierHO.
   */
  public ValidatingTreeNode createTreeNodeTIdentifierHO(TIdentifierHO obj, String propertyName)
  {
    // Plain node for the HO identifier with two text properties, HO and Date.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    // Create specific format.
    IFormat f = new DefaultFormat(6)
    {
      @Override
      public String getShortDescription()
      {
        return "[.]{6}";
      }
    };

    ValidatingTreeNode child = createPropertyTreeNode(obj, "HO", f);
    node.add(child);

    // Create specific format.
    f = new DefaultFormat(10)
    {
      @Override
      public String getShortDescription()
      {
        return "yyyy-MM-dd";
      }
    };
    node.add(createPropertyTreeNode(obj, "Date", f));

    return node;
  }

  /**
   * Create a tree node for a instance of type TStandardSVT.Ecu for list property 'Ecu'.
   */
  public ValidatingTreeNode createTreeNodeTStandardSVTxxEcu(TStandardSVT.Ecu obj, String propertyName)
  {
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    // formatter serialNumber
    node.add(createPropertyTreeNode(obj, "SerialNumber", new DefaultFormat(true)));
    // formatter ecuVariant
    node.add(createPropertyTreeNode(obj, "EcuVariant", new DefaultFormat(true)));
    // formatter baseVariant
    RegexFormat f = new RegexFormat(".*", ".", 1, Integer.MAX_VALUE);
    // BaseVariant accepts null here, while SerialNumber and EcuVariant use DefaultFormat(true);
    // the base variant also begins this ECU's tree label.
    f.setNullAllowed(true);
    node.add(createPropertyTreeNode(obj, "BaseVariant", f));

    // complex attribute
    if (obj.getEcuBusConnectionInfos() != null) {
      node.add(createTreeNodeTECUxxEcuBusConnectionInfos(obj.getEcuBusConnectionInfos(), "EcuBusConnectionInfos"));
    }
    // Each optional sub-object follows the same pattern: build its subtree only when the getter is
    // non-null, then always register the type with bounds 0 and 1.
    node.addChildProperties(TECU.EcuBusConnectionInfos.class, "EcuBusConnectionInfos", 0, 1);

    // complex attribute
    if (obj.getEcuDiagBusConnectionInfo() != null) {
      node.add(createTreeNodeTECUBusConnectionInfo(obj.getEcuDiagBusConnectionInfo(), "EcuDiagBusConnectionInfo"));
    }
    node.addChildProperties(TECUBusConnectionInfo.class, "EcuDiagBusConnectionInfo", 0, 1);

    // complex attribute
    node.add(createTreeNodeTECUxxDiagnosticAddresses(obj.getDiagnosticAddresses(), "DiagnosticAddresses"));

    // complex attribute
    if (obj.getGatewayDiagnosticAddress() != null) {
      // Passing the name "GatewayDiagnosticAddress" is what makes createTreeNodeTDiagnosticAddress
      // mark this node visible.
      node.add(createTreeNodeTDiagnosticAddress(obj.getGatewayDiagnosticAddress(), "GatewayDiagnosticAddress"));
    }
    node.addChildProperties(TDiagnosticAddress.class, "GatewayDiagnosticAddress", 0, 1);

    // complex attribute
    if (obj.getEcuDetailInfo() != null) {
      node.add(createTreeNodeTECUDetailInfo(obj.getEcuDetailInfo(), "EcuDetailInfo"));
    }
    node.addChildProperties(TECUDetailInfo.class, "EcuDetailInfo", 0, 1);

    // complex attribute
    if (obj.getEcuStatusInfo() != null) {
      node.add(createTreeNodeTECUStatusInfo(obj.getEcuStatusInfo(), "EcuStatusInfo"));
    }
    node.addChildProperties(TECUStatusInfo.class, "EcuStatusInfo", 0, 1);

    // complex attribute
    if (obj.getPdxInfos() != null) {
      node.add(createTreeNodeTpdxInfos(obj.getPdxInfos(), "PdxInfos"));
    }
    node.addChildProperties(TpdxInfos.class, "PdxInfos", 0, 1);

    // complex attribute
    if (obj.getEcuComparisonInfo() != null) {
      node.add(createTreeNodeTComparisonInfo(obj.getEcuComparisonInfo(), "EcuComparisonInfo"));
    }
    node.addChildProperties(TComparisonInfo.class, "EcuComparisonInfo", 0, 1);

    // complex attribute
    TSVK tsvk = obj.getStandardSVK();
    // Added with no null check and no registration, so the standard SVK is required;
    // createTreeNode(TSVK) dereferences it at once and would throw a NullPointerException on null.
    node.add(createTreeNode(tsvk, "StandardSVK"));

    return node;
  }

  /**
   * Create a tree node for a instance of type TpdxInfos.
   */
  public ValidatingTreeNode createTreeNodeTpdxInfos(TpdxInfos obj, String propertyName)
  {

    // Each PDX flag gets a node only when its getter returns non-null, so an absent flag produces
    // no node at all, and nothing is registered through addChildProperties.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    if (obj.isSecOcEnabled() != null) {
      // A null format is passed for the Boolean flags, as in the detail, status and comparison
      // builders.
      node.add(createPropertyTreeNode(obj, "SecOcEnabled", null));
    }

    if (obj.isSfaEnabled() != null) {
      node.add(createPropertyTreeNode(obj, "SfaEnabled", null));
    }

    if (obj.getCertVersion() != null) {
      // Cert version is limited to the range 0 to 2; the format's description explains each value.
      IntegerFormat integerFormat = new PdxInfoCertVersionFormat(0, 2);
      node.add(createPropertyTreeNode(obj, "CertVersion", integerFormat));
    }

    if (obj.isIpSecEnabled() != null) {
      node.add(createPropertyTreeNode(obj, "IpSecEnabled", null));
    }

    if (obj.isLcsServicePackSupported() != null) {
      node.add(createPropertyTreeNode(obj, "LcsServicePackSupported", null));
    }

    if (obj.isLcsSysTimeSupported() != null) {
      node.add(createPropertyTreeNode(obj, "LcsSysTimeSupported", null));
    }

    if (obj.isMirrorProtocolSupported() != null) {
      node.add(createPropertyTreeNode(obj, "MirrorProtocolSupported", null));
    }

    if (obj.isEcuAuthEnabled() != null) {
      node.add(createPropertyTreeNode(obj, "EcuAuthEnabled", null));
    }
    return node;
  }

  /**
   * Create a tree node for a instance of type TECU.EcuBusConnectionInfos.
   */
  public ValidatingTreeNode createTreeNodeTECUxxEcuBusConnectionInfos(TECU.EcuBusConnectionInfos obj, String propertyName)
  {
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);
    // Every bus connection entry is a value of this list property on the container, not a subtree
    // of its own.
    String propertyNameCi = AccessUtils.listProperty("EcuBusConnectionInfo");
    List<TECUBusConnectionInfo> list = obj.getEcuBusConnectionInfo();
    for (TECUBusConnectionInfo info : list) {
      // Receives the container object, the entry and its class, so each entry becomes a single
      // property node whose whole value is the TECUBusConnectionInfo.
      node.add(createTreeNodeTECUxxEcuBusConnectionInfosyyEcuBusConnectionInfo(obj, info, TECUBusConnectionInfo.class));
    }

    // Any number of entries, including none; unlike the other registrations, this call also passes
    // the container class.
    node.addChildProperties(TECUBusConnectionInfo.class, propertyNameCi, 0, Integer.MAX_VALUE,
        TECU.EcuBusConnectionInfos.class);
    return node;
  }

  /**
   * Create a tree node for a instance of type TECUBusConnectionInfo for list property
   * 'EcuBusConnectionInfo'.
   */
  public ValidatingTreeNode createTreeNodeTECUxxEcuBusConnectionInfosyyEcuBusConnectionInfo(TECU.EcuBusConnectionInfos obj,
                                                                                            TECUBusConnectionInfo info,
                                                                                            Class type)
  {
    // formatter busID
    BusConnectionInfoFormat f = new BusConnectionInfoFormat();
    String propertyNameCi = AccessUtils.listProperty("EcuBusConnectionInfo");

    // The entry node is created with f as its format and false as the last argument, and f keeps a
    // reference to this node.
    DefaultValidatingTreeNode node = createPropertyTreeNode(obj, propertyNameCi, info, type, f, false);
    // The format needs the node that was created with it, so the link is made afterwards;
    // getShortDescription would throw a NullPointerException if it ran before this call.
    f.setNode(node);
    return node;
  }

  /**
   * Create a tree node for a instance of type TECUBusConnectionInfo.
   */
  public ValidatingTreeNode createTreeNodeTECUBusConnectionInfo(TECUBusConnectionInfo obj, String propertyName)
  {
    // Used for the diagnostic bus connection, where the bus ID is an ordinary property of a node
    // that holds the TECUBusConnectionInfo.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    // formatter busID
    HexShortBusDescriptinoFormat f = new HexShortBusDescriptinoFormat(node);
    // The format is handed the info node, not the BusID property node, so its parseObject can
    // reach the info object and its description can reach the ECU one level up.
    node.add(createPropertyTreeNode(obj, "BusID", f));
    return node;
  }

  /**
   * Create a tree node for a instance of type TECU.DiagnosticAddresses.
   */
  public ValidatingTreeNode createTreeNodeTECUxxDiagnosticAddresses(TECU.DiagnosticAddresses obj, String propertyName)
  {
    // Container for the ECU's diagnostic addresses; every entry uses the list property name, which
    // keeps its node hidden.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    List<TDiagnosticAddress> list = obj.getDiagnosticAddress();
    String propertyNameDa = AccessUtils.listProperty("DiagnosticAddress");
    for (TDiagnosticAddress element : list) {
      node.add(createTreeNodeTDiagnosticAddress(element, propertyNameDa));
    }
    // The minimum of 1 means an ECU must keep at least one diagnostic address.
    node.addChildProperties(TDiagnosticAddress.class, propertyNameDa, 1, Integer.MAX_VALUE);
    return node;
  }

  /**
   * Create a tree node for a instance of type TDiagnosticAddress; only the gateway address node is visible.
   */
  public ValidatingTreeNode createTreeNodeTDiagnosticAddress(TDiagnosticAddress obj, String propertyName)
  {
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);
    // Only the gateway address shows in the tree; list entries stay hidden, but their physical
    // offsets still appear in the ECU label built by toStringEcu.
    node.setVisible("GatewayDiagnosticAddress".equals(propertyName));

    // formatter physicalOffset
    node.add(createPropertyTreeNode(obj, "PhysicalOffset", new HexShortFormat()));

    return node;
  }

  /**
   * Create a tree node for a instance of type TECUDetailInfo.
   */
  public ValidatingTreeNode createTreeNodeTECUDetailInfo(TECUDetailInfo obj, String propertyName)
  {
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    // Every detail flag is added unconditionally, unlike the PDX flags, which are skipped when
    // null.
    node.add(createPropertyTreeNode(obj, "ISO14229Enabled", null));

    node.add(createPropertyTreeNode(obj, "FlashEnabled", null));

    node.add(createPropertyTreeNode(obj, "CodingEnabled", null));

    node.add(createPropertyTreeNode(obj, "NGSCEnabled", null));

    node.add(createPropertyTreeNode(obj, "SecurityEnabled", null));

    node.add(createPropertyTreeNode(obj, "SWTEnabled", null));

    node.add(createPropertyTreeNode(obj, "ActiveNotifyEnabled", null));

    return node;
  }

  /**
   * Create a tree node for a instance of type TECUStatusInfo.
   */
  public ValidatingTreeNode createTreeNodeTECUStatusInfo(TECUStatusInfo obj, String propertyName)
  {
    // Status flags follow the detail pattern: one property node for each flag, always added, with
    // no format.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    node.add(createPropertyTreeNode(obj, "IdentityCheck", null));

    node.add(createPropertyTreeNode(obj, "RequestSVKResponse", null));

    node.add(createPropertyTreeNode(obj, "EcuContainedInSVTSoll", null));

    node.add(createPropertyTreeNode(obj, "ECUChanged", null));

    node.add(createPropertyTreeNode(obj, "UnsupportedSVKVersion", null));

    node.add(createPropertyTreeNode(obj, "FlexrayIsoTP", null));

    node.add(createPropertyTreeNode(obj, "CertEnabled", null));

    node.add(createPropertyTreeNode(obj, "HasIndividualData", null));

    return node;
  }

  /**
   * Create a tree node for a instance of type TComparisonInfo.
   */
  public ValidatingTreeNode createTreeNodeTComparisonInfo(TComparisonInfo obj, String propertyName)
  {
    // Shared by EcuComparisonInfo on an ECU and SvkComparisonInfo on a part identification.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    node.add(createPropertyTreeNode(obj, "ContainedInSVTSoll", null));

    node.add(createPropertyTreeNode(obj, "ContainedInSVTIst", null));

    node.add(createPropertyTreeNode(obj, "IncrementalUpdatePossible", null));

    return node;
  }

  /**
   * Create a tree node for a instance of type TSVK.
   */
  public ValidatingTreeNode createTreeNode(TSVK obj, String propertyName)
  {
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);
    // SVKVersion is shown but locked against editing, while ProgDepChecked uses the same hex
    // format and stays editable.
    DefaultValidatingTreeNode nodeTmp = createPropertyTreeNode(obj, "SVKVersion", new HexShortFormat(true));
    nodeTmp.setEditable(false);
    node.add(nodeTmp);

    // formatter progDepChecked
    node.add(createPropertyTreeNode(obj, "ProgDepChecked", new HexShortFormat(true)));

    // complex attribute
    if (obj.getFingerprint() != null) {
      // Fingerprint is optional, with bounds 0 and 1, like the ECU's optional sub-objects.
      node.add(createTreeNodeTFingerprint(obj.getFingerprint(), "Fingerprint"));
    }
    node.addChildProperties(TFingerprint.class, "Fingerprint", 0, 1);

    List<TSVK.PartIdentification> list = obj.getPartIdentification();
    String propertyNamePi = AccessUtils.listProperty("PartIdentification");
    for (TSVK.PartIdentification element : list) {
      node.add(createTreeNodeTSVKxxPartIdentification(element, propertyNamePi));
    }

    // Any number of part identifications, each labelled through toStringPartIdentification.
    node.addChildProperties(TSVK.PartIdentification.class, propertyNamePi, 0, Integer.MAX_VALUE);
    return node;
  }

  /**
   * Create a tree node for a instance of type TFingerprint.
   */
  public ValidatingTreeNode createTreeNodeTFingerprint(TFingerprint obj, String propertyName)
  {
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    node.add(createPropertyTreeNode(obj, "Timestamp", null));

    node.add(createPropertyTreeNode(obj, "TesterLocation", null));

    // formatter fingerprintFormat
    node.add(createPropertyTreeNode(obj, "FingerprintFormat", new DefaultFormat(false)));

    node.add(createPropertyTreeNode(obj, "KmIncremet", null));

    node.add(createPropertyTreeNode(obj, "UserIdentification", null));

    node.add(createPropertyTreeNode(obj, "TesterType", null));

    node.add(createPropertyTreeNode(obj, "TesterIdentification", null));

    return node;
  }

  /**
   * Create a tree node for a instance of type TSVK.PartIdentification for list property 'PartIdentification'.
   */
  public ValidatingTreeNode createTreeNodeTSVKxxPartIdentification(TSVK.PartIdentification obj, String propertyName)
  {
    // Each part identification lists its process class, id and three version parts, followed by an
    // optional comparison info.
    DefaultValidatingTreeNode node = new SVTTreeNode(obj, propertyName);

    // formatter processClass
    node.add(createPropertyTreeNode(obj, "ProcessClass", new SimpleEnumerationFormat(TProcessClassSvtSingleFormat.valuesSorted(),
        new TProcessClassSvtSingleFormat())));

    // formatter id
    node.add(createPropertyTreeNode(obj, "Id", new RegexFormat("[A-F0-9]{8}", "[a-fA-F0-9]", 1, 8)));

    // formatter mainVersion
    node.add(createPropertyTreeNode(obj, "MainVersion", new VersionPartFormat()));

    // formatter subVersion
    node.add(createPropertyTreeNode(obj, "SubVersion", new VersionPartFormat()));

    // formatter patchVersion
    node.add(createPropertyTreeNode(obj, "PatchVersion", new VersionPartFormat()));

    // complex attribute
    if (obj.getSvkComparisonInfo() != null) {
      node.add(createTreeNodeTComparisonInfo(obj.getSvkComparisonInfo(), "SvkComparisonInfo"));
    }
    node.addChildProperties(TComparisonInfo.class, "SvkComparisonInfo", 0, 1);

    return node;
  }

  @Override
  public String toString()
  {
    // ECU and part-identification nodes get composite labels; every other node keeps the base
    // class label.
    Object o = getUserObject();
    if (o instanceof TStandardSVT.Ecu) {
      return toStringEcu((TStandardSVT.Ecu) o);
    }
    else if (o instanceof TSVK.PartIdentification) {
      return toStringPartIdentification((TSVK.PartIdentification) o);
    }
    else {
      return super.toString();
    }
  }

  private String toStringPartIdentification(TSVK.PartIdentification obj)
  {
    // Fields joined with "_" in this order; process class X, id 0000ABCD and versions 1, 2, 3 give
    // "X_0000ABCD_1_2_3".
    return obj.getProcessClass() + "_" + obj.getId() + "_" + obj.getMainVersion() + "_" + obj.getSubVersion() + "_"
        + obj.getPatchVersion();
  }

  private String toStringEcu(TStandardSVT.Ecu obj)
  {
    // Requires the ECU's diagnostic-address container to be non-null, or this line throws.
    List<TDiagnosticAddress> list = obj.getDiagnosticAddresses().getDiagnosticAddress();
    StringBuilder val = new StringBuilder();
    // The first offset is written without a separator and every later one with ", " before it, so
    // offsets 0x12 and 0x5A on base variant ABC give "ABC 12, 5A"; an empty list gives "ABC " with
    // a trailing space.
    if (list.size() != 0) {
      String hex = Integer.toHexString(list.get(0).getPhysicalOffset()).toUpperCase();
      val.append(hex);
    }
    for (int z = 1; z < list.size(); z++) {
      String hex = Integer.toHexString(list.get(z).getPhysicalOffset()).toUpperCase();
      val.append(", ").append(hex);
    }
    return obj.getBaseVariant() + " " + val.toString();
  }

  private class EcuComparator implements Comparator
  {
    @Override
    public int compare(final Object o, final Object t1)
    {
      // Any first argument that is not an ECU ranks as smaller, whatever the second argument is.
      if (!(o instanceof TStandardSVT.Ecu)) {
        return -1;
      }
      if (t1 instanceof TStandardSVT.Ecu) {
        TStandardSVT.Ecu ecu0 = (TStandardSVT.Ecu) o;
        TStandardSVT.Ecu ecu1 = (TStandardSVT.Ecu) t1;
        // Labels are compared as plain text, so hex offsets sort by character and not by value:
        // "ABC 1A" comes before "ABC 9" because '1' precedes '9'.
        return toStringEcu(ecu0).compareTo(toStringEcu(ecu1));
      }
      // An ECU ranks after a non-ECU second argument.
      return 1;
    }
  }

  /**
   * Format for one bus connection list entry; the edited value is the whole TECUBusConnectionInfo,
   * shown as its bus ID.
   */
  private static class BusConnectionInfoFormat extends RegexFormat
  {

    /**
     * Set once through setNode after the entry node exists; getShortDescription depends on it.
     */
    private DefaultValidatingTreeNode node;

    public BusConnectionInfoFormat()
    {
      super("[A-F,0-9]*", "[A-F,a-f,0-9]", 1, 2);
    }

    @Override
    public String format(final Object obj)
    {
      // A null entry shows as an empty string.
      if (obj == null) {
        return "";
      }
      TECUBusConnectionInfo result = (TECUBusConnectionInfo) obj;
      // Bus ID written as uppercase hex, so 26 shows as "1A".
      return Integer.toHexString(result.getBusID()).toUpperCase();
    }

    @Override
    public Object parseObject(final String value) throws ParseException
    {
      // Parsing builds a new info object with a null bus type, not an update of the old one.
      TECUBusConnectionInfo businfo = SvtUtils.createTECUBusConnectionInfo();
      businfo.setBusType(null);
      short busId;
      try {
        // Read as hex, so "1A" becomes 26; Short.parseShort only accepts values up to 7FFF, and
        // larger or non-hex text fails.
        busId = Short.parseShort(value, 16);
      }
      catch (NumberFormatException e) {
        // The NumberFormatException is rethrown as a ParseException with an error offset of -1.
        throw new ParseException(e.getLocalizedMessage(), -1);
      }
      businfo.setBusID(busId);
      return businfo;
    }

    @Override
    public String getShortDescription()
    {

      // The controller comes from the root; the entry node's parent is the EcuBusConnectionInfos
      // container and its grandparent is the ECU node, whose user object is passed to the
      // provider.
      BusDescriptionProvider provider = ((DefaultValidatingTreeNode) node.getRoot()).getController()
          .getBusDescriptionProvider();
      return provider.getBusDescription(((DefaultValidatingTreeNode) node.getParent().getParent()).getUserObject());
    }

    /**
     * Must be called with the node that uses this format before getShortDescription runs.
     */
    protected final void setNode(final DefaultValidatingTreeNode node)
    {
      this.node = node;
    }
  }

  /**
   * Inner class for the BusID property of an EcuDiagBusConnectionInfo; node is that info's node,
   * not the property node.
   */
  private class HexShortBusDescriptinoFormat extends HexShortFormat
  {
    private final DefaultValidatingTreeNode node;

    public HexShortBusDescriptinoFormat(DefaultValidatingTreeNode treeNode)
    {
      this.node = treeNode;
    }

    @Override
    public Object parseObject(String value) throws ParseException
    {
      // Clears the bus type on the existing info object held by the node before parsing; the new
      // ID value itself comes from HexShortFormat's parse.
      Object obj = node.getUserObject();
      TECUBusConnectionInfo info = (TECUBusConnectionInfo) obj;
      info.setBusType(null);
      return super.parseObject(value);
    }

    @Override
    public String getShortDescription()
    {
      BusDescriptionProvider provider = ((DefaultValidatingTreeNode) node.getRoot()).getController()
          .getBusDescriptionProvider();
      // The info node's parent is the ECU node, so the same ECU object reaches the provider here
      // as through the grandparent lookup in BusConnectionInfoFormat.
      return provider.getBusDescription(((DefaultValidatingTreeNode) node.getParent()).getUserObject());
    }
  }

  public static class PdxInfoCertVersionFormat extends IntegerFormat
  {
    public PdxInfoCertVersionFormat(int min, int max)
    {
      super(min, max);
      // One character is enough for the allowed range 0 to 2.
      setMaxLength(1);
    }

    @Override
    public String getShortDescription()
    {
      // Description text pairing each allowed value with its meaning.
      StringBuilder result = new StringBuilder();
      result.append("0 - no cert, ");
      result.append("1 - SP2018, ");
      result.append("2 - SP2021");
      return result.toString();
    }
  }
}
