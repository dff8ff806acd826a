/*
 * Builds the editable tree shown for a SWERBD model. The root holds a Version property and an
 * EcuDependencies node; each TDependency under it gets a BootloaderId property, an Ecu node and
 * two ID lists, PreConditions and Dependors. The Ecu node wraps a base variant name and a hex
 * diagnostic address inside hidden intermediate nodes. The ID lists are sorted in the model itself
 * before their nodes are made. toString gives the root the fixed label "SWESEQ" and labels each
 * dependency by its ECU's name and address.
 */
package com.torvatec.esys.gui.sweseq;

import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexShortFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.jaxb.sweseq.TBaseVariant;
import com.torvatec.esys.domain.jaxb.sweseq.TDependency;
import com.torvatec.esys.domain.jaxb.sweseq.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.sweseq.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.sweseq.TIDList;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.Collections;
import java.util.List;

/**
 * Tree node for the bootloader sequence definition.
 * 
 */
public final class SweseqTreeNode extends DefaultValidatingTreeNode {

    /**
     * Private, so nodes come only from the static root factory, the create methods and
     * newTreeNode.
     */
    private SweseqTreeNode(Object userObject, String nodePath) {
        super(userObject, nodePath);

    }

    @Override
    protected DefaultValidatingTreeNode newTreeNode(Object userObject, String nodePath) {
        // Lets inherited code create further children of this same node type.
        return new SweseqTreeNode(userObject, nodePath);
    }

    /**
     * Create the root node of the tree.
     * 
     * @param userObject
     *            the logic's model
     * @param controller
     *            the controller
     * @return the root node of the tree
     */
    public static DefaultValidatingTreeNode createRootTreeNode(Object userObject, AbstractController controller) {
        final SWERBD swerbd = (SWERBD) userObject;
        SweseqTreeNode root = new SweseqTreeNode(swerbd,null);
        root.add(root.createPropertyTreeNode(swerbd, "Version", new DefaultFormat(true)));
        root.add(root.createTreeNodeEcuDependencies(swerbd,"EcuDependencies"));
        // Called last, after both root children are attached.
        root.finishCreationOfRootTreeNode();
        return root;
    }

    public DefaultValidatingTreeNode createTreeNodeEcuDependencies(SWERBD parent, String nodePath) {
            DefaultValidatingTreeNode ecuDependenciesNode = new SweseqTreeNode(parent, nodePath);
            // Reads the model's list directly; one child node is made per dependency, in list
            // order.
            List<TDependency> list=parent.getEcuDependencies();
            for(int i=0;i<list.size();i++){
                ecuDependenciesNode.add(createTreeNodeTDependency(list.get(i),AccessUtils.listProperty("EcuDependencies")));
            }
            // Registers TDependency under the EcuDependencies list property with the bounds 1 and
            // Integer.MAX_VALUE; the ID lists below use the same call shape with TIDList.class
            // added.
            ecuDependenciesNode.addChildProperties(TDependency.class,AccessUtils.listProperty("EcuDependencies"),1,Integer.MAX_VALUE);
            return ecuDependenciesNode;
        }

        public DefaultValidatingTreeNode createTreeNodeTDependency(TDependency parent, String nodePath) {
            DefaultValidatingTreeNode tDependencyNode = new SweseqTreeNode(parent, nodePath);
            // The first pattern accepts exactly eight characters of any kind, for example
            // "AB12-x34".
            tDependencyNode.add(createPropertyTreeNode(parent, "BootloaderId", new RegexFormat(".{8}", ".", 8)));
            tDependencyNode.add(createTreeNodeEcu(parent.getEcu(),"Ecu"));
            tDependencyNode.add(createTreeNodePreConditions(parent.getPreconditions(),"PreConditions"));
            tDependencyNode.add(createTreeNodeDependors(parent.getDependors(),"Dependors"));
            return tDependencyNode;
        }

