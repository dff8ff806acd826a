/*
 * Keeps a blacklist and a whitelist of diagnostic addresses, each filled through its own
 * file-handling controller, and keeps a filter panel in step with which list files are open. The
 * controller registers itself as the post-execute extension on both file controllers, so execute
 * can refresh the shared current directory and the clear buttons after their actions. execute then
 * hands on to this controller's own extensions. setView must be called before setFilterEnabled or
 * execute, since both use the panel without a null check.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.BlackAndWhiteListFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IViewController;
import com.torvatec.esys.gui.cert.view.FilterPanel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.ArrayList;
import java.util.List;

public class FilterController extends AbstractController implements IExtensionCommand, IViewController {
    private FilterPanel								filterPanel;
    /**
     * This same list instance is passed to fhcBlacklist below and returned by getBlacklistLogic,
     * so both see the same entries.
     */
    private final ArrayList<DiagAddressCto>			blacklistLogic			= new ArrayList<>();
    private final ArrayList<DiagAddressCto>			whitelistLogic			= new ArrayList<>();
    /**
     * Field initializers run in declaration order, so blacklistLogic already exists when it is
     * handed to this controller.
     */
    private final BlackAndWhiteListFileHandlingController	fhcBlacklist	= new BlackAndWhiteListFileHandlingController(
        this.blacklistLogic, "CERT");
    private final BlackAndWhiteListFileHandlingController	fhcWhitelist	= new BlackAndWhiteListFileHandlingController(
        this.whitelistLogic, "CERT");
    private boolean											isFilterEnabled;

    public FilterController() {
        // Both file controllers get this object as their EP_POST_EXECUTE extension, which links
        // their actions to execute below.
        this.fhcBlacklist.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        this.fhcWhitelist.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        // The filter starts enabled, but the panel is not touched here because it is only set
        // later through setView.
        this.isFilterEnabled = true;
    }

    public final BlackAndWhiteListFileHandlingController getFileControllerBlacklist() {
        return this.fhcBlacklist;
    }

    public final BlackAndWhiteListFileHandlingController getFileControllerWhitelist() {
        return this.fhcWhitelist;
    }

    @Override
    public FilterPanel getView() {
        return this.filterPanel;
    }

    /**
     * @param filterPanel the filterPanel to set
     */
    public final void setView(final FilterPanel filterPanel) {
        this.filterPanel = filterPanel;
    }

    public void resetBlacklistFile() throws EsysException {
        if (this.fhcBlacklist.isFileOpen()) {
            this.fhcBlacklist.close();
        }
    }

    public void resetWhitelistFile() throws EsysException {
        if (this.fhcWhitelist.isFileOpen()) {
            this.fhcWhitelist.close();
        }
    }

    /**
     * @return the blacklistLogic
     */
    public List<DiagAddressCto> getBlacklistLogic() {
        return this.blacklistLogic;
    }

    /**
     * @return the whitelistLogic
     */
    public List<DiagAddressCto> getWhitelistLogic() {
        return this.whitelistLogic;
    }

    public void setFilterEnabled(final boolean enabled) {
        // A failure while closing is only printed, so the panel and the flag are still updated
        // afterwards.
        if (!enabled) {
            // Wenn Filter abgeschaltet wird, Black- und Whitelist schliessen
            try {
                if (this.getFileControllerBlacklist().isFileOpen()) {
                    this.getFileControllerBlacklist().close();
                }
                if (this.getFileControllerWhitelist().isFileOpen()) {
                    this.getFileControllerWhitelist().close();
                }
            } catch (final EsysException e) {
                e.printStackTrace();
            }
        }
        // Throws a NullPointerException if setView has not been called yet.
        this.filterPanel.setGuiElementsEnabled(enabled);
        this.isFilterEnabled = enabled;
    }

    /**
     * @return the isFilterEnabled
     */
    public boolean isFilterEnabled() {
        return this.isFilterEnabled;
    }

    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
        throws EsysException {
        // Die setenabled Befehle muessen passen, da sich die Elemente hier ueberschneiden!
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            if (this.fhcBlacklist.isFileOpen()) {
                // Both controllers get the blacklist file's absolute path as their current
                // directory, not only the blacklist controller.
                this.fhcBlacklist.setCurrentDirectory(this.fhcBlacklist.getFile().getAbsoluteFile());
                this.fhcWhitelist.setCurrentDirectory(this.fhcBlacklist.getFile().getAbsoluteFile());
                this.getView().getClearBlackListButton().setEnabled(true);
                this.getView().setGuiElementsEnabled(true);
            } else {
                this.getView().getClearBlackListButton().setEnabled(false);
            }

            // The whitelist is checked second, so if both files are open, both directories end up
            // on the whitelist file's path.
            if (this.fhcWhitelist.isFileOpen()) {
                this.fhcWhitelist.setCurrentDirectory(this.fhcWhitelist.getFile().getAbsoluteFile());
                this.fhcBlacklist.setCurrentDirectory(this.fhcWhitelist.getFile().getAbsoluteFile());
                this.getView().getClearWhiteListButton().setEnabled(true);
                // A closed file only disables its own clear button; the other GUI elements are
                // never disabled in this method.
                this.getView().setGuiElementsEnabled(true);
            } else {
                this.getView().getClearWhiteListButton().setEnabled(false);
            }
        }
        // This runs for any extension point, not only post-execute, and always passes
        // EP_POST_EXECUTE on.
        executeExtensions(ExtensionPoint.EP_POST_EXECUTE, param);
    }
}
