package com.torvatec.esys.domain;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.domain.base.AccessUtils;

import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.xml.namespace.QName;

/**
 * Model Logik mit Grundfunktionen für alle model Klassen.
 * 
 */
public class AbstractLogicCommon {
    /**
     * Modelklasse.
     */
    private Object model;
    /**
     * Used here only for the type name in messages.
     */
    private Class<?> modelType;
    /**
     * Passed to AccessUtils to create and clone objects.
     */
    private Class<?> utilityType;
    
    /**
     * Support für die aufzurufenden Listener.
     */
    private PropertyChangeSupport change;
    
    /**
     * Das Wurzelelement für den Model.
     */
    private QName root;
    
    
    public static final String CHANGE_PROPERTY_MODEL = "modelChanged";
    
    
	/**
	 * Constructor für logic.
	 * @param modelType - Type of managed domain object
	 * @param utilityType - type with AccessUtils
	 * @param root Root element for marshal/unmarshall.
	 */
    public AbstractLogicCommon(Class<?> modelType, Class<?> utilityType, final QName root) {
        this.modelType = modelType;
        this.utilityType = utilityType;
        this.root = root;
        // Listeners receive this logic object as the event source.
        this.change = new PropertyChangeSupport(this); 
    }
    
    /**
     * Returns the QName of the xml root element.
     * @return QName.
     */
    public QName getRootElement() {
        return root;
    }
    
    
	/**
	 * Überschreibt den Model.
	 * @param model
	 *            - der neue Wert.
	 * @throws InvalidDataException
	 *             - Der Model entspricht nicht dem erwarteten Typ.
	 */
    public void setModel(Object model) throws InvalidDataException {
        final Object old = this.model;
        this.model = model;
        // PropertyChangeSupport sends no event when old and new values are equal and not null.
        change.firePropertyChange(CHANGE_PROPERTY_MODEL, old, this.model);
    }
    
    
    /**
     * @return the model
     */
    public Object getModel() {
        return this.model;
    }
    
    
    /**
     * Returns a String name of the type for error messages.
     * @return String.
     */
    protected String getTypeName() {
        return this.modelType.getSimpleName();
    }
    
    
    /**
     * Liefert das PropertyChangeSupport zum fireChange.
     * @return PropertyChangeSupport.
     */
    public final PropertyChangeSupport getChangeSupport() {
        return this.change;
    }
    
    
	/**
	 * Inserts an object in a collection.
	 * @param object the object to add
	 * @param itemName Name der Collection
	 * @param parent Der Eltern-Objekt
	 * @return The added object
	 */
    public Object insertObject(Object object, final String itemName, Object parent) {
		// A null object is not added and null is returned.
		if (object != null) { 
            AccessUtils.add(parent, itemName, object);
		}
		return object;
	}
    
    
	/**
	 * Removes an object from a collection.
	 * @param object the object to be removed
	 * @param itemName Name der Collection
	 * @param parent Der Eltern-Objekt
	 * @return The removed object
	 */
    public Object detachObject(final Object object, final String itemName, final Object parent) {
        // The object is returned even if AccessUtils finds nothing to remove.
        AccessUtils.remove(parent, itemName, object);
		return object;
	}
    
    
	/**
	 * Creates an empty object.
	 * @param itemName Typ des zu erzeugenden Objekts
	 * @return The new object
	 */
    public Object createObject(final String itemName) {
        final Object newObject = AccessUtils.create(utilityType, itemName);
		return newObject;
	}
	
    
    /**
     * Kopie eines Objekts.
     * @param object das Original.
     * @return eine neue Instanz.
     */
    public Object cloneObject(final Object object) {
        final Object newObject = AccessUtils.clone(utilityType, object);
        return newObject;
    }
    
    
    /**
     * Konvertiert eine Unmarshall-Exception nach einem DAException.
     * @param ex die Exception
     * @param xmlFile Name der gelesenen DatenDatei.
     * @return die Exception.
     */
    protected final EsysException convertUnmarshalException(final Exception ex, final File xmlFile) {
        // The C087 exception wraps the original cause and itself becomes the cause of the returned
        // C352, giving the chain C352, C087, ex. The exception is returned, not thrown.
        EsysException ee;
        try {
            throw new DAException("C087", new Object[] {xmlFile.getAbsolutePath()}, ex);
        } catch (EsysException e2) {
            // "?" is shown when no root element was given.
            String rootName = "?";
            if (getRootElement() != null) {
                rootName = getRootElement().getLocalPart();
            }
            ee = new DAException("C352", new Object[] {xmlFile.getName(), 
                EsysFactory.getApp().getCurrentModule(), new Messages.ParameterWithoutQuotes(rootName)}, e2);
        }
        return ee;
    }

    
    /**
     * Liefer den Model-Klassentyp.
     * @return Class.
     */
    public final Class<?> getModelType() {
        return this.modelType;
    }
    
    /**
     * Liefer den Hilfsklassentyp.
     * @return Class.
     */
    public final Class<?> getUtilityType() {
        return this.utilityType;
    }
}
