/*
 * Builds a side navigation panel with one bar per module section plus a final "My view" bar, each
 * holding a vertical stack of icon buttons with captions. A click runs one of two shared actions,
 * which call EsysController.openModule with the module id and the section of the clicked button.
 * The controller then calls back moduleOpen, which draws a lowered bevel on the module's buttons
 * and shows the matching bar. Maps from module id to button and to bar index are filled while the
 * bars are built. The "My view" bar is rebuilt from saved properties whenever properties are
 * saved, and then the previous selection is applied again.
 */
package com.torvatec.esys.gui.outlookbar;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.control.IOpenModuleListener;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

@SuppressWarnings("LocalVariableHidesMemberVariable")
public class OutlookView extends AbstractView implements IOpenModuleListener, PropertyChangeListener{
    private static final long serialVersionUID = 1809280166531661096L;
    private static Logger logger = Logger.getLogger(OutlookView.class);
    private static final String SECTION_USER_DEFINED = "module.section.userdefined";
    private static final Color COLOR_BACK = new Color(160, 160, 163);
    /**
     * Always false, so a module opened with a null section id is shown in its home section bar
     * even if it also sits in "My view".
     */
    private final boolean preferUserDefined = false;
    private JOutlookBar outlook;
    /**
     * Together with currentSectionSelection, this is the last selection; reselect replays it after
     * the "My view" buttons are recreated.
     */
    private String currentSelection;
    private String currentSectionSelection;
    /**
     * Buttons in the regular section bars, keyed by module id; setSelection rejects any id that is
     * not in this map.
     */
    private final Map<String, JButton> moduleButton = new HashMap<>();
    /**
     * Buttons in the "My view" bar, keyed by module id; a module is absent when it has no valid
     * position property.
     */
    private final Map<String, JButton> moduleButtonUserdefined = new HashMap<>();
    private final Map<String, SectionPanel> sections = new HashMap<>();
    /**
     * Bar index returned by addBar for each section id, including the "My view" section.
     */
    private final Map<String, Integer> section2index = new HashMap<>();
    /**
     * Bar index of each module's home section, so setSelection can show the bar that holds the
     * module's regular button.
     */
    private final Map<String, Integer> module2index = new HashMap<>();
    /**
     * Ids already placed in "My view", so addModuleUDV adds each module at most once per rebuild.
     */
    private final Set<String> modulesUserdefined = new HashSet<>();
    /**
     * Each action instance is shared by every button of its group, so one setEnabled call enables
     * or disables the whole group at once.
     */
    private final Action openModule = new OutlookButtonAction();
    private final Action openDataModule = new OutlookButtonAction();

    public OutlookView(Frame frame){
        super(frame);
        setLayout(new BorderLayout());
        init();
    }

    /**
     * Does nothing before the first module has been opened.
     */
    private void reselect(){
        if (currentSelection != null) setSelection(currentSelection, currentSectionSelection);
    }

    private void init(){
        try{
            // The components and lookup maps are emptied before building, because createOutlookBar
            // fills them again.
            removeAll();
            moduleButton.clear();
            moduleButtonUserdefined.clear();
            sections.clear();
            module2index.clear();
            section2index.clear();
            JPanel outlookbar = createOutlookBar();
            add(outlookbar, BorderLayout.CENTER);
            this.setMinimumSize(new Dimension(155, 600));
            this.setPreferredSize(new Dimension(175, 800));
            this.setMaximumSize(new Dimension(175, 600));
            EsysController.registerOpenModuleListener(this);
            PropertyManager.registerPropertyChangeListener("properties-saved", this);
        }catch(Exception ex)
        {
            // Errors during building are shown instead of thrown, so the view may be left only
            // partly built.
            showError(ex);
        }
    }

    /**
     * Affects only buttons of modules whose section name key is "module.section.data", including
     * their copies in "My view".
     */
    public void setDataModulesEnabled(boolean enabled){
        openDataModule.setEnabled(enabled);
    }

    public void setAllModulesEnabled(boolean enabled){
        openModule.setEnabled(enabled);
        openDataModule.setEnabled(enabled);
    }

