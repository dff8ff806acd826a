/*
 * Helpers for the certificate and SFA module tests. openAndReadSvt points the configuration, home
 * and PSdZ paths at a directory and opens a PsdzConnection to the vehicle. It then builds the main
 * frame on the event thread, opens the module and triggers the SVT read of its ReadFileNamePanel.
 * find walks the Swing tree of the opened view, field reads private fields by reflection, and run
 * calls an action's doActionPerformed directly on the caller's thread. status lets queued UI
 * events run before it reads the text areas.
 */
package com.torvatec.esys.gui.cert;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** Opens a certificate or SFA module as the navigator does, connected to the stand-in vehicle. */
public final class SecurityModuleSupport {

    private SecurityModuleSupport() {
    }

    /**
     * Depth-first: each child is checked, then its own children, so nested matches follow their
     * parent; the container c itself is never included.
     */
    public static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the work of a view's progress action on this thread, without its progress dialog. */
    public static void run(Action action) throws Throwable {
        // doActionPerformed must be declared on the action's own class; the null event and a
        // NullProgressMonitor take the place of the progress dialog's arguments.
        Method work = action.getClass().getDeclaredMethod("doActionPerformed", ActionEvent.class,
                IProgressMonitor.class);
        work.setAccessible(true);
        try {
            work.invoke(action, null, new NullProgressMonitor());
        } catch (InvocationTargetException ex) {
            // Rethrowing the cause hands callers the action's own exception, such as an
            // EsysException, instead of the reflection wrapper.
            throw ex.getCause();
        }
    }

    /** @return the lines of the module's status panel */
    public static String status(Container view) throws Exception {
        // An empty task run with invokeAndWait returns only after every event queued before it has
        // run, so status text posted by an action is already set.
        SwingUtilities.invokeAndWait(() -> { });
        return find(view, JTextArea.class).stream().map(JTextArea::getText).collect(Collectors.joining("\n"));
    }

    /**
     * Points the program at a configuration in the directory, connects to the vehicle, opens the
     * module and reads the SVT from the vehicle with the module's read button.
     *
     * @return the module's controller
     */
    public static Object openAndReadSvt(Path dir, VehicleStandIn vehicle, ModuleId module) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        // user.home is redirected as well, so anything the program writes under the home directory
        // stays inside the test directory.
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        // setPsdzRoot runs after the PSdZ home path property is set above.
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
        PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
        SwingUtilities.invokeAndWait(() -> {
            try {
                new EsysFrame();
                EsysController.openModule(module.getKey(), null, null);
                // The first ReadFileNamePanel in the view supplies the controller whose read
                // fetches the SVT from the vehicle.
                find((Container) EsysController.getCurrentModule().getView(), ReadFileNamePanel.class).get(0).getReadWriteSupport()
                        .getController().read();
            } catch (Exception ex) {
                // Checked exceptions cannot leave the Runnable, so they are rethrown unchecked,
                // and invokeAndWait then reports them wrapped in an InvocationTargetException.
                throw new IllegalStateException(ex);
            }
        });
        // The current module is the one just opened, and callers cast it to their controller type.
        return EsysController.getCurrentModule();
    }
}
