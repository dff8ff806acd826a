package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

import java.util.Map;

import javax.swing.Action;

/**
 * Provides a simple interface for controlling high level features. Such
 * features include Menubars, Toolbars and opening and closing of modules.
 * 
 */
public interface IModuleController extends IViewController {

    /**
     * Values must stay consecutive from 0, since they index the first dimension of the array
     * returned by extendMenu.
     */
    public static final int ACTIONARRAY_MENU_FILE = 0;

    public static final int ACTIONARRAY_MENU_EDIT = 1;

    public static final int ACTIONARRAY_MENU_EXTRAS = 2;

    public static final int ACTIONARRAY_MENU_OPTIONS = 3;

    /**
     * HELP is the highest index, so an extendMenu array needs length 5 to reach it.
     */
    public static final int ACTIONARRAY_MENU_HELP = 4;

    /**
     * Returns an array of actions to be used by a toolbar. The first one is
     * used for the left side and the second one for the right side of the
     * toolbar.
     * <p>
     * Any action must be preferably an
     * {@link AbstractView.AbstractGuiAction} and set an icon for its large and
     * small icon property. Otherwise they might or even will not be shown in
     * the toolbar.
     * <p>
     * The {@link Action} names can be a null object in case that name should
     * not be displays as an tooltip.
     * 
     * @return
     */
    Action[] extendToolbar();

    /**
     * Gives a Menu Action extension.
     * 
     * @return a two dimensional array of merged actions. The first dimension
     *         contains the actions to be merged into FILE=0, EDIT=1, EXTRAS=2,
     *         OPTIONS=3 and HELP=4.
     */
    Action[][] extendMenu();

    /**
     * Doing tasks that need to be done when the module is created and ready to
     * be opened. Executes while the module is shown. The parameter will
     * probably indicate how the module was called and opened.
     * 
     * @throws EsysException
     */
    void prepareModule(Map<?, ?> caller) throws EsysException;

    /**
     * Closes what belongs to a module but not the module itself.
     * 
     * @throws EsysException
     */
    void closeModule() throws EsysException;

    /**
     * Irrevocably ends and removes the module.
     * 
     * @throws EsysException
     */
    void exitModule() throws EsysException;

}
