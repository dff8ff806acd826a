package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Interface to mark all controller classes.
 * 
 */
public interface IController extends PropertyChangeListener {
    /**
     * Returns the propertyChangeSupport object for this object.
     *
     * @return PropertyChangeSupport
     */
    PropertyChangeSupport getChangeSupport();

    /**
     * Execute a command at given extension point.
     * <p>
     * If no command is registered for this extension point nothing will be
     * done.
     *
     * @param point
     *            ExtensionPoint
     * @param caller
     *            Object
     * @param paramObj
     *            Object
     * @throws CommandExecutionException
     *             - if extension throws an exception
     */
    void executeExtensions(ExtensionPoint point, Object caller, Object paramObj) throws CommandExecutionException;

    /**
     * Register a extension command for this controller at given extension
     * point.
     * <p>
     * If a command for this point is already registered the old instance will
     * be replaced.
     *
     * @param point
     *            {@link ExtensionPoint}
     * @param command
     *            {@link IExtensionCommand}
     * @throws NullPointerException
     *             if one of parameters is <code>null</code>
     */
    void registerExtension(ExtensionPoint point, IExtensionCommand command);

    /**
     * Execute the registered command for given extension point.
     *
     * @param point
     *            {@link ExtensionPoint}
     * @param caller
     *            Object
     * @throws CommandExecutionException
     *             - if cannot execute command
     */
    void executeExtensions(ExtensionPoint point, Object caller) throws CommandExecutionException;

}
