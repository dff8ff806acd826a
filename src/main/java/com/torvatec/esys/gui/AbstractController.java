package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Base of the controllers: property change support and the extension commands registered per
 * extension point. Several commands may be registered at one point; they run in registration
 * order.
 */
public abstract class AbstractController implements IController {

    private final PropertyChangeSupport mChangeSupport = new PropertyChangeSupport(this);

    private final Map<ExtensionPoint, List<IExtensionCommand>> mExtensions = new EnumMap<>(ExtensionPoint.class);

    protected AbstractController() {
        super();
    }

    @Override
    public PropertyChangeSupport getChangeSupport() {
        return mChangeSupport;
    }

    @Override
    public void registerExtension(ExtensionPoint point, IExtensionCommand command) {
        Objects.requireNonNull(point);
        Objects.requireNonNull(command);
        synchronized (mExtensions) {
            List<IExtensionCommand> commands = mExtensions.computeIfAbsent(point, p -> new ArrayList<>());
            if (!commands.contains(command)) {
                commands.add(command);
            }
        }
    }

    @Override
    public void executeExtensions(ExtensionPoint point, Object paramObj) throws CommandExecutionException {
        executeExtensions(point, this, paramObj);
    }

    /**
     * Runs every command registered at the point with this controller as source. Failures of
     * single commands do not stop the others; they are thrown together afterwards.
     */
    @Override
    public void executeExtensions(ExtensionPoint point, Object caller, Object paramObj) throws CommandExecutionException {
        List<IExtensionCommand> commands;
        synchronized (mExtensions) {
            List<IExtensionCommand> registered = mExtensions.get(point);
            if (registered == null) {
                return;
            }
            commands = new ArrayList<>(registered);
        }
        List<EsysException> failures = new ArrayList<>();
        for (IExtensionCommand command : commands) {
            try {
                command.execute(this, point, paramObj);
            } catch (EsysException ex) {
                failures.add(ex);
            }
        }
        if (!failures.isEmpty()) {
            throw new CommandExecutionException(failures.toArray(new EsysException[0]));
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // nothing to do here; subclasses react to the properties they listen for
    }

    /**
     * Default for module controllers: nothing is held beyond closeModule.
     */
    public void exitModule() throws EsysException {
        // nothing to release
    }

    /**
     * Default for view controllers that do not own a view.
     */
    public Component getView() {
        return null;
    }
}
