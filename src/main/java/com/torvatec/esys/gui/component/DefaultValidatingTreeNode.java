package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.gui.AbstractTreeController;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Node of the editable model trees. Its user object is a model object, or an
 * {@link AttributeWrapper} for a property shown as "name=value". The node knows which child
 * properties may be added to its model object and how many of each are allowed. Hidden nodes are
 * not shown; their children appear in their place. Subclasses create the nodes of their model
 * types with methods named createTreeNode...(Type, String).
 */
public abstract class DefaultValidatingTreeNode extends ValidatingTreeNode {

    private static final long serialVersionUID = 3395516213104315317L;

    private final String userObjectPropertyName;
    private final List<ChildProperty> childProperties = new ArrayList<>();
    private boolean visible = true;
    private boolean editable;
    private String description;
    private Comparator<Object> comparator;
    private transient AbstractTreeController controller;
    private transient Predicate<DefaultValidatingTreeNode> nodeFilter;

    /**
     * @param userObject the model object or property wrapper
     * @param nodePath name of the property of the parent's model object that holds it
     */
    protected DefaultValidatingTreeNode(Object userObject, String nodePath) {
        super(userObject);
        this.userObjectPropertyName = nodePath;
    }

    /**
     * Creates a node of the subclass's type.
     */
    protected abstract DefaultValidatingTreeNode newTreeNode(Object userObject, String nodePath);

    public final String getUserObjectPropertyName() {
        return userObjectPropertyName;
    }

    /**
     * @return the bean name of a (list) property name, as shown to the user
     */
    public static String toPropertyName(String propertyName) {
        return PropertyAccess.baseName(propertyName);
    }

    // --- property nodes ---

    /**
     * Creates an editable leaf for a property of the owner.
     */
    public DefaultValidatingTreeNode createPropertyTreeNode(Object owner, String propertyName, IFormat format) {
        return createPropertyTreeNode(owner, propertyName, format, true);
    }

    public DefaultValidatingTreeNode createPropertyTreeNode(Object owner, String propertyName, IFormat format,
            boolean isEditable) {
        DefaultValidatingTreeNode node = newTreeNode(new AttributeWrapper(owner, propertyName, format), propertyName);
        node.setEditable(isEditable);
        return node;
    }

    /**
     * Creates a leaf for one entry of a list property of the owner.
     */
    public DefaultValidatingTreeNode createPropertyTreeNode(Object owner, String propertyName, Object value,
            Class type, IFormat format, boolean isEditable) {
        DefaultValidatingTreeNode node = newTreeNode(new AttributeWrapper(owner, propertyName, value, type, format),
                propertyName);
        node.setEditable(isEditable);
        return node;
    }

    // --- child properties ---

    public void addChildProperties(Class type, String propertyName, int min, int max) {
        addChildProperties(type, propertyName, min, max, 0, null);
    }

    /**
     * @param choice children with the same choice (modulo 100) exclude each other; 0 for none
     */
    public void addChildProperties(Class type, String propertyName, int min, int max, int choice) {
        addChildProperties(type, propertyName, min, max, choice, null);
    }

    /**
     * @param ownerType type of the model object that holds the property, if not the user object
     */
    public void addChildProperties(Class type, String propertyName, int min, int max, Class ownerType) {
        addChildProperties(type, propertyName, min, max, 0, ownerType);
    }

    private void addChildProperties(Class type, String propertyName, int min, int max, int choice, Class ownerType) {
        childProperties.add(new ChildProperty(type, propertyName, min, max, choice, ownerType));
    }

    /**
     * @return the names of the child properties that may still be added
     */
    public String[] getPossibleNewItems() {
        List<String> result = new ArrayList<>();
        for (ChildProperty prop : childProperties) {
            if (countChildren(prop.name) < prop.max && !isChoiceTaken(prop)) {
                result.add(prop.name);
            }
        }
        return result.toArray(new String[0]);
    }