    /**
     * Create the Outlookbar
     *
     * @return outlook bar view object
     */
    private JPanel createOutlookBar() throws Exception {

        // The bar is stored in a field because setSelection later switches its visible bar.
        outlook = new JOutlookBar();
        addOutlookBarContent(outlook, EsysModule.MODULES);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.RED);
        panel.add(outlook, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Add a bar per module section plus the user defined bar to the outlook bar
     */
    private void addOutlookBarContent(JOutlookBar tabs, ModuleDescription[] modules) throws Exception {
        // A section bar is created when the first module of that section appears, so bars follow
        // the order of first appearance: modules in sections X, Y, X give bars X then Y, and the
        // third module goes into X's bar.
        for (int i = 0; i < modules.length; i++) {
            ModuleDescription module = modules[i];
            if (!sections.containsKey(module.getSectionId())) {
                int index = addOutlookSection(tabs, module.getSectionId(), Messages.getLabel(module.getSectionNameKey()));
                section2index.put(module.getSectionId(), index);
            }
            module2index.put(module.getId(), section2index.get(module.getSectionId()));
            SectionPanel sectionPanel = sections.get(module.getSectionId());
            addButtonToSectionPanel(module.getSectionId(), sectionPanel, module);
        }
        // The "My view" bar is added after all section bars, and it must exist before
        // initUserDefinedButtons looks up its panel.
        int index = addOutlookSection(tabs, SECTION_USER_DEFINED, Messages.getString("OutlookView.myView"));
        section2index.put(SECTION_USER_DEFINED, index);
        initUserDefinedButtons();
    }

    private void addButtonToSectionPanel(String section, SectionPanel sectionPanel, ModuleDescription module){
        // The action is chosen by the section name key, not by the section id.
        if (module.getSectionNameKey().equals("module.section.data")){
            sectionPanel.addButton(new OutlookButtonPanel(section, module,openDataModule));
        } else{
            sectionPanel.addButton(new OutlookButtonPanel(section, module,openModule));
        }
    }

    /**
     * Property key holding a module's "My view" position; for example, module id "abc" gives
     * "UDV_abc".
     */
    private static String createKey(String moduleId){
        if (moduleId == null) throw new IllegalArgumentException("Can not create key for module with id null!");
        return "UDV_" + moduleId;
    }

    private void initUserDefinedButtons(){
        JPanel panel = sections.get(SECTION_USER_DEFINED);
        // Goes through SectionPanel.removeAll, which also resets the point where the next tile is
        // nested.
        panel.removeAll();
        modulesUserdefined.clear();
        moduleButtonUserdefined.clear();
        ModuleDescription[] module = EsysModule.MODULES;
        // Property values are 1-based positions in the "My view" bar, so slot 0 is never used.
        // Positions that are taken move to the next free slot: with C=1, A=2, B=2 and A listed
        // before B, the order is C, A, B. Shared positions can push a module up to module.length - 1
        // slots past the last position, so the array has twice as many slots as there are modules.
        ModuleDescription[] moduleUserDefined = new ModuleDescription[2 * module.length];
        for (int i = 0; i < module.length; i++){
            String property = PropertyManager.getProperty(createKey(module[i].getId()));
            // A missing, empty or "0" value leaves the module out of "My view".
            if ((property != null) && !property.isEmpty()){
                if (!property.equals("0")){
                    try{
                        // A non-numeric value, a negative number, or a position that overflows the
                        // array is caught below, so only that module is skipped and a warning is
                        // logged.
                        int j = Integer.parseInt(property);
                        while (moduleUserDefined[j] != null){
                            j++;
                        }
                        moduleUserDefined[j] = module[i];
                    }catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
                    {
                        logger.log(Log.WARN, "Wrong property \"" + property + "\" (key: " + createKey(module[i].getId()) + ")!", e);
                    }
                }
            }
        }
        // Walking the slots in ascending order gives the button order, and gaps are skipped, so
        // positions 2 and 5 appear as the first and second buttons.
        for (int i = 1; i < moduleUserDefined.length; i++){
            if (moduleUserDefined[i] != null){
                addModuleUDV(moduleUserDefined[i]);
            }
        }
        // Needed because the bar's components change after it may already be on screen.
        panel.revalidate();
        panel.repaint();
    }

    /*
     * Add Bar
     @param tabs - outlook bar to add the bar to
     @param sectionId - id of the section
     @param sectionTitle - title of the bar
     @return index of the new bar
     */
    private int addOutlookSection(JOutlookBar tabs, String sectionId, String sectionTitle){
        // Each section panel gets its own scroll pane so a long list can scroll; the map keeps the
        // inner panel, because buttons are added to it.
        SectionPanel section = new SectionPanel();
        section.setOpaque(false);
        JScrollPane scroll = new JScrollPane(section);
        scroll.setVerticalScrollBar(new JScrollBar());
        scroll.getViewport().setBackground(COLOR_BACK);
        int index = tabs.addBar(sectionTitle, scroll);
        sections.put(sectionId, section);
        return index;
    }

    /**
     * Relies on the module having a regular button, which holds because currentSelection is only
     * set after setSelection has checked the id.
     */
    private void deselect(String moduleId){
        JButton b = moduleButton.get(moduleId);
        b.setBorder(BorderFactory.createEmptyBorder());
        b = moduleButtonUserdefined.get(moduleId);
        if (b != null){
            b.setBorder(BorderFactory.createEmptyBorder());
        }
    }

    /**
     * Bar choice: if the module also has a "My view" button and it was opened from "My view", that
     * bar is shown; otherwise its home bar is shown. Example: a module at home bar 0 and in "My
     * view" at bar 3 shows bar 3 when opened from "My view", and bar 0 when opened from its
     * section or with a null section.
     */
    private void setSelection(String moduleId, String sectionId){
        // The check comes before any state changes, so an unknown id leaves the previous highlight
        // in place.
        if (!moduleButton.containsKey(moduleId))    throw new IllegalArgumentException("Unkown module \"" + moduleId + "\"!");
        if (currentSelection != null){
            deselect(currentSelection);
        }
        selectButton(moduleButton, moduleId);
        boolean buttonExisting = selectButton(moduleButtonUserdefined, moduleId);
        currentSelection        = moduleId;
        currentSectionSelection = sectionId;
        int barIndex;
        if (buttonExisting){
            if (SECTION_USER_DEFINED.equals(sectionId)){
                barIndex = section2index.get(SECTION_USER_DEFINED);
            } else if ((sectionId == null) && preferUserDefined){
                barIndex = section2index.get(SECTION_USER_DEFINED);
            } else{
                barIndex = module2index.get(moduleId);
            }
        } else{
            barIndex = module2index.get(moduleId);
        }
        outlook.setVisibleBar(barIndex);
    }

    /**
     * The boolean result tells setSelection whether a "My view" copy of the button exists.
     */
    private boolean selectButton(Map<String, JButton> buttons, String moduleId){
        if (buttons.containsKey(moduleId)){
            JButton b = buttons.get(moduleId);
            b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), BorderFactory.createEmptyBorder(2, 3, 2, 3)));
            return true;
        }
        return false;
    }

    private void addModuleUDV(ModuleDescription module){
        if (modulesUserdefined.contains(module.getId())) return;
        // Every module in EsysModule.MODULES gets a regular button while the section bars are
        // built, so this check only fails for a module outside that array.
        JButton b = moduleButton.get(module.getId());
        if (b == null) throw new IllegalArgumentException("Unknown module \"" + module.getId() + "\"!");
        SectionPanel panel = sections.get(SECTION_USER_DEFINED);
        // The new button is registered in moduleButtonUserdefined, because createOutlookButton
        // sorts buttons by this section id.
        addButtonToSectionPanel(SECTION_USER_DEFINED, panel, module);
        modulesUserdefined.add(module.getId());
    }

    //"Module-Button" shown in outlookbar
    private class OutlookButton extends JButton{
        private static final long serialVersionUID = 7607569761097260348L;
        private final String section;
        private final OutlookButtonPanel viewButton;

        OutlookButton(OutlookButtonPanel panel, Action buttonAction, String section){
            super(buttonAction);
            this.section = section;
            this.viewButton = panel;
            // An empty border is the unselected look; selectButton replaces it with a lowered
            // bevel.
            setBorder(BorderFactory.createEmptyBorder());
        }

        final String getSection(){
            return section;
        }

        final OutlookButtonPanel getViewButton(){
            return viewButton;
        }
    }

    /**
     * One tile: an icon button above a centered caption.
     */
    private class OutlookButtonPanel extends JPanel{
        private static final long serialVersionUID = -5442141311961942862L;

        /* create OutlookButton
         * @param sectionId - id of the section the button belongs to
         * @param module - {@link ModuleDescription}
         * @param buttonAction - {@link Action} for button
         */
        OutlookButtonPanel(String sectionId, ModuleDescription module, Action buttonAction){
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBackground(Color.GREEN);
            JPanel contentPanel = new JPanel();
            contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
            /*
             * ButtonPanel
             */
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setVgap(0);
            JPanel panelButton = new JPanel();
            panelButton.setLayout(flowLayout);
            panelButton.setBackground(COLOR_BACK);
            // Besides building the button, this call registers it in one of the two button maps.
            JButton b = createOutlookButton(this, module.getId(), module.getIcon(), sectionId,buttonAction);
            panelButton.add(b, null);
            JPanel buttonWrapper = new JPanel(new BorderLayout());
            buttonWrapper.add(panelButton, BorderLayout.NORTH);
            buttonWrapper.setBackground(COLOR_BACK);
            /*
             * label panel
             */
            JLabel label = new JLabel();
            label.setText(Messages.getLabel(module.getNameKey()));
            label.setVerticalTextPosition(SwingConstants.TOP);
            label.setVerticalAlignment(SwingConstants.TOP);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            // The caption is fixed at 21 pixels high and 140 pixels preferred width.
            label.setPreferredSize(new Dimension(140, 21));
            label.setMaximumSize(new Dimension(140, 21));
            JPanel panelLabel = new JPanel();
            panelLabel.setLayout(new BorderLayout());
            panelLabel.setBackground(COLOR_BACK);
            panelLabel.setPreferredSize(new Dimension(140, 21));
            panelLabel.setMaximumSize(new Dimension(Short.MAX_VALUE, 21));
            panelLabel.add(label, BorderLayout.NORTH);
            buttonWrapper.add(panelLabel, BorderLayout.CENTER);
            contentPanel.add(buttonWrapper);
            contentPanel.setBackground(Color.RED);

            add(contentPanel);
        }
        OutlookButtonPanel(ModuleDescription module, Action buttonAction) throws Exception{
            this(module.getSectionId(), module,buttonAction);
        }

        /**
         * Create the Buttons
         *
         * @param panel - {@link OutlookButtonPanel} with this Buttons
         * @param name - Buttonname
         * @param icon - Iconname
         * @param sectionId - id of the section the button belongs to
         * @param buttonAction - {@link Action} for button
         */
        private JButton createOutlookButton(OutlookButtonPanel panel, String name, String icon, String sectionId, Action buttonAction){
            JButton button = new OutlookButton(panel, buttonAction,sectionId);
            // Class.getResource resolves the icon path relative to this class's package unless the
            // path starts with "/".
            button.setIcon(new ImageIcon(getClass().getResource(icon)));
            button.setOpaque(false);
            button.setName(name);
            // The same module id can be in both maps, once for its home section and once for "My
            // view"; a later button with the same id in the same map replaces the earlier one.
            if (SECTION_USER_DEFINED.equals(sectionId)){
                moduleButtonUserdefined.put(name, button);
            } else{
                moduleButton.put(name, button);
            }
            return button;
        }
    }

    private class OutlookButtonAction extends AbstractGuiAction{

        public OutlookButtonAction(){
            super();
            setEnabled(true);
        }
        private static final long serialVersionUID = -7968247769208238817L;

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor)
                throws EsysException{
            // The cast holds because, in this class, these actions are only attached to
            // OutlookButton instances; the button's name is the module id set in
            // createOutlookButton.
            OutlookButton b = (OutlookButton) e.getSource();
            EsysController.openModule(b.getName(), b.getSection(), null);
        }
    }

    @Override
    public final void moduleOpen(String moduleId, String sectionId, Map parameter){
        // Called back by the controller after a module opens, with the section id given by whoever
        // asked to open it.
        setSelection(moduleId, sectionId);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt){
        String name = evt.getPropertyName();
        // Rebuilding comes first, because it recreates the "My view" buttons without the
        // highlight, and reselect then applies the highlight to them.
        if (name.equals("properties-saved")){
            initUserDefinedButtons();
            reselect();
        }
    }

    /**
     * Nests each added tile inside the previous one: the first tile goes at NORTH of this panel
     * and each later tile goes inside the one before it. For tiles A, B and C, A sits in this
     * panel, B in A and C in B. Because a tile uses a vertical BoxLayout, the nested tile is
     * placed below the tile's content, so the tiles stack top-down.
     */
    private class SectionPanel extends JPanel{
        private static final long serialVersionUID = -2582875996726344670L;
        /**
         * The container that will receive the next tile: this panel when it is empty, otherwise
         * the last tile added.
         */
        private JPanel current;
        public SectionPanel(){
            super();
            setLayout(new BorderLayout());
            setBackground(Color.YELLOW);
            current = this;
        }

        @Override
        public void removeAll(){
            super.removeAll();
            // Reset so the next tile is placed at NORTH of this panel again.
            current = this;
        }

        public void addButton(JPanel button){
            JPanel old = current;
            if (old == this){
                old.add(button, BorderLayout.NORTH);
            } else{
                old.add(button, BorderLayout.CENTER);
            }
            current = button;
        }
    }
}
