/*
 * Builds an editable Swing tree over a JAXB-bound Tal object graph. createRootTreeNode walks the
 * Tal, its lines, each line's optional action groups and their transaction entries, creating
 * TalTreeNodes for the objects and property children for their fields, each field with a format
 * that parses and checks input. Every group method first adds the children that exist in the
 * model, then registers which child types may be added and within what bounds. Three shared
 * formats are built lazily by the first node constructed and reused by every later node. toString
 * derives each label from the node's user object, and nested formats and wrappers convert filter
 * and diagnostic-address text to and from model objects.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteFormat;
import com.torvatec.esys.commons.format.HexShortFormat;
import com.torvatec.esys.commons.format.HexStringStartedWith0xFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.LongFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.TProcessClassTalSimpleFormat;
import com.torvatec.esys.commons.format.TProtocolSingleFormat;
import com.torvatec.esys.commons.format.TStatusSingleFormat;
import com.torvatec.esys.commons.format.VersionPartFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.base.tal.TalUtils;
import com.torvatec.psdz.talstatus.xml.jaxb.TADDRDEFFILTER;
import com.torvatec.psdz.talstatus.xml.jaxb.TAIFContents;
import com.torvatec.psdz.talstatus.xml.jaxb.TBLFlashTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TCDDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TDataRecord;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuActivateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuMirrorDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuPollTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCApplicationID;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TFilter;
import com.torvatec.psdz.talstatus.xml.jaxb.TFlashEraseRoutineInfo;
import com.torvatec.psdz.talstatus.xml.jaxb.TGatewayTableDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THDDUpdateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWDeinstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWInstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIBADeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TMirrorProtocolVersion;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFADeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFAWriteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TSIZEDEFFILTER;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.MutableTreeNode;

/**
 * Final tree node with a private constructor, so instances come only from createRootTreeNode, from
 * the create methods called on an existing node, and from the newTreeNode hook; each one passes a
 * user object and a property name to the base node.
 */
public final class TalTreeNode extends DefaultValidatingTreeNode {

    private static final long serialVersionUID = -8610777716811090745L;

    /**
     * Property name and label of the container node that groups a software deployment's filters;
     * toString checks this name to label the container instead of the deployment it shares as user
     * object.
     */
    private static final String NODE_FILTER = "Filter";

    /**
     * Property name of the container that lists a group's expected SGBM identifiers; the container
     * holds the same user object as its group node, so toString matches this name to tell the two
     * apart.
     */
    public static final String NODE_NAME_EXPECTED_SGBMIDS = "ExpectedSGBMIDs";

    /**
     * Format for every Status property; like protocolEnum and idEnum it starts null, is filled by
     * the first constructor call and is then shared by all nodes.
     */
    private static SimpleEnumerationFormat execEnum = null;
    /**
     * Format for every PreferredProtocol property; its value list begins with null ahead of the
     * Protocol constants.
     */
    private static SimpleEnumerationFormat protocolEnum = null;
    /**
     * Fixed list of six byte values accepted for the Action property of FSC deployment entries,
     * rendered through HexByteFormat; unlike the three lazily created formats it is built when the
     * class loads.
     */
    private static final SimpleEnumerationFormat FORMAT_SWT_ACTION_TYPE = new SimpleEnumerationFormat(
            new Byte[] { (byte) 01, (byte) 02, (byte) 03, (byte) 04, (byte) 05, (byte) 06 }, new HexByteFormat());
    /**
     * Format for the Id field of every SGBM identifier node.
     */
    private static RegexFormat idEnum = null;
    private static final int CHOICE_ECUTA = 1;

    /**
     * Hands the user object and property name to the base node, then creates any shared format
     * that is still null; the null checks mean each format is built once, by the first node
     * constructed, and reused afterwards.
     */
    private TalTreeNode(Object o, String name) {
        super(o, name);
        if (execEnum == null) {
            // The anonymous subclass changes only the tooltip text, read from the message bundle;
            // the values come from TExecutionStatus and the rendering from TStatusSingleFormat.
            execEnum = new SimpleEnumerationFormat(TExecutionStatus.values(), new TStatusSingleFormat()) {

                @Override
                public String getShortDescription() {
                    return Messages.getString("TalTreeNode.exec.tooltip");
                }
            };
        }
        if (protocolEnum == null) {
            // Shifts the Protocol constants one slot to the right so index 0 holds null; with
            // three constants, for example, the array has four entries: null, then the three in
            // declaration order.
            Object[] enumValues = Protocol.values();
            int max = enumValues.length;
            Object[] formatValues = new Object[max + 1];
            formatValues[0] = null;
            for (int i = 0; i < max; i++) {
                formatValues[i + 1] = enumValues[i];
            }
            protocolEnum = new SimpleEnumerationFormat(formatValues, new TProtocolSingleFormat(), "");
        }
        if (idEnum == null) {
            // The first pattern requires exactly eight characters from 0-9 and upper-case A-F, so
            // 0000ABCD matches and 0000abcd does not; the second pattern covers a single hex
            // character of either case.
            idEnum = new RegexFormat("([A-F0-9]){8}", "[a-fA-F0-9]", 1, 8);
        }
    }

    /**
     * Factory hook of the base class; returning a TalTreeNode means nodes created through it get
     * this class's labels and shared formats.
     */
    @Override
    protected DefaultValidatingTreeNode newTreeNode(Object c, String propName) {
        return new TalTreeNode(c, propName);
    }