    private boolean isChoiceTaken(ChildProperty prop) {
        if (prop.choice == 0) {
            return false;
        }
        for (ChildProperty other : childProperties) {
            if (other != prop && other.choice % 100 == prop.choice % 100 && countChildren(other.name) > 0) {
                return true;
            }
        }
        return false;
    }

    private int countChildren(String propertyName) {
        int count = 0;
        for (int i = 0; i < getChildCountAll(); i++) {
            TreeNode child = getChildAtAll(i);
            if (child instanceof DefaultValidatingTreeNode
                    && propertyName.equals(((DefaultValidatingTreeNode) child).getUserObjectPropertyName())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Creates a new model object for the child property, puts it into the model and adds its node.
     *
     * @return the new node
     */
    public DefaultValidatingTreeNode insertNewChild(String propertyName) {
        ChildProperty prop = findChildProperty(propertyName);
        if (prop == null) {
            throw new IllegalArgumentException("Unknown child property \"" + propertyName + "\"");
        }
        Object owner = findOwner(prop);
        Object value = createValue(prop.type);
        // The node is made first, so a value it cannot show is not put into the model.
        DefaultValidatingTreeNode node = createTreeNode(prop.type, value, propertyName);
        PropertyAccess.add(owner, PropertyAccess.baseName(propertyName), value);
        add(node);
        return node;
    }

    /**
     * Takes the model object of the node out of its owner's model and removes the node.
     */
    public void deleteChild(DefaultValidatingTreeNode child) {
        Object value = child.getModelValue();
        Object owner = getModelObject();
        if (child.getUserObjectPropertyName() != null && owner != null && value != null) {
            PropertyAccess.remove(owner, PropertyAccess.baseName(child.getUserObjectPropertyName()), value);
        }
        remove(child);
    }

    /**
     * Adds a copy of a node's model object as new child.
     */
    public DefaultValidatingTreeNode insertChildValue(Object value, String propertyName) {
        DefaultValidatingTreeNode node = createTreeNode(value.getClass(), value, propertyName);
        PropertyAccess.add(getModelObject(), PropertyAccess.baseName(propertyName), value);
        add(node);
        return node;
    }

    /**
     * @return whether a child of the given property may be added here
     */
    public boolean acceptsChild(String propertyName) {
        for (String name : getPossibleNewItems()) {
            if (name.equals(propertyName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the model object that holds the child property: this node's, or the nearest one of
     *         the owner type among this node and its ancestors
     */
    private Object findOwner(ChildProperty prop) {
        if (prop.ownerType == null) {
            return getModelObject();
        }
        for (TreeNode n = this; n != null; n = n.getParent()) {
            if (n instanceof DefaultValidatingTreeNode) {
                Object obj = ((DefaultValidatingTreeNode) n).getModelObject();
                if (prop.ownerType.isInstance(obj)) {
                    return obj;
                }
            }
        }
        throw new IllegalArgumentException("No owner of type " + prop.ownerType.getName() + " for \""
                + prop.name + "\"");
    }

    private ChildProperty findChildProperty(String propertyName) {
        for (ChildProperty prop : childProperties) {
            if (prop.name.equals(propertyName)) {
                return prop;
            }
        }
        return null;
    }

    /**
     * @return the model object of this node: the user object, or the value of a property node
     */
    public Object getModelValue() {
        Object obj = getUserObject();
        if (obj instanceof AttributeWrapper) {
            return ((AttributeWrapper) obj).getValue();
        }
        return obj;
    }

    /**
     * @return the model object that holds the children's properties
     */
    private Object getModelObject() {
        Object obj = getUserObject();
        if (obj instanceof AttributeWrapper) {
            return ((AttributeWrapper) obj).getValue();
        }
        return obj;
    }

    /**
     * Creates the value through the logic of the tree's controller, so that it gets the defaults
     * of the model's factory; without one, with its no-argument constructor.
     */
    private Object createValue(Class type) {
        if (type == String.class) {
            return "";
        }
        AbstractTreeController treeController = getController();
        if (treeController != null && treeController.getLogic() instanceof AbstractLogicCommon
                && ((AbstractLogicCommon) treeController.getLogic()).getUtilityType() != null) {
            try {
                Object value = ((AbstractLogicCommon) treeController.getLogic()).createObject(typeName(type));
                if (value != null) {
                    return value;
                }
            } catch (RuntimeException ex) {
                // the model's factory has no create method for the type
            }
        }
        try {
            return PropertyAccess.createWithDefaults(type);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Can not create an object of type " + type.getName(), ex);
        }
    }

    /**
     * @return the type name the model factories use: nested classes joined by "xx"
     */
    private static String typeName(Class<?> type) {
        if (type.getEnclosingClass() != null) {
            return typeName(type.getEnclosingClass()) + "xx" + type.getSimpleName();
        }
        return type.getSimpleName();
    }

    /**
     * Creates the node for a value through the subclass's createTreeNode... method for its type;
     * without such a method a plain node (or a property node for list entries) is made.
     */
    public DefaultValidatingTreeNode createTreeNode(Class type, Object value, String propertyName) {
        Object owner = getModelObject();
        // The factory method named after the value's type wins over others taking the same type.
        try {
            Method named = getClass().getMethod("createTreeNode" + typeName(value.getClass()), value.getClass(), String.class);
            if (ValidatingTreeNode.class.isAssignableFrom(named.getReturnType())) {
                return (DefaultValidatingTreeNode) call(named, value, propertyName);
            }
        } catch (NoSuchMethodException ex) {
            // looked up by parameter types below
        }
        for (Method m : getClass().getMethods()) {
            if (!m.getName().startsWith("createTreeNode") || !DefaultValidatingTreeNode.class.isAssignableFrom(m.getReturnType())
                    && !ValidatingTreeNode.class.isAssignableFrom(m.getReturnType())) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length == 2 && params[1] == String.class && params[0] == value.getClass()) {
                return (DefaultValidatingTreeNode) call(m, value, propertyName);
            }
            if (params.length == 3 && owner != null && params[0].isInstance(owner) && params[2] == Class.class
                    && params[1].isInstance(value)) {
                return (DefaultValidatingTreeNode) call(m, owner, value, type);
            }
        }
        if (type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return createPropertyTreeNode(owner, propertyName, value, type, null, true);
        }
        return newTreeNode(value, propertyName);
    }

    private Object call(Method m, Object... args) {
        try {
            return m.invoke(this, args);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException) {
                throw (RuntimeException) ex.getCause();
            }
            throw new IllegalStateException(ex.getCause());
        }
    }

    /**
     * Called on the root once the tree is built: sorts the children where a comparator is set.
     */
    public void finishCreationOfRootTreeNode() {
        sortChildren();
    }

    @SuppressWarnings("unchecked")
    private void sortChildren() {
        if (children != null) {
            if (comparator != null) {
                children.sort((a, b) -> comparator.compare(((DefaultValidatingTreeNode) a).getUserObject(),
                        ((DefaultValidatingTreeNode) b).getUserObject()));
            }
            for (Object child : children) {
                if (child instanceof DefaultValidatingTreeNode) {
                    ((DefaultValidatingTreeNode) child).sortChildren();
                }
            }
        }
    }

    // --- validation ---

    /**
     * A property node is valid when the format accepts its value; every node needs at least the
     * minimum number of children of each child property.
     */
    @Override
    public boolean isValid() {
        Object obj = getUserObject();
        if (obj instanceof AttributeWrapper) {
            AttributeWrapper wrapper = (AttributeWrapper) obj;
            if (wrapper.getFormat() != null) {
                try {
                    wrapper.getFormat().parseObject(wrapper.getFormat().format(wrapper.getValue()));
                } catch (ParseException | RuntimeException ex) {
                    return false;
                }
            }
        }
        for (ChildProperty prop : childProperties) {
            if (countChildren(prop.name) < prop.min && !isChoiceTaken(prop)) {
                return false;
            }
        }
        return true;
    }

    // --- shown children ---

    private List<TreeNode> getShownChildren() {
        List<TreeNode> shown = new ArrayList<>();
        for (int i = 0; i < getChildCountAll(); i++) {
            TreeNode child = getChildAtAll(i);
            if (child instanceof DefaultValidatingTreeNode) {
                DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) child;
                if (!isAccepted(node)) {
                    continue;
                }
                if (!node.isVisible()) {
                    shown.addAll(node.getShownChildren());
                    continue;
                }
            }
            shown.add(child);
        }
        return shown;
    }

    /**
     * Hook for filters of subclasses: false hides the child. By default the filter set on the
     * root decides.
     */
    protected boolean isAccepted(DefaultValidatingTreeNode child) {
        TreeNode root = getRoot();
        Predicate<DefaultValidatingTreeNode> filter = root instanceof DefaultValidatingTreeNode
                ? ((DefaultValidatingTreeNode) root).nodeFilter : null;
        return filter == null || filter.test(child);
    }

    /**
     * Sets, on the root, which nodes of the tree are shown; null shows all.
     */
    public void setNodeFilter(Predicate<DefaultValidatingTreeNode> filter) {
        this.nodeFilter = filter;
    }

    @Override
    public int getChildCount() {
        return getShownChildren().size();
    }

    @Override
    public TreeNode getChildAt(int index) {
        return getShownChildren().get(index);
    }

    @Override
    public int getIndex(TreeNode node) {
        return getShownChildren().indexOf(node);
    }

    @Override
    public boolean isLeaf() {
        return getChildCount() == 0;
    }

    public int getChildCountAll() {
        return super.getChildCount();
    }

    public TreeNode getChildAtAll(int index) {
        return super.getChildAt(index);
    }

    @Override
    public void add(MutableTreeNode newChild) {
        if (newChild != null && newChild.getParent() == this) {
            insert(newChild, getChildCountAll() - 1);
        } else {
            insert(newChild, getChildCountAll());
        }
    }

    @Override
    public void remove(int childIndex) {
        MutableTreeNode child = (MutableTreeNode) getChildAtAll(childIndex);
        children.removeElementAt(childIndex);
        child.setParent(null);
    }

    @Override
    public void removeAllChildren() {
        for (int i = getChildCountAll() - 1; i >= 0; i--) {
            remove(i);
        }
    }

    @Override
    public void remove(MutableTreeNode child) {
        int index = super.getIndex(child);
        if (index < 0) {
            throw new IllegalArgumentException("argument is not a child");
        }
        remove(index);
    }

    // --- properties of the node ---

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SuppressWarnings("unchecked")
    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    /**
     * @return the controller set on this node, or the one of the root
     */
    public AbstractTreeController getController() {
        if (controller == null && getParent() instanceof DefaultValidatingTreeNode) {
            return ((DefaultValidatingTreeNode) getRoot()).controller;
        }
        return controller;
    }

    public void setController(AbstractTreeController controller) {
        this.controller = controller;
    }

    @Override
    public String toString() {
        Object obj = getUserObject();
        if (obj instanceof AttributeWrapper || obj instanceof CharSequence || obj instanceof Number
                || obj instanceof Boolean || obj instanceof Enum || obj instanceof File) {
            return obj.toString();
        }
        if (userObjectPropertyName != null) {
            return PropertyAccess.baseName(userObjectPropertyName);
        }
        return obj == null ? "" : obj.getClass().getSimpleName();
    }

    /**
     * A child property: type, name and how many children of it are allowed.
     */
    private static final class ChildProperty implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Class type;
        private final String name;
        private final int min;
        private final int max;
        private final int choice;
        private final Class ownerType;

        ChildProperty(Class type, String name, int min, int max, int choice, Class ownerType) {
            this.type = type;
            this.name = name;
            this.min = min;
            this.max = max;
            this.choice = choice;
            this.ownerType = ownerType;
        }
    }
}