        public DefaultValidatingTreeNode createTreeNodeDependors(TIDList parent, String nodePath) {
            DefaultValidatingTreeNode dependorsNode = new SweseqTreeNode(parent, nodePath);
            List<String> list=parent.getId();
            // Sorts the model's own list in place, so the stored order changes too; by natural
            // String order "B0000001" comes before "C0000000", and duplicates stay.
            Collections.sort(list);
            for(int z=0;z<list.size();z++){
                // Each ID's value is also used as its node path.
                dependorsNode.add(createTreeNodeTIDListyyId(parent, list.get(z),String.class));
            }
            dependorsNode.addChildProperties(String.class,AccessUtils.listProperty("Id"),1,Integer.MAX_VALUE,TIDList.class);
            return dependorsNode;
        }

        public DefaultValidatingTreeNode createTreeNodePreConditions(TIDList parent, String nodePath) {
            DefaultValidatingTreeNode preConditionsNode = new SweseqTreeNode(parent, nodePath);
            List<String> list=parent.getId();
            // Same in-place sort as for the dependors, so both lists appear in ascending order.
            Collections.sort(list);
            for(int z=0;z<list.size();z++){
                preConditionsNode.add(createTreeNodeTIDListyyId(parent,list.get(z),String.class));
            }
            preConditionsNode.addChildProperties(String.class,AccessUtils.listProperty("Id"),1,Integer.MAX_VALUE,TIDList.class);
            return preConditionsNode;
        }

        public DefaultValidatingTreeNode createTreeNodeTIDListyyId(TIDList parent, String nodePath, Class propType) {
            // The first pattern requires exactly eight uppercase letters or digits: "1A2B3C4D"
            // matches, "1a2b3c4d" does not.
            return createPropertyTreeNode(parent, AccessUtils.listProperty("Id"),nodePath, propType,
                    new RegexFormat("([A-Z0-9]){8}", "[A-Za-z0-9]", 1, 8), true);
        }

        public DefaultValidatingTreeNode createTreeNodeEcu(TECUIdentifier parent, String nodePath) {
            DefaultValidatingTreeNode ecuNode = new SweseqTreeNode(parent, nodePath);
            // Both parts of the ECU identifier sit under this node, each in a hidden wrapper.
            ecuNode.add(createTBaseVariant(parent.getBaseVariantName(),"BaseVariant"));
            ecuNode.add(createDiagnosticAddress(parent.getDiagnosticAddress(),"BaseVariant"));
            return ecuNode;
        }
       
    public DefaultValidatingTreeNode createTBaseVariant(TBaseVariant parent, String nodePath) {
        DefaultValidatingTreeNode baseVarianNode = new SweseqTreeNode(parent, nodePath);
        // Only the wrapper is hidden; the Name property added beneath it is still created.
        baseVarianNode.setVisible(false);  
        baseVarianNode.add(createPropertyTreeNode(parent, "Name", null));  
        return baseVarianNode;
    }

    public DefaultValidatingTreeNode createDiagnosticAddress(TDiagnosticAddress parent, String nodePath) {
        DefaultValidatingTreeNode diagnosticAddressNode = new SweseqTreeNode(parent, nodePath);
        diagnosticAddressNode.setVisible(false);  
        // The physical offset is edited through a hex format, matching the hex shown in toString.
        diagnosticAddressNode.add(createPropertyTreeNode(parent, "PhysicalOffset", new HexShortFormat()));
        return diagnosticAddressNode;
    }
    
    
    /**
     * Get the name of the node.
     * 
     * @return the name of the node
     */
    @Override
    public String toString() {
        Object userObject = getUserObject();

        // Checked first, so the root always gets the fixed label whatever its model object is.
        if (isRoot()) {
            return "SWESEQ";
        }
        if (userObject instanceof TDependency) {
            TECUIdentifier id = ((TDependency) userObject).getEcu();
            // Without a base variant name the label falls back to the default; otherwise the name
            // and the upper-case hex offset are joined by a space, so name "ECU" with offset 26
            // gives "ECU 1A".
            if (id.getBaseVariantName().getName() != null) {
                StringBuffer newDisplayLabel = new StringBuffer();
                newDisplayLabel.append(id.getBaseVariantName().getName()).append(" ");
                newDisplayLabel.append(Integer.toHexString(id.getDiagnosticAddress()
                        .getPhysicalOffset()).toUpperCase());
                return newDisplayLabel.toString();
            }
            else {
                return super.toString();
            }
        }
        else {
            return super.toString();
        }
    }
}