    /**
     * Casts the user object to Tal, so any other type fails with ClassCastException. Children are
     * added in model order: the optional ExecProperties, one node per TTalLine in list order, then
     * InstalledECUListIst and InstalledECUListSoll when present. Allowed child types are
     * registered next to them, and finishCreationOfRootTreeNode is called only after every add and
     * registration on the root.
     */
    public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
        final Tal tal = (Tal) userObj;
        TalTreeNode node = new TalTreeNode(tal, null);
        if (tal.getExecProperties() != null) {
            node.add(node.createTreeNodeTalxxExecProperties(tal.getExecProperties(), "ExecProperties"));
        }
        // ExecProperties is registered with bounds 0 and 1 whether or not a node for it was added
        // above.
        node.addChildProperties(Tal.ExecProperties.class, "ExecProperties", 0, 1);
        final List<TTalLine> list = tal.getTalLine();
        // Each line gets its own node under the same list-property name, in the order getTalLine
        // returns them.
        for (TTalLine element : list) {
            node.add(node.createTreeNodeTTalLine(element, AccessUtils.listProperty("TalLine")));
        }
        if (tal.getInstalledECUListIst() != null) {
            node.add(node.createTreeNodeTalxxInstalledECUListIst(tal.getInstalledECUListIst(), "InstalledECUListIst"));
        }
        if (tal.getInstalledECUListSoll() != null) {
            node.add(node.createTreeNodeTalxxInstalledECUListSoll(tal.getInstalledECUListSoll(), "InstalledECUListSoll"));
        }
        // Bounds 0 and Integer.MAX_VALUE allow any number of lines.
        node.addChildProperties(TTalLine.class, AccessUtils.listProperty("TalLine"), 0, Integer.MAX_VALUE);
        node.addChildProperties(Tal.InstalledECUListIst.class, "InstalledECUListIst", 0, 1);
        node.addChildProperties(Tal.InstalledECUListSoll.class, "InstalledECUListSoll", 0, 1);
        node.finishCreationOfRootTreeNode();
        return node;
    }

    /**
     * Builds a line node in a fixed order: scalar properties, the optional
     * PostBLUpdateFlashRoutineInfo and PreBLUpdateFlashRoutineInfo, the Prerequisite container,
     * then the fourteen action groups. Each optional child is added only when its getter returns
     * non-null, but its type is registered in every case, so a line shows the same set of allowed
     * children whether or not the model already contains them.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLine(TTalLine obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        {
            node.add(node.createPropertyTreeNode(obj, "Id", new DefaultFormat()));
        }
        // BaseVariant is passed a null format, unlike the other scalar properties of the line.
        node.add(createPropertyTreeNode(obj, "BaseVariant", null));
        node.add(createPropertyTreeNode(obj, "EcuVariant", new DefaultFormat(true)));
        {
            // Accepts exactly two hex digits of either case, such as 1A or 0f; a single digit such
            // as F does not match the first pattern.
            RegexFormat rf = new RegexFormat("[a-fA-F0-9][a-fA-F0-9]", "[A-Fa-f0-9]", 2);
            node.add(createPropertyTreeNode(obj, "DiagAddress", rf));
        }
        // The line's own Status shares execEnum with the Status of every group and transaction
        // entry.
        node.add(createPropertyTreeNode(obj, "Status", execEnum));
        {
            IntegerFormat of = new IntegerFormat(true);
            node.add(createPropertyTreeNode(obj, "ResumeOffset", of));
        }
        node.add(createPropertyTreeNode(obj, "ResumeOnISOComPrimitiveLevel", new BooleanFormat(true)));
        {
            if (obj.getPostBLUpdateFlashRoutineInfo() != null) {
                DefaultValidatingTreeNode blNode = createTreeNodeTFlashEraseRoutineInfo(obj.getPostBLUpdateFlashRoutineInfo(), "PostBLUpdateFlashRoutineInfo");
                node.add(blNode);
            }
            // Registered with bounds 0 and 1 even when no routine info exists, matching the
            // pre-update routine info below.
            node.addChildProperties(TFlashEraseRoutineInfo.class, "PostBLUpdateFlashRoutineInfo", 0, 1);
        }
        {
            if (obj.getPreBLUpdateFlashRoutineInfo() != null) {
                DefaultValidatingTreeNode blNode = createTreeNodeTFlashEraseRoutineInfo(obj.getPreBLUpdateFlashRoutineInfo(), "PreBLUpdateFlashRoutineInfo");
                node.add(blNode);
            }
            node.addChildProperties(TFlashEraseRoutineInfo.class, "PreBLUpdateFlashRoutineInfo", 0, 1);
        }

        // The Prerequisite container reuses the line itself as user object under the name
        // Prerequisite; toString relies on that name to label it PreRequisite instead of
        // TalLine_ID=....
        DefaultValidatingTreeNode nodePrerequisite = new TalTreeNode(obj, "Prerequisite");
        nodePrerequisite.setDescription(Messages.getString("TalTreeNode.prerequisite.description"));
        List<TTalLine.Prerequisite> listPrerequisite = obj.getPrerequisite();
        // Each prerequisite becomes a hidden child under the same list-property name, followed by
        // a registration allowing any number of them.
        for (TTalLine.Prerequisite element : listPrerequisite) {
            nodePrerequisite.add(createTreeNodeTTalLinexxPrerequisite(element, AccessUtils.listProperty("Prerequisite")));
        }
        nodePrerequisite.addChildProperties(TTalLine.Prerequisite.class, AccessUtils.listProperty("Prerequisite"), 0, Integer.MAX_VALUE);
        node.add(nodePrerequisite);
        {
            if (obj.getIdBackup() != null) {
                node.add(createTreeNodeTTalLinexxIdBackup(obj.getIdBackup(), "IdBackup"));
            }
            // Every action group below is registered with bounds 0 to 1 and the same fifth
            // argument, 1.
            node.addChildProperties(TTalLine.IdBackup.class, "IdBackup", 0, 1, 1);
        }
        {
            if (obj.getIdRestore() != null) {
                node.add(createTreeNodeTTalLinexxIdRestore(obj.getIdRestore(), "IdRestore"));
            }
            node.addChildProperties(TTalLine.IdRestore.class, "IdRestore", 0, 1, 1);
        }
        {
            if (obj.getHwDeinstall() != null) {
                node.add(createTreeNodeTTalLinexxHwDeinstall(obj.getHwDeinstall(), "HwDeinstall"));
            }
            node.addChildProperties(TTalLine.HwDeinstall.class, "HwDeinstall", 0, 1, 1);
        }
        {
            if (obj.getHwInstall() != null) {
                node.add(createTreeNodeTTalLinexxHwInstall(obj.getHwInstall(), "HwInstall"));
            }
            node.addChildProperties(TTalLine.HwInstall.class, "HwInstall", 0, 1, 1);
        }
        {
            if (obj.getEcuActivate() != null) {
                node.add(createTreeNodeTTalLinexxEcuActivate(obj.getEcuActivate(), "EcuActivate"));
            }
            node.addChildProperties(TTalLine.EcuActivate.class, "EcuActivate", 0, 1, 1);
        }
        {
            if (obj.getEcuPoll() != null) {
                node.add(createTreeNodeTTalLinexxEcuPoll(obj.getEcuPoll(), "EcuPoll"));
            }
            node.addChildProperties(TTalLine.EcuPoll.class, "EcuPoll", 0, 1, 1);
        }
        {
            if (obj.getEcuMirrorDeploy() != null) {
                node.add(createTreeNodeTTalLinexxEcuMirrorDeploy(obj.getEcuMirrorDeploy(), "EcuMirrorDeploy"));
            }
            node.addChildProperties(TTalLine.EcuMirrorDeploy.class, "EcuMirrorDeploy", 0, 1, 1);
        }
        {
            if (obj.getBlFlash() != null) {
                node.add(createTreeNodeTTalLinexxBlFlash(obj.getBlFlash(), "BlFlash"));
            }
            node.addChildProperties(TTalLine.BlFlash.class, "BlFlash", 0, 1, 1);
        }
        {
            if (obj.getSwDeploy() != null) {
                node.add(createTreeNodeTTalLinexxSwDeploy(obj.getSwDeploy(), "SwDeploy"));
            }
            node.addChildProperties(TTalLine.SwDeploy.class, "SwDeploy", 0, 1, 1);
        }
        {
            if (obj.getCdDeploy() != null) {
                node.add(createTreeNodeTTalLinexxCdDeploy(obj.getCdDeploy(), "CdDeploy"));
            }
            node.addChildProperties(TTalLine.CdDeploy.class, "CdDeploy", 0, 1, 1);
        }
        {
            if (obj.getFscDeploy() != null) {
                node.add(createTreeNodeTTalLinexxFscDeploy(obj.getFscDeploy(), "FscDeploy"));
            }
            node.addChildProperties(TTalLine.FscDeploy.class, "FscDeploy", 0, 1, 1);
        }
        {
            if (obj.getSfaDeploy() != null) {
                node.add(createTreeNodeTTalLinexxSfaDeploy(obj.getSfaDeploy(), "SfaDeploy"));
            }
            node.addChildProperties(TTalLine.SfaDeploy.class, "SfaDeploy", 0, 1, 1);
        }
        {
            if (obj.getIBADeploy() != null) {
                node.add(createTreeNodeTTalLinexxIBADeploy(obj.getIBADeploy(), "IBADeploy"));
            }
            node.addChildProperties(TTalLine.IBADeploy.class, "IBADeploy", 0, 1, 1);
        }
        {
            if (obj.getHDDUpdate() != null) {
                node.add(createTreeNodeTTalLinexxHDDUpdate(obj.getHDDUpdate(), "HDDUpdate"));
            }
            node.addChildProperties(TTalLine.HDDUpdate.class, "HDDUpdate", 0, 1, 1);
        }
        {
            if (obj.getGatewayTableDeploy() != null) {
                node.add(createTreeNodeTTalLinexxGatewayTableDeploy(obj.getGatewayTableDeploy(), "GatewayTableDeploy"));
            }
            node.addChildProperties(TTalLine.GatewayTableDeploy.class, "GatewayTableDeploy", 0, 1, 1);
        }
        return node;
    }

    /**
     * Creates a prerequisite node that is set invisible and holds only its TalLineID property,
     * formatted with DefaultFormat.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxPrerequisite(TTalLine.Prerequisite obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        node.setVisible(false);
        {
            node.add(node.createPropertyTreeNode(obj, "TalLineID", new DefaultFormat()));
        }
        return node;
    }

    /**
     * Adds FlashRoutine and EraseRoutine only when present, each as an editable SGBM identifier
     * node, and registers both as optional single children.
     */
    public DefaultValidatingTreeNode createTreeNodeTFlashEraseRoutineInfo(TFlashEraseRoutineInfo obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        if (obj.getFlashRoutine() != null) {
            node.add(createTreeNodeTSGBMIdentifier(obj.getFlashRoutine(), "FlashRoutine"));
        }
        if (obj.getEraseRoutine() != null) {
            node.add(createTreeNodeTSGBMIdentifier(obj.getEraseRoutine(), "EraseRoutine"));
        }
        node.addChildProperties(TSGBMIdentifier.class, "FlashRoutine", 0, 1);
        node.addChildProperties(TSGBMIdentifier.class, "EraseRoutine", 0, 1);
        return node;
    }

    /**
     * Adds the five identifier fields in a fixed order: process class, Id, then main, sub and
     * patch version. The editable flag applies to all five alike; the process-class format is
     * built fresh on each call from the sorted value list, while Id uses the shared idEnum.
     */
    private void addSgbmNodes(DefaultValidatingTreeNode node, TSGBMIdentifier id, boolean editable) {
        node.add(createPropertyTreeNode(id, "ProcessClass", new SimpleEnumerationFormat(TProcessClassTalSimpleFormat.valuesSorted(), new TProcessClassTalSimpleFormat()), editable));
        node.add(createPropertyTreeNode(id, "Id", idEnum, editable));
        node.add(createPropertyTreeNode(id, "MainVersion", new VersionPartFormat(), editable));
        node.add(createPropertyTreeNode(id, "SubVersion", new VersionPartFormat(), editable));
        node.add(createPropertyTreeNode(id, "PatchVersion", new VersionPartFormat(), editable));
    }

    /**
     * Shorthand for the three-argument form with editable set to true; every identifier built in
     * this class goes through one of the two forms with true.
     */
    public DefaultValidatingTreeNode createTreeNodeTSGBMIdentifier(TSGBMIdentifier obj, String propertyName) {
        return createTreeNodeTSGBMIdentifier(obj, propertyName, true);
    }

    public DefaultValidatingTreeNode createTreeNodeTSGBMIdentifier(TSGBMIdentifier obj, String propertyName, boolean editable) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        addSgbmNodes(node, obj, editable);
        return node;
    }

    /**
     * Group node with its Status, one child per IBADeployTA in list order, and a registration
     * allowing any number of them; HDDUpdate, HwDeinstall and HwInstall follow the same pattern.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIBADeploy(TTalLine.IBADeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        final List<TIBADeployTA> list = obj.getIBADeployTA();
        for (TIBADeployTA el : list) {
            node.add(createTreeNodeTIBADeployTA(el, AccessUtils.listProperty("IBADeployTA")));
        }
        node.addChildProperties(TIBADeployTA.class, AccessUtils.listProperty("IBADeployTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * The entry methods differ mainly in where createTAProperties is called: IBA, HDD and
     * HW-install entries put Status before the identifier, while CD, HW-deinstall, gateway-table,
     * SW-deploy and SW-delete entries add the identifier first.
     */
    public DefaultValidatingTreeNode createTreeNodeTIBADeployTA(TIBADeployTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "PreferredProtocol", protocolEnum));
        }
        {
            // getSgbmid must return an identifier, since it is passed on without a null check, as
            // in every entry method that adds an SgbmIdentifier child.
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxHDDUpdate(TTalLine.HDDUpdate obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        final List<THDDUpdateTA> list = obj.getHDDUpdateTA();
        for (THDDUpdateTA el : list) {
            node.add(createTreeNodeTHDDUpdateTA(el, AccessUtils.listProperty("HDDUpdateTA")));
        }
        node.addChildProperties(THDDUpdateTA.class, AccessUtils.listProperty("HDDUpdateTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTHDDUpdateTA(THDDUpdateTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        createTAProperties(obj, node);
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }
        return node;
    }

    /**
     * Besides its Status and entries, this group gets an ExpectedSGBMIDs container between them;
     * EcuPoll, EcuMirrorDeploy, BlFlash, CdDeploy, FscDeploy, SwDeploy and GatewayTableDeploy do
     * the same.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxEcuActivate(TTalLine.EcuActivate obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        final List<TEcuActivateTA> list = obj.getEcuActivateTA();
        for (TEcuActivateTA el : list) {
            node.add(createTreeNodeTEcuActivateTA(el, AccessUtils.listProperty("EcuActivateTA")));
        }
        node.addChildProperties(TEcuActivateTA.class, AccessUtils.listProperty("EcuActivateTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxEcuPoll(TTalLine.EcuPoll obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        final List<TEcuPollTA> list = obj.getEcuPollTA();
        for (TEcuPollTA el : list) {
            node.add(createTreeNodeTEcuPollTA(el, AccessUtils.listProperty("EcuPollTA")));
        }
        node.addChildProperties(TEcuPollTA.class, AccessUtils.listProperty("EcuPollTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxEcuMirrorDeploy(TTalLine.EcuMirrorDeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        final List<TEcuMirrorDeployTA> list = obj.getEcuMirrorDeployTA();
        for (TEcuMirrorDeployTA el : list) {
            node.add(createTreeNodeTEcuMirrorDeployTA(el, AccessUtils.listProperty("EcuMirrorDeployTA")));
        }
        node.addChildProperties(TEcuMirrorDeployTA.class, AccessUtils.listProperty("EcuMirrorDeployTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxBlFlash(TTalLine.BlFlash obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        final List<TBLFlashTA> list = obj.getBlFlashTA();
        for (TBLFlashTA el : list) {
            node.add(createTreeNodeTBLFlashTA(el, AccessUtils.listProperty("BlFlashTA")));
        }
        node.addChildProperties(TBLFlashTA.class, AccessUtils.listProperty("BlFlashTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxCdDeploy(TTalLine.CdDeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        final List<TCDDeployTA> list = obj.getCdDeployTA();
        for (TCDDeployTA el : list) {
            node.add(createTreeNodeTCDDeployTA(el, AccessUtils.listProperty("CdDeployTA")));
        }
        node.addChildProperties(TCDDeployTA.class, AccessUtils.listProperty("CdDeployTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * Chooses the getExpectedSGBMIDs list by the group's runtime type, checked against eight group
     * classes; any other object yields a new empty list, so the container has no identifier
     * children but still registers them. The container keeps the group as its user object, which
     * is why toString looks at the property name.
     */
    private DefaultValidatingTreeNode createTreeNodeExpectedSGBMIDs(Object obj) {
        final DefaultValidatingTreeNode expSgbmidsNode = new TalTreeNode(obj, NODE_NAME_EXPECTED_SGBMIDS);
        final List<TSGBMIdentifier> list;
        if (obj instanceof TTalLine.CdDeploy) {
            list = ((TTalLine.CdDeploy) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.BlFlash) {
            list = ((TTalLine.BlFlash) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.SwDeploy) {
            list = ((TTalLine.SwDeploy) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.FscDeploy) {
            list = ((TTalLine.FscDeploy) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.GatewayTableDeploy) {
            list = ((TTalLine.GatewayTableDeploy) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.EcuActivate) {
            list = ((TTalLine.EcuActivate) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.EcuPoll) {
            list = ((TTalLine.EcuPoll) obj).getExpectedSGBMIDs();
        } else if (obj instanceof TTalLine.EcuMirrorDeploy) {
            list = ((TTalLine.EcuMirrorDeploy) obj).getExpectedSGBMIDs();
        } else {
            list = new ArrayList<TSGBMIdentifier>();
        }
        for (TSGBMIdentifier sgbmid : list) {
            expSgbmidsNode.add(createTreeNodeTSGBMIdentifier(sgbmid, AccessUtils.listProperty(NODE_NAME_EXPECTED_SGBMIDS)));
        }
        expSgbmidsNode.addChildProperties(TSGBMIdentifier.class, AccessUtils.listProperty(NODE_NAME_EXPECTED_SGBMIDS), 0, Integer.MAX_VALUE);
        return expSgbmidsNode;
    }

    public DefaultValidatingTreeNode createTreeNodeTCDDeployTA(TCDDeployTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }

        createTAProperties(obj, node);

        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxFscDeploy(TTalLine.FscDeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        final List<TFSCDeployTA> list = obj.getFscDeployTA();
        for (TFSCDeployTA el : list) {
            node.add(createTreeNodeTFSCDeployTA(el, AccessUtils.listProperty("FscDeployTA")));
        }
        node.addChildProperties(TFSCDeployTA.class, AccessUtils.listProperty("FscDeployTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * This group has no ExpectedSGBMIDs container; all delete entries are added and registered
     * before any write entry, so deletes come first among its children.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxSfaDeploy(TTalLine.SfaDeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            List<TSFADeleteTA> listDelete = obj.getSfaDeleteTA();
            for (TSFADeleteTA element : listDelete) {
                node.add(createTreeNodeTSFADeleteTA(element, AccessUtils.listProperty("SfaDeleteTA")));
            }
            node.addChildProperties(TSFADeleteTA.class, AccessUtils.listProperty("SfaDeleteTA"), 0, Integer.MAX_VALUE);
        }
        {
            List<TSFAWriteTA> list = obj.getSfaWriteTA();
            for (TSFAWriteTA element : list) {
                node.add(createTreeNodeTSFAWriteTA(element, AccessUtils.listProperty("SfaWriteTA")));
            }
            node.addChildProperties(TSFAWriteTA.class, AccessUtils.listProperty("SfaWriteTA"), 0, Integer.MAX_VALUE);
        }
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxHwDeinstall(TTalLine.HwDeinstall obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        final List<THWDeinstallTA> list = obj.getHwDeinstallTA();
        for (THWDeinstallTA el : list) {
            node.add(createTreeNodeTHWDeinstallTA(el, AccessUtils.listProperty("HwDeinstallTA")));
        }
        node.addChildProperties(THWDeinstallTA.class, AccessUtils.listProperty("HwDeinstallTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTHWDeinstallTA(THWDeinstallTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }

        createTAProperties(obj, node);

        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxHwInstall(TTalLine.HwInstall obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        final List<THWInstallTA> list = obj.getHwInstallTA();
        for (THWInstallTA el : list) {
            node.add(createTreeNodeTHWInstallTA(el, AccessUtils.listProperty("HwInstallTA")));
        }
        node.addChildProperties(THWInstallTA.class, AccessUtils.listProperty("HwInstallTA"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTHWInstallTA(THWInstallTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }
        return node;
    }

    /**
     * Group with its Status, any number of full IdBackupTA entries and at most one
     * IdBackupLightTA.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIdBackup(TTalLine.IdBackup obj, String propertyName) {
        final int choice = 1;
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        final List<TIDBackupTA> list = obj.getIdBackupTA();
        for (TIDBackupTA element : list) {
            node.add(createTreeNodeTIDBackupTA(element, AccessUtils.listProperty("IdBackupTA")));
        }
        // The list registration gets 100 + choice, that is 101, while the single light entry below
        // gets choice itself, 1.
        node.addChildProperties(TIDBackupTA.class, AccessUtils.listProperty("IdBackupTA"), 0, Integer.MAX_VALUE, 100 + choice);
        {
            if (obj.getIdBackupLightTA() != null) {
                node.add(createTreeNodeTIDBackupLightTA(obj.getIdBackupLightTA(), "IdBackupLightTA"));
            }
            node.addChildProperties(TIDBackupLightTA.class, "IdBackupLightTA", 0, 1, choice);
        }
        return node;
    }

    /**
     * Status first, then SavedToFile formatted with DefaultFormat(true).
     */
    public DefaultValidatingTreeNode createTreeNodeTIDBackupTA(TIDBackupTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "SavedToFile", new DefaultFormat(true)));
        }
        return node;
    }

    /**
     * Status first, then the data records, which compare sorts before their nodes are built, so
     * both the children and the list returned by getDataRecord end up in identifier order.
     */
    public DefaultValidatingTreeNode createTreeNodeTIDBackupLightTA(TIDBackupLightTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        createTAProperties(obj, node);
        final List<TDataRecord> dataRecordList = obj.getDataRecord();
        compare(dataRecordList);
        for (TDataRecord element : dataRecordList) {
            node.add(createTreeNodeTDataRecord(element, AccessUtils.listProperty("DataRecord")));
        }
        node.addChildProperties(TDataRecord.class, AccessUtils.listProperty("DataRecord"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * Same layout as the backup group, with the same values 101 and 1 for the list and light-entry
     * registrations.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIdRestore(TTalLine.IdRestore obj, String propertyName) {
        int choice = 1;
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        final List<TIDRestoreTA> list = obj.getIdRestoreTA();
        for (TIDRestoreTA element : list) {
            node.add(createTreeNodeTIDRestoreTA(element, AccessUtils.listProperty("IdRestoreTA")));
        }
        node.addChildProperties(TIDRestoreTA.class, AccessUtils.listProperty("IdRestoreTA"), 0, Integer.MAX_VALUE, 100 + choice);
        {
            if (obj.getIdRestoreLightTA() != null) {
                node.add(createTreeNodeTIDRestoreLightTA(obj.getIdRestoreLightTA(), "IdRestoreLightTA"));
            }
            node.addChildProperties(TIDRestoreLightTA.class, "IdRestoreLightTA", 0, 1, choice);
        }
        return node;
    }

    /**
     * MemoryObjectIdentifier needs at least one hex digit of either case, such as 1F or 0a;
     * MemorySize uses LongFormat and LoadFromFile DefaultFormat(true).
     */
    public DefaultValidatingTreeNode createTreeNodeTIDRestoreTA(TIDRestoreTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "MemoryObjectIdentifier", new RegexFormat("[a-fA-F0-9]+", "[a-fA-F0-9]")));
        }
        {
            node.add(createPropertyTreeNode(obj, "MemorySize", new LongFormat()));
        }
        {
            node.add(createPropertyTreeNode(obj, "LoadFromFile", new DefaultFormat(true)));
        }
        return node;
    }

    /**
     * Same steps as the backup light entry: Status, records sorted by compare, then one node per
     * record and a registration for any number of them.
     */
    public DefaultValidatingTreeNode createTreeNodeTIDRestoreLightTA(TIDRestoreLightTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        createTAProperties(obj, node);
        final List<TDataRecord> dataRecordList = obj.getDataRecord();
        compare(dataRecordList);
        for (TDataRecord element : dataRecordList) {
            node.add(createTreeNodeTDataRecord(element, AccessUtils.listProperty("DataRecord")));
        }
        node.addChildProperties(TDataRecord.class, AccessUtils.listProperty("DataRecord"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * Sorts the given list in place by data identifier with String.compareTo, placing records
     * without an identifier after all others; a null record compares equal to any record.
     * Identifiers F190, none and 0100 sort to 0100, F190, then the record without one, and because
     * the comparison is case-sensitive by character code, 0a sorts after 0F.
     */
    private void compare(List<TDataRecord> dataRecordList) {
        Collections.sort(dataRecordList, (d1, d2) -> {
            if (d1 != null && d2 != null) {
                String di1 = d1.getDataIdentifier();
                String di2 = d2.getDataIdentifier();
                if (di1 != null) {
                    if (di2 != null) {
                        return di1.compareTo(di2);
                    } else {
                        return -1;
                    }
                } else {
                    if (di2 != null) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } else {
                return 0;
            }
        });
    }

    /**
     * DataIdentifier accepts null or any run of hex digits, including an empty one; Value uses the
     * same patterns, but setNullAllowed is called only for the identifier.
     */
    public DefaultValidatingTreeNode createTreeNodeTDataRecord(TDataRecord obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            RegexFormat rf = new RegexFormat("[a-fA-F0-9]*", "[a-fA-F0-9]");
            rf.setNullAllowed(true);
            node.add(createPropertyTreeNode(obj, "DataIdentifier", rf));

        }
        {
            node.add(createPropertyTreeNode(obj, "Value", new RegexFormat("[a-fA-F0-9]*", "[a-fA-F0-9]")));
        }
        return node;
    }

    /**
     * Children in order: Status, ExpectedSGBMIDs, every SwDeleteTA, every SwDeployTA, then the
     * optional AifContents; both lists and the AIF contents are registered as allowed children.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxSwDeploy(TTalLine.SwDeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        {
            List<TSWDeleteTA> listDelete = obj.getSwDeleteTA();
            for (TSWDeleteTA element : listDelete) {
                node.add(createTreeNodeTSWDeleteTA(element, AccessUtils.listProperty("SwDeleteTA")));
            }
            node.addChildProperties(TSWDeleteTA.class, AccessUtils.listProperty("SwDeleteTA"), 0, Integer.MAX_VALUE);
        }
        {
            final List<TSWDeployTA> list = obj.getSwDeployTA();
            for (TSWDeployTA element : list) {
                node.add(createTreeNodeTSWDeployTA(element, AccessUtils.listProperty("SwDeployTA")));
            }
            node.addChildProperties(TSWDeployTA.class, AccessUtils.listProperty("SwDeployTA"), 0, Integer.MAX_VALUE);
        }
        {
            if (obj.getAifContents() != null) {
                node.add(createTreeNodeTAIFContents(obj.getAifContents(), "AifContents"));
            }
            node.addChildProperties(TAIFContents.class, "AifContents", 0, 1);
        }
        return node;
    }

    /**
     * Holds at most one GatewayTableDeployTA, not a list, so it is registered with bounds 0 and 1
     * under the plain property name rather than a list-property name.
     */
    public DefaultValidatingTreeNode createTreeNodeTTalLinexxGatewayTableDeploy(TTalLine.GatewayTableDeploy obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "Status", execEnum));
        }
        {
            node.add(createTreeNodeExpectedSGBMIDs(obj));
        }
        {
            TGatewayTableDeployTA ta = obj.getGatewayTableDeployTA();
            if (ta != null) {
                node.add(createTreeNodeTGatewayTableDeployTA(ta, "GatewayTableDeployTA"));
            }
            node.addChildProperties(TGatewayTableDeployTA.class, "GatewayTableDeployTA", 0, 1);
        }
        return node;
    }

    /**
     * Identifier first, then Status through createTAProperties.
     */
    public DefaultValidatingTreeNode createTreeNodeTGatewayTableDeployTA(TGatewayTableDeployTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }

        createTAProperties(obj, node);

        return node;
    }

    /**
     * Returned as MutableTreeNode. The first of the three seven-character fields disallows null
     * while the other two keep the null-allowed setting from createTextFormat; PrgRef needs
     * exactly twelve characters of any kind.
     */
    public MutableTreeNode createTreeNodeTAIFContents(TAIFContents obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        RegexFormat f;
        f = createTextFormat();
        // Overrides the true set in createTextFormat for this first field only, which works
        // because each call builds a separate format.
        f.setNullAllowed(false);
        node.add(createPropertyTreeNode(obj, "BmwAssemblyNumber", f));

        f = createTextFormat();
        node.add(createPropertyTreeNode(obj, "BmwCalibrationDataSetNumber", f));

        f = createTextFormat();
        node.add(createPropertyTreeNode(obj, "BmwExhaustRegulationOrTypeApprovalNumber", f));

        // Exactly twelve characters: a 12-character value matches the first pattern, an
        // 11-character one does not.
        f = new RegexFormat(".{12}", ".", 12);
        node.add(createPropertyTreeNode(obj, "PrgRef", f));

        return node;
    }

    /**
     * Builds a new format on every call so that changing null handling for one field leaves the
     * others unaffected; it requires exactly seven characters of any kind and allows null.
     */
    private RegexFormat createTextFormat() {
        RegexFormat f = new RegexFormat(".{7}", ".", 7);
        f.setNullAllowed(true);
        f.getShortDescription();
        return f;
    }

    /**
     * Action is limited to FORMAT_SWT_ACTION_TYPE, and Position uses IntegerFormat(false) while
     * the application ID numbers use IntegerFormat(true); ApplicationID is optional and registered
     * with bounds 0 and 1.
     */
    public DefaultValidatingTreeNode createTreeNodeTFSCDeployTA(TFSCDeployTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "Action", FORMAT_SWT_ACTION_TYPE));
        }
        {
            node.add(createPropertyTreeNode(obj, "Position", new IntegerFormat(false)));
        }
        {
            if (obj.getApplicationID() != null) {
                DefaultValidatingTreeNode applicationIDNode = createTreeNodeTFSCApplicationID(obj.getApplicationID(), "ApplicationID");
                node.add(applicationIDNode);
            }
            node.addChildProperties(TFSCApplicationID.class, "ApplicationID", 0, 1);
        }
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTFSCApplicationID(TFSCApplicationID obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "ApplicationNo", new IntegerFormat(true)));
        }
        {
            node.add(createPropertyTreeNode(obj, "UpdateIndex", new IntegerFormat(true)));
        }
        return node;
    }

    /**
     * ProgrammingToken gets a property child only when the model already holds a token, and no
     * registration is made for it, so entries without a token show no such field;
     * MirrorProtocolVersion is optional and registered with bounds 0 and 1.
     */
    public DefaultValidatingTreeNode createTreeNodeTEcuActivateTA(TEcuActivateTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        createTAProperties(obj, node);
        if (obj.getProgrammingToken() != null) {
            node.add(createPropertyTreeNode(obj, "ProgrammingToken", null));
        }
        if (obj.getMirrorProtocolVersion() != null) {
            DefaultValidatingTreeNode blNode = createTreeNodeTMirrorProtocolVersion(obj.getMirrorProtocolVersion(), "MirrorProtocolVersion");
            node.add(blNode);
        }
        node.addChildProperties(TMirrorProtocolVersion.class, "MirrorProtocolVersion", 0, 1);
        return node;
    }

    /**
     * A poll entry carries only its Status.
     */
    public DefaultValidatingTreeNode createTreeNodeTEcuPollTA(TEcuPollTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTMirrorProtocolVersion(TMirrorProtocolVersion obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        addMirrorProtocolVersionNodes(node, obj, true);
        return node;
    }

    /**
     * Major and minor version both use IntegerFormat(false) and the same editable flag; the only
     * caller passes true.
     */
    private void addMirrorProtocolVersionNodes(DefaultValidatingTreeNode node, TMirrorProtocolVersion obj, boolean editable) {
        node.add(createPropertyTreeNode(obj, "MajorVersion", new IntegerFormat(false), editable));
        node.add(createPropertyTreeNode(obj, "MinorVersion", new IntegerFormat(false), editable));
    }

    /**
     * ContainedBootloader is optional and registered as an SGBM identifier with bounds 0 and 1,
     * while the entry's own SgbmIdentifier is always added last.
     */
    public DefaultValidatingTreeNode createTreeNodeTBLFlashTA(TBLFlashTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "PreferredProtocol", protocolEnum));
        }

        if (obj.getContainedBootloader() != null) {
            DefaultValidatingTreeNode blNode = createTreeNodeTSGBMIdentifier(obj.getContainedBootloader(), "ContainedBootloader", true);
            node.add(blNode);
        }
        node.addChildProperties(TSGBMIdentifier.class, "ContainedBootloader", 0, 1);

        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }
        return node;
    }

    /**
     * Status, PreferredProtocol, a ProgrammingToken child only when a token exists, the mirror
     * protocol version when present, then the identifier last.
     */
    public DefaultValidatingTreeNode createTreeNodeTEcuMirrorDeployTA(TEcuMirrorDeployTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "PreferredProtocol", protocolEnum));
        }
        if (obj.getProgrammingToken() != null) {
            node.add(createPropertyTreeNode(obj, "ProgrammingToken", null));
        }
        if (obj.getMirrorProtocolVersion() != null) {
            DefaultValidatingTreeNode blNode = createTreeNodeTMirrorProtocolVersion(obj.getMirrorProtocolVersion(), "MirrorProtocolVersion");
            node.add(blNode);
        }
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }
        return node;
    }

    /**
     * Filters hang under a separate Filter container whose user object is this entry; each filter
     * child wraps its TFilter in AttributeFilterWrapper, and any number of filters may be
     * registered.
     */
    public DefaultValidatingTreeNode createTreeNodeTSWDeployTA(TSWDeployTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }

        createTAProperties(obj, node);

        {
            node.add(createPropertyTreeNode(obj, "PreferredProtocol", protocolEnum));
        }
        {
            final DefaultValidatingTreeNode filter = new TalTreeNode(obj, NODE_FILTER);
            final List<TFilter> list = obj.getFilter();
            for (TFilter element : list) {
                filter.add(createTreeNodeTFilter(element, AccessUtils.listProperty(NODE_FILTER)));
            }
            filter.addChildProperties(TFilter.class, AccessUtils.listProperty(NODE_FILTER), 0, Integer.MAX_VALUE);
            node.add(filter);
        }
        return node;
    }

    /**
     * Identifier first, then Status and PreferredProtocol.
     */
    public DefaultValidatingTreeNode createTreeNodeTSWDeleteTA(TSWDeleteTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createTreeNodeTSGBMIdentifier(obj.getSgbmid(), "SgbmIdentifier"));
        }
        createTAProperties(obj, node);
        {
            node.add(createPropertyTreeNode(obj, "PreferredProtocol", protocolEnum));
        }
        return node;
    }

    /**
     * FeatureId is a LongFormat child, the entry node itself is marked editable, and Status comes
     * last, after FeatureId.
     */
    public DefaultValidatingTreeNode createTreeNodeTSFADeleteTA(TSFADeleteTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "FeatureId", new LongFormat()));
        }
        {
            node.setEditable(true);
        }
        createTAProperties(obj, node);
        return node;
    }

    /**
     * Like the SFA delete entry, with an extra TokenId child first, formatted by
     * HexStringStartedWith0xFormat with argument 34.
     */
    public DefaultValidatingTreeNode createTreeNodeTSFAWriteTA(TSFAWriteTA obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "TokenId", new HexStringStartedWith0xFormat(34)));
        }
        {
            node.add(createPropertyTreeNode(obj, "FeatureId", new LongFormat()));
        }
        {
            node.setEditable(true);
        }
        createTAProperties(obj, node);
        return node;
    }

    /**
     * The node's user object is an AttributeFilterWrapper instead of the TFilter, so the whole
     * filter is edited as one text value through FilterFormat; the node is marked editable and
     * gets no children.
     */
    public DefaultValidatingTreeNode createTreeNodeTFilter(TFilter obj, String propertyName) {

        final AttributeWrapper userObject = new AttributeFilterWrapper(obj, propertyName);
        final DefaultValidatingTreeNode node = new TalTreeNode(userObject, propertyName);
        node.setEditable(true);

        return node;
    }

    /**
     * Start and Size become property children with null formats.
     */
    public DefaultValidatingTreeNode createTreeNodeTSIZEDEFFILTER(TSIZEDEFFILTER obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        {
            node.add(createPropertyTreeNode(obj, "Start", null));
        }
        {
            node.add(createPropertyTreeNode(obj, "Size", null));
        }
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTADDRDEFFILTER(TADDRDEFFILTER obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);

        {
            node.add(createPropertyTreeNode(obj, "Start", null));
        }
        {
            node.add(createPropertyTreeNode(obj, "End", null));
        }
        return node;
    }

    /**
     * DiagnosticAddress becomes a wrapper node using HexStringFormat, while BaseVariantName is a
     * plain property with a null format.
     */
    public DefaultValidatingTreeNode createTreeNodeTECUIdentifier(TECUIdentifier obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createTreeNodeDiagnosticAddress(obj, "DiagnosticAddress"));
        }
        {
            node.add(createPropertyTreeNode(obj, "BaseVariantName", null));
        }
        return node;
    }

    /**
     * The user object is an AttributeDiagnosticAddressWrapper on the identifier, so edits pass
     * through HexStringFormat and are stored with setDiagnosticAddress as a String.
     */
    public DefaultValidatingTreeNode createTreeNodeDiagnosticAddress(TECUIdentifier obj, String propertyName) {

        final AttributeWrapper userObject = new AttributeDiagnosticAddressWrapper(obj, propertyName);
        final DefaultValidatingTreeNode node = new TalTreeNode(userObject, propertyName);
        node.setEditable(true);

        return node;
    }

    /**
     * Holds the single boolean property SupportsParallelMostFlash, formatted with
     * BooleanFormat(true).
     */
    public DefaultValidatingTreeNode createTreeNodeTalxxExecProperties(Tal.ExecProperties obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        {
            node.add(createPropertyTreeNode(obj, "SupportsParallelMostFlash", new BooleanFormat(true)));
        }
        return node;
    }

    /**
     * Built the same way as the InstalledECUListSoll node: one TECUIdentifier child per EcuID
     * entry, and any number allowed.
     */
    public DefaultValidatingTreeNode createTreeNodeTalxxInstalledECUListIst(Tal.InstalledECUListIst obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        final List<TECUIdentifier> list = obj.getEcuID();
        for (TECUIdentifier element : list) {
            node.add(createTreeNodeTECUIdentifier(element, AccessUtils.listProperty("EcuID")));
        }
        node.addChildProperties(TECUIdentifier.class, AccessUtils.listProperty("EcuID"), 0, Integer.MAX_VALUE);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTalxxInstalledECUListSoll(Tal.InstalledECUListSoll obj, String propertyName) {
        final DefaultValidatingTreeNode node = new TalTreeNode(obj, propertyName);
        final List<TECUIdentifier> list = obj.getEcuID();
        for (TECUIdentifier element : list) {
            node.add(createTreeNodeTECUIdentifier(element, AccessUtils.listProperty("EcuID")));
        }
        node.addChildProperties(TECUIdentifier.class, AccessUtils.listProperty("EcuID"), 0, Integer.MAX_VALUE);
        return node;
    }

    /**
     * Labels come from the user object's runtime type, tested in this order, and the first match
     * wins. Containers that share their user object with another node, namely Prerequisite, Filter
     * and ExpectedSGBMIDs, are told apart by property name. Types not listed, such as the
     * EcuActivate, EcuPoll, EcuMirrorDeploy and GatewayTableDeploy groups and their entries, reach
     * super.toString(), and a null user object gives the text null.
     */
    @Override
    public String toString() {
        String txt = "";
        Object o = this.getUserObject();

        if (o instanceof TTalLine) {
            if ("Prerequisite".equals(this.getUserObjectPropertyName())) {
                txt = "PreRequisite";
            } else {
                // A line with Id 5, for example, is shown as TalLine_ID=5.
                txt = txt + "TalLine_ID=" + ((TTalLine) o).getId();
            }
        } else if (o instanceof TMirrorProtocolVersion) {
            // Major 2 and minor 1, for example, give Version_2.1.
            txt = "Version_" + ((TMirrorProtocolVersion) o).getMajorVersion() + "." + ((TMirrorProtocolVersion) o).getMinorVersion();
        } else if (o instanceof TEcuMirrorDeployTA) {
            txt = buildSGBM("EcuMirrorDeploy_", ((TEcuMirrorDeployTA) o).getSgbmid());
        } else if (o instanceof TBLFlashTA) {
            txt = buildSGBM("BLFlash_", ((TBLFlashTA) o).getSgbmid());
        } else if (o instanceof TIBADeployTA) {
            txt = buildSGBM("IBADeploy_", ((TIBADeployTA) o).getSgbmid());
        } else if (o instanceof THDDUpdateTA) {
            txt = buildSGBM("HDDUpdate_", ((THDDUpdateTA) o).getSgbmid());
        } else if (o instanceof TFSCDeployTA) {
            txt = txt + "FSCDeploy";
        } else if (o instanceof TIDBackupTA) {
            txt = txt + "IDBackup";
        } else if (o instanceof THWInstallTA) {
            txt = buildSGBM("HWInstall_", ((THWInstallTA) o).getSgbmid());
        } else if (o instanceof THWDeinstallTA) {
            txt = buildSGBM("HWDeinstall_", ((THWDeinstallTA) o).getSgbmid());
        } else if (o instanceof TSWDeployTA) {
            // The Filter container shares the TSWDeployTA as user object, so the property name
            // decides between the Filter label and the entry's SGBM label.
            if (NODE_FILTER.equals(this.getUserObjectPropertyName())) {
                txt = NODE_FILTER;
            } else {
                txt = buildSGBM("SWDeploy_", ((TSWDeployTA) o).getSgbmid());
            }
        } else if (o instanceof TSWDeleteTA) {
            txt = buildSGBM("SWDelete_", ((TSWDeleteTA) o).getSgbmid());
        } else if (o instanceof TSFADeleteTA) {
            // The feature id is appended as is, so feature 42 gives SFADelete_FeatureId_42.
            txt = "SFADelete_FeatureId_" + ((TSFADeleteTA) o).getFeatureId();
        } else if (o instanceof TSFAWriteTA) {
            txt = "SFAWrite_FeatureId_" + ((TSFAWriteTA) o).getFeatureId();
        } else if (o instanceof TIDRestoreTA) {
            txt = txt + "IDRestore";
        } else if (o instanceof TCDDeployTA) {
            txt = buildSGBM("CDDeploy_", ((TCDDeployTA) o).getSgbmid());
        }
        // elements of group
        else if (o instanceof TTalLine.IdBackup) {
            txt = "IDBackup";
        } else if (o instanceof TTalLine.HwDeinstall) {
            txt = "HWDeinstall";
        } else if (o instanceof TTalLine.IdRestore) {
            txt = "IDRestore";
        } else if (o instanceof TTalLine.HwInstall) {
            txt = "HWInstall";
        } else if (o instanceof TTalLine.SwDeploy) {
            // The ExpectedSGBMIDs container holds the group itself, so only the property name
            // separates its label from the group's.
            if (NODE_NAME_EXPECTED_SGBMIDS.equals(this.getUserObjectPropertyName())) {
                txt = NODE_NAME_EXPECTED_SGBMIDS;
            } else {
                txt = "SWDeploy";
            }
        } else if (o instanceof TTalLine.BlFlash) {
            if (NODE_NAME_EXPECTED_SGBMIDS.equals(this.getUserObjectPropertyName())) {
                txt = NODE_NAME_EXPECTED_SGBMIDS;
            } else {
                txt = "BLFlash";
            }
        } else if (o instanceof TTalLine.IBADeploy) {
            txt = "IBADeploy";
        } else if (o instanceof TTalLine.HDDUpdate) {
            txt = "HDDUpdate";
        } else if (o instanceof TTalLine.CdDeploy) {
            if (NODE_NAME_EXPECTED_SGBMIDS.equals(this.getUserObjectPropertyName())) {
                txt = NODE_NAME_EXPECTED_SGBMIDS;
            } else {
                txt = "CDDeploy";
            }
        } else if (o instanceof Tal) {
            txt = "Transaktionsliste";
        } else if (o instanceof TTalLine.FscDeploy) {
            if (NODE_NAME_EXPECTED_SGBMIDS.equals(this.getUserObjectPropertyName())) {
                txt = NODE_NAME_EXPECTED_SGBMIDS;
            } else {
                txt = "FSCDeploy";
            }
        } else if (o instanceof TTalLine.SfaDeploy) {
            if (NODE_NAME_EXPECTED_SGBMIDS.equals(this.getUserObjectPropertyName())) {
                txt = NODE_NAME_EXPECTED_SGBMIDS;
            } else {
                txt = "SFADeploy";
            }
        } else if (o instanceof TFSCApplicationID) {
            txt = "TFSCApplicationID";
        } else if (o instanceof TTalLine.FlashPreReqs) {
            // Only the referenced TalLineID is shown, turned into text by concatenation with an
            // empty string.
            txt = (((TTalLine.FlashPreReqs) o).getTalLineID()) + "";
        } else if (o instanceof TTalLine.CodingPreReqs) {
            txt = (((TTalLine.CodingPreReqs) o).getTalLineID()) + "";
        } else if (o == null) {
            txt = "null";
        } else {
            txt = super.toString();
        }
        return txt;
    }

    /**
     * Joins the prefix, process class, Id and the three version parts with underscores: for prefix
     * BLFlash_, Id 0000ABCD and versions 1, 2, 3 the text is BLFlash_, the process class, then
     * _0000ABCD_1_2_3. The identifier must not be null.
     */
    private String buildSGBM(String prefix, TSGBMIdentifier id) {
        StringBuilder buff = new StringBuilder();
        buff.append(prefix).append(id.getProcessClass());
        buff.append("_").append(id.getId());
        buff.append("_").append(id.getMainVersion());
        buff.append("_").append(id.getSubVersion());
        buff.append("_").append(id.getPatchVersion());
        return buff.toString();
    }

    /**
     * Converts between filter text and the two filter model types: start-end for address filters
     * and start,length for size filters.
     */
    private static class FilterFormat extends DefaultFormat {

        /**
         * Rule for a whole value: upper-case hex digits, one '-' or ',' separator, then upper-case
         * hex digits, as in 1000-1FFF or 1000,256.
         */
        private static final String PATTERN = "[A-F0-9]+[-,][A-F0-9]+";
        /**
         * Rule for inserted text: any run of hex digits of either case, '-' and ','.
         */
        private static final String PATTERN_SINGLE = "[a-fA-F0-9,-]*";

        /**
         * An address filter gives start-end, such as 1000-1FFF, and a size filter gives
         * start,size, such as 1000,256. A filter with both fields null, or a null argument, gives
         * an empty string; any other type raises IllegalArgumentException.
         */
        @Override
        public String format(Object obj) {
            if (obj instanceof TADDRDEFFILTER) {
                TADDRDEFFILTER filter = (TADDRDEFFILTER) obj;
                if (filter.getStart() == null && filter.getEnd() == null) {
                    return "";
                }
                return filter.getStart() + "-" + filter.getEnd();
            } else if (obj instanceof TSIZEDEFFILTER) {
                TSIZEDEFFILTER filter = (TSIZEDEFFILTER) obj;
                if (filter.getStart() == null && filter.getSize() == null) {
                    return "";
                }
                return filter.getStart() + "," + filter.getSize().toString();
            } else if (obj == null) {
                return "";
            } else {
                throw new IllegalArgumentException("Can not format object \"" + obj + "\" with filter format!");
            }
        }

        @Override
        public String getShortDescription() {
            return "start-end (###-###) or start,length (###,###)";
        }

        /**
         * Null is returned as null. Otherwise the whole text must match PATTERN, and the separator
         * then picks the type: '-' yields an address filter, ',' a size filter. Lower-case hex
         * fails the match, while insertString returns typed text upper-cased.
         */
        @Override
        public Object parseObject(String value) throws ParseException {
            if (value == null) {
                return null;
            }
            if (!value.matches(PATTERN)) {
                throw new ParseException("Wrong filter format of value \"" + value + "\"!", -1);
            }
            if (value.indexOf('-') != -1) {
                return parseAddress(value);
            } else if (value.indexOf(',') != -1) {
                return parseSize(value);
            } else {
                throw new ParseException("Value must contain either '-' (address filter) or ',' (size filter)!", -1);
            }
        }

        /**
         * Splits at the first '-': 1000-1FFF gives start 1000 and end 1FFF, both kept as strings
         * in a filter created by TalUtils.
         */
        private Object parseAddress(String value) {
            int separator = value.indexOf('-');
            String from = value.substring(0, separator);
            String to = value.substring(separator + 1);
            TADDRDEFFILTER filter = TalUtils.createTADDRDEFFILTER();
            filter.setStart(from);
            filter.setEnd(to);
            return filter;
        }

        /**
         * The start stays a hex string while the length after ',' is read as a decimal long:
         * 1000,256 gives start 1000 and size 256, whereas 1000,1A passes PATTERN but fails here
         * and becomes a ParseException.
         */
        private Object parseSize(String value) throws ParseException {
            int separator = value.indexOf(',');
            String from = value.substring(0, separator);
            try {
                long to = Long.parseLong(value.substring(separator + 1));
                TSIZEDEFFILTER filter = TalUtils.createTSIZEDEFFILTER();
                filter.setStart(from);
                filter.setSize(BigInteger.valueOf(to));
                return filter;
            } catch (NumberFormatException ex) {
                throw new ParseException("Wrong format (###,###): " + value, -1);
            }
        }

        /**
         * Returns the text upper-cased when every character is a hex digit, '-' or ','; otherwise
         * returns null, so 1a-2b becomes 1A-2B and 1g gives null.
         */
        @Override
        public String insertString(String str) {
            if (!str.matches(PATTERN_SINGLE)) {
                return null;
            }
            return str.toUpperCase();
        }
    }

    /**
     * Presents its owner, a TFilter, as a single value that is either its address filter or its
     * size filter, converted to and from text by FilterFormat.
     */
    private static class AttributeFilterWrapper extends AttributeWrapper {

        public AttributeFilterWrapper(Object owner, String name) {
            super(owner, name, new FilterFormat());
        }

        /**
         * Prefers the address filter, returned only when both start and end are set, then the size
         * filter when both start and size are set; otherwise null, which FilterFormat shows as an
         * empty string.
         */
        @Override
        public Object getValue() {
            TADDRDEFFILTER adrFilter = getFilter().getADDRDEFFILTER();
            if (adrFilter != null && adrFilter.getStart() != null && adrFilter.getEnd() != null) {
                return adrFilter;
            }
            TSIZEDEFFILTER sizeFilter = getFilter().getSIZEDEFFILTER();
            if (sizeFilter != null && sizeFilter.getStart() != null && sizeFilter.getSize() != null) {
                return sizeFilter;
            }
            return null;
        }

        /**
         * Clears both filter kinds first, so at most one remains set; a value of neither type,
         * including null, leaves the filter empty.
         */
        @Override
        public void setValue(Object newValue) {
            getFilter().setSIZEDEFFILTER(null);
            getFilter().setADDRDEFFILTER(null);
            if (newValue instanceof TADDRDEFFILTER) {
                getFilter().setADDRDEFFILTER((TADDRDEFFILTER) newValue);
            }
            if (newValue instanceof TSIZEDEFFILTER) {
                getFilter().setSIZEDEFFILTER((TSIZEDEFFILTER) newValue);
            }
        }

        private TFilter getFilter() {
            return (TFilter) getOwner();
        }

        @Override
        protected void init() {
            // do nothing
        }

        /**
         * The label follows whichever filter kind is set, checking the address filter first, and
         * names both forms when neither is set.
         */
        @Override
        public String getLabel() {
            if(getFilter().getADDRDEFFILTER() != null) {
                return "Start-End=";
            }
            if(getFilter().getSIZEDEFFILTER() != null) {
                return "Start,Length=";
            }
            return "Start-End | Start,Length=";
        }

        @Override
        public Class getType() {
            return TFilter.class;
        }

    }

    /**
     * Connects a diagnostic address stored as a decimal string with the Short-based
     * HexShortFormat: format reads the string as a decimal Short and passes it to the superclass,
     * and parseObject turns the superclass result back into decimal text.
     */
    private static class HexStringFormat extends HexShortFormat {
        private static final String PATTERN = "[a-fA-F0-9]*";
        @Override
        public String getShortDescription() {
            return "Unsigned Byte: 00-FF";
        }

        /**
         * Text that is not a decimal Short, such as a value containing letters or one above 32767,
         * is returned unchanged instead of being converted.
         */
        @Override
        public String format(Object obj) {
            if (!(obj instanceof String)) {
                throw new IllegalArgumentException("Can not format value, because it is not of type String, but \"" + obj.getClass().getName() + "\"!");
            }
            String s = (String) obj;
            try {
                Short offset = Short.valueOf(s);
                return super.format(offset);
            } catch (NumberFormatException e) {
                return (String) obj;
            }
        }

        /**
         * The superclass result is cast to Short and rendered with toString, so the model receives
         * the decimal form of the value.
         */
        @Override
        public Object parseObject(String value) throws ParseException {
            Short offset = (Short) super.parseObject(value);
            return offset.toString();
        }

        /**
         * Text made only of hex digits is upper-cased; any other text is returned unchanged.
         */
        @Override
        public String insertString(String str) {
            if (!str.matches(PATTERN)) {
                return str;
            }
            return str.toUpperCase();
        }
    }

    /**
     * Reads and writes the diagnostic address of its owner, a TECUIdentifier, as a String, with
     * HexStringFormat handling the text conversion.
     */
    private static class AttributeDiagnosticAddressWrapper extends AttributeWrapper {

        public AttributeDiagnosticAddressWrapper(Object owner, String name) {
            super(owner, name, new HexStringFormat());
        }

        @Override
        public Object getValue() {
            return ((TECUIdentifier) getOwner()).getDiagnosticAddress();
        }

        @Override
        public void setValue(Object newValue) {
            ((TECUIdentifier) getOwner()).setDiagnosticAddress((String) newValue);
        }

        @Override
        protected void init() {
            // do nothing
        }

        @Override
        public Class getType() {
            return String.class;
        }
    }

    /**
     * Part shared by every transaction entry: only the Status property with execEnum. Each caller
     * decides where Status falls among its children by when it calls this.
     */
    private void createTAProperties(TTA obj, final DefaultValidatingTreeNode node) {
        node.add(createPropertyTreeNode(obj, "Status", execEnum));
    }

}
